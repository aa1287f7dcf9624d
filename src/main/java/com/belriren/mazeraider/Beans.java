/*
 * Sprite for a maze item with a 13 by 13 collision box; each static one-element array gives the
 * frame index for one item kind.
 */
package com.belriren.mazeraider;

import android.graphics.Bitmap;

import com.belriren.mazeraider.sprite.Sprite;

public class Beans extends Sprite {

	public Beans(Bitmap image, int w, int h, int index) {
		super(image);
		init_beans(index);
	}
	static final int[] SMALLBEAN = {0 };
	static final int[] BIGBEAN = {4};
	static final int[] BELL = {2};
	static final int[] PINE = {3};
	static final int[] BANANA = {5};
	static final int[] START = {6};
	void init_beans(int index) {
		defineCollisionRectangle(0, 0, 13, 13);
	}

}
