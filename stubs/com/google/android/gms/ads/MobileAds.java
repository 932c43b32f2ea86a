// Stand-in for the ad service's start-up call (see README): it starts nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing, unlike the real call, which starts the SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
