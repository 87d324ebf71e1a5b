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
	 * Persists only the present value, under its own key, separate from EqualizerSettings.
	 */
	public int present = 0;

	public Map<String, Brand> brands = new LinkedHashMap<String, Brand>();

	public void addBrand(Brand brand){
		brands.put(brand.getTag(), brand);
	}
	
	
	/**
	 * Throws when nothing has been stored yet, because parsing null fails.
	 */
	public void load(Context context) throws Exception {
		String json = PreferenceUtils.getString(context, "_key_equalizer_data2_", null);
		try {
			JSONObject jsonObj = new JSONObject(json);
			setPresent(jsonObj.optInt("present"));
		}catch (Exception e){
			throw new Exception("error to parse pre equalizer data");
		}
	}
	
	public int getPresent() {
		return present;
	}
	public void setPresent(int present) {
		this.present = present;
	}

	public void save(Context context) {
		try {

			JSONObject jsonObj = new JSONObject();
			jsonObj.put("present", getPresent());

			PreferenceUtils.put(context, "_key_equalizer_data2_", jsonObj.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
