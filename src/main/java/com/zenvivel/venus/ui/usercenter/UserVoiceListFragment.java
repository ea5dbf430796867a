/*
 * Shows a paged list of voice-sign entries, either the signed-in user's own list or another
 * account's. Each row offers like, share and like-list actions, and the own list also offers
 * delete on a long press. setListShownInternal sends usercenter/getvoicelist, and
 * VoiceListCallback fills itemsAdapter with the result; getItemView binds each entry and attaches
 * fresh listener objects. Those listeners reach back through package-private fields and the
 * sendFeedUp and deleteVoice helpers. initContent fills these fields from the arguments before
 * calling the base initContent.
 */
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

public class UserVoiceListFragment extends BaseCommentListFragment<UsercenterGetvoicelist.UsercenterGetvoicelistDataLists>
        implements AdapterView.OnItemLongClickListener {

    /**
     * Header data drawn on every row and copied into shares. All three values come from the
     * arguments, and accountId is replaced by the signed-in account when mine is true.
     */
    String avatarUrl;
    int accountId;
    String nickname;
    /**
     * Defaults to true when there are no arguments or no "mine" key. When true it enables
     * long-press delete and leaves the account id out of list requests.
     */
    public boolean mine = true;
    /**
     * The confirmation dialog last created by onItemLongClick; DeleteVoiceClickListener cancels it
     * on confirm.
     */
    protected Dialog dialog;

    /**
     * Colour handed to each voice bubble; it stays 0 when no "voicecolor" argument is supplied.
     */
    private int voiceColor;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            this.avatarUrl = args.getString("AVATAR");
            this.accountId = args.getInt("accountId", 0);
            this.nickname = args.getString("nickname");
            this.mine = args.getBoolean("mine", true);
            this.voiceColor = args.getInt("voicecolor");
        }
        // For the own list, the account id always comes from the signed-in user and overrides any
        // argument.
        if (this.mine) {
            getListView().setOnItemLongClickListener(this);
            this.accountId = ((BaseActivity)getActivity()).getUserInfo().accountId;
        }
        super.initContent(savedInstanceState);
    }

    /**
     * Sends the request for one page. A refresh asks for page 0, and VoiceListCallback clears the
     * adapter for it. Otherwise the request asks for the page after the adapter's current one, so
     * page 2 follows once page 1 has loaded.
     */
    @Override
    public void setListShownInternal(boolean refresh, boolean animate) {
        ApiAsyncTask<UsercenterGetvoicelist> task = new VoiceListCallback(this, this, refresh);
        UsercenterGetvoicelist.Input input = new UsercenterGetvoicelist.Input();
        if (refresh) {
            input.setStartpage(0);
        } else {
            input.setStartpage(1 + this.itemsAdapter.getPage());
        }
        // Only another user's list sends accountid; the own list sends none.
        if (!this.mine) {
            input.setAccountid(this.accountId);
        }
        task.send("usercenter/getvoicelist", input);
    }

    /**
     * Uses the view-holder pattern. A new row is inflated once with its fixed header and hidden
     * sections, and a reused row only has its per-item data bound again.
     */
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent,
                               UsercenterGetvoicelist.UsercenterGetvoicelistDataLists item) {
        ViewHolder2 holder;
        if (convertView == null) {
            holder = new ViewHolder2(this);
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_list_item_new, null);
            holder.avatar = (HDPortrait) convertView.findViewById(R.id.dynamic_avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.dynamic_nickname);
            holder.time = (TextView) convertView.findViewById(R.id.dynamic_time);
            holder.title = (TextView) convertView.findViewById(R.id.dynamic_title);
            holder.title.setText("更新了一条声音签名");
            holder.praiseNicknameLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_praise_nickname_layout);
            holder.voice = (HDVoice) convertView.findViewById(R.id.dynamic_voice);
            holder.praiseButton = (TextView) convertView.findViewById(R.id.dynamic_praise_btn);
            holder.praiseTopLayout = (RelativeLayout) convertView.findViewById(R.id.dynamic_praise_top_layout);
            holder.upsumText = (TextView) convertView.findViewById(R.id.dynamic_upsum_text);
            holder.praiseUsersLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_praise_nickname_layout);
            convertView.findViewById(R.id.dynamic_gank_title).setVisibility(View.GONE);
            convertView.findViewById(R.id.dynamic_picture_layout).setVisibility(View.GONE);
            convertView.findViewById(R.id.dynamic_fm_layout).setVisibility(View.GONE);
            // Avatar and nickname are set only when a row is first inflated, because every row in
            // this list shows the same account.
            holder.avatar.loadImage(this.accountId, this.avatarUrl, getImageCache());
            holder.nickname.setText(this.nickname);
            holder.shareButton = ((TextView) convertView.findViewById(R.id.dynamic_share_btn));
            ((ViewGroup) convertView.findViewById(R.id.dynamic_at_btn).getParent()).setVisibility(View.INVISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // The bubble is bound again on every call, because a recycled row still carries the
        // previous item's voice.
        holder.voice.getBubbleView()
                .setBubbleStyle(UserTagType.Gray, BubbleSide.LEFT, item.voicetime, 0, this.voiceColor);
        holder.voice.getBubbleView().setVoice(item.voice, true, position);
        holder.voice.getBubbleView().setFid(item.fid);
        // With no likes the plain button is shown and the liker header is hidden.
        if (item.up.total == 0) {
            holder.praiseButton.setText("喜欢");
            holder.praiseButton.setBackgroundColor(0);
            Drawable drawable = getResources().getDrawable(R.drawable.feed_good_btn);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicWidth());
            holder.praiseButton.setCompoundDrawables(drawable, null, null, null);
            holder.praiseTopLayout.setVisibility(View.GONE);
        } else {
            // Liker names are rebuilt from scratch because a recycled row still holds the
            // TextViews of its earlier item.
            holder.praiseUsersLayout.removeAllViews();
            // A total with no listed likers shows only a count text. When every liker is listed,
            // the names appear with no count. A partial list shows the names followed by a count,
            // for example 2 names and a count of 5.
            if ((item.up.total > 0) && (item.up.upby.size() == 0)) {
                holder.praiseTopLayout.setVisibility(View.VISIBLE);
                holder.upsumText.setText("有" + item.up.total + "人喜欢");
            } else if (item.up.upby.size() > 0) {
                if (item.up.upby.size() == item.up.total) {
                    holder.upsumText.setText("");
                } else {
                    holder.upsumText.setText("等" + item.up.total + "人喜欢");
                }
                holder.praiseTopLayout.setVisibility(View.VISIBLE);
                // show at most three nicknames of the users who liked this item
                for (int i = 0; (i < item.up.upby.size()) && (i != 3); i++) {
                    TextView likerName = new TextView(getActivity());
                    // Index 2 is the last name that can be shown, so it gets no separator. With
                    // only one or two likers, the final name keeps its trailing separator.
                    if (i == 2) {
                        likerName.setText(item.up.upby.get(i).nickname);
                    } else {
                        likerName.setText(item.up.upby.get(i).nickname + " , ");
                    }
                    likerName.setTextColor(getResources().getColor(R.drawable.dynamic_text_color_selector));
                    likerName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimension(R.dimen.mic_notice));
                    holder.praiseUsersLayout.addView(likerName);
                }
            }
            // With likes, the button shows the count, and its icon is the highlighted one when
            // myup is nonzero.
            holder.praiseButton.setText(String.valueOf(item.up.total));
            Drawable drawable;
            if (item.up.myup == 0) {
                drawable = getResources().getDrawable(R.drawable.feed_good_btn);
            } else {
                drawable = getResources().getDrawable(R.drawable.feed_good_btn_highlight);
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicWidth());
            holder.praiseButton.setCompoundDrawables(drawable, null, null, null);
            holder.praiseButton.setBackgroundColor(0);
        }
        // Listeners are created again on every bind so that a recycled row acts on its current
        // position and item.
        holder.praiseTopLayout.setOnClickListener(new OpenFeedUpListListener(this, item));
        holder.praiseButton.setOnClickListener(new PraiseClickListener(this, position, item));
        // The L suffix keeps the seconds-to-milliseconds multiply in long arithmetic; for example,
        // 1500000000 becomes 1500000000000.
        long l = item.created * 1000L;
        holder.time.setText(CommonUtils.formatRelativeDate(l));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        return convertView;
    }

    /**
     * Plain row taps do nothing; all actions come from the row buttons and the long press.
     */
    @Override
    public void onListItemClick(ListView listView, View v, int position, long id) {
    }

    /**
     * A like sends type 1 and an unlike sends type 2, for resourceId. The resource type 502
     * matches the one used for the like list and for sharing.
     */
    void sendFeedUp(boolean like, int resourceId) {
        ApiAsyncTask<FeedsUp> task = new FeedUpCallback(this, this);
        FeedsUp.Input input = new FeedsUp.Input();
        if (like)
            input.setType(1);
        else
            input.setType(2);
        input.setRtype(502);
        input.setRid(resourceId);
        // The source code 114 is set through a static call on ApiAsyncTask just before this send.
        // deleteVoice and the list load do not set it.
        ApiAsyncTask.setFromSource(114);
        task.send("feeds/up", input);
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int listPosition, long id) {
        // The ListView position includes header rows, so they are subtracted to get the adapter
        // index; with one header, list position 3 becomes item 2.
        final int position = listPosition - getListView().getHeaderViewsCount();
        if (this.mine) {
            PopupConfig popupConfig = new PopupConfig();
            popupConfig.setNegativeText("是否确定删除这一条语音签名！");
            popupConfig.setPositiveListener(new DeleteVoiceClickListener(this, position));
            if (this.activity != null) {
                this.dialog = this.activity.createPopupDialog(popupConfig);
            }
            // show is skipped while the dialog is already visible, so repeated long presses do not
            // call it twice.
            if ((this.dialog != null) && (!this.dialog.isShowing())) {
                this.dialog.show();
            }
        }
        // Returning false leaves the long press unconsumed, and a following click reaches the
        // empty onListItemClick.
        return false;
    }

    /**
     * Sends the delete request for one record id. DeleteVoiceCallback only reports the outcome,
     * and the local row removal is done by DeleteVoiceClickListener.
     */
    void deleteVoice(int id) {
        ApiAsyncTask<UsercenterDeletevoice> task = new DeleteVoiceCallback(this, this);
        UsercenterDeletevoice.Input input = new UsercenterDeletevoice.Input();
        input.setId_(id);
        task.send("usercenter/deletevoice", input);
    }
}
