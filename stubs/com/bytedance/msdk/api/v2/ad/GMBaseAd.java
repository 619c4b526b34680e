// Stand-in for the GroMore ad SDK (an ad service, not rebuilt here). No ad is fetched: a load
// answers on the main looper, failing for an empty unit id and loading any other; a show fails at
// once for an ad that is not loaded, already shown or destroyed, else its events follow on the main
// looper; destroy stops all callbacks. This class is the life that every ad of the stand-in shares.
package com.bytedance.msdk.api.v2.ad;

import android.os.Handler;
import android.os.Looper;
import com.bytedance.msdk.api.AdError;
import java.util.function.Consumer;

public abstract class GMBaseAd {
    public static final int ERROR_LOAD = 40001;
    public static final int ERROR_SHOW = 40002;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private boolean loaded, shown, destroyed;

    protected GMBaseAd(String unitId) {
        this.unitId = unitId;
    }

    /** Runs the steps in order on the main looper, each unless the ad is destroyed by then. */
    protected void post(Runnable... steps) {
        for (Runnable step : steps) {
            handler.post(() -> {
                if (!destroyed) step.run();
            });
        }
    }

    /**
     * Loading here makes no request and fails only for a null or empty unit id; the SDK fetches an
     * ad from its networks and can fail for other reasons.
     */
    protected void load(Runnable onLoad, Consumer<AdError> onFail) {
        post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                onFail.accept(new AdError(ERROR_LOAD, "no unit id"));
            } else {
                loaded = true;
                onLoad.run();
            }
        });
    }

    protected void show(Consumer<AdError> onFail, Runnable... steps) {
        String why = destroyed ? "destroyed" : !loaded ? "not loaded" : shown ? "already shown" : null;
        if (why != null) {
            onFail.accept(new AdError(ERROR_SHOW, "ad " + why));
            return;
        }
        shown = true;
        post(steps);
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
