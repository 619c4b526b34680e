/*
 * Ad handles: AdDisposable adds isDisposed, and fromRunnable builds one whose flag lives in the
 * closure.
 */
package app.core.util

/** A loaded or loading ad that its owner can destroy. */
interface AdHandle {
    fun destroy()
}

/** An AdHandle that tells whether it has been disposed of (destroyed). */
interface AdDisposable : AdHandle {
    val isDisposed: Boolean
}

object Disposables {
    /** Runs the action on the first destroy only. */
    fun fromRunnable(action: Runnable): AdDisposable {
        var disposed = false
        return object : AdDisposable {
            override val isDisposed get() = disposed

            override fun destroy() {
                if (disposed) return
                // Set before the action runs, so a destroy from inside the action returns at once.
                disposed = true
                action.run()
            }
        }
    }
}
