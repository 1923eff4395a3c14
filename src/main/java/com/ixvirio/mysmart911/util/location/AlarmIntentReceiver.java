/*
 * Handles the alarm broadcast by logging the wake-up time and starting a background location
 * request marked as coming from the alarm.
 */
package com.ixvirio.mysmart911.util.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvirio.mysmart911.util.json.JSON;

import info.AppInfo;

public class AlarmIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JSON.writeLog("Alarm manager wakeup" + " at " + AppInfo.getCurrentTime() + ".\r\n");
        new LocationRequestBackground(context, true).start();
    }
}
