/*
 * Menu screen with two buttons: the local one opens ShowScoreDialog and the online one opens
 * ShowOnlineScoreDialog, each as a new activity on top of this one.
 */
package com.belriren.mazeraider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

public class HighScore extends Activity implements View.OnClickListener {

     
    ImageButton btn_online;
    ImageButton btn_local;
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       // The window feature has to be requested before setContentView, so the order here matters.
       requestWindowFeature(Window.FEATURE_NO_TITLE);// full screen
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
       setContentView(R.layout.highscore);
       
       btn_local = (ImageButton)findViewById(R.id.But_local_score);
       btn_local.setOnClickListener(this);
       btn_online = (ImageButton)findViewById(R.id.but_online_score);
       btn_online.setOnClickListener(this);
    }
	
    /**
     * Both checks run on every click; the ids differ, so at most one activity starts.
     */
    public void onClick(View v) {
        
        if (v.getId() == R.id.But_local_score) {
           Intent intent = new Intent(HighScore.this, ShowScoreDialog.class);
           startActivity(intent);
        }
        if (v.getId() == R.id.but_online_score) {
            Intent in = new Intent(HighScore.this, ShowOnlineScoreDialog.class);
            startActivity(in);
         }
        
     }
    
}
