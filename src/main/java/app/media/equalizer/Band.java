/*
 * Plain mutable holder for one equalizer band: a tag used as its map key, a progress value, and
 * max, minEqualizer and maxEqualizer limits, all public fields that the getters and setters read
 * and write directly.
 */
package app.media.equalizer;

public final class Band{

	public String tag;

	public int max;

	/**
	 * Offset above minEqualizer; EqualizerController sends progress + minEqualizer to the effect
	 * as the band level.
	 */
	public int progress;

	public int minEqualizer;
	
	public int maxEqualizer;

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getMaxEqualizer() {
		return maxEqualizer;
	}
	public int getMinEqualizer() {
		return minEqualizer;
	}
	public int getProgress() {
		return progress;
	}
	public String getTag() {
		return tag;
	}

	@Override
	public String toString() {
		return "Band{" +
				"tag='" + tag + '\'' +
				", max=" + max +
				", progress=" + progress +
				", minEqualizer=" + minEqualizer +
				", maxEqualizer=" + maxEqualizer +
				'}';
	}

	public int getMax() {
		return max;
	}

	public void setMaxEqualizer(int maxEqualizer) {
		this.maxEqualizer = maxEqualizer;
	}

	public void setMinEqualizer(int minEqualizer) {
		this.minEqualizer = minEqualizer;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setMax(int max) {
		this.max = max;
	}
}
