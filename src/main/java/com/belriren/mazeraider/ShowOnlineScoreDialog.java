/*
 * Shows the online leaderboard through the Scoreloop client. It initialises ScoreloopManager with
 * the game id and secret, then asks one ScoresController for the global top 50 and lists the first
 * five rows plus a row for the current player. When the static isSubmitScore flag was raised
 * before launch, it first pushes the name and email saved in shared preferences onto the session
 * user and submits the saved score. Every load shows the shared progress dialog, and the scores
 * observer hides it again and rebinds the ListView to mScoreInfos.
 */
package com.belriren.mazeraider;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.belriren.mazeraider.xml.scoreBean;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.controller.UserController;
import com.scoreloop.client.android.core.controller.UserControllerObserver;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.ArrayList;
import java.util.List;

public class ShowOnlineScoreDialog extends Activity {
	private String Game_ID = "YOUR_GAME_ID";
	private String Game_Secret = "YOUR_GAME_SECRET";
	private User currentUser;

	private ListView mListView;
	/**
	 * Rows shown in the list. The first load creates this list, and later loads and responses
	 * clear it rather than replace it.
	 */
	private List<scoreBean> mScoreInfos;
	score_ListAdapter mScoreListAdapter;
	private boolean mGlobalDataIsLoaded = false;
	/**
	 * Checked by all three dialog helpers; while it is false they show nothing.
	 */
	private boolean shouldShowDialogs = true;
	private final int DIALOG_ERROR_NETWORK = 0;
	private boolean mIsLoadingData = true;
	private ProgressDialog progressDialog;

	private int score;
	ScoresController scoresController;
	/**
	 * Set by the submit screen before it starts this activity. onCreate reads it once to choose
	 * submit-then-load over a plain load, then resets it.
	 */
	public static boolean isSubmitScore = false;

	/**
	 * Assigned only in loadUserInfo, so it stays null on the plain-load path.
	 */
	private SharedPreferences settings;
	public static final String PREFS_NAME = "PcManPrefsFile";

	/*
	 * loading indicator
	 */
	private void hideProgressIndicator() {
		progressDialog.hide();
	}

	/**
	 * The dialog is only hidden between loads, so it is dismissed here so that its window does not
	 * outlive the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		progressDialog.dismiss();
	}

	/*
	 * loading indicator
	 */
	private void initProgressIndicator() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		// Starts hidden; each load shows it and the scores observer hides it again.
		hideProgressIndicator();
	}

	/*
	 * loading indicator
	 */
	private void showProgressIndicator() {
		showProgressIndicator(getString(R.string.progress_message_default));
	}

	/*
	 * loading indicator
	 */
	private void showProgressIndicator(String message) {
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	/*
	 * network error Dialog
	 */
	private void showDialogNetworkError() {
		if (shouldShowDialogs) {
			new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon)
					.setTitle(R.string.network_error).show();
		}
	}

	/*
	 * user name taken Dialog
	 */
	private void showDialogNameAready() {
		if (shouldShowDialogs) {
			new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon)
					.setTitle("User Name Already Taken").show();
		}
	}
	
	/*
	 * message Dialog
	 */
	private void showDialog(String msg) {
		if (shouldShowDialogs) {
			new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon)
					.setTitle(msg).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.score_show_online);
		Button but_ok = (Button) findViewById(R.id.Button_ok_online);
		but_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowOnlineScoreDialog.this.finish();
			}
		});

		View local = findViewById(R.id.View_locale);
		local.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(ShowOnlineScoreDialog.this,
						ShowScoreDialog.class);
				startActivity(in);
				ShowOnlineScoreDialog.this.finish();
			}
		});
		ScoreloopManager.init(this, Game_ID, Game_Secret);
		ScoreloopManager.setNumberOfModes(1);
		// One controller serves every load, and its observer turns each response into list rows.
		// The global search list makes the returned ranks global ones.
		scoresController = new ScoresController(new ScoresControllerObserver());
		scoresController.setSearchList(SearchList.getGlobalScoreSearchList());// 设定搜索列表	
		
		// Must come before both branches below, which call showProgressIndicator on the dialog
		// created here.
		initProgressIndicator();
		if (!isSubmitScore) {
			LoadGlobalData();
		} 
		else
		{
			/*get user name and eamil and score */
			showProgressIndicator();
			// Must run before the next line because it assigns settings, which that line reads. It
			// also sends the saved name and email to the session user.
			loadUserInfo();
			// Reads the score the submit screen stored as text, falling back to
			// GameView.totalscroe. parseInt throws NumberFormatException if the stored text is not
			// a whole number.
			score = Integer.parseInt(settings.getString("score", String.valueOf(GameView.totalscroe)));
			// ScoreSubmitObserver loads the board once the submit is answered, so it holds the new
			// score.
			ScoreloopManager.submitScore(score, new ScoreSubmitObserver());
			
			// Cleared so that reopening the board without a new submit takes the plain-load
			// branch.
			isSubmitScore = false;
		}
	}

	/**
	 * Copies the saved name (default from resources) and the saved email (the text "null" when
	 * none is stored) onto the session user and submits it. The answer goes to UserUpdateObserver,
	 * which only reports errors.
	 */
	private void loadUserInfo(){
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		//load eamil and user name
		String defult_name=getResources().getString(R.string.default_user_name);
		String name = settings.getString("name",defult_name);
		UserController muserController= new UserController(new UserUpdateObserver());
		User user = Session.getCurrentSession().getUser();
		user.setLogin(name);
		String email = settings.getString("email","null");
		user.setEmailAddress(email);
		muserController.submitUser();
		currentUser = Session.getCurrentSession().getUser();
	}
	    
	/**
	 * Looks up the ListView once, then builds a fresh adapter over mScoreInfos on every call. Each
	 * response is therefore shown by rebinding the list, and item clicks do nothing.
	 */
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


	/**
	 * Requests ranks 1 to 50 in mode 0, after the manager was given one mode. The result arrives
	 * in ScoresControllerObserver.
	 */
	private void LoadGlobalData() {
		if (mScoreInfos == null) {
			mScoreInfos = new ArrayList<scoreBean>();
		} else {
			mScoreInfos.clear();
		}
		showProgressIndicator();
		scoresController.setMode(0);
		scoresController.setRangeLength(50);
		// load the global score from 1-50
		scoresController.loadRangeAtRank(1);
	}

	/**
	 * Clears the rows and asks for a one-entry range around the given user; the answer goes to the
	 * same observer.
	 */
	private void LoadDataForUser(User user, int RangeLength) {
		if (mScoreInfos == null) {
			mScoreInfos = new ArrayList<scoreBean>();
		} else {
			mScoreInfos.clear();
		}
		showProgressIndicator();
		scoresController.setRangeLength(1);
		scoresController.loadRangeForUser(user);

	}

	/*
	 * observer of the scores controller
	 */
	private class ScoresControllerObserver implements
			RequestControllerObserver {

		/**
		 * A failed scores request hides the indicator and reports a network error, and the list is
		 * not rebound.
		 */
		@Override
		public void requestControllerDidFail(RequestController arg0,
				Exception arg1) {
			hideProgressIndicator();
			showDialogNetworkError();
		}

		/**
		 * Copies the controller's scores and keeps the first five as rows. An entry whose login
		 * equals the session user's login fills userScore with a "You Rank is" label, added after
		 * them. Example: with 50 scores and the player at rank 12, the list has six rows: ranks 1
		 * to 5, then "You Rank is 12". A player at rank 3 appears twice, and a player outside the
		 * 50 gets no extra row.
		 */
		@Override
		public void requestControllerDidReceiveResponse(RequestController arg0) {
			// Default is 50  
		
			List<Score> scores = new ArrayList<Score>(scoresController.getScores());
			// Read on each response, so the login compared is the one loadUserInfo set.
			User curUser = Session.getCurrentSession().getUser();

			// Clear the mScoreInfos list
			mScoreInfos.clear();

			int rank;
			int value;
			String name;
			int idx=0;
			boolean found = false;
			if (!scores.isEmpty()) {
				for (Score score : scores) {
					rank = score.getRank();
					name = score.getUser().getLogin();
					value =score.getResult().intValue();

					scoreBean mscore = new scoreBean();
					mscore.setScore(String.valueOf(value));
					mscore.setUsername(name);
					mscore.setFloorNum(String.valueOf(rank));

					//keep only the first 5 ranks
					if(idx<5){
						mScoreInfos.add(mscore);
					}
					idx++;
					// Matches on the login. Each match overwrites userScore, so the last
					// matching entry wins.
					if (score.getUser().getLogin().equals(curUser.getLogin())) {
					    //show current player score
						userScore.setScore(String.valueOf(value));
						userScore.setUsername(name);
						userScore.setFloorNum("You Rank is " + rank);
						found = true;
					}
				}
			}
	
		// userScore is appended only when an entry of this response matched.
		if (found)
			mScoreInfos.add(userScore);
		// The indicator is hidden and the list rebound only after every row is in place.
		hideProgressIndicator(); // hidle dialog
		bindListView();
			
		}
	}
	
	/*
	 * observer of the user controller
	 */
	private class UserUpdateObserver implements UserControllerObserver {
		@Override
		public void requestControllerDidFail(RequestController aRequestController, Exception exception) {
			// A failed user update only shows a message. The score submit in onCreate is sent
			// regardless and does not wait for this answer.
			showDialog(" Submit Fall :Network Error");
		}

		/**
		 * Success needs no action here; the board is loaded by the score submit's observer.
		 */
		@Override
		public void requestControllerDidReceiveResponse(RequestController aRequestController) {

		}

		@Override
		public void onEmailAlreadyTaken(UserController arg0) {
			showDialog(" Submit Fall: Email Already Taken");
			hideProgressIndicator();
		}
		@Override
		public void onEmailInvalidFormat(UserController arg0) {
			hideProgressIndicator();
			showDialog(" Submit Fall: Email Invalid Format");
		}
		@Override
		public void onUsernameAlreadyTaken(UserController arg0) {
			showDialogNameAready();
			hideProgressIndicator();
			
		}
	}

	/**
	 * Calls LoadGlobalData on both failure and success. After a failure, the board shown lacks the
	 * new score.
	 */
	private class ScoreSubmitObserver implements RequestControllerObserver {

		@Override
		public void requestControllerDidFail(RequestController arg0,
				Exception arg1) {
			showDialog(" Submit Fall :Network Error");
			LoadGlobalData();
		}

		@Override
		public void requestControllerDidReceiveResponse(RequestController arg0) {
			LoadGlobalData();
		}

	}

	/**
	 * One row object reused across responses and overwritten only on a login match; the found flag
	 * decides whether it is shown.
	 */
	private scoreBean userScore = new scoreBean();

}
