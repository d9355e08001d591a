/*
 * Starts the main SkippersLog activity and checks its tab host: three tabs, each with a tag,
 * label, icon and the activity class it starts, and the new-log tab selected first.
 */
package de.galleren.skipperslog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class SkippersLogTest {
    @Test
    public void opensOnNewLogTabOfThree() {
        TabHost tabHost = Robolectric.setupActivity(SkippersLog.class).getTabHost();
        ShadowTabHost tabs = shadowOf(tabHost);
        String[][] expected = {{"log", "New log", NewLogActivity.class.getName()},
                {"trip", "Trip", TripActivity.class.getName()},
                {"toern", "Cruise", CruiseActivity.class.getName()}};
        for (String[] tab : expected) {
            // Each row of expected holds a tab's tag, its label and the class name that its
            // content intent targets.
            ShadowTabHost.ShadowTabSpec spec = shadowOf(tabs.getSpecByTag(tab[0]));
            assertEquals(tab[1], spec.getIndicatorLabel());
            assertNotNull(spec.getIndicatorIcon());
            assertEquals(tab[2], spec.getContentAsIntent().getComponent().getClassName());
        }
        // The new-log tab is index 0 and is the current tab after start.
        assertEquals(0, tabHost.getCurrentTab());
        assertEquals("log", tabHost.getCurrentTabTag());
    }
}
