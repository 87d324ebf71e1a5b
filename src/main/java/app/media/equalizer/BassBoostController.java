/*
 * Wraps one platform BassBoost effect in a lazily created shared instance. init must run first to
 * attach the effect to an audio session and keep the settings; until then setEnabled and
 * setStrength do nothing, and release frees the effect.
 */
package app.media.equalizer;

import android.media.audiofx.BassBoost;

public class BassBoostController {

	public static BassBoostController instance;

	public static BassBoostController getInstance(){
		if(instance == null){
			synchronized (BassBoostController.class) {
				if (instance == null)
					instance = new BassBoostController();
			}
		}
		return instance;
	}

	public BassBoost bassBoost;
	public EqualizerSettings settings = null;

	public void release(){
		if(bassBoost != null)
			bassBoost.release();
	}

	public void init(EqualizerSettings settings, final int audioSession){

		this.settings = settings;
		bassBoost = new BassBoost(0, audioSession);
	}
	
	public void setEnabled(final boolean enabled){
		try {
			if(enabled){
				if(bassBoost!=null) {
					bassBoost.setEnabled(true);
					// Strength is the saved bassBoost times ten, so a stored 50 gives 500.
					bassBoost.setStrength( (short) (int) (settings.getBassBoost() * 10.0F));
				}
			}else{
				if(bassBoost != null) bassBoost.setEnabled(false);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	public void setStrength(final short strength){
		if(bassBoost != null) bassBoost.setStrength(strength);
	}
}
