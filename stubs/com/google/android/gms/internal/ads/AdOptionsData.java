package com.google.android.gms.internal.ads;

/** Stand-in for the ad service's initialization options, which MobileAds.Options builds. */
public class AdOptionsData {
}
