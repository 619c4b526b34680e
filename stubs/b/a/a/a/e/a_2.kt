// Stand-in for a page router (outside code): a postcard starts an Activity Intent whose action is
// the page's path and whose extras are the postcard's; no page is registered here.
package b.a.a.a.e

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable

class a_2 private constructor() {
    fun a(path: String) = Postcard(path)

    class Postcard(path: String) {
        private val intent = Intent(path)

        fun a(key: String, value: Serializable?) = apply { intent.putExtra(key, value) }

        fun a(context: Context) {
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        private val router = a_2()

        @JvmStatic
        fun b() = router
    }
}
