/*
 * Mirrors drug reminders from the Realm database into a local calendar owned by the app.
 * notifyByAlarm gets or creates that calendar through getCalendarId, deletes all its events, and
 * then inserts one daily repeating event with one alert reminder for each drug record that has a
 * remind time. findCalendar looks the calendar up by account name and the local account type. When
 * it is absent, getCalendarId inserts it as a sync adapter and queries again.
 */
package com.raldator.pocketmedical.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import com.raldator.pocketmedical.blood.util.CommonUtil;

import io.realm.Realm;

import java.util.Calendar;
import java.util.TimeZone;

public class AlarmUtil {

    /**
     * Serves as both the calendar's account name and its owner account, and findCalendar matches
     * on it. Changing it makes the next call create a new calendar while the old one keeps its
     * events.
     */
    public static final String ACCOUNT_NAME = "medicine_remind";
    public static final String CALENDAR_NAME = "服药提醒";

    /**
     * Rewrites the app's local calendar: one daily event with an alert for every drug record that
     * has a remind time ("上午 8:05"). Needs the calendar permissions.
     */
    public static void notifyByAlarm(Context context) {
        // Missing either permission ends the call silently. Reading is needed for findCalendar's
        // query, and writing for the insert and delete calls.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        long calendarId = getCalendarId(resolver);
        // -1 means the calendar could not be found or created, and no events are written then.
        if (calendarId < 0) {
            return;
        }
        // Events of earlier calls are replaced, so each drug has one event.
        resolver.delete(CalendarContract.Events.CONTENT_URI, CalendarContract.Events.CALENDAR_ID + "=?",
                new String[]{String.valueOf(calendarId)});
        for (DataDB data : DataDB.getAllDrugData(Realm.getDefaultInstance())) {
            String time = data.getRaminfTime();
            if (time == null || time.equals("未开启")) {
                continue;
            }
            // Parts 1, 2 and 3 of the remind time are taken as period, hour and minute. Applying %
            // 12 and then +12 for 下午 turns the 12-hour clock into 0-23: "上午 12:05" gives 0:05, "下午
            // 12:30" gives 12:30 and "下午 3:15" gives 15:15. A part that is not a number makes
            // parseInt throw NumberFormatException and ends the whole call, after the old events
            // were already deleted.
            int hour = Integer.parseInt(CommonUtil.spitRemindtime(time, 2)) % 12;
            if (CommonUtil.spitRemindtime(time, 1).equals("下午")) {
                hour += 12;
            }
            // Set to today's date at the remind time; FREQ=DAILY repeats it from there, so a time
            // already past today starts the series with an instance in the past.
            Calendar start = Calendar.getInstance();
            start.set(Calendar.HOUR_OF_DAY, hour);
            start.set(Calendar.MINUTE, Integer.parseInt(CommonUtil.spitRemindtime(time, 3)));
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);

            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, "服药提醒：" + data.getMedicineName());
            event.put(CalendarContract.Events.DESCRIPTION, data.getMedicineKind() + " " + data.getMedicineUsage());
            event.put(CalendarContract.Events.DTSTART, start.getTimeInMillis());
            // A recurring event takes a duration rather than an end time; each one lasts ten
            // minutes here.
            event.put(CalendarContract.Events.DURATION, "PT10M");
            event.put(CalendarContract.Events.RRULE, "FREQ=DAILY");
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            // A failed insert returns null; that drug then gets no reminder, and the loop moves
            // on.
            if (eventUri == null) {
                continue;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            // Zero minutes makes the alert fire at the event's start time.
            reminder.put(CalendarContract.Reminders.MINUTES, 0);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        }
    }

    /**
     * Id of the app's local calendar, created on first use; -1 if there is none.
     */
    public static long getCalendarId(ContentResolver resolver) {
        long id = findCalendar(resolver);
        if (id >= 0) {
            return id;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        // The calendar is created as a sync adapter, so the caller flag and the account name and
        // type go on the URI.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        resolver.insert(uri, values);
        // Queried again rather than reading the inserted URI; the result is still -1 if the insert
        // failed.
        return findCalendar(resolver);
    }

    public static long findCalendar(ContentResolver resolver) {
        // Only _ID is read, and when several calendars match, the first row returned wins.
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + "=?",
                new String[]{ACCOUNT_NAME, CalendarContract.ACCOUNT_TYPE_LOCAL}, null);
        if (cursor == null) {
            return -1;
        }
        try {
            // The finally block closes the cursor on both the found and the empty path.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }
}
