/*
 * Checks MyApp's start-up ad loading under Robolectric. With a network, the shared native ad ends
 * up loaded. Without one, mNativeAd stays null, one error is logged and the intro screen's native
 * ad container stays empty.
 */
package com.fenredex.Ice_Scream_4_Rod_s_Factory_tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Before
    public void forgetEarlierAd() {
        // mNativeAd is static and outlives each test, so clearing it stops an ad loaded earlier
        // from passing these checks.
        MyApp.mNativeAd = null;
    }

    @Test
    public void startLoadsTheSharedNativeAd() throws Exception {
        AppStart.launch();
        assertTrue(MyApp.mNativeAd.isAdLoaded());
    }

    @Test
    public void withoutNetworkTheErrorHandlerRunsAndNoSharedAdIsShown() throws Exception {
        // With no active network, NativeAd.loadAd answers with onError once launch idles the main
        // looper.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity intro = AppStart.launch();
        assertNull(MyApp.mNativeAd);
        // FbAds logs the error only after the registered handler has returned.
        assertEquals(1, ShadowLog.getLogsForTag("tag").size());
        assertEquals(0, ((ViewGroup) intro.findViewById(R.id.fb_native_ad_container3)).getChildCount());
    }
}
