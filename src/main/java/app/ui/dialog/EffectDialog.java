/*
 * Bottom sheet with an on/off switch that picks effect 0 to 6, where ids 1 to 6 each highlight one
 * of six items. setupViews reads the switch from preferences and wires the click listeners.
 * initController then loads the stored EqualizerStore, and the views are drawn for its preset.
 * Listener classes change state through the static accessors: setEnabled and refreshEffect touch
 * only the flag and the views, while applyEffect runs setEffect, which sets one number on both the
 * equalizer store and the reverb controller and saves the store. If loading fails, the device
 * equalizer's bands are read into the store instead.
 */
package app.ui.dialog;

import android.content.Context;
import android.media.audiofx.Equalizer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornelor.bass.booster.equalizer.musicplayer.R;

import app.media.equalizer.Band;
import app.media.equalizer.EqualizerController;
import app.media.equalizer.EqualizerStore;
import app.media.equalizer.ReverbController;
import app.util.PreferenceUtils;

public class EffectDialog extends BaseBottomSheetDialog {
    public TextView titleView;
    public ImageView switchImage;
    public LinearLayout reverseLayout;
    public LinearLayout pureLayout;
    public LinearLayout megaLayout;
    public LinearLayout rotateLayout;
    public LinearLayout toneLayout;
    public LinearLayout toneLowLayout;
    /**
     * Effect number taken from the store in initController, or the number setEffect last applied
     * without an exception. ToneLowClickListener compares it with 6 to decide whether a click
     * switches off. It stays 0 when load or getPreset throws.
     */
    public int currentEffect;
    public ImageView reverseImage;
    public ImageView pureImage;
    public ImageView megaImage;
    public ImageView rotateImage;
    public TextView reverseText;
    public TextView pureText;
    public TextView megaText;
    public TextView rotateText;
    public ImageView toneImage;
    public ImageView toneLowImage;
    public TextView toneText;
    public TextView toneLowText;

    /**
     * Null until initController creates it, and setEffect and the getPreset call at the end of
     * setupViews dereference it.
     */
    public EqualizerStore equalizerController = null;
    public Context context;

    public EffectDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Does nothing once equalizerController is set, so later calls reuse the store already loaded.
     * currentEffect is zeroed before load, so a failure leaves it at 0.
     */
    public final void initController() {
        if (equalizerController == null) {
            equalizerController = new EqualizerStore();
            currentEffect = 0;
            try {
                equalizerController.load(getContext());
                currentEffect = equalizerController.getPreset();
            } catch (Exception e) {
                // When load or getPreset throws, the device equalizer's current bands are added to
                // the new store through addBand instead.
                applyBandLevels();
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the device equalizer's level range, then reads the center frequency and current level
     * of every band index from 0 to one below the band count, adding one Band per index to the
     * store. With no equalizer it adds nothing.
     */
    public final void applyBandLevels() {
        Equalizer eq = EqualizerController.getInstance().getEqualizer();
        if (eq == null) return;

        // Both bounds come from getBandLevelRange in millibels: the lowest and the highest level a
        // band accepts.
        final short min = eq.getBandLevelRange()[0];
        final short max = eq.getBandLevelRange()[1];
        final short bands = eq.getNumberOfBands();

        // A short counter matches the short band index that the Equalizer getters take.
        short i = 0;
        while (i < bands) {
            final int center = eq.getCenterFreq(i);
            // getCenterFreq returns milliHertz, so dividing by 1000 gives whole hertz, truncated.
            // 230000 becomes 230 and 14000000 becomes 14000, which formatFrequency turns into
            // 230.0Hz and 14.0KHz.
            final int kHz = (center / 1000);
            int level = eq.getBandLevel(i);
            addBand(i, min, max, level, formatFrequency(kHz));
            i++;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void setupViews() {
        switchImage = findViewById(R.id.eff_dialog_swicth);
        reverseLayout = findViewById(R.id.lay_reverse);
        pureLayout = findViewById(R.id.lay_pure);
        megaLayout = findViewById(R.id.lay_mega);
        rotateLayout = findViewById(R.id.lay_rotate);
        toneLayout = findViewById(R.id.lay_tone);
        toneLowLayout = findViewById(R.id.lay_tonelow);
        reverseImage = findViewById(R.id.imgreverse);
        pureImage = findViewById(R.id.imgpure);
        megaImage = findViewById(R.id.imgmega);
        rotateImage = findViewById(R.id.imgrotate);
        toneImage = findViewById(R.id.imgtone);
        toneLowImage = findViewById(R.id.imgtonelow);
        reverseText = findViewById(R.id.text_reverse);
        pureText = findViewById(R.id.text_pure);
        megaText = findViewById(R.id.text_mega);
        rotateText = findViewById(R.id.text_rotate);
        toneText = findViewById(R.id.text_tone);
        toneLowText = findViewById(R.id.text_tonelow);
        // Defaults to false when never stored. It must be read before the first updateEffectViews
        // call, which draws from it.
        enabled = PreferenceUtils.getBoolean(getContext(), "KEY_EQUALIZER_Switch_DIALOG", false);
        switchImage.setSelected(enabled);
        titleView = findViewById(R.id.title_eff);
        // Each item and the switch get their own listener object holding this dialog.
        reverseLayout.setOnClickListener(new EqualizerMode1ClickListener(this));
        switchImage.setOnClickListener(new EqualizerSwitchClickListener(this));
        pureLayout.setOnClickListener(new EqualizerMode2ClickListener(this));
        megaLayout.setOnClickListener(new EqualizerMode3ClickListener(this));
        rotateLayout.setOnClickListener(new EqualizerMode4ClickListener(this));
        toneLayout.setOnClickListener(new EqualizerMode5ClickListener(this));
        toneLowLayout.setOnClickListener(new ToneLowClickListener(this));

        // Must come after every findViewById call and before getPreset. updateEffectViews touches
        // every view, and the store is null until initController creates it.
        initController();
        updateEffectViews(equalizerController.getPreset());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_eff_list;
    }

    /**
     * Switch state. When false, updateEffectViews draws nothing as selected, whatever id it gets.
     * setupViews sets it from preferences, and listeners change it through setEnabled.
     */
    public boolean enabled = false;

    /**
     * Only stores the flag and returns it, without redrawing or persisting. Callers follow it with
     * refreshEffect and, to keep the value, a preference write, as ToneLowClickListener's off path
     * does.
     */
    public static boolean setEnabled(EffectDialog dialog, boolean enabled) {
        dialog.enabled = enabled;
        return enabled;
    }

    public static boolean isEnabled(EffectDialog dialog) {
        return dialog.enabled;
    }

    /**
     * Redraws only; changing the effect itself goes through applyEffect.
     */
    public static void refreshEffect(EffectDialog dialog, int itemId) {
        dialog.updateEffectViews(itemId);
    }

    /**
     * Gives listener classes the switch view, which updateEffectViews also sets from enabled on
     * every redraw.
     */
    public static ImageView getSwitchImage(EffectDialog dialog) {
        return dialog.switchImage;
    }

    /**
     * Redraws the switch and the six items for one effect id without applying any effect. Each
     * drawn state sets all six items at once: selected flag, plain or _p icon, text color A1 or
     * A4, and the title string.
     */
    public final void updateEffectViews(int itemId) {
        // Set before the early return, so the switch reflects enabled in both branches.
        switchImage.setSelected(enabled);

        // When switched off, the id is ignored and everything is drawn as for id 0, so the switch
        // overrides whatever effect is stored.
        if (!enabled) {
            reverseLayout.setSelected(false);
            pureLayout.setSelected(false);
            megaLayout.setSelected(false);
            rotateLayout.setSelected(false);
            toneLayout.setSelected(false);
            toneLowLayout.setSelected(false);
            reverseImage.setImageResource(R.mipmap.eff_3d);
            pureImage.setImageResource(R.mipmap.eff_pure);
            megaImage.setImageResource(R.mipmap.eff_mega);
            rotateImage.setImageResource(R.mipmap.eff_rotate);
            toneImage.setImageResource(R.mipmap.eff_tone);
            toneLowImage.setImageResource(R.mipmap.eff_tonelow);
            reverseText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
            pureText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
            megaText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
            rotateText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
            toneText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
            toneLowText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
            // Same title as id 0 while enabled, so off and effect 0 differ only in the switch.
            titleView.setText(context.getString(R.string.None));
            return;
        }

        // While enabled, id 0 draws every item unselected with the title None. Ids above 6 leave
        // the item highlighting as it was.
        switch (itemId) {
            case 0:
                reverseLayout.setSelected(false);
                pureLayout.setSelected(false);
                megaLayout.setSelected(false);
                rotateLayout.setSelected(false);
                toneLayout.setSelected(false);
                toneLowLayout.setSelected(false);
                reverseImage.setImageResource(R.mipmap.eff_3d);
                pureImage.setImageResource(R.mipmap.eff_pure);
                megaImage.setImageResource(R.mipmap.eff_mega);
                rotateImage.setImageResource(R.mipmap.eff_rotate);
                toneImage.setImageResource(R.mipmap.eff_tone);
                toneLowImage.setImageResource(R.mipmap.eff_tonelow);
                reverseText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                pureText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                megaText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                rotateText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                toneText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                toneLowText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                titleView.setText(context.getString(R.string.None));
                break;
            // Ids 1 to 6 each select exactly one item, swap its icon to the _p variant, color its
            // text A1 and set their own title. In order they map to the reverse, pure, mega,
            // rotate, tone and tone-low items. Negative ids, like ids above 6, change nothing.
            case 1:
                reverseLayout.setSelected(true);
                pureLayout.setSelected(false);
                megaLayout.setSelected(false);
                rotateLayout.setSelected(false);
                toneLayout.setSelected(false);
                toneLowLayout.setSelected(false);
                reverseImage.setImageResource(R.mipmap.eff_3d_p);
                pureImage.setImageResource(R.mipmap.eff_pure);
                megaImage.setImageResource(R.mipmap.eff_mega);
                rotateImage.setImageResource(R.mipmap.eff_rotate);
                toneImage.setImageResource(R.mipmap.eff_tone);
                toneLowImage.setImageResource(R.mipmap.eff_tonelow);
                reverseText.setTextColor(ContextCompat.getColor(getContext(), R.color.A1));
                pureText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                megaText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                rotateText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                toneText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                toneLowText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                titleView.setText(context.getString(R.string.virtual));
                break;

            case 2:
                reverseLayout.setSelected(false);
                pureLayout.setSelected(true);
                megaLayout.setSelected(false);
                rotateLayout.setSelected(false);
                toneLayout.setSelected(false);
                toneLowLayout.setSelected(false);
                reverseImage.setImageResource(R.mipmap.eff_3d);
                pureImage.setImageResource(R.mipmap.eff_pure_p);
                megaImage.setImageResource(R.mipmap.eff_mega);
                rotateImage.setImageResource(R.mipmap.eff_rotate);
                toneImage.setImageResource(R.mipmap.eff_tone);
                toneLowImage.setImageResource(R.mipmap.eff_tonelow);
                reverseText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                pureText.setTextColor(ContextCompat.getColor(getContext(), R.color.A1));
                megaText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                rotateText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                toneText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                toneLowText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                titleView.setText(context.getString(R.string.vocal));
                break;

            case 3:
                reverseLayout.setSelected(false);
                pureLayout.setSelected(false);
                megaLayout.setSelected(true);
                rotateLayout.setSelected(false);
                toneLayout.setSelected(false);
                toneLowLayout.setSelected(false);
                reverseImage.setImageResource(R.mipmap.eff_3d);
                pureImage.setImageResource(R.mipmap.eff_pure);
                megaImage.setImageResource(R.mipmap.eff_mega_p);
                rotateImage.setImageResource(R.mipmap.eff_rotate);
                toneImage.setImageResource(R.mipmap.eff_tone);
                toneLowImage.setImageResource(R.mipmap.eff_tonelow);
                reverseText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                pureText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                megaText.setTextColor(ContextCompat.getColor(getContext(), R.color.A1));
                rotateText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                toneText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                toneLowText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                titleView.setText(context.getString(R.string.bass));
                break;

            case 4:
                reverseLayout.setSelected(false);
                pureLayout.setSelected(false);
                megaLayout.setSelected(false);
                rotateLayout.setSelected(true);
                toneLayout.setSelected(false);
                toneLowLayout.setSelected(false);
                reverseImage.setImageResource(R.mipmap.eff_3d);
                pureImage.setImageResource(R.mipmap.eff_pure);
                megaImage.setImageResource(R.mipmap.eff_mega);
                rotateImage.setImageResource(R.mipmap.eff_rotate_p);
                toneImage.setImageResource(R.mipmap.eff_tone);
                toneLowImage.setImageResource(R.mipmap.eff_tonelow);
                reverseText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                pureText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                megaText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                rotateText.setTextColor(ContextCompat.getColor(getContext(), R.color.A1));
                toneText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                toneLowText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                titleView.setText(context.getString(R.string.surround));
                break;

            case 5:
                reverseLayout.setSelected(false);
                pureLayout.setSelected(false);
                megaLayout.setSelected(false);
                rotateLayout.setSelected(false);
                toneLayout.setSelected(true);
                toneLowLayout.setSelected(false);
                reverseImage.setImageResource(R.mipmap.eff_3d);
                pureImage.setImageResource(R.mipmap.eff_pure);
                megaImage.setImageResource(R.mipmap.eff_mega);
                rotateImage.setImageResource(R.mipmap.eff_rotate);
                toneImage.setImageResource(R.mipmap.eff_tone_p);
                toneLowImage.setImageResource(R.mipmap.eff_tonelow);
                reverseText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                pureText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                megaText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                rotateText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                toneText.setTextColor(ContextCompat.getColor(getContext(), R.color.A1));
                toneLowText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                titleView.setText(context.getString(R.string.heavy_tone));
                break;

            // Id 6 is the state ToneLowClickListener draws when it switches on.
            case 6:
                reverseLayout.setSelected(false);
                pureLayout.setSelected(false);
                megaLayout.setSelected(false);
                rotateLayout.setSelected(false);
                toneLayout.setSelected(false);
                toneLowLayout.setSelected(true);
                reverseImage.setImageResource(R.mipmap.eff_3d);
                pureImage.setImageResource(R.mipmap.eff_pure);
                megaImage.setImageResource(R.mipmap.eff_mega);
                rotateImage.setImageResource(R.mipmap.eff_rotate);
                toneImage.setImageResource(R.mipmap.eff_tone);
                toneLowImage.setImageResource(R.mipmap.eff_tonelow_p);
                reverseText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                pureText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                megaText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                rotateText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                toneText.setTextColor(ContextCompat.getColor(getContext(), R.color.A4));
                toneLowText.setTextColor(ContextCompat.getColor(getContext(), R.color.A1));
                titleView.setText(context.getString(R.string.low_tone));
                break;

        }
    }

    /**
     * Static entry for listener classes. Unlike refreshEffect, it changes the effect and saves the
     * store, but it does not redraw.
     */
    public static void applyEffect(EffectDialog dialog, int itemId) {
        dialog.setEffect(itemId);
    }

    /**
     * For ids 0 to 6, sets the same number as the equalizer store preset and as the reverb preset.
     * Any other id changes nothing, but the store is still saved. initController must have run
     * first, because the save at the end sits outside every try block.
     */
    public final void setEffect(int itemId) {
        switch (itemId) {
            case 0:
                try {
                    // If setPreset throws, the reverb is left as it was. If the reverb call
                    // throws, the equalizer preset has already changed, but currentEffect keeps
                    // its old value.
                    equalizerController.setPreset(0);
                    ReverbController.getInstance().setPreset((short) 0);
                    currentEffect = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Ids 1 to 6 repeat the id 0 steps with their own number, and the same partial-failure
            // rule holds for each.
            case 1:
                try {
                    equalizerController.setPreset(1);
                    ReverbController.getInstance().setPreset((short) 1);
                    currentEffect = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    equalizerController.setPreset(2);
                    ReverbController.getInstance().setPreset((short) 2);
                    currentEffect = 2;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    equalizerController.setPreset(3);
                    ReverbController.getInstance().setPreset((short) 3);
                    currentEffect = 3;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    equalizerController.setPreset(4);
                    ReverbController.getInstance().setPreset((short) 4);
                    currentEffect = 4;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    equalizerController.setPreset(5);
                    ReverbController.getInstance().setPreset((short) 5);
                    currentEffect = 5;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    equalizerController.setPreset(6);
                    ReverbController.getInstance().setPreset((short) 6);
                    currentEffect = 6;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Runs for every id, whether or not its try block finished, so the store is written in
        // whatever state it was left.
        equalizerController.save(getContext());
    }


    /**
     * Builds one Band for the store. Its max holds the width of the level range, and its progress
     * holds the level shifted so the range starts at 0. With a range of -1500 to 1500, level 300
     * gives 300 + 1500 = 1800 and level -300 gives 1500 - 300 = 1200, both out of 3000.
     */
    public final void addBand(final int index, final short min, final short max, final int level, final String tag) {
        Band band = new Band();
        band.setMinEqualizer(min);
        band.setMaxEqualizer(max);
        band.setMax(max - min);
        // For a range symmetric around zero, both branches equal level + max. They differ only
        // when min is not -max.
        band.setProgress(level >= 0 ? level - min : max + level);
        band.setTag(tag);
        // Without a store the band is built and dropped. The call in initController comes after
        // the store is created.
        if (equalizerController != null)
            equalizerController.addBand(band);
    }

    /**
     * Format frequency according to size
     *
     * @param frequency Frequency to be displayed
     * @return The formatted display string
     */
    public final String formatFrequency(float frequency) {
        // Input is in hertz: 440 gives 440.0Hz and 2500 gives 2.5KHz, with float formatting adding
        // the .0.
        if (frequency >= 1000) {
            return frequency / 1000 + "KHz";
        } else {
            return frequency + "Hz";
        }
    }


}
