package de.galleren.skipperslog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import de.galleren.skipperslog.SkippersLogDbAdapter.State;

/**
 * Tests the trip tab, which shows one day's entries in time order with engine and sail totals and
 * moves between days through its options menu. It also tests the round trip in which a tapped
 * entry opens LogShow and the result decides whether the entry stays. Entries are stored through
 * Logs before the tab opens, menu items are clicked through the Robolectric shadow, and results
 * from LogShow are handed back with receiveResult.
 */
@RunWith(RobolectricTestRunner.class)
public class TripActivityTest {
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds the expected heading. Time.weekDay counts from 0 for Sunday, while DateUtils takes
     * Calendar day numbers starting at 1, hence the +1.
     */
    private static String title(Time day) {
        return DateUtils.getDayOfWeekString(day.weekDay + 1, DateUtils.LENGTH_LONG)
                + day.format(" - %Y/%m/%d");
    }

    /**
     * Checks the heading for day and that the list holds exactly the given types in order, read
     * from cursor column 1.
     */
    private static void assertDay(TripActivity trip, Time day, String... types) {
        assertEquals(title(day), text(trip, R.id.trip_date));
        ListView list = trip.getListView();
        assertEquals(types.length, list.getAdapter().getCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], ((Cursor) list.getAdapter().getItem(i)).getString(1));
        }
    }

    @Test
    public void showsDayWithTotalsAndMovesBetweenDays() {
        SkippersLogDbAdapter db = Logs.db();
        Time today = Logs.today();
        // the states that the new-log tab gives these events
        Logs.store(db, today, 12, 30, "Engine off", State.ON2OFF, State.ON2OFF, 20.5);
        Logs.store(db, today, 10, 0, "Engine on", State.OFF2ON, State.ON2OFF, 12.0);
        Logs.store(db, today, 13, 0, "Hoist sails", State.ON2OFF, State.OFF2ON, 20.5);
        Logs.store(db, today, 15, 0, "Strike sails", State.OFF2ON, State.ON2OFF, 32.5);
        Logs.store(db, Logs.daysAgo(1), 9, 0, "Cast off", State.OFF2ON, State.ON2OFF, 0);

        TripActivity trip = Logs.openTab("trip", TripActivity.class);
        assertDay(trip, today, "Engine on", "Engine off", "Hoist sails", "Strike sails");
        View row = trip.getListView().getAdapter().getView(0, null, trip.getListView());
        assertEquals("Engine on", ((TextView) row.findViewById(R.id.trip_type)).getText().toString());
        // A ship log of 12.0 shows as 12, and 10:00 shows as 10.00.
        assertEquals("12", ((TextView) row.findViewById(R.id.trip_nm)).getText().toString());
        assertEquals("10.00", ((TextView) row.findViewById(R.id.trip_time)).getText().toString());
        // The engine runs from 10:00 to 12:30, giving 2.5 hours and 20.5 - 12 = 8.5 nm. The OFF2ON
        // at 15:00 has no later stop that day and adds nothing. The sails run from 13:00 to 15:00,
        // giving 2 hours and 32.5 - 20.5 = 12 nm.
        assertEquals("2.5 hrs", text(trip, R.id.sum_engine_hrs));
        assertEquals("8.5 nm", text(trip, R.id.sum_engine_nm));
        assertEquals("2 hrs", text(trip, R.id.sum_sail_hrs));
        assertEquals("12 nm", text(trip, R.id.sum_sail_nm));

        ShadowActivity menu = shadowOf(trip);
        assertTrue(menu.clickMenuItem(TripActivity.PREV_DAY_ID));
        assertDay(trip, Logs.daysAgo(1), "Cast off");
        assertTrue(menu.clickMenuItem(TripActivity.NEXT_DAY_ID));
        assertTrue(menu.clickMenuItem(TripActivity.NEXT_DAY_ID));
        // Two steps forward from yesterday land on tomorrow, which has no entries, so the empty
        // view shows and the totals read zero.
        assertDay(trip, Logs.daysAgo(-1));
        assertEquals(View.VISIBLE, trip.findViewById(android.R.id.empty).getVisibility());
        assertEquals("0 hrs", text(trip, R.id.sum_engine_hrs));
        assertEquals("0 nm", text(trip, R.id.sum_sail_nm));
        assertTrue(menu.clickMenuItem(TripActivity.TODAY_ID));
        assertDay(trip, today, "Engine on", "Engine off", "Hoist sails", "Strike sails");

        Logs.store(db, today, 16, 0, "Berth", State.ON2OFF, State.ON2OFF, 33.0);
        // The update item reloads the list, which then counts the new Berth entry.
        assertTrue(menu.clickMenuItem(TripActivity.UPDATE_TABLE_ID));
        assertEquals(5, trip.getListAdapter().getCount());

        // The destroy item empties the whole table, not just the day shown.
        assertTrue(menu.clickMenuItem(TripActivity.DESTROY_TABLE_ID));
        assertDay(trip, today);
        assertEquals(0, db.fetchAllLogs().getCount());
    }

    @Test
    public void tappedEntryDeletedFromLogShow() {
        SkippersLogDbAdapter db = Logs.db();
        Time today = Logs.today();
        Logs.store(db, today, 10, 0, "Cast off", State.OFF2ON, State.ON2OFF, 0);
        long id = Logs.store(db, today, 11, 0, "Fix", State.NONE, State.NONE, 5.2);

        TripActivity trip = Logs.openTab("trip", TripActivity.class);
        ListView list = trip.getListView();
        // Tapping row 1, the 11:00 Fix entry, starts LogShow for a result, carrying that entry's
        // row id.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getItemIdAtPosition(1));
        ShadowActivity.IntentForResult started = shadowOf(trip).getNextStartedActivityForResult();
        assertEquals(LogShow.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(id, started.intent.getLongExtra(SkippersLogDbAdapter.KEY_ROWID, -1));

        // confirming keeps the entry
        LogShow show = Robolectric.buildActivity(LogShow.class, started.intent).setup().get();
        show.findViewById(R.id.trip_log_show_confirm).performClick();
        shadowOf(trip).receiveResult(started.intent, shadowOf(show).getResultCode(),
                shadowOf(show).getResultIntent());
        // A confirmed result leaves both entries listed.
        assertEquals(2, trip.getListAdapter().getCount());

        show = Robolectric.buildActivity(LogShow.class, started.intent).setup().get();
        assertTrue(show.findViewById(R.id.trip_log_show_delete).performLongClick());
        shadowOf(trip).receiveResult(started.intent, shadowOf(show).getResultCode(),
                shadowOf(show).getResultIntent());
        // After the long-press delete result is handed back, the entry is gone from both the list
        // and the database.
        assertDay(trip, today, "Cast off");
        assertFalse(db.fetchLog(id).moveToFirst());
    }
}
