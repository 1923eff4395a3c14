/*
 * Extension helpers on Android contexts, fragments and notification types, grouped around a few
 * flows. URLs open in a Custom Tab first and fall back to a plain view intent. Dates pass through
 * formatRelativeDate, which picks a today, yesterday or older formatter; each private formatter
 * switches on the same type keys ("inbox_detail", "inbox_list", anything else). Battery readings
 * go from getBatteryFraction to getBatteryPercent to the threshold check. getFilePath turns a URI
 * into a path, either by querying MediaStore through getDataColumn or by copying the content into
 * the cache directory.
 */
@file:JvmName("AndroidUtilsKt")

package app.ui.input

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.BatteryManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.format.DateUtils
import android.view.accessibility.AccessibilityManager
import android.widget.CheckBox

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.util.UriExtensionsKt.parseUri

import com.ixvirio.mysmart911.R
import com.ixvirio.mysmart911.domain.models.BrowserModel

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The title is added as an extra only when it is non-empty; startActivity throws when no activity
 * handles the intent, and openInCustomTab relies on that to detect failure.
 */
fun Context.openUrl(url: String, title: String) {
    val intent = Intent(Intent.ACTION_VIEW, parseUri(url))
    if (title.isNotEmpty()) intent.putExtra("EXTRA_LABEL_TITLE", title)
    this.startActivity(intent)
}

/**
 * Any exception from the Custom Tab launch falls back to openUrl; false is returned only when that
 * fallback also throws.
 */
fun Context.openInCustomTab(model: BrowserModel):Boolean {
    try {
        // Color precedence is colorResId, then hexColor, then R.color.colorPrimary; for example,
        // with both fields null the toolbar gets the primary color.
        val colorInt = if(model.colorResId != null) ContextCompat.getColor(this, model.colorResId!!) else model.hexColor ?: ContextCompat.getColor(this, R.color.colorPrimary)
        val defaultColors = androidx.browser.customtabs.CustomTabColorSchemeParams.Builder()
            .setToolbarColor(colorInt)
            .setSecondaryToolbarColor(colorInt)
            .build()
        // The same color is used for the primary and secondary toolbars, and the tab slides in
        // from the left.
        val builder = androidx.browser.customtabs.CustomTabsIntent.Builder()
        builder.setDefaultColorSchemeParams(defaultColors)
        builder.setStartAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        builder.build().launchUrl(this, parseUri(model.url))
        return true
    } catch(ex: Exception) {
        try{
            openUrl(model.url, model.title)
            return true
        } catch(ex:Exception) {
            return false;
        }
    }
}

fun Fragment?.openInCustomTabFromFragment(model: BrowserModel): Boolean {
    return if(this == null) false else {
        // A null fragment or a null result from getContext() yields false.
        val ctx = this?.context;
        ctx?.openInCustomTab(model) ?: false;
    }
}

/**
 * ColorStateList uses the first state set that matches, so the checked entry must come before the
 * empty set, which matches every other state.
 */
fun Context.tintCheckBox(chk: CheckBox, enabled: Boolean, tintColor: Int) {
    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
    val colors: IntArray
    if(enabled) {
            colors = intArrayOf(
                tintColor,
                tintColor
            )
    } else {
        colors = intArrayOf(
            ContextCompat.getColor(this, R.color.KColorEditTextHint),
            ContextCompat.getColor(this, R.color.KColorEditTextHint)
        )
    }
    androidx.core.widget.CompoundButtonCompat.setButtonTintList(chk, ColorStateList(states, colors))
    chk.setClickable(enabled)
}

/**
 * Returns false when app-wide notifications are off; otherwise every channel must pass
 * isChannelEnabled, and an app with no channels yields true.
 */
fun NotificationManagerCompat.areAllChannelsEnabled(): Boolean {
    if (!this.areNotificationsEnabled()) return false
    return this.notificationChannels.all { it.isChannelEnabled(this) }
}

/**
 * Returns "" for a null date or any exception; otherwise today goes to formatTodayTime, yesterday
 * to formatYesterday, and older dates to formatDateForList, compared against the time captured at
 * entry.
 */
fun Context.formatRelativeDate(type: String, longDate: Long?): String {
    val now = Calendar.getInstance()
    val currentTime = now.time

    return try {
        now.time = currentTime

        longDate?.let { date ->
            val inputDate = java.util.Date(date)
            when {
                DateUtils.isToday(inputDate.time) -> formatTodayTime(type, inputDate)
                else -> {
                    now.time = inputDate
                    if (isYesterday(inputDate)) formatYesterday(type, inputDate)
                    else formatDateForList(type, inputDate, currentTime)
                }
            }
        } ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * Dates less than a week old show the weekday name, older ones a short locale date; inbox_detail
 * appends " - " and the short time, inbox_list uses the date alone, and other types get a MEDIUM
 * date.
 */
private fun formatDateForList(type: String, date: Date, currentTime: Date): String {
    val formatter = if (isWithinWeek(date, currentTime)) {
        SimpleDateFormat("EEEE", Locale.getDefault()) // Day of week
    } else {
        DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
    }
    val formattedDate: String = if (type == "inbox_detail") {
        val timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
        "${formatter.format(date)} - ${timeFormatter.format(date)}"
    } else if(type == "inbox_list") {
        formatter.format(date)
    } else {
        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date)
    }
    return formattedDate
}

/**
 * %X on an opaque ARGB color gives eight hex digits, and substring(2) drops the alpha pair; for
 * example, 0xFF336699 becomes "FF336699" and then "336699". The result is HTML meant for an
 * HTML-aware text view.
 */
fun Context.formatAuthorLine(author: String, longDate: Long?, authorColor: Int): String {
    val color = this.resources.getColor(authorColor, null)
    val hex = String.format("%X", color).substring(2)
    if (longDate != null) {
        return "<b>${author}</b> <br/> <font color =\"#${hex}\">${formatRelativeDate("inbox_detail", longDate)}</font>"
    } else {
        return "<b>${author}</b>";
    }
}
/**
 * A block's value is its last expression, so inbox_detail and inbox_list both yield only the short
 * time; other types get a MEDIUM date.
 */
private fun Context.formatTodayTime(type: String, inputDate: Date): String {
    var timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
    val formattedDate: String = if (type == "inbox_detail") {
        "${this.getString(R.string.date_today_string)} - ${timeFormatter.format(inputDate)}"
        "${timeFormatter.format(inputDate)}"
    } else if (type == "inbox_list") {
        "${timeFormatter.format(inputDate)}"
    } else {
        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(inputDate)
    }
    return formattedDate
}



/**
 * For inbox_detail the last expression wins, giving the yesterday string, " - " and the short
 * time; inbox_list gives only the yesterday string.
 */
private fun Context.formatYesterday(type: String, inputDate: Date): String {
    var timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
    val formattedDate: String = if (type == "inbox_detail") {
        "${this.getString(R.string.date_today_string)} - ${timeFormatter.format(inputDate)}" +
        " (${timeFormatter.format(inputDate)})"
        "${this.getString(R.string.date_yesterday_string)} - ${timeFormatter.format(inputDate)}"
    } else if (type == "inbox_list") {
        "${this.getString(R.string.date_yesterday_string)}"
    } else {
        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(inputDate)
    }
    return formattedDate
}

fun Context.getBatteryFraction(): Double {
    val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    // Passing a null receiver returns the current sticky battery intent without registering
    // anything, so nothing has to be unregistered.
    val batteryStatus = this.registerReceiver(null, ifilter)

    val levelNullable = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
    val scaleNullable = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

    if (levelNullable == null || scaleNullable == null)
        return 0.0

    return if (levelNullable > 0 && scaleNullable > 0)
        levelNullable / scaleNullable.toDouble()
    else
        0.0
}

/**
 * Scales the fraction, so 0.45 becomes 45.0; an unavailable reading stays 0.0.
 */
fun Context.getBatteryPercent(): Double {
    return getBatteryFraction() * 100
}

/**
 * Any exception from the service lookup or the cast is printed and turned into null.
 */
fun Context.getCarrierName(): String? {
    return try {
        val telephonyManager =
            this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val carrierName = telephonyManager.networkOperatorName
        carrierName
    } catch (ex: Exception) {
        ex.printStackTrace()
        null
    }
}

fun Context.getConnectivityManager(): ConnectivityManager {
    // The !! throws if the system service is unavailable.
    return this.getSystemService(ConnectivityManager::class.java)!!
}


//** attachments **/
private fun Context.getDataColumn(uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
    // Queries only the DATA column. A null cursor or an empty result gives null, and the finally
    // block closes the cursor even on that early return.
    var cursor: Cursor? = null
    val column = MediaStore.Files.FileColumns.DATA
    val projection = arrayOf(column)
    return try {
        cursor = this.contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor == null || !cursor.moveToFirst()) return null
        val column_index = cursor.getColumnIndexOrThrow(column)
        cursor.getString(column_index)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } finally {
        cursor?.close()
    }
}

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}

private fun Context.getDisplayName(uri: Uri): String? {
    // use closes the cursor even when the lambda returns early; a missing row or DISPLAY_NAME
    // column gives null.
    val returnCursor = this.contentResolver.query(uri, null, null, null, null)
    returnCursor.use { cursor ->
        if (cursor?.moveToFirst() == true) {
            val nameIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (nameIndex != -1) {
                return cursor.getString(nameIndex)
            }
        }
        return null
    }
}

/**
 * Media documents are resolved through MediaStore, content URIs are copied to a cache file whose
 * path is returned, file URIs return their path, and anything else gives null.
 */
fun Context.getFilePath(uri: Uri): String? {
    return when {
        DocumentsContract.isDocumentUri(this, uri) && uri.authority == "com.android.providers.media.documents" -> {
            when (uri.authority) {
                "com.android.providers.media.documents" -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // A document id such as "image:42" splits into ["image", "42"]; trailing empty
                    // pieces are dropped, and fewer than two parts gives null.
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (split.size < 2) return null
                    val type = split[0] // "image", "video", "audio"
                    val id = split[1] // document ID for selection

                    // An unknown media type gives null; "image:42" queries the external images
                    // table with _id=42.
                    val contentUri = when (type) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    } ?: return null

                    getDataColumn(contentUri, "_id=?", arrayOf(id))
                }
                else -> getDisplayNameSafe(uri)
            }
        }
        "content" == uri.scheme -> {
            var file: File? = null
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                // The finally block still runs after this early return, closing whichever streams
                // were opened.
                inputStream = this.contentResolver.openInputStream(uri) ?: return null
                val name = this.getDisplayName(uri)
                // File.createTempFile requires a prefix of at least three characters and appends
                // random digits and ".tmp"; a shorter display name throws and is caught as null.
                file = File.createTempFile(name ?: "temp_file", null, this.cacheDir)
                outputStream = file.outputStream()

                inputStream.copyTo(outputStream)
                file.absolutePath
            } catch (e: Exception) {
                null
            } finally {
                inputStream?.close()
                outputStream?.close()
                file?.deleteOnExit()
            }
        }
        "file" == uri.scheme -> uri.path
        else -> null
    }
}

// Only probes the display name column; no path is resolved for these documents
private fun Context.getDisplayNameSafe(uri: Uri): String? {
    var cursor: Cursor? = null
    return  try {
        cursor = this.contentResolver.query(uri, null, null, null, null)
        if (cursor != null && cursor.moveToFirst()) {
            cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        }
        null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } finally {
        cursor?.close()
    }

}

fun Context.getResourceUri(resourceId: String): Uri {
    return Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(this.packageName)
        .path(resourceId)
        .build()
}

fun Context.isTalkBackEnabled(): Boolean {
    val am =
        this.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Requires both accessibility and touch exploration to be on.
    return am.isEnabled && am.isTouchExplorationEnabled
}

/**
 * An unavailable battery reading is 0.0, so this also returns true in that case.
 */
fun Context.isBatteryAtOrBelow(percent: Double = 15.0): Boolean {
    return getBatteryPercent() <= percent;
}

@Suppress("DEPRECATION")
fun Context.isActivityAlive(): Boolean {
    // Non-Activity contexts always count as alive; an Activity counts as alive only when it is
    // neither destroyed nor finishing.
    return if (this is Activity) {
        if (this.isDestroyed || this.isFinishing) {
            false
        } else {
            true
        }
    } else {
        true
    }
}

// Helper: check if date lies less than a week before currentTime
private fun isWithinWeek(date: Date, currentTime: Date): Boolean {
    val cal = Calendar.getInstance()
    cal.time = date
    // Adding calendar days follows local clock changes; the strict less-than means exactly seven
    // days later is no longer within the week.
    cal.add(Calendar.DAY_OF_MONTH, 7) // one week later
    return currentTime.time < cal.time.time
}
/**
 * IMPORTANCE_NONE disables the channel; otherwise only a group that exists and is blocked disables
 * it, so a null group counts as enabled.
 */
fun NotificationChannel.isChannelEnabled(notificationManager: NotificationManagerCompat): Boolean {
    if (importance == NotificationManager.IMPORTANCE_NONE) return false
    return notificationManager.getNotificationChannelGroup(group)?.isBlocked != true
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = this.getConnectivityManager()
    val network = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
    // Only Wi-Fi or cellular transport counts; a network with other transports only, such as
    // Ethernet, reports false.
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
}

/**
 * Yesterday 23:00 plus one day falls today, so isToday returns true for it.
 */
private fun isYesterday(date: Date): Boolean = DateUtils.isToday(date.time + DateUtils.DAY_IN_MILLIS)

fun Context.openAppSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${packageName}"))
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    // NEW_TASK lets the settings screen start from a non-Activity context.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
}
