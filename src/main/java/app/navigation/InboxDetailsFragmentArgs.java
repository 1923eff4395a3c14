/*
 * Holds the navigation arguments for the inbox details screen: three required message strings plus
 * a push-notification flag, a map type and a read flag. Callers build it directly or through
 * fromBundle, which forwards to the Companion; that parser checks that each required key is
 * present and non-null, fills defaults for the optional ones and feeds the values to the
 * constructor. Instances are immutable, and equals, hashCode and toString cover all six fields, so
 * two argument sets compare by value.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InboxDetailsFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final boolean isAPushNotification;
    private final boolean isRead;
    private final int mapType;
    private final String messageGroupId;
    private final String messageId;
    private final String messageType;

    /**
     * The three strings must be non-null; Intrinsics.checkNotNullParameter throws before any field
     * is assigned. The flags and mapType accept any value, so mapType is not range-checked here.
     */
    public InboxDetailsFragmentArgs(String messageId, String messageGroupId, String messageType, boolean isAPushNotification, int mapType, boolean isRead) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(messageGroupId, "messageGroupId");
        Intrinsics.checkNotNullParameter(messageType, "messageType");
        this.messageId = messageId;
        this.messageGroupId = messageGroupId;
        this.messageType = messageType;
        this.isAPushNotification = isAPushNotification;
        this.mapType = mapType;
        this.isRead = isRead;
    }

    /**
     * Static entry point that only forwards to the Companion, so both ways of parsing give
     * identical results and errors.
     */
    public static final InboxDetailsFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final String getMessageGroupId() {
        return this.messageGroupId;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getMessageType() {
        return this.messageType;
    }

    public final boolean isAPushNotification() {
        return this.isAPushNotification;
    }

    public final int getMapType() {
        return this.mapType;
    }

    public final boolean isRead() {
        return this.isRead;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InboxDetailsFragmentArgs)) {
            return false;
        }
        InboxDetailsFragmentArgs inboxDetailsFragmentArgs = (InboxDetailsFragmentArgs) other;
        // Strings compare through Intrinsics.areEqual and primitives by value; any single mismatch gives false.
        if (!Intrinsics.areEqual(this.messageId, inboxDetailsFragmentArgs.messageId) || !Intrinsics.areEqual(this.messageGroupId, inboxDetailsFragmentArgs.messageGroupId) || !Intrinsics.areEqual(this.messageType, inboxDetailsFragmentArgs.messageType) || this.isAPushNotification != inboxDetailsFragmentArgs.isAPushNotification || this.mapType != inboxDetailsFragmentArgs.mapType || this.isRead != inboxDetailsFragmentArgs.isRead) {
            return false;
        }
        return true;
    }

    /**
     * Standard 31-multiplier fold over the same six fields equals compares, so equal objects hash
     * alike; overflow just wraps. Example with string hashes h1, h2, h3, both flags false and
     * mapType 1: ((((h1*31+h2)*31+h3)*31+1237)*31+1)*31+1237, since Boolean.hashCode(false) is
     * 1237.
     */
    public int hashCode() {
        return (((((((((this.messageId.hashCode() * 31) + this.messageGroupId.hashCode()) * 31) + this.messageType.hashCode()) * 31) + Boolean.hashCode(this.isAPushNotification)) * 31) + Integer.hashCode(this.mapType)) * 31) + Boolean.hashCode(this.isRead);
    }

    public String toString() {
        String messageId = this.messageId;
        String messageGroupId = this.messageGroupId;
        String messageType = this.messageType;
        boolean isAPushNotification = this.isAPushNotification;
        int mapType = this.mapType;
        boolean isRead = this.isRead;
        return "InboxDetailsFragmentArgs(messageId=" + messageId + ", messageGroupId=" + messageGroupId + ", messageType=" + messageType + ", isAPushNotification=" + isAPushNotification + ", mapType=" + mapType + ", isRead=" + isRead + ")";
    }

    /**
     * Parser holder exposed through the static Companion field; the marker-taking constructor only
     * forwards to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final InboxDetailsFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Points the bundle at this class's loader before any value is read, so parceled
            // contents can be unpacked with the app's classes.
            bundle.setClassLoader(InboxDetailsFragmentArgs.class.getClassLoader());
            // Each required string gets two checks: a missing key and a key mapped to null raise
            // IllegalArgumentException with different messages. They run in the order messageId,
            // messageGroupId, messageType, so the first failing key is the one reported.
            if (!bundle.containsKey("messageId")) {
                throw new IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue");
            }
            String messageId = bundle.getString("messageId");
            if (messageId == null) {
                throw new IllegalArgumentException("Argument \"messageId\" is marked as non-null but was passed a null value.");
            }
            if (!bundle.containsKey("messageGroupId")) {
                throw new IllegalArgumentException("Required argument \"messageGroupId\" is missing and does not have an android:defaultValue");
            }
            String messageGroupId = bundle.getString("messageGroupId");
            if (messageGroupId == null) {
                throw new IllegalArgumentException("Argument \"messageGroupId\" is marked as non-null but was passed a null value.");
            }
            if (!bundle.containsKey("messageType")) {
                throw new IllegalArgumentException("Required argument \"messageType\" is missing and does not have an android:defaultValue");
            }
            String messageType = bundle.getString("messageType");
            if (messageType == null) {
                throw new IllegalArgumentException("Argument \"messageType\" is marked as non-null but was passed a null value.");
            }
            // Optional values fall back when their key is absent: false for both flags and 1 for
            // mapType. Example: a bundle holding only the three strings yields isAPushNotification
            // false, mapType 1, isRead false.
            boolean isAPushNotification = bundle.containsKey("isAPushNotification") ? bundle.getBoolean("isAPushNotification") : false;
            int mapType = bundle.containsKey("mapType") ? bundle.getInt("mapType") : 1;
            boolean isRead = bundle.containsKey("isRead") ? bundle.getBoolean("isRead") : false;
            return new InboxDetailsFragmentArgs(messageId, messageGroupId, messageType, isAPushNotification, mapType, isRead);
        }
    }
}
