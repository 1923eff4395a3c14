/*
 * Plain holder for a notification's alert, badge and sound, set and read through its accessors.
 * When Gson fills it, the fields match keys of the same name because they carry no annotations.
 * toString prints all three, with null fields shown as the text null.
 */
package com.ixvirio.mysmart911.util.messaging;

import com.ixvirio.mysmart911.domain.models.NotificationAlert;

class Aps
{

    private NotificationAlert alert;
    private String badge;
    private String sound;

    public NotificationAlert getAlert()
    {
        return alert;
    }

    public String getBadge()
    {
        return badge;
    }

    public String getSound()
    {
        return sound;
    }

    public void setAlert(NotificationAlert alert)
    {
        this.alert = alert;
    }

    public void setBadge(String badge)
    {
        this.badge = badge;
    }

    public void setSound(String sound)
    {
        this.sound = sound;
    }

    @Override
    public String toString()
    {
        return "[alert = " + alert + ", sound = " + sound + ", badge = " + badge + "]";
    }
}
