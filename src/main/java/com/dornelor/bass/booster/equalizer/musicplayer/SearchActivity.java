/*
 * Shows a search screen that binds its edit field, search icon and result list in onCreate and
 * closes when its back control is clicked; no search handling is attached here.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseActivity;

public class SearchActivity extends BaseActivity {
    public ImageView searchIcon;
    public EditText searchEdit;
    public RecyclerView resultRecycler;

    public void initViews() {
        searchEdit = findViewById(R.id.search_edit_id);
        searchIcon = findViewById(R.id.search_search_img);
        resultRecycler = findViewById(R.id.search_recycler_id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        initViews();
    }

    public void onSearchBackClick(View view) {
        // The back control simply finishes the activity.
        finish();
    }
}
