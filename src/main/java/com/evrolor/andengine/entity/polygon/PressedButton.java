/*
 * Polygon button with one sprite that is drawn only while the button is held, so nothing shows in
 * the normal state. It follows Button's flow: a down event shows the sprite and binds the touch to
 * this area. A cancel or leaving the polygon hides the sprite again, and a release inside hides it
 * and may fire the click listener.
 */
package com.evrolor.andengine.entity.polygon;

import com.sromku.polygon.Point;
import com.sromku.polygon.Polygon;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class PressedButton extends PolygonTouchArea {

	private Sprite mPressedSprite;
	
	public PressedButton(Point[] points, Sprite sprite) {
		super(points);
		// The sprite is hidden from the start so it appears only on a press.
		sprite.setVisible(false);
		mPressedSprite = sprite;
	}
	
	public PressedButton(float left, float top, float right, float bottom, Sprite sprite) {
		initRect(left, top, right, bottom);
		sprite.setVisible(false);
		mPressedSprite = sprite;
	}
	
	/**
	 * Corners are ordered left-top, left-bottom, right-bottom, right-top, as in Button.
	 */
	private void initRect(float left, float top, float right, float bottom) {
        points = new Point[4];
        points[0] = new Point(left, top);
    	points[1] = new Point(left, bottom);
    	points[2] = new Point(right, bottom);
    	points[3] = new Point(right, top);
    	Polygon.Builder builder = Polygon.Builder();
    	for (Point point : points)
    		builder.addVertex(point);
		mPolygon = builder.build();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean ret = false;
		if (mEnable && mPressedSprite != null) {
			ret = true;
            float eventX = pSceneTouchEvent.getX();
            float eventY = pSceneTouchEvent.getY();
			if (pSceneTouchEvent.isActionDown()) {
				// Pressed
				mDownX = eventX;
				mDownY = eventY;
				mState = STATE_PRESSED;
				mPressedSprite.setVisible(true);
				// The sprite's parent must be a Scene; binding keeps later moves and the release
				// directed to this area.
				Scene scene = (Scene) mPressedSprite.getParent();
				scene.setTouchAreaBindingOnActionDownEnabled(true);
			} else if (pSceneTouchEvent.isActionCancel() || !contains(eventX, eventY)) {
				// Unbinding happens only once per press, on the first cancel or move outside.
				if (mState == STATE_PRESSED) {
					mPressedSprite.setVisible(false);
					Scene scene = (Scene) mPressedSprite.getParent();
					scene.setTouchAreaBindingOnActionDownEnabled(false);
				}
				mState = STATE_NORMAL;
			} else if (pSceneTouchEvent.isActionUp() && mState == STATE_PRESSED) {
				// Released
				mState = STATE_NORMAL;
				mPressedSprite.setVisible(false);
				if (mOnClickListener != null && isClickEvent(eventX, eventY))
					mOnClickListener.onClick(this);
			} else if (mState == STATE_NORMAL) {
				// Unpressed moves and releases return false so the scene can offer them elsewhere.
				ret = false;
			}
		}
		return ret;
	}

}
