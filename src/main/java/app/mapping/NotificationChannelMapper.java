/*
 * Maps a push notification to the view model that describes its notification channel and content,
 * choosing by the notification's type string. Public alerts and device pushes carry the alert's
 * title, body and group id. Location requests carry an empty title and body and read nothing from
 * the payload. Any other type falls back to the public alert name with the alert's title and body
 * but no group id.
 */
package app.mapping;

import com.ixvirio.mysmart911.domain.models.NotificationModel;

import app.viewmodel.NotificationViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationChannelMapper {
    // The last two constructor arguments are the default-argument mask and marker.
    public final NotificationViewModel toChannel(NotificationModel notificationModel) {
        Intrinsics.checkNotNullParameter(notificationModel, "notificationModel");
        String type = notificationModel.getType();
        // The hash picks a case and equals confirms it, so an unknown string with the same hash
        // falls through to the fallback. A null type throws here.
        switch(type.hashCode()) {
            case -201431066:
                if (type.equals("PUBLIC_ALERT")) {
                    return new NotificationViewModel("com.ixvirio.mysmart911.public_alert", "Public Alert Notifications", "Receive notification alerts about important events", 0, 0, notificationModel.getAps().getAlert().getTitle(), notificationModel.getAps().getAlert().getBody(), (String)null, notificationModel.getGroupId(), false, 664, (DefaultConstructorMarker)null);
                }
                break;
            case 639521635:
                if (type.equals("DEVICE_PUSH")) {
                    // Same channel id as a public alert, but under a different channel name.
                    return new NotificationViewModel("com.ixvirio.mysmart911.public_alert", "Geo Based Notifications", "Receive notification alerts about important events", 0, 0, notificationModel.getAps().getAlert().getTitle(), notificationModel.getAps().getAlert().getBody(), (String)null, notificationModel.getGroupId(), false, 664, (DefaultConstructorMarker)null);
                }
                break;
            case 1307046540:
                if (type.equals("SEND_LOCATION")) {
                    // Unlike the other branches, this one never calls getAps, and it passes a
                    // different mask.
                    return new NotificationViewModel("com.ixvirio.mysmart911.public_alert", "Geo Based Notifications", "Receive notification alerts about important events", 0, 0, "", "", (String)null, (String)null, false, 920, (DefaultConstructorMarker)null);
                }
        }

        return new NotificationViewModel("com.ixvirio.mysmart911.public_alert", "Public Alert Notifications", "Receive notification alerts about important events", 0, 0, notificationModel.getAps().getAlert().getTitle(), notificationModel.getAps().getAlert().getBody(), (String)null, (String)null, false, 920, (DefaultConstructorMarker)null);
    }
}
