/*
 * A vertical container with an arrow image and a dark bar of five icon-and-label buttons, whose
 * set and order depend on itemExtraType. Callers give it one or more data sources (header info,
 * comment list item, topic comment or Hcomment), plus gankArea and the owner activity. These
 * fields decide what each click does. If an external listener is set, clicks go to it. Otherwise
 * onClick picks a branch from the button id and gankArea and shares, filters by author, opens
 * gifts, reports or toggles favourite, finding fragments by the tags "detail" or "fmdetail" in the
 * owner's support fragment manager. Setting any data source also enables or dims the sl button,
 * depending on whether that item's author is the current user.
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
import android.support.v4.app.FragmentTransaction;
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
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataComments;
import com.zenvivel.venus.ui.gank.ItemsActivity;
import com.zenvivel.venus.ui.gank.ReportGankActivity;
import com.zenvivel.venus.ui.gankv2.CommentAdapter;
import com.zenvivel.venus.ui.gankv2.CommentListFragment;
import com.zenvivel.venus.ui.gankv2.GankDetailFragment;
import com.zenvivel.venus.ui.gankv2.GiftItemsFragment;
import com.zenvivel.venus.ui.gankv2.LeisureGankFragment;
import com.zenvivel.venus.ui.gankv2.ShareFragment2;
import com.zenvivel.venus.utli.CommonUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class CommentExtraView extends LinearLayout implements View.OnClickListener {

	/**
	 * Replacing this through setOnCloseListener first calls onClose on the old value.
	 */
	private CloseListener closeListener;
	/**
	 * 256 selects the alternate button set and 288 puts the bar above the arrow; any other value
	 * gets the default layout.
	 */
	private int itemExtraType;
	private ImageButton addExtraButton;
	/**
	 * When non-null, it receives every button click and onClick's built-in handling is skipped
	 * entirely.
	 */
	private OnClickListener itemExtraClickListener;
	/**
	 * Each of the four data sources may be null. gankArea decides which one an action reads, and
	 * the order in which they are tried differs between share, gift, report and favourite.
	 */
	private GankHeaderInfo gankHeaderInfo;
	private CommentsGetcommentlistDataComments comments;
	private TopiccommentsGetcommentlistDataComments topicsComments;
	private Common$Hcomment comment;
	/**
	 * Set by showSelfReportError and protected so that DialogCancelListener, in the same package,
	 * can cancel it.
	 */
	protected Dialog dialog;
	/**
	 * Stored with the Hcomment and sent as its question id for share and gift. Reports use it only
	 * when comment.questionid is not positive.
	 */
	private int commentPosition;
	/**
	 * onClick and toggleFavourite have branches for 1, 2, 3, 7 and 8. Other values reach the
	 * shared steps with no area data attached.
	 */
	private int gankArea;
	/**
	 * Must be a FragmentActivity for share, filter, gift and favourite, since those paths cast it
	 * to reach the support fragment manager.
	 */
	private Activity ownerActivity;
	private String question;
	private int questionType;
	private IWXAPI wxApi;

	/**
	 * The type is stored before init because init reads it to choose the arrow drawable and the
	 * button layout.
	 */
	public CommentExtraView(Context context, int itemExtraType) {
		super(context);
		this.itemExtraType = itemExtraType;
		this.init(context);
	}

	private void init(Context context) {
		setId(R.id.comment_item_extra_view);
		setOrientation(LinearLayout.VERTICAL);
		// The total height is fixed at 68dp, so the 60dp bar leaves 8dp for the arrow.
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, CommonUtils.dpToPx(68,getContext())));
		ImageView imageView = new ImageView(getContext());
		imageView.setId(R.id.list_item_extra_arrow);
		LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params2.gravity = Gravity.CENTER;
		imageView.setLayoutParams(params2);

		// Type 288 uses the other arrow drawable, and buildButtonBar also moves the bar above the
		// arrow for this type.
		if (itemExtraType == 288) {
			imageView.setImageResource(R.drawable.gklist_arrow01);
		} else {
			imageView.setImageResource(R.drawable.gklist_arrow);
		}
		addView(imageView);

		buildButtonBar();
	}

	/**
	 * Builds one column with width 0 and weight 1, so the five columns share the bar equally. Each
	 * column has an icon over a white label, and this view is its click listener. Child ids are
	 * set only for buttons that other methods look up, so zf and jb children get none.
	 */
	private LinearLayout createItemLayout(int drawable, int viewId, int resourceId) {
		LinearLayout layout = new LinearLayout(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F);
		params.gravity = Gravity.CENTER_VERTICAL;
		layout.setLayoutParams(params);
		layout.setId(viewId);
		layout.setOnClickListener(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		ImageView imageView = new ImageView(getContext());
		if (viewId == R.id.list_item_add) {
			imageView.setId(R.id.list_item_add_image);
		} else if (viewId == R.id.list_item_director) {
			imageView.setId(R.id.list_item_director_image);
		} else if (viewId == R.id.list_item_sl) {
			imageView.setId(R.id.list_item_sl_image);
		} else if (viewId == R.id.list_item_zd) {
			imageView.setId(R.id.list_item_zd_image);
		} else if (viewId == R.id.list_item_at) {
			// The at button's children take the favourite ids, which setFavouriteState looks up.
			imageView.setId(R.id.list_item_favourite_image);
		}
		imageView.setImageResource(drawable);
		layout.addView(imageView);

		TextView textView = new TextView(getContext());
		if (viewId == R.id.list_item_director) {
			textView.setId(R.id.list_item_director_tv);
		} else if (viewId == R.id.list_item_zd) {
			textView.setId(R.id.list_item_zd_tv);
		} else if (viewId == R.id.list_item_at) {
			textView.setId(R.id.list_item_favourite_text);
		}
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params2.gravity = Gravity.CENTER_HORIZONTAL;
		textView.setLayoutParams(params2);
		textView.setText(resourceId);
		textView.setTextColor(Color.WHITE);
		layout.addView(textView);

		return layout;
	}

	/**
	 * Returns null when the layout has no sl button, as with type 256.
	 */
	public ImageView getSLImage() {
		return (ImageView) this.findViewById(R.id.list_item_sl_image);
	}

	public ImageButton getAddExtra() {
		return this.addExtraButton;
	}

	/**
	 * Clears every child and builds the arrow and the button bar again for the new type.
	 */
	public void setItemExtraType(int itemExtraType) {
		this.itemExtraType = itemExtraType;
		// Without this step init would add a second arrow and bar beside the old ones.
		this.removeAllViews();
		this.init(getContext());
	}

	/**
	 * Both sets contain at, add and zf. Only the default set has sl and jb, and only the 256 set
	 * has zd and director.
	 */
	private void buildButtonBar() {
		LinearLayout buttonBarLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, CommonUtils.dpToPx(60, getContext()));
		buttonBarLayout.setLayoutParams(params);
		buttonBarLayout.setBackgroundColor(0xff343434);
		buttonBarLayout.setPadding(0, CommonUtils.dpToPx(4, getContext()), 0, 0);

		if (itemExtraType != 256) {
			buttonBarLayout.addView(this.createItemLayout(R.drawable.gangker_icon_lw, R.id.list_item_sl, R.string.list_item_extra_sl));
			buttonBarLayout.addView(this.createItemLayout(R.drawable.channel_icon_like, R.id.list_item_at, R.string.list_item_extra_favourite));
			buttonBarLayout.addView(this.createItemLayout(R.drawable.gangker_icon_dts, R.id.list_item_add, R.string.list_item_extra_add));
			buttonBarLayout.addView(this.createItemLayout(R.drawable.gangker_icon_zf, R.id.list_item_zf, R.string.list_item_extra_zf));
			buttonBarLayout.addView(this.createItemLayout(R.drawable.gangker_icon_jb, R.id.list_item_jb, R.string.list_item_extra_jb));
		} else {
			buttonBarLayout.addView(this.createItemLayout(R.drawable.channel_icon_like, R.id.list_item_at, R.string.list_item_extra_favourite));
			buttonBarLayout.addView(this.createItemLayout(R.drawable.gangker_icon_dts, R.id.list_item_add, R.string.list_item_extra_add));
			buttonBarLayout.addView(this.createItemLayout(R.drawable.gangker_icon_zf, R.id.list_item_zf, R.string.list_item_extra_zf));
			buttonBarLayout.addView(this.createItemLayout(R.drawable.gangker_icon_zd, R.id.list_item_zd, R.string.list_item_extra_zd));
			buttonBarLayout.addView(this.createItemLayout(R.drawable.gangker_icon_db, R.id.list_item_director, R.string.list_item_extra_db));
		}

		// For type 288 the bar is inserted at index 0, above the arrow added earlier, and a
		// rounded drawable replaces its flat background.
		if (itemExtraType == 288) {
			this.addView(buttonBarLayout, 0);
			buttonBarLayout.setBackgroundDrawable(CommonUtils.createRoundedDrawable(0x343434, 6));
		} else {
			this.addView(buttonBarLayout);
		}
	}

	/**
	 * Each lookup is null-checked on its own, so calling this on a view without those children
	 * does nothing.
	 */
	public void setFavouriteState(boolean isFavourite) {
		ImageView imageView = (ImageView) this.findViewById(R.id.list_item_favourite_image);
		if (imageView != null) {
			imageView.setImageResource(isFavourite ? R.drawable.channel_icon_like_highlight : R.drawable.channel_icon_like);
		}

		TextView textView = (TextView) this.findViewById(R.id.list_item_favourite_text);
		if (textView != null) {
			textView.setText(isFavourite ? R.string.list_item_extra_favourite_off : R.string.list_item_extra_favourite);
		}
	}

	public void setOnItemExtraClickListener(OnClickListener listener) {
		this.itemExtraClickListener = listener;
	}

	/**
	 * Notifies the previous listener, if any, with this view before storing the new one; the new
	 * listener is not called. Passing null notifies the old listener and clears it.
	 */
	public void setOnCloseListener(CloseListener listener) {
		if (this.closeListener != null) {
			this.closeListener.onClose(this);
		}
		this.closeListener = listener;
	}

	public CloseListener getOnCloseListener() {
		return this.closeListener;
	}

	/**
	 * The argument must be non-null, and when the context is a BaseActivity, getCurrentUser must
	 * return non-null. The sl button is disabled when userId equals the current account id.
	 */
	public void setGankHeaderInfo(GankHeaderInfo gankHeaderInfo) {
		this.gankHeaderInfo = gankHeaderInfo;
		if (getContext() instanceof BaseActivity) {
			setSLEnable((this.gankHeaderInfo.userId != ((BaseActivity) getContext()).getCurrentUser().accountId));
		}
	}

	/**
	 * Same rule as setGankHeaderInfo, but comparing sentby.accountid.
	 */
	public void setComments(CommentsGetcommentlistDataComments c) {
		this.comments = c;
		if (getContext() instanceof BaseActivity) {
			setSLEnable((this.comments.sentby.accountid != ((BaseActivity) getContext()).getCurrentUser().accountId));
		}
	}

	public void setTopicsComments(TopiccommentsGetcommentlistDataComments tc) {
		this.topicsComments = tc;
		if (getContext() instanceof BaseActivity) {
			setSLEnable((this.topicsComments.sentby.accountid != ((BaseActivity) getContext()).getCurrentUser().accountId));
		}
	}

	/**
	 * position is kept as commentPosition and is used later as a question id.
	 */
	public void setCommentInfo(int position, Common$Hcomment c) {
		this.commentPosition = position;
		this.comment = c;
		if (getContext() instanceof BaseActivity) {
			setSLEnable((this.comment.sentby.accountid != ((BaseActivity) getContext()).getCurrentUser().accountId));
		}
	}

	public void setQuestionType(int type) {
		this.questionType = type;
	}

	/**
	 * A disabled view delivers no clicks, so the sl case in onClick is not reached. Alpha 100 of
	 * 255 dims the icon. Does nothing on the 256 layout, which has no sl button.
	 */
	public void setSLEnable(boolean isSLEnable) {
		View view = this.findViewById(R.id.list_item_sl);
		if (view != null) {
			view.setEnabled(isSLEnable);
			getSLImage().setAlpha(view.isEnabled() ? 255 : 100);
		}
	}

	public void setGankArea(int gankArea) {
		this.gankArea = gankArea;
	}

	public void setOwnerActivity(Activity ownerActivity) {
		this.ownerActivity = ownerActivity;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public IWXAPI getWXApi() {
		return this.wxApi;
	}

	public void setWXApi(IWXAPI wxApi) {
		this.wxApi = wxApi;
	}

	@Override
	public void onClick(View v) {
		// An external listener replaces every built-in action, favourite included.
		if (this.itemExtraClickListener != null) {
			this.itemExtraClickListener.onClick(v);
		} else {
			switch (v.getId()) {
			case R.id.list_item_at:
				toggleFavourite();
				break;
			case R.id.list_item_zf:
				// 转发
				ShareFragment2 sf = (ShareFragment2) Fragment.instantiate(this.ownerActivity, ShareFragment2.class.getName(),null);
				sf.setShareType(this.gankArea);
				if (this.gankArea == 2) {
					sf.setComment(this.comments);
				} else if (this.gankArea == 3 || this.gankArea == 7) {
					if (this.topicsComments != null) {
						sf.setTopicComment(this.topicsComments);
					} else if (this.comment != null) {
						sf.setHComment(this.comment, this.commentPosition);
					}
				} else if (this.gankArea == 8) {
					if (this.comment != null) {
						sf.setHComment(this.comment, this.commentPosition);
					}
				}
				sf.setQuestionType(this.questionType);
				sf.setWxApi(this.getWXApi());
				sf.setMessage(this.question);
				sf.setFromSource(120);
				// Added over android.R.id.content and pushed on the back stack, so Back removes
				// it.
				FragmentTransaction ft = ((FragmentActivity) this.ownerActivity).getSupportFragmentManager().beginTransaction().addToBackStack((String) null);
				ft.add(android.R.id.content, sf, "");
				ft.commit();
				break;
			case R.id.list_item_add:
				// Narrows the list to one author. Area 2 filters by the comment sender. Areas 3
				// and 1 reload the current pager page of the "detail" LeisureGankFragment. Areas 8
				// and 7 use the header's userId if a header is set, else the Hcomment sender. Each
				// lookup assumes the tagged fragment exists.
				if (this.gankArea == 2) {
					((GankDetailFragment) (((FragmentActivity) this.ownerActivity).getSupportFragmentManager().findFragmentByTag("detail"))).filterByAccount(this.comments.sentby.accountid);
				} else if (this.gankArea == 3) {
					LeisureGankFragment lgf = (LeisureGankFragment) (((FragmentActivity) this.ownerActivity).getSupportFragmentManager().findFragmentByTag("detail"));
					// instantiateItem at the current index yields the visible page's object, which
					// must be a CommentListFragment for this cast.
					CommentListFragment clf = (CommentListFragment) (lgf.getPagerAdapter().instantiateItem(lgf.getViewPager(), lgf.getViewPager().getCurrentItem()));
					clf.onLoadData(true, clf.getRefreshMode(), this.topicsComments.sentby.accountid, clf.getCommentType());
				} else if (this.gankArea == 1) {
					// In area 1, questionType picks the page's class: 1 casts it to CommentAdapter
					// and 2 to CommentListFragment. Other values do nothing.
					if (this.gankHeaderInfo.questionType == 1) {
						LeisureGankFragment lgf = (LeisureGankFragment) (((FragmentActivity) this.ownerActivity).getSupportFragmentManager().findFragmentByTag("detail"));
						CommentAdapter uca = (CommentAdapter) (lgf.getPagerAdapter().instantiateItem(lgf.getViewPager(), lgf.getViewPager().getCurrentItem()));
						uca.onLoadData(true, uca.getRefreshMode(), this.gankHeaderInfo.userId, uca.getCommentType());
					} else if (this.gankHeaderInfo.questionType == 2) {
						LeisureGankFragment lgf = (LeisureGankFragment) (((FragmentActivity) this.ownerActivity).getSupportFragmentManager().findFragmentByTag("detail"));
						CommentListFragment clf = (CommentListFragment) (lgf.getPagerAdapter().instantiateItem(lgf.getViewPager(), lgf.getViewPager().getCurrentItem()));
						clf.onLoadData(true, clf.getRefreshMode(), this.gankHeaderInfo.userId, clf.getCommentType());
					}
				} else if(this.gankArea==8){
					com.zenvivel.venus.ui.gankv3.GankDetailFragment gdf = (com.zenvivel.venus.ui.gankv3.GankDetailFragment)((FragmentActivity) this.ownerActivity).getSupportFragmentManager().findFragmentByTag("fmdetail");
					if (this.gankHeaderInfo!=null) {
						gdf.getPageFragment(this.gankHeaderInfo.userId);
					}else{
						gdf.getPageFragment(this.comment.sentby.accountid);
					}
				}else if (this.gankArea == 7) {
					com.zenvivel.venus.ui.gankv2.GankDetailFragment gdf = (com.zenvivel.venus.ui.gankv2.GankDetailFragment) (((FragmentActivity) this.ownerActivity).getSupportFragmentManager().findFragmentByTag("detail"));
					if (this.gankHeaderInfo != null) {
						gdf.filterByAccount(this.gankHeaderInfo.userId);
					} else {
						gdf.filterByAccount(this.comment.sentby.accountid);
					}
				}
				break;
			case R.id.list_item_sl:
				// 打赏界面
				Intent i = new Intent(this.getContext(), ItemsActivity.class);
				Bundle bundle = new Bundle();
				if (this.gankArea == 1) {
					if (this.gankHeaderInfo != null) {
						if (this.getContext() instanceof BaseActivity) {
							if (this.gankHeaderInfo.userId == ((BaseActivity) this.getContext()).getCurrentUser().accountId) {
								break;
							}
						}
						bundle.putInt("questiontype", this.gankHeaderInfo.questionType);
						bundle.putInt("questionid", this.gankHeaderInfo.questionId);
						bundle.putInt("voicetype", this.gankHeaderInfo.voiceType);
						bundle.putString("nickname", this.gankHeaderInfo.nickname);
					}
				} else if (this.gankArea == 3 || this.gankArea == 7) {
					if (this.topicsComments != null) {
						if (this.getContext() instanceof BaseActivity) {
							if (this.topicsComments.sentby.accountid == ((BaseActivity) this.getContext()).getCurrentUser().accountId) {
								break;
							}
						}
						i.putExtra("nickname", this.topicsComments.sentby.nickname);
						// Topic comments and Hcomments send questiontype 2 and voicetype 3; the
						// comment list item below sends questiontype 1.
						i.putExtra("questiontype", 2);
						i.putExtra("voicetype", 3);
						i.putExtra("questionid", this.topicsComments.questionid);
						i.putExtra("commentid", this.topicsComments.id_);
						bundle.putInt("questiontype", 2);
						bundle.putInt("questionid", this.topicsComments.questionid);
						bundle.putInt("voicetype", 3);
						bundle.putInt("commentid", this.topicsComments.id_);
						bundle.putString("nickname", this.topicsComments.sentby.nickname);
					} else if (this.comment != null) {
						if (this.getContext() instanceof BaseActivity) {
							if (this.comment.sentby.accountid == ((BaseActivity) this.getContext()).getCurrentUser().accountId) {
								break;
							}
						}
						i.putExtra("nickname", this.comment.sentby.nickname);
						i.putExtra("questiontype", 2);
						i.putExtra("voicetype", 3);
						// Here commentPosition stands in for the question id, for example position
						// 5 sends questionid 5.
						i.putExtra("questionid", this.commentPosition);
						i.putExtra("commentid", this.comment.id_);
						bundle.putInt("questiontype", 2);
						bundle.putInt("questionid", this.commentPosition);
						bundle.putInt("voicetype", 3);
						bundle.putInt("commentid", this.comment.id_);
						bundle.putString("nickname", this.comment.sentby.nickname);
					} else if (this.gankHeaderInfo != null) {
						if (this.getContext() instanceof BaseActivity) {
							if (this.gankHeaderInfo.userId == ((BaseActivity) this.getContext()).getCurrentUser().accountId) {
								break;
							}
						}
						bundle.putInt("questiontype", this.gankHeaderInfo.questionType);
						bundle.putInt("questionid", this.gankHeaderInfo.questionId);
						bundle.putInt("voicetype", this.gankHeaderInfo.voiceType);
						bundle.putString("nickname", this.gankHeaderInfo.nickname);
					}
				} else if (this.gankArea == 2) {
					if (this.comments != null) {
						if (this.getContext() instanceof BaseActivity) {
							if (this.comments.sentby.accountid == ((BaseActivity) this.getContext()).getCurrentUser().accountId) {
								break;
							}
						}
						i.putExtra("nickname", this.comments.sentby.nickname);
						i.putExtra("questiontype", 1);
						i.putExtra("voicetype", 3);
						i.putExtra("questionid", this.comments.questionid);
						i.putExtra("commentid", this.comments.id_);
						bundle.putInt("questiontype", 1);
						bundle.putInt("questionid", this.comments.questionid);
						bundle.putInt("voicetype", 3);
						bundle.putInt("commentid", this.comments.id_);
						bundle.putString("nickname", this.comments.sentby.nickname);
					}
				} else if(this.gankArea==8){
					if (this.comment != null) {
						if (this.getContext() instanceof BaseActivity) {
							if (this.comment.sentby.accountid == ((BaseActivity) this.getContext()).getCurrentUser().accountId) {
								break;
							}
						}
						i.putExtra("nickname", this.comment.sentby.nickname);
						i.putExtra("questiontype", 2);
						i.putExtra("voicetype", 3);
						i.putExtra("questionid", this.commentPosition);
						i.putExtra("commentid", this.comment.id_);
						bundle.putInt("questiontype", 2);
						bundle.putInt("questionid", this.commentPosition);
						bundle.putInt("voicetype", 3);
						bundle.putInt("commentid", this.comment.id_);
						bundle.putString("nickname", this.comment.sentby.nickname);
					}
				}
				// When no branch fills the bundle, for example area 1 with no header, the fragment
				// still opens with an empty bundle.
				Fragment f = Fragment.instantiate(this.ownerActivity, GiftItemsFragment.class.getName(), bundle);
				FragmentTransaction ft1 = ((FragmentActivity) this.ownerActivity).getSupportFragmentManager().beginTransaction().addToBackStack((String) null);
				// The four fades cover enter, exit, pop-enter and pop-exit.
				ft1.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
				ft1.add(android.R.id.content, f, "items").commit();
				break;
			case R.id.list_item_jb:
				// The header itself is reported with commentid 0. Own-content checks differ by
				// source: header status 2, topic or list item isfriend 2, or Hcomment author equal
				// to the current account. Each of these shows showSelfReportError and starts
				// nothing.
				Intent i1 = new Intent(this.getContext(), ReportGankActivity.class);
				// SINGLE_TOP reuses a ReportGankActivity already at the top of the stack.
				i1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				if (this.gankArea == 1) {
					if (this.gankHeaderInfo != null) {
						if (this.gankHeaderInfo.status == 2) {
							this.showSelfReportError();
							break;
						}
						i1.putExtra("questiontype", this.gankHeaderInfo.questionType);
						i1.putExtra("commentid", 0);
						i1.putExtra("questionid", this.gankHeaderInfo.questionId);
						i1.putExtra("voicetype", this.gankHeaderInfo.voiceType);
					}
				} else if (this.gankArea == 3 || this.gankArea == 7) {
					if (this.gankHeaderInfo != null) {
						if (this.gankHeaderInfo.status == 2) {
							this.showSelfReportError();
							break;
						}
						i1.putExtra("questiontype", this.gankHeaderInfo.questionType);
						i1.putExtra("commentid", 0);
						i1.putExtra("questionid", this.gankHeaderInfo.questionId);
						i1.putExtra("voicetype", this.gankHeaderInfo.voiceType);
					} else if (this.topicsComments != null) {
						if (this.topicsComments.isfriend == 2) {
							this.showSelfReportError();
							break;
						}
						i1.putExtra("questiontype", 2);
						i1.putExtra("commentid", this.topicsComments.id_);
						i1.putExtra("questionid", this.topicsComments.questionid);
						i1.putExtra("voicetype", 3);
					} else if (this.comment != null) {
						// This path requires a BaseActivity context, since the cast has no
						// instanceof check before it.
						if (this.comment.sentby.accountid == ((BaseActivity) this.getContext()).getCurrentUser().accountId) {
							this.showSelfReportError();
							break;
						}
						i1.putExtra("questiontype", 2);
						i1.putExtra("commentid", this.comment.id_);
						// Falls back to commentPosition when questionid is 0 or negative. For
						// example, questionid 0 and position 12 send 12.
						i1.putExtra("questionid", (this.comment.questionid > 0 ? this.comment.questionid : this.commentPosition));
						i1.putExtra("voicetype", 3);
					}
				} else if(this.gankArea==8){
					if (this.topicsComments != null) {
						if (this.topicsComments.isfriend == 2) {
							this.showSelfReportError();
							break;
						}
						i1.putExtra("questiontype", 2);
						i1.putExtra("commentid", this.topicsComments.id_);
						i1.putExtra("questionid", this.topicsComments.questionid);
						i1.putExtra("voicetype", 3);
					} else if (this.comment != null) {
						if (this.comment.sentby.accountid == ((BaseActivity) this.getContext()).getCurrentUser().accountId) {
							this.showSelfReportError();
							break;
						}
						i1.putExtra("questiontype", 2);
						i1.putExtra("commentid", this.comment.id_);
						i1.putExtra("questionid", (this.comment.questionid > 0 ? this.comment.questionid : this.commentPosition));
						i1.putExtra("voicetype", 3);
					}
				} else if (this.gankArea == 2) {
					// Area 2 requires comments to be non-null here, since it is read without a
					// check.
					if (this.comments.isfriend == 2) {
						this.showSelfReportError();
						break;
					}

					i1.putExtra("questiontype", 1);
					i1.putExtra("commentid", this.comments.id_);
					i1.putExtra("questionid", this.comments.questionid);
					i1.putExtra("voicetype", 3);
				}
				// Also reached when no area branch matched, starting the activity with only the
				// flag and no extras.
				this.getContext().startActivity(i1);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Flips isfavorited on the area's model, updates the icon and label, then asks the detail
	 * fragment to save it. A value of 0 becomes 1 and any other value becomes 0, so 1 gives 0 and
	 * 2 also gives 0. Areas 1 and others do nothing.
	 */
	public void toggleFavourite() {
		if (this.gankArea == 3) {
			if (this.topicsComments != null) {
				LeisureGankFragment lgf = (LeisureGankFragment) (((FragmentActivity) this.ownerActivity).getSupportFragmentManager().findFragmentByTag("detail"));
				// The flip comes first so that setFavouriteState and addFavoriteArgue both see the
				// new value.
				this.topicsComments.isfavorited = (this.topicsComments.isfavorited == 0) ? 1 : 0;
				this.setFavouriteState(this.topicsComments.isfavorited == 1);
				lgf.addFavoriteArgue(this.topicsComments.isfavorited, lgf.questionType, 3, this.topicsComments.id_);
			}
		} else if(this.gankArea == 8){
			if (this.comment == null) {
				return;
			}
			com.zenvivel.venus.ui.gankv3.GankDetailFragment gvdf = (com.zenvivel.venus.ui.gankv3.GankDetailFragment) ((FragmentActivity) this.ownerActivity).getSupportFragmentManager().findFragmentByTag("fmdetail");
			this.comment.isfavorited = (this.comment.isfavorited == 0) ? 1 : 0;
			this.setFavouriteState(this.comment.isfavorited == 1);
			gvdf.addFavorite(this.comment.isfavorited, gvdf.questionType, 3, this.comment.id_);
		}else if (this.gankArea == 7) {
			if (this.comment != null) {
				com.zenvivel.venus.ui.gankv2.GankDetailFragment gdf = (com.zenvivel.venus.ui.gankv2.GankDetailFragment) (((FragmentActivity) this.ownerActivity).getSupportFragmentManager().findFragmentByTag("detail"));
				this.comment.isfavorited = (this.comment.isfavorited == 0) ? 1 : 0;
				this.setFavouriteState(this.comment.isfavorited == 1);
				gdf.addFavorite(this.comment.isfavorited, gdf.questionType, 3, this.comment.id_);
			} else if (this.gankHeaderInfo != null) {
				com.zenvivel.venus.ui.gankv2.GankDetailFragment gdf = (com.zenvivel.venus.ui.gankv2.GankDetailFragment) (((FragmentActivity) this.ownerActivity).getSupportFragmentManager().findFragmentByTag("detail"));
				// With only a header, nothing is flipped here; the fragment is given the header's
				// voice, sub and question types instead.
				gdf.updateFavoriteState(this.gankHeaderInfo.voiceType, this.gankHeaderInfo.subType, this.gankHeaderInfo.questionType);
			}
		} else if (this.gankArea == 2) {
			if (this.comments == null) {
				return;
			}
			com.zenvivel.venus.ui.gankv2.GankDetailFragment gvdf = (com.zenvivel.venus.ui.gankv2.GankDetailFragment) (((FragmentActivity) this.ownerActivity).getSupportFragmentManager().findFragmentByTag("detail"));
			this.comments.isfavorited = (this.comments.isfavorited == 0) ? 1 : 0;
			this.setFavouriteState(this.comments.isfavorited == 1);
			gvdf.addFavorite(this.comments.isfavorited, gvdf.questionType, 3, comments.id_);
		}
	}

	/**
	 * Needs a BaseActivity context. The dialog is stored before show, so the DialogCancelListener,
	 * which reads the field when clicked, can cancel it. Show is skipped if createPopup returns
	 * null or a dialog that is already showing.
	 */
	private void showSelfReportError() {
		PopupConfig conf = new PopupConfig();
		conf.setNegativeText("您无法举报自己的语音");
		conf.setTitle("关闭");
		conf.setMessage("");
		conf.setPositiveListener(new DialogCancelListener(this));
		this.dialog = ((BaseActivity) this.getContext()).createPopup(conf);
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}
}
