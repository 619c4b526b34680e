// Stand-in for a widget library's list (outside code): a RecyclerView usable from layout XML,
// where its layout manager and span are set.
package cn.fxlcy.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class SimpleRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
