/*
 * Holds the equalizer state the controllers read: bass boost, virtual, preset, scene and a map of
 * bands keyed by tag. load rebuilds it from one JSON string in preferences and save writes the
 * same shape back, so both must agree on every key, present and brand among them.
 */
package app.media.equalizer;

import android.content.Context;

import app.util.PreferenceUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 均衡器数据
 */
public final class EqualizerSettings {

	/**
	 * Process-wide equalizer state saved as one JSON string. Bands keep insertion order, so
	 * getBand(i) follows the saved order.
	 */
	public int bassBoost;

	public int virtual;

	public int preset = 0;

	public String scene;

	public Map<String, Band> bands = new LinkedHashMap<String, Band>();

	public int getBassBoost() {
		return bassBoost;
	}

	/**
	 * Missing number fields load as 0 through optInt; any failure, including an absent band array,
	 * is rethrown as one generic Exception, and bands parsed before it stay in the map.
	 */
	public void load(Context context) throws Exception {
		String json = PreferenceUtils.getString(context, "_key_equalizer_data_", null);
		try {
			JSONObject jsonObj = new JSONObject(json);
			setBassBoost(jsonObj.optInt("bass_boost"));
			setVirtual(jsonObj.optInt("virtual"));
			setScene(jsonObj.optString("scene"));
			setPreset(jsonObj.optInt("present"));
			JSONArray jsonArr = jsonObj.optJSONArray("brand");
			int index = 0;
			while(index < jsonArr.length()){
				JSONObject arrObj = jsonArr.optJSONObject(index);
				Band band = new Band();
				String tag = arrObj.optString("tag");
				band.setTag(tag);
				band.setMax(arrObj.optInt("max"));
				band.setProgress(arrObj.optInt("progress"));
				band.setMinEqualizer(arrObj.optInt("minEqualizer"));
				band.setMaxEqualizer(arrObj.optInt("maxEqualizer"));
				// Existing bands are not cleared first; a repeated tag replaces the earlier band
				// but keeps its original position in the map.
				bands.put(tag, band);
				index++;
			}

		}catch (Exception e){
			throw new Exception("error to parse pre equalizer data");
		}

	}
	
	public String getScene() {
		// Null and empty both come back as empty, so save never stores a null scene.
		if(scene == null){
			return "";
		}
		if(scene.length() == 0){
			return "";
		}
		return scene;
	}

	public int getVirtual() {
		return virtual;
	}
	public void setScene(String scene) {
		this.scene = scene;
	}
	public void setVirtual(int virtual) {
		this.virtual = virtual;
	}
	public Band getBand(int index){
		try {
			// Index follows map order and the keys are copied on every call. An index out of range
			// throws ArrayIndexOutOfBoundsException, a subclass of the caught
			// IndexOutOfBoundsException, so the caller gets null.
			Object[] keys = bands.keySet().toArray();
			return bands.get(keys[index]);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IndexOutOfBoundsException e){
			e.printStackTrace();
		}
		return null;
	}
	
	public void setPreset(int preset) {
		this.preset = preset;
	}
	public void addBand(Band band){
		bands.put(band.getTag(), band);
	}

	public void save(Context context) {
		try {

			JSONObject jsonObj = new JSONObject();
			jsonObj.put("bass_boost", getBassBoost());
			jsonObj.put("virtual", getVirtual());
			jsonObj.put("scene", getScene());
			jsonObj.put("present", getPreset());

			JSONArray jsonArr = new JSONArray();
			// Bands are written in map order, the same order load inserts them.
			Object[] keys = bands.keySet().toArray();
			int index = 0;
			while(index < keys.length){
				JSONObject arrObj = new JSONObject();
				Band band = bands.get(keys[index]);
				arrObj.put("tag", band.getTag());
				arrObj.put("max", band.getMax());
				arrObj.put("progress", band.getProgress());
				arrObj.put("minEqualizer", band.getMinEqualizer());
				arrObj.put("maxEqualizer", band.getMaxEqualizer());
				jsonArr.put(index, arrObj);
				index++;
			}
			jsonObj.put("brand", jsonArr);

			PreferenceUtils.put(context, "_key_equalizer_data_", jsonObj.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public void setBassBoost(int bassBoost) {
		this.bassBoost = bassBoost;
	}
	public int getPreset() {
		return preset;
	}
}
