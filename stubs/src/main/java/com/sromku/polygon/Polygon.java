// Stand-in for the polygon library (com.sromku.polygon): a small replacement, written from its callers.
package com.sromku.polygon;

import java.util.ArrayList;
import java.util.List;

public class Polygon {
	private final Point[] mVertices;

	private Polygon(List<Point> pVertices) {
		mVertices = pVertices.toArray(new Point[0]);
	}

	public static Builder Builder() {
		return new Builder();
	}

	/**
	 * Even-odd (ray casting) test: a ray from the point to the right crosses the edges an odd
	 * number of times when the point is inside.
	 */
	public boolean contains(Point pPoint) {
		boolean inside = false;
		for (int i = 0, j = mVertices.length - 1; i < mVertices.length; j = i++) {
			final Point a = mVertices[i];
			final Point b = mVertices[j];
			if ((a.y > pPoint.y) != (b.y > pPoint.y)
					&& pPoint.x < (b.x - a.x) * (pPoint.y - a.y) / (b.y - a.y) + a.x)
				inside = !inside;
		}
		return inside;
	}

	public static class Builder {
		private final List<Point> mVertices = new ArrayList<Point>();

		public Builder addVertex(Point pPoint) {
			mVertices.add(pPoint);
			return this;
		}

		/**
		 * Builds from any count of vertices here; the library's build throws a RuntimeException
		 * for fewer than three.
		 */
		public Polygon build() {
			return new Polygon(mVertices);
		}
	}
}
