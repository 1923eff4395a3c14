/*
 * Turns an optional epoch-millisecond timestamp into a display string whose shape depends on a
 * source tag. Callers go through Companion.format2, which delegates to the single INSTANCE.
 * formatTimestamp handles the fallback cases and otherwise hands off to formatMessageTimestamp,
 * which picks one of three formatters by the message's age: today, yesterday or older. Each of
 * those formatters switches on the tag: "inbox_detail" and "inbox_list" get compact forms, and any
 * other tag gets a medium date in the default locale.
 */
package app.ui2;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class DateFormatter {

    /**
     * Shared by every call; it holds the instant last set by formatTimestamp and is read only in
     * that method's fallback branches.
     */
    private static final Calendar calendar;
    private static final DateFormatter INSTANCE;

    static {
        calendar = Calendar.getInstance();

        INSTANCE = new DateFormatter();
    }

    private String formatTimestamp(String source, Long timestamp) {
        try {
            // Resets the shared calendar to the current instant before any branch reads it.
            calendar.setTime(new Date());
            // The bugsee_reporting source, a null timestamp and any exception all yield the
            // current instant as a medium English date and time.
            return !Objects.equals(source, "bugsee_reporting")
                    ? (timestamp != null
                            ? formatMessageTimestamp(source, timestamp)
                            : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH).format(this.calendar.getTime()))
                        : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH).format(this.calendar.getTime());
        } catch (Exception e2) {
            // The calendar was already reset to now before the try body could fail, so a
            // formatting failure still returns the current time rather than the message time.
            String string = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH).format(this.calendar.getTime());
            return string;
        }
    }

    private String formatMessageTimestamp(String location, Long timestamp) {
        Date messageDate = new Date(timestamp);
        // DateUtils.isToday checks the live clock, as does isWithinWeek.
        return DateUtils.isToday(messageDate.getTime()) ? formatTimeOnly(location, messageDate)
                : (isYesterday(messageDate) ? formatTimeOrEmpty(location, messageDate)
                : formatDateOnly(location, messageDate));
    }

    private String formatTimeOnly(String source, Date messageDate) {
        // For today's messages both inbox tags show only the short time (hours and minutes), and
        // any other tag shows the medium date.
        DateFormat dateFormat3 = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        return Objects.equals(source, "inbox_detail")
                ? dateFormat3.format(messageDate)
                : (Objects.equals(source, "inbox_list")
                ? dateFormat3.format(messageDate)
                : DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(messageDate));
    }

    private boolean isYesterday(Date messageDate) {
        // Shifting the message forward one day turns yesterday into today: a message from 23:00
        // yesterday plus 24 hours lands at 23:00 today, which isToday accepts.
        return DateUtils.isToday(messageDate.getTime() + DateUtils.DAY_IN_MILLIS);
    }

    private String formatTimeOrEmpty(String source, Date messageDate) {
        DateFormat dateFormat3 = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        // For yesterday's messages the detail view shows the short time, the list shows nothing,
        // and other tags show the medium date.
        return Objects.equals(source, "inbox_detail")
                ? dateFormat3.format(messageDate)
                : (Objects.equals(source, "inbox_list")
                ? ""
                : DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(messageDate));
    }

    private boolean isWithinWeek(Date messageDate) {
        Calendar messageCalendar = Calendar.getInstance();
        messageCalendar.setTime(messageDate);
        messageCalendar.add(Calendar.DATE, 7);
        // True when the message is less than seven days older than the current time: three days
        // old is inside, eight days old is not.
        return System.currentTimeMillis() < messageCalendar.getTime().getTime();
    }

    private String formatDateOnly(String source, Date messageDate) {
        // "EEEE" gives the full weekday name, such as Monday, for messages under seven days old;
        // older messages get a short numeric date.
        DateFormat dateFormat1 = isWithinWeek(messageDate)
                ? new SimpleDateFormat("EEEE", Locale.getDefault())
                : DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        // The detail view joins the date part and the short time with " - ", the list shows the
        // date part alone, and other tags ignore dateFormat1.
        return Objects.equals(source, "inbox_detail")
                ? dateFormat1.format(messageDate) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(messageDate)
                : (Objects.equals(source, "inbox_list")
                ? dateFormat1.format(messageDate)
                :  DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(messageDate));
    }

    /**
     * Its private constructor keeps the static field Companion as the only instance, so format2 is
     * reached as DateFormatter.Companion.format2.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String format2(String source, Long timestamp) {
            return INSTANCE.formatTimestamp(source, timestamp);
        }
    }

    public static final Companion Companion = new Companion();
}
