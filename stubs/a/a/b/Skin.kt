// Stand-in for a skin library (outside code): listeners attached to a view hear the current skin
// at once. There is one skin here, and nothing changes it.
package a.a.b

import android.util.AttributeSet
import android.view.View

/** A skin: a(index) gives one of its colours (1 is the accent). */
class Skin(private vararg val colors: Int) {
    fun a(index: Int): Int = colors[index]
}

/** A listener told of the skin of the view it is attached to. */
fun interface s<T : View> {
    fun a(view: T, attrs: AttributeSet?, skin: Skin)
}

/** A view with its listeners; applyNow asks for the current skin as soon as it is attached. */
class b0 private constructor(
    private val view: View,
    private val attrs: AttributeSet?,
    private val listeners: List<s<*>>,
    val applyNow: Boolean
) {
    @Suppress("UNCHECKED_CAST")
    fun apply(skin: Skin) = listeners.forEach { (it as s<View>).a(view, attrs, skin) }

    companion object {
        @JvmStatic
        fun a(view: View, attrs: AttributeSet?, listeners: List<s<*>>, applyNow: Boolean) =
            b0(view, attrs, listeners, applyNow)
    }
}

/** The skin manager. */
class y private constructor() {
    val skin = Skin(0xFF333333.toInt(), 0xFFE8554E.toInt())

    fun a(binding: b0) {
        if (binding.applyNow) binding.apply(skin)
    }

    companion object {
        private val instance = y()

        @JvmStatic
        fun f() = instance
    }
}

object z {
    /** Attaches the listeners to the view; the last flag is the library's own and unused here. */
    @JvmStatic
    fun a(view: View, attrs: AttributeSet?, listeners: List<s<*>>, applyNow: Boolean, flag: Boolean) =
        y.f().a(b0.a(view, attrs, listeners, applyNow))
}
