/*
 * The main menu. It goes full screen, wires four image buttons to one click handler and one touch
 * listener, loads the saved music setting into shared static fields and prepares the ad area. The
 * touch listener only swaps each button between its pressed and normal images, while onClick opens
 * the game, the local high-score board, the options screen or the help screen. The menu never
 * finishes itself, so closing any of those screens returns here.
 */
package com.belriren.mazeraider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.belriren.mazeraider.music.Music;

public class main extends Activity implements OnClickListener {

	ImageButton btn_newgame;
	ImageButton btn_highscore;
	ImageButton btn_options;
	ImageButton btn_exit;
	EditText nameEV;
	private int musicOFF = 1;

	// Name
	public static final String PREFS_NAME = "PcManPrefsFile";

	Context context;
	AlertDialog dialog;

	/**
	 * For whichever of the four buttons was touched, down shows the pressed image and up restores
	 * the normal one. Other actions leave the image as it is.
	 */
	OnTouchListener imageButtonTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (v.getId() == R.id.startgameButton04) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btn_newgame
							.setBackgroundResource(R.drawable.c_startgame);
					break;
				case MotionEvent.ACTION_UP:
					btn_newgame.setBackgroundResource(R.drawable.startgame);
					break;
				}
			}

			if (v.getId() == R.id.optButton) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btn_options.setBackgroundResource(R.drawable.c_opt);
					break;
				case MotionEvent.ACTION_UP:
					btn_options.setBackgroundResource(R.drawable.opt);
					break;
				}
			}
			if (v.getId() == R.id.highscoreButton) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btn_highscore.setBackgroundResource(R.drawable.c_high);
					break;
				case MotionEvent.ACTION_UP:
					btn_highscore.setBackgroundResource(R.drawable.high);
					break;
				}
			}
			if (v.getId() == R.id.exitButton) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btn_exit.setBackgroundResource(R.drawable.c_exit);
					break;
				case MotionEvent.ACTION_UP:
					btn_exit.setBackgroundResource(R.drawable.exit);
					break;
				}
			}

			// Returning false leaves the event unconsumed, so the button's own handling and its
			// click listener still run.
			return false;
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why these calls come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		// main btn
		btn_options = (ImageButton) findViewById(R.id.optButton);
		btn_options.setOnClickListener(this);
		btn_options.setOnTouchListener(imageButtonTouchListener);

		btn_newgame = (ImageButton) findViewById(R.id.startgameButton04);
		btn_newgame.setOnClickListener(this);
		btn_newgame.setOnTouchListener(imageButtonTouchListener);

		btn_highscore = (ImageButton) findViewById(R.id.highscoreButton);
		btn_highscore.setOnTouchListener(imageButtonTouchListener);
		btn_highscore.setOnClickListener(this);

		btn_exit = (ImageButton) findViewById(R.id.exitButton);
		btn_exit.setOnTouchListener(imageButtonTouchListener);
		btn_exit.setOnClickListener(this);
		
		// use the information saved locally to decide whether to play
		// music or not
		// Restore preferences
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Defaults to 1 when nothing is saved. It is copied into Option's and Music's static
		// fields so other screens and the music player read it.
		Music.MusicOFF = Option.musicOFF = settings.getInt("music", 1);
		
		//Ad prepare
		AdController.initAdArea(this, false);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Starts GameActivity without finishing the menu, so leaving the game returns here.
		case R.id.startgameButton04: {
			Intent intent = new Intent(this, GameActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.highscoreButton: {
			Intent in2 = new Intent(this, ShowScoreDialog.class);
			startActivity(in2);
			break;
		}
		case R.id.optButton: {
			Intent i = new Intent(this, Option.class);
			startActivity(i);
			break;
		}
		// The exit button opens Help rather than closing the app, and the menu stays on the back
		// stack beneath it.
		case R.id.exitButton:
			Intent intent = new Intent(this, Help.class);
			startActivity(intent);
			
			break;
		}
	}

	/**
	 * Passes events through unchanged; per-button feedback is handled by the touch listener.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

}
