/*
 * Contract for showing an ad in an activity's GoogleAdView, expanding toward the top or the
 * bottom.
 */
package com.belriren.mazeraider;

import android.app.Activity;

import com.google.ads.GoogleAdView;

public interface Ad {

	public void show(Activity activity, GoogleAdView ga, boolean top);

}
