/*
 * Drives the score form, the online board and the local list through Robolectric. Each submit
 * stores a name and email in main's preferences, sets the game's total score and presses Submit,
 * then builds the board from the intent the form started. Rows are read as text through
 * ScoresTest.rows.
 */
package com.belriren.mazeraider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The online board as the score form opens it. The score service keeps its scores while the tests
 * run, so each test uses names of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineBoardTest {
	/**
	 * The preferences file under main.PREFS_NAME, filled before each form is built.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences(main.PREFS_NAME, 0);

	/** Plays the score form's Submit and opens the board it starts. */
	private ShowOnlineScoreDialog submit(String name, String email, int score) {
		// commit writes synchronously, so the form built next sees these values.
		prefs.edit().putString("name", name).putString("email", email).commit();
		// The form submits the score held in this static.
		GameView.totalscroe = score;
		SubmitView form = Robolectric.buildActivity(SubmitView.class).setup().get();
		form.findViewById(R.id.But_submit).performClick();
		// Submit finishes the form and starts the board.
		assertTrue(form.isFinishing());
		Intent board = shadowOf(form).getNextStartedActivity();
		assertEquals(ShowOnlineScoreDialog.class.getName(), board.getComponent().getClassName());
		return Robolectric.buildActivity(ShowOnlineScoreDialog.class, board).setup().get();
	}

	@Test
	public void submittedGamesRankByScoreAndThePlayerSeesItsRank() {
		submit("Ann", "ann@example.com", 2000000);
		// Submitting also keeps the score as a string under "score".
		assertEquals("2000000", prefs.getString("score", null));
		String rows = ScoresTest.rows(submit("Bob", "bob@example.com", 3000000).findViewById(R.id.ListView_score));
		// Rows read "rank name score", and the last row repeats the player's own entry after "You
		// Rank is"; the two scores here must rank 1 and 2 on the service.
		assertTrue(rows, rows.startsWith("1 Bob 3000000\n2 Ann 2000000\n"));
		assertTrue(rows, rows.endsWith("You Rank is 1 Bob 3000000\n"));
		// The board shows six lines at most.
		assertTrue(rows.split("\n").length <= 6);
		assertFalse(ShowOnlineScoreDialog.isSubmitScore);

		ShowScoreDialog local = Robolectric.buildActivity(ShowScoreDialog.class).setup().get();
		// The local list also starts with the top score.
		assertTrue(ScoresTest.rows(local.findViewById(R.id.ListView_score)).startsWith("1 Bob 3000000\n"));
	}

	@Test
	public void anotherPlayerWhoseLoginEndsWithThePlayersIsNotShownAsThePlayer() {
		submit("hal", "hal@example.com", 900);
		String rows = ScoresTest.rows(submit("al", "al@example.com", 1000).findViewById(R.id.ListView_score));
		// The second login is the tail of the first; the player's row must match the exact name,
		// with a space before it, not the longer one.
		assertTrue(rows, rows.endsWith(" al 1000\n"));
	}

	@Test
	public void aWrongEmailIsRefusedAndTheBoardStillLoads() {
		// With no email stored, Submit shows the refusal dialog, but the board still opens with
		// more than one row.
		prefs.edit().remove("email").commit();
		GameView.totalscroe = 7;
		SubmitView form = Robolectric.buildActivity(SubmitView.class).setup().get();
		form.findViewById(R.id.But_submit).performClick();
		ShowOnlineScoreDialog board = Robolectric
				.buildActivity(ShowOnlineScoreDialog.class, shadowOf(form).getNextStartedActivity()).setup().get();
		boolean refused = false;
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			refused |= " Submit Fall: Email Invalid Format".equals(String.valueOf(shadowOf(dialog).getTitle()));
		assertTrue(refused);
		ListView list = board.findViewById(R.id.ListView_score);
		assertTrue(list.getAdapter().getCount() > 1);
	}

	@Test
	public void theBoardOpensWithoutASubmissionAndLeadsBackToTheLocalList() {
		submit("Cy", "cy@example.com", 5);
		// A board opened with no intent gives the row count to compare.
		int rows = Robolectric.buildActivity(ShowOnlineScoreDialog.class).setup().get()
				.<ListView>findViewById(R.id.ListView_score).getAdapter().getCount();

		HighScore screen = Robolectric.buildActivity(HighScore.class).setup().get();
		// HighScore's online button opens the same board with the same number of rows.
		screen.findViewById(R.id.but_online_score).performClick();
		ShowOnlineScoreDialog board = Robolectric
				.buildActivity(ShowOnlineScoreDialog.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		assertEquals(rows, board.<ListView>findViewById(R.id.ListView_score).getAdapter().getCount());

		// View_locale starts the local list and finishes the board, while Button_ok_online only
		// finishes it.
		board.findViewById(R.id.View_locale).performClick();
		assertEquals(ShowScoreDialog.class.getName(), ScoresTest.started(board));
		assertTrue(board.isFinishing());
		board = Robolectric.buildActivity(ShowOnlineScoreDialog.class).setup().get();
		board.findViewById(R.id.Button_ok_online).performClick();
		assertTrue(board.isFinishing());
	}
}
