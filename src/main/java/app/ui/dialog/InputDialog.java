/*
 * Shows one text field with positive and negative buttons. The button listeners read the field
 * through getInputField and report to the dialog's callback before dismissing.
 */
package app.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.EditText;

import com.dornelor.bass.booster.equalizer.musicplayer.R;

public final class InputDialog extends BaseDialog {
    public EditText inputField;

    public InputDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setupViews() {
        inputField = findViewById(R.id.edittext);
        findViewById(R.id.negative).setOnClickListener(new NegativeClickListener(this));
        findViewById(R.id.positive).setOnClickListener(new PositiveClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.input_dialog;
    }

    /**
     * Static so the separate positive listener class can read the text field.
     */
    public static EditText getInputField(InputDialog inputDialog) {
        return inputDialog.inputField;
    }
}
