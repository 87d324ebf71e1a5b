/*
 * Drives one platform Equalizer for an audio session behind a lazily created shared instance. init
 * attaches the effect and keeps the settings; enabling pushes the stored band levels into it,
 * while the preset and band-level methods pass straight through. Until init runs, queries return
 * 0, an empty name or null, and setters do nothing.
 */
package app.media.equalizer;

import android.media.audiofx.Equalizer;

public final class EqualizerController {

	public static EqualizerController instance;

	public static EqualizerController getInstance(){
		if(instance == null){
			synchronized (EqualizerController.class) {
				if (instance == null)
					instance = new EqualizerController();
			}
		}
		return instance;
	}

	public Equalizer equalizer;
	public EqualizerSettings settings = null;



	public void init(EqualizerSettings settings, final int audioSession){
		this.settings = settings;
		equalizer = new Equalizer(0, audioSession);
	}

	public short getNumberOfPresets() {
		// Returns 0 before init, so a caller listing presets gets none.
		return equalizer != null ? equalizer.getNumberOfPresets() : 0;
	}

	public void release(){
		if(equalizer != null)

			equalizer.release();
	}

	public void setEnabled(final boolean enabled){
		try {
			if(enabled){
				if(equalizer!=null) {
					equalizer.setEnabled(true);
					// Applies the first five stored bands. If a band is missing, the null Band
					// throws NPE, which is caught and stops the remaining bands.
					for (int i = 0; i < 5; i++) {

						final Band band = settings.getBand(i);
						// Level is progress shifted by minEqualizer: with minEqualizer -1500 and
						// progress 1200 the band gets -300.
						equalizer.setBandLevel((short) i, (short) (band.getProgress() + band.getMinEqualizer()));
					}
				}
			}else{
				if(equalizer != null) equalizer.setEnabled(false);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}


	public void usePreset(short idx) {
		if (equalizer != null) equalizer.usePreset(idx);
	}

	public Equalizer getEqualizer() {
		return equalizer;
	}

	public String getPresetName(final short idx) {
		return equalizer != null ? equalizer.getPresetName(idx) : "";
	}

	public void setBandLevel(final short band, final short level) {
		if (equalizer != null) equalizer.setBandLevel(band, level);
	}
}
