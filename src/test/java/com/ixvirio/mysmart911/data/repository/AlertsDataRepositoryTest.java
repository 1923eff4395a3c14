/*
 * Follows the map journey through the alerts repository: ServerJourney helpers register an
 * account, save a home address and post two alerts, then public alerts, the shapes of the first
 * alert's group and the home premise are read back and checked against what was posted.
 */
package com.ixvirio.mysmart911.data.repository;

import static org.junit.Assert.assertEquals;

import com.ixvirio.mysmart911.data.ServerJourney;
import com.ixvirio.mysmart911.domain.models.alerts.AlertShapeModel;
import com.ixvirio.mysmart911.domain.models.alerts.HomePremiseModel;
import com.ixvirio.mysmart911.domain.models.alerts.PublicAlertsModel;

import java.util.List;

import org.junit.Test;

/** The map journey of AlertsDataRepository against the stand-in server. */
public class AlertsDataRepositoryTest extends ServerJourney {

    @Test
    public void mapShowsPublicAlertsWithTheirShapesAndTheHomePremise() {
        registerAccount("555-501-0001", "ana", "s3cret!");
        saveHomeAddress();
        postAlert("Gas leak", null);
        // This alert is posted with the account's phone number, while the first has none, and only
        // the first is expected in the public list.
        postAlert("Water main repair", "555-501-0001");

        List<PublicAlertsModel> publicAlerts = alerts.getPublicAlerts().blockingGet();
        // Shapes are looked up by the group id of the first public alert, so this line needs that
        // list to be non-empty.
        List<AlertShapeModel> shapes = alerts.getAlertsShapeByGroupId(publicAlerts.get(0).getGroupId()).blockingGet();
        HomePremiseModel home = alerts.getHomePremises().blockingGet();

        assertEquals(1, publicAlerts.size());
        assertEquals("Gas leak", publicAlerts.get(0).getTitle());
        // Coordinates are compared with a 1e-9 tolerance because they travel through JSON as
        // doubles.
        assertEquals(39.78, publicAlerts.get(0).getMainCentroid().getLat(), 1e-9);
        assertEquals("CIRCLE", shapes.get(0).getType());
        assertEquals(800.0, shapes.get(0).getRadius(), 1e-9);
        assertEquals(-89.65, shapes.get(0).getCentroid().getLng(), 1e-9);
        assertEquals("Oak Street", home.getPremisesList().get(0).getStreet1());
        assertEquals("Springfield, IL Emergency Management", home.getPrepareAgencyNames());
        assertEquals(Integer.valueOf(2), home.getUnreadMessagesCount());
    }
}
