/*
 * Starts the app as the launcher would and reads the bookstore list back as text. rows() gives
 * each row its layout name, then its texts, for other tests to compare.
 */
package app.index

import android.app.Activity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** Starts the app as the launcher would, through its manifest: App, then the launcher activity. */
fun startApp(): ActivityController<Activity> {
    val app = RuntimeEnvironment.getApplication()
    // Following the manifest's launch intent means a new launcher activity needs no change here.
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(launch.component!!.className) as Class<Activity>
    // setup() takes the activity through create, start and resume, and makes it visible.
    return Robolectric.buildActivity(launcher, launch).setup()
}

fun Activity.bookstoreList() = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as RecyclerView

/** Lays the whole list out and gives each row: its layout's name, then the texts in it. */
fun RecyclerView.rows(): List<String> {
    // Exactly 1080 by 40000 px leaves room for every row, so all of them are laid out, not just a
    // screenful.
    measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40000, MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 40000)
    return (0 until childCount).map { i ->
        val row = getChildAt(i)
        // Each view type must be a layout resource id, or getResourceEntryName throws.
        val layout = resources.getResourceEntryName(adapter!!.getItemViewType(getChildAdapterPosition(row)))
        (listOf(layout) + texts(row)).joinToString(" | ")
    }
}

/**
 * Depth-first, so texts keep view order; empty TextViews are skipped.
 */
private fun texts(view: View): List<String> = when (view) {
    is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /** The README's start command: prints each row that the bookstore list shows. */
    @Test
    fun startShowsTheBookstoreRows() {
        val rows = startApp().get().bookstoreList().rows()
        rows.forEach(::println)
        assertEquals(11, rows.size)
    }
}
