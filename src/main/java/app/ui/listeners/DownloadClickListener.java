/*
 * Deletes every selected download from PlayerDatabase when the delete button is tapped, then
 * leaves edit mode and puts the toolbar views back in their idle state. The loading flag is raised
 * before the work and cleared in finally, so it drops even when a deletion throws.
 */
package app.ui.listeners;

import android.view.View;

import app.db.PlayerDatabase;

import com.dornelor.bass.booster.equalizer.musicplayer.DriveDownloadActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;

/**
 * Click listener for the download delete button.
 */
public class DownloadClickListener implements View.OnClickListener
{
    public final DriveDownloadActivity activity;

    public DownloadClickListener(DriveDownloadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // An empty selection shows the noSelect message through reloadItem and returns before the
        // loading flag is touched.
        if (DriveDownloadActivity.getSelectedMusics(activity).size() <= 0)
        {
            DriveDownloadActivity.reloadItem(activity, R.string.noSelect);
            return;
        }

        try
        {
            DriveDownloadActivity.setLoading(activity, true);

            for (Music music : (ArrayList<Music>) DriveDownloadActivity.getSelectedMusics(activity))
            {
                // Rows are deleted one at a time by id; an exception stops the loop, keeps the
                // earlier deletions and skips the view reset below.
                PlayerDatabase.getInstance().deleteDownload(activity, music.id);
            }

            DriveDownloadActivity.setEditMode(activity, false);
            DriveDownloadActivity.getSelectedView(activity).setVisibility(View.GONE);
            DriveDownloadActivity.getSelectedView(activity).setSelected(false);
            DriveDownloadActivity.getSelectedView(activity).setText(R.string.selectAll);
            DriveDownloadActivity.getClearView(activity).setVisibility(View.GONE);
            DriveDownloadActivity.getEditView(activity).setVisibility(View.VISIBLE);
            // The displayed list is cleared outright, so the adapter shows no rows after a delete
            // until something refills getMusicList.
            DriveDownloadActivity.getMusicList(activity).clear();
            DriveDownloadActivity.getAdapter(activity).notifyDataSetChanged();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            DriveDownloadActivity.setLoading(activity, false);
        }
    }
}
