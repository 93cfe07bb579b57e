/*
 * Binds a list of GuideItem rows to a RecyclerView, each row showing a title and an image loaded
 * with Glide, and passes row taps with their position to an optional ItemClickListener. The
 * constructor shows a progress view and starts a 30-second slow-internet check. Both of these read
 * the shared field count, which grows with each image that arrives. Rows at positions 1 and 3
 * request a fresh native ad every time they are bound. The ViewHolder keeps that ad so it can be
 * destroyed at the next bind, and the row's ad card is revealed only when the ad loads.
 */
package com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.MyApp;
import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.R;
import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.util.GuideItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.ViewHolder> {

    private List<GuideItem> mGuideList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;
    private RelativeLayout progressView;
    View containerView;
    /**
     * Counts every image Glide delivers, including repeat loads when a row is bound again, so it
     * does not count distinct rows; it only ever grows.
     */
    private int count = 0;

    /**
     * context must be an Activity, because the delayed timeout check casts it; the progress view
     * shown here is hidden later from onResourceReady.
     */
    public GuideAdapter(Context context, List<GuideItem> mGuideList, RelativeLayout progressView) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mGuideList = mGuideList;
        this.progressView = progressView;
        progressView.setVisibility(View.VISIBLE);

        timeoutChecker();
    }

    /**
     * After 30000 ms (30 s), warn about slow internet if not a single image has loaded yet and the
     * screen still exists; a later load does not dismiss the dialog.
     */
    private void timeoutChecker() {
        // new Handler() binds to the calling thread's Looper, so the adapter must be built on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(() -> {
            // isDestroyed keeps the dialog from being built for a screen that was closed during
            // the 30 s wait.
            if (count == 0 && !((Activity) context).isDestroyed()){

                new AlertDialog.Builder(context)
                        .setTitle("Internet speed alert")
                        .setMessage("This process took too long to complete due to slow internet speed")
                        .setPositiveButton("ok", null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        }, 30000);
    }

    // inflates the row layout from xml when needed
    @Override
    public GuideAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.containerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_fb_ads, parent, false);
        View view = mInflater.inflate(R.layout.guide_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position indexes the list directly, so the list must not shrink without the adapter
        // being notified.
        GuideItem guideItem = mGuideList.get(position);
        holder.itemTitle.setText(guideItem.getItemTitle());
        Glide.with(context).load(guideItem.getImageURL())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its default failure handling; a
                        // failed image does not raise count.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        // The progress view is hidden when the third image arrives, e.g. after
                        // rows 0, 1 and 2, or the last one of a shorter list.
                        count++;
                        // The == test hides the view exactly once, since later loads pass over the
                        // target. With an empty list no row is bound, count stays 0, the progress
                        // view stays shown and the 30 s dialog appears.
                        if (count == Math.min(3, mGuideList.size())){
                            progressView.setVisibility(View.GONE);
                        }
                        // Returning false lets Glide still place the drawable into itemImage.
                        return false;
                    }
                })
                .into(holder.itemImage);
        // A row bound again drops its earlier ad card and ad; rows 1 and 3 request a new native
        // ad each time they are bound, so scrolling them back into view loads another ad.
        holder.adCard.setVisibility(View.GONE);
        if (holder.nativeAd != null) {
            holder.nativeAd.destroy();
        }
        // These are adapter positions, so the ad rows are the second and fourth items; a list with
        // fewer than two items shows no ad.
        if (position == 1 || position == 3){
            showNativeFb(holder);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mGuideList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView guideLayout;
        ImageView itemImage;
        TextView itemTitle;
        CardView adCard;
        NativeAdLayout nativeAdLayout;
        NativeAd nativeAd;

        /**
         * guideLayout is the only tap target, and the ad views are looked up once here and reused
         * across binds.
         */
        ViewHolder(View itemView) {
            super(itemView);

            guideLayout = itemView.findViewById(R.id.guideLayout);
            itemImage = itemView.findViewById(R.id.itemImage);
            itemTitle = itemView.findViewById(R.id.itemTitle);
            guideLayout.setOnClickListener(this);

            adCard = itemView.findViewById(R.id.adCard);
            nativeAdLayout = itemView.findViewById(R.id.fb_native_ad_container4);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // getAdapterPosition can be NO_POSITION (-1) while the row is being removed or
                // before a layout pass, and the listener receives that value as is.
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Can be set or replaced at any time; taps made before a listener is set do nothing.
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private void showNativeFb(ViewHolder holder){

        // A new ad object is made on each call and stored on the holder before loading, so the
        // next bind of this holder can destroy it.
        NativeAd nativeAd = new NativeAd(context, MyApp.FB_NATIVE);
        holder.nativeAd = nativeAd;
        NativeAdListener adListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // The listener belongs to a single ad, so only callbacks for the ad created in
                // this call get past this check.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                nativeAd.unregisterView();

                LayoutInflater inflater = LayoutInflater.from(context);
                // Passing holder.nativeAdLayout as parent with attach false gives ad_unit that
                // parent's layout params without adding it yet.
                LinearLayout ad_unit = (LinearLayout) inflater.inflate(R.layout.native_fb_ads, holder.nativeAdLayout, false);

                // Cleared first, so a row that is bound again still holds a single ad unit.
                holder.nativeAdLayout.removeAllViews();
                holder.nativeAdLayout.addView(ad_unit);

                // Searched inside ad_unit rather than the whole activity, since several rows can
                // each carry a view with this id.
                LinearLayout adChoicesContainer = ad_unit.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, holder.nativeAdLayout);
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
                // INVISIBLE keeps the button's space in the card when the ad has no call to
                // action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                //Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(ad_unit, nativeAdMedia, nativeAdIcon, clickableViews);

                // The ad card becomes visible only after a successful load; on error it stays
                // hidden.
                holder.adCard.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) {}
        };

        // Loading is asynchronous: onAdLoaded or onError arrives later, and by then this holder
        // may have been bound to another position.
        NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig()
                .withAdListener(adListener)
                .build();
        nativeAd.loadAd(loadAdConfig);
    }
}
