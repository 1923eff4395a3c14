/*
 * Turns domain models into PublicAlertViewModel markers. mapPublicAlerts builds one marker per
 * alert, tags titles that look like weather, and keeps only alerts still unexpired at the moment
 * of the call. mapHomePremises builds one address marker per premise, with the icon chosen by
 * premise type. Both return a new list in input order.
 */
package alerts;

import com.google.android.gms.maps.model.LatLng;
import com.ixvirio.mysmart911.domain.models.alerts.HomePremiseModel;
import com.ixvirio.mysmart911.domain.models.alerts.PublicAlertsModel;
import com.ixvirio.mysmart911.R;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PublicAlertsMapper {
    public final List mapPublicAlerts(List publicAlertsList) {
        Intrinsics.checkNotNullParameter(publicAlertsList, "publicAlertsList");
        List arrayList = new ArrayList();
        // The \b word boundaries need whole words, case-insensitively. "Heavy Rain Warning"
        // matches on "rain", but "Snowfall" does not match "snow" because "f" continues the word.
        Regex pattern = new Regex("\\b(storm|snow|rain|cloud|sun|wind|hail|fog|drizzle|thunder|lightning|hurricane|tornado|blizzard|monsoon|typhoon|frost|ice|sleet|precipitation|temperature|humidity|weather)\\b", RegexOption.IGNORE_CASE);
        for (PublicAlertsModel publicAlertsModel : (List<PublicAlertsModel>) publicAlertsList) {
            PublicAlertViewModel publicAlertViewModel = new PublicAlertViewModel(publicAlertsModel.getGroupId(), publicAlertsModel.getTitle(), new LatLng(publicAlertsModel.getMainCentroid().getLat(), publicAlertsModel.getMainCentroid().getLng()), publicAlertsModel.getIdentifier());
            publicAlertViewModel.setExpireTime(publicAlertsModel.getExpireTime());
            if (pattern.containsMatchIn(publicAlertsModel.getTitle())) {
                publicAlertViewModel.setType("weather");
                publicAlertViewModel.setIconRes(R.drawable.ic_map_marker_weather);
            }
            // expireTime is compared with wall-clock milliseconds, so it must be in epoch
            // milliseconds. An alert whose expiry equals or precedes the current time is skipped,
            // even though its type and icon were already set.
            if (System.currentTimeMillis() < publicAlertViewModel.getExpireTime()) {
                arrayList.add(publicAlertViewModel);
            }
        }
        return arrayList;
    }

    public final List mapHomePremises(HomePremiseModel homePremiseModel) {
        Intrinsics.checkNotNullParameter(homePremiseModel, "homePremiseModel");
        List arrayList = new ArrayList();
        List<HomePremiseModel.PremiseModel> premisesList = homePremiseModel.getPremisesList();
        // A null premises list yields an empty list rather than an error.
        if (premisesList != null) {
            for (HomePremiseModel.PremiseModel premiseModel : premisesList) {
                // The premise uuid serves as groupId and street1 as the title. Mask 8 makes
                // messageId "", so every premise marker shares the same messageId.
                PublicAlertViewModel publicAlertViewModel = new PublicAlertViewModel(premiseModel.getUuid(), premiseModel.getStreet1(), new LatLng(premiseModel.getLocationPoint().getLatitude(), premiseModel.getLocationPoint().getLongitude()), null, 8, null);
                publicAlertViewModel.setType("address");
                String type = premiseModel.getType();
                // Intrinsics.areEqual tolerates a null type. "SCHOOL_RESIDENCE" gets the school
                // icon, "OFFICE_COMMERCIAL" the commercial icon, and any other value, including
                // null, the home icon.
                publicAlertViewModel.setIconRes(Intrinsics.areEqual(type, "SCHOOL_RESIDENCE") ? R.drawable.ic_map_marker_school : Intrinsics.areEqual(type, "OFFICE_COMMERCIAL") ? R.drawable.ic_map_marker_commercial : R.drawable.ic_map_marker_home);
                arrayList.add(publicAlertViewModel);
            }
        }
        return arrayList;
    }
}
