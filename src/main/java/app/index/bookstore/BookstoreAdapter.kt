/*
 * Builds the rows of the bookstore home page as a RecyclerView adapter whose row list is fixed by
 * a typed-array resource rather than by the loaded data. Each position's view type is the layout
 * resource id itself, so creation and binding both dispatch on R.layout constants. Content comes
 * from three mutable properties (items, headerView, bookstoreBean), and setting them triggers a
 * full refresh. Most holders remember what they last bound and return early when it is unchanged,
 * which keeps repeated refreshes cheap. Banner holders restart autoplay on bind and stop it
 * through unbind when their view is detached.
 */
package app.index.bookstore

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.getResourceIdOrThrow
import androidx.recyclerview.widget.RecyclerView
import a.a.b.b0
import a.a.b.s
import a.a.b.y
import a.a.b.z
import app.common.adapter.BaseHolder
import app.common.adapter.setupRecycler
import app.common.util.adjustAlpha
import app.common.util.defaultOptions
import app.common.util.formatWordCount
import app.common.util.loadUrl
import app.common.util.safeGet
import b.j.a.a.a_2
import cn.fxlcy.widget.SimpleRecyclerView
import com.lanlatra.novel.modules.index.bean.BookstoreBanner
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.youth.banner.Banner
import com.youth.banner.indicator.Indicator
import com.youth.banner.indicator.RectangleIndicator

/**
 * 书城Adapter
 */
public class BookstoreAdapter(
    private val context: Context,
    private val gender: Int,
    classifyJumper: (String) -> Unit,
) : RecyclerView.Adapter<BaseHolder>(), View.OnClickListener {

    /**
     * 头数据
     */
    public var items: List<Any>? = null

    /**
     * 首页头
     */
    public var headerView: View? = null
        set(value) {
            // This setter notifies even when the same view is set again, because BannerHolder
            // places the header into its banner pages.
            field = value
            notifyDataSetChanged()
        }

    /**
     * 书城数据
     */
    public var bookstoreBean: BookstoreBean? = null
        set(value) {
            // The guard uses equals, so assigning an equal bean does not trigger a refresh.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }
    /**
     * The columns are read once for the gender given at construction, so a different gender needs
     * a new adapter.
     */
    private val columns = BookStoreColumn.getColumns(gender)
    /**
     * Every entry must be a resource reference, or getResourceIdOrThrow throws; the TypedArray is
     * recycled only after all ids are copied out.
     */
    private val childLayoutIds: Array<Int> = context.resources.obtainTypedArray(R.array.fragment_index_boostore_child_layouts).run {
        val layouts = Array(length()) {
            getResourceIdOrThrow(it)
        }
        recycle()
        return@run layouts
    }

    /**
     * The count ignores the data, so rows are created and bound with null content before a bean
     * arrives.
     */
    override fun getItemCount(): Int = childLayoutIds.size

    /**
     * Returning the layout id lets onCreateViewHolder inflate it directly; two array entries with
     * the same layout share one view type.
     */
    override fun getItemViewType(position: Int): Int {
        return childLayoutIds[position]
    }

    /**
     * The tag is set to a SimpleNovelBean by RecommendHolder.bindHeader; a view with this id but
     * no such tag would fail the cast.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_recommend -> {
                val novelBean = v.tag as SimpleNovelBean
                b.a.a.a.e.a_2.b()
                    .a("/bookstore/book_detail")
                    .a("book_id", novelBean.bookId)
                    .a("book_detail", novelBean)
                    .a(context)
            }
        }
    }

    /**
     * Layouts without a dedicated holder get a plain BaseHolder and are filled in onBindViewHolder
     * from the view type alone.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            R.layout.item_index_bookstore_child_banner -> BannerHolder(parent, viewType)
            R.layout.item_index_bookstore_child_rv_recommendv2 -> RecommendHolder(parent, viewType)
            R.layout.item_index_bookstore_child_menu_new -> MenuHolder(parent, viewType)
            R.layout.item_index_bookstore_child_title_with_more -> TitleHolder(parent, viewType)
            R.layout.item_index_bookstore_child_recommend_banner -> RecommendBannerHolder(parent, viewType)
            else -> BaseHolder(parent, viewType)
        }
    }

    /**
     * Calling unbind here stops banner autoplay while a row is off screen; adapterPosition can be
     * -1 at this point, but the holders shown ignore it.
     */
    override fun onViewDetachedFromWindow(holder: BaseHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.unbind(holder.adapterPosition)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        when(holder.itemViewType) {
            R.layout.item_index_bookstore_child_banner,
            R.layout.item_index_bookstore_child_rv_recommendv2 -> {
                holder.bind(position)
            }
            // Because of this branch, MenuHolder.bind is never reached from this adapter.
            R.layout.item_index_bookstore_child_menu_new -> {
                // the menu row is not bound here
            }
            // The row view is the SimpleRecyclerView itself, and its binder lives in the view tag
            // so a recycled view keeps the same binder; a tag of another type is replaced.
            R.layout.item_index_bookstore_child_rv_new -> {
                with(holder.itemView as SimpleRecyclerView) {
                    val binder = tag as? NewNovelListHolder ?: NewNovelListHolder().also {
                        tag = it
                    }
                    // A null newNovel list is passed through unchanged while the bean is not
                    // loaded yet.
                    setupRecycler(
                        R.layout.item_index_bookstore_new,
                        bookstoreBean?.newNovel,
                        6,
                        binderListener = { binder.bindNewNovels(it) },
                        binderItem = { itemHolder, simpleBean, _ ->
                            binder.bindNewNovel(itemHolder, simpleBean)
                        }
                    )
                }
            }
            // Same tag-cached binder pattern as the new-novel row, applied to the classic list.
            R.layout.item_index_bookstore_child_rv_final -> {
                with(holder.itemView as SimpleRecyclerView) {
                    val binder = tag as? ClassicListHolder ?: ClassicListHolder().also {
                        tag = it
                    }
                    setupRecycler(
                        R.layout.item_index_bookstore_finalv2,
                        bookstoreBean?.classicNovel,
                        5,
                        binderListener = { binder.bindClassic(it) },
                        binderItem = { itemHolder, simpleBean, _ ->
                            binder.bindClassicItem(itemHolder, simpleBean)
                        }
                    )
                }
            }
            // Unlike the two rows above, this list is a child view found by id inside the row.
            R.layout.item_index_bookstore_child_rv_heat -> {
                with(holder.findView<SimpleRecyclerView>(R.id.rv_heat)) {
                    val binder = tag as? HeatListHolder ?: HeatListHolder().also {
                        tag = it
                    }
                    setupRecycler(
                        R.layout.item_index_bookstore_heat,
                        bookstoreBean?.heatNovel,
                        8,
                        binderListener = { binder.bindHeat(it) },
                        binderItem = { itemHolder, simpleBean, _ ->
                            binder.bindHeatItem(itemHolder, simpleBean)
                        }
                    )
                }
            }
            // This row always shows column 0, the same column TitleHolder falls back to.
            R.layout.item_index_bookstore_child_recommend_title -> {
                holder.findView<TextView>(R.id.tv_title).apply {
                    val column = columns.safeGet(0)
                    this.text = column?.title
                }
            }
            else -> holder.bind(position)
        }
    }

    /**
     * Shows the recommended novels in a banner, reusing one indicator across rebinds.
     */
    inner class RecommendBannerHolder(parent: ViewGroup, layoutId: Int) :
        BaseHolder(parent, layoutId) {
        private val banner: Banner<SimpleNovelBean, RecommendBannerAdapter> =
            findView(R.id.banner)
        private var indicator: Indicator? = null
        /**
         * Kept to compare contents, so a new list with equal elements does not rebuild the banner.
         */
        private var lastNovels: List<SimpleNovelBean>? = null

        override fun bind(position: Int) {
            val novels = bookstoreBean?.recommendsNovel
            // Arrays are compared element by element; when there is no data or nothing changed,
            // only autoplay is restarted, which resumes a banner stopped by unbind.
            if (novels == null || novels.toTypedArray().contentEquals(lastNovels?.toTypedArray())) {
                banner.start()
                return
            }
            lastNovels = novels
            // The skin callback below is registered only on the first bind, because later binds
            // reuse this indicator.
            val create = indicator == null
            val indicator = indicator ?: RectangleIndicator(context).also {
                indicator = it
            }
            // A fresh adapter is built on every content change.
            banner.setAdapter(RecommendBannerAdapter(gender, novels))
                .setIndicator(indicator)
                .start()
            if (create) {
                // The callback takes the color it reads, sets it as the selected color, sets a
                // 40-alpha version as the normal color, and invalidates so the new colors are
                // drawn.
                z.a(indicator as View, null, listOf(s<RectangleIndicator> { _, _, skin ->
                    val color: Int = skin.a(1)
                    indicator.indicatorConfig.normalColor = adjustAlpha(color, 40)
                    indicator.indicatorConfig.selectedColor = color
                    (indicator as View).invalidate()
                }), true, true)
            }
        }

        /**
         * The current page is re-set without animation only when data was bound, then autoplay
         * stops.
         */
        override fun unbind(position: Int) {
            if (lastNovels != null) {
                banner.setCurrentItem(banner.currentItem, false)
            }
            banner.stop()
        }
    }

    /**
     * The row view is itself the banner.
     */
    inner class BannerHolder(parent: ViewGroup, layoutId: Int) : BaseHolder(parent, layoutId) {
        private val banner = itemView as Banner<BookstoreBanner, BookstoreBannerAdapter>

        override fun bind(position: Int) {
            val items = items
            // With nothing to show, autoplay is only restarted.
            if (items.isNullOrEmpty()) {
                banner.start()
                return
            }
            val headerView = headerView
            // Both the list and the header are compared against tags set on the last rebuild, so a
            // refresh with the same values keeps the current pages.
            if (banner.getTag(R.id.tag_item_data) == items && banner.getTag(R.id.tag_item_data2) == headerView) {
                return
            }
            banner.setTag(R.id.tag_item_data, items)
            banner.setTag(R.id.tag_item_data2, headerView)
            // The header goes in as the second page: items [A, B, C] become [A, header, B, C]; the
            // empty check above guarantees index 1 is valid.
            val bannerItems = if (headerView == null) items else {
                val list = items.toMutableList()
                list.add(1, headerView)
                list
            }
            // A new indicator and skin callback are created on every rebuild, unlike
            // RecommendBannerHolder.
            val indicator =
                RectangleIndicator(context)
            val bookstoreBannerAdapter = BookstoreBannerAdapter()
            bookstoreBannerAdapter.setDatas(bannerItems)
            banner.setAdapter(bookstoreBannerAdapter)
                .setIndicator(indicator)
                .start()
            // Only the selected color follows the skin here; the normal color keeps its default.
            y.f()
                .a(b0.a(indicator, null, listOf(s<RectangleIndicator> { _, _, skin ->
                    val color: Int = skin.a(1)
                    indicator.indicatorConfig.selectedColor = color
                    indicator.invalidate()
                }), true))
        }

        /**
         * This checks the adapter's items, not the list last given to the banner.
         */
        override fun unbind(position: Int) {
            if (items != null) {
                banner.setCurrentItem(banner.currentItem, false)
            }
            banner.stop()
        }
    }

    /**
     * Shows a section title and a "more" link chosen by the row's position.
     */
    inner class TitleHolder(parent: ViewGroup, layoutId: Int) : BaseHolder(parent, layoutId) {
        private val titleView: TextView = findView(R.id.tv_title)
        private val moreView: TextView = findView(R.id.tv_more)
        private var lastPosition = -1

        override fun bind(position: Int) {
            // A holder bound again at the same position keeps its text and listener.
            if (lastPosition == position) {
                return
            }
            // Positions in the resource order map to column indexes; for example, the row at
            // position 4 shows columns[2] and its "more" link passes index 2, while any unlisted
            // position uses column 0.
            val titleIndex = when (position) {
                1 -> 1
                4 -> 2
                6 -> 3
                else -> 0
            }
            val column = columns.safeGet(titleIndex)
            val title = column?.title
            titleView.text = title
            // The listener captures titleIndex and gender as they are at this bind.
            moreView.setOnClickListener {
                b.a.a.a.e.a_2.b()
                    .a("/bookstore/book_by_order_list")
                    .a("index", titleIndex)
                    .a("gender", gender)
                    .a(context)
            }
            lastPosition = position
        }
    }

    /**
     * Only records that bind ran once; it sets no views.
     */
    inner class MenuHolder(parent: ViewGroup, layoutId: Int) : BaseHolder(parent, layoutId) {
        private var hasInit = false

        override fun bind(position: Int) {
            if (hasInit) return
            hasInit = true
        }
    }

    /**
     * Shows the first recommended novel as a large header and the rest in a nested list.
     */
    inner class RecommendHolder(parent: ViewGroup, layoutId: Int) : BaseHolder(parent, layoutId) {
        private val coverView: ImageView by a_2.a(this, R.id.iv_cover)
        private val titleView: TextView by a_2.a(this, R.id.tv_title)
        private val scoreView: TextView by a_2.a(this, R.id.tv_score)
        private val introView: TextView by a_2.a(this, R.id.tv_intro)
        private val authorView: TextView by a_2.a(this, R.id.tv_author)
        private val categoryView: TextView by a_2.a(this, R.id.tv_category)
        private val wordNumView: TextView by a_2.a(this, R.id.tv_wordnum)
        private val clickArea: View by a_2.a(this, R.id.cl_recommend)
        private val recommendRecycler: SimpleRecyclerView by a_2.a(this, R.id.rv_recommend)
        /**
         * The bean comes from the root tag that binderItem sets on each nested item.
         */
        private val itemClickListener = View.OnClickListener {
            val novelBean = it.tag as SimpleNovelBean
            b.a.a.a.e.a_2.b()
                .a("/bookstore/book_detail")
                .a("book_id", novelBean.bookId)
                .a("book_detail", novelBean)
                .a(context)
        }
        /**
         * Compared with list equality, so an equal list skips rebinding.
         */
        private var lastNovels: List<SimpleNovelBean>? = null

        /**
         * The score text is formatted from a string resource.
         */
        @SuppressLint("SetTextI18n")
        fun bindHeader(novel: SimpleNovelBean) {
            coverView.loadUrl(novel.cover) {
                defaultOptions(this@RecommendHolder.context)
            }
            titleView.text = novel.title
            scoreView.text = context.getString(R.string.n_score, novel.score.toString())
            // INVISIBLE keeps the intro's space, so the layout does not shift for novels without
            // one.
            if (novel.intro.isNullOrBlank()) {
                introView.visibility = View.INVISIBLE
            } else {
                introView.text = novel.intro
                introView.visibility = View.VISIBLE
            }
            authorView.text = novel.author
            categoryView.text = novel.category
            wordNumView.text = formatWordCount(novel.wordCount)
            // Clicks go to the adapter's onClick, which matches this view's id and reads the tag.
            clickArea.tag = novel
            clickArea.setOnClickListener(this@BookstoreAdapter)
        }

        override fun bind(position: Int) {
            val recommendsNovel = bookstoreBean?.recommendsNovel
            // setOnClickListener in bindHeader makes the view clickable again once data arrives.
            if (recommendsNovel.isNullOrEmpty()) {
                clickArea.isClickable = false
                return
            }
            if (recommendsNovel == lastNovels) {
                return
            }
            // The first novel becomes the header and the nested list gets the rest; with a single
            // novel that list is empty.
            bindHeader(recommendsNovel[0])
            // binderListener gives each nested item a placeholder cover color and disables clicks;
            // binderItem then fills the item and attaches the shared listener.
            recommendRecycler.setupRecycler(
                R.layout.item_index_bookstore_recommend,
                recommendsNovel.subList(1, recommendsNovel.size),
                4,
                binderListener = { holder ->
                    holder.setImageColor(R.id.iv_cover, R.color.colorDefaultLine)
                    holder.root().isClickable = false
                },
                binderItem = { itemHolder, simpleNovelBean, _ ->
                    itemHolder.loadImage(R.id.iv_cover, simpleNovelBean.cover) {
                        defaultOptions(this@RecommendHolder.context)
                    }
                    itemHolder.setText(R.id.tv_name, simpleNovelBean.title)
                    itemHolder.setText(R.id.tv_score, context.getString(R.string.n_score, simpleNovelBean.score.toString()))
                    itemHolder.root().tag = simpleNovelBean
                    itemHolder.setOnClick(itemClickListener)
                }
            )
        }
    }
}
