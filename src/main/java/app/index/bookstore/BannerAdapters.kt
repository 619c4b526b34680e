/*
 * RecommendBannerAdapter fills each inflated recommend card through one shared NovelListBinder,
 * with the score shown. BookstoreBannerAdapter gives each page an empty FrameLayout and fills it
 * at bind time with a View item or an image loaded from a BookstoreBanner.
 */
package app.index.bookstore

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseHolder
import app.common.util.loadUrl
import com.lanlatra.novel.modules.index.bean.BookstoreBanner
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.youth.banner.adapter.BannerAdapter

/** The recommend banner: a page for each recommended novel of the gender. */
class RecommendBannerAdapter(val gender: Int, novels: List<SimpleNovelBean>) :
    BannerAdapter<SimpleNovelBean, BaseHolder>(novels) {

    private val binder = NovelListBinder()

    override fun onCreateHolder(parent: ViewGroup, viewType: Int) =
        BaseHolder(parent, R.layout.item_index_bookstore_recommend).apply {
            // The banner's pages must fill it, so the inflated root's own size is replaced by
            // MATCH_PARENT both ways.
            itemView.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }

    override fun onBindView(holder: BaseHolder, data: SimpleNovelBean, position: Int, size: Int) =
        binder.bindNovel(holder, data, withScore = true)
}

/** The top banner: a page for each BookstoreBanner, and a View item (the header) as a page of its own. */
class BookstoreBannerAdapter : BannerAdapter<Any, RecyclerView.ViewHolder>(null) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }) {}

    override fun onBindView(holder: RecyclerView.ViewHolder, data: Any, position: Int, size: Int) {
        val page = holder.itemView as FrameLayout
        // Pages are reused, so the previous content is cleared first.
        page.removeAllViews()
        // Data that is neither a View nor a BookstoreBanner fails the cast. A View item is used as
        // it is; a view has only one parent and addView would throw, so it is detached first and
        // the header moves to whichever page binds it last.
        val view = data as? View ?: ImageView(page.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            loadUrl((data as BookstoreBanner).image)
        }
        (view.parent as? ViewGroup)?.removeView(view)
        page.addView(view, MATCH_PARENT, MATCH_PARENT)
    }
}
