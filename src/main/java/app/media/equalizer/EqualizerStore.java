/*
 * Mirrors the preset part of EqualizerSettings with its own load and save round trip through a
 * one-field JSON object.
 */
package app.media.equalizer;

import android.content.Context;

import app.util.PreferenceUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 均衡器数据
 */
public final class EqualizerStore {

	/**
	 * Persists only the preset value, under its own key, separate from EqualizerSettings.
	 */
	public int preset = 0;

	/**
	 * Filled only by addBand and never loaded or saved, so these bands last only as long as this
	 * object.
	 */
	public Map<String, Band> bands = new LinkedHashMap<String, Band>();

	public void addBand(Band band){
		bands.put(band.getTag(), band);
	}
	
	
	public void load(Context context) throws Exception {
		String json = PreferenceUtils.getString(context, "_key_equalizer_data2_", null);
		try {
			JSONObject jsonObj = new JSONObject(json);
			setPreset(jsonObj.optInt("present"));
		}catch (Exception e){
			// Any parse failure becomes a generic Exception and preset keeps its earlier value.
			throw new Exception("error to parse pre equalizer data");
		}
	}
	
	public int getPreset() {
		return preset;
	}
	public void setPreset(int preset) {
		this.preset = preset;
	}

	public void save(Context context) {
		try {

			JSONObject jsonObj = new JSONObject();
			jsonObj.put("present", getPreset());

			PreferenceUtils.put(context, "_key_equalizer_data2_", jsonObj.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
