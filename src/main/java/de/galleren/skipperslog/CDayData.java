/*
 * Totals one day's engine and sailing hours and nautical miles from that day's log rows. The
 * constructor runs CalcData at once, so the public totals are ready after construction; any
 * exception is printed and swallowed, leaving whatever totals were reached. CalcData tracks engine
 * and sail separately: an OFF2ON row opens an interval, and the next ON2OFF row closes it and adds
 * its duration and ship-log distance.
 */
package de.galleren.skipperslog;

import android.database.Cursor;
import android.text.format.Time;

public class CDayData {
	
	private Time mDay;
    private SkippersLogDbAdapter mDB;
    
    public double mEngineHrs;
    public double mSailHrs;
    public double mEngineNm;
    public double mSailNm;

    public CDayData(SkippersLogDbAdapter DB, Time day)
    {
    	mDB = DB;
    	mDay = day;
    	try {
    		CalcData();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    void Initialize()
    {
    	mEngineHrs = 0;
    	mSailHrs = 0;
    	mEngineNm = 0;
    	mSailNm = 0;
    }
    void CalcData() throws Exception
    {
    	Initialize();
    	
    	// The loop takes the rows in the order fetchLogs returns them, and the first row seeds
    	// both the previous states and the start values.
    	Cursor c = mDB.fetchLogs( mDay );
    	
    	try {
	    	c.moveToFirst(); // first row gives the starting states
    	
	    	// detect one event (off-on or on-off) per iteration
	    	SkippersLogDbAdapter.State sPrevEng = mDB.getState(c, "engine");
	    	SkippersLogDbAdapter.State sPrevSail = mDB.getState(c, "sail");

	    	Time tEngPrev = mDB.getTime(c);
	    	Time tSailPrev = mDB.getTime(c);

	    	double nmEngPrev = mDB.GetShipLog(c);
	    	double nmSailPrev = mDB.GetShipLog(c);
    	
			while(c.moveToNext())
			{
				SkippersLogDbAdapter.State sEng = mDB.getState(c, "engine");
				SkippersLogDbAdapter.State sSail = mDB.getState(c, "sail");
				Time time = mDB.getTime(c);
				double nm = mDB.GetShipLog(c);
			
		    	// Closes an open engine interval. E.g. on at 10:00 with ship log 5.0 and off at
		    	// 11:30 with ship log 12.5 adds 1.5 hours and 7.5 nm; a ship log that did not grow
		    	// adds no miles.
		    	if( sPrevEng==SkippersLogDbAdapter.State.OFF2ON && sEng == SkippersLogDbAdapter.State.ON2OFF )
		    	{
		    		mEngineHrs += ((time.toMillis(false)-tEngPrev.toMillis(false))/1000./60./60.);
		    		if(nm-nmEngPrev>0) mEngineNm += nm-nmEngPrev;
		    		sPrevEng = sEng;
		    	}
		    	else if( sPrevEng!=SkippersLogDbAdapter.State.OFF2ON && sEng == SkippersLogDbAdapter.State.OFF2ON )
		    	{
		    		tEngPrev = time;
		    		nmEngPrev = nm;
		    		sPrevEng = sEng;
		    	}

		    	if( sPrevSail==SkippersLogDbAdapter.State.OFF2ON && sSail == SkippersLogDbAdapter.State.ON2OFF )
		    	{
		    		mSailHrs += ((time.toMillis(false)-tSailPrev.toMillis(false))/1000./60./60.);
		    		if(nm-nmSailPrev>0) mSailNm += nm-nmSailPrev;
		    		sPrevSail = sSail;
		    	}
		    	else if( sPrevSail!=SkippersLogDbAdapter.State.OFF2ON && sSail == SkippersLogDbAdapter.State.OFF2ON )
		    	{
		    		tSailPrev = time;
		    		nmSailPrev = nm;
		    		sPrevSail = sSail;
		    	}
			}
    	} finally {
    		c.close();
    	}
    }
}
