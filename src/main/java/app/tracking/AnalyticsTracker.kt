package app.tracking

import android.app.Activity
import app.common.data.DataBus
import app.common.lifecycle.SimpleActivityLifecycleCallbacks
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.User
import com.tendcloud.tenddata.TCAgent
import com.tendcloud.tenddata.TDAccount
import java.util.HashMap

object AnalyticsTracker {

    private var userId: String? = null

    /**
     * The current user id is captured here, so a later login event for the same id is not reported
     * again; each reported login replaces it.
     */
    fun init() {
        userId = User.getCurrentUser()?.id?.toString()
        TCAgent.init(App.getInstance(), "YOUR_TALKINGDATA_APP_ID", "normal")
        TCAgent.setReportUncaughtExceptions(true)
        DataBus.getInstance().register(User::class.java, UserLoginListener)
        App.getInstance().registerActivityLifecycleCallbacks(PageLifecycleCallbacks())
    }

    private val pageNames = HashMap<Class<*>, String>()
    private fun pageName(activity: Activity): String {
        val pageClass = activity.javaClass
        var pageName = pageNames[activity.javaClass]
        if (pageName == null) {
            pageName = pageClass.getAnnotation(PageName::class.java)?.pageName
            if (pageName == null || pageName == "") {
                pageName = pageClass.simpleName
            }
            pageNames[pageClass] = pageName
        }
        return pageName
    }

    private class PageLifecycleCallbacks : SimpleActivityLifecycleCallbacks() {
        /**
         * Pause and resume are paired so that each visible stint of a page is reported as one
         * start and end.
         */
        override fun onActivityPaused(activity: Activity) {
            TCAgent.onPageEnd(activity, pageName(activity))
        }

        override fun onActivityResumed(activity: Activity) {
            TCAgent.onPageStart(activity, pageName(activity))
        }
    }

    private object UserLoginListener : DataBus.Listener<User> {
        override fun onChanged(extra: User?) {
            val uid = extra?.id?.toString()
            // Login is reported only for a non-null id that differs from the one captured at init
            // or last reported.
            if (uid != null && uid != userId) {
                TCAgent.onLogin(uid, TDAccount.AccountType.REGISTERED, extra!!.userInfo.nickname)
                userId = uid
            }
        }
    }
}
