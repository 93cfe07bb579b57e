/*
 * Builds the guide list screen. It zips four parallel string-array resources into GuideItem
 * objects and hands them, with the progress view, to a GuideAdapter in a vertical RecyclerView.
 * When a row is clicked, it opens an alert with that guide's title and both text parts. The
 * adapter reports clicks through the ItemClickListener this activity implements, and the position
 * it passes is used as an index into guideList.
 */
package com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.R;
import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.adapter.GuideAdapter;
import com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.util.GuideItem;

import java.util.ArrayList;
import java.util.List;

public class DataActivity extends AppCompatActivity implements GuideAdapter.ItemClickListener {

    /**
     * Indexed by adapter position, so onItemClick relies on it holding the same items in the same
     * order as the adapter.
     */
    private List<GuideItem> guideList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);

        // The guides ship as four string-arrays in res/values, entry i of each making one item.
        String[] images = getResources().getStringArray(R.array.guide_images);
        String[] titles = getResources().getStringArray(R.array.guide_titles);
        String[] guides1 = getResources().getStringArray(R.array.guide_texts1);
        String[] guides2 = getResources().getStringArray(R.array.guide_texts2);
        // titles sets the count, so each of the other three arrays needs at least as many entries,
        // or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < titles.length; i++) {
            guideList.add(new GuideItem(images[i], titles[i], guides1[i], guides2[i]));
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        GuideAdapter adapter = new GuideAdapter(this, guideList, findViewById(R.id.progressView));
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        GuideItem guideItem = guideList.get(position);
        // Both text parts are joined by a blank line into one message.
        new AlertDialog.Builder(this)
                .setTitle(guideItem.getItemTitle())
                .setMessage(guideItem.getItemGuide1() + "\n\n" + guideItem.getItemGuide2())
                .setPositiveButton("ok", null)
                .show();
    }
}
