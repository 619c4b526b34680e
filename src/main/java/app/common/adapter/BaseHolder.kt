/*
 * Holders around one inflated layout, with helpers that the binders use to find views and set
 * text, colour covers, images and clicks. setupRecycler gives a RecyclerView a fresh adapter that
 * always shows count rows. Rows with data are bound through binderItem, and the rest through
 * binderListener.
 */
package app.common.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.loadUrl
import app.common.util.safeGet
import com.bumptech.glide.request.RequestOptions

/** A holder of an inflated layout, with the view helpers that the lists' binders use. */
open class BaseHolder(parent: ViewGroup, layoutId: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    val context: Context get() = itemView.context

    open fun bind(position: Int) {}

    open fun unbind(position: Int) {}

    /**
     * The !! throws NullPointerException when the layout lacks that id, so a wrong id fails as
     * soon as a cell binds.
     */
    fun <T : View> findView(id: Int): T = itemView.findViewById<T>(id)!!

    fun root(): View = itemView

    fun setText(id: Int, text: CharSequence?) {
        findView<TextView>(id).text = text
    }

    fun setImageColor(id: Int, colorRes: Int) {
        findView<ImageView>(id).setImageDrawable(ColorDrawable(context.getColor(colorRes)))
    }

    fun loadImage(id: Int, url: String?, options: RequestOptions.() -> RequestOptions) {
        findView<ImageView>(id).loadUrl(url, options)
    }

    fun setOnClick(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}

/**
 * Shows count items of layoutId: an item with data gets binderItem, one past the data gets
 * binderListener (the empty look).
 */
fun <T> RecyclerView.setupRecycler(
    layoutId: Int,
    data: List<T>?,
    count: Int,
    binderListener: (BaseHolder) -> Unit,
    binderItem: (BaseHolder, T, Int) -> Unit
) {
    adapter = object : RecyclerView.Adapter<BaseHolder>() {
        override fun getItemCount() = count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseHolder(parent, layoutId)

        override fun onBindViewHolder(holder: BaseHolder, position: Int) {
            // safeGet gives null past the end, and a null element or a null data list also gives
            // null. So count 5 with 2 items binds positions 2 to 4 through binderListener.
            val item = data?.safeGet(position)
            if (item == null) binderListener(holder) else binderItem(holder, item, position)
        }
    }
}
