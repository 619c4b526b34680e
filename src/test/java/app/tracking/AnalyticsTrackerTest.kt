/*
 * Robolectric tests for AnalyticsTracker read its calls back from the log, because the TCAgent
 * here only logs each call under its tag. The first test starts the app, pauses it and signs a
 * user in. It expects init, the bookstore page's start and end, and then the login, in that order.
 * The second test checks that a @PageName value names the page, and that setting the same user
 * again or signing out sends nothing.
 */
package app.tracking

import android.app.Activity
import app.index.startApp
import com.lanlatra.basic.bean.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@PageName("书城")
class NamedActivity : Activity()

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {
    private fun calls() = ShadowLog.getLogsForTag("TCAgent").map { it.msg }

    @After
    fun signOut() = User.setCurrentUser(null)

    @Test
    fun reportsPagesAndLoginFromTheStart() {
        startApp().pause()
        User.setCurrentUser(User(42, User.UserInfo("读者")))
        assertEquals(listOf(
            "init YOUR_TALKINGDATA_APP_ID normal", "setReportUncaughtExceptions true",
            "onPageStart BookstoreActivity", "onPageEnd BookstoreActivity", "onLogin 42 REGISTERED 读者"
        ), calls())
    }

    @Test
    fun pageNameAnnotationNamesThePageAndTheSameUserIsNotReportedAgain() {
        Robolectric.buildActivity(NamedActivity::class.java).setup()
        assertEquals("onPageStart 书城", calls().last())
        User.setCurrentUser(User(7, User.UserInfo("读者")))
        AnalyticsTracker.init()
        // Clearing the log after the repeated init leaves only what the next two calls report, so
        // the empty list shows that neither call sends anything.
        ShadowLog.clear()
        User.setCurrentUser(User(7, User.UserInfo("读者")))
        User.setCurrentUser(null)
        assertEquals(emptyList<String>(), calls())
    }
}
