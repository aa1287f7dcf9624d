package com.belriren.mazeraider.xml;

/**
 * A parser of score records read from one feed.
 */
public abstract class BaseXmlParser implements XmlParser {
	protected final String feedUrl;

	protected BaseXmlParser(String feedUrl) {
		this.feedUrl = feedUrl;
	}
}
