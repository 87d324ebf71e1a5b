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
	 * getBrand(i) follows the saved order.
	 */
	public int bassBoost;

	public int virtual;

	public int present = 0;

	public String scene;

	public Map<String, Brand> brands = new LinkedHashMap<String, Brand>();

	public int getBassBoost() {
		return bassBoost;
	}

	/**
	 * Any parse failure is rethrown as one generic exception. That includes no stored data or a
	 * missing "brand" array.
	 */
	public void load(Context context) throws Exception {
		String json = PreferenceUtils.getString(context, "_key_equalizer_data_", null);
		try {
			JSONObject jsonObj = new JSONObject(json);
			setBassBoost(jsonObj.optInt("bass_boost"));
			setVirtual(jsonObj.optInt("virtual"));
			setScene(jsonObj.optString("scene"));
			setPresent(jsonObj.optInt("present"));
			JSONArray jsonArr = jsonObj.optJSONArray("brand");
			int index = 0;
			while(index < jsonArr.length()){
				JSONObject arrObj = jsonArr.optJSONObject(index);
				Brand brand = new Brand();
				String tag = arrObj.optString("tag");
				brand.setTag(tag);
				brand.setMax(arrObj.optInt("max"));
				brand.setProgress(arrObj.optInt("progress"));
				brand.setMinEqualizer(arrObj.optInt("minEqualizer"));
				brand.setMaxEqualizer(arrObj.optInt("maxEqualizer"));
				// Bands with the same tag overwrite each other, and the last one wins.
				brands.put(tag, brand);
				index++;
			}

		}catch (Exception e){
			throw new Exception("error to parse pre equalizer data");
		}

	}
	
	/**
	 * Null and empty are both normalized to "", so save never writes a null scene.
	 */
	public String getScene() {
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
	/**
	 * Returns null when the index is out of range.
	 */
	public Brand getBrand(int index){
		try {
			Object[] keys = brands.keySet().toArray();
			return brands.get(keys[index]);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IndexOutOfBoundsException e){
			e.printStackTrace();
		}
		return null;
	}
	
	public void setPresent(int present) {
		this.present = present;
	}
	public void addBrand(Brand brand){
		brands.put(brand.getTag(), brand);
	}

	public void save(Context context) {
		try {

			JSONObject jsonObj = new JSONObject();
			jsonObj.put("bass_boost", getBassBoost());
			jsonObj.put("virtual", getVirtual());
			jsonObj.put("scene", getScene());
			jsonObj.put("present", getPresent());

			JSONArray jsonArr = new JSONArray();
			Object[] keys = brands.keySet().toArray();
			int index = 0;
			while(index < keys.length){
				JSONObject arrObj = new JSONObject();
				Brand brand = brands.get(keys[index]);
				arrObj.put("tag", brand.getTag());
				arrObj.put("max", brand.getMax());
				arrObj.put("progress", brand.getProgress());
				arrObj.put("minEqualizer", brand.getMinEqualizer());
				arrObj.put("maxEqualizer", brand.getMaxEqualizer());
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
	public int getPresent() {
		return present;
	}

	/*
	 * The names the equalizer screen's listeners use for the members above.
	 */

	public void setVolumeLevel(int bassBoost) {
		setBassBoost(bassBoost);
	}

	public void setBassLevel(int virtual) {
		setVirtual(virtual);
	}

	public void saveBand(Brand brand) {
		addBrand(brand);
	}

	public String getCurrentPresetName() {
		return getScene();
	}

	public void setPresetName(String scene) {
		setScene(scene);
	}
}
