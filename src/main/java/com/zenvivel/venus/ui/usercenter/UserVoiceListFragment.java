package com.zenvivel.venus.ui.usercenter;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.FeedsUp;
import com.zenvivel.venus.model.UsercenterDeletevoice;
import com.zenvivel.venus.model.UsercenterGetvoicelist;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

/**
 * Paged list of voice signs, either the current user's own (mine, the default) or another
 * account's. Only an own list allows deleting by long press.
 */
public class UserVoiceListFragment extends BaseCommentListFragment<UsercenterGetvoicelist.UsercenterGetvoicelistDataLists>
        implements AdapterView.OnItemLongClickListener {

    String avatarUrl;
    int accountId;
    String nickname;
    public boolean mine = true;
    protected Dialog dialog;

    private int voiceColor;

    @Override
    protected void initContent(Bundle paramBundle) {
        // Arguments are optional. Without them the list stays in mine mode with accountId 0, and
        // no avatar or nickname is set.
        Bundle localBundle = getArguments();
        if (localBundle != null) {
            this.avatarUrl = localBundle.getString("AVATAR");
            this.accountId = localBundle.getInt("accountId", 0);
            this.nickname = localBundle.getString("nickname");
            this.mine = localBundle.getBoolean("mine", true);
            this.voiceColor = localBundle.getInt("voicecolor");
        }
        // In mine mode the id always comes from the logged-in user and overrides any accountId
        // argument. The long-press listener is registered only in this mode.
        if (this.mine) {
            getListView().setOnItemLongClickListener(this);
            this.accountId = ((BaseActivity)getActivity()).getUserInfo().accountId;
        }
        // The super call comes last, so anything it loads already sees mine and accountId.
        super.initContent(paramBundle);
    }

    @Override
    public void setListShownInternal(boolean paramBoolean1, boolean paramBoolean2) {
        ApiAsyncTask<UsercenterGetvoicelist> localApiAsyncTask = new VoiceListCallback(this, this, paramBoolean1);
        UsercenterGetvoicelist.Input localInput = new UsercenterGetvoicelist.Input();
        if (paramBoolean1) {
            localInput.setStartpage(0);
        } else {
            localInput.setStartpage(1 + this.adapter2.getPage());
        }
        // Only another user's list sends an account id. An own list sends none.
        if (!this.mine) {
            localInput.setAccountid(this.accountId);
        }
        localApiAsyncTask.send("usercenter/getvoicelist", localInput);
    }

    /**
     * Avatar, nickname and title are set only when the row is inflated, because every row shows
     * the same owner. Recycled rows keep these values.
     */
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent,
                               UsercenterGetvoicelist.UsercenterGetvoicelistDataLists paramDataLists) {
        ViewHolder2 localViewHolder2;
        if (convertView == null) {
            localViewHolder2 = new ViewHolder2(this);
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_list_item_new, null);
            localViewHolder2.avatar = (HDPortrait) convertView.findViewById(R.id.dynamic_avatar);
            localViewHolder2.nickname = (TextView) convertView.findViewById(R.id.dynamic_nickname);
            localViewHolder2.time = (TextView) convertView.findViewById(R.id.dynamic_time);
            localViewHolder2.title = (TextView) convertView.findViewById(R.id.dynamic_title);
            localViewHolder2.title.setText("更新了一条声音签名");
            localViewHolder2.praiseNicknameLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_praise_nickname_layout);
            localViewHolder2.voice = (HDVoice) convertView.findViewById(R.id.dynamic_voice);
            localViewHolder2.praiseButton = (TextView) convertView.findViewById(R.id.dynamic_praise_btn);
            localViewHolder2.praiseTopLayout = (RelativeLayout) convertView.findViewById(R.id.dynamic_praise_top_layout);
            localViewHolder2.upsumText = (TextView) convertView.findViewById(R.id.dynamic_upsum_text);
            localViewHolder2.praiseUsersLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_praise_nickname_layout);
            convertView.findViewById(R.id.dynamic_gank_title).setVisibility(View.GONE);
            convertView.findViewById(R.id.dynamic_picture_layout).setVisibility(View.GONE);
            convertView.findViewById(R.id.dynamic_fm_layout).setVisibility(View.GONE);
            localViewHolder2.avatar.loadImage(this.accountId, this.avatarUrl, getImageCache());
            localViewHolder2.nickname.setText(this.nickname);
            localViewHolder2.shareButton = ((TextView) convertView.findViewById(R.id.dynamic_share_btn));
            ((ViewGroup) convertView.findViewById(R.id.dynamic_at_btn).getParent()).setVisibility(View.INVISIBLE);
            convertView.setTag(localViewHolder2);
        } else {
            localViewHolder2 = (ViewHolder2) convertView.getTag();
        }
        // The per-item parts are rebound on every call, because convertView may be a recycled row
        // of another item.
        localViewHolder2.voice.getBubbleView()
                .setBubbleStyle(UserTagType.Gray, BubbleSide.LEFT, paramDataLists.voicetime, 0, this.voiceColor);
        localViewHolder2.voice.getBubbleView().setVoice(paramDataLists.voice, true, position);
        localViewHolder2.voice.getBubbleView().setFid(paramDataLists.fid);
        // With no likes the plain button is shown and the liker header is hidden (8 is View.GONE).
        if (paramDataLists.up.total == 0) {
            localViewHolder2.praiseButton.setText("喜欢");
            localViewHolder2.praiseButton.setBackgroundColor(0);
            Drawable localDrawable = getResources().getDrawable(R.drawable.feed_good_btn);
            localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicWidth());
            localViewHolder2.praiseButton.setCompoundDrawables(localDrawable, null, null, null);
            localViewHolder2.praiseTopLayout.setVisibility(8);
        } else {
            // Names left over from a recycled row are cleared before this item's names are added.
            localViewHolder2.praiseUsersLayout.removeAllViews();
            // A count with no names shows only the total.
            if ((paramDataLists.up.total > 0) && (paramDataLists.up.upby.size() == 0)) {
                localViewHolder2.praiseTopLayout.setVisibility(0);
                localViewHolder2.upsumText.setText("有" + paramDataLists.up.total + "人喜欢");
            } else if (paramDataLists.up.upby.size() > 0) {
                // When every liker is listed the summary is blank. Otherwise it gives the full
                // count, for example 3 names shown of 10 likes.
                if (paramDataLists.up.upby.size() == paramDataLists.up.total) {
                    localViewHolder2.upsumText.setText("");
                } else {
                    localViewHolder2.upsumText.setText("等" + paramDataLists.up.total + "人喜欢");
                }
                localViewHolder2.praiseTopLayout.setVisibility(0);
                // show at most three nicknames of the users who liked this item
                for (int i = 0; (i < paramDataLists.up.upby.size()) && (i != 3); i++) {
                    TextView localTextView = new TextView(getActivity());
                    if (i == 2) {
                        localTextView.setText(paramDataLists.up.upby.get(i).nickname);
                    } else {
                        localTextView.setText(paramDataLists.up.upby.get(i).nickname + " , ");
                    }
                    localTextView.setTextColor(getResources().getColor(R.drawable.dynamic_text_color_selector));
                    localTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimension(R.dimen.mic_notice));
                    localViewHolder2.praiseUsersLayout.addView(localTextView);
                }
            }
            localViewHolder2.praiseButton.setText(String.valueOf(paramDataLists.up.total));
            Drawable localDrawable;
            // myup other than 0 means the current user has already liked the item, which shows the
            // highlighted icon.
            if (paramDataLists.up.myup == 0) {
                localDrawable = getResources().getDrawable(R.drawable.feed_good_btn);
            } else {
                localDrawable = getResources().getDrawable(R.drawable.feed_good_btn_highlight);
            }
            localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicWidth());
            localViewHolder2.praiseButton.setCompoundDrawables(localDrawable, null, null, null);
            localViewHolder2.praiseButton.setBackgroundColor(0);
        }
        // Listeners are created again on each bind, so they hold this row's item and position and
        // not those of a recycled row.
        localViewHolder2.praiseTopLayout.setOnClickListener(new OpenFeedUpListListener(this, paramDataLists));
        localViewHolder2.praiseButton.setOnClickListener(new PraiseClickListener(this, position, paramDataLists));
        // created is in seconds. For example, 1,400,000,000 becomes 1,400,000,000,000 ms, and the
        // long literal keeps the multiply from overflowing int.
        long l = paramDataLists.created * 1000L;
        localViewHolder2.time.setText(CommonUtils.formatRelativeDate(l));
        localViewHolder2.shareButton.setOnClickListener(new ShareClickListener(this, position));
        return convertView;
    }

    @Override
    public void onListItemClick(ListView listView, View v, int position, long id) {
    }

    /**
     * A true flag sends type 1 and false sends type 2, for resource id i. The resource type 502
     * matches the one used for the like list and for sharing.
     */
    void sendFeedUp(boolean flag, int i) {
        ApiAsyncTask<FeedsUp> apiasynctask = new FeedUpCallback(this, this);
        FeedsUp.Input input = new FeedsUp.Input();
        if (flag)
            input.setType(1);
        else
            input.setType(2);
        input.setRtype(502);
        input.setRid(i);
        // setFromSource is static, so it is set just before this send.
        ApiAsyncTask.setFromSource(114);
        apiasynctask.send("feeds/up", input);
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Header rows are skipped to turn the list position into an adapter index. For example,
        // position 1 with one header is item 0.
        final int position = paramInt - getListView().getHeaderViewsCount();
        if (this.mine) {
            PopupConfig localPopupConfig = new PopupConfig();
            localPopupConfig.setNegativeText("是否确定删除这一条语音签名！");
            localPopupConfig.setPositiveListener(new DeleteVoiceClickListener(this, position));
            // The dialog is built only while an activity is attached. A dialog already showing is
            // not shown a second time.
            if (this.activity != null) {
                this.dialog = this.activity.createPopupDialog(localPopupConfig);
            }
            if ((this.dialog != null) && (!this.dialog.isShowing())) {
                this.dialog.show();
            }
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Only sends the request. The caller removes the row locally without waiting for the reply.
     */
    void deleteVoice(int id) {
        ApiAsyncTask<UsercenterDeletevoice> localApiAsyncTask = new DeleteVoiceCallback(this, this);
        UsercenterDeletevoice.Input localInput = new UsercenterDeletevoice.Input();
        localInput.setId_(id);
        localApiAsyncTask.send("usercenter/deletevoice", localInput);
    }
}
