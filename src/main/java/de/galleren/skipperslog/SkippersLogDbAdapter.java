package de.galleren.skipperslog;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.Time;
import android.util.Log;
import android.util.TimeFormatException;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Database adapter for the entries of the skipper's log.
 */
public class SkippersLogDbAdapter {
	public static final String KEY_TYPE = "type";
	public static final String KEY_DAY = "day";
	public static final String KEY_ENGINE = "engine";
	public static final String KEY_SAIL = "sail"; 
	public static final String KEY_TIME = "time";
	public static final String KEY_DATA = "data";
	/**
	 * The name "_id" is kept because Android's CursorAdapter classes, including the
	 * SimpleCursorAdapter in TripActivity, require a column with this name.
	 */
	public static final String KEY_ROWID = "_id";
	public static final String KEY_SHIPLOG = "shiplog";
	
	/**
	 * Column projection used by every query here, so every returned cursor contains _id, which the
	 * list adapters need.
	 */
	public static final String[] mEntries = {KEY_ROWID, KEY_TYPE, KEY_DAY,
		KEY_TIME, KEY_ENGINE, KEY_SAIL, KEY_SHIPLOG, KEY_DATA};
	
    private static final String TAG = "SkippersLogDbAdapter";
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;
    
    private static final String DATABASE_NAME = "SkippersLog";
    private static final String DATABASE_TABLE = "Logs";
    /**
     * Raising this number runs onUpgrade on existing installs, which drops the table and all
     * stored log entries.
     */
    private static final int DATABASE_VERSION = 2;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        	// Engine and sail hold State ordinals, day holds an RFC 3339 date string and time
        	// holds "HH.MM" text, all written by CreateContentValues.
        	db.execSQL("create table " + DATABASE_TABLE + " ("
        			+ KEY_ROWID + " integer primary key autoincrement, "
        			+ KEY_TYPE + " text not null, "  
        			+ KEY_DAY + " text not null, "
        			+ KEY_TIME + " text not null, "
        			+ KEY_ENGINE+ " integer, "
        			+ KEY_SAIL + " integer, "
        			+ KEY_SHIPLOG + " real, "
        			+ KEY_DATA + " text not null);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // There is no migration: the table is dropped and created again empty.
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            onCreate(db);
        }
    }
	
	/**
	 * Ordinals of these constants are stored in the engine and sail columns. Reordering or
	 * inserting constants changes what existing rows mean, and a stored value outside 0..2 makes
	 * State.values()[n] throw.
	 */
	enum State {NONE, ON2OFF, OFF2ON};
	
    /**
     * Transfer from engine/sail to a string
     * @param r The resources to be used in order to get the text
     * @param state The sail/engine state
     * @return A String giving the sail/engine state
     */
    public static final CharSequence GetStateStr(Resources r, State state)
    {
    	CharSequence ret;
    	switch(state) {
    	case ON2OFF:
    		ret = r.getText(R.string.on2off);
    		break;
    	case OFF2ON:
    		ret = r.getText(R.string.off2on);
    		break;
    	case NONE:
    	default:	
       		ret = "-";			    		
    		break;
    	}
    	return ret;
    }
    
    /**
     * Same mapping as GetStateStr but with engine-specific texts. NONE gives "-", and a null state
     * throws NullPointerException from the switch.
     */
    public static final CharSequence GetEngineStateStr(Resources r, State state)
    {
    	CharSequence ret;
    	switch(state) {
    	case ON2OFF:
    		ret = r.getText(R.string.eng_on2off);
    		break;
    	case OFF2ON:
    		ret = r.getText(R.string.eng_off2on);
    		break;
    	case NONE:
    	default:	
       		ret = "-";			    		
    		break;
    	}
    	return ret;	
    }
    
    /**
     * Sail counterpart of GetEngineStateStr. NONE gives "-".
     */
    public static final CharSequence GetSailStateStr(Resources r, State state)
    {
    	CharSequence ret;
    	switch(state) {
    	case ON2OFF:
    		ret = r.getText(R.string.sail_on2off);
    		break;
    	case OFF2ON:
    		ret = r.getText(R.string.sail_off2on);
    		break;
    	case NONE:
    	default:	
       		ret = "-";			    		
    		break;
    	}
    	return ret;		
    }
    
    private CharSequence getText(Resources r, int resID) {
    	return r.getText(resID);
    }
        
    private final Context mCtx;

    public SkippersLogDbAdapter(Context ctx) {
        this.mCtx = ctx;
    }
    
    /**
     * Must be called before any query or update, because mDb stays null until then.
     */
    public SkippersLogDbAdapter open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Only valid after open(), because mDbHelper is created there.
     */
    public void close() {
        mDbHelper.close();
    }
       
    /**
     * Shared by createLog and updateLog so both write identical formats. format3339(true) writes
     * the date only (YYYY-MM-DD). "%H.%M" zero-pads, e.g. 9:05 becomes "09.05", so the text
     * ordering in fetchLogs matches clock order ("09.05" sorts before "14.30").
     */
    private ContentValues CreateContentValues(String type, Time day, Time time,
    		String data, State engine_state, State sail_state, double shipLog)
    {
    	ContentValues initialValues = new ContentValues();
    	initialValues.put(KEY_TYPE, type);
    	initialValues.put(KEY_DAY, day.format3339(true));
        initialValues.put(KEY_ENGINE, engine_state.ordinal());		
        initialValues.put(KEY_SAIL, sail_state.ordinal());
        initialValues.put(KEY_SHIPLOG, shipLog);
        initialValues.put(KEY_TIME, time.format("%H.%M"));
        initialValues.put(KEY_DATA, data);
        return initialValues;
    }
    
    /**
     * Create a new entry using the parameters provided. If the entry is
     * successfully created return the new rowId for that entry, otherwise return
     * a -1 to indicate failure.
     * 
     * @return rowId or -1 if failed
     */
    public long createLog(String type, Time day, Time time, String data,
    		State engine_state, State sail_state, double shipLog) {
    	ContentValues initialValues = CreateContentValues(type, day, time, data,
    			engine_state, sail_state, shipLog);
        return mDb.insert(DATABASE_TABLE, null, initialValues);
    }
    
    /**
     * Update entry using the parameters provided.
     * 
     * @param rowId id of entry to update
     * @return true if a row was updated, false otherwise
     */
    public boolean updateLog(long rowId, String type, Time day,
    		Time time, String data, State engine_state, State sail_state,
    		double shipLog) {
    	ContentValues args = CreateContentValues(type, day, time, data,
    			engine_state, sail_state, shipLog);
    	return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    /**
     * Update current entry date
     * @param c Cursor for the current entry
     * @param t Time for the new date
     * @return true is update was ok or false if not
     */
    boolean updateDate(Cursor c, Time t) {
    	ContentValues values = new ContentValues();
    	values.put(KEY_DAY, t.format3339(true));
    	// The cursor must be positioned on a row, because the id is read from its current
    	// position.
    	return mDb.update(DATABASE_TABLE, values, KEY_ROWID + "=" + getId(c), null) > 0;
    }
    
    /**
     * Update current entry time
     * @param c Cursor for the current entry
     * @param t Time for the new time
     * @return true is update was ok or false if not
     */
    boolean updateTime(Cursor c, Time t) {
    	ContentValues values = new ContentValues();
    	// Uses the same "%H.%M" form as CreateContentValues so getTime can parse it back.
    	values.put(KEY_TIME, t.format("%H.%M"));
    	return mDb.update(DATABASE_TABLE, values, KEY_ROWID + "=" + getId(c), null) > 0;
    }
    
    boolean updateData(long rowId, String data) {
    	ContentValues values = new ContentValues();
    	values.put(KEY_DATA, data);
    	return mDb.update(DATABASE_TABLE, values, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    boolean updateShiplog(long rowId, double shipLog) {
    	ContentValues values = new ContentValues();
    	values.put(KEY_SHIPLOG, shipLog);
    	return mDb.update(DATABASE_TABLE, values, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    /**
     * Update a single engine/sail state of a row
     * @param rowId Row for which we want to update the state
     * @param key Column of the state
     * @param state The new state
     * @return true if a row was updated, false otherwise
     */
    boolean updateState(long rowId, String key, State state) {
    	ContentValues values = new ContentValues();
    	values.put(key, state.ordinal());
    	return mDb.update(DATABASE_TABLE, values, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    /**
     * Delete the log with the given rowId
     * 
     * @param rowId id of log to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteLog(long rowId) {
        return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    /**
     * Drops and recreates the table instead of deleting rows, so the schema matches onCreate
     * afterwards. It always returns true, and an SQLException propagates.
     */
    public boolean deleteAllLogs()
    {
    	mDb.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
    	mDbHelper.onCreate(mDb);
    	return true;
    }

    /**
     * Return a Cursor over the logs on a given day
     * @param t The day for which the logs should be returned
     * @return Cursor over all logs on the given day
     */
    public Cursor fetchLogs(Time t) {
    	String day = t.format3339(true);
        // Matches the stored day text exactly, so stored days must have been written with
        // format3339(true) too. Rows come back ordered by time text, earliest first.
        String where = KEY_DAY + "=\"" + day + "\"";
        String order = KEY_TIME;
        return mDb.query(DATABASE_TABLE, mEntries, where, null, null, null, order);
    }
    
    public Cursor fetchAllLogs() {
    	return mDb.query(DATABASE_TABLE, mEntries, null, null, null, null, null);
    }
    
    /**
     * Return a Cursor positioned at the log that matches the given rowId
     * 
     * @param rowId id of log to retrieve
     * @return Cursor positioned to matching log, if found
     */
    public Cursor fetchLog(long rowId) throws SQLException {

        // If no row has this id, the cursor is empty and moveToFirst leaves it off any row.
        // Callers must check before reading from it.
        Cursor mCursor = mDb.query(true, DATABASE_TABLE, mEntries, KEY_ROWID + "=" + rowId, null,
                null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    /**
     * Get the id of a Cursor pointing to a valid DB entry
     * @param c Cursor which points to a valid DB entry via moveTo/moveToFirst/...
     * @return The id of the entry pointed to by cursor
     */
    public long getId(Cursor c)
    {
    	// The cursor must already be moved onto a row.
    	int colid = c.getColumnIndexOrThrow(KEY_ROWID);
    	return c.getInt(colid);
    }
    
    public Time getDay(Cursor c)
    throws Exception {
    	return getTime(c, KEY_DAY);
    }
    
    public Time getTime(Cursor c)
    throws Exception {
    	return getTime(c, KEY_TIME);
    }
    
    private Time getTime(Cursor c, String which)
    throws Exception
    {
    	// Keys are compared by reference, so only the KEY_DAY and KEY_TIME constants themselves
    	// are accepted.
    	if (which != KEY_DAY && which != KEY_TIME)
    		throw new Exception("Wrong Key");
    	
    	String strtime = c.getString(c.getColumnIndex(which));
    	Time t = new Time();
    	try {
    		// Only hour and minute are set. The date fields keep their defaults from new Time(). A
    		// ParseException from SimpleDateFormat is not caught here and propagates.
    		if(which == KEY_TIME) {
    			SimpleDateFormat df = new SimpleDateFormat("HH.mm");
    			Date date = df.parse(strtime);
    			t.hour = date.getHours();
    			t.minute = date.getMinutes();
    		} else {
        		// A stored date-only string such as "YYYY-MM-DD" parses as an all-day Time.
        		t.parse3339(strtime);   			
    		}
    	} catch (TimeFormatException e) {
    		// ignore, just return time from whatever else happened
    	}    	
    	return t;
    }
    
    /**
     * Retrive CharSequence for the entry keyed by 'key' from the supplied Cursor
     * @param c The Cursor pointing to an valid DB entry
     * @param key The column key identifying the entry that we want to retrieve
     * @param r Resources to be used for the retrieval of text
     * @return Converted result returned by the Cursor
     */
    public CharSequence getString(Cursor c, String key, Resources r)
    {
    	// Reference comparison again: pass the KEY_ constants. The row id is returned as decimal
    	// text.
    	if(key == KEY_ROWID) {
    		return Long.toString(getId(c));
    	}
    	
    	CharSequence ret;
    	int index = c.getColumnIndexOrThrow(key);
    	if(key == KEY_ENGINE)
    	{
    		State s = State.values()[c.getInt(index)];
    		ret = GetEngineStateStr(r, s);
    	} else if (key == KEY_SAIL) {
    		State s = State.values()[c.getInt(index)];
    		ret = GetSailStateStr(r, s);
    	} else if (key == KEY_SHIPLOG) {
    		// At most two decimals and no trailing zeros, e.g. 3.0 shows as "3" and 12.5 as
    		// "12.5", followed by the nautical-mile unit text.
    		DecimalFormat df = new DecimalFormat("#.##");
    		ret = df.format(c.getDouble(index)) + " " + getText(r, R.string.nm);
    	} else {
    		ret = c.getString(index);
    	}
    	return ret;
    }
    
    double GetShipLog(Cursor c) {
    	int index = c.getColumnIndexOrThrow(KEY_SHIPLOG);
    	return c.getDouble(index);
    }
    
    /**
     * Returns the most recent shiplog of the given day
     */
    double getPrevShiplog(Time day) {
    	// The last row in time order is the latest entry of the day. A day with no entries gives
    	// 0.
    	Cursor c = fetchLogs(day);
    	try {
	    	if(!c.moveToLast())
		    	return 0.;
	    	int colshiplog = c.getColumnIndexOrThrow(KEY_SHIPLOG);
	    	return c.getDouble(colshiplog);
    	} finally {
    		c.close();
    	}
    }
    
    /**
     * Get the engine/sail state of a cursor
     * @param c Cursor of a given row (valid DB entry pointed to).
     * @param key Either KEY_ENGINE or KEY_SAIL
     * @return The selected state of the row
     */
    State getState(Cursor c, String key)
    {
    	State res;
    	// Any key other than engine or sail yields NONE without touching the cursor.
    	if(key != KEY_ENGINE && key != KEY_SAIL) {
    		res = State.NONE;
    	} else {
    		int index = c.getColumnIndexOrThrow(key);
    		res = State.values()[c.getInt(index)];
    	}
    	return res;
    }
}
