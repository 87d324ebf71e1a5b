/*
 * Holds a preset id and name; toString yields the name alone.
 */
package app.media.equalizer;

public final class EqualizerPreset {
	public short id;
	public String name;

	@Override
	public String toString() {
		return name;
	}
}
