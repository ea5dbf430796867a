/*
 * Base for comment-list pages: it reads its page settings from the argument bundle when the view
 * is created, starts the first list refresh, and opens an inline action panel (a ListItemExtra)
 * under a tapped comment. The open panel and its comment id live in mExpandedItem and
 * mExpandedPos. Showing or hiding the list, toggling the refresh mode and the three-argument
 * loadData all reach onLoadData. Tab selection and the two-flag loadData go through the list's own
 * refresh instead. expandItem needs a fragment tagged "detail" in the fragment manager, because
 * the panel takes its question from it.
 */
package com.zenvivel.venus.ui.gankv2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.CommentsGetcommentlist.CommentsGetcommentlistDataComments;
import com.zenvivel.venus.model.TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataComments;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.ListItemExtra;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public abstract class BaseCommentListFragment<T> extends HeaderPlaceholderFragment<T> {
	/**
	 * Value of mExpandedPos when no panel is open; code below also writes the literal -1 for the
	 * same state.
	 */
	public static int NO_EXPANDED_POS = -1;
	LinearLayout mExpandedWrapper;
	protected static final String EXTRA_BUNDLE = "extra_bundle";
	protected static final String PRID = "prid";
	protected static final String PTID = "ptid";
	protected static final String STATUS = "status";
	protected static final String CATEGORY_ID = "category_id";
	protected static final String QUESTION_ID = "question_id";
	protected static final String QUESTION_TYPE = "question_type";
	protected static final String COMMENT_TYPE = "comment_type";
	protected static final String TAB_ME_FIRST = "tab_me_first";
	protected static final String HAS_PULL_TO_REFRESH = "has_pull_to_refresh";

	/**
	 * These three and commentType come from the extra bundle in onViewCreated and default to 0
	 * when absent. questionType 1 or 2 selects which comment model expandItem reads, and
	 * questionType 2 also skips the automatic first refresh.
	 */
	protected int categoryId;
	protected int questionId;
	protected int questionType;
	protected int commentType = 0;

	public int getCommentType() {
		return commentType;
	}

	protected static final int REFRESH_MANUAL = 1;
	protected static final int REFRESH_AUTO = 2;
	/**
	 * Panel currently open under a row, or null; expandItem compares it by identity to detect a
	 * second tap on the same row.
	 */
	protected ListItemExtra mExpandedItem;
	/**
	 * Holds the open comment's id_, not its list position, or -1 when nothing is open or the panel
	 * was opened without a list.
	 */
	protected int mExpandedPos;
	/**
	 * Switched between REFRESH_AUTO and REFRESH_MANUAL by toggleRefreshMode and passed to every
	 * onLoadData call.
	 */
	protected int refreshMode = REFRESH_AUTO;
	/**
	 * Forwarded to onLoadData only when the list is hidden or the refresh mode is toggled; the
	 * show paths pass -1 instead.
	 */
	protected int filterAccountId = -1;
	
	
	
	public int status;
	protected int ptid, prid;
	protected boolean tabMeFirst;

	/**
	 * Shared target of the show/hide, toggle and three-argument loadData paths; this body loads
	 * nothing itself and only clears the expanded position on a refresh.
	 */
	protected void onLoadData(boolean refresh, int refreshMode,
			int filterAccountId, int commentType) {
		// A refresh forgets which comment was expanded
		if (refresh) {
			mExpandedPos = -1;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A new adapter is built on every view creation, before the arguments are read, so the
		// no-pull branch below has one to attach.
		itemsAdapter = new GankListAdapter(this, getActivity());
		Bundle args = getArguments();
		boolean hasPull = true;
		if (args != null) {
			Bundle extras = args.getBundle(EXTRA_BUNDLE);
			if (extras != null) {

				categoryId = extras.getInt(CATEGORY_ID);
				questionId = extras.getInt(QUESTION_ID);
				questionType = extras.getInt(QUESTION_TYPE);
				commentType = extras.getInt(COMMENT_TYPE);
				// Missing keys fall back to status 3, ptid and prid 1, tabMeFirst false and
				// pull-to-refresh on.
				status = extras.getInt(STATUS, 3);
				ptid = extras.getInt(PTID, 1);
				prid = extras.getInt(PRID, 1);
				tabMeFirst = extras.getBoolean(TAB_ME_FIRST, false);
				hasPull = extras.getBoolean(HAS_PULL_TO_REFRESH, true);
			}
		}
		// With pull-to-refresh on, the adapter is not attached here; otherwise the list is shown
		// and bound right away.
		getListView().setOnBottomListener(bottomListener, hasPull);
		if (!hasPull) {
			setListShown(true);
			setListAdapter(itemsAdapter);
		}
		getListView().setDivider(null);
		getListView().setSelector(
				getResources().getDrawable(R.drawable.home_translucent_black));
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		// The automatic first load is skipped for topic comments (questionType 2) and for
		// commentType 11. Those pages stay empty until refreshIfEmpty, refreshData or a pull.
		if (questionType != 2
				&& commentType != 11) {
			getListView().refresh();
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		CommonUtils.log("BaseCommentListFragment onitemclick");
		
		// Taps on header rows are ignored; the raw position is passed on and used with
		// l.getAdapter() in expandItem.
		if (position >= l.getHeaderViewsCount()) {
			expandItem(l, (ViewGroup) v, position, false, null);
		}
	}

	/**
	 * Opens the action panel under row v, or closes it if it is already the open one. padding true
	 * keeps the header expanded; with l null no comment is bound and direction only aims the
	 * arrow. Example: tapping row A opens panel P, setting mExpandedItem to P and mExpandedPos to
	 * A's id_. Tapping A again returns the same P, so P plays the mode-1 animation started below
	 * and both fields are cleared.
	 */
	public void expandItem(ListView l, ViewGroup v, int position,
			boolean padding, Object direction) {
		if (!padding) {
			collapseHeader();
		}

		// The previously open panel animates with mode 1 first; when it is the panel being tapped
		// again, this is its closing animation.
		if (mExpandedItem != null) {
			Animation ani = createHeaderAnimation(mExpandedItem, 1);
			mExpandedItem.startAnimation(ani);
		}
		
		mExpandedWrapper = (LinearLayout) v
				.findViewById(R.id.list_item_present);
		ListItemExtra extra = getExtraView(l, v, position);
		// A nonzero commentType fades the add control to alpha 100 of 255 and disables it, while
		// type 0 restores it. Both branches set the state because getExtraView may return a panel
		// that already sits in the row.
		if (commentType != 0) {
			ImageView imageView = (ImageView) extra.findViewById(R.id.list_item_add_image);
			imageView.setAlpha(100);
			extra.findViewById(R.id.list_item_add).setEnabled(false);
		} else {
			ImageView imageView = (ImageView) extra.findViewById(R.id.list_item_add_image);
			imageView.setAlpha(255);
			extra.findViewById(R.id.list_item_add).setEnabled(true);
		}
		extra.setWXApi(WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID"));
		// Supplies the question bound into the panel in both questionType branches.
		GankDetailFragment detailFragment = (GankDetailFragment) getFragmentManager()
				.findFragmentByTag("detail");
		if (l != null) {
			if (questionType == 1) {
				CommentsGetcommentlistDataComments comment = (CommentsGetcommentlistDataComments) l
						.getAdapter().getItem(position);
				extra.setComments(comment);
				// Area 2 goes with the question comment model here and area 3 with the topic
				// comment model below.
				extra.setGankArea(2);
				extra.setFavourite(comment.isfavorited == 1 ? true : false);
				extra.setQuestion(detailFragment.getQuestion());
				// Kept so its id_ can be recorded in mExpandedPos once the panel is attached.
				this.comment = comment;
				
			} else if (questionType == 2) {
				TopiccommentsGetcommentlistDataComments comment = (TopiccommentsGetcommentlistDataComments) l
						.getAdapter().getItem(position);
				extra.setTopicsComments(comment);
				extra.setGankArea(3);
				extra.setFavourite(comment.isfavorited == 1 ? true : false);
				extra.setQuestion(detailFragment.getQuestion());
				this.topicComment = comment;
				
			}

			extra.setOwnerActivity(getActivity());
		} else {
			// Without a list there is no item to bind. Only a padded call adjusts the arrow, and a
			// direction other than -3 or -2 leaves its layout untouched.
			if (padding) {
				ImageView arrow = (ImageView) extra
						.findViewById(R.id.list_item_extra_arrow);
				LinearLayout.LayoutParams arrowParam = (LinearLayout.LayoutParams) arrow
						.getLayoutParams();
				// -3 points the arrow to the left, -2 to the right
				if (direction == null
						|| !direction
								.equals(-3)) {
					if (direction != null
							&& direction
									.equals(-2)) {
						arrowParam.gravity = Gravity.RIGHT;
						arrowParam.rightMargin = CommonUtils.dpToPx(40.0F,
								getActivity());
					}
				} else {
					arrowParam.gravity = Gravity.LEFT;
					arrowParam.leftMargin = CommonUtils.dpToPx(40.0F,
							getActivity());
				}
			}
		}
		if (mExpandedItem != extra) {
			// Removing first lets a panel already inside v be re-added at the end; addView fails
			// for a child that still has a parent.
			v.removeView(extra);
			Animation ani = createHeaderAnimation(extra, 0);
			v.addView(extra);
			extra.startAnimation(ani);

			mExpandedItem = extra;
			if (l != null) {
				if (questionType == 1) {
					// With questionType neither 1 nor 2, mExpandedPos keeps its previous value.
					mExpandedPos = this.comment.id_;
				} else if (questionType == 2) {
					mExpandedPos = this.topicComment.id_;
				}
			} else {
				mExpandedPos = -1;
			}
		} else {
			mExpandedItem = null;
			mExpandedPos = -1;
		}
		CommonUtils.log("mCurrentExpandedPos:" + mExpandedPos);

	}

	/**
	 * Returns the panel already in the row when there is one, so a repeat tap compares equal to
	 * mExpandedItem; otherwise builds a fresh one.
	 */
	protected ListItemExtra getExtraView(ListView l, ViewGroup v, int position) {
		ListItemExtra extra = (ListItemExtra) v
				.findViewById(R.id.comment_item_extra_view);
		if (extra == null) {
			extra = new ListItemExtra(getActivity());
		}
		return extra;
	}

	/**
	 * Refreshes only when the adapter exists and holds no rows, so reselecting a loaded tab keeps
	 * its content.
	 */
	public void refreshIfEmpty() {
		if (itemsAdapter != null && itemsAdapter.getCount() == 0) {
			getListView().refresh();
		}
	}

	protected void setGroupClickListener(int commentId, String username,
			int sex, int shardId, int shareType, int isSelf, ViewGroup group) {
		group.setOnClickListener(new GiftListClickListener2(this, commentId,
				username, sex, shardId, shareType, isSelf));
	}

	protected void setGroupClickListener(int isSelf, ViewGroup group) {
		group.setOnClickListener(new ClickIgnorer(this));
	}
	
	public int getRefreshMode() {
		return refreshMode;
	}

	@Override
	public void setListShownInternal(boolean shown, boolean isSetEmptyText) {
		// Hiding, or showing with empty text, always reloads with refresh equal to shown, and only
		// a hide passes filterAccountId. Showing without empty text reloads only when the adapter is
		// empty.
		if (isSetEmptyText || !shown) {
			if (!shown) {
				onLoadData(shown, refreshMode, filterAccountId, commentType);
			} else {
				onLoadData(shown, refreshMode, -1, commentType);
			}
		} else {
			if (itemsAdapter != null && itemsAdapter.getCount() == 0 && !isSetEmptyText) {
				onLoadData(shown, refreshMode, -1, commentType);
			}
		}
	}

	/**
	 * A refreshMode other than the two constants is left unchanged, but the reload with refresh
	 * true still runs and clears the expanded position.
	 */
	public void toggleRefreshMode() {
		if (refreshMode == REFRESH_AUTO) {
			refreshMode = REFRESH_MANUAL;
		} else if (refreshMode == REFRESH_MANUAL) {
			refreshMode = REFRESH_AUTO;
		}
		onLoadData(true, refreshMode, filterAccountId, commentType);
	}
	
	/**
	 * Same as onLoadData with this page's current commentType; filterAccountId here is the
	 * argument, not the field.
	 */
	public void loadData(boolean refresh, int refreshMode, int filterAccountId){
		onLoadData(refresh, refreshMode, filterAccountId, commentType);
	}
	
	/**
	 * Last comment bound by expandItem for its questionType, read back to record mExpandedPos.
	 */
	CommentsGetcommentlistDataComments comment;
	TopiccommentsGetcommentlistDataComments topicComment;

	/** A tab shown for the first time loads its list. */
	public void onTabSelected() {
		refreshIfEmpty();
	}

	/** The pager shows this page. */
	public void onSelectedInPager() {
		onTabSelected();
	}

	/** The shared header dropped its extra panel: a panel this page opened there is gone. */
	public void onHeaderExtraRemoved() {
		// A panel still attached to a row is kept; only one that no longer has a parent is
		// forgotten.
		if (mExpandedItem != null && mExpandedItem.getParent() == null) {
			mExpandedItem = null;
			mExpandedPos = NO_EXPANDED_POS;
		}
	}

	/** A header voice (tag -1 or -2) was tapped after its panel opened; pages need nothing more. */
	public void onHeaderVoiceClick(Object tag) {
	}

	/** The pager was hidden; pages keep their lists. */
	public void onPagerHidden() {
	}

	/** Reloads the list from its start through the list's own pull-to-refresh path. */
	public void refreshData() {
		getListView().refresh();
	}

	/**
	 * Either flag forces a full reload; with both false, the list reloads only while it is still
	 * empty.
	 */
	public void loadData(boolean refresh, boolean fromStart) {
		if (refresh || fromStart) {
			refreshData();
		} else {
			refreshIfEmpty();
		}
	}
}
