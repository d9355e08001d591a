/*
 * Drives LogShow, the screen for one stored entry, through Robolectric. Each value is edited by
 * long-pressing it, which opens a picker or dialog, and the test reads the displayed text back
 * after OK or cancel. Every test starts from the one entry stored in openEntry and passed to
 * LogShow by its row id. The helpers idle the main looper after each press or selection, so that
 * posted work, such as showing a dialog or running a spinner's selection listener, has run before
 * the assertions.
 */
package de.galleren.skipperslog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Time;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.galleren.skipperslog.SkippersLogDbAdapter.State;

@RunWith(RobolectricTestRunner.class)
public class LogShowTest {
    private long id;
    private LogShow show;

    @Before
    public void openEntry() {
        Time day = new Time();
        // Month 10 is zero-based, so the entry falls in month 11, as showsEntry checks.
        day.set(0, 0, 0, 30, 10, 2026);
        id = Logs.store(Logs.db(), day, 9, 5, "Cast off", State.OFF2ON, State.NONE, 12.96);
        Intent intent = new Intent().putExtra(SkippersLogDbAdapter.KEY_ROWID, id);
        show = Robolectric.buildActivity(LogShow.class, intent).setup().get();
    }

    private String text(int viewId) {
        return ((TextView) show.findViewById(viewId)).getText().toString();
    }

    /** Long-presses a value and returns the dialog that it opens. */
    private Dialog edit(int viewId) {
        assertTrue(show.findViewById(viewId).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private void click(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void ok(AlertDialog picker) {
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(Dialog dialog, int spinnerId, int position) {
        ((Spinner) dialog.findViewById(spinnerId)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsEntry() {
        assertEquals("Cast off", text(R.id.trip_log_show_type));
        assertEquals("09.05", text(R.id.trip_log_show_time));
        assertEquals("2026-11-30", text(R.id.trip_log_show_date));
        // A stored OFF2ON reads as Engine on, while a NONE state and an empty data text both show
        // as a dash.
        assertEquals("Engine on", text(R.id.trip_log_show_engine_state));
        assertEquals("-", text(R.id.trip_log_show_sail_state));
        assertEquals("12.96 nm", text(R.id.trip_log_show_ship_log));
        assertEquals("-", text(R.id.trip_log_show_data));
    }

    @Test
    public void pickersStoreTimeAndDate() {
        TimePickerDialog time = (TimePickerDialog) edit(R.id.trip_log_show_time);
        time.updateTime(14, 30);
        ok(time);
        assertEquals("14.30", text(R.id.trip_log_show_time));

        DatePickerDialog date = (DatePickerDialog) edit(R.id.trip_log_show_date);
        // Month 11 is zero-based here too, so the date reads month 12, day 01.
        date.updateDate(2026, 11, 1);
        ok(date);
        assertEquals("2026-12-01", text(R.id.trip_log_show_date));
    }

    @Test
    public void shipLogDialogTakesSpinnersOrTypedNumber() {
        Dialog nm = edit(R.id.trip_log_show_ship_log);
        TextView typed = nm.findViewById(R.id.nm_edit_dialog_et);
        // The whole-number spinner starts at 13 and the text at 13.0, so the stored 12.96 is
        // rounded to one decimal when the dialog opens.
        assertEquals(13, ((Spinner) nm.findViewById(R.id.nm_edit_dialog_sp1)).getSelectedItemPosition());
        assertEquals("13.0", typed.getText().toString());
        select(nm, R.id.nm_edit_dialog_sp1, 12);
        select(nm, R.id.nm_edit_dialog_sp2, 3);
        // Each spinner selection rewrites the typed text from both spinners: 12 and 3 give 12.3.
        assertEquals("12.3", typed.getText().toString());
        click(nm, R.id.dialog_nm_edit_ok);
        assertEquals("12.3 nm", text(R.id.trip_log_show_ship_log));

        // Reopening returns the same dialog instance, so typed keeps pointing at its text field.
        assertTrue(nm == edit(R.id.trip_log_show_ship_log));
        typed.setText("abc");
        click(nm, R.id.dialog_nm_edit_ok);
        // Text that is not a number is ignored on OK, and the stored value stays 12.3.
        assertEquals("12.3 nm", text(R.id.trip_log_show_ship_log));

        edit(R.id.trip_log_show_ship_log);
        typed.setText("15.96");
        click(nm, R.id.dialog_nm_edit_ok);
        // A typed value keeps its two decimals, which the spinners alone could not give.
        assertEquals("15.96 nm", text(R.id.trip_log_show_ship_log));

        edit(R.id.trip_log_show_ship_log);
        select(nm, R.id.nm_edit_dialog_sp1, 3);
        assertEquals("3.0", typed.getText().toString());
        click(nm, R.id.dialog_nm_edit_cancel);
        // Cancel discards the spinner change to 3.0 and dismisses the dialog.
        assertEquals("15.96 nm", text(R.id.trip_log_show_ship_log));
        assertFalse(nm.isShowing());
    }

    @Test
    public void textAndStateDialogsStoreTheirValue() {
        // Opening and cancelling the ship-log dialog here keeps its instance in nm for the checks
        // at the end.
        Dialog nm = edit(R.id.trip_log_show_ship_log);
        click(nm, R.id.dialog_nm_edit_cancel);
        Dialog data = edit(R.id.trip_log_show_data);
        ((TextView) data.findViewById(R.id.dialog_edit_value)).setText("Wind NW 4");
        click(data, R.id.dialog_edit_ok);
        assertEquals("Wind NW 4", text(R.id.trip_log_show_data));

        Dialog engine = edit(R.id.trip_log_show_engine_state);
        select(engine, R.id.state_edit_dialog_sp, State.ON2OFF.ordinal());
        click(engine, R.id.dialog_state_edit_ok);
        assertEquals("Engine off", text(R.id.trip_log_show_engine_state));

        Dialog sail = edit(R.id.trip_log_show_sail_state);
        select(sail, R.id.state_edit_dialog_sp, State.OFF2ON.ordinal());
        click(sail, R.id.dialog_state_edit_ok);
        assertEquals("Sails up", text(R.id.trip_log_show_sail_state));
        // Pressing OK without a new selection keeps Engine off. The engine dialog therefore opens
        // on the engine's stored state rather than on the sail's last choice.
        click(edit(R.id.trip_log_show_engine_state), R.id.dialog_state_edit_ok);
        assertEquals("Engine off", text(R.id.trip_log_show_engine_state));

        ((TextView) edit(R.id.trip_log_show_ship_log).findViewById(R.id.nm_edit_dialog_et)).setText("20");
        click(nm, R.id.dialog_nm_edit_ok);
        // A whole number shows without decimals.
        assertEquals("20 nm", text(R.id.trip_log_show_ship_log));
        assertFalse(nm.isShowing());
    }

    @Test
    public void confirmAndDeleteReturnTheId() {
        show.findViewById(R.id.trip_log_show_delete).performClick();
        // A short press on delete only shows a hint toast and leaves the screen open.
        assertEquals("Long press button to delete log", ShadowToast.getTextOfLatestToast());
        assertFalse(show.isFinishing());

        show.findViewById(R.id.trip_log_show_confirm).performClick();
        assertTrue(show.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(show).getResultCode());
        // Confirm finishes with RESULT_OK and hands back the entry's row id under "_id".
        assertEquals(id, shadowOf(show).getResultIntent().getLongExtra("_id", -1));
    }
}
