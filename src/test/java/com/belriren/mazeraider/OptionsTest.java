/*
 * Drives the Option and NameEdit activities under Robolectric and checks what they write to the
 * shared preferences file and to static fields of Music and GameView. The music dialog tests open
 * a fresh Option, click its music button, take the latest AlertDialog, then click a row or button.
 * After each click they idle the main looper, so the posted handler has run before asserting.
 * Tests whose outcome depends on Option.musicOFF or Music.MusicOFF set it first instead of
 * trusting its starting value.
 */
package com.belriren.mazeraider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.belriren.mazeraider.music.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Options, its music dialog, and name entry. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	/**
	 * This is the file both activities read and write, so assertions see exactly what the dialog
	 * or name entry stored; mode 0 is private.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences(Option.PREFS_NAME, 0);

	/**
	 * Each call builds and sets up a new Option, so a second call shows what the first dialog's OK
	 * left behind.
	 */
	private AlertDialog openMusicDialog() {
		Option option = Robolectric.buildActivity(Option.class).setup().get();
		option.findViewById(R.id.music).performClick();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void musicDialogPreselectsTheStoredChoiceAndOkStoresIt() {
		// The stored 0 and the static 1 disagree on purpose: a check at row 0 proves the dialog
		// follows the preference, not the last dialog's choice.
		prefs.edit().putInt("music", 0).commit();
		// An earlier dialog chose On.
		Option.musicOFF = 1;
		AlertDialog dialog = openMusicDialog();
		assertEquals(0, dialog.getListView().getCheckedItemPosition());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Without idling, the OK handler would not have run yet and both assertions would read old
		// values.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, prefs.getInt("music", -1));
		assertEquals(0, Music.MusicOFF);

		dialog = openMusicDialog();
		// Row 1 is On: OK then writes 1 to both the preference and Music.MusicOFF, and MusicOFF 1
		// is the value under which Music plays.
		shadowOf(dialog).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, prefs.getInt("music", -1));
		assertEquals(1, Music.MusicOFF);
	}

	@Test
	public void withNothingStoredTheDialogMarksOnAsTheMenuPlaysAndOkKeepsOn() {
		// With no music key stored, creating the menu leaves Music.MusicOFF at 1, so the dialog
		// checks row 1. OK then writes 1 even though nothing was stored before.
		Robolectric.buildActivity(main.class).setup();
		assertEquals(1, Music.MusicOFF);
		AlertDialog dialog = openMusicDialog();
		assertEquals(1, dialog.getListView().getCheckedItemPosition());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, prefs.getInt("music", -1));
	}

	@Test
	public void cancelStoresNothing() {
		// Picking row 0 (Off) and then pressing Cancel writes no key and leaves MusicOFF at 1, so
		// a row click alone changes nothing.
		Music.MusicOFF = 1;
		AlertDialog dialog = openMusicDialog();
		shadowOf(dialog).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs.contains("music"));
		assertEquals(1, Music.MusicOFF);
	}

	@Test
	public void nameButtonOpensNameEntry() {
		Option option = Robolectric.buildActivity(Option.class).setup().get();
		option.findViewById(R.id.entername).performClick();
		assertEquals(NameEdit.class.getName(),
				shadowOf(option).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void nameEntryShowsTheStoredNameAndOkStoresItAndSetsTestMode() {
		// With no name stored, the field starts with the default_user_name string.
		NameEdit edit = Robolectric.buildActivity(NameEdit.class).setup().get();
		EditText name = edit.findViewById(R.id.EditText_username);
		assertEquals(edit.getString(R.string.default_user_name), name.getText().toString());
		// Storing "zucc" sets GameView.testModel to 1, while the later "Ann" sets it back to 0, so
		// OK recomputes the mode from each name it stores.
		name.setText("zucc");
		edit.findViewById(R.id.Button_ok).performClick();
		assertEquals("zucc", prefs.getString("name", null));
		assertEquals(1, GameView.testModel);
		assertTrue(edit.isFinishing());

		// A second NameEdit reads the name back from the preferences.
		edit = Robolectric.buildActivity(NameEdit.class).setup().get();
		name = edit.findViewById(R.id.EditText_username);
		assertEquals("zucc", name.getText().toString());
		name.setText("Ann");
		edit.findViewById(R.id.Button_ok).performClick();
		assertEquals(0, GameView.testModel);
	}

	@Test
	public void nameEntryCancelOnlyEmptiesTheField() {
		// Cancel clears only the field: the stored name stays "Ann" and the activity keeps
		// running.
		prefs.edit().putString("name", "Ann").commit();
		NameEdit edit = Robolectric.buildActivity(NameEdit.class).setup().get();
		edit.findViewById(R.id.Button_cancel).performClick();
		assertEquals("", ((EditText) edit.findViewById(R.id.EditText_username)).getText().toString());
		assertEquals("Ann", prefs.getString("name", null));
		assertFalse(edit.isFinishing());
	}
}
