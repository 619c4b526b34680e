/*
 * Base for ads drawn into a caller's container: subclasses report show and close and may return a
 * Destroyable.
 */
package app.ad

import android.view.ViewGroup
import app.common.util.Destroyable

/** Shows an ad of a position id inside a container, as a splash does. */
abstract class AdAdapter(protected val sdk: AdSdk) {

    abstract fun showInContainer(posId: String, container: ViewGroup, listener: Listener): Destroyable?

    interface Listener {
        fun onShow()

        fun close()
    }
}
