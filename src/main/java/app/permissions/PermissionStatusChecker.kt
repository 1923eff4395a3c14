/*
 * Reports the state of one device permission or feature as a status string, chosen by a string
 * key. checkPermission sends each known key to a private reader. Each reader queries a system
 * service or runtime permission checks and maps the result to a value from
 * LocationPermissionStatus or FeatureStatus, or to a literal string. The class holds no state
 * besides the Context, so calls can be made in any order and each reflects the device at that
 * moment.
 */
package app.permissions

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.PackageManagerCompat
import location.permission.FeatureStatus
import location.permission.LocationPermissionStatus

class PermissionStatusChecker(private val context: Context) {
    fun checkPermission(permissionType: String): String {
        // Keys must match exactly; any other key, including a misspelled one, falls through to the
        // not-granted location status rather than failing.
        return when (permissionType) {
            "location_permission" -> readLocationStatus()
            "hibernation_permission" -> readHibernationStatus()
            "notification_permission" -> readNotificationStatus()
            "dnd_permission" -> readDndStatus()
            else -> LocationPermissionStatus.values.getNotGranted()
        }
    }


    private fun readLocationStatus(): String {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either the GPS or the network provider is enough to count location as on; only when both
        // are off does the check stop here, whatever permissions are held.
        val isLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        if (!isLocationEnabled) {
            return LocationPermissionStatus.values.getNotGranted()
        }

        // This branch is entered only when neither coarse nor fine location is granted, so every
        // later step can assume at least foreground access.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_DENIED
                || ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_DENIED
            ) {
                LocationPermissionStatus.values.getDenied()
            } else {
                LocationPermissionStatus.values.getNotGranted()
            }
        }

        // Coarse or fine location permission has been granted
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Here foreground access is held but background is not. On Android 12+ with only
            // coarse granted, the result is while-in-use-precise-not-enabled; below Android 12, or
            // when fine is granted, it is in-app-use-only.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                LocationPermissionStatus.values.getWhileInUsePreciseNotEnabled()
            } else {
                LocationPermissionStatus.values.getInAppUseOnly()
            }
        }

        // Background location has been granted; on Android 12+ it may be approximate only
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return LocationPermissionStatus.values.getPreciseNotEnabled()
        }

        return LocationPermissionStatus.values.getGranted()
    }

    private fun readHibernationStatus(): String {
        // get() blocks the calling thread until the future completes. A null result or any code
        // other than 0, 1 or 2 is reported as "Restricted".
        val checkStatus =
            PackageManagerCompat.getUnusedAppRestrictionsStatus(context).get() as Int?

        // Status codes: 0 error, 1 feature not available, 2 restrictions disabled
        return if (checkStatus == 0) {
            "Error"
        } else if (checkStatus == 1) {
            "Not Available"
        } else if (checkStatus == 2) {
            "Not Restricted"
        } else {
            "Restricted"
        }
    }

    private fun readNotificationStatus(): String {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return if (notificationManager.areNotificationsEnabled()) {
            FeatureStatus.values.getEnabled()
        } else {
            FeatureStatus.values.getDisabled()
        }
    }

    private fun readDndStatus(): String {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The interruption filter is read only after policy access is confirmed; without access
        // the result is "not_granted" regardless of the current mode.
        if (notificationManager.isNotificationPolicyAccessGranted) {
            val filter = notificationManager.currentInterruptionFilter

            // Any filter other than INTERRUPTION_FILTER_ALL counts as Do Not Disturb being on. For
            // example, priority-only, alarms-only or none all give "granted_and_enabled".
            if (filter != NotificationManager.INTERRUPTION_FILTER_ALL) {
                return "granted_and_enabled"
            } else {
                return "granted_not_enabled"
            }
        } else {
            return "not_granted"
        }
    }

}
