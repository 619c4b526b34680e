// Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): see GMBaseAd.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    public int width, height, adCount = 1;

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        /**
         * This stub drops the Baidu option and the style type; only the size and the count are
         * kept.
         */
        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) {
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
