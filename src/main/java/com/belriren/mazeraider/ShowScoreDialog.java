/*
 * Shows the local high-score board. It reads the rows saved in an XML file through XmlHelper,
 * hands them to score_ListAdapter and binds the ListView. Tapping the online view opens the online
 * board and finishes this screen, and the OK button closes it.
 */
package com.belriren.mazeraider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.belriren.mazeraider.xml.XmlHelper;
import com.belriren.mazeraider.xml.scoreBean;

import java.util.ArrayList;
import java.util.List;

public class ShowScoreDialog extends Activity {
	/**
	 * Must match the file name SubmitView writes; otherwise this board reads a different file than
	 * the one saved after a game.
	 */
	public final static String scorelist = "JUMP_HIGHSCORE.xml";
	private ListView mListView;
	private List<scoreBean> mScoreInfos;
	private score_ListAdapter mScoreListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.score_show);
		
		View online = findViewById(R.id.View_online);
		online.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(ShowScoreDialog.this,ShowOnlineScoreDialog.class);
				startActivity(in);
				ShowScoreDialog.this.finish();
			}
		});
		
		Button btn2 = (Button) findViewById(R.id.Button_ok);
		btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowScoreDialog.this.finish();
			}
		});
		// bindData runs first so that bindListView never builds an adapter over a null list.
		bindData();
		bindListView();
	}

	private void bindListView() {
		if (mListView == null)
			mListView = (ListView) findViewById(R.id.ListView_score);
		// Create the score adapter
		mScoreListAdapter = new score_ListAdapter(this, mScoreInfos);
		// And then set it on the android ListView
		mListView.setAdapter(mScoreListAdapter);
		mListView
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {


					}
				});
	}

	private void bindData() {
		// A null result becomes an empty list, which the adapter needs because its getCount calls
		// size().
		mScoreInfos = XmlHelper.read(this, scorelist);

		if (mScoreInfos == null) {
			mScoreInfos = new ArrayList<scoreBean>();
		}
	}
}
