package com.fenredex.Ice_Scream_4_Rod_s_Factory_tips;

import android.app.Application;

import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.ads.FbAds;
import com.facebook.ads.NativeAd;

public class MyApp extends Application {

    // Placeholder placement ids: put the app's own Audience Network ids here.
    public static final String FB_NATIVE = "YOUR_NATIVE_PLACEMENT_ID";
    public static final String FB_BANNER = "YOUR_BANNER_PLACEMENT_ID";

    /** The shared native ad, set once it has loaded; TextActivity shows it. */
    public static NativeAd mNativeAd;

    @Override
    public void onCreate() {
        super.onCreate();

        FbAds fbAds = new FbAds(this);
        // On an error mNativeAd stays unset, so no shared ad is shown.
        fbAds.onNativeError(() -> { });
        // mNativeAd stays null until the loaded ad is handed back, so code that reads it must
        // handle null.
        fbAds.loadNativeAd(nativeAd -> mNativeAd = nativeAd);
    }
}
