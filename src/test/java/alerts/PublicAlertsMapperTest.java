/*
 * Checks PublicAlertsMapper on four alerts: the expired one is dropped, the survivors keep their
 * input order, and a title is typed "weather" only when it holds a weather word as a whole word,
 * with upper-case SNOW still counting.
 */
package alerts;

import static org.junit.Assert.assertEquals;

import com.ixvirio.mysmart911.domain.models.alerts.PublicAlertsModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The alerts map shows only unexpired alerts, and marks weather alerts by their title. */
public class PublicAlertsMapperTest {

    /**
     * Every alert gets the group id "g-" plus its id and the same position (40, -75), so only the
     * title and expiry vary between cases.
     */
    private static PublicAlertsModel alert(String id, String title, long expireTime) {
        return new PublicAlertsModel(id, "g-" + id, title, "agency", "body", 0L, expireTime,
                new PublicAlertsModel.LatLongModel(40.0, -75.0));
    }

    @Test
    public void keepsUnexpiredAlertsAndMarksWeatherTitles() {
        // One hour ahead of now; alert 4 expired a second before the mapping runs.
        long future = System.currentTimeMillis() + 3_600_000L;
        List mapped = new PublicAlertsMapper().mapPublicAlerts(Arrays.asList(
                alert("1", "Heavy SNOW tonight", future),
                alert("2", "Road closed on Main St", future),
                alert("3", "Snowfall expected", future),
                alert("4", "Storm passed", System.currentTimeMillis() - 1000L)));

        assertEquals(3, mapped.size());
        PublicAlertViewModel snow = (PublicAlertViewModel) mapped.get(0);
        assertEquals("weather", snow.getType());
        assertEquals("g-1", snow.getGroupId());
        assertEquals(40.0, snow.getPosition().latitude, 0.0);
        assertEquals("alert", ((PublicAlertViewModel) mapped.get(1)).getType());
        // whole words only: "Snowfall" is not a weather word
        assertEquals("alert", ((PublicAlertViewModel) mapped.get(2)).getType());
    }
}
