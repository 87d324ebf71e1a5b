/*
 * Dialog for choosing the playback fade duration from seven options: none, or one to six seconds.
 * setupViews wires each option view to a FadeOptionClickListener and highlights the option that
 * matches the stored duration. Option clicks only move selectedOption. The OK listener calls
 * applyFade, which writes the duration in milliseconds to preferences and to the player
 * controller, and then calls callback3. The static accessors give those listener classes access to
 * the dialog's state.
 */
package app.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.util.PreferenceUtils;

import com.dornelor.bass.booster.equalizer.musicplayer.R;

import app.player.BridgeController;

public class CrossFadeDialog extends BaseDialog {

    public Context context;
    /**
     * Index i in this array is option i; setupViews and applyFade both map index i to i seconds.
     */
    public int[] optionIds = new int[]{
            R.id.fadeNotOpen,
            R.id.fadeTimer_1,
            R.id.fadeTimer_2,
            R.id.fadeTimer_3,
            R.id.fadeTimer_4,
            R.id.fadeTimer_5,
            R.id.fadeTimer_6,
    };

    /**
     * Filled by setupViews; highlightOption touches every entry, so it must not run earlier.
     */
    public View[] optionViews = new View[optionIds.length];

    /**
     * Index of the highlighted option; applyFade reads it when OK is pressed.
     */
    public int selectedOption = 0;

    public EditText editText;

    public TextWatcher textWatcher = new FadeTextWatcher(this);

    /**
     * Kept apart from the inherited callback, so dismiss does not clear it.
     */
    public CrossFadeCallback callback3;

    public CrossFadeDialog(@NonNull Context context) {
        super(context);
        // Kept for the preference reads and writes in setupViews and applyFade.
        this.context = context;
    }

    // Accessors used by the option and button listeners.
    public static void selectOption(CrossFadeDialog dialog, int option) {
        dialog.highlightOption(option);
    }

    public static void applyFadeOf(CrossFadeDialog dialog) {
        dialog.applyFade();
    }

    public static CrossFadeCallback getCallbackOf(CrossFadeDialog dialog) {
        return dialog.callback3;
    }

    public static EditText getEditTextOf(CrossFadeDialog dialog) {
        return dialog.editText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cross_fade;
    }

    @Override
    public void setupViews() {
        for (int i = 0; i < optionIds.length; i++) {
            optionViews[i] = findViewById(optionIds[i]);
            optionViews[i].setOnClickListener(new FadeOptionClickListener(this, i));

        }
        highlightOption(0);
        // The fade duration is stored in milliseconds, the options are in seconds.
        int time = PreferenceUtils.getInt(context, "_key_music_fade_duration_", 0) / 1000;
        // Example: a stored 2500 ms divides down to 2 and selects option 2; 7000 ms or more
        // selects option 6.
        if (time == 0) {
            highlightOption(0);
        } else if (time == 1) {
            highlightOption(1);
        } else if (time == 2) {
            highlightOption(2);
        } else if (time == 3) {
            highlightOption(3);
        } else if (time == 4) {
            highlightOption(4);
        } else if (time == 5) {
            highlightOption(5);
        } else {
            highlightOption(6);
        }

        findViewById(R.id.crossFade_cancel).setOnClickListener(new CrossFadeCancelClickListener(this));
        findViewById(R.id.crossFade_ok).setOnClickListener(new CrossFadeOkClickListener(this));
    }


    public final void applyFade() {
        // Each case stores and sends option × 1000 ms; for option 4 that is 4000, which setupViews
        // later reads back as option 4.
        switch (selectedOption) {
            case 0:
                PreferenceUtils.put(context, "_key_music_fade_duration_", 0);
                BridgeController.getInstance().setFadeDuration(0);
                break;

            case 1:
                PreferenceUtils.put(context, "_key_music_fade_duration_", 1000);
                BridgeController.getInstance().setFadeDuration(1000);
                break;
            case 2:
                PreferenceUtils.put(context, "_key_music_fade_duration_", 2000);
                BridgeController.getInstance().setFadeDuration(2000);
                break;
            case 3:
                PreferenceUtils.put(context, "_key_music_fade_duration_", 3000);
                BridgeController.getInstance().setFadeDuration(3000);
                break;
            case 4:
                PreferenceUtils.put(context, "_key_music_fade_duration_", 4000);
                BridgeController.getInstance().setFadeDuration(4000);
                break;
            case 5:
                PreferenceUtils.put(context, "_key_music_fade_duration_", 5000);
                BridgeController.getInstance().setFadeDuration(5000);
                break;
            case 6:
                PreferenceUtils.put(context, "_key_music_fade_duration_", 6000);
                BridgeController.getInstance().setFadeDuration(6000);
                break;
            // Reached only for an index outside 0 to 6, in which case neither the preference nor
            // the player changes.
            default:
                break;
        }
    }

    /**
     * Makes option the only selected view and records it; an index outside the array leaves every
     * view deselected but is still stored.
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

    public interface CrossFadeCallback {
        void onConfirmed();
    }

    /**
     * Stores the listener in callback3, not in the inherited callback.
     */
    public void setCrossFadeCallback(CrossFadeCallback callback) {
        this.callback3 = callback;
    }
}
