// Stand-in for the polygon library (com.sromku.polygon): a small replacement, written from its callers.
package com.sromku.polygon;

public class Point {
	public final float x;
	public final float y;

	public Point(float pX, float pY) {
		x = pX;
		y = pY;
	}
}
