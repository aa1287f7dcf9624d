package com.belriren.mazeraider.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.belriren.mazeraider.Maps;

/**
 * An image cut into frames of equal size, shown one at a time at a position, with a collision
 * rectangle relative to that position.
 */
public class Sprite {
	private final Bitmap image;
	private final int frameWidth;
	private final int frameHeight;
	private int[] frameSequence = { 0 };
	private int sequenceIndex;
	private int x, y;
	private int refX, refY;
	private int colX, colY, colWidth, colHeight;
	private boolean visible = true;

	/**
	 * One frame: the whole image.
	 */
	public Sprite(Bitmap image) {
		this(image, image.getWidth(), image.getHeight());
	}

	/**
	 * Frames are cut left to right, then top to bottom, and numbered from 0 in that order.
	 */
	public Sprite(Bitmap image, int frameWidth, int frameHeight) {
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		defineCollisionRectangle(0, 0, frameWidth, frameHeight);
	}

	/**
	 * The frames to show in turn; shows the first of them.
	 */
	public void setFrameSequence(int[] sequence) {
		frameSequence = sequence;
		sequenceIndex = 0;
	}

	/**
	 * Shows the next frame of the sequence, after the last the first.
	 */
	public void nextFrame() {
		sequenceIndex = (sequenceIndex + 1) % frameSequence.length;
	}

	public void defineReferencePixel(int x, int y) {
		refX = x;
		refY = y;
	}

	public void defineCollisionRectangle(int x, int y, int width, int height) {
		colX = x;
		colY = y;
		colWidth = width;
		colHeight = height;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void move(int dx, int dy) {
		x += dx;
		y += dy;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * Draws the current frame at the position while visible; nothing on a null Canvas.
	 */
	public void paint(Canvas c) {
		if (c == null || !visible)
			return;
		int frame = frameSequence[sequenceIndex];
		int columns = image.getWidth() / frameWidth;
		int left = frame % columns * frameWidth;
		int top = frame / columns * frameHeight;
		c.drawBitmap(image, new Rect(left, top, left + frameWidth, top + frameHeight),
				new Rect(x, y, x + frameWidth, y + frameHeight), null);
	}

	/**
	 * True when both sprites are visible and their collision rectangles overlap. Collision is
	 * always by rectangle.
	 */
	public boolean collidesWith(Sprite s, boolean pixelLevel) {
		if (!visible || !s.visible)
			return false;
		int left = x + colX, top = y + colY;
		int sLeft = s.x + s.colX, sTop = s.y + s.colY;
		return left < sLeft + s.colWidth && sLeft < left + colWidth && top < sTop + s.colHeight
				&& sTop < top + colHeight;
	}

	/**
	 * The player's test against the map: true when the collision rectangle lies on walkable cells
	 * only, and then it takes what lies on those cells.
	 */
	public boolean collidesWith(char[][] ground) {
		return onGround(ground, true);
	}

	/**
	 * True when the collision rectangle lies on walkable cells only; takes nothing.
	 */
	public boolean npccollidesWith(char[][] ground) {
		return onGround(ground, false);
	}

	private boolean onGround(char[][] ground, boolean take) {
		int left = x + colX - Maps.mapOffsetX, top = y + colY - Maps.mapOffsetY;
		int firstCol = Math.floorDiv(left, Maps.CELL), lastCol = Math.floorDiv(left + colWidth - 1, Maps.CELL);
		int firstRow = Math.floorDiv(top, Maps.CELL), lastRow = Math.floorDiv(top + colHeight - 1, Maps.CELL);
		for (int row = firstRow; row <= lastRow; row++)
			for (int col = firstCol; col <= lastCol; col++)
				if (!Maps.isGround(ground, row, col))
					return false;
		if (take)
			for (int row = firstRow; row <= lastRow; row++)
				for (int col = firstCol; col <= lastCol; col++)
					Maps.take(ground, row, col);
		return true;
	}
}
