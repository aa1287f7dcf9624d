/*
 * A Sprite with a one-entry frame sequence (ACTION's single element defaults to 0), placed at
 * (185, 185); each moveUP shifts it one pixel up.
 */
package com.belriren.mazeraider;

import android.graphics.Bitmap;

import com.belriren.mazeraider.sprite.Sprite;

public class WordSprite extends Sprite {

	static final int ACTION[] = new int[1];
	public int disTime;

	public WordSprite(Bitmap image, int frameWidth, int frameHeight) {
		super(image, frameWidth, frameHeight);
		disTime = 0;

		setFrameSequence(ACTION);
		setPosition(185, 185);

	}

	public void moveUP() {
		move(0, -1);
	}

}
