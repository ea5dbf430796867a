/*
 * Shows one subject: a header with an image and an editor voice clip, above a pull-to-refresh list
 * of the subject's questions that loads further pages on demand. onInitView reads the intent
 * extras and builds the header. It attaches the header and adapter to the fragment tagged
 * "subject_list", starts the first question load, then requests the subject details.
 * SubjectViewCallback and QuestionListCallback write their results back into this class's
 * package-private fields. The post menu item opens SendGankActivity only when askPermit is 1;
 * otherwise it shows a notice dialog.
 */
package com.zenvivel.venus.ui.gank;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.SubjectsGetquestionlist;
import com.zenvivel.venus.model.SubjectsGetquestionlist.SubjectsGetquestionlistData;
import com.zenvivel.venus.model.SubjectsGetquestionlist.SubjectsGetquestionlistDataQuestions;
import com.zenvivel.venus.model.SubjectsView;
import com.zenvivel.venus.ui.ganklist.SubjectListActivity;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv3.SendGankActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDBubbleCircleView;
import com.zenvivel.venus.widget.HDImageView;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.IndexListener;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;
import com.zenvivel.venus.widget.UserTagType;

public class SubjectActivity extends BaseActivity implements OnItemClickListener, IndexListener {

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.subject);
    }

    /**
     * Sent with both requests. loadIntentExtras overwrites it from the "subjectid" extra, which
     * gives -1 when the extra is absent.
     */
    private int subjectId = 95;
    private String title;
    /**
     * From the "subject_type" extra; false hides the bottom layout that leads to the subject list.
     */
    private boolean subjectType = true;
    LinearLayout headerView;
    HDImageView viewPager;
    HDSimplePlayView voiceView;

    /**
     * Request code passed when starting SendGankActivity for a result.
     */
    private int postRequestCode = 100;

    /**
     * Attached as the list's pull-to-refresh listener in initListFragment.
     */
    ScrollFinishListener refreshListener = new SubjectScrollListener(this);
    MenuItem postMenuItem;

    /**
     * Requests the next page when the list is pulled for more, unless the last response's lastpage
     * (kept as selectedIndex) was 1.
     */
    PullStateListener loadMoreListener = new PullStateListener() {

        @Override
        public void onPullStateChanged(AbsListView view, boolean isPull) {
            if (questionAdapter.getSelectedIndex() != 1) {
                loadQuestions(false);
            }
        }
    };
    /**
     * Created with this activity as both the row builder and the Context.
     */
    BaseListAdapter<SubjectsGetquestionlistDataQuestions> questionAdapter = new QuestionListAdapter(this, this);
    HDListFragment listFragment;
    SubjectsGetquestionlistData listData;
    /**
     * categoryId and askPermit are filled by SubjectViewCallback. categoryId goes to
     * SendGankActivity, and askPermit 1 allows posting.
     */
    int categoryId;
    int askPermit;

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        // Starts disabled unless the subject's details, which may come before the menu is made,
        // already permit asking. QuestionListCallback enables it after any successful list load,
        // and SubjectViewCallback enables or disables it by askPermit; 2 is SHOW_AS_ACTION_ALWAYS.
        postMenuItem = menu.add(0, R.id.home_bar_right, 0, "\u53d1\u6760");
        MenuItemCompat.setShowAsAction(postMenuItem, 2);
        postMenuItem.setEnabled(askPermit == 1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
        case R.id.home_bar_right:
            // Without permission, a dialog shows the post notice as its negative button text, and
            // DialogCancelListener handles the positive button. A new dialog replaces the field on
            // every tap.
            if (askPermit != 1) {
                PopupConfig popupConfig = new PopupConfig();
                popupConfig.setNegativeText(this.getString(R.string.subject_post_notice));
                popupConfig.setTitle("\u5173\u95ed");
                popupConfig.setMessage("");
                popupConfig.setPositiveListener(new DialogCancelListener(this));
                dialog = createDialog(popupConfig);

                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }

            } else {
                // The post screen receives the subject, its category, and send type 1. It is
                // started for a result under postRequestCode.
                Intent intent = new Intent(this, SendGankActivity.class);
                intent.putExtra("subject_id", subjectId);
                intent.putExtra("subject_category_id", categoryId);
                intent.putExtra(SendGankActivity.sendTypeKey, 1);
                startActivityForResult(intent, postRequestCode);
            }
            break;
        default:
            break;
        }
        return true;
    }

    @Override
    public void onClick (View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.subject_bottom_layout:
            // The bottom bar, visible only when subjectType is true, opens the list of subjects.
            startActivity(new Intent(this, SubjectListActivity.class));
            break;
        default:
            break;
        }
    }

    @Override
    protected void onInitView() {

        // Extras must come first: the title is set from them, initListFragment reads subjectType,
        // and both requests send subjectId.
        loadIntentExtras();

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty BitmapDrawable draws nothing, so the action bar shows no icon beside the title.
        getSupportActionBar().setIcon(new BitmapDrawable());

        // The header must exist before initListFragment adds it to the list.
        initHeader();
        initListFragment();

        loadSubjectInfo();
    }

    @Override
    protected void onResume () {
        super.onResume();
        listFragment.getListView().onResumed();
    }

    private void loadIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            subjectId = intent.getIntExtra("subjectid", -1);
            title = intent.getStringExtra("title");
            subjectType = intent.getBooleanExtra("subject_type", true);
        }
    }

    private void initHeader() {
        // Inflated without a parent; it receives list layout params when added as a list header.
        headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.subject_head, null, false);
        viewPager = (HDImageView) headerView.findViewById(R.id.subject_view_pager);
        voiceView = (HDSimplePlayView) headerView.findViewById(R.id.subject_voice);
        voiceView.setOnBubbleViewPlayListener(this);
        // Kept INVISIBLE, holding its space, until SubjectViewCallback finds a non-empty editor
        // voice.
        voiceView.setVisibility(View.INVISIBLE);
        headerView.findViewById(R.id.subject_voice).setOnClickListener(this);
    }

    private void initListFragment() {

        findViewById(R.id.subject_bottom_layout).setOnClickListener(this);
        findViewById(R.id.subject_bottom_layout).setVisibility(subjectType ? View.VISIBLE : View.GONE);

        // The fragment tagged "subject_list" must already be present; a null here fails on the
        // next line.
        listFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag("subject_list");
        listFragment.getListView().setOnScrollStateChangedListener(this);
        listFragment.getListView().setOnRefreshListener(refreshListener);
        // The header is added before setListAdapter, which older ListView versions require. false
        // makes it unselectable, so taps on it never reach onItemClick.
        listFragment.getListView().addHeaderView(headerView, null, false);
        listFragment.setListAdapter(questionAdapter);
        // The list stays hidden until QuestionListCallback or its error path shows it.
        listFragment.setListShown(false);
        listFragment.getListView().setDivider(null);
        listFragment.getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        listFragment.getListView().setOnItemClickListener(this);
        // The first load runs with refresh true, so the adapter is cleared before the rows are
        // added.
        loadQuestions(true);
    }

    protected Dialog dialog;

    /** The list keeps no per-index views. */
    @Override
    public void onIndexChanged(int index) {
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        // Positions count the header row, but parent's adapter is the header-wrapping one, so
        // getItem(position) returns the matching question.
        SubjectsGetquestionlistDataQuestions qt = (SubjectsGetquestionlistDataQuestions) parent.getAdapter().getItem(position);
        // Type 21 opens GankActivity with question_type 2 and no extra_from. Types 1 and 2 pass
        // their own type plus extra_from 24. Any other type sends only extra_from.
        if (qt.questiontype == 21) {
            Intent intent = new Intent(this, GankActivity.class);
            intent.putExtra("question_id", qt.id_);
            intent.putExtra("question_type", 2);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, GankActivity.class);
            intent.putExtra("extra_from", 24);
            if (qt.questiontype == 1) {
                intent.putExtra("question_id", qt.id_);
                intent.putExtra("question_type", 1);
            } else if (qt.questiontype == 2) {
                intent.putExtra("question_id", qt.id_);
                intent.putExtra("question_type", 2);
            }
            startActivity(intent);

        }
    }

    /**
     * Returns a row for one question. Type 21 uses the fm topic layout and every other type uses
     * the gank item layout. A new view gets a ViewHolder filled from its layout, while a recycled
     * view reuses the holder in its tag, and then every field is rebound.
     */
    final View getItemView (int position, View convertView, ViewGroup parent, Object info) {
        ViewHolder holder = null;
        SubjectsGetquestionlistDataQuestions qt = (SubjectsGetquestionlistDataQuestions) info;

        if (convertView == null) {
            holder = new ViewHolder(this);
            if (qt.questiontype == 21) {
                convertView = LayoutInflater.from(this).inflate(R.layout.fm_topic_list_item, null, false);
                holder.image = (ImageView) convertView.findViewById(R.id.fm_topics_item_bg);
                holder.blurImage = (ImageView) convertView.findViewById(R.id.fm_topics_item_image);
                holder.dateText = (TextView) convertView.findViewById(R.id.fm_topics_item_date);
                holder.fmTitleText = (TextView) convertView.findViewById(R.id.fm_topics_item_fmtitle);
                holder.titleText = (TextView) convertView.findViewById(R.id.fm_topics_item_topicstitle);
                holder.nameText = (TextView) convertView.findViewById(R.id.fm_topics_item_name);
            } else {
                convertView = LayoutInflater.from(this).inflate(R.layout.pick_top_list_gank_item, null, false);
                holder.image = (ImageView) convertView.findViewById(R.id.pick_list_gank_item_image);
                holder.markImage = (ImageView) convertView.findViewById(R.id.pick_list_gank_item_mark);
                holder.blurImage = (ImageView) convertView.findViewById(R.id.mohu);
                holder.topTitleText = (TextView) convertView.findViewById(R.id.pick_list_gank_item_top_title);
                holder.titleText = (TextView) convertView.findViewById(R.id.pick_list_gank_item_center_title);
                holder.voiceBubble = (HDBubbleCircleView) convertView.findViewById(R.id.pick_list_gank_item_voice);
                holder.portrait = (HDPortrait) convertView.findViewById(R.id.pick_list_gank_item_portrait_left);
                holder.usernameText = (TextView) convertView.findViewById(R.id.pick_list_gank_item_username_left);
                holder.partakeText = (TextView) convertView.findViewById(R.id.pick_list_gank_item_partake);
                holder.dateText = (TextView) convertView.findViewById(R.id.pick_list_gank_item_top_time);
                holder.topImage = (ImageView) convertView.findViewById(R.id.favorites_top_img);
                holder.zanText = (TextView) convertView.findViewById(R.id.pick_list_gank_item_zan);
                holder.lineImage = (ImageView) convertView.findViewById(R.id.pick_list_gank_item_line);
                holder.voteImage = (ImageView) convertView.findViewById(R.id.pick_list_gank_item_vote);
            }
            // The holder is stored in the tag so later rebinds skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (qt.questiontype == 21) {

            // The same photo is loaded twice: once as a screen-wide, 110dp-tall cropped
            // background, and once capped at 110dp with the default channel cover as placeholder.
            new ImageLoader(getImageCache()).url(qt.photo).scaleType(ImageView.ScaleType.CENTER_CROP).size(getResources().getDisplayMetrics().widthPixels, CommonUtils.dpToPx(110, this)).backgroundColor(0xFFFFFFFF).into(holder.image);

            new ImageLoader(getImageCache()).url(qt.photo).displayScaleType(ImageView.ScaleType.CENTER_CROP)
                    .maxSize(CommonUtils.dpToPx(110, this))
                    .placeholder(getResources().getDrawable(R.drawable.channel_cover_default))
                    .placeholderColor(0xFFFFFFFF)
                    .into(holder.blurImage);

            holder.titleText.setText(qt.question);
            // Tags are shown joined by single spaces.
            holder.fmTitleText.setText(android.text.TextUtils.join(" ", qt.tag));
            holder.nameText.setText("\u4e3b\u64ad\uff1a" + qt.getSentby().getNickname() + "   \u6536\u542c\uff1a" + qt.listentotal);
            holder.dateText.setText(CommonUtils.formatShortDateTimeString(qt.created));

        } else {
            // A non-empty bkimg shows the background image, plus the mark when photo has non-blank
            // text; otherwise only the blur image shows. All three visibilities are set each time
            // so a recycled row keeps nothing from its last question.
            if (qt.bkimg != null && qt.bkimg.length() > 0) {
                holder.markImage.setVisibility(qt.photo.trim().length() > 0 ? View.VISIBLE : View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                holder.blurImage.setVisibility(View.GONE);

                new ImageLoader(getImageCache()).url(SendGankActivity.getBackgroundPath(this, qt.bkimg)).displayScaleType(ImageView.ScaleType.CENTER_CROP)
                        .maxSize(getResources().getDisplayMetrics().widthPixels)
                        .fadeDuration(0)
                        .into(holder.image);
            } else {
                holder.markImage.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
                holder.blurImage.setVisibility(View.VISIBLE);
            }

            // Only the first top tag is shown, rendered as HTML, over a background with alpha 120
            // of 255. With no tags the view stays INVISIBLE and keeps its space.
            if (qt.ttag.size() > 0) {
                holder.topTitleText.setVisibility(View.VISIBLE);
                holder.topTitleText.getBackground().setAlpha(120);
                holder.topTitleText.setText(Html.fromHtml(String.valueOf(qt.ttag.get(0))));
                // A new listener per bind replaces the old one, so a recycled row acts on its
                // current question.
                holder.topTitleText.setOnClickListener(new TagClickListener(this, qt));
            } else {
                holder.topTitleText.setVisibility(View.INVISIBLE);
            }

            // Shows the source channel title in the #0494ff colour, and tapping it opens that
            // channel.
            holder.zanText.setText(Html.fromHtml("\u6765\u81ea " + CommonUtils.wrapColorFont("#0494ff", qt.fminfo.title)));
            holder.zanText.setOnClickListener(new FmClickListener(this, qt));
            holder.titleText.setText(qt.question);
            holder.portrait.setRankBadge(qt.sentby.faceid, qt.sentby.viptypeid);
            holder.portrait.loadImage(qt.getSentby().getAvatar(), getImageCache());
            holder.usernameText.setText(qt.getSentby().getNickname());
            holder.voiceBubble.setFid(qt.fid1);
            holder.voiceBubble.applyStyle(UserTagType.Gray, qt.voicetime, -1, 2);
            holder.voiceBubble.setVoice(qt.voice, true, qt.id_);
            // Playback is reported to this activity only when iscovered1 is 0. Otherwise the
            // listener is cleared so a recycled row does not keep one.
            if (qt.iscovered1 == 0) {
                holder.voiceBubble.setOnBubbleViewPlayListener(this);
            } else {
                holder.voiceBubble.setOnBubbleViewPlayListener(null);
            }

            holder.dateText.setText(CommonUtils.formatShortDateTimeString(qt.created));
            // Built from the ltot count of listeners.
            holder.partakeText.setText("\u88ab" + String.valueOf(qt.ltot) + "\u4eba\u542c\u8fc7");

            // plugins 0 hides the divider and the vote icon; any other value shows both.
            if (qt.plugins == 0) {
                holder.lineImage.setVisibility(View.GONE);
                holder.voteImage.setVisibility(View.GONE);
            } else {
                holder.lineImage.setVisibility(View.VISIBLE);
                holder.voteImage.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Sends subjects/view for subjectId; SubjectViewCallback fills the header and the post
     * permission.
     */
    private void loadSubjectInfo() {
        ApiAsyncTask<SubjectsView> callback = new SubjectViewCallback(this, this);
        SubjectsView.Input input = new SubjectsView.Input();
        input.setSubjectid(subjectId);
        callback.send("subjects/view", input);
    }

    /**
     * Builds the page request from the markers QuestionListCallback stored. Example: after a
     * response with page 3 and maxid 500, a later call sends startpage 4 and maxid 500. A first
     * load, or one with no stored maxid (-1), sends startpage -1 and maxid 0. sinceid is sent as
     * the stored value, or 0 when it is -1.
     */
    void loadQuestions(boolean firstLoad) {
        ApiAsyncTask<SubjectsGetquestionlist> callback = new QuestionListCallback(this, listFragment, firstLoad);
        SubjectsGetquestionlist.Input input = new SubjectsGetquestionlist.Input();

        if (!firstLoad && questionAdapter.getSinceId() != -1) {
            input.setStartpage(questionAdapter.getHighlightIndex() + 1);
            input.setMaxid(questionAdapter.getSinceId());
        } else {
            input.setStartpage(-1);
            input.setMaxid(0);
        }
        if (questionAdapter.getFirstId() != -1) {
            input.setSinceid(questionAdapter.getFirstId());
        } else {
            input.setSinceid(0);
        }
        input.setSubjectid(subjectId);
        callback.send("subjects/getquestionlist", input);
    }

    @Override
    protected void onDestroy() {
        // The list fragment is removed on destroy. commitAllowingStateLoss is used because state
        // may already be saved at this point, when a plain commit would throw.
        FragmentManager f = getSupportFragmentManager();
        Fragment fm = f.findFragmentByTag("subject_list");
        if (fm != null) {
            f.beginTransaction().remove(fm).commitAllowingStateLoss();
        }
        super.onDestroy();
    }

}
