/*
 * Lets the user pick one equalizer preset from a vertical list and reports that choice. The
 * adapter's selection callback writes selectedIndex through AdapterItemListener. The OK listener
 * reads it and passes it to the registered OnPresetSelectedListener, while cancel only dismisses.
 * The static accessors let those separate listener classes reach the dialog's state.
 */
package app.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dornelor.bass.booster.equalizer.musicplayer.R;

import java.util.ArrayList;

import app.equalizer.songlist.adapter.EqualizerCustomAdapter;
import app.media.equalizer.EqualizerPreset;

public class CustomEqualizerDialog extends BaseDialog {
    public RecyclerView recyclerView;
    public EqualizerCustomAdapter adapter;
    /**
     * Index reported on OK. showPresets seeds it and every adapter selection overwrites it; it
     * stays 0 until either happens.
     */
    public int selectedIndex = 0;
    public OnPresetSelectedListener selectionListener;

    public Context context;

    public CustomEqualizerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setupViews() {
        recyclerView = findViewById(R.id.equalizer_custom_recycler);
        adapter = new EqualizerCustomAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setListener(new AdapterItemListener(this));
        findViewById(R.id.equalizer_custom_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.equalizer_custom_ok).setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_equalizer_custom;
    }

    /**
     * show() runs before adapter is touched, and adapter is only assigned in setupViews, so
     * setupViews must have run by then. Resetting selectedIndex to currentIndex means OK without a
     * tap reports the current preset.
     */
    public void showPresets(ArrayList<EqualizerPreset> presets, int currentIndex) {
        show();
        this.selectedIndex = currentIndex;
        adapter.setItems(presets, currentIndex);
    }

    public void setSelectionListener(OnPresetSelectedListener listener) {
        this.selectionListener = listener;
    }

    public static int getSelectedIndex(CustomEqualizerDialog customEqualizerDialog) {
        return customEqualizerDialog.selectedIndex;
    }

    public static int setSelectedIndex(CustomEqualizerDialog customEqualizerDialog, int index) {
        customEqualizerDialog.selectedIndex = index;
        return index;
    }

    public static CustomEqualizerDialog.OnPresetSelectedListener getSelectionListener(CustomEqualizerDialog customEqualizerDialog) {
        return customEqualizerDialog.selectionListener;
    }

    public interface OnPresetSelectedListener {
        void onPresetSelected(int index);
    }
}
