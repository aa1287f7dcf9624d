package com.belriren.mazeraider;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Help screen, opened by the start menu's exit button: shows help_content.
 */
public class Help extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);
	}
}
