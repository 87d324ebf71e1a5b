/*
 * Forwards each preset position the equalizer list adapter reports as selected into its dialog's
 * stored selection, which the OK button later passes on.
 */
package app.ui.dialog;

import app.equalizer.songlist.adapter.EqualizerCustomAdapter;

public class AdapterItemListener implements EqualizerCustomAdapter.CustomSelectionListener {
    public final CustomEqualizerDialog dialog;

    public AdapterItemListener(CustomEqualizerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position) {
        CustomEqualizerDialog.setSelectedIndex(dialog, position);
    }
}
