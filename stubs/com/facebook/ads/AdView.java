// Stand-in for the Facebook Audience Network SDK, which no registry here serves: no ad service is called.
// On loadAd() it shows a plain banner that names its placement.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setHeight((int) (adSize.heightDp * context.getResources().getDisplayMetrics().density));
        setGravity(Gravity.CENTER);
    }

    public void loadAd() {
        setBackgroundColor(Color.parseColor("#3949AB"));
        setTextColor(Color.WHITE);
        setText("Banner ad: " + placementId);
    }
}
