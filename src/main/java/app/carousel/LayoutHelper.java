/*
 * Declares the calculations a carousel layout manager can delegate: mapping scroll offsets to
 * positions, measuring distances between positions, placing and bounds-checking views, scaling by
 * location, and dispatching scroll to an Adapter.
 */
package app.carousel;

import android.graphics.Point;

import app.bridge.Adapter;

import com.yarolegovich.discretescrollview.DiscreteScrollLayoutManager;

public interface LayoutHelper {

	int getPositionForOffset(int offset, int current);

	void dispatchScroll(int offset, Adapter infiniteAdapter);

	void placeViewHolder(Direction direction, int index, Point location);

	boolean isViewInBounds(Point location, int width, int height, int availableWidth, int availableHeight);

	int getItemOffset(int index);

	int getDistanceToPosition(int currentPosition, int newPosition);

	float computeScale(Point location, float x, float y);

	int getScrollDistance(int initialPosition, int finalPosition);

	int getPositionOffset(int offset);

	boolean canScrollForward();

	/**
	 * Called with the DiscreteScrollLayoutManager being attached. What the returned boolean
	 * signals is left to each implementation.
	 */
	boolean onLayoutManagerAttached(DiscreteScrollLayoutManager layoutManager);

	void computeTargetPoint(Point currentLocation, int offset, Point out);

	boolean hasPendingScroll();
}
