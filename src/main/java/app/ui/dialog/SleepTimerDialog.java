/*
 * Dialog for the sleep timer: off, 10, 20, 30 or 60 minutes, or a custom minute count typed into a
 * text field. setupViews wires the option views and buttons, then highlights the option matching
 * the timer's current duration and writes any other duration into the field. Option listeners move
 * selectedOption, and applyTimer acts on it against the shared timer. The text watcher is attached
 * in onStart and removed in onStop.
 */
package app.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.util.SleepTimer;

import com.dornelor.bass.booster.equalizer.musicplayer.R;

public class SleepTimerDialog extends BaseDialog {
    /**
     * Index i here is option i; the last entry is the custom option, whose minutes come from
     * editText.
     */
    public int[] optionIds = new int[]{
            R.id.imageNotOpen,
            R.id.imageTimer_10,
            R.id.imageTimer_20,
            R.id.imageTimer_30,
            R.id.imageTimer_60,
            R.id.image_tagCustom
    };

    public View[] optionViews = new View[optionIds.length];

    /**
     * Index of the highlighted option; applyTimer switches on it.
     */
    public int selectedOption = 0;

    public EditText editText;

    public TextWatcher textWatcher = new InputLimitWatcher(this);

    /**
     * Kept apart from the inherited callback, so dismiss does not clear it.
     */
    public SleepTimerCallback callback2;

    public SleepTimerDialog(@NonNull Context context) {
        super(context);
    }

    // Accessors used by the option and button listeners.
    public static void selectOption(SleepTimerDialog dialog, int option) {
        dialog.highlightOption(option);
    }

    public static void applyTimerOf(SleepTimerDialog dialog) {
        dialog.applyTimer();
    }

    public static SleepTimerCallback getCallbackOf(SleepTimerDialog dialog) {
        return dialog.callback2;
    }

    public static EditText getEditTextOf(SleepTimerDialog dialog) {
        return dialog.editText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sleep_timer;
    }

    @Override
    public void onStart() {
        super.onStart();
        // editText is assigned in setupViews, which runs from onCreate, so it is set before the
        // dialog starts.
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check keeps onStop from failing if editText was never assigned.
        if (editText != null) {
            editText.removeTextChangedListener(textWatcher);
        }
    }

    @Override
    public void setupViews() {
        // Looked up before the option loop because the custom branch below writes to it.
        editText = findViewById(R.id.sleepTimer_editText);
        for (int i = 0; i < optionIds.length; i++) {
            optionViews[i] = findViewById(optionIds[i]);
            optionViews[i].setOnClickListener(new InputFocusListener(this, i));

        }
        editText.setOnClickListener(new InputMaxListener(this));
        highlightOption(0);
        // The timer duration is in milliseconds, the options are in minutes.
        int time = (int) (SleepTimer.getInstance().getDuration() / 60 / 1000);
        if (time == 0) {
            highlightOption(0);
        } else if (time == 10) {
            highlightOption(1);
        } else if (time == 20) {
            highlightOption(2);
        } else if (time == 30) {
            highlightOption(3);
        } else if (time == 60) {
            highlightOption(4);
        } else {
            editText.setText("" + time);
            highlightOption(5);
        }

        findViewById(R.id.sleepTimer_cancel).setOnClickListener(new InputResetListener(this));
        findViewById(R.id.sleepTimer_ok).setOnClickListener(new InputConfirmListener(this));
    }

    public final void applyTimer() {
        // Each case that sets a duration stops the timer first, then sets the duration, then
        // starts it.
        switch (selectedOption) {
            case 0:
                SleepTimer.getInstance().stop();
                break;

            case 1:
                SleepTimer.getInstance().stop();
                SleepTimer.getInstance().setDuration(10 * 60 * 1000);
                SleepTimer.getInstance().start();
                break;
            case 2:
                SleepTimer.getInstance().stop();
                SleepTimer.getInstance().setDuration(20 * 60 * 1000);
                SleepTimer.getInstance().start();
                break;
            case 3:
                SleepTimer.getInstance().stop();
                SleepTimer.getInstance().setDuration(30 * 60 * 1000);
                SleepTimer.getInstance().start();
                break;
            case 4:
                SleepTimer.getInstance().stop();
                SleepTimer.getInstance().setDuration(60 * 60 * 1000);
                SleepTimer.getInstance().start();
                break;
            case 5:
                try {
                    // Example: "15" restarts the timer at 900,000 ms and "0" only stops it. Empty
                    // or non-numeric text throws NumberFormatException and leaves the timer alone.
                    // min * 60 * 1000 is int arithmetic, so more than 35,791 minutes overflows.
                    int min = Integer.valueOf(editText.getText().toString());
                    if (min == 0) {
                        SleepTimer.getInstance().stop();
                    } else {
                        SleepTimer.getInstance().stop();
                        SleepTimer.getInstance().setDuration(min * 60 * 1000);
                        SleepTimer.getInstance().start();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Makes option the only selected view and records it for applyTimer.
     */
    public final void highlightOption(int option) {
        selectedOption = option;
        for (int i = 0; i < optionViews.length; i++) {
            if (option == i) {
                optionViews[i].setSelected(true);
            } else {
                optionViews[i].setSelected(false);
            }
        }
    }

    public interface SleepTimerCallback {
        void onConfirmed();
    }

    public void setSleepTimerCallback(SleepTimerCallback callback) {
        this.callback2 = callback;
    }
}
