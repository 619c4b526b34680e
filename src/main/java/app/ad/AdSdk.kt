/*
 * Built once with the position-to-unit map; the SDK receives only the application context, never
 * the caller's activity.
 */
package app.ad

import android.content.Context
import com.bytedance.msdk.api.v2.GMMediationAdSdk

/**
 * The app's ad SDK, handed to every provider: creating it initialises the GroMore SDK, and it maps
 * the app's position ids to the SDK's unit ids. An unknown position id gives an empty unit id,
 * which the SDK refuses to load.
 */
class AdSdk(context: Context, private val unitIds: Map<String, String>) {

    init {
        GMMediationAdSdk.initialize(context.applicationContext)
    }

    /**
     * A null posId also gives an empty unit id.
     */
    fun getUnitId(posId: String?): String = unitIds[posId].orEmpty()
}
