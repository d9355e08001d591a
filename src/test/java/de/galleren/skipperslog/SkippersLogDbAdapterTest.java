/*
 * Checks two adapter rules on a database filled only by these tests: which entry getPrevShiplog
 * reads, and that the table takes entries again after deleteAllLogs.
 */
package de.galleren.skipperslog;

import static org.junit.Assert.assertEquals;

import android.text.format.Time;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.galleren.skipperslog.SkippersLogDbAdapter.State;

@RunWith(RobolectricTestRunner.class)
public class SkippersLogDbAdapterTest {
    @Test
    public void previousShiplogIsTheDaysLatestEntry() {
        SkippersLogDbAdapter db = Logs.db();
        Time day = Logs.today();
        Logs.store(db, day, 10, 0, "Fix", State.NONE, State.NONE, 20);
        Logs.store(db, day, 8, 0, "Cast off", State.OFF2ON, State.ON2OFF, 30);
        // The 10:00 entry is the day's latest by time even though it was stored first, so 20 is
        // returned rather than the 30 stored last. A day with no entries gives 0.
        assertEquals(20, db.getPrevShiplog(day), 0);
        assertEquals(0, db.getPrevShiplog(Logs.daysAgo(1)), 0);
    }

    @Test
    public void destroyedTableTakesNewEntries() {
        SkippersLogDbAdapter db = Logs.db();
        Logs.store(db, Logs.today(), 10, 0, "Fix", State.NONE, State.NONE, 20);
        db.deleteAllLogs();
        assertEquals(0, db.fetchAllLogs().getCount());
        Logs.store(db, Logs.today(), 11, 0, "Berth", State.ON2OFF, State.ON2OFF, 21);
        assertEquals(1, db.fetchLogs(Logs.today()).getCount());
    }
}
