package app.util.equalizer;

import android.media.audiofx.Virtualizer;

import app.media.equalizer.EqualizerSettings;

/**
 * Lazily created process-wide holder for one Virtualizer effect. init() must run before
 * setEnabled or setStrength have any effect.
 */
public class VirtualizerController {

	public static VirtualizerController instance;

	public static VirtualizerController getInstance(){
		if(instance == null){
			synchronized (VirtualizerController.class) {
				if (instance == null)
					instance = new VirtualizerController();
			}
		}
		return instance;
	}

	public Virtualizer virtualizer;
	public EqualizerSettings settings = null;

	public void release(){
		if(virtualizer != null)
			virtualizer.release();
	}

	public void init(EqualizerSettings settings, final int audioSession){
		this.settings = settings;
		virtualizer = new Virtualizer(0, audioSession);
	}

	public void setEnabled(final boolean enabled){
		try {
			if(enabled){
				if(virtualizer != null) {
					virtualizer.setEnabled(true);
					// The stored 0–100 value is scaled to the effect's 0–1000 range.
					virtualizer.setStrength((short) (int) (settings.getVirtual() * 10.0F));
				}
			}else{
				if(virtualizer != null) virtualizer.setEnabled(false);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	public void setStrength(final short strength){
		if(virtualizer != null) virtualizer.setStrength(strength);
	}
}
