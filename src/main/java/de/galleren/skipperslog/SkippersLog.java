package de.galleren.skipperslog;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * Top-level screen holding three tabs, each running its own activity: new log, trip and cruise.
 */
public class SkippersLog extends TabActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabs);
        
        Resources res = getResources(); // Resource object to get Drawables
        TabHost tabHost = getTabHost();  // The activity TabHost
        TabHost.TabSpec spec;  // Resusable TabSpec for each tab
        Intent intent;  // Reusable Intent for each tab

        // Create an Intent to launch an Activity for the tab (to be reused)
        intent = new Intent().setClass(this, NewLogActivity.class);

        // Initialize a TabSpec for each tab and add it to the TabHost
        spec = tabHost.newTabSpec("log").setIndicator(getResources().getText(R.string.new_log),
                          res.getDrawable(R.drawable.tab_log))
                      .setContent(intent);
        // Tab indices follow the order of addTab calls, so this first tab is index 0.
        tabHost.addTab(spec);

        // Do the same for the other tabs
        intent = new Intent().setClass(this, TripActivity.class);
        spec = tabHost.newTabSpec("trip").setIndicator(getResources().getText(R.string.trip),
                          res.getDrawable(R.drawable.tab_trip))
                      .setContent(intent);
        tabHost.addTab(spec);

        intent = new Intent().setClass(this, CruiseActivity.class);
        // The tag "toern" is only an identifier and is separate from the label taken from
        // R.string.cruise.
        spec = tabHost.newTabSpec("toern").setIndicator(getResources().getText(R.string.cruise),
                          res.getDrawable(R.drawable.tab_cruise))
                      .setContent(intent);
        tabHost.addTab(spec);
        // Opens on the new-log tab, because it was added first.
        tabHost.setCurrentTab(0);
    }
}
