/*
 * Fills the layout's ad_area view with AdSense text-and-image ads. The static helpers go through
 * the shared INSTANCE: initAdArea looks up the view, and show configures it with one keyword
 * picked at random per call, an expand direction taken from the top flag and a three-minute
 * refresh. showAd only toggles the same view between visible and gone.
 */
package com.belriren.mazeraider;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;

import java.util.Random;

public class AdController implements Ad {
	public static final String CLIENT_ID = "YOUR_ADSENSE_CLIENT_ID";
	public static final String COMPANY_NAME = "ExampleStudio";
	public static final String CHANNEL_ID = "YOUR_ADSENSE_CHANNEL_ID";
	public static final String APP_NAME = "MazeRaider";

	private static Random _randomSrc = new Random();
	private static final long serialVersionUID = 1L;
	private static final String[] KEYWORDS = { "dance", "music", "gift",
			"soccer", "pet", "news" };
	public static final AdController INSTANCE = new AdController();

	/**
	 * Does nothing if the current layout has no ad_area view.
	 */
	public static void showAd(Activity activity, boolean show) {
		View adVw = activity.findViewById(R.id.ad_area);
		if (adVw != null)
			adVw.setVisibility((show) ? View.VISIBLE : View.GONE);

	}

	public static void initAdArea(Activity activity, boolean top) {
		INSTANCE.show(activity, top);

	}

	public void show(Activity activity, boolean top) {
		// The cast needs ad_area to be a GoogleAdView; a missing view gives null, which show
		// skips.
		GoogleAdView ga = (GoogleAdView) activity.findViewById(R.id.ad_area);
		show(activity, ga, top);

	}

	@Override
	public void show(Activity activity, GoogleAdView ga, boolean top) {
		if (ga != null) {

			ga.setVisibility(View.VISIBLE);
			String keyword = KEYWORDS[_randomSrc.nextInt(KEYWORDS.length)];

			AdSenseSpec adSpec = new AdSenseSpec(CLIENT_ID)
					.setCompanyName(COMPANY_NAME).setAppName(APP_NAME)
					.setAdType(AdSenseSpec.AdType.TEXT_IMAGE)
					.setKeywords(keyword).setChannel(CHANNEL_ID)
					.setExpandDirection((top) ? AdSenseSpec.ExpandDirection.TOP : AdSenseSpec.ExpandDirection.BOTTOM);

			adSpec.setAdTestEnabled(false);
			// 3 * 60 = 180 seconds between automatic refreshes.
			ga.setAutoRefreshSeconds(3 * 60);
			ga.showAds(adSpec);

		}

	}
}
