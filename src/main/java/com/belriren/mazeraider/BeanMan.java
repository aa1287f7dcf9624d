/*
 * Player sprite for the maze. It picks walking frame sequences by D-pad direction and moves
 * steplength pixels per step after a trial move tested against map.gameGround. walk commits the
 * step and advances the animation, while collides only reports the trial result and always
 * restores the position. setPos, changeToA_pos and changeToB_pos place the sprite at the start
 * point or at the two static jump points A and B.
 */
package com.belriren.mazeraider;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import com.belriren.mazeraider.sprite.Sprite;

public class BeanMan extends Sprite {
	/**
	 * Target coordinates for changeToA_pos and changeToB_pos; they are 0 until assigned.
	 */
	public static int posChangeA_X = 0;
	public static int posChangeA_Y = 0;
	public static int posChangeB_X = 0;
	public static int posChangeB_Y = 0;

	/**
	 * Frame indices handed to setFrameSequence, one array per facing or action.
	 */
	static final int[] ACTION_STAND = { 0 };
	static final int[] ACTION_UP = { 10, 11, 9 };
	static final int[] ACTION_DOWN = { 0, 1, 2 };
	static final int[] ACTION_LEFT = { 6, 7, 8 };
	static final int[] ACTION_RIGHT = { 4, 5, 3 };
	static final int[] ACTION_DEATH = { 12, 13, 14 };
	public static int beanNum = 0;
	public static int BANANA = 0;
	public static int START = 0;
	public static int BIGBEAN = 0;
	public static int PINE = 0;
	public static int BELL = 0;
	public static int SETHOME = 0;

	/**
	 * Always true for the player.
	 */
	public boolean CanPass() {

		return true;

	}

	int flag = 0;
	int life = 3;

	static int has_eatbean = 0;
	public int steplength = 5;
	/**
	 * Static initializers read Maps.mapOffsetX and Maps.mapOffsetY once, when this class is first
	 * initialized, so later changes to those offsets do not move the start point.
	 */
	static int startPosX = Maps.mapOffsetX + 16;
	static int startPosY = Maps.mapOffsetY + 16;
	public static boolean change_A_Flage = false;
	public static boolean change_B_Flage = false;
	int curKey;
	int width, height;

	public BeanMan(Bitmap image) {
		super(image);
		Init_MianHero();
	}

	int keySeq = -1;

	/**
	 * Same setup as the one-argument constructor, but also keeps the frame size in width and
	 * height.
	 */
	public BeanMan(Bitmap image, int w, int h) {
		super(image, w, h);
		this.width = w;
		this.height = h;
		Init_MianHero();
	}

	public void changeToA_pos(){
		setPosition(posChangeA_X, posChangeA_Y);
	}
	public void changeToB_pos(){
		setPosition(posChangeB_X, posChangeB_Y);
	}
	
	// move main hero to the start position
	public void setPos() {
		setPosition(startPosX, startPosY);

	}

	/**
	 * Standing frame, reference pixel at (7,7), and a 10 by 10 collision box at the sprite's
	 * top-left corner.
	 */
	public void Init_MianHero() {
		setFrameSequence(ACTION_STAND);
		defineReferencePixel(7, 7);
		defineCollisionRectangle(0, 0, 10, 10);
	}

	/**
	 * The frame sequence is reset only when the direction changes, so repeated presses of one key
	 * keep the walk cycle going instead of restarting it. UP selects ACTION_DOWN frames and DOWN
	 * selects ACTION_UP.
	 */
	void switchface(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			if (curKey != KeyEvent.KEYCODE_DPAD_UP)
				setFrameSequence(ACTION_DOWN);
			curKey = KeyEvent.KEYCODE_DPAD_UP;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (curKey != KeyEvent.KEYCODE_DPAD_DOWN)
				setFrameSequence(ACTION_UP);
			curKey = KeyEvent.KEYCODE_DPAD_DOWN;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (curKey != KeyEvent.KEYCODE_DPAD_LEFT)
				setFrameSequence(ACTION_LEFT);
			curKey = KeyEvent.KEYCODE_DPAD_LEFT;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (curKey != KeyEvent.KEYCODE_DPAD_RIGHT)
				setFrameSequence(ACTION_RIGHT);
			curKey = KeyEvent.KEYCODE_DPAD_RIGHT;
			break;
		}
	}

	/**
	 * Unlike switchface, this always resets the frame sequence, restarting the walk cycle even
	 * when the direction is unchanged.
	 */
	void switchfaceNoCheck(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			setFrameSequence(ACTION_DOWN);
			curKey = KeyEvent.KEYCODE_DPAD_UP;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			setFrameSequence(ACTION_UP);
			curKey = KeyEvent.KEYCODE_DPAD_DOWN;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			setFrameSequence(ACTION_LEFT);
			curKey = KeyEvent.KEYCODE_DPAD_LEFT;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			setFrameSequence(ACTION_RIGHT);
			curKey = KeyEvent.KEYCODE_DPAD_RIGHT;
			break;
		}
	}

	/**
	 * Tries one step of steplength in the key's direction and tests collidesWith(map.gameGround).
	 * It then places the sprite at the old position plus the step, and advances the frame, only
	 * when that test returned true; otherwise it puts the sprite back where it was. Example: at
	 * (100,50), LEFT moves to (95,50); a true test keeps (95,50), a false one restores (100,50).
	 */
	void walk(int keyCode, Maps map) {
		// Runs before the move, so the facing changes even when the step is not taken.
		switchface(keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			int beforex = getX();
			int beforey = getY();
			move(0, -steplength);
			if (collidesWith(map.gameGround)) {
				beforey -= steplength;
				nextFrame();
			}
			setPosition(beforex, beforey);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			beforex = getX();
			beforey = getY();
			move(0, steplength);
			if (collidesWith(map.gameGround)) {
				beforey += steplength;
				nextFrame();
			}
			setPosition(beforex, beforey);
			break;

		case KeyEvent.KEYCODE_DPAD_LEFT:
			beforex = getX();
			beforey = getY();
			move(-steplength, 0);

			
			if (collidesWith(map.gameGround)) {
				beforex -= steplength;
				nextFrame();
			}
			setPosition(beforex, beforey);
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			beforex = getX();
			beforey = getY();
			move(steplength, 0);
			if (collidesWith(map.gameGround)) {
				beforex += steplength;
				nextFrame();
			}
			setPosition(beforex, beforey);
			break;
		}
	}

	// pre_deal maps
	boolean collides(int keyCode, Maps map) {
		// Trial-moves one step and returns npccollidesWith(map.gameGround) for that spot,
		// restoring the position in every direction case so the sprite never actually moves. A key
		// that is not a D-pad direction leaves res at its initial true.
		boolean res = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			int beforex = getX();
			int beforey = getY();
			move(0, -steplength);
			if (npccollidesWith(map.gameGround))
				res = true;
			else
				res = false;

			setPosition(beforex, beforey);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			beforex = getX();
			beforey = getY();
			move(0, steplength);
			if (npccollidesWith(map.gameGround))
				res = true;
			else
				res = false;
			setPosition(beforex, beforey);
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			beforex = getX();
			beforey = getY();
			move(-steplength, 0);
			if (npccollidesWith(map.gameGround))
				res = true;
			else
				res = false;
			setPosition(beforex, beforey);
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			beforex = getX();
			beforey = getY();
			move(steplength, 0);
			if (npccollidesWith(map.gameGround))
				res = true;
			else
				res = false;
			setPosition(beforex, beforey);
			break;
		}
		return res;
	}
}
