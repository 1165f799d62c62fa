// Stand-in for the Sigmob (WindAd) SDK (not served by any registry): plain placeholder ads, no network.
// The stand-in hands one out only when the reward is earned.
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
}
