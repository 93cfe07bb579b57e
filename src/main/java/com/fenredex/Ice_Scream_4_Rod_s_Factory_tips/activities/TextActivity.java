/*
 * Shows a screen whose start button opens DataActivity only when NetworkChecker reports a
 * connection, and otherwise shows that checker's dialog. On creation it fills the native ad slot
 * from the ad held in MyApp.mNativeAd, but only if that ad has already loaded. It then has FbAds
 * load a banner into banner_container3 and finally wires the button. The native ad is shared by
 * the whole app, so this screen takes it over by unregistering it from any earlier views before
 * binding it to its own layout.
 */
package com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.MyApp;
import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.NetworkChecker;
import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.R;
import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.ads.FbAds;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

public class TextActivity extends AppCompatActivity {

    FbAds fbAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        // Without a loaded ad the native container is left empty, and no ad load is started from
        // this screen.
        if (MyApp.mNativeAd != null && MyApp.mNativeAd.isAdLoaded()) {
            inflateAd();
        }

        fbAds = new FbAds(this);
        LinearLayout banner_container = findViewById(R.id.banner_container3);
        fbAds.loadBanner(banner_container);

        start();
    }

    private void start(){

        NetworkChecker networkChecker = new NetworkChecker(this);

        Button letsGetStartedButton = findViewById(R.id.letsGetStartedButton);

        // A one-element array lets the lambda change the flag, because captured locals must be
        // effectively final. The flag is set while a click is handled and cleared again on both
        // branches.
        final boolean[] clicked = {false};

        letsGetStartedButton.setOnClickListener(view -> {
            if (!clicked[0]){
                clicked[0] = true;
                if (networkChecker.isNetworkAvailable()) {
                    clicked[0] = false;
                    startActivity(new Intent(this, DataActivity.class));
                }else {
                    networkChecker.showDialog();
                    clicked[0] = false;
                }
            }
        });
    }

    private void inflateAd() {

        NativeAd nativeAd = MyApp.mNativeAd;

        // The ad lives in MyApp and may still be registered to another screen's views, so it is
        // unregistered first to free it for the views built below.
        nativeAd.unregisterView();

        NativeAdLayout adView = findViewById(R.id.fb_native_ad_container3);

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout ad_unit = (LinearLayout) inflater.inflate(R.layout.native_fb_ads, adView, false);
        adView.addView(ad_unit);

        // This lookup goes through the activity, so it only finds the container because ad_unit
        // was added to the view hierarchy just above.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, adView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon     = ad_unit.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle     = ad_unit.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia    = ad_unit.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = ad_unit.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody      = ad_unit.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel    = ad_unit.findViewById(R.id.native_ad_sponsored_label);
        Button   nativeAdCallToAction = ad_unit.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        //Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // ad_unit is the container the SDK tracks for the ad, and the media and icon views are
        // handed over for the SDK to fill with the ad's images.
        nativeAd.registerViewForInteraction(ad_unit, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
