package de.galleren.skipperslog;

import android.content.Intent;
import android.text.format.Time;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import de.galleren.skipperslog.SkippersLogDbAdapter.State;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the app's own database, entries stored through it, and the tabs' activities. */
final class Logs {
    static SkippersLogDbAdapter db() {
        return new SkippersLogDbAdapter(RuntimeEnvironment.getApplication()).open();
    }

    static Time today() {
        Time t = new Time();
        t.setToNow();
        return t;
    }

    static Time daysAgo(int days) {
        Time t = today();
        t.monthDay -= days;
        t.normalize(false);
        return t;
    }

    /** Stores an entry on the given day at hour:minute. */
    static long store(SkippersLogDbAdapter db, Time day, int hour, int minute, String type,
            State engine, State sail, double shipLog) {
        Time time = new Time(day);
        time.hour = hour;
        time.minute = minute;
        return db.createLog(type, day, time, "", engine, sail, shipLog);
    }

    /** Chooses the tab of a started SkippersLog and starts the activity that the tab holds. */
    static <T extends android.app.Activity> T openTab(String tag, Class<T> activity) {
        TabHost tabHost = Robolectric.setupActivity(SkippersLog.class).getTabHost();
        tabHost.setCurrentTabByTag(tag);
        Intent intent = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private Logs() {
    }
}
