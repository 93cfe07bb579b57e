/*
 * Checks the intro screen that AppStart.launch opens. Its banner names MyApp.FB_BANNER, and its
 * native ad container holds one ad view whose texts match MyApp.mNativeAd, plus one AdOptionsView.
 * Its button starts DataActivity only while the network is up and shows an alert otherwise.
 */
package com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.AppStart;
import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.MyApp;
import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String startedActivity(Activity activity) {
        // getNextStartedActivity consumes the intent and returns null when nothing was started, so
        // this throws if no screen was opened.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void introShowsBothAdsAndTheButtonOpensTheList() throws Exception {
        Activity intro = AppStart.launch();

        AdView banner = (AdView) ((ViewGroup) intro.findViewById(R.id.banner_container3)).getChildAt(0);
        // AdView shows its placement id only after loadAd, so this proves the banner was both
        // added and loaded.
        assertTrue(banner.getText().toString().contains(MyApp.FB_BANNER));

        NativeAd ad = MyApp.mNativeAd;
        // The shared ad is already loaded here, since launch idles the main looper before building
        // the activity.
        assertEquals(1, ((ViewGroup) intro.findViewById(R.id.fb_native_ad_container3)).getChildCount());
        assertEquals(ad.getAdvertiserName(), text(intro, R.id.native_ad_title));
        assertEquals(ad.getAdBodyText(), text(intro, R.id.native_ad_body));
        assertEquals(ad.getSponsoredTranslation(), text(intro, R.id.native_ad_sponsored_label));
        assertEquals(ad.getAdCallToAction(), text(intro, R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, intro.findViewById(R.id.native_ad_call_to_action).getVisibility());
        ViewGroup adChoices = intro.findViewById(R.id.ad_choices_container);
        assertEquals(1, adChoices.getChildCount());
        assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);

        intro.findViewById(R.id.letsGetStartedButton).performClick();
        assertEquals(DataActivity.class.getName(), startedActivity(intro));
    }

    @Test
    public void withoutNetworkTheButtonWarnsUntilTheNetworkIsBack() throws Exception {
        Activity intro = AppStart.launch();
        ShadowConnectivityManager network = shadowOf(intro.getSystemService(ConnectivityManager.class));
        // Keeps the connected NetworkInfo so it can be restored after the offline click.
        NetworkInfo up = intro.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        View button = intro.findViewById(R.id.letsGetStartedButton);

        network.setActiveNetworkInfo(null);
        button.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // While offline, the click must show the alert and start nothing.
        assertNull(shadowOf(intro).getNextStartedActivity());

        network.setActiveNetworkInfo(up);
        button.performClick();
        assertEquals(DataActivity.class.getName(), startedActivity(intro));
    }
}
