/*
 * Checks that the monthly price comes from the numeric price_month field of a JSON config, and
 * that a null config, text that is not JSON or a non-numeric value falls back to 2.99 for the US.
 */
package app.pricing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceParserTest {

    @Test
    public void monthPriceComesFromTheConfigElseTheDefault() {
        assertEquals(1.49, PriceParser.getMonthlyPrice("{\"price_month\": 1.49}", "US"), 1e-9);
        assertEquals(2.99, PriceParser.getMonthlyPrice(null, "US"), 1e-6);
        assertEquals(2.99, PriceParser.getMonthlyPrice("not json", "US"), 1e-6);
        assertEquals(2.99, PriceParser.getMonthlyPrice("{\"price_month\": \"cheap\"}", "US"), 1e-6);
    }
}
