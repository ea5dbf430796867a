/*
 * Recycles item views for the horizontal scroll view. Before layout, fillActiveViews takes a
 * snapshot of the current children by position, and during layout getActiveView hands each one
 * back at most once. Afterwards moveActiveToScrap sends what is left to per-type scrap lists, or
 * to a transient map keyed by position when a view has transient state, then trims the pools.
 * getScrapView prefers a scrap view that came from the same position. setViewTypeCount must run
 * before the scrap methods, because it creates the scrap lists.
 */
package com.zenvivel.venus.widget;

import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.ArrayList;

class ViewRecycler {
	/**
	 * Adapter position of activeViews[0].
	 */
	private int firstPosition;

	/**
	 * Children by offset from firstPosition. Slots are set to null as views are taken, so each
	 * view is handed out once.
	 */
	private View[] activeViews;

	/**
	 * The same list as scrapViews[0], used as a shortcut when there is only one view type.
	 */
	private ArrayList<View> singleScrap;

	private ArrayList<View>[] scrapViews;

	private int viewTypeCount;

	/**
	 * Views with transient state, keyed by adapter position and created on first need.
	 */
	private SparseArrayCompat<View> transientViews;

	/**
	 * Optional listener, told of each view added to scrap.
	 */
	ScrapListener listener;

	final HDHorizontalScrollView scrollView;

	ViewRecycler(HDHorizontalScrollView scrollView) {
		super();
		this.scrollView = scrollView;
		// Starts as an empty array, so the fill and move methods work before the first fill.
		activeViews = new View[0];
	}

	public void setViewTypeCount(int viewTypeCount) {
		if (viewTypeCount < 1) {
			throw new IllegalArgumentException(
					"Can't have a viewTypeCount < 1");
		}

		// Builds a new pool for each type; any earlier scrap lists are replaced, not carried over.
		@SuppressWarnings("unchecked")
		ArrayList<View>[] scrapViews = new ArrayList[viewTypeCount];
		for (int i = 0; i < viewTypeCount; i++) {
			scrapViews[i] = new ArrayList<View>();
		}

		this.viewTypeCount = viewTypeCount;
		this.singleScrap = scrapViews[0];
		this.scrapViews = scrapViews;
	}

	/**
	 * Forces layout on every pooled and transient view, so a reused view is measured again.
	 */
	public void markChildrenForLayout() {
		if (viewTypeCount == 1) {
			final ArrayList<View> scrap = singleScrap;
			final int scrapCount = scrap.size();
			for (int i = 0; i < scrapCount; i++) {
				scrap.get(i).forceLayout();
			}
		} else {
			final int typeCount = viewTypeCount;
			for (int i = 0; i < typeCount; i++) {
				final ArrayList<View> scrap = scrapViews[i];
				final int scrapCount = scrap.size();
				for (int j = 0; j < scrapCount; j++) {
					scrap.get(j).forceLayout();
				}
			}
		}
		if (transientViews != null) {
			final int count = transientViews.size();
			for (int i = 0; i < count; i++) {
				transientViews.valueAt(i).forceLayout();
			}
		}
	}

	void clearScrap() {
		if (viewTypeCount == 1) {
			final ArrayList<View> scrap = singleScrap;
			final int scrapCount = scrap.size();
			for (int j = 0; j < scrapCount; j++) {
				// Removing from the end avoids shifting: with 3 views it removes index 2, then 1,
				// then 0, and detaches each from the scroll view without animation.
				View child = scrap.remove(scrapCount - 1 - j);
				scrollView.removeDetachedView(child, false);
			}
		} else {
			final int typeCount = viewTypeCount;
			for (int i = 0; i < typeCount; i++) {
				final ArrayList<View> scrap = scrapViews[i];
				final int scrapCount = scrap.size();
				for (int j = 0; j < scrapCount; j++) {
					View child = scrap.remove(scrapCount - 1 - j);
					scrollView.removeDetachedView(child, false);
				}
			}
		}
		if (transientViews != null) {
			// Transient views are dropped from the map here but are not passed to
			// removeDetachedView.
			transientViews.clear();
		}
	}

	void fillActiveViews(int childCount, int firstActivePosition) {
		// The array only grows, so its length can be larger than childCount.
		if (activeViews.length < childCount) {
			activeViews = new View[childCount];
		}
		this.firstPosition = firstActivePosition;

		final View[] activeViews = this.activeViews;
		for (int i = 0; i < childCount; i++) {
			final View child = scrollView.getChildAt(i);
			activeViews[i] = child;
		}
	}

	View getActiveView(int position) {
		// With firstPosition 10, position 12 maps to index 2. Positions outside the snapshot give
		// null.
		final int index = position - firstPosition;
		final View[] activeViews = this.activeViews;
		if (index >= 0 && index < activeViews.length) {
			final View match = activeViews[index];
			// Setting the slot to null hands each view out once and keeps it out of
			// moveActiveToScrap.
			activeViews[index] = null;
			return match;
		}
		return null;
	}

	View getTransientView(int position) {
		if (transientViews != null) {
			final int index = transientViews.indexOfKey(position);
			if (index >= 0) {
				final View result = transientViews.valueAt(index);
				// A transient view leaves the map when it is returned.
				transientViews.removeAt(index);
				return result;
			}
		}
		return null;
	}

	void clearTransientViews() {
		if (transientViews != null) {
			transientViews.clear();
		}
	}

	View getScrapView(int position) {
		if (viewTypeCount == 1) {
			return retrieveFromScrap(singleScrap, position);
		} else {
			// The adapter decides the type. A type outside the pool range gives null instead of an
			// index error.
			int whichScrap = scrollView.adapter.getItemViewType(position);
			if (whichScrap >= 0 && whichScrap < scrapViews.length) {
				return retrieveFromScrap(scrapViews[whichScrap], position);
			}
		}
		return null;
	}

	void addScrapView(View scrap, int position) {
		ItemLayoutParams lp = (ItemLayoutParams) scrap.getLayoutParams();
		// Views without layout params are not pooled.
		if (lp == null) {
			return;
		}

		// Lets retrieveFromScrap hand this view back first for the same position.
		lp.scrappedFromPosition = position;

		if (viewTypeCount == 1) {
			singleScrap.add(scrap);
		} else {
			// lp.viewType must be below the type count.
			scrapViews[lp.viewType]
					.add(scrap);
		}

		if (listener != null) {
			listener.onScrapped(scrap);
		}

	}

	void moveActiveToScrap() {
		final View[] activeViews = this.activeViews;
		final boolean multipleScraps = (viewTypeCount > 1) ;

		ArrayList<View> scrap = singleScrap;
		final int count = activeViews.length;
		// Walks from the last slot down. Slots already taken by getActiveView are null and
		// skipped.
		for (int i = count -1; i >=0; --i) {
			final View victim = activeViews[i];
			if (victim != null) {
				ItemLayoutParams lp = (ItemLayoutParams) victim
						.getLayoutParams();
				int whichScrap = lp.viewType;

				activeViews[i] = null;

				// A view with transient state is detached and kept by its position instead of
				// being pooled, so no other position can reuse it.
				final boolean hasListener = ViewCompat.hasTransientState(victim);
						

				if (hasListener) {
					if (hasListener) {
						scrollView.removeDetachedView(victim, false);
						if (transientViews == null) {
							transientViews = new SparseArrayCompat<View>();
						}
						// Keyed by the absolute position firstPosition + i, which getTransientView
						// looks up.
						transientViews.put(firstPosition + i, victim);
					}
				} else {
					if (multipleScraps) {
						// With several types, scrap switches to each view's own pool; with one
						// type it stays singleScrap.
						scrap = scrapViews[whichScrap];
					}
					lp.scrappedFromPosition = firstPosition + i;
					scrap.add(victim);
					if (listener != null) {
						listener.onScrapped(victim);
					}
				}
			}
		}

		// Trimming runs after every move, which keeps each pool bounded.
		trimScrapViews();
	}

	private void trimScrapViews() {
		// Each pool is capped at activeViews.length. For example, 5 slots and 8 scrap views
		// removes the last 3 and detaches them.
		final int activeViewCount = activeViews.length;
		final int typeCount = viewTypeCount;
		final ArrayList<View>[] scrapViews = this.scrapViews;
		for (int i = 0; i < typeCount; ++i) {
			final ArrayList<View> scrap = scrapViews[i];
			final int scrapCount = scrap.size();
			final int excess = scrapCount - activeViewCount;
			if (excess <= 0) {
				continue;
			}
			for (int j = 0; j < excess; ++j) {
				final View victim = scrap.remove(scrapCount - 1 - j);
				scrollView.removeDetachedView(victim, false);
			}
		}

		if (transientViews != null) {
			for (int i = 0; i < transientViews.size(); ++i) {
				final View victim = transientViews.valueAt(i);
				// Transient views whose state has ended are dropped without being pooled. The i--
				// checks again the entry that removeAt shifted into this slot.
				if (!ViewCompat.hasTransientState(victim)) {
					transientViews.removeAt(i);
					i--;
				}
			}
		}
	}

	/**
	 * Returns the view scrapped from this exact position if there is one, and otherwise the last
	 * view, which ArrayList removes without shifting. An empty list gives null.
	 */
	View retrieveFromScrap(ArrayList<View> scrapViews, int position) {
		final int size = scrapViews.size();
		if (size > 0) {
			// See if we still have a view for this position.
			for (int i = 0; i < size; i++) {
				final View view = scrapViews.get(i);
				if (((ItemLayoutParams) view
						.getLayoutParams()).scrappedFromPosition == position) {
					scrapViews.remove(i);
					return view;
				}
			}
			return scrapViews.remove(size - 1);
		} else {
			return null;
		}
	}
}
