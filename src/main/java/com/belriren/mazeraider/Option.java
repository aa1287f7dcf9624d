/*
 * Shows the options screen with two image buttons: one opens a single-choice dialog for the music
 * setting, the other starts the NameEdit activity. The music choice is loaded from the private
 * preferences file PREFS_NAME under the key "music" and held in the static musicOFF while the
 * dialog is open. On OK it is copied to Music.MusicOFF and saved back. A shared touch listener
 * swaps each button's background between a pressed and a normal drawable and lets the click go on
 * to onClick.
 */
package com.belriren.mazeraider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.belriren.mazeraider.music.Music;

public class Option extends Activity implements View.OnClickListener {
	/**
	 * The OK handler opens this same file again, so the dialog's read and write go to one store.
	 */
	public static final String PREFS_NAME = "PcManPrefsFile";
	private int Gsensor = -1;
	/**
	 * Static, so its value outlives this activity; each dialog reloads it from preferences before
	 * use.
	 */
	public static int musicOFF = 1;//default OFF

	private ImageButton btn_music;
	private ImageButton btn_enter_name;
	private ImageButton btn_g_sensor;
	/**
	 * Set in onCreate; showMusicDialog reads through it, so it depends on onCreate having run.
	 */
	SharedPreferences settings;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.option);
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		// The option layout must hold ImageButtons with these ids, or the casts and listener calls
		// below fail.
		btn_music = (ImageButton) findViewById(R.id.music);
		btn_enter_name = (ImageButton) findViewById(R.id.entername);

		//set listener
		btn_music.setOnTouchListener(imageButtonTouchListener);
		// Each button gets both listeners: the touch one for the pressed look, the click one for
		// the action.
		btn_music.setOnClickListener(this);
		
		btn_enter_name.setOnTouchListener(imageButtonTouchListener);
		btn_enter_name.setOnClickListener(this);
		

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.music:
			showMusicDialog();
			
			break;

		case R.id.entername:
			// Opens the name editor on top; this screen stays beneath it on the back stack.
			Intent intent=new Intent(this, NameEdit.class);
			startActivity(intent);
			break;
		}
	}

	
	
	private void showMusicDialog() {

		// Preselects the stored "music" value. It doubles as the list index because index 0 maps
		// to 0 and index 1 to 1. With nothing stored it marks main's default, 1 (on). musicOFF
		// starts from it, so OK without a tap keeps the marked choice.
		musicOFF = settings.getInt("music", 1);
		// Items come from R.array.Music; a tapped index is copied to musicOFF at once, before any
		// button is pressed.
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.MUSIC)
				.setSingleChoiceItems(R.array.Music,
						musicOFF,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

								// which = 0 or 1

								if (which == 0) {
									musicOFF = 0;
								} else if (which == 1) {
									musicOFF = 1;
								}
							}
						})
				.setPositiveButton(R.string.ok_btn_label,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {

								// The stored value and Music.MusicOFF change only here, on OK.
								SharedPreferences settings = getSharedPreferences(
										PREFS_NAME, MODE_PRIVATE);
								SharedPreferences.Editor editor = settings
										.edit();
								//set to Music Class
								Music.MusicOFF = musicOFF;
								editor.putInt("music", musicOFF);
								editor.commit();
							}
						})
				.setNegativeButton(R.string.cancel_btn_label,
						new DialogInterface.OnClickListener() {

							// Writes nothing; a tapped but unconfirmed choice stays in the static
							// musicOFF until the dialog reloads it.
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}

						}).show();

	}
	
	
	
	View.OnTouchListener imageButtonTouchListener = new View.OnTouchListener() {

        // Only the button's look changes here; press swaps to the highlighted drawable and release
        // swaps back.
        public boolean onTouch(View v, MotionEvent me) {

                if(v.getId() == R.id.music){
                            switch (me.getAction()) {

                            case MotionEvent.ACTION_DOWN:
                                    //set background
                                    btn_music.setBackgroundResource(R.drawable.c_music);
                                    break;
                                    
                            case MotionEvent.ACTION_UP:
                                    //remove background
                                    btn_music.setBackgroundResource(R.drawable.music);
                                    break;
                            }
                }
                
                if(v.getId() == R.id.entername){
                	switch (me.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                            //set background
                            btn_enter_name.setBackgroundResource(R.drawable.c_entername);
                            break;
                            
                    case MotionEvent.ACTION_UP:
                            //remove background
                            btn_enter_name.setBackgroundResource(R.drawable.entername);
                            break;
                	}
                }

                
                // Returning false leaves the event unconsumed, so the button still handles it and
                // onClick fires.
                return false;

        }

};

}
