/*
 * Stores one day's engine events through the test helpers and checks the engine and sail totals
 * that CDayData computes for that day.
 */
package de.galleren.skipperslog;

import static org.junit.Assert.assertEquals;

import android.text.format.Time;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.galleren.skipperslog.SkippersLogDbAdapter.State;

@RunWith(RobolectricTestRunner.class)
public class CDayDataTest {
    @Test
    public void runsCountFromFirstStartToStopAndNeverLoseDistance() {
        SkippersLogDbAdapter db = Logs.db();
        Time day = Logs.today();
        Logs.store(db, day, 7, 0, "Weather note", State.NONE, State.NONE, 0);
        Logs.store(db, day, 8, 0, "Engine on", State.OFF2ON, State.ON2OFF, 0);
        // A second OFF2ON at 9:00 while the engine already runs does not restart the run, so the
        // first run spans 8:00 to 10:00.
        Logs.store(db, day, 9, 0, "Engine on", State.OFF2ON, State.ON2OFF, 3);
        Logs.store(db, day, 9, 30, "Weather note", State.NONE, State.NONE, 4);
        Logs.store(db, day, 10, 0, "Engine off", State.ON2OFF, State.ON2OFF, 5);
        Logs.store(db, day, 11, 0, "Engine on", State.OFF2ON, State.ON2OFF, 5);
        Logs.store(db, day, 11, 30, "Engine off", State.ON2OFF, State.ON2OFF, 4);
        Logs.store(db, Logs.daysAgo(1), 9, 0, "Engine off", State.ON2OFF, State.ON2OFF, 50);

        // Expected: the runs 8:00 to 10:00 and 11:00 to 11:30 give 2.5 hours. The ship log going
        // from 0 to 5 gives 5 nm, the second run's drop from 5 to 4 adds nothing, and yesterday's
        // entry at 50 is ignored.
        CDayData data = new CDayData(db, day);
        assertEquals(2.5, data.mEngineHrs, 1e-9);
        assertEquals(5, data.mEngineNm, 1e-9);
        assertEquals(0, data.mSailHrs, 0);
        assertEquals(0, data.mSailNm, 0);
    }
}
