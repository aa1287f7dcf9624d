/*
 * Runs the game screen. It builds a full-screen layout, hands its buttons and its score, life and
 * level text views to GameView, starts the music and the game, and keeps the screen lit with a
 * wake lock. Swipes become D-pad key codes passed to game.dokeydown. The start button, the options
 * menu and the lifecycle callbacks switch game.model between running, pause and stopping, and
 * interrupt gameThread when resuming. sortScore merges a score into the saved high-score XML,
 * keeping at most seven ranked entries, and settings go to the same preferences file that NameEdit
 * writes the player name to.
 */
package com.belriren.mazeraider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belriren.mazeraider.music.Music;
import com.belriren.mazeraider.xml.XmlHelper;
import com.belriren.mazeraider.xml.scoreBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameActivity extends Activity implements View.OnClickListener {

	private PowerManager.WakeLock wakeLock;
	public static String defult_name = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
				| PowerManager.ON_AFTER_RELEASE, "MyActivity");
		// The lock is also acquired in every onResume, and released in onPause and onDestroy. It is
		// not reference counted, so one release frees it however often it was acquired.
		wakeLock.setReferenceCounted(false);
		wakeLock.acquire();

		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		// SensorON is static, so it is reset on every creation; onDestroy saves its value under
		// "sensor".
		GameActivity.SensorON = 0;

		// got no title window
		requestWindowFeature(Window.FEATURE_NO_TITLE);// full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game);
		game = (GameView) findViewById(R.id.gameview);

		overButton = (ImageButton) findViewById(R.id.overButton);
		overButton.setVisibility(View.INVISIBLE);
		overButton.setOnClickListener(this);

		sta_button = (ImageButton) findViewById(R.id.starButton);
		sta_button.setOnClickListener(this);

		scoretxt = (TextView) findViewById(R.id.scoretxt);
		lifetxt = (TextView) findViewById(R.id.lifetxt);
		leveltxt = (TextView) findViewById(R.id.leveltxt);
		game.setSta_button(sta_button);
		game.setOverButton(overButton);
		game.setScoretxt(scoretxt);
		game.setLifetxt(lifetxt);
		game.setLeveltxt(leveltxt);
		Music.play(GameActivity.this, R.raw.game);

		game.startgame();
        game.model = GameView.running;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putBoolean("out", true);

	}

	private GameView game;
	/**
	 * Row 0 holds the touch-down point and row 1 the touch-up point, each as x then y.
	 */
	private float[][] ActionList = new float[2][2];
	private List<scoreBean> mScoreInfos;
	private scoreBean record;

	public static int SensorON = 0;

	public ImageButton overButton;

	public ImageButton sta_button;

	public ImageButton navipad;

	public TextView scoretxt;
	public static final String HIGHSCORE_FILE = "JUMP_HIGHSCORE.xml";

	private TextView lifetxt;
	private TextView leveltxt;

	SharedPreferences settings;
	/**
	 * Same file name as NameEdit.PREFS_NAME, so the name saved there is the one sortScore reads.
	 */
	public static final String PREFS_NAME = "PcManPrefsFile";

	/**
	 * Loads the saved list, appends the new score with the stored name (or the default_user_name
	 * string), sorts by scoreBean's ordering, trims and renumbers, then writes the whole list
	 * back. The index argument is overwritten by that renumbering. Example: seven saved entries
	 * plus this one make eight; after sorting, the entry at index 7 is removed and the rest get
	 * floor numbers "1" to "7".
	 */
	void sortScore(String index, String scroe1) {
		defult_name = getResources().getString(R.string.default_user_name);
		String name = settings.getString("name", defult_name);

		mScoreInfos = XmlHelper.read(GameActivity.this, HIGHSCORE_FILE);

		record = new scoreBean();
		record.setFloorNum(index);
		record.setScore(scroe1);
		record.setUsername(name);

		if (record != null) {
			// A null result from XmlHelper.read is treated as an empty score list.
			if (mScoreInfos == null) {
				mScoreInfos = new ArrayList<scoreBean>();
			} // end of if
			mScoreInfos.add(record);
			Collections.sort(mScoreInfos);
			if (mScoreInfos.size() > 7)
				mScoreInfos.remove(7);
			for (int i = 0; i < mScoreInfos.size(); i++) {
				mScoreInfos.get(i).setFloorNum(String.valueOf(i + 1));
			} // end of for
		} // end of if
		XmlHelper.save(GameActivity.this, HIGHSCORE_FILE, mScoreInfos);
	}

	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.starButton: {
			// Sets running and interrupts gameThread, which cuts short any sleep or wait it is in,
			// then hides the start button.
			game.model = GameView.running;
			game.gameThread.interrupt();
			sta_button.setVisibility(View.INVISIBLE);

			break;
		}
		case R.id.overButton: {
			// Ends the game loop before opening SubmitView and closing this screen.
			game.gameThread.interrupt();
			game.gameThread.run = false;
			Intent i = new Intent(GameActivity.this, SubmitView.class);
			startActivity(i);
			finish();

			break;
		}

		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float X = ev.getX();
		float Y = ev.getY();
		// On release, the larger of the horizontal and vertical drags decides the axis, and its
		// sign decides the direction. Example: down at (100,200), up at (160,210) gives resX = 60,
		// resY = 10, so RIGHT. Equal drags, including a tap with no movement, fall to the vertical
		// branch, and a zero resY gives DOWN.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			ActionList[1][0] = X;
			ActionList[1][1] = Y;
			float resX = ActionList[1][0] - ActionList[0][0];
			float resY = ActionList[1][1] - ActionList[0][1];
			if (Math.abs(resX) > Math.abs(resY)) {
				if (resX >= 0) {
					Log.i(" action ", "right");
					game.dokeydown(KeyEvent.KEYCODE_DPAD_RIGHT);
				} else {
					Log.i(" action ", "left");
					game.dokeydown(KeyEvent.KEYCODE_DPAD_LEFT);
				}
			} else {
				if (resY >= 0) {
					Log.i(" action ", "down");
					game.dokeydown(KeyEvent.KEYCODE_DPAD_DOWN);
				} else {
					Log.i(" action ", "up");
					game.dokeydown(KeyEvent.KEYCODE_DPAD_UP);
				}
			}
		} else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			ActionList[0][0] = 0;
			ActionList[0][1] = 0;
			ActionList[1][0] = 0;
			ActionList[1][1] = 0;
			ActionList[0][0] = X;
			ActionList[0][1] = Y;

		}

		// Every touch-up sends one direction, including a tap on a button; the event is then
		// dispatched normally, so the buttons still get their clicks.
		return super.dispatchTouchEvent(ev);
	}

	protected void onResume() {
		super.onResume();
		// Reacquires the lock that onPause released.
		wakeLock.acquire();
		Music.play(GameActivity.this, R.raw.game);
		game.model = GameView.running;
		// The interrupt cuts short any sleep or wait the game thread is in, so it sees the running
		// state at once.
		game.gameThread.interrupt();
	}

	protected void onStop() {
		Music.stop(this);
		// Stopping the music and the game here pairs with the restart in onResume.
		game.model = GameView.stopping;
		super.onStop();

	}

	protected void onPause() {

		super.onPause();
		if (wakeLock != null) {
			wakeLock.release();
		}
		game.model = GameView.stopping;
		Music.stop(this);

	}

	// Menu
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item ids 3 to 7 are matched by number in onOptionsItemSelected.
		menu.add(Menu.NONE, 3, 2, "PAUSE");
		menu.add(Menu.NONE, 4, 2, "RESUME");
		menu.add(Menu.NONE, 5, 2, "MUSIC-ON");
		menu.add(Menu.NONE, 6, 2, "MUSIC-OFF");
		menu.add(Menu.NONE, 7, 2, "EXIT");

		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case 3:
			game.model = GameView.pause;
			Music.stop(GameActivity.this);
			break;
		case 4:
			game.model = GameView.running;
			game.gameThread.interrupt();
			Music.play(GameActivity.this, R.raw.game);
			break;

		case 5:
			// MUSIC-ON sets Music.MusicOFF to 1 and MUSIC-OFF sets it to 0; onDestroy saves that
			// value under "music".
			Music.MusicOFF = 1;
			Music.play(GameActivity.this, R.raw.game);
			break;
		case 6:
			Music.MusicOFF = 0;
			Music.stop(GameActivity.this);
			break;

		case 7:
			finish();
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	public void onAccuracyChanged(int arg0, int arg1) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (wakeLock != null) {
			wakeLock.release();
		}
		// Saves the sensor and music values, then ends the game loop by clearing run and
		// interrupting the thread.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("sensor", SensorON);
		editor.putInt("music", Music.MusicOFF);
		editor.commit();
		game.gameThread.run = false;
		game.gameThread.interrupt();

	}

}
