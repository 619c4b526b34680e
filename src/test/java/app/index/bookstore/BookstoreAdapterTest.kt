/*
 * Drives the launcher's BookstoreAdapter with fixed data and checks the rendered rows, where
 * clicks lead, and the empty look past the data. Rows are compared without their layout prefix,
 * and row(n) finds a row only after rows() has laid the list out.
 */
package app.index.bookstore

import a.a.b.y
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.adjustAlpha
import app.index.bookstoreList
import app.index.rows
import app.index.startApp
import com.lanlatra.novel.modules.index.bean.BookstoreBanner
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookstoreAdapterTest {
    private val activity = startApp().get()
    private val list = activity.bookstoreList()
    private val adapter = list.adapter as BookstoreAdapter

    /**
     * Every novel scores 9.5 and has 123456 words, which formatWordCount shows as 12.3万字 (123456 /
     * 10000.0 = 12.3456).
     */
    private fun novels(name: String, count: Int) = (1..count).map {
        SimpleNovelBean("$name$it", null, "$name$it", 9.5f, "简介$it", "作者$it", "玄幻", 123456)
    }

    private fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun showsTheBookstore() {
        val header = TextView(activity)
        adapter.items = listOf(BookstoreBanner("a"), BookstoreBanner("b"))
        adapter.headerView = header
        adapter.bookstoreBean = BookstoreBean(novels("荐", 3), novels("新", 6), novels("完", 2), novels("热", 8))
        val heat = novels("热", 8).joinToString(" | ") { "${it.title} | 9.5分" }
        // Gender 1 titles the picks 男生精选. The new list shows six names, the classic list adds
        // intro and author, and the heat list shows each score as 9.5分.
        assertEquals(listOf(
            "banner", "title_with_more | 新书抢先 | 更多", "rv_new | 新1 | 新2 | 新3 | 新4 | 新5 | 新6", "menu_new",
            "title_with_more | 完本经典 | 更多", "rv_final | 完1 | 简介1 | 作者1 | 完2 | 简介2 | 作者2",
            "title_with_more | 人气热榜 | 更多", "rv_heat | $heat", "recommend_title | 男生精选",
            "rv_recommendv2 | 荐1 | 9.5分 | 简介1 | 作者1 | 玄幻 | 12.3万字 | 荐2 | 9.5分 | 荐3 | 9.5分",
            "recommend_banner | 荐1 | 9.5分"
        ), list.rows().map { it.removePrefix("item_index_bookstore_child_") })
        val banner = row(0) as Banner<*, *>
        // Two banners plus the header make three pages, with the header at data index 1.
        assertEquals(3, banner.adapter.realCount)
        assertSame(header, banner.adapter.getData(1))
        val accent = y.f().skin.a(1)
        // Row 10 is the recommend banner; its unselected dots must be the selected colour at alpha
        // 40.
        val indicator = (row(10) as Banner<*, *>).indicator.indicatorConfig
        assertEquals(adjustAlpha(accent, 40), indicator.normalColor)
        assertEquals(accent, indicator.selectedColor)
    }

    @Test
    fun clicksGoThroughTheRouter() {
        adapter.bookstoreBean = BookstoreBean(novels("荐", 2))
        list.rows()
        // The card is the first pick, so its click carries 荐1 and the whole novel.
        row(9).findViewById<View>(R.id.cl_recommend)!!.performClick()
        var next = shadowOf(activity).nextStartedActivity
        assertEquals("/bookstore/book_detail", next.action)
        assertEquals("荐1", next.getStringExtra("book_id"))
        assertEquals(novels("荐", 1)[0], next.getSerializableExtra("book_detail"))
        // The inner list starts at the second pick, so its first child opens 荐2.
        row(9).findViewById<RecyclerView>(R.id.rv_recommend)!!.getChildAt(0).performClick()
        assertEquals("荐2", shadowOf(activity).nextStartedActivity.getStringExtra("book_id"))
        // Row 4 is the classic title, so its more link sends column index 2 with gender 1.
        row(4).findViewById<View>(R.id.tv_more)!!.performClick()
        next = shadowOf(activity).nextStartedActivity
        assertEquals("/bookstore/book_by_order_list", next.action)
        assertEquals(2, next.getIntExtra("index", -1))
        assertEquals(1, next.getIntExtra("gender", -1))
    }

    @Test
    fun cellsPastTheDataAndNoRecommendationsShowTheEmptyLook() {
        adapter.bookstoreBean = BookstoreBean(novels("荐", 1), classicNovel = novels("完", 2))
        list.rows()
        // Binding picks and then none checks that the card bound before turns unclickable again.
        adapter.bookstoreBean = BookstoreBean(emptyList(), classicNovel = novels("完", 2))
        list.rows()
        assertFalse(row(9).findViewById<View>(R.id.cl_recommend)!!.isClickable)
        val classic = row(5) as RecyclerView
        // The classic list keeps 5 cells. With 2 novels, cells 2 to 4 are past the data and get
        // the line colour.
        assertEquals(5, classic.childCount)
        for (cell in 2 until 5) {
            val cover = classic.getChildAt(cell).findViewById<ImageView>(R.id.iv_cover)!!.drawable as ColorDrawable
            assertEquals(activity.getColor(R.color.colorDefaultLine), cover.color)
        }
    }
}
