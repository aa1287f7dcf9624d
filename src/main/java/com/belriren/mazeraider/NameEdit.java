/*
 * Screen for editing the player name stored under "name" in the preferences file that GameActivity
 * reads when it records a high score.
 */
package com.belriren.mazeraider;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class NameEdit extends Activity implements View.OnClickListener {
	private EditText ed;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nameedit);
		Button btn1 = (Button) findViewById(R.id.Button_ok);
		Button btn2 = (Button) findViewById(R.id.Button_cancel);
		ed = (EditText) findViewById(R.id.EditText_username);
        
		// Prefills the field with the saved name, or with the default_user_name string if none is
		// saved yet.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		String defult_name = getResources().getString(R.string.default_user_name);
		String name = settings.getString("name", defult_name);
		ed.setText(name);
		
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
	}
	
	public static final String PREFS_NAME = "PcManPrefsFile";
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button_ok:
			// OK saves the text as typed, even when it is empty, sets GameView.testModel from it,
			// and closes the screen.
			SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("name", ed.getText().toString());
			editor.commit();

			// this user name switches the game into test mode
			if(ed.getText().toString().equals("zucc"))
			{
				GameView.testModel=1;
			}
			else
			{
				GameView.testModel=0;
			}
			finish();
			break;
			

		case R.id.Button_cancel:
			// Cancel only clears the field; the screen stays open and nothing is saved.
			ed.setText("");
			break;
		}
	}

}
