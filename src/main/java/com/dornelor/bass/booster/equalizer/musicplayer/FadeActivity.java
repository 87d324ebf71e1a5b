/*
 * Lets the user pick a fade duration from seven selectable rows, where row 0 means off and rows 1
 * to 6 mean that many seconds. On create, each row gets a click listener, and the stored duration
 * in milliseconds is read back and mapped to a row. applySelection keeps selectedIndex and the
 * rows' selected state in step. Leaving through onConfirm or the back button calls
 * saveFadeDuration, which writes selectedIndex × 1000 ms both to preferences and to the
 * BridgeController. A FadeTextWatcher is attached to the duration input only between onStart and
 * onStop.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.ui.listeners.FadeDurationClickListener;
import app.ui.listeners.FadeTextWatcher;
import app.player.BridgeController;
import app.util.PreferenceUtils;

import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseActivity;

/**
 * 淡入淡出设置界面
 */

public class FadeActivity extends BaseActivity {

    public TextWatcher textWatcher = new FadeTextWatcher(this);

    public EditText durationInput;

    /**
     * Order matters: the position of each id is the index given to FadeDurationClickListener and
     * applySelection, and saveFadeDuration turns that index into index × 1000 ms.
     */
    public int[] layoutIds = new int[]{ R.id.layoutNotOpen,
                                        R.id.layoutTimer_1,
                                        R.id.layoutTimer_2,
                                        R.id.layoutTimer_3,
                                        R.id.layoutTimer_4,
                                        R.id.layoutTimer_5,
                                        R.id.layoutTimer_6 };
    /**
     * Filled in initViews, with the same length and order as layoutIds.
     */
    public View[] layoutViews = new View[layoutIds.length];

    /**
     * Index into layoutIds of the current choice; it changes only through applySelection.
     */
    public int selectedIndex = 0;

    /**
     * Static forwarders that take the activity as an argument and add no logic of their own.
     */
    public static void selectOption(FadeActivity activity, int index) {
        activity.applySelection(index);
    }

    public static EditText getDurationInput(FadeActivity activity) {
        return activity.durationInput;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fade);
        initViews();
    }

    @Override
    public void onDestroy() {
        textWatcher = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the removal in onStop, so the watcher is attached only while the activity is
        // started.
        durationInput.addTextChangedListener(textWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        if(durationInput != null){
            durationInput.removeTextChangedListener(textWatcher);
        }
    }

    public void initViews() {
        durationInput = findViewById(R.id.editText);
        for(int i = 0 ; i < layoutIds.length; i++){
            layoutViews[i] = findViewById(layoutIds[i]);
            layoutViews[i].setOnClickListener(new FadeDurationClickListener(this, i));
        }
        applySelection(0);

        // 已保存的淡入淡出时长（秒）
        int duration = PreferenceUtils.getInt(FadeActivity.this, "_key_music_fade_duration_", 0) / 1000;
        // 未设定
        if(duration == 0){
            // The stored value is in milliseconds and integer division truncates, so 2500 ms gives
            // 2 and lands on row 2, while anything from -999 to 999 ms gives 0 and lands here.
            applySelection(0);
        }
        else if(duration == 1){
            applySelection(1);
        }
        else if(duration == 2){
            applySelection(2);
        }
        else if(duration == 3){
            applySelection(3);
        }else if(duration == 4){
            applySelection(4);
        }
        else if(duration == 5){
            applySelection(5);
        }
        else{
            // Catches every other quotient, so 6000 ms or more, and -1000 ms or less, both select
            // the last row.
            applySelection(6);
        }
    }

    /**
     * Marks only the row at index as selected and clears the rest; an index outside 0..6 clears
     * every row but is still stored, and saveFadeDuration then skips it through its default
     * branch.
     */
    public final void applySelection(int index){
        selectedIndex = index;
        for(int i = 0; i < layoutViews.length; i++){
            if(index == i){
                layoutViews[i].setSelected(true);
            }else{
                layoutViews[i].setSelected(false);
            }
        }
    }

    /**
     * Persists the choice, then closes the screen; the back button path also saves, so both exits
     * keep the selection.
     */
    public void onConfirm(View view){
        saveFadeDuration();
        finish();
    }

    @Override
    public void onButtonBack(View view) {
        // Saved before the base back handling runs, so leaving by back also keeps the choice.
        saveFadeDuration();
        super.onButtonBack(view);
    }

    public final void saveFadeDuration(){
        // Each case writes the same millisecond value to the preference key read in initViews and
        // to the player, keeping the two in step; for example, selectedIndex 3 stores and applies
        // 3000.
        switch (selectedIndex){
            case 0://未设定
                PreferenceUtils.put(FadeActivity.this, "_key_music_fade_duration_", 0);
                BridgeController.getInstance().setFadeDuration(0);
                break;
            case 1:
                PreferenceUtils.put(FadeActivity.this, "_key_music_fade_duration_", 1000);
                BridgeController.getInstance().setFadeDuration(1000);
                break;
            case 2:
                PreferenceUtils.put(FadeActivity.this, "_key_music_fade_duration_", 2000);
                BridgeController.getInstance().setFadeDuration(2000);
                break;
            case 3:
                PreferenceUtils.put(FadeActivity.this, "_key_music_fade_duration_", 3000);
                BridgeController.getInstance().setFadeDuration(3000);
                break;
            case 4:
                PreferenceUtils.put(FadeActivity.this, "_key_music_fade_duration_", 4000);
                BridgeController.getInstance().setFadeDuration(4000);
                break;
            case 5:
                PreferenceUtils.put(FadeActivity.this, "_key_music_fade_duration_", 5000);
                BridgeController.getInstance().setFadeDuration(5000);
                break;
            case 6:
                PreferenceUtils.put(FadeActivity.this, "_key_music_fade_duration_", 6000);
                BridgeController.getInstance().setFadeDuration(6000);
                break;
            default:
                break;
        }
    }
}
