/*
 * Axis-aligned rectangle touch area, built from integer bounds as a four-vertex polygon.
 */
package com.evrolor.andengine.entity.polygon;

import com.sromku.polygon.Point;
import com.sromku.polygon.Polygon;

public class RectangleTouchArea extends PolygonTouchArea {

	private RectangleTouchArea(Point... points) {
		super(points);
	}
	
	public RectangleTouchArea(int left, int top, int right, int bottom) {
        // Bounds (0,0,10,20) give the vertices (0,0),(0,20),(10,20),(10,0) in outline order.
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
	
}
