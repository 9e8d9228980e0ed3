/*
 * Touch area whose hit test is a polygon, with a two-state press tracker. A down event records its
 * point and sets the state to pressed. A cancel or a point outside the polygon resets the state. A
 * release inside while pressed resets the state and calls the listener when the release stays
 * close to the down point. Subclasses reuse the state fields, mPolygon and isClickEvent.
 */
package com.evrolor.andengine.entity.polygon;

import com.sromku.polygon.Point;
import com.sromku.polygon.Polygon;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public class PolygonTouchArea implements ITouchArea {
	
	protected static final int STATE_NORMAL = 0;
	protected static final int STATE_PRESSED = 1;

	/**
	 * The check is per axis and exclusive: a press at (10,10) released at (59,10) is a click, but
	 * a release at (60,10) is not.
	 */
	protected static final int OFFSET_CLICK = 50;	// Allowed movement between press and release for a click
	
	protected int mState;
	protected Point[] points;
	protected Polygon mPolygon;
	
	protected OnClickListener mOnClickListener;
	protected int mTag;
	protected boolean mEnable = true;

	protected float mDownX;
	protected float mDownY;
	
	/**
	 * This leaves points and mPolygon null, so a subclass using it must build mPolygon before
	 * contains runs.
	 */
	protected PolygonTouchArea() {}
	
	/**
	 * Vertices are added in the given order, so they must follow the outline.
	 */
	public PolygonTouchArea(Point... points) {
		this.points = points;
		Polygon.Builder builder = Polygon.Builder();
    	for (Point point : points)
    		builder.addVertex(point);
		mPolygon = builder.build();
	}

	public void setTag(int tag) {
		mTag = tag;
	}
	
	public int getTag() {
		return mTag;
	}
	
	public void setOnClickListener(OnClickListener listener) {
		mOnClickListener = listener;
	}
	
	public void setEnable(boolean enable) {
		mEnable = enable;
	}
	
	@Override
	public boolean contains(float pX, float pY) {
		// The points tested are scene coordinates, because onAreaTouched passes the event's
		// getX/getY rather than the local values.
		return mPolygon.contains(new Point(pX, pY));
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float[] point = new float[2];
		point[0] = 0;
		point[1] = 0;
		return point;
	}

	@Override
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		float[] point = new float[2];
		point[0] = 0;
		point[1] = 0;
		return point;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean ret = false;
		if (mEnable) {
			if (pSceneTouchEvent.isActionDown()) {
				// Pressed
				mDownX = pSceneTouchEvent.getX();
				mDownY = pSceneTouchEvent.getY();
				mState = STATE_PRESSED;
			} else if (pSceneTouchEvent.isActionCancel() 
					|| !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				mState = STATE_NORMAL;
			} else if (pSceneTouchEvent.isActionUp() && mState == STATE_PRESSED) {
				// Released
				mState = STATE_NORMAL;
				if (mOnClickListener != null && isClickEvent(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					mOnClickListener.onClick(this);
					// The event is consumed only when a click fires, and every other event falls
					// through to other touch areas.
					ret = true;
				}
			}
		}
		return ret;
	}

	public boolean isClickEvent(float x, float y) {
		return Math.abs(x - mDownX) < OFFSET_CLICK && Math.abs(y - mDownY) < OFFSET_CLICK;
	}
	
	public interface OnClickListener {
		public void onClick(PolygonTouchArea area);
	}
	
}
