/*
 * Reads the monthly price from a JSON config string. It falls back to the default when config is
 * null, is not valid JSON, or has no price_month usable as a number.
 */
package app.pricing;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceParser {

    private static final double DEFAULT_MONTHLY_PRICE = 2.99f;

    public static double getMonthlyPrice(String config, String countryCode) {
        if (config == null) {
            return DEFAULT_MONTHLY_PRICE;
        }

        try {
            JSONObject obj = new JSONObject(config);
            return obj.getDouble("price_month");
        } catch (JSONException exp) {
            exp.printStackTrace();
        }

        return DEFAULT_MONTHLY_PRICE;
    }
}
