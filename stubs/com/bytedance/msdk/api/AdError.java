// Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): see GMBaseAd.
package com.bytedance.msdk.api;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
