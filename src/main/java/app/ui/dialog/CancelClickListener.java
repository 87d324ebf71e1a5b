/*
 * Closes its dialog when the cancel button is clicked, without telling the preset selection
 * listener anything.
 */
package app.ui.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final CustomEqualizerDialog dialog;

    public CancelClickListener(CustomEqualizerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
