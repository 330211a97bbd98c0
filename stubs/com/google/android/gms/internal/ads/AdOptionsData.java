package com.google.android.gms.internal.ads;

/** Stand-in for the ad service's initialization options, which AdManager.Options builds. */
public class AdOptionsData {
}
