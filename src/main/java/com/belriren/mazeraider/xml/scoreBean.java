/*
 * Holds one high-score entry as three strings, filled by the SAX parser and written by XmlHelper.
 * compareTo sorts entries by numeric score, highest first.
 */
package com.belriren.mazeraider.xml;

public class scoreBean implements Comparable<scoreBean>{	
	/**
	 * Each field defaults to a single space, so a fresh entry holds non-null text.
	 */
	private String username = " ";
	private String score = " ";
	private String floorNum = " ";
	public scoreBean(){}
	
	public scoreBean(String name,String score,String floorNum){
		this.username = name;
		this.score = score;
		this.floorNum = floorNum;
	}

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getFloorNum() {
		return floorNum;
	}
	public void setFloorNum(String floorNum) {
		this.floorNum = floorNum;
	}
	
	public scoreBean copy() {  
        return new scoreBean(this.username,this.score,this.floorNum);  
	}

	@Override
	public int compareTo(scoreBean arg0) {
		// Both scores must parse as integers or NumberFormatException is thrown. For example, this
		// 50 and other 80 gives 30, which puts 80 first.
		return Integer.parseInt(arg0.getScore()) - Integer.parseInt(getScore());
	}
}
