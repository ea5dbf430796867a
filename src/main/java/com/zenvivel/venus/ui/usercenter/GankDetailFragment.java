/*
 * Shows one photo with its author, date, optional voice clip and like button as a list header,
 * with a paged list of voice comments below it. onActivityCreated reads the arguments, then
 * initViews builds the header. initViews either shows comments cached in SharedPreferences under
 * the photo id or starts a fresh load, and onDestroyView writes the loaded pages back. Paging
 * state lives in the adapter: its selected index holds lastpage and its highlight index the
 * current page, which loadPhotos and LoadMoreScrollListener read. Likes go through sendUp and
 * FeedsUpCallback, which writes upCount and myUp back here; the host activity must implement
 * PhotoCommentCallback.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.UserProfile;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.db.message.AvatarTable;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.db.message.ConversationTable;
import com.zenvivel.venus.db.message.SendStatus;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common.MessagePayload;
import com.zenvivel.venus.model.Common.UserShortInfo;
import com.zenvivel.venus.model.FeedsUp;
import com.zenvivel.venus.model.MessagesSend.MessagesSendData;
import com.zenvivel.venus.model.PhotoalbumGetlist;
import com.zenvivel.venus.model.PhotoalbumGetlist.PhotoalbumGetlistData;
import com.zenvivel.venus.model.PhotoalbumGetlist.PhotoalbumGetlistDataMessages;
import com.zenvivel.venus.model.manual.Packet.TMessage;
import com.zenvivel.venus.ui.argue.LikeAnimationFragment;
import com.zenvivel.venus.ui.chat.ChatActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.PullStateListener;

/**
 * Tapping a comment row opens a chat; taps on the header row are ignored.
 */
public class GankDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
    // the signed-in user
    com.zenvivel.venus.UserProfile userProfile = com.zenvivel.venus.VenusApplication.getInstance().getUserSession();
    /**
     * Server id of the shown photo; also the SharedPreferences key for cached comments and the rid
     * of like requests.
     */
    int photoId;
    /**
     * Index handed to openPhotoGallery when the photo is tapped.
     */
    int position;
    /**
     * 1 while the signed-in user has liked the photo, 0 otherwise; FeedsUpCallback updates it
     * after a successful request.
     */
    int myUp;
    private int accountId;
    private String nickname;
    private String avatar;
    private String url;
    private int voiceTime;
    private String voiceUrl;
    private String created;
    /**
     * A nonzero value changes both the like request's rtype and the comment list's fromtype.
     */
    private int subjectId;
    LinearLayout upButtonContainer;
    private TextView upCountText;
    /**
     * Total likes shown on the button; FeedsUpCallback raises or lowers it by one.
     */
    int upCount = 0;
    /**
     * The host activity, cast in onAttach and used without null checks in onUpClicked and
     * onActivityResult.
     */
    PhotoCommentCallback listener;
    /**
     * Opened in initViews, so loadCachedData and saveCachedData depend on initViews having run.
     */
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor prefsEditor;
    HDListView listView;
    /**
     * Besides the rows, the adapter's selected index stores lastpage and its highlight index the
     * current page.
     */
    BaseListAdapter<PhotoalbumGetlistDataMessages> adapter = new PhotoCommentAdapter(this, hostActivity);
    /**
     * Holds every page loaded so far; PhotoalbumGetlistCallback replaces or extends it and
     * onDestroyView persists it.
     */
    PhotoalbumGetlistData cachedData;
    PullStateListener loadMoreListener = new LoadMoreScrollListener(this);
    private PhotoCommentViewHolder holder;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        rootView = layoutInflater.inflate(R.layout.photo_comment, null, false);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        try
        {
            // A host that does not implement PhotoCommentCallback fails here with
            // ClassCastException instead of later at a callback.
            listener = (PhotoCommentCallback) activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement OnArticleSelectedListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        Bundle arguments = getArguments();
        // Without arguments every field keeps its default, so photoId stays 0.
        if (arguments != null)
        {
            photoId = arguments.getInt("id", 0);
            url = arguments.getString("url");
            position = arguments.getInt("position", 0);
            myUp = arguments.getInt("myup", 0);
            accountId = arguments.getInt("accountid", 0);
            nickname = arguments.getString("nickname");
            avatar = arguments.getString("avatar");
            created = arguments.getString("created");
            voiceTime = arguments.getInt("voicetime", 0);
            voiceUrl = arguments.getString("voiceurl");
            upCount = arguments.getInt("uptot", 0);
            subjectId = arguments.getInt("subject_id", 0);
        }
        // The header is built only after the arguments above have been read, because it displays
        // them.
        initViews();
    }

    @Override
    protected void initContent(Bundle bundle)
    {
        super.initContent(bundle);
    }

    private void initViews()
    {
        // Entries are keyed by the photo id as a string.
        prefs = getActivity().getSharedPreferences("photo_comment", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        listView = (HDListView) findChildView(R.id.photo_listview);
        listView.setBackgroundColor(0xffe1e1e1);
        listView.setDivider(null);
        // A transparent selector, so tapped rows show no highlight.
        listView.setSelector(new ColorDrawable(0));
        listView.setOnItemClickListener(this);

        holder = new PhotoCommentViewHolder(this);
        View photoView = LayoutInflater.from(hostActivity).inflate(R.layout.photo_item_head, null);
        holder.portrait = (HDPortrait) photoView.findViewById(R.id.photo_item_portrait);
        holder.nicknameText = (TextView) photoView.findViewById(R.id.photo_item_pnickname);
        holder.dataText = (TextView) photoView.findViewById(R.id.photo_item_data);
        holder.photo = (ImageView) photoView.findViewById(R.id.photo_item_photo);
        holder.playView = (HDSimplePlayView) photoView.findViewById(R.id.photo_item_head_voice);

        // The photo is made square, as wide as the screen less 20dp. For example, a 1080px screen
        // at density 3 loses 60px and gives a 1020×1020 photo.
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        int pxPadding = CommonUtils.dpToPx(20f, hostActivity);
        width = width - pxPadding;
        upCountText = (TextView) photoView.findViewById(R.id.photo_up_btn);
        upButtonContainer = (LinearLayout) photoView.findViewById(R.id.photo_up_btn_linear);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.photo.getLayoutParams();
        params.width = width;
        params.height = width;
        holder.photo.requestLayout();

        // The image is requested at the full screen width, not the padded width used for the view.
        new ImageLoader(getHostState()).load(url)
            .size(getResources().getDisplayMetrics().widthPixels)
            .placeholder(getResources().getDrawable(R.drawable.com_picloading))
            .into(holder.photo);

        holder.photo.setOnClickListener(new PortraitClickListener(this));

        holder.portrait.loadImage(accountId, avatar, getHostState());
        holder.nicknameText.setText(nickname);
        holder.dataText.setText(CommonUtils.formatShortDateTimeString(created));

        // A null, empty or blank voice URL hides the player with INVISIBLE, which keeps its space
        // in the layout.
        if (voiceUrl != null && voiceUrl.trim().length() > 0)
        {
            holder.playView.setVisibility(View.VISIBLE);
            holder.playView.setStopResId(R.drawable.feed_photo_pause_btn);
            holder.playView.setPlayResId(R.drawable.feed_photo_play_btn);
            holder.playView.play(voiceUrl, true, 0);
        }
        else
        {
            holder.playView.setVisibility(View.INVISIBLE);
        }

        // Unliked with zero likes gets the plain button, unliked with likes the numbered one, and
        // liked always the highlighted one; FeedsUpCallback applies the same rule.
        if (myUp == 0)
        {
            upButtonContainer.setBackgroundResource(upCount == 0 ? R.drawable.photo_up_btn_img : R.drawable.photo_up_num_btn_img);
        }
        else
        {
            upButtonContainer.setBackgroundResource(R.drawable.photo_up_btn_img_highlight);
        }

        updateUpCount();
        upButtonContainer.setOnClickListener(new UpButtonClickListener(this));

        // The header becomes list position 0, which onItemClick skips by comparing against the
        // header count.
        listView.addHeaderView(photoView);
        listView.setAdapter(adapter);
        cachedData = loadCachedData();
        // Cached comments are shown only when there are some and the photo belongs to someone
        // else. For the user's own photo, or with no usable cache, the list asks the server for a
        // refresh.
        if (cachedData != null && cachedData.messages.size() > 0 && accountId != hostActivity.getUserProfile().accountId)
        {
            showData(cachedData);
        }
        else
        {
            // The load-more listener is attached before the first page arrives; showData removes
            // it again when lastpage is 1.
            listView.setOnLoadMoreListener(loadMoreListener);
            listView.notifyDataChangedWithEmpty();
            loadPhotos(true);
        }
    }

    /**
     * The button's word follows myUp (赞, or 已赞 once liked) and is followed by the count; a count
     * of zero or below shows the word alone rather than "0".
     */
    final void updateUpCount()
    {
        if (upCount > 0)
        {
            upCountText.setText((myUp == 0 ? "赞 " : "已赞 ") + upCount);
        }
        else
        {
            upCountText.setText(myUp == 0 ? "赞" : "已赞");
        }
    }

    /**
     * A like also adds LikeAnimationFragment over the activity's content view; an unlike does not.
     * The activity is told of the change before the request is sent, so it learns the requested
     * state, not the server's answer.
     */
    final void onUpClicked()
    {
        if (myUp == 0)
        {
            listener.onLikeChanged(true);
            final Fragment frag = Fragment.instantiate(this.getActivity(), LikeAnimationFragment.class.getName(), null);
            FragmentManager fm = this.getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(android.R.id.content, frag, "like_fragment").commit();
            sendUp(true);
        }
        else
        {
            listener.onLikeChanged(false);
            sendUp(false);
        }
    }

    private void sendUp(final boolean up)
    {
        // The fragment is passed both as the object FeedsUpCallback updates and as the fragment
        // the task is bound to.
        FeedsUpCallback callback = new FeedsUpCallback(this, this, up);
        FeedsUp.Input input = new FeedsUp.Input();
        // 1 requests a like, 2 an unlike.
        input.setType(up ? 1 : 2);
        // rtype depends only on whether a subject id was supplied.
        input.setRtype(subjectId != 0 ? 503 : 501);
        input.setFtype(0);
        input.setFrtype(0);
        input.setFrid(0);
        input.setRid(photoId);
        // The source is set through a static call on ApiAsyncTask, not on this request.
        ApiAsyncTask.setFromSource(112);
        callback.send("feeds/up", input);
    }

    /**
     * Returns null when nothing is stored under the photo id or when the stored JSON fails to
     * parse; parse errors are only printed.
     */
    private PhotoalbumGetlistData loadCachedData()
    {
        String id = String.valueOf(photoId);
        String json = prefs.getString(id, "");
        if (json.length() == 0)
            return null;

        try
        {
            return CommonUtils.fromJson(json, PhotoalbumGetlistData.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does nothing when no page was loaded; otherwise replaces the entry for this photo with the
     * JSON of all pages in cachedData.
     */
    private void saveCachedData()
    {
        if (cachedData == null)
            return;

        try
        {
            String json = CommonUtils.toJson(cachedData);
            String id = String.valueOf(photoId);
            if (prefs.getString(id, "").length() > 0)
            {
                prefsEditor.remove(id);
            }

            // commit() writes synchronously before onDestroyView continues.
            prefsEditor.putString(id, json).commit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A refresh asks for startpage -1. A load-more asks for the page after the one in the
     * adapter's highlight index, so with page 2 shown it requests 3.
     */
    void loadPhotos(boolean refresh)
    {
        PhotoalbumGetlistCallback callback = new PhotoalbumGetlistCallback(this, this, refresh);
        PhotoalbumGetlist.Input input = new PhotoalbumGetlist.Input();
        input.setPhotoid(photoId);
        if (subjectId != 0)
            input.setFromtype(21);
        input.setStartpage(refresh ? -1 : adapter.getHighlightIndex() + 1);
        callback.send("photoalbum/getlist", input);
    }

    void showData(PhotoalbumGetlistData getlistData)
    {
        // Rows are appended, so on a refresh the caller must clear the adapter first, as
        // PhotoalbumGetlistCallback does.
        adapter.setSelectedIndex(getlistData.lastpage);
        adapter.setHighlightIndex(getlistData.page);
        adapter.addAll(getlistData.messages);
        // lastpage 1 marks the final page and removes the load-more trigger.
        listView.setOnLoadMoreListener(getlistData.getLastpage() == 1 ? null : loadMoreListener);
        listView.notifyDataChangedWithEmpty();
        // For another user's photo the host is cast to PhotoDetailActivity, so in that case the
        // fragment must sit inside that activity.
        if (accountId != userProfile.accountId)
            ((PhotoDetailActivity) getActivity()).updateBottomBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        getActivity();
        // Only request code 1 with RESULT_OK is handled. voice_type 1 carries a new clip. Any
        // other value removes the voice, using GONE rather than INVISIBLE.
        if (resultCode == Activity.RESULT_OK && requestCode == 1)
        {
            if (intent.getIntExtra("voice_type", 0) == 1)
            {
                // The activity learns the new clip's URL and length before the header player
                // switches to it.
                listener.onVoiceChanged(intent.getStringExtra("voiceurl"), intent.getIntExtra("voicetime", 0));
                holder.playView.setVisibility(View.VISIBLE);
                holder.playView.setStopResId(R.drawable.feed_photo_pause_btn);
                holder.playView.setPlayResId(R.drawable.feed_photo_play_btn);
                holder.playView.play(intent.getStringExtra("voiceurl"), true, photoId);
            }
            else
            {
                holder.playView.setVisibility(View.GONE);
                listener.onVoiceChanged("", 0);
            }
        }
    }

    public void onMessageSent(MessagesSendData messagesSendData)
    {
        // The payload is JSON nested in JSON: tmessage.P decodes to a MessagePayload, and its M
        // field decodes to the TMessage carrying the voice data.
        MessagePayload messagePayload = CommonUtils.fromJson(messagesSendData.tmessage.P, MessagePayload.class);
        TMessage internalObj = CommonUtils.fromJson(messagePayload.M, TMessage.class);

        // post update without refresh
        PhotoalbumGetlistDataMessages msg = new PhotoalbumGetlistDataMessages();
        msg.voice = internalObj.voice;
        // A voicetime of 0 is shown as 3 seconds.
        msg.voicetime = internalObj.voicetime == 0 ? 3 : internalObj.voicetime;
        UserShortInfo otherSide = new UserShortInfo();
        otherSide.accountid = userProfile.accountId;
        otherSide.avatar = userProfile.avatar;
        otherSide.vcolor = userProfile.vColor;
        otherSide.kind = userProfile.kind;
        otherSide.nickname = userProfile.nickname;
        msg.otherside = otherSide;
        // The list is cleared, so it shows only the comment just sent, built from the signed-in
        // user's profile; cachedData is left unchanged.
        adapter.clear();
        adapter.add(msg);
        adapter.notifyDataSetChanged();

        saveMessage(messagesSendData.tmessage, -1);
    }

    /**
     * Stores the message in local chat history under the chat key for the photo owner's accountId,
     * marked SUCCESS, adds it to the conversation table, and records avatars.
     */
    private void saveMessage(Common.Message message, int myWay)
    {
        MessagePayload payload = CommonUtils.fromJson(message.P, MessagePayload.class);

        ChatMessageTable.getInstance().insertMessageWithStatus(VenusApplication.getInstance(), CommonUtils.getChatKeyForUser(accountId),
                VenusApplication.getInstance().getUserSession().accountId, payload.SD.atype, payload.M, payload.CTT,
                message.U, payload.ST, payload.AT.accountid, payload.TXT, myWay, SendStatus.SUCCESS, CommonUtils
                        .parseSecondsToMillis(message.CT));

        ConversationTable.getInstance().insertMessage(VenusApplication.getInstance(), message, CommonUtils.toJson(payload), 0);

        // CT is in seconds and is converted to milliseconds for the avatar records.
        String created = message.getCt();
        // save avatar of the target
        AvatarTable.saveAvatar(payload.getTa().getAtype(), payload.getTa().getTargetid(), payload.getTa().getFlag(),
                payload.getTa().getNickname(), payload.getTa().getV(), CommonUtils.parseSecondsToMillis(created), payload.getTa().faceid, payload.getTa().viptypeid, payload.getTa().vcolor);
        if (payload.getTa().targetid != payload.getSd().accountid)
        {
            // also save avatar of the sender when the target is someone else
            AvatarTable.saveAvatar(payload.getSd().getAtype(), payload.getSd().getAccountid(), payload.getSd().getFlag(), payload.getSd().getNickname(),
                payload.getSd().getV(), CommonUtils.parseSecondsToMillis(created), payload.getSd().faceid, payload.getSd().viptypeid, payload.getSd().vcolor);
        }
    }

    /**
     * Returns true only for another user's photo whose list has no rows. When accountId is still
     * 0, it is first read from the arguments.
     */
    public boolean needsEmptyView(UserProfile profile)
    {
        boolean needsEmptyView = false;
        if (accountId == 0)
        {
            Bundle arguments = getArguments();
            if (arguments != null)
            {
                accountId = arguments.getInt("accountid", 0);
            }
        }
        if (accountId != profile.accountId)
        {
            if (adapter.getCount() == 0)
            {
                needsEmptyView = true;
            }
        }
        return needsEmptyView;
    }

    @Override
    public void onDestroyView()
    {
        // Each time the view is torn down the loaded pages are saved, so a later visit to another
        // user's photo can show them without a request.
        saveCachedData();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions include the header, so the header tap is ignored. Row positions are resolved
        // through listView.getAdapter(), which accounts for the header offset.
        if (position < listView.getHeaderViewsCount())
        {
            return;
        }

        PhotoalbumGetlistDataMessages data = (PhotoalbumGetlistDataMessages) listView.getAdapter().getItem(position);
        int accountid = accountId;
        String nickname = this.nickname;
        // On the user's own photo the chat opens with the commenter; on anyone else's it opens
        // with the photo owner.
        if (accountId == userProfile.accountId)
        {
            accountid = data.otherside.accountid;
            nickname = data.otherside.nickname;
        }
        Intent intent = new Intent(hostActivity, ChatActivity.class);
        intent.putExtra("accountid", accountid);
        intent.putExtra("nickname", nickname);
        intent.putExtra("photoid", photoId);
        startActivity(intent);
    }
}
