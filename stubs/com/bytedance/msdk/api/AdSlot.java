// Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): see GMBaseAd.
package com.bytedance.msdk.api;

public class AdSlot {
    public static final int TYPE_EXPRESS_AD = 1;

    public static class Builder {
        /**
         * This stub ignores the count, unlike the SDK's builder, which keeps it.
         */
        public Builder setAdCount(int adCount) {
            return this;
        }
    }
}
