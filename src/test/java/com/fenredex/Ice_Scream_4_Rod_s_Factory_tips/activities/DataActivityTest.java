/*
 * Drives DataActivity and GuideAdapter under Robolectric, where Glide loads images on background
 * threads, so waitFor alternates short sleeps with draining the main looper. The tests cover rows
 * showing titles and images with ad cards on positions 1 and 3, and a row tap opening its guide.
 * They also cover the 30-second slow-internet alert depending on the screen still being open, the
 * progress view hiding once images arrive, and rebinding not stacking ad views.
 */
package com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.AppStart;
import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.R;
import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.adapter.GuideAdapter;
import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.util.GuideItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DataActivityTest {

    /** Runs the main looper while Glide's threads work, until done or 10 s have passed. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms make the 10 s limit; the assert after the loop fails the test if the
        // condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean imageShown(View row) {
        return ((ImageView) row.findViewById(R.id.itemImage)).getDrawable() != null;
    }

    private static DataActivity openList() {
        return Robolectric.buildActivity(DataActivity.class).setup().get();
    }

    @Test
    public void listShowsEveryGuideAndATapOpensIt() throws Exception {
        Activity intro = AppStart.launch();
        intro.findViewById(R.id.letsGetStartedButton).performClick();
        // Building the list from the intent the intro button fired checks that this intent really
        // reaches DataActivity.
        DataActivity list = Robolectric.buildActivity(DataActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        View progress = list.findViewById(R.id.progressView);
        String[] titles = list.getResources().getStringArray(R.array.guide_titles);

        waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(titles.length, recycler.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            View row = recycler.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.itemTitle)).getText().toString());
            assertTrue(imageShown(row));
            // Only positions 1 and 3 show an ad card; every other row keeps it gone.
            assertEquals(i == 1 || i == 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.adCard).getVisibility());
        }

        // A click on guideLayout reaches DataActivity.onItemClick, whose alert is read back below.
        recycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.guideLayout).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        String message = ((TextView) guide.findViewById(android.R.id.message)).getText().toString();
        assertEquals(titles[2], ((TextView) guide.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(message.contains(list.getResources().getStringArray(R.array.guide_texts1)[2]));
        assertTrue(message.contains(list.getResources().getStringArray(R.array.guide_texts2)[2]));
    }

    @Test
    public void slowInternetAlertOnlyWhenNoImageArrivedIn30SecondsOnAnOpenScreen() throws Exception {
        DataActivity list = openList();
        View progress = list.findViewById(R.id.progressView);
        // This adapter belongs to an activity that is then destroyed, so its 30 s timer must show
        // no alert; idling 30 s and finding no dialog proves it.
        ActivityController<DataActivity> left = Robolectric.buildActivity(DataActivity.class).setup();
        new GuideAdapter(left.get(), new ArrayList<>(), new RelativeLayout(list));
        left.destroy();
        waitFor(() -> progress.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(ShadowDialog.getLatestDialog());

        // An adapter with an empty list never gets an image, so its alert must come exactly at 30
        // s: none after 29 s, shown one second later.
        new GuideAdapter(list, new ArrayList<>(), new RelativeLayout(list));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void progressHidesOnceAllImagesOfAShortListArrived() throws Exception {
        DataActivity list = openList();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // A fresh detached layout as the progress view means only this adapter can hide it.
        RelativeLayout progress = new RelativeLayout(list);
        String image = list.getResources().getStringArray(R.array.guide_images)[0];
        // Two items share the first guide image, making a list shorter than the ad positions.
        recycler.setAdapter(new GuideAdapter(list, Arrays.asList(new GuideItem(image, "a", "", ""), new GuideItem(image, "b", "", "")), progress));

        waitFor(() -> recycler.getChildCount() == 2 && imageShown(recycler.getChildAt(0)) && imageShown(recycler.getChildAt(1)));
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void adRowBoundAgainHoldsOneAdUnitAndOtherRowsNone() {
        DataActivity list = openList();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        GuideAdapter.ViewHolder row = (GuideAdapter.ViewHolder) recycler.findViewHolderForAdapterPosition(1);
        ViewGroup ads = row.itemView.findViewById(R.id.fb_native_ad_container4);
        // Idling first lets the initial bind's ad work finish before position 1 is bound again.
        shadowOf(Looper.getMainLooper()).idle();
        ((GuideAdapter) recycler.getAdapter()).onBindViewHolder(row, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Binding the same ad row twice must leave one ad view in the container, not two.
        assertEquals(1, ads.getChildCount());
        ((GuideAdapter) recycler.getAdapter()).onBindViewHolder(row, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row.itemView.findViewById(R.id.adCard).getVisibility());
    }
}
