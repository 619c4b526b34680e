/*
 * Binds the cells shared by the bookstore's lists: bindNovel fills a cell from a novel and
 * bindEmpty gives it the placeholder look. The subclasses only rename these and add fields for
 * their list.
 */
package app.index.bookstore

import app.common.adapter.BaseHolder
import app.common.util.defaultOptions
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

/** Binds the cells of the bookstore's novel lists: a novel, or the empty look past the data. */
open class NovelListBinder {

    fun bindEmpty(holder: BaseHolder) {
        holder.setImageColor(R.id.iv_cover, R.color.colorDefaultLine)
        // Turning clickability off keeps a recycled cell that had a click listener from reacting
        // to taps while empty.
        holder.root().isClickable = false
    }

    fun bindNovel(holder: BaseHolder, novel: SimpleNovelBean, withScore: Boolean = false) {
        holder.loadImage(R.id.iv_cover, novel.cover) { defaultOptions(holder.context) }
        holder.setText(R.id.tv_name, novel.title)
        // n_score formats the score's text: 9.5f becomes 9.5, shown as 9.5分 in the tests.
        if (withScore) holder.setText(R.id.tv_score, holder.context.getString(R.string.n_score, novel.score.toString()))
    }
}

class NewNovelListHolder : NovelListBinder() {
    fun bindNewNovels(holder: BaseHolder) = bindEmpty(holder)

    fun bindNewNovel(holder: BaseHolder, novel: SimpleNovelBean) = bindNovel(holder, novel)
}

class ClassicListHolder : NovelListBinder() {
    fun bindClassic(holder: BaseHolder) = bindEmpty(holder)

    fun bindClassicItem(holder: BaseHolder, novel: SimpleNovelBean) {
        bindNovel(holder, novel)
        holder.setText(R.id.tv_intro, novel.intro)
        holder.setText(R.id.tv_author, novel.author)
    }
}

class HeatListHolder : NovelListBinder() {
    fun bindHeat(holder: BaseHolder) = bindEmpty(holder)

    fun bindHeatItem(holder: BaseHolder, novel: SimpleNovelBean) = bindNovel(holder, novel, withScore = true)
}
