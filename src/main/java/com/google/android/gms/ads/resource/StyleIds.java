/*
 * Declares seven public int constants with consecutive values, each one more than the previous;
 * the class holds nothing else.
 */
package com.google.android.gms.ads.resource;

public final class StyleIds {
    public static final int styleOne = 2131689579;
    public static final int styleTwo = 2131689580;
    public static final int styleThree = 2131689581;
    public static final int styleFour = 2131689582;
    public static final int styleFive = 2131689583;
    public static final int styleSix = 2131689584;
    public static final int styleSeven = 2131689585;
}
