/*
 * Runs after a game. It shows the final score and level from GameView, pre-fills name and email
 * from shared preferences, and at once merges this game into the local six-entry XML list. Submit
 * saves the edited name, email and score to preferences, renames the stored record, raises
 * ShowOnlineScoreDialog.isSubmitScore and opens that screen. Cancel just closes, and restart opens
 * a new GameActivity; each of the three buttons finishes this activity.
 */
package com.belriren.mazeraider;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belriren.mazeraider.xml.XmlHelper;
import com.belriren.mazeraider.xml.scoreBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubmitView extends Activity implements OnClickListener {
	
	
	private List<scoreBean> mScoreInfos;
	/**
	 * The entry sortScore added. It is kept so that a submit can rename it in place before the
	 * list is saved again.
	 */
	private scoreBean record;
	private final String HIGHSCORE_FILE="JUMP_HIGHSCORE.xml";
	private Button but_submit,but_cancel,but_restart;
	private EditText nameEdit,emailEdit;
	private TextView scroe_View,level_View;
	private SharedPreferences settings;
	private String defult_name="";
	private final String PREFS_NAME = "PcManPrefsFile";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.score_write);
		
		nameEdit = (EditText) findViewById(R.id.EditText_username);
		emailEdit = (EditText) findViewById(R.id.EditText_eamil);
		
		but_submit= (Button) findViewById(R.id.But_submit);
		but_submit.setOnClickListener(this);
		
		but_cancel= (Button) findViewById(R.id.Button_cancel);
		but_cancel.setOnClickListener(this);
		
		but_restart= (Button) findViewById(R.id.Button_restart);
		but_restart.setOnClickListener(this);
		
		scroe_View = (TextView)findViewById(R.id.score_num);
		level_View =(TextView)findViewById(R.id.floor_num);
		
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		//get the user's name and email
		String defult_name=getResources().getString(R.string.default_user_name);
		String name = settings.getString("name",defult_name);
		String email = settings.getString("email","           @           ");
		
		emailEdit.setText(email);
		nameEdit.setText(name);
		
		scroe_View.setText(String.valueOf(GameView.totalscroe));
		level_View.setText(String.valueOf(GameView.maplevel));
		//sort the score in record file.
		sortScore(nameEdit.getText().toString(),scroe_View.getText().toString());
	}
	
	/**
	 * Adds one row for this game to the saved list, sorts it by scoreBean's own ordering, trims
	 * it, renumbers it and saves it. The first argument is stored as the floor number, but the
	 * renumbering loop overwrites every floor number with its position, so it never survives. The
	 * name always comes from preferences, not from the caller. Example: a saved list of six plus
	 * this game makes seven; after sorting, index 6 is removed and the rows are numbered 1 to 6.
	 */
	void sortScore(String level,String scroe){
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		//get the default 	user name
		defult_name=getResources().getString(R.string.default_user_name);
		String name = settings.getString("name",defult_name);
		mScoreInfos = XmlHelper.read(this,HIGHSCORE_FILE);
		
		record = new scoreBean();
		record.setFloorNum(level);
		record.setScore(scroe);
		record.setUsername(name);
		
		if (record != null) {
			if (mScoreInfos == null) {
				mScoreInfos = new ArrayList<scoreBean>();
			}

			mScoreInfos.add(record);
			Collections.sort(mScoreInfos);
			
			// Only one entry is dropped, so the cap of six holds only while the saved list held at
			// most six. The new record itself may be the entry dropped.
			if (mScoreInfos.size() > 6) {
				mScoreInfos.remove(6);
			}
			for (int i = 0; i < mScoreInfos.size(); i++) {
				mScoreInfos.get(i).setFloorNum(String.valueOf(i + 1));
			}
		}
		XmlHelper.save(this, HIGHSCORE_FILE, mScoreInfos);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button_cancel:
			finish();
			break;
		case R.id.But_submit:{
			//submite the score.
			but_submit.setEnabled(false);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("name", nameEdit.getText().toString());
			editor.putString("email",emailEdit.getText().toString());
			editor.putString("score", scroe_View.getText().toString());
			// commit writes synchronously, so the values are stored before ShowOnlineScoreDialog
			// reads them.
			editor.commit();
			
			//Save user data locally; the online dialog reads name, email and score from these preferences.
			// onCreate already recorded this game, so only its name is brought up to date.
			record.setUsername(nameEdit.getText().toString());
			// If sortScore dropped the new record, the renaming above changes nothing that is
			// saved here.
			XmlHelper.save(this, HIGHSCORE_FILE, mScoreInfos);
			// Must be set before startActivity, because the online screen reads and clears it in
			// its onCreate.
			ShowOnlineScoreDialog.isSubmitScore = true;
			Intent intent2  = new Intent(this,ShowOnlineScoreDialog.class);  
			startActivity(intent2);
			finish();
		}
			break;
		case R.id.Button_restart:{
			Intent intent  = new Intent(this,GameActivity.class);  
	         startActivity(intent);  
	         finish();
		}
			break;
		default:
			break;
		}
	}
}
