package de.galleren.skipperslog;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.SimpleCursorAdapter;

/**
 * Tab listing the whole cruise: every stored entry of every day, one row each.
 */
public class CruiseActivity extends ListActivity {
    private SkippersLogDbAdapter mDbHelper;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDbHelper = new SkippersLogDbAdapter(this);
        // The adapter stays open for the lifetime of the activity.
        mDbHelper.open();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDbHelper.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume shows the entries written in the new-log tab.
        fillData();
    }

    /**
     * Fill the list with every log entry, showing type, ship log and day of each.
     */
    private void fillData()
    {
        Cursor c = mDbHelper.fetchAllLogs();
        startManagingCursor(c);

        String[] from = {SkippersLogDbAdapter.KEY_TYPE,
                SkippersLogDbAdapter.KEY_SHIPLOG,
                SkippersLogDbAdapter.KEY_DAY};
        int[] to = {R.id.trip_type,
                R.id.trip_nm,
                R.id.trip_time};

        setListAdapter(new SimpleCursorAdapter(this, R.layout.trip_log_row, c, from, to));
    }
}
