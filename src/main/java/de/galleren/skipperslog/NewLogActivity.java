/*
 * Records a new log entry whenever one of fourteen buttons on the log tab is long-pressed. Each
 * button gets its own listener, which passes the button's visible text on as the entry type. That
 * text is then matched against the button labels to pick an engine state change and a sail state
 * change. The entry is written through a database adapter that is opened in onCreate and closed in
 * onDestroy. It is stamped with the current time and the previous ship log value, and confirmed
 * with a short toast.
 */
package de.galleren.skipperslog;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.Toast;

import de.galleren.skipperslog.SkippersLogDbAdapter.State;

public class NewLogActivity extends Activity 
{
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_tab);

        // The adapter stays open for the whole life of the activity and is shared by every
        // long-press, which writes through it.
        mDbHelper = new SkippersLogDbAdapter(this);
        mDbHelper.open();
        
        // Each button gets a fresh listener instance. The listeners hold no state, so what gets
        // logged depends only on the text of the pressed button.
        Button b;
        b = (Button) findViewById(R.id.cast_off);
        b.setOnLongClickListener(GetNewOnLongClickListener());
        b = (Button) findViewById(R.id.berth);
        b.setOnLongClickListener(GetNewOnLongClickListener());
        b = (Button) findViewById(R.id.anchoring);
        b.setOnLongClickListener(GetNewOnLongClickListener());
        b = (Button) findViewById(R.id.buoy);
        b.setOnLongClickListener(GetNewOnLongClickListener());
        b = (Button) findViewById(R.id.engine_on);
        b.setOnLongClickListener(GetNewOnLongClickListener());
        b = (Button) findViewById(R.id.engine_off);
        b.setOnLongClickListener(GetNewOnLongClickListener());
        b = (Button) findViewById(R.id.sails_hoist);
        b.setOnLongClickListener(GetNewOnLongClickListener());
        b = (Button) findViewById(R.id.sails_strike);
        b.setOnLongClickListener(GetNewOnLongClickListener());
        b = (Button) findViewById(R.id.sails_tack_starbord);
        b.setOnLongClickListener(GetNewOnLongClickListener());
        b = (Button) findViewById(R.id.sails_tack_portside);
        b.setOnLongClickListener(GetNewOnLongClickListener());
        b = (Button) findViewById(R.id.heave);
        b.setOnLongClickListener(GetNewOnLongClickListener());
        b = (Button) findViewById(R.id.sail_engines);
        b.setOnLongClickListener(GetNewOnLongClickListener());
        b = (Button) findViewById(R.id.weather_note);
        b.setOnLongClickListener(GetNewOnLongClickListener());
        b = (Button) findViewById(R.id.fixed_ref);
        b.setOnLongClickListener(GetNewOnLongClickListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDbHelper.close();
    }
    
    /**
     * The state lookups compare against these labels, so the mapping follows whatever text the
     * layout shows. If two labels were equal, the earlier branch in the chain would always win.
     */
    String GetTextFromButton(int ButtonID)
    {
        Button b = (Button) findViewById(ButtonID);
        return b.getText().toString();
    }
    
    /**
     * Walks the labels in a fixed order and returns the engine change for the first match. For
     * example, cast_off gives OFF2ON and berth gives ON2OFF. Labels not listed here, such as
     * weather_note and fixed_ref, fall through to NONE.
     */
    private State GetEngineState(String type)
    {
        if( type.equals(GetTextFromButton(R.id.cast_off)) )
            return State.OFF2ON;
        else if( type.equals(GetTextFromButton(R.id.berth)) )
            return State.ON2OFF;
        else if( type.equals(GetTextFromButton(R.id.anchoring)) )
            return State.ON2OFF;
        else if( type.equals(GetTextFromButton(R.id.buoy)) )
            return State.ON2OFF;
        else if( type.equals(GetTextFromButton(R.id.engine_on)) )
            return State.OFF2ON;
        else if( type.equals(GetTextFromButton(R.id.engine_off)) )
            return State.ON2OFF;
        else if( type.equals(GetTextFromButton(R.id.sails_hoist)) )
            return State.ON2OFF;
        else if( type.equals(GetTextFromButton(R.id.sails_strike)) )
            return State.OFF2ON;
        else if( type.equals(GetTextFromButton(R.id.sails_tack_starbord)) )
            return State.ON2OFF;
        else if( type.equals(GetTextFromButton(R.id.sails_tack_portside)) )
            return State.ON2OFF;
        else if( type.equals(GetTextFromButton(R.id.heave)) )
            return State.ON2OFF;
        else if( type.equals(GetTextFromButton(R.id.sail_engines)) )
            return State.OFF2ON;
        else
            return State.NONE;
    }

    /**
     * Same label walk for the sail state. Most types give ON2OFF, while hoisting, both tacks,
     * heave and sail_engines give OFF2ON. A cast_off press therefore records engine OFF2ON
     * together with sail ON2OFF.
     */
    private State GetSailState(String type)
    {
        if( type.equals(GetTextFromButton(R.id.cast_off)) )
            return State.ON2OFF;
        else if( type.equals(GetTextFromButton(R.id.berth)) )
            return State.ON2OFF;
        else if( type.equals(GetTextFromButton(R.id.anchoring)) )
            return State.ON2OFF;
        else if( type.equals(GetTextFromButton(R.id.buoy)) )
            return State.ON2OFF;
        else if( type.equals(GetTextFromButton(R.id.engine_on)) )
            return State.ON2OFF;
        else if( type.equals(GetTextFromButton(R.id.engine_off)) )
            return State.ON2OFF;
        else if( type.equals(GetTextFromButton(R.id.sails_hoist)) )
            return State.OFF2ON;
        else if( type.equals(GetTextFromButton(R.id.sails_strike)) )
            return State.ON2OFF;
        else if( type.equals(GetTextFromButton(R.id.sails_tack_starbord)) )
            return State.OFF2ON;
        else if( type.equals(GetTextFromButton(R.id.sails_tack_portside)) )
            return State.OFF2ON;
        else if( type.equals(GetTextFromButton(R.id.heave)) )
            return State.OFF2ON;
        else if( type.equals(GetTextFromButton(R.id.sail_engines)) )
            return State.OFF2ON;
        else
            return State.NONE;
    }

    private OnLongClickListener GetNewOnLongClickListener()
    {
        return new OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {

                Button b = (Button) view;
                // A null view falls back to the type "Unknown". This gets NONE for both states
                // unless a button label reads exactly the same.
                if( b!=null )
                    createNewLog(b.getText().toString());
                else
                    createNewLog("Unknown");
                // Returning true marks the long click as consumed, so no regular click is
                // delivered for this press.
                return true;
            }            
        };
    }
    private void createNewLog(String type)
    {
        String logName="";
        Time t = new Time();
        t.setToNow();
        SkippersLogDbAdapter.State engine_state;
        SkippersLogDbAdapter.State sail_state;
        double prevShiplog;

        engine_state = GetEngineState(type);
        sail_state   = GetSailState(type);
        
        // Read before createLog and for the same timestamp, so the new entry carries the ship log
        // value the adapter returns for that moment.
        prevShiplog = mDbHelper.getPrevShiplog(t);
        
        // The same Time object is passed for both time arguments, and the entry name is left
        // empty.
        mDbHelper.createLog(type, t, t, logName, engine_state, sail_state, prevShiplog);
        
        // Hour and minute joined by a dot, so 14:05 is shown as 14.05.
        String fmt = t.format("%H.%M");
        CharSequence text = "Created log entry \""+type+"\" at "+fmt;
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(this, text, duration);
        toast.show();
    }    

    /**
     * Set in onCreate and closed in onDestroy. Every entry created from this screen goes through
     * it.
     */
    private SkippersLogDbAdapter mDbHelper;
}
