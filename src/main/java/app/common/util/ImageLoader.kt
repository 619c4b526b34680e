/*
 * Glide helpers for ImageViews. loadUrl ties each request to the view, so a later load on the same
 * view replaces the earlier one. defaultOptions uses one colour drawable for loading, failure and
 * a null URL, cropped to fill.
 */
package app.common.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanlatra.novel.modules_index.R

/** Loads the image at url into this view with Glide, with the options that the block sets. */
fun ImageView.loadUrl(url: String?, options: RequestOptions.() -> RequestOptions = { this }) {
    Glide.with(this).load(url).apply(RequestOptions().options()).into(this)
}

/** A cover in the default line colour while loading and when there is none. */
fun RequestOptions.defaultOptions(context: Context): RequestOptions =
    ColorDrawable(context.getColor(R.color.colorDefaultLine)).let { placeholder(it).error(it).fallback(it) }.centerCrop()
