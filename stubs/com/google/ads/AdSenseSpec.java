package com.google.ads;

/**
 * Stand-in for the ad service's request spec (the ad service is not part of this build). It keeps
 * the keywords, which GoogleAdView shows; the other settings mean nothing without the service.
 */
public class AdSenseSpec {
	public enum AdType { TEXT_IMAGE }

	public enum ExpandDirection { TOP, BOTTOM }

	private String keywords;

	public AdSenseSpec(String clientId) {
	}

	public AdSenseSpec setCompanyName(String companyName) {
		return this;
	}

	public AdSenseSpec setAppName(String appName) {
		return this;
	}

	public AdSenseSpec setAdType(AdType adType) {
		return this;
	}

	public AdSenseSpec setKeywords(String keywords) {
		this.keywords = keywords;
		return this;
	}

	public AdSenseSpec setChannel(String channel) {
		return this;
	}

	public AdSenseSpec setExpandDirection(ExpandDirection expandDirection) {
		return this;
	}

	public void setAdTestEnabled(boolean adTestEnabled) {
	}

	public String getKeywords() {
		return keywords;
	}
}
