/*
 * Loads Facebook Audience Network ads: a 50-dp-high banner added straight into a given layout, and
 * native ads handed back through callbacks, both using placement IDs held on MyApp. A native load
 * reports success to the OnNativeLoaded passed with that request, while failures go to the one
 * OnNativeError stored on the instance, shared by every native load from this object.
 */
package com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.ads;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.MyApp;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class FbAds {

    private Context context;
    private OnNativeError mOnNativeError;

    public interface OnNativeLoaded{
        void onNativeLoaded(NativeAd nativeAd);
    }

    public interface OnNativeError{
        void onNativeError();
    }

    public FbAds(Context context) {
        this.context = context;
    }


    public void loadBanner(LinearLayout bannerContainer){
        AdView ad = new AdView(context , MyApp.FB_BANNER , AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(ad);
        ad.loadAd();
    }

    /**
     * Replaces any earlier handler; the field is read when an error arrives, not when a load
     * starts.
     */
    public void onNativeError(OnNativeError onNativeError){
        this.mOnNativeError = onNativeError;
    }

    public void loadNativeAd(OnNativeLoaded onNativeLoaded){
        // Declared final so the anonymous listener below can capture it.
        final NativeAd nativeAd = new NativeAd(context,MyApp.FB_NATIVE);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(new NativeAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        mOnNativeError.onNativeError();
                        Log.e("tag" , adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Forwards only the ad this listener was built for, compared by identity.
                        if (nativeAd != null && nativeAd == ad) {
                            onNativeLoaded.onNativeLoaded(nativeAd);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }
                })
                .build());

    }
}
