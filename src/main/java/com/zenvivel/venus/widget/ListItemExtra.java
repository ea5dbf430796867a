/*
 * Builds a dark action bar that expands under a list item: an arrow image plus a row of five
 * icon-and-label buttons, with the button set chosen by itemExtraType. The caller hands in the
 * item being acted on (header info, a comment or a topic comment), the gankArea that decides which
 * of those each action reads, the owner activity and the WeChat API object. onClick either
 * forwards to an external listener or dispatches on the button id. The built-in actions toggle a
 * favourite, open ShareFragment or GiftItemsFragment over android.R.id.content, filter the
 * fragment tagged "detail" by the item's author, or start ReportGankActivity. ownerActivity is
 * cast to FragmentActivity, so it has to be set before the share, sl, add or favourite buttons are
 * clicked.
 */
package com.zenvivel.venus.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.CommentsGetcommentlist.CommentsGetcommentlistDataComments;
import com.zenvivel.venus.model.Common$Gcomment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataComments;
import com.zenvivel.venus.ui.gank.ItemsActivity;
import com.zenvivel.venus.ui.gank.ReportGankActivity;
import com.zenvivel.venus.ui.gankv2.CommentAdapter;
import com.zenvivel.venus.ui.gankv2.CommentListFragment;
import com.zenvivel.venus.ui.gankv2.GankDetailFragment;
import com.zenvivel.venus.ui.gankv2.GiftItemsFragment;
import com.zenvivel.venus.ui.gankv2.LeisureGankFragment;
import com.zenvivel.venus.ui.gankv2.ShareFragment;
import com.zenvivel.venus.utli.CommonUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class ListItemExtra extends LinearLayout implements View.OnClickListener {

	/**
	 * The item data the actions work on; onClick chooses among these by gankArea and by which ones
	 * are non-null.
	 */
	private VoiceMessageData gankHeaderInfo;
	private CommentsGetcommentlistDataComments comments;
	private TopiccommentsGetcommentlistDataComments topicsComments;
	private Common$Gcomment gcomment;
	/**
	 * Selects the data source for each action; only 1, 2, 3 and 7 have branches, and any other
	 * value leaves add and favourite doing nothing while share, sl and report run with no item
	 * data.
	 */
	private int gankArea;
	private int questionType;
	private int questionId;
	private String question;
	/**
	 * When non-null this listener receives every button click and all built-in handling is
	 * skipped.
	 */
	private View.OnClickListener itemExtraClickListener;
	private ImageButton addExtraButton;

	/**
	 * Replacing it first notifies the previous listener through onExtraSelected.
	 */
	private ListItemExtraListener closeListener;
	/**
	 * 288 swaps the arrow drawable and puts the button row above the arrow; 256 selects the
	 * alternate button set; every other value, including the default 0, gives the sl/at/add/zf/jb
	 * set.
	 */
	private int itemExtraType;
	private IWXAPI wxApi;
	/**
	 * Holds the latest dialog made by showReportDialog.
	 */
	protected Dialog dialog;
	private Activity ownerActivity;

	public ListItemExtra(Context context) {
		super(context);
		init(context);
	}

	/**
	 * itemExtraType is assigned before init so that the first build already uses it; the other
	 * constructors leave it 0.
	 */
	public ListItemExtra(Context context, int viewType) {
		super(context);
		itemExtraType = viewType;
		init(context);
	}

	public ListItemExtra(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Lays out a 68dp vertical bar: the 60dp button row plus the arrow. The fixed id lets parents
	 * find the bar with R.id.comment_item_extra_view.
	 */
	private void init(Context context) {
		setId(R.id.comment_item_extra_view);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(68, getContext())));

		ImageView imageView = new ImageView(getContext());
		imageView.setId(R.id.list_item_extra_arrow);
		LinearLayout.LayoutParams ivParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ivParam.gravity = Gravity.CENTER;
		imageView.setLayoutParams(ivParam);
		// Same arrow choice as in setItemExtraType; the two must agree.
		if (itemExtraType == 288) {
			imageView.setImageResource(R.drawable.gklist_arrow01);
		}else {
			imageView.setImageResource(R.drawable.gklist_arrow);
		}
		addView(imageView);
		buildItems();
	}

	/**
	 * Each button is a vertical layout of width 0 and weight 1, so the five buttons split the row
	 * equally. The layout gets textViewId, which is the id onClick switches on.
	 */
	private LinearLayout createItem(int imageResId, int textViewId, int textResId) {
		LinearLayout.LayoutParams itemParam;
		LinearLayout item = new LinearLayout(getContext());
		itemParam = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		itemParam.gravity = Gravity.CENTER_VERTICAL;
		item.setLayoutParams(itemParam);
		item.setId(textViewId);
		item.setOnClickListener(this);
		item.setOrientation(LinearLayout.VERTICAL);
		final ImageView zjImageView = new ImageView(getContext());
		// Only some buttons get ids on their image and label; these are the ids that setFavourite,
		// setSLEnable and getSLImage look up. The zf and jb buttons have no inner ids.
		if (textViewId == R.id.list_item_add) {
			zjImageView.setId(R.id.list_item_add_image);
		} else if (textViewId == R.id.list_item_director) {
			zjImageView.setId(R.id.list_item_director_image);
		} else if (textViewId == R.id.list_item_sl) {
			zjImageView.setId(R.id.list_item_sl_image);
		} else if (textViewId == R.id.list_item_zd) {
			zjImageView.setId(R.id.list_item_zd_image);
		} else if (textViewId == R.id.list_item_at) {
			zjImageView.setId(R.id.list_item_favourite_image);
		}
		zjImageView.setImageResource(imageResId);
		item.addView(zjImageView);
		final TextView zjTextView = new TextView(getContext());
		if (textViewId == R.id.list_item_director) {
			zjTextView.setId(R.id.list_item_director_tv);
		} else if (textViewId == R.id.list_item_zd) {
			zjTextView.setId(R.id.list_item_zd_tv);
		} else if (textViewId == R.id.list_item_at) {
			zjTextView.setId(R.id.list_item_favourite_text);
		}
		LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvParam.gravity = Gravity.CENTER_HORIZONTAL;
		zjTextView.setLayoutParams(tvParam);
		zjTextView.setText(textResId);
		zjTextView.setTextColor(Color.WHITE);
		item.addView(zjTextView);
		return item;
	}
	
	/**
	 * Returns null when the sl button is absent, as it is in the 256 set.
	 */
	public ImageView getSLImage(){
		return (ImageView) findViewById(R.id.list_item_sl_image);
	}
	
	public ImageButton getAddExtra(){
		return addExtraButton;
	}

	/**
	 * 设置item extra类型并重新创建按钮
	 */
	public void setItemExtraType(int type){
		// The arrow is looked up before removeAllViews, because afterwards findViewById would no
		// longer find it; the same ImageView is re-added first, then the row is rebuilt.
		itemExtraType = type;
		ImageView arrow = (ImageView) findViewById(R.id.list_item_extra_arrow);
		this.removeAllViews();
		arrow.setImageResource(type == 288 ? R.drawable.gklist_arrow01 : R.drawable.gklist_arrow);
		addView(arrow);
		buildItems();
	}
	
	private void buildItems() {
		// Row is 60dp high on a dark solid background with 4dp top padding.
		LinearLayout l = new LinearLayout(getContext());
		l.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(60, getContext())));
		l.setBackgroundColor(0xFF343434);
		l.setPadding(0, CommonUtils.dpToPx(4, getContext()), 0, 0);

		// Button order differs by set: 256 gives at, add, zf, zd, director; the default gives sl,
		// at, add, zf, jb.
		if (itemExtraType == 256) {
			l.addView(createItem(R.drawable.channel_icon_like, R.id.list_item_at, R.string.list_item_extra_favourite));
			l.addView(createItem(R.drawable.gangker_icon_dts, R.id.list_item_add, R.string.list_item_extra_add));
			l.addView(createItem(R.drawable.gangker_icon_zf, R.id.list_item_zf, R.string.list_item_extra_zf));
			l.addView(createItem(R.drawable.gangker_icon_zd,R.id.list_item_zd, R.string.list_item_extra_zd));
			l.addView(createItem(R.drawable.gangker_icon_db, R.id.list_item_director, R.string.list_item_extra_db));
		}else{
			l.addView(createItem(R.drawable.gangker_icon_lw, R.id.list_item_sl, R.string.list_item_extra_sl));
			l.addView(createItem(R.drawable.channel_icon_like, R.id.list_item_at, R.string.list_item_extra_favourite));
			l.addView(createItem(R.drawable.gangker_icon_dts, R.id.list_item_add, R.string.list_item_extra_add));
			l.addView(createItem(R.drawable.gangker_icon_zf, R.id.list_item_zf, R.string.list_item_extra_zf));
			l.addView(createItem(R.drawable.gangker_icon_jb,R.id.list_item_jb, R.string.list_item_extra_jb));
		}
		
		// For 288 the row goes to index 0, above the arrow, and its solid colour is replaced by a
		// rounded drawable with radius 6.
		if(itemExtraType == 288){
			addView(l , 0);
			l.setBackgroundDrawable(CommonUtils.createRoundedDrawable(0x343434, 6));
		}else{
			addView(l);
		}
	}

	/**
	 * @param toAddFavourite false when unfavorited
	 */
	public void setFavourite(boolean toAddFavourite) {
		// Both lookups are null-checked so the call is a no-op if the favourite button has not
		// been built. true shows the highlighted icon together with the off label.
		final ImageView zjImageView = (ImageView) findViewById(R.id.list_item_favourite_image);
		if (zjImageView != null) {
			zjImageView.setImageResource(toAddFavourite ? R.drawable.channel_icon_like_highlight : R.drawable.channel_icon_like);
		}
		TextView extraText = (TextView) findViewById(R.id.list_item_favourite_text);
		if (extraText != null) {
			extraText.setText(toAddFavourite ? R.string.list_item_extra_favourite_off : R.string.list_item_extra_favourite);
		}
	}

	public void setOnItemExtraClickListener(View.OnClickListener editListener) {
		this.itemExtraClickListener = editListener;
	}

	public void setOnCloseListener(ListItemExtraListener closeListener) {
		// Notifies the previous listener even when the new one is null, so passing null clears the
		// listener after notifying it.
		if (this.closeListener != null) {
			this.closeListener.onExtraSelected(this);
		}
		this.closeListener = closeListener;
	}

	public ListItemExtraListener getOnCloseListener() {
		return closeListener;
	}

	/**
	 * The argument is dereferenced, so it must be non-null. sl is enabled only when the item's
	 * account differs from the logged-in account, and this check runs only when the context is a
	 * BaseActivity.
	 */
	public void setGankHeaderInfo(VoiceMessageData gankHeaderInfo) {
		this.gankHeaderInfo = gankHeaderInfo;
		if (getContext() instanceof BaseActivity) {
			this.setSLEnable(this.gankHeaderInfo.accountId != ((BaseActivity) getContext()).getAccount().accountId);
		}
	}

	/**
	 * Same author check as setGankHeaderInfo, reading the account from comments.sentby.
	 */
	public void setComments(CommentsGetcommentlistDataComments comments) {
		this.comments = comments;
		if (getContext() instanceof BaseActivity) {
			this.setSLEnable(this.comments.sentby.accountid != ((BaseActivity) getContext()).getAccount().accountId);
		}
	}

	public void setTopicsComments(TopiccommentsGetcommentlistDataComments comments) {
		topicsComments = comments;
		if (getContext() instanceof BaseActivity) {
			this.setSLEnable(this.topicsComments.sentby.accountid != ((BaseActivity) getContext()).getAccount().accountId);
		}
	}

	public void setQuestionType(int questionType) {
		this.questionType = questionType;
	}
	
	/**
	 * Disabled sl is dimmed to alpha 100 of 255; nothing happens when the set has no sl button.
	 */
	public void setSLEnable(boolean enable){
		View sl = findViewById(R.id.list_item_sl);
		if(sl != null){
			sl.setEnabled(enable);
			getSLImage().setAlpha(sl.isEnabled() ? 255 : 100);
		}
	}

	public void setGankArea(int gankArea) {
		this.gankArea = gankArea;
	}
	
	public void setOwnerActivity(Activity owner){
		this.ownerActivity = owner;
	}

	public void setQuestion(String question) {
		this.question = question;
	}
	
	public IWXAPI getWXApi(){
		return this.wxApi;
	}
	
	public void setWXApi(IWXAPI api){
		this.wxApi = api;
	}

	@Override
	public void onClick(View v) {
		if (itemExtraClickListener != null) {
			itemExtraClickListener.onClick(v);
			return;
		}
		Fragment f;
		// Dispatches on the id of the clicked button layout given in createItem.
		switch (v.getId()) {
		case R.id.list_item_at:
			toggleFavourite();
			break;
		case R.id.list_item_zf:
			// The fragment is instantiated without arguments and configured through setters before
			// it is added.
			f = Fragment.instantiate(ownerActivity,ShareFragment.class.getName(), null);
			ShareFragment shareFragment = (ShareFragment) f;
			shareFragment.setContentType(gankArea);
			// Area 2 shares the comment. Areas 3 and 7 share the first non-null of topicsComments,
			// gcomment and gankHeaderInfo. Area 1 shares the header.
			if (gankArea == 2) {
				shareFragment.setComment(comments);
			} else if (gankArea == 3 || gankArea == 7) {
				if (topicsComments != null) {
					shareFragment.setTopicComment(topicsComments);
				} else if (gcomment != null) {
					shareFragment.setGComment(gcomment, questionId);
				} else if (gankHeaderInfo != null) {
					shareFragment.setQuestion(gankHeaderInfo);
				}
			} else if (gankArea == 1) {
				shareFragment.setQuestion(gankHeaderInfo);
			}
			shareFragment.setQuestionType(questionType);
			shareFragment.setWxApi(this.getWXApi());
			shareFragment.setQuestionText(question);
			shareFragment.setExtraFrom(120);
			FragmentManager fm = ((FragmentActivity)ownerActivity).getSupportFragmentManager();
			// Added over the whole content view on the back stack, so Back removes it.
			FragmentTransaction ft = fm.beginTransaction().addToBackStack((String) null);
			ft.add(android.R.id.content, f, "");
			ft.commit();
			break;
		case R.id.list_item_sl:
			// Fills a bundle of questiontype, questionid, voicetype and nickname, plus commentid
			// for comment items, and opens GiftItemsFragment with it. Comment items use voicetype
			// 3, with questiontype 1 in area 2 and 2 in areas 3 and 7.
			Intent intent = new Intent(getContext(), ItemsActivity.class);
			Bundle bundle = new Bundle();
			if (gankArea == 1) {
				if (gankHeaderInfo != null) {
					// Clicking on one's own item returns without opening anything; this matches
					// the disabled state set by setSLEnable.
					if (getContext() instanceof BaseActivity && gankHeaderInfo.accountId == ((BaseActivity) getContext()).getAccount().accountId) {
						return;
					}
					bundle.putInt("questiontype", gankHeaderInfo.questionType);
					bundle.putInt("questionid", gankHeaderInfo.questionId);
					bundle.putInt("voicetype", gankHeaderInfo.voiceType);
					bundle.putString("nickname", gankHeaderInfo.nickname);
				}
			} else if (gankArea == 2) {
				if (comments != null) {
					if (getContext() instanceof BaseActivity && comments.sentby.accountid == ((BaseActivity) getContext()).getAccount().accountId) {
						return;
					}
					intent.putExtra("nickname", comments.sentby.nickname);
					intent.putExtra("questiontype", 1);
					intent.putExtra("voicetype", 3);
					intent.putExtra("questionid", comments.questionid);
					intent.putExtra("commentid", comments.id_);

					bundle.putInt("questiontype", 1);
					bundle.putInt("questionid", comments.questionid);
					bundle.putInt("voicetype", 3);
					bundle.putInt("commentid", comments.id_);
					bundle.putString("nickname", comments.sentby.nickname);
				}
			} else if (gankArea == 3 || gankArea == 7) {
				if (topicsComments != null) {
					if (getContext() instanceof BaseActivity && topicsComments.sentby.accountid == ((BaseActivity) getContext()).getAccount().accountId) {
						return;
					}
					intent.putExtra("nickname", topicsComments.sentby.nickname);
					intent.putExtra("questiontype", 2);
					intent.putExtra("voicetype", 3);
					intent.putExtra("questionid", topicsComments.questionid);
					intent.putExtra("commentid", topicsComments.id_);
					bundle.putInt("questiontype", 2);
					bundle.putInt("questionid", topicsComments.questionid);
					bundle.putInt("voicetype", 3);
					bundle.putInt("commentid", topicsComments.id_);
					bundle.putString("nickname", topicsComments.sentby.nickname);
				}else if(gcomment != null){
					if (getContext() instanceof BaseActivity && gcomment.sentby.accountid == ((BaseActivity) getContext()).getAccount().accountId) {
						return;
					}
					intent.putExtra("nickname", gcomment.sentby.nickname);
					intent.putExtra("questiontype", 2);
					intent.putExtra("voicetype", 3);
					intent.putExtra("questionid", questionId);
					intent.putExtra("commentid", gcomment.id_);
					bundle.putInt("questiontype", 2);
					bundle.putInt("questionid", questionId);
					bundle.putInt("voicetype", 3);
					bundle.putInt("commentid", gcomment.id_);
					bundle.putString("nickname", gcomment.sentby.nickname);
				}else if(gankHeaderInfo != null){
					if (getContext() instanceof BaseActivity && gankHeaderInfo.accountId == ((BaseActivity) getContext()).getAccount().accountId) {
						return;
					}
					bundle.putInt("questiontype", gankHeaderInfo.questionType);
					bundle.putInt("questionid", gankHeaderInfo.questionId);
					bundle.putInt("voicetype", gankHeaderInfo.voiceType);
					bundle.putString("nickname",gankHeaderInfo.nickname);
				}
			}
			// If no branch matched, the bundle is empty but the fragment still opens.
			f = Fragment.instantiate(ownerActivity, GiftItemsFragment.class.getName(), bundle);
			FragmentManager fmgr = ((FragmentActivity)ownerActivity).getSupportFragmentManager();
			FragmentTransaction tran = fmgr.beginTransaction().addToBackStack((String) null);
			// Fade in and out are used both for adding the fragment and for popping it.
			tran.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
			tran.add(android.R.id.content, f, "items").commit();
			break;
		case R.id.list_item_add:
			// Each branch expects the fragment tagged "detail" to exist and to be of the cast
			// type. Area 2 filters GankDetailFragment by the comment author. Areas 3 and 1 reload
			// the current pager page with the author's account. Area 1 casts that page to
			// CommentAdapter when questionType is 1 and to CommentListFragment when it is 2.
			if (gankArea == 2) {
				GankDetailFragment gankDetailFragment = (GankDetailFragment) ((FragmentActivity) ownerActivity).getSupportFragmentManager().findFragmentByTag("detail");
				gankDetailFragment.filterByAccount(comments.sentby.accountid);
			} else if (gankArea == 3) {
				LeisureGankFragment gankDetailFragment = (LeisureGankFragment) ((FragmentActivity) ownerActivity).getSupportFragmentManager().findFragmentByTag("detail");
				CommentListFragment cmF = (CommentListFragment) gankDetailFragment.getPagerAdapter().instantiateItem(gankDetailFragment.getViewPager(),
						gankDetailFragment.getViewPager().getCurrentItem());
				cmF.loadData(true ,cmF.getRefreshMode(), topicsComments.sentby.accountid);
			} else if (gankArea == 1) {
				if (gankHeaderInfo.questionType == 1) {
					LeisureGankFragment gankDetailFragment = (LeisureGankFragment) ((FragmentActivity) ownerActivity).getSupportFragmentManager().findFragmentByTag("detail");
					CommentAdapter commentAdapter = (CommentAdapter) gankDetailFragment.getPagerAdapter().instantiateItem(gankDetailFragment.getViewPager(),
							gankDetailFragment.getViewPager().getCurrentItem());
					commentAdapter.loadData(true ,commentAdapter.getRefreshMode() ,gankHeaderInfo.accountId);
				} else if (gankHeaderInfo.questionType == 2) {
					LeisureGankFragment gankDetailFragment = (LeisureGankFragment) ((FragmentActivity) ownerActivity).getSupportFragmentManager().findFragmentByTag("detail");
					CommentListFragment cMF = (CommentListFragment) gankDetailFragment.getPagerAdapter().instantiateItem(gankDetailFragment.getViewPager(),
							gankDetailFragment.getViewPager().getCurrentItem());
					 cMF.loadData(true, cMF.getRefreshMode(), gankHeaderInfo.accountId);
				}
			} else if (gankArea == 7) {
				// Area 7 filters by the first non-null of gankHeaderInfo and topicsComments, and
				// otherwise by gcomment.
				GankDetailFragment gankDetailFragment = (GankDetailFragment) ((FragmentActivity) ownerActivity).getSupportFragmentManager().findFragmentByTag("detail");
				if(gankHeaderInfo != null){
					gankDetailFragment.filterByAccount(gankHeaderInfo.accountId);
				}else if(topicsComments != null){
					gankDetailFragment.filterByAccount(topicsComments.sentby.accountid);
				}else{
					gankDetailFragment.filterByAccount(gcomment.sentby.accountid);
				}
			}
			break;
		case R.id.list_item_jb:
			intent = new Intent(getContext(), ReportGankActivity.class);
			// Each break inside an if leaves the whole switch, so when the report dialog is shown
			// instead, startActivity is skipped. Header items are sent with commentid 0.
			if (gankArea == 1) {
				if (gankHeaderInfo != null) {
					// A friend or isfriend value of 2 shows the dialog in place of the report
					// screen.
					if (gankHeaderInfo.friend == 2) {
						showReportDialog();
						break;
					}
					intent.putExtra("questiontype", gankHeaderInfo.questionType);
					intent.putExtra("commentid", 0);
					intent.putExtra("questionid", gankHeaderInfo.questionId);
					intent.putExtra("voicetype", gankHeaderInfo.voiceType);
				}
			} else if (gankArea == 2) {
				if (comments.isfriend == 2) {
					showReportDialog();
					break;
				}
				intent.putExtra("questiontype", 1);
				intent.putExtra("commentid", comments.id_);
				intent.putExtra("questionid", comments.questionid);
				intent.putExtra("voicetype", 3);
			} else if (gankArea == 3 || gankArea == 7) {
				if (gankHeaderInfo != null) {
					if (gankHeaderInfo.friend == 2) {
						showReportDialog();
						break;
					}
					intent.putExtra("questiontype", gankHeaderInfo.questionType);
					intent.putExtra("commentid", 0);
					intent.putExtra("questionid", gankHeaderInfo.questionId);
					intent.putExtra("voicetype", gankHeaderInfo.voiceType);
				} else if (topicsComments != null) {
					if (topicsComments.isfriend == 2) {
						showReportDialog();
						break;
					}
					intent.putExtra("questiontype", 2);
					intent.putExtra("commentid", topicsComments.id_);
					intent.putExtra("questionid", topicsComments.questionid);
					intent.putExtra("voicetype", 3);
				} else if (gcomment != null) {
					// gcomment items use an account comparison instead of the friend flag.
					if (((BaseActivity) getContext()).getAccount().accountId == gcomment.sentby.accountid) {
						showReportDialog();
						break;
					}
					// Falls back to the questionId field when the comment carries none: a
					// gcomment.questionid of 0 with questionId 42 sends 42.
					int questionid = gcomment.questionid > 0 ? gcomment.questionid : questionId;
					intent.putExtra("questiontype", 2);
					intent.putExtra("commentid", gcomment.id_);
					intent.putExtra("questionid", questionid);
					intent.putExtra("voicetype", 3);
				}
			}
			getContext().startActivity(intent);
			break;
		}
	}
	
	

	/**
	 * In areas 2, 3 and 7 with a comment, isfavorited is flipped locally (0 becomes 1, any other
	 * value becomes 0), the icon is updated, and the new state is then sent to the detail fragment
	 * with type 3 and the comment id. Area 1, and area 7 with only header info, hand the request
	 * to the fragment with no local change; area 1 also passes this bar.
	 */
	public void toggleFavourite() {
		if (gankArea == 1) {
			LeisureGankFragment gankDetailFragment = (LeisureGankFragment) ((FragmentActivity) ownerActivity).getSupportFragmentManager().findFragmentByTag("detail");
			gankDetailFragment.onItemExtra(gankHeaderInfo.voiceType, gankHeaderInfo.forumId, this);
		} else if (gankArea == 3) {
			if (this.topicsComments != null) {
				LeisureGankFragment gankDetailFragment = (LeisureGankFragment) ((FragmentActivity) ownerActivity).getSupportFragmentManager().findFragmentByTag("detail");
				topicsComments.isfavorited = topicsComments.isfavorited == 0 ? 1 : 0;
				setFavourite(topicsComments.isfavorited == 1);
				gankDetailFragment.addFavoriteArgue(topicsComments.isfavorited, gankDetailFragment.questionType, 3, topicsComments.id_);
			}
		} else if (gankArea == 7) {
			if(gcomment != null){
				GankDetailFragment gankDetailFragment = (GankDetailFragment) ((FragmentActivity) ownerActivity).getSupportFragmentManager().findFragmentByTag("detail");
				gcomment.isfavorited = gcomment.isfavorited == 0 ? 1 : 0;
				setFavourite(gcomment.isfavorited == 1);
				gankDetailFragment.addFavorite(gcomment.isfavorited, gankDetailFragment.questionType, 3, gcomment.id_);
			}else if(gankHeaderInfo != null) {
				GankDetailFragment gankDetailFragment = (GankDetailFragment) ((FragmentActivity) ownerActivity).getSupportFragmentManager().findFragmentByTag("detail");
				gankDetailFragment.updateFavoriteState(gankHeaderInfo.voiceType, gankHeaderInfo.forumId, gankHeaderInfo.questionType);
			}
		} else if (gankArea == 2) {
			if (comments != null) {
				GankDetailFragment gankDetailFragment = (GankDetailFragment) ((FragmentActivity) ownerActivity).getSupportFragmentManager().findFragmentByTag("detail");
				comments.isfavorited = comments.isfavorited == 0 ? 1 : 0;
				setFavourite(comments.isfavorited == 1);
				gankDetailFragment.addFavorite(comments.isfavorited, gankDetailFragment.questionType, 3, comments.id_);
			}
		}
	}

	/**
	 * Requires the context to be a BaseActivity. The dialog is shown only if createDialog returned
	 * one that is not already visible.
	 */
	private void showReportDialog() {
		PopupConfig config = new PopupConfig();
		config.setNegativeText("您无法举报自己的语音");
		config.setTitle("关闭");
		config.setMessage("");
		config.setPositiveListener(new CancelClickListener(this));
		dialog = ((BaseActivity) getContext()).createDialog(config);
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Alias for setFavourite, used under this name by callers.
	 */
	public void setFavorited(boolean toAddFavourite) {
		setFavourite(toAddFavourite);
	}
}
