// Stand-in for the ad SDK's AdSize (the SDK is not served here): only the banner size that
// AdverFactory uses, as field a.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize a = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
