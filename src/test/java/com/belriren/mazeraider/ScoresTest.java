/*
 * Covers Help, the HighScore chooser, the SubmitView score form and the ShowScoreDialog local
 * list. finishGame fakes the end of a game by storing the player name and setting GameView's
 * static score and level, then builds SubmitView. The assertions show that building the form alone
 * already adds a row to the local list, and submitting with a changed name still leaves a single
 * row, now carrying the new name. rows flattens the list adapter to text so a whole ranking
 * compares as one string, and started reads which activity a click launched.
 */
package com.belriren.mazeraider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belriren.mazeraider.xml.scoreBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Help, the HighScore screen, the score form and the local high score list. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {
	/**
	 * SubmitView shows the name and email stored here, as scoreFormShowsTheGameAndRecordsItLocally
	 * checks.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences(main.PREFS_NAME, 0);

	/**
	 * getNextStartedActivity takes the oldest launch off the shadow's queue, so calls must follow
	 * clicks in the order they launched.
	 */
	static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Each row becomes "first-field name score": a level-3 game with score 42 lists as "1 Ann 42",
	 * so the first field carries the row's place in the list.
	 */
	static String rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			scoreBean row = (scoreBean) adapter.getItem(i);
			rows.append(row.getFloorNum()).append(' ').append(row.getUsername()).append(' ')
					.append(row.getScore()).append('\n');
		}
		return rows.toString();
	}

	/**
	 * Setting up SubmitView is enough to record the game locally; the test never needs to press
	 * submit for the row to appear.
	 */
	private SubmitView finishGame(String name, int score, int level) {
		prefs.edit().putString("name", name).commit();
		GameView.totalscroe = score;
		GameView.maplevel = level;
		return Robolectric.buildActivity(SubmitView.class).setup().get();
	}

	@Test
	public void helpShowsTheHelpText() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		ViewGroup content = help.findViewById(android.R.id.content);
		// The help text is the first child of the first child of the activity's content view.
		TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(help.getString(R.string.help_content), text.getText().toString());
	}

	@Test
	public void highScoreButtonsOpenTheLocalAndOnlineLists() {
		// Each click is followed by started, so each assertion sees that click's launch and not
		// the other one's.
		HighScore screen = Robolectric.buildActivity(HighScore.class).setup().get();
		screen.findViewById(R.id.But_local_score).performClick();
		assertEquals(ShowScoreDialog.class.getName(), started(screen));
		screen.findViewById(R.id.but_online_score).performClick();
		assertEquals(ShowOnlineScoreDialog.class.getName(), started(screen));
	}

	@Test
	public void scoreFormShowsTheGameAndRecordsItLocally() {
		// A stored email is prefilled into the form next to the stored name.
		prefs.edit().putString("email", "ann@example.com").commit();
		SubmitView form = finishGame("Ann", 42, 3);
		assertEquals("42", ((TextView) form.findViewById(R.id.score_num)).getText().toString());
		assertEquals("3", ((TextView) form.findViewById(R.id.floor_num)).getText().toString());
		assertEquals("Ann", ((TextView) form.findViewById(R.id.EditText_username)).getText().toString());
		assertEquals("ann@example.com", ((TextView) form.findViewById(R.id.EditText_eamil)).getText().toString());

		ShowScoreDialog list = Robolectric.buildActivity(ShowScoreDialog.class).setup().get();
		assertEquals("1 Ann 42\n", rows(list.findViewById(R.id.ListView_score)));

		((TextView) form.findViewById(R.id.EditText_username)).setText("Bo");
		form.findViewById(R.id.But_submit).performClick();
		list = Robolectric.buildActivity(ShowScoreDialog.class).setup().get();
		assertEquals("1 Bo 42\n", rows(list.findViewById(R.id.ListView_score)));
	}

	@Test
	public void scoreFormRestartStartsANewGameAndCancelCloses() {
		// Restart launches GameActivity and closes the form; Cancel closes it without launching
		// anything.
		SubmitView form = finishGame("Ann", 1, 1);
		form.findViewById(R.id.Button_restart).performClick();
		assertEquals(GameActivity.class.getName(), started(form));
		assertTrue(form.isFinishing());
		form = finishGame("Ann", 1, 1);
		form.findViewById(R.id.Button_cancel).performClick();
		assertTrue(form.isFinishing());
	}

	@Test
	public void localListIsRankedHighestFirstAndKeepsSixRows() {
		// Seven games are recorded, so the list must drop one. Ranked highest first: 70 P2, 60 P5,
		// 50 P3, 40 P6, 30 P0, 20 P4. The seventh, 10 from P1, is gone, leaving six rows.
		int[] scores = { 30, 10, 70, 50, 20, 60, 40 };
		for (int i = 0; i < scores.length; i++)
			finishGame("P" + i, scores[i], 1);
		ShowScoreDialog list = Robolectric.buildActivity(ShowScoreDialog.class).setup().get();
		assertEquals("1 P2 70\n2 P5 60\n3 P3 50\n4 P6 40\n5 P0 30\n6 P4 20\n",
				rows(list.findViewById(R.id.ListView_score)));

		// View_online opens the online list and closes the local one, while OK only closes it.
		list.findViewById(R.id.View_online).performClick();
		assertEquals(ShowOnlineScoreDialog.class.getName(), started(list));
		assertTrue(list.isFinishing());
		list = Robolectric.buildActivity(ShowScoreDialog.class).setup().get();
		list.findViewById(R.id.Button_ok).performClick();
		assertTrue(list.isFinishing());
	}
}
