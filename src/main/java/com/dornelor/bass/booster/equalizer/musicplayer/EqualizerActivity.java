/*
 * Runs the equalizer screen: five vertical band sliders, two knob-and-arc pairs for bass boost and
 * virtualizer, a preset name and an on/off switch. onCreate finds the views and then calls
 * restoreEnabledState, which passes the switch state to applyEnabledState. On enable, that method
 * loads EqualizerSettings through initEqualizer and fills every control from it. On disable, it
 * puts a single NORMAL preset in the spinner. Band data lives in Band objects held by
 * presetManager; if loading the stored settings fails, the levels are read from the device
 * Equalizer instead. onDestroy saves the settings and releases view resources.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.graphics.Color;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.listeners.BassSeekListener;
import app.ui.listeners.EqualizerProgressListener;
import app.ui.listeners.EqualizerSaveClickListener;
import app.ui.listeners.EqualizerSeekListener;
import app.ui.listeners.EqualizerToggleListener;
import app.ui.listeners.PresetSpinnerAdapter;
import app.ui.listeners.SeekArcBassListener;
import app.ui.listeners.SeekArcVolumeListener;
import app.util.PreferenceUtils;
import app.media.equalizer.BassBoostController;
import app.media.equalizer.Band;
import app.media.equalizer.EqualizerController;
import app.media.equalizer.EqualizerPreset;
import app.media.equalizer.EqualizerSettings;
import app.util.equalizer.VirtualizerController;

import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.view.SeekArc;
import com.dornelor.bass.booster.equalizer.musicplayer.view.croller.CrollerView;
import com.dornelor.bass.booster.equalizer.musicplayer.view.vertical.VerticalSeekbar;

import java.util.ArrayList;

public class EqualizerActivity extends BaseActivity {

    public ImageView switchView;
    public Spinner presetSpinner;
    public TextView presetNameView;
    public CrollerView bassCroller, virtualizerCroller;
    public SeekArc bassSeekArc, virtualizerSeekArc;
    public TextView bassProgressText;
    public TextView virtualizerProgressText;
    /**
     * sliderIds and tagIds hold the layout ids for the five bands. initViews fills eqSliders and
     * tagViews at the same indexes, so band i uses slider i and tag i.
     */
    public int[] sliderIds = new int[]{
            R.id.vseek_1,
            R.id.vseek_2,
            R.id.vseek_3,
            R.id.vseek_4,
            R.id.vseek_5
    };
    public VerticalSeekbar[] eqSliders = new VerticalSeekbar[5];
    public int[] tagIds = new int[]{
            R.id.tag_1,
            R.id.tag_2,
            R.id.tag_3,
            R.id.tag_4,
            R.id.tag_5
    };
    public TextView[] tagViews = new TextView[5];

    /**
     * Null until initEqualizer runs; once created, it is reused for the life of the activity.
     */
    public EqualizerSettings presetManager = null;

    public static ImageView getSwitchView(EqualizerActivity activity) {
        return activity.switchView;
    }

    public static void setSwitchState(EqualizerActivity activity, boolean enabled) {
        activity.applyEnabledState(enabled);
    }

    public static TextView getVolumeText(EqualizerActivity activity) {
        // Returns the bass boost progress text, which loadPresetUi fills from getBassBoost.
        return activity.bassProgressText;
    }

    public static TextView getBassText(EqualizerActivity activity) {
        // Returns the virtualizer progress text, which loadPresetUi fills from getVirtual.
        return activity.virtualizerProgressText;
    }

    public static EqualizerSettings getEqualizerState(EqualizerActivity activity) {
        // Returns the same object as getPresetManager.
        return activity.presetManager;
    }

    public static EqualizerSettings getPresetManager(EqualizerActivity activity) {
        return activity.presetManager;
    }

    public static boolean isSwitchEnabled(EqualizerActivity activity) {
        return activity.enabled;
    }

    public static void setEnabled(EqualizerActivity activity, boolean enabled) {
        activity.enabled = enabled;
    }

    public static void refreshBandLevels(EqualizerActivity activity) {
        activity.applyEqualizerLevels();
    }

    public static TextView getPresetNameView(EqualizerActivity activity) {
        return activity.presetNameView;
    }
    /**
     * showNormalPreset sets this field to true and applyEnabledState sets it to false when turning
     * the effects on. Outside code reads and writes it through isSwitchEnabled and setEnabled.
     */
    public boolean enabled = false;

    public float[] defaultRatios1 = new float[]{0.318f, 0.815f, 0.259f, 0.395f, 0.847f};
    public float[] defaultRatios2 = new float[]{0.790f, 0.425f, 0.832f, 0.489f, 0.500f};
    public float[] defaultRatios3 = new float[]{0.487f, 0.608f, 0.862f, 0.569f, 0.359f};
    public float[] defaultRatios4 = new float[]{0.432f, 0.261f, 0.675f, 0.629f, 0.345f};
    public float[] defaultRatios5 = new float[]{0.521f, 0.603f, 0.700f, 0.558f, 0.400f};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer);
        initViews();
        // Must follow initViews, because applyEnabledState touches the switch, sliders, knobs and
        // arcs.
        restoreEnabledState();
        bindListeners();
    }

    public final void initEqualizer() {
        // Settings are created and loaded only once. Later calls reuse them and only refresh the
        // controls.
        if(presetManager == null) {
            presetManager = new EqualizerSettings();
            try {
                presetManager.load(this);
            } catch (Exception e) {
                // If load throws, the bands are rebuilt from the device Equalizer; applyBand adds
                // each one to presetManager, which exists by this point.
                applyEqualizerLevels();
                e.printStackTrace();
            }
        }
        // Fills the knobs and arcs first, then the five sliders from the stored bands, then
        // applies the saved preset index.
        loadPresetUi();
        setBandsFromPresets();
        applyPresetLevel();
    }

    @Override
    public void onDestroy() {
        try {
            // presetManager is null if initEqualizer never ran; the catch covers that case.
            presetManager.save(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            if(bassCroller != null) {
                bassCroller.recycleBitmaps();
            }
            if(virtualizerCroller != null) {
                virtualizerCroller.recycleBitmaps();
            }
            // A null slider throws here, and the catch below then skips the spinner reset.
            for(int i = 0; i < eqSliders.length; ++i) {
                eqSliders[i].release();
            }
            if(presetSpinner != null) {
                presetSpinner.setAdapter(null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public final void bindListeners() {
        switchView.setOnClickListener(new EqualizerToggleListener(EqualizerActivity.this));
        findViewById(R.id.spinnerAction).setOnClickListener(new EqualizerSaveClickListener(EqualizerActivity.this));
    }

    public final void selectPreset(int position) throws Exception {
    }

    public final void applyPresetLevel() {
        // If selecting the saved preset index throws, index 0 is tried instead; a failure there is
        // only logged.
        try {
            selectPreset(presetManager.getPreset());
        } catch (Exception e) {
            try {
                selectPreset(0);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    public final void restoreEnabledState() {
        // Defaults to true, and a stored false is overwritten with true, so the effects always
        // start on when the screen opens.
        boolean enabled = PreferenceUtils.getBoolean(this, "_key_equalizer_", true);
        if(!enabled) {
            PreferenceUtils.put(this, "_key_equalizer_", true);
            enabled = true;
        }
        applyEnabledState(enabled);
    }

    public void initViews() {
        switchView = findViewById(R.id.switchState);
        presetSpinner = findViewById(R.id.spinner);
        presetNameView = findViewById(R.id.spinner_nomarl);
        bassCroller = findViewById(R.id.croller);
        virtualizerCroller = findViewById(R.id.croller1);
        bassSeekArc = findViewById(R.id.booster_seekArc);
        virtualizerSeekArc = findViewById(R.id.virtualizer_seekArc);
        // Both arcs take progress values from 0 to 100.
        bassSeekArc.setMax(100);
        virtualizerSeekArc.setMax(100);
        bassProgressText = findViewById(R.id.progressBassBoot);
        virtualizerProgressText = findViewById(R.id.progressVirtualizer);
        for(int i = 0; i < sliderIds.length; ++i) {
            eqSliders[i] = findViewById(sliderIds[i]);
        }
        for(int i = 0; i < tagIds.length; ++i) {
            tagViews[i] = findViewById(tagIds[i]);
        }
    }

    public final void loadPresetUi() {

        // Each of the bass boost and virtualizer values drives a text, a knob and an arc, so all
        // three show the same number on load.
        bassProgressText.setText(String.valueOf(presetManager.getBassBoost()));
        virtualizerProgressText.setText(String.valueOf(presetManager.getVirtual()));

        bassCroller.setProgress(presetManager.getBassBoost());
        virtualizerCroller.setProgress(presetManager.getVirtual());
        bassCroller.setListener(new EqualizerSeekListener(EqualizerActivity.this));
        virtualizerCroller.setListener(new BassSeekListener(EqualizerActivity.this));

        bassSeekArc.setProgress(presetManager.getBassBoost());
        virtualizerSeekArc.setProgress(presetManager.getVirtual());
        bassSeekArc.setOnSeekArcChangeListener(new SeekArcVolumeListener(EqualizerActivity.this));
        virtualizerSeekArc.setOnSeekArcChangeListener(new SeekArcBassListener(EqualizerActivity.this));

        // An unset or empty scene name is shown as NORMAL.
        String scene = presetManager.getScene();
        if(scene == null || scene.length() == 0) {
            scene = "NORMAL";
        }
        presetNameView.setText(scene);
    }

    public final void applyEnabledState(boolean enabled) {
        switchView.setSelected(enabled);
        for(int i = 0; i < eqSliders.length; ++i) {
            eqSliders[i].setActive(enabled);
        }
        bassCroller.setIsSelectedStatus(enabled);
        virtualizerCroller.setIsSelectedStatus(enabled);
        EqualizerController.getInstance().setEnabled(enabled);
        BassBoostController.getInstance().setEnabled(enabled);
        VirtualizerController.getInstance().setEnabled(enabled);

        if(enabled) {
            // Clears the mark that showNormalPreset left when the switch went off, so a preset
            // picked now is applied.
            this.enabled = false;
            initEqualizer();
            bassSeekArc.setProgressColor(getResources().getColor(R.color.A1));
            virtualizerSeekArc.setProgressColor(getResources().getColor(R.color.A1));
            bassProgressText.setTextColor(getResources().getColor(R.color.A1));
            virtualizerProgressText.setTextColor(getResources().getColor(R.color.A1));
        } else {
            showNormalPreset();
            bassSeekArc.setProgressColor(Color.parseColor("#535353"));
            virtualizerSeekArc.setProgressColor(Color.parseColor("#535353"));
            bassProgressText.setTextColor(Color.parseColor("#535353"));
            virtualizerProgressText.setTextColor(Color.parseColor("#535353"));
        }
        bassSeekArc.setSelected(!enabled);
        bassSeekArc.setEnabled(enabled);
        virtualizerSeekArc.setSelected(!enabled);
        virtualizerSeekArc.setEnabled(enabled);
    }

    public final void showNormalPreset() {
        // Builds a one-item list holding a preset with id 0 and the name NORMAL, and passes that
        // list to the adapter twice.
        ArrayList<EqualizerPreset> list = new ArrayList<>();
        EqualizerPreset preset = new EqualizerPreset();
        preset.id = 0;
        preset.name = "NORMAL";
        list.add(preset);
        PresetSpinnerAdapter customAdapter = new PresetSpinnerAdapter(this, EqualizerActivity.this, R.layout.spinner_item, list, list);
        presetSpinner.setAdapter(customAdapter);
        // The field is set before setSelection, so it is already true when the selection is made.
        enabled = true;
        presetSpinner.setSelection(0, false);
    }

    public final void applyEqualizerLevels() {
        Equalizer equalizer = EqualizerController.getInstance().getEqualizer();
        // Without an Equalizer instance, no levels are read and the controls keep their current
        // values.
        if(equalizer == null) return;
        // Android reports band levels in millibels, so min and max are millibel bounds, for
        // example -1500 and 1500.
        short minEqualizer = equalizer.getBandLevelRange()[0];  //eq level range
        short maxEqualizer = equalizer.getBandLevelRange()[1];
        short numberOfFreqBands = equalizer.getNumberOfBands();  //band number

        // tagViews and eqSliders hold five entries, so a device with more bands shows its first
        // five.
        for (short i = 0; i < numberOfFreqBands && i < eqSliders.length; i++) {
            // getCenterFreq returns milliHertz, so dividing by 1000 gives Hz. For example, 60000
            // becomes 60, which formatFrequency shows as 60.0Hz.
            int centerFreq = equalizer.getCenterFreq(i) / 1000;
            String tag = formatFrequency(centerFreq);
            applyBand(i, minEqualizer, maxEqualizer, equalizer.getBandLevel(i), tag, tagViews[i], eqSliders[i]);
        }
    }

    public final void setBandsFromPresets() {
        // The fixed count of five matches the slider arrays. bindBand skips any band that
        // presetManager returns as null, leaving that slider unchanged.
        for(int i = 0; i < 5; ++i) {
            bindBand(presetManager.getBand(i), i, tagViews[i], eqSliders[i]);
        }
    }

    public final void applyBand(int index, short lowerEqualizer, short upperEqualizer, int curProgress, String tag, TextView textView, VerticalSeekbar verticalSeekbar) {
        Band band = new Band();
        band.setMinEqualizer(lowerEqualizer);
        band.setMaxEqualizer(upperEqualizer);
        // The slider runs from 0 to the width of the range; for example, -1500..1500 gives a max
        // of 3000.
        band.setMax(upperEqualizer - lowerEqualizer);
        // Converts the level into slider units. Non-negative levels subtract the lower bound and
        // negative ones add the upper bound. With a range of -1500..1500, a level of 300 gives 300
        // + 1500 = 1800, and a level of -600 gives -600 + 1500 = 900.
        band.setProgress(curProgress>=0? curProgress - lowerEqualizer: curProgress + upperEqualizer);
        band.setTag(tag);
        bindBand(band, index, textView, verticalSeekbar);
        // The Band is stored only when settings exist, so calls made before initEqualizer only
        // update the views.
        if(presetManager != null) {
            presetManager.addBand(band);
        }
    }

    public final void bindBand(Band bandData, int index, TextView eqTagView, VerticalSeekbar mSeekbarEq) {
        if(bandData == null) return;
        eqTagView.setText(bandData.getTag());
        // Sets the slider's max before its progress. The new listener, tied to this Band and
        // index, replaces the slider's previous one.
        mSeekbarEq.setMax(bandData.getMax());
        mSeekbarEq.setProgress(bandData.getProgress());
        mSeekbarEq.setListener(new EqualizerProgressListener(EqualizerActivity.this, bandData, index));
    }

    public final String formatFrequency(float frequency) {
        String unit = "Hz";
        // Values of 1000 and above are shown in kilohertz, so 14000 becomes 14.0KHz. Smaller
        // values keep Hz, so 910 becomes 910.0Hz.
        if (frequency >= 1000) {
            frequency /= 1000;
            unit = "KHz";
        }
        return String.valueOf(frequency) + unit;
    }
}
