/*
 * Spinner adapter for equalizer presets. The base ArrayAdapter gets one list, while drop-down rows
 * read names from a second presets list, so both lists must hold the same presets in the same
 * order.
 */
package app.ui.listeners;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.media.equalizer.EqualizerPreset;

import com.dornelor.bass.booster.equalizer.musicplayer.EqualizerActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.R;

import java.util.ArrayList;
import java.util.List;

public class PresetSpinnerAdapter extends ArrayAdapter<EqualizerPreset> {

    public final EqualizerActivity activity;

    /**
     * This raw list is read by position in getDropDownView; each entry must be an EqualizerPreset,
     * or the cast fails.
     */
    public final ArrayList items;

    public PresetSpinnerAdapter(EqualizerActivity activity, Context context, int resourceId, List<EqualizerPreset> items, ArrayList presets) {
        super(context, resourceId, items);
        this.activity = activity;
        this.items = presets;
    }

    @Override
    public View getDropDownView(int position,
            @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        TextView v = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item_item, parent, false);
        v.setText(((EqualizerPreset)items.get(position)).name);
        return v;
    }

}
