package app.tracking

/** The name under which analytics reports an activity's page; empty means the class's simple name. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PageName(val pageName: String = "")
