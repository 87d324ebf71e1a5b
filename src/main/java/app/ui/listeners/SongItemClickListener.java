/*
 * Handles a tap on one download row. In edit mode it toggles that track in the shared selection,
 * updates the row marker and keeps the select-all view in step; otherwise it plays the download
 * list from the tapped position.
 */
package app.ui.listeners;

import android.view.View;

import app.player.BridgeController;

import com.dornelor.bass.booster.equalizer.musicplayer.DriveDownloadActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

/**
 * Click handler for individual song rows in the download list.
 * Handles selection in edit mode and play behaviour otherwise.
 */
public class SongItemClickListener implements View.OnClickListener
{
    public final DriveDownloadActivity.DownloadAdapter adapter;
    public final Music music;
    public final DriveDownloadActivity.DownloadAdapter.DownloadViewHolder holder;
    public final int position;

    public SongItemClickListener(DriveDownloadActivity.DownloadAdapter adapter, Music music, DriveDownloadActivity.DownloadAdapter.DownloadViewHolder holder, int position)
    {
        this.adapter = adapter;
        this.music = music;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        if (DriveDownloadActivity.isEditMode(adapter.activity))
        {
            // contains is checked first, so a track is never added twice through this listener;
            // matching relies on Music equality.
            if (DriveDownloadActivity.getSelectedMusics(adapter.activity).contains(music))
            {
                DriveDownloadActivity.getSelectedMusics(adapter.activity).remove(music);
                holder.stateView.setSelected(false);
                // Removing any one track means not every row is selected, so the select-all view
                // is reset without a further check.
                DriveDownloadActivity.getSelectedView(adapter.activity).setSelected(false);
                DriveDownloadActivity.getSelectedView(adapter.activity).setText(R.string.selectAll);
            }
            else
            {
                DriveDownloadActivity.getSelectedMusics(adapter.activity).add(music);
                holder.stateView.setSelected(true);

                // Select-all shows as on only when the selection size equals the adapter's item
                // count; e.g. 4 of 5 rows selected leaves it off, and picking the fifth turns it
                // on.
                if (DriveDownloadActivity.getSelectedMusics(adapter.activity).size() == adapter.getItemCount())
                {
                    DriveDownloadActivity.getSelectedView(adapter.activity).setSelected(true);
                    DriveDownloadActivity.getSelectedView(adapter.activity).setText(R.string.selectNotAll);
                }
                else
                {
                    DriveDownloadActivity.getSelectedView(adapter.activity).setSelected(false);
                    DriveDownloadActivity.getSelectedView(adapter.activity).setText(R.string.selectAll);
                }
            }
        }
        else
        {
            // position indexes the list handed over here, so it must be this row's index within
            // getMusicList.
            BridgeController.getInstance().setPlaylist(DriveDownloadActivity.getMusicList(adapter.activity));
            BridgeController.getInstance().playAt(position);
        }
    }
}
