/*
 * Reads the cross_apps string array, splits each row into a CrossItem name and package id, and
 * shows the list in a RecyclerView through the inner adapter. The list is filled once in onCreate
 * before the adapter is attached, so the adapter always reads a complete list. For each row it
 * binds, the adapter asks the package manager whether the package has a launch intent. It hands
 * that flag, with the item, to a CrossItemClickListener.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.CrossItem;

import java.util.ArrayList;

import app.ui.listeners.CrossItemClickListener;

/**
 * "More apps": lists the apps of the cross_apps data file ("name|package" rows). A tap launches
 * an installed app, or opens the store page of one that is not.
 */
public class CrossActivity extends BaseActivity {

    public ArrayList<CrossItem> items = new ArrayList<>();

    public static void launchApp(CrossActivity activity, String pkgName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkgName);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross);
        for (String row : getResources().getStringArray(R.array.cross_apps)) {
            CrossItem item = new CrossItem();
            // The split is at the first '|': for a row "Tuner|a.b.tuner" indexOf gives 5, so name
            // is "Tuner". Each row must hold a '|', because indexOf returns -1 otherwise and
            // substring(0, -1) throws.
            item.name = row.substring(0, row.indexOf('|'));
            // Everything after the first '|', including any further '|', becomes the package id;
            // here "a.b.tuner".
            item.pkgName = row.substring(row.indexOf('|') + 1);
            items.add(item);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CrossAdapter());
    }

    public class CrossAdapter extends RecyclerView.Adapter<CrossAdapter.CrossViewHolder> {

        /**
         * Gives code that holds the adapter a handle on the enclosing activity.
         */
        public final CrossActivity activity = CrossActivity.this;

        @NonNull
        @Override
        public CrossViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CrossViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cross_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CrossViewHolder holder, int position) {
            CrossItem item = items.get(position);
            holder.titleView.setText(item.name);
            // Checked on every bind, so an app installed or removed while the list is open shows
            // its new state once its row is bound again.
            boolean installed = getPackageManager().getLaunchIntentForPackage(item.getPkgName()) != null;
            // A fresh listener per bind carries this row's item and flag, so a recycled view never
            // keeps an earlier row's target.
            holder.itemView.setOnClickListener(new CrossItemClickListener(this, installed, item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class CrossViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;

            public CrossViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
            }
        }
    }
}
