/*
 * Wraps one platform PresetReverb for an audio session behind a lazily created shared instance.
 * init attaches the effect and keeps the settings, enabling applies the saved preset, and
 * setPreset switches it directly; before init, setEnabled and setPreset do nothing.
 */
package app.media.equalizer;

import android.media.audiofx.PresetReverb;

public final class ReverbController {

	public static ReverbController instance;

	public static ReverbController getInstance(){
		if(instance == null){
			synchronized (ReverbController.class) {
				if (instance == null)
					instance = new ReverbController();
			}
		}
		return instance;
	}

	public PresetReverb reverb;

	public void release(){
		if(reverb != null) reverb.release();
	}

	public EqualizerSettings settings = null;

	/**
	 * Reverb preset ids come from settings.preset, shared with the equalizer settings.
	 */
	public void init(EqualizerSettings settings, int audioSession){
		this.settings = settings;
		reverb = new PresetReverb(0, audioSession);

	}

	public void setEnabled(final boolean enabled){
		try {
			if (enabled) {
				if(reverb!=null) {

					reverb.setEnabled(true);
					// The int preset is narrowed to short; a null settings given to init ends here
					// in a caught NullPointerException after the effect is enabled.
					reverb.setPreset((short) settings.getPreset());
				}
			} else {
				if(reverb != null) reverb.setEnabled(false);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	public void setPreset(final short preset) {
		try {
			if(reverb != null) reverb.setPreset(preset);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
