package com.google.android.gms.ads.reward;

/** Stand-in for the ad service's reward of a watched video; the app reads nothing from it. */
public class RewardItem {
}
