/*
 * Shows the log entries of one day as a list, with engine and sail totals for that day underneath,
 * all rebuilt by fillData from the database adapter opened in onCreate. The day lives in
 * mShownDay; the options menu moves it back or forward, resets it to today, refreshes the view or
 * wipes the whole table, and each choice redraws the screen. Tapping an entry opens LogShow for a
 * result. When that activity comes back cancelled and carries a row id, the entry with that id is
 * deleted before the list is refreshed.
 */
package de.galleren.skipperslog;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;

public class TripActivity extends ListActivity {
    public static final int DESTROY_TABLE_ID = Menu.FIRST;
    public static final int UPDATE_TABLE_ID = Menu.FIRST +1;
    public static final int PREV_DAY_ID = Menu.FIRST + 2;
    public static final int NEXT_DAY_ID = Menu.FIRST + 3;
    public static final int TODAY_ID = Menu.FIRST + 4;
    public static final int SHOW_LOG_ID = Menu.FIRST + 5;
    public static final int DELETE_LOG_ID = Menu.FIRST + 6;

    private static final int ACTIVITY_EDIT_LOG = 0;
   
    /**
     * Day being displayed; the menu handlers change this object in place and fillData reads it, so
     * it must be set before the first onResume.
     */
    private Time mShownDay;
    private SkippersLogDbAdapter mDbHelper;
    
    private CharSequence resText(int resID) {
    	return getResources().getText(resID);
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_tab);

        // set current day to today
        mDbHelper = new SkippersLogDbAdapter(this);
        // The adapter stays open from here until onDestroy, and every fillData call relies on it
        // being open.
        mDbHelper.open();
        mShownDay = new Time();
        mShownDay.setToNow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDbHelper.close();
    }

    @Override
    public void onResume() {
    	super.onResume();
    	// Refreshing on every resume makes the list and totals reflect edits made in other
    	// activities.
    	fillData();
    }
    
    /**
     * Fill the TripActivity with the data of the
     * day saved in mShownDay
     */
    private void fillData()
    {
    	// get the date right
    	TextView title = (TextView) this.findViewById(R.id.trip_date);
		try {
			Time t = mShownDay;
			// Time.weekDay counts Sunday as 0, while DateUtils expects the Calendar constants
			// where Sunday is 1, so a weekDay of 0 becomes 1.
			String weekday = DateUtils.getDayOfWeekString(t.weekDay+1, DateUtils.LENGTH_LONG);
			title.setText(t.format(weekday + " - %Y/%m/%d"));
		} catch (Exception e) {
			// Any formatting failure puts the exception text in the title instead of the date.
			title.setText(e.toString());
		}
		
		// Rows come back sorted by their time column; managing the cursor hands its lifecycle to
		// the activity.
		Cursor c = mDbHelper.fetchLogs(mShownDay);
		startManagingCursor(c);
		
		// Columns pair by position with the view ids below, so the shiplog value goes to trip_nm
		// and is shown as the raw number without the adapter's unit formatting.
		String[] from = {SkippersLogDbAdapter.KEY_TYPE,
				SkippersLogDbAdapter.KEY_SHIPLOG,
				SkippersLogDbAdapter.KEY_TIME};
		
		
		// select textfields in which the data will be put
		int[] to = {R.id.trip_type,
				R.id.trip_nm,
				R.id.trip_time};
		
		final SimpleCursorAdapter logs = 
			new SimpleCursorAdapter(this, R.layout.trip_log_row, c, from, to);
		setListAdapter(logs);
		
    	// The "#.##" format drops trailing zeros and rounds to two decimals, so 3.456 shows as
    	// "3.46" and 2.0 as "2".
    	CDayData data = new CDayData(mDbHelper, mShownDay);  	
    	TextView EngHrsText = (TextView) this.findViewById(R.id.sum_engine_hrs);
    	TextView SailHrsText= (TextView) this.findViewById(R.id.sum_sail_hrs);
    	TextView EngNmText  = (TextView) this.findViewById(R.id.sum_engine_nm);
    	TextView SailNmText = (TextView) this.findViewById(R.id.sum_sail_nm);
    	DecimalFormat df = new DecimalFormat("#.##");
    	EngHrsText.setText(df.format(data.mEngineHrs) + " " + resText(R.string.hrs));
    	SailHrsText.setText(df.format(data.mSailHrs) + " " + resText(R.string.hrs));
    	EngNmText.setText(df.format(data.mEngineNm) + " " + resText(R.string.nm));
    	SailNmText.setText(df.format(data.mSailNm) + " " + resText(R.string.nm));
    }
        
    /*
     * Options Menu
     * destroy table, update display, previous day, today, next day
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	boolean result = super.onCreateOptionsMenu(menu);
    	menu.add(0, DESTROY_TABLE_ID, 0, resText(R.string.destroy_table));
    	menu.add(0, UPDATE_TABLE_ID, 0, resText(R.string.trip_update_display));
    	menu.add(0, PREV_DAY_ID, 0, resText(R.string.trip_prev_day));
    	menu.add(0, TODAY_ID, 0, resText(R.string.trip_today));
    	menu.add(0, NEXT_DAY_ID, 0, resText(R.string.trip_next_day));
    	return result;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean ret;
        switch (item.getItemId()) {
        case DESTROY_TABLE_ID:
        	// This drops and recreates the table, so the logs of every day are removed, not just
        	// the shown one.
        	mDbHelper.deleteAllLogs();
        	fillData();
        	ret = true;
        	break;
        case UPDATE_TABLE_ID:
        	fillData();
        	ret = true;
        	break;
        case PREV_DAY_ID:
        	// normalize rolls an out-of-range monthDay over into the neighbouring month, so day 1
        	// minus one becomes the last day of the previous month.
        	mShownDay.monthDay--;
        	mShownDay.normalize(false);
        	fillData();
        	ret = true;
        	break;
        case NEXT_DAY_ID:
        	mShownDay.monthDay++;
        	mShownDay.normalize(false);
        	fillData();
        	ret = true;
        	break;
        case TODAY_ID:
        	mShownDay.setToNow();
        	fillData();
        	ret = true;
        	break;
        default:
        	ret = super.onOptionsItemSelected(item);
        	break;
        }
        return ret;
    }
        
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent i = new Intent(this, LogShow.class);
        // For a cursor adapter the id is the row's _id column, which is included in the adapter's
        // query projection.
        i.putExtra(SkippersLogDbAdapter.KEY_ROWID, id);
        startActivityForResult(i, ACTIVITY_EDIT_LOG);
    }
        
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch(requestCode) {
        case ACTIVITY_EDIT_LOG:
        	// A result code of RESULT_CANCELED that carries a row id in its extras deletes
        	// that row.
        	if(resultCode == RESULT_CANCELED && intent != null)            	
            {
            	Bundle extras = intent.getExtras();
            	if(extras != null) {
            		long rowId = extras.getLong(SkippersLogDbAdapter.KEY_ROWID);
            		mDbHelper.deleteLog(rowId);
            	}
            }
            // The list is refreshed whatever the result code was.
            fillData();
            break;
        }
    }
}
