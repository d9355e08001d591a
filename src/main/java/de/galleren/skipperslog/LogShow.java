/*
 * Shows one log row, picked by the "_id" extra, and lets the user edit its time, date, ship log,
 * free-text data and engine and sail states. Long pressing a field opens a managed dialog built in
 * onCreateDialog; each dialog writes through mDbHelper and then calls Update, which re-reads the
 * row and refreshes every view. Confirm finishes with RESULT_OK and a long press on delete
 * finishes with RESULT_CANCELED, both returning the id. The ship-log and state dialogs keep
 * pending values in fields that spinner listeners change before OK stores them.
 */
package de.galleren.skipperslog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

public class LogShow extends Activity {
	
	private SkippersLogDbAdapter mDbHelper;
	/**
	 * Id of the shown row, or null when the intent carries no extras; Update does nothing while it
	 * is null.
	 */
	private Long mRowId;
	
	/**
	 * Ids passed to showDialog and switched on in onCreateDialog. Activity-managed dialogs are
	 * created once per id and then reused, so values read while building a dialog come from its
	 * first showing.
	 */
	private static final int TIME_DIALOG_ID = 0;
	private static final int DATE_DIALOG_ID = 1;
	private static final int NM_DIALOG_ID = 2;
	private static final int DATA_DIALOG_ID = 3;
	private static final int ENG_STATE_DIALOG_ID = 4;
	private static final int SAIL_STATE_DIALOG_ID = 5;
	
	/**
	 * Working ship-log value in nautical miles for the ship-log dialog. It is loaded from the row
	 * when that dialog is built, changed by both spinners and by the OK button, and written to the
	 * row on OK.
	 */
	private double mCurShiplog;
	/**
	 * Set by each custom dialog case in onCreateDialog and, by mShowListener, to each custom
	 * dialog whenever it is shown again. The dialog buttons and NmEditDialogEditTextUpdate reach
	 * their views through this field.
	 */
	private Dialog mDialog;
	private DialogInterface.OnShowListener mShowListener = new DialogInterface.OnShowListener() {
		public void onShow(DialogInterface dialog) {
			mDialog = (Dialog) dialog;
		}
	};
	/**
	 * Pending states of the two state dialogs. Each is loaded from the row when its dialog is
	 * built, changed by StateEditDialogSpinOnItemSelectedListener, and stored only by the matching
	 * OK button.
	 */
	SkippersLogDbAdapter.State mEngState;
	SkippersLogDbAdapter.State mSailState;

	/**
	 * Writes the picked date into the row. A fresh Time carries only year, month and day, and
	 * updateDate gets it together with a cursor on the row. DatePicker and Time both count months
	 * from 0, so monthOfYear passes through unchanged.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener =
        new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, 
                                  int monthOfYear, int dayOfMonth) {
            	Cursor c = mDbHelper.fetchLog(mRowId);
            	Time t = new Time(); 
            	t.year=year;
            	t.month=monthOfYear;
            	t.monthDay=dayOfMonth;
            	mDbHelper.updateDate(c,t);
            	c.close();
            	Update();
            }
    };

	/**
	 * Same pattern for the clock time: only hour and minute of the new Time are set before
	 * updateTime takes it.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener =
        new TimePickerDialog.OnTimeSetListener() {

            public void onTimeSet(TimePicker view, int hour, int minute) {
            	Cursor c = mDbHelper.fetchLog(mRowId);
            	Time t = new Time(); 
            	t.hour=hour;
            	t.minute=minute;
            	mDbHelper.updateTime(c,t);
            	c.close();
            	Update();
            }
    };

    /**
     * Looks up a string resource as a CharSequence; it supplies the label of the data dialog.
     */
    private CharSequence resText(int id)
    {
    	return getResources().getText(id);
    }
    
	/**
	 * Opens the database before anything reads it, then reads the row id, wires the buttons and
	 * long-press handlers, and fills the views last through Update.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.log_show);
		
        mDbHelper = new SkippersLogDbAdapter(this);
        mDbHelper.open();

		TextView LogTypeText = (TextView) findViewById(R.id.trip_log_show_type);
		TextView LogTimeText = (TextView) findViewById(R.id.trip_log_show_time);
		TextView LogDateText = (TextView) findViewById(R.id.trip_log_show_date);
		TextView LogEngineText = (TextView) findViewById(R.id.trip_log_show_engine_state);
		TextView LogSailText = (TextView) findViewById(R.id.trip_log_show_sail_state);
		TextView LogShipLogText = (TextView) findViewById(R.id.trip_log_show_ship_log);
		TextView LogDataText = (TextView) findViewById(R.id.trip_log_show_data);
		
		Button confirmButton = (Button) findViewById(R.id.trip_log_show_confirm);
		Button deleteButton = (Button) findViewById(R.id.trip_log_show_delete);
		
        mRowId = null;
        Bundle extras = getIntent().getExtras();
        // Bundle.getLong gives 0 when extras exist but lack "_id", so only a missing extras bundle
        // leaves the id null.
        mRowId = extras != null ? extras.getLong("_id") : null;
        
		// Confirm returns RESULT_OK and, when known, the row id to the starting activity.
		confirmButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
            	Bundle bundle = new Bundle();
            	if(mRowId != null)
            	{
                	bundle.putLong("_id", mRowId);
            	}
                Intent mIntent = new Intent();
                mIntent.putExtras(bundle);
                setResult(RESULT_OK, mIntent);
            	finish();
            }
         });

		// A plain tap on delete only shows a hint; the action itself needs a long press.
		deleteButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				Toast.makeText(view.getContext(),
					     "Long press button to delete log", 
					     Toast.LENGTH_SHORT).show();
			}
		});
		
       	// A long press finishes with RESULT_CANCELED plus the row id, so the caller can tell it
       	// apart from confirm.
       	deleteButton.setOnLongClickListener(new View.OnLongClickListener()
       	{
       		public boolean onLongClick(View view)
       	        {
	        	Bundle bundle = new Bundle();
	        	if(mRowId != null)
	        	{
	            	bundle.putLong("_id", mRowId);
	        	}
	            Intent mIntent = new Intent();
	            mIntent.putExtras(bundle);
	            setResult(RESULT_CANCELED, mIntent);
	        	finish();
	            return true;
        	}
       	});
		
       	// The type field has no dialog; a long press only shows a toast.
       	LogTypeText.setOnLongClickListener(new View.OnLongClickListener()
       	{
       		public boolean onLongClick(View view)
       	        {
       	       		Toast toast = Toast.makeText(view.getContext(), "Pressed Type", Toast.LENGTH_SHORT);
       	       		toast.show();
        		return true;
        	}
       	});

       	// Each remaining field opens its editor by dialog id on long press; returning true
       	// consumes the event so no normal click follows.
       	LogTimeText.setOnLongClickListener(new View.OnLongClickListener()
       	{
       		public boolean onLongClick(View view)
       	        {
       	       		showDialog(TIME_DIALOG_ID);
        		return true;
        	}
       	});

       	LogDateText.setOnLongClickListener(new View.OnLongClickListener()
       	{
       		public boolean onLongClick(View view)
       	        {
       	       		showDialog(DATE_DIALOG_ID);
        		return true;
        	}
       	});

       	LogEngineText.setOnLongClickListener(new View.OnLongClickListener()
       	{
       		public boolean onLongClick(View view)
       	        {
       	       		showDialog(ENG_STATE_DIALOG_ID);
        		return true;
        	}
       	});

       	LogSailText.setOnLongClickListener(new View.OnLongClickListener()
       	{
       		public boolean onLongClick(View view)
       	        {
       	       		showDialog(SAIL_STATE_DIALOG_ID);
        		return true;
        	}
       	});

       	LogShipLogText.setOnLongClickListener(new View.OnLongClickListener()
       	{
       		public boolean onLongClick(View view)
       	        {
       	       		showDialog(NM_DIALOG_ID);
        		return true;
        	}
       	});

       	LogDataText.setOnLongClickListener(new View.OnLongClickListener()
       	{
       		public boolean onLongClick(View view)
       	        {
       	       		showDialog(DATA_DIALOG_ID);
        		return true;
        	}
       	});

       	Update();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDbHelper.close();
	}

	 /**
	  * Reads one column from a fresh cursor without moving it, so it expects fetchLog to return
	  * the cursor already on the row. The dialog titles use it.
	  */
	 String getLogType()
	 {
	 	Cursor c = mDbHelper.fetchLog(mRowId);
	 	String Type = c.getString(c.getColumnIndexOrThrow("type"));
	 	c.close();
	 	return Type;
	 }

	 /**
	  * Same as getLogType, for the free-text data column; it prefills the data dialog.
	  */
	 String getData()
	 {
	 	Cursor c = mDbHelper.fetchLog(mRowId);
	 	String Data = c.getString(c.getColumnIndexOrThrow("data"));
	 	c.close();
	 	return Data;
	 }
	 
     /**
      * Re-reads the whole row after every edit so the views show what the database now holds.
      * Engine, sail and ship log are formatted by mDbHelper.getString with the resources; the
      * other columns are shown as stored.
      */
     void Update()
     {
       	// get selected row info if ID is set
      	if(mRowId != null)
       	{
       		TextView LogTypeText = (TextView) findViewById(R.id.trip_log_show_type);
       		TextView LogTimeText = (TextView) findViewById(R.id.trip_log_show_time);
       		TextView LogDateText = (TextView) findViewById(R.id.trip_log_show_date);
       		TextView LogEngineText = (TextView) findViewById(R.id.trip_log_show_engine_state);
       		TextView LogSailText = (TextView) findViewById(R.id.trip_log_show_sail_state);
       		TextView LogShipLogText = (TextView) findViewById(R.id.trip_log_show_ship_log);
       		TextView LogDataText = (TextView) findViewById(R.id.trip_log_show_data);

       		Cursor c = mDbHelper.fetchLog(mRowId);
       		String Type = c.getString(c.getColumnIndexOrThrow("type"));
       		LogTypeText.setText(Type);
       		String Time = c.getString(c.getColumnIndexOrThrow("time"));
       		LogTimeText.setText(Time);
       		String Day = c.getString(c.getColumnIndexOrThrow("day"));
       		LogDateText.setText(Day);

       		LogEngineText.setText(mDbHelper.getString(c, "engine", getResources()));
       		LogSailText.setText(mDbHelper.getString(c, "sail", getResources()));
       		LogShipLogText.setText(mDbHelper.getString(c, "shiplog", getResources()));

       		String Data = c.getString(c.getColumnIndexOrThrow("data"));
       		// Empty data is shown as "-" instead of a blank line.
       		if(Data.length() == 0)
       		{
       			Data = "-";
       		}
       		LogDataText.setText(Data);
       		c.close();
       	}
     }


     /**
      * Builds the dialog for an id from one cursor on the current row. Each case reads its start
      * values from that cursor before it is closed at the end; the date and time callbacks later
      * open their own. A case that returns null shows no dialog.
      */
     @Override
     protected Dialog onCreateDialog(int id) {
    	 Dialog dialog;

    	 Cursor c = mDbHelper.fetchLog(mRowId);
    	 
    	 switch (id) {
       	  case TIME_DIALOG_ID:
       	  {
       		   Time t;
       		   // If the stored time cannot be read, the case breaks with a null dialog instead of
       		   // opening the picker.
       		   try {
       			   t = mDbHelper.getTime( c );
       			   dialog = null;
       		   }
       		   catch( Exception e )
       		   {
       			   dialog = null;
       			   break;
       		   }
      		   // A 24-hour picker preset to the stored hour and minute.
      		   dialog = new TimePickerDialog(this,
      		           mTimeSetListener, t.hour, t.minute, true );
      		   break;
       	  }
       	  case DATE_DIALOG_ID:
       	  {
       		 Time d;
      		 // Same fallback when the stored day cannot be read.
      		 try {
      			 d = mDbHelper.getDay( c );
      			 dialog = null;
      		 }
      		 catch( Exception e )
      		   {
      			   dialog = null;
      			   break;
      		   }
       		dialog = new DatePickerDialog(this,
      		           mDateSetListener, d.year, d.month, d.monthDay);
      		 break;
       	  }
       	  case NM_DIALOG_ID:
       	  {
    		   // Start value for the spinners and the edit text of the ship-log dialog.
    		   mCurShiplog = mDbHelper.GetShipLog(c);
         	   mDialog = new Dialog(this);
         	   // Lets mShowListener point mDialog back at this dialog on each later showing, since
         	   // the other custom cases replace that field.
         	   mDialog.setOnShowListener(mShowListener);

         	   mDialog.setContentView(R.layout.nm_edit_dialog);
         	   mDialog.setTitle("Log: " + getLogType() + " - Nautical Miles" );
     		   
         	   // connect
         	   Spinner spinner1 = (Spinner) mDialog.findViewById(R.id.nm_edit_dialog_sp1);
         	   Spinner spinner2 = (Spinner) mDialog.findViewById(R.id.nm_edit_dialog_sp2);
     		
         	   // setup Spinner
         	   ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
     	                this, R.array.nm_edit_dialog_spinner1, android.R.layout.simple_spinner_item);
     			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
     			spinner1.setAdapter(adapter);
     			// The spinner reports its selection to this listener, which rebuilds mCurShiplog
     			// from the two positions. So a stored 12.37 becomes 12 plus 0.4, giving 12.4.
     			spinner1.setOnItemSelectedListener(new NmEditDialogSpin1OnItemSelectedListener());
   			// Spinner 1 holds whole miles and spinner 2 tenths of the value rounded to tenths.
   			// E.g. 12.37 gives round(123.7) = 124 and selects 12 and 4, and 12.96 selects 13 and 0.
   			int Shiplog = (int)(Math.round(mCurShiplog*10) / 10); 
     			// The position is taken as whole miles, matching the spinner-1 listener, which
     			// reads position pos as pos miles.
     			spinner1.setSelection(Shiplog);

         	   // setup Spinner
         	   adapter = ArrayAdapter.createFromResource(
        	                this, R.array.nm_edit_dialog_spinner2, android.R.layout.simple_spinner_item);
        			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        			spinner2.setAdapter(adapter);
        			spinner2.setOnItemSelectedListener(new NmEditDialogSpin2OnItemSelectedListener());
      			int Shiplog10 = (int)(Math.round(mCurShiplog*10) % 10 );
        			spinner2.setSelection(Shiplog10);
     		

         	   // connect
         	   Button okButton = (Button) mDialog.findViewById(R.id.dialog_nm_edit_ok);
         	   Button cancelButton = (Button) mDialog.findViewById(R.id.dialog_nm_edit_cancel);
    		
     		// OK prefers a typed value: a number above 0 replaces the spinner value, while empty,
     		// non-numeric, zero or negative input keeps it. E.g. typing 23.5 stores 23.5, and
     		// typing abc stores the spinner value.
     		okButton.setOnClickListener(new View.OnClickListener() {
     			public void onClick( View v )
     			{
     				// get entered value
     		    	double teShiplog = 0;

     		    	TextView nmEditText = (TextView) mDialog.findViewById(R.id.nm_edit_dialog_et);
     		    	if(nmEditText != null) {
     		    		try {
     		    			teShiplog = Double.parseDouble(nmEditText.getText().toString());
     		    		}
     		    		catch( NumberFormatException e ) {
     		    		}
     		    		if(teShiplog > 0) mCurShiplog = teShiplog;
     		    	}
     		    	// Shows the value that will be stored, then writes it, closes the dialog and
     		    	// refreshes the views.
     		    	nmEditText.setText(Double.toString(mCurShiplog));
     				mDbHelper.updateShiplog(mRowId, mCurShiplog);
     				mDialog.dismiss();
     		    	Update();
     			}
     		});

     		cancelButton.setOnClickListener(new View.OnClickListener() {
     			public void onClick( View v )
     			{
     				mDialog.dismiss();
     			}
     		});
     		
     		// Fills the edit text with the starting value; later spinner selections overwrite it
     		// again.
     		NmEditDialogEditTextUpdate();
    		
   		   dialog = mDialog;
      		 break;
       	  }
          case DATA_DIALOG_ID:
          {
         	   // Text dialog prefilled with the row's data; OK stores the text as typed, an empty
         	   // string included.
         	   mDialog = new Dialog(this);
         	   mDialog.setOnShowListener(mShowListener);

         	   mDialog.setContentView(R.layout.text_edit_dialog);
         	   mDialog.setTitle("Log: " + getLogType() );
     		   
         	   // connect
         	   TextView TextEditName = (TextView) mDialog.findViewById(R.id.dialog_edit_name);
        	   TextView TextEditValue = (TextView) mDialog.findViewById(R.id.dialog_edit_value);
      		   Button okButton = (Button) mDialog.findViewById(R.id.dialog_edit_ok);
      		   Button cancelButton = (Button) mDialog.findViewById(R.id.dialog_edit_cancel);
    		
         	   // set entries
    		   TextEditName.setText( resText(R.string.dialog_edit_info) );
    		   TextEditValue.setText( getData());
     		
     		okButton.setOnClickListener(new View.OnClickListener() {
     			public void onClick( View v )
     			{
     		    	// Looks the field up again through mDialog, which mShowListener keeps on the
     		    	// dialog being shown.
     		    	TextView TextEditValue = (TextView) mDialog.findViewById(R.id.dialog_edit_value);
    		    	mDbHelper.updateData(mRowId, TextEditValue.getText().toString());
     				mDialog.dismiss();
     		    	Update();
     			}
     		});

     		cancelButton.setOnClickListener(new View.OnClickListener() {
     			public void onClick( View v )
     			{
     				mDialog.dismiss();
     			}
     		});
    		
    		dialog = mDialog;
      		 
      		 break;
          }
          case ENG_STATE_DIALOG_ID:
          {
      		// The start state is read from the row and its ordinal picks the spinner position, so
      		// the engine array must list the states in State enum order.
      		mEngState = mDbHelper.getState( c, "engine" );

         	   mDialog = new Dialog(this);
         	   mDialog.setOnShowListener(mShowListener);
         	   mDialog.setContentView( R.layout.state_edit_dialog );
         	   mDialog.setTitle("Log: " + getLogType() + " - Engine State" );
     		   
         	   // connect
         	   Spinner spinner = (Spinner) mDialog.findViewById(R.id.state_edit_dialog_sp);
     		
         	   // setup Spinner         	   
         	   ArrayAdapter<CharSequence> adapter_eng_state = ArrayAdapter.createFromResource( this,
     	               R.array.eng_state_edit_dialog_spinner, android.R.layout.simple_spinner_item);

     		   adapter_eng_state.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
     		   spinner.setAdapter(adapter_eng_state);
     		   // The key tells the shared listener to update mEngState.
     		   spinner.setOnItemSelectedListener(new StateEditDialogSpinOnItemSelectedListener(SkippersLogDbAdapter.KEY_ENGINE));
       		   
       		   spinner.setSelection( mEngState.ordinal() );

       		   
         	   // connect
         	   Button okButton = (Button) mDialog.findViewById(R.id.dialog_state_edit_ok);
         	   Button cancelButton = (Button) mDialog.findViewById(R.id.dialog_state_edit_cancel);
     		
     		okButton.setOnClickListener(new View.OnClickListener() {
     			public void onClick( View v )
     			{
    		    	// Stores the pending state; if no selection changed it, the row keeps its
    		    	// value.
    		    	mDbHelper.updateState(mRowId, "engine", mEngState);
     				mDialog.dismiss();
     				Update();
     			}
     		});

     		cancelButton.setOnClickListener(new View.OnClickListener() {
     			public void onClick( View v )
     			{
     				mDialog.dismiss();
     			}
     		});
     		
	       	dialog = mDialog;
      		 
    	   break;
          }
          case SAIL_STATE_DIALOG_ID:
          {
        	        // Same as the engine case, for mSailState and the sail array.
        	        mSailState = mDbHelper.getState( c, "sail" );
        
               	   mDialog = new Dialog(this);
               	   mDialog.setOnShowListener(mShowListener);
               	   mDialog.setContentView( R.layout.state_edit_dialog );
               	   mDialog.setTitle("Log: " + getLogType() + " - Sail State" );
           		   
               	   // connect
               	   Spinner spinner = (Spinner) mDialog.findViewById(R.id.state_edit_dialog_sp);
           		
               	   // setup Spinner         	   
               	   ArrayAdapter<CharSequence> adapter_sail_state = ArrayAdapter.createFromResource( this,
           	               R.array.sail_state_edit_dialog_spinner, android.R.layout.simple_spinner_item);
       
           		   adapter_sail_state.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
           		   spinner.setAdapter(adapter_sail_state);
           		   spinner.setOnItemSelectedListener(new StateEditDialogSpinOnItemSelectedListener(SkippersLogDbAdapter.KEY_SAIL));
             		   
             		   spinner.setSelection( mSailState.ordinal() );
             		   
               	   // connect
               	   Button okButton = (Button) mDialog.findViewById(R.id.dialog_state_edit_ok);
               	   Button cancelButton = (Button) mDialog.findViewById(R.id.dialog_state_edit_cancel);
           		
           		okButton.setOnClickListener(new View.OnClickListener() {
           			public void onClick( View v )
           			{
          		    	mDbHelper.updateState(mRowId, "sail", mSailState);
           				mDialog.dismiss();
           				Update();
           			}
           		});

           		cancelButton.setOnClickListener(new View.OnClickListener() {
           			public void onClick( View v )
           			{
           				mDialog.dismiss();
           			}
           		});
           		
            	dialog = mDialog;
           		 
           	   break;
          }
    	   default:
    		   dialog = null;
    	   }
    	   // Closed after every case, including those that break early with no dialog.
    	   c.close();
    	   return dialog;
    	}

	 /**
	  * Mirrors mCurShiplog into the ship-log edit text. Both checks are needed because the spinner
	  * listeners call it while mDialog may be null or may hold a dialog without that view, where
	  * findViewById returns null.
	  */
	 private void NmEditDialogEditTextUpdate()
	 {
 		if( mDialog != null )
 		{
 		   TextView nmEditText = (TextView) mDialog.findViewById(R.id.nm_edit_dialog_et);
 		   if(nmEditText != null) {
 			  nmEditText.setText(Double.toString( mCurShiplog ));
		   }
   	   }
	 }
	 
    public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent,
            View view, int pos, long id) 
		{
          Toast.makeText(parent.getContext(), "The planet is " +
          parent.getItemAtPosition(pos).toString(), Toast.LENGTH_LONG).show();
        }

        public void onNothingSelected(AdapterView parent) 
		{
          // Do nothing.
        }
    }

    /**
     * Replaces the whole miles with the position and keeps the tenths digit of the rounded value.
     * E.g. 12.37 with position 15 gives 15.4.
     */
    public class NmEditDialogSpin1OnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent,
            View view, int pos, long id) 
		{
        	int Shiplog10 = (int)(Math.round(mCurShiplog*10) % 10 );
   			mCurShiplog = pos+(Shiplog10/10.0);
   			NmEditDialogEditTextUpdate();
       	}
        /**
         * With nothing selected the value stays and the edit text is only refreshed.
         */
        public void onNothingSelected(AdapterView<?> parent) 
		{
   			NmEditDialogEditTextUpdate();
        }
    }
    
    /**
     * Keeps the whole miles by truncation and replaces the tenths with the position. E.g. 15.4
     * with position 7 gives 15.7.
     */
    public class NmEditDialogSpin2OnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent,
            View view, int pos, long id) 
		{
     			int Shiplog = (int)(mCurShiplog);
       			mCurShiplog = Shiplog+(pos/10.0);
       			NmEditDialogEditTextUpdate();
       	}
        public void onNothingSelected(AdapterView<?> parent) 
		{
   			NmEditDialogEditTextUpdate();
        }
    }

    /**
     * Shared by both state dialogs and sets the field of the dialog's key from the position. Each
     * OK button writes only its own field.
     */
    public class StateEditDialogSpinOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        /**
         * Column key given per dialog; only KEY_SAIL selects the sail field, and any other key
         * selects the engine field.
         */
        private final String mKey;
        StateEditDialogSpinOnItemSelectedListener(String key) { mKey = key; }
        public void onItemSelected(AdapterView<?> parent,
            View view, int pos, long id) 
		{
        	// Position n maps to the n-th State constant, the inverse of the ordinal used to
        	// preset the spinner.
        	if(SkippersLogDbAdapter.KEY_SAIL.equals(mKey)) mSailState = SkippersLogDbAdapter.State.values()[pos];
        	else mEngState = SkippersLogDbAdapter.State.values()[pos];
       	}
        public void onNothingSelected(AdapterView<?> parent) 
		{
        }
    }

}
