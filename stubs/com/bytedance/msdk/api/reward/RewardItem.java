// Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): see GMBaseAd.
package com.bytedance.msdk.api.reward;

/**
 * Empty in this stub; the SDK's RewardItem carries the reward's amount and name.
 */
public class RewardItem {
}
