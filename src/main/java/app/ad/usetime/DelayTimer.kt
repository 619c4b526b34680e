/*
 * Runs one block on the Android main thread after a delay in milliseconds. The pending
 * subscription is kept in shared companion state so that cancel can stop it.
 */
package app.ad.usetime

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class DelayTimer {
    companion object {

        var pendingTask: Disposable? = null

        fun schedule(delay: Long, block: () -> Unit) {

            // Cancelling first means a new schedule replaces any block still waiting instead of
            // running alongside it.
            DelayTimer.cancel()
            Observable.timer(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {

                    override fun onNext(t: Long) {
                        block()
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Stored when the subscription starts, before the timer fires, so cancel
                        // can dispose it and the block never runs.
                        pendingTask = d
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                    }

                })
        }

        fun cancel() {
            if (pendingTask != null && !pendingTask!!.isDisposed()) {
                pendingTask!!.dispose()
            }
        }
    }

}
