/*
 * Presses buttons of the new-log tab and reads the stored entries back through
 * SkippersLogDbAdapter. It checks that a long press stores an event for today with its engine and
 * sail states and the previous ship log, and that a short press stores nothing.
 */
package de.galleren.skipperslog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.galleren.skipperslog.SkippersLogDbAdapter.State;

@RunWith(RobolectricTestRunner.class)
public class NewLogActivityTest {
    @Test
    public void longPressStoresEntryForToday() {
        NewLogActivity newLog = Logs.openTab("log", NewLogActivity.class);
        SkippersLogDbAdapter db = Logs.db();

        assertTrue(newLog.findViewById(R.id.cast_off).performLongClick());
        assertTrue(ShadowToast.getTextOfLatestToast()
                .matches("Created log entry \"Cast off\" at \\d\\d\\.\\d\\d"));
        Cursor c = db.fetchLogs(Logs.today());
        assertTrue(c.moveToFirst());
        // The day's first entry gets ship log 0. It is then set to 7.5, so the next entry has a
        // value to carry over.
        assertEquals(0, db.GetShipLog(c), 0);
        db.updateShiplog(db.getId(c), 7.5);

        Button engineOff = newLog.findViewById(R.id.engine_off);
        engineOff.setText(engineOff.getText(), TextView.BufferType.EDITABLE);
        assertTrue(engineOff.performLongClick());
        assertTrue(ShadowToast.getTextOfLatestToast()
                .matches("Created log entry \"Engine off\" at \\d\\d\\.\\d\\d"));

        c = db.fetchLogs(Logs.today());
        assertEquals(2, c.getCount());
        // Rows come back in the order stored. The Engine off entry takes 7.5 from the entry before
        // it, and both entries have empty data text.
        Object[][] expected = {{"Cast off", State.OFF2ON, State.ON2OFF, 7.5},
                {"Engine off", State.ON2OFF, State.ON2OFF, 7.5}};
        for (Object[] entry : expected) {
            assertTrue(c.moveToNext());
            assertEquals(entry[0], c.getString(c.getColumnIndexOrThrow("type")));
            assertEquals(entry[1], db.getState(c, SkippersLogDbAdapter.KEY_ENGINE));
            assertEquals(entry[2], db.getState(c, SkippersLogDbAdapter.KEY_SAIL));
            assertEquals((Double) entry[3], db.GetShipLog(c), 1e-9);
            assertEquals("", c.getString(c.getColumnIndexOrThrow("data")));
        }

        // a short press stores nothing
        newLog.findViewById(R.id.berth).performClick();
        assertEquals(2, db.fetchAllLogs().getCount());
        // No toast names Berth after the short press.
        assertFalse(ShadowToast.getTextOfLatestToast().contains("Berth"));
    }
}
