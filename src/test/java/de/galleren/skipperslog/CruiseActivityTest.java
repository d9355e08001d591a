/*
 * Opens the cruise tab through Logs.openTab and checks that its list holds the entries of all
 * days, the earlier day first, or no rows when nothing is stored.
 */
package de.galleren.skipperslog;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.galleren.skipperslog.SkippersLogDbAdapter.State;

@RunWith(RobolectricTestRunner.class)
public class CruiseActivityTest {
    @Test
    public void listsEveryDay() {
        SkippersLogDbAdapter db = Logs.db();
        Logs.store(db, Logs.daysAgo(1), 9, 0, "Cast off", State.OFF2ON, State.ON2OFF, 0);
        Logs.store(db, Logs.today(), 18, 0, "Berth", State.ON2OFF, State.ON2OFF, 42.5);

        ListAdapter list = Logs.openTab("toern", CruiseActivity.class).getListAdapter();
        assertEquals(2, list.getCount());
        // Column 1 of each adapter cursor row holds the entry's type.
        assertEquals("Cast off", ((Cursor) list.getItem(0)).getString(1));
        assertEquals("Berth", ((Cursor) list.getItem(1)).getString(1));
    }

    @Test
    public void emptyLogShowsEmptyList() {
        // Nothing is stored in this test, so the tab's cursor has no rows.
        assertEquals(0, Logs.openTab("toern", CruiseActivity.class).getListAdapter().getCount());
    }
}
