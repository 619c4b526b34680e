// Stand-in for a view lookup helper (outside code): a ViewHolder's view, looked up on first use.
package b.j.a.a

import android.view.View
import androidx.recyclerview.widget.RecyclerView

object a_2 {
    fun <V : View> a(holder: RecyclerView.ViewHolder, id: Int): Lazy<V> =
        lazy(LazyThreadSafetyMode.NONE) { holder.itemView.findViewById<V>(id)!! }
}
