/*
 * Management screen for one channel: it shows the channel's name, cover background and a strip of
 * icons, and links to name editing, anchor settings, recruiting, likes, income, blacklist and
 * leaving. The launching intent supplies the channel id and a role. Role 0 closes the screen, role
 * 2 sees fewer rows, and any other role loads the channel through fm/manage and fills the icon
 * strip with showIcons. A picked image goes through onImagePicked, which reads uploadType, set by
 * the view that was tapped, to either add an icon or replace the background. Child screens report
 * a new name or role through onActivityResult, and onFinish returns the name, background and role
 * to the caller.
 */
package com.zenvivel.venus.ui.channel;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import android.support.v7.app.ActionBar;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseDialog;
import com.zenvivel.venus.base.CropOptions;
import com.zenvivel.venus.model.FmEditbackground;
import com.zenvivel.venus.model.FmIconadd;
import com.zenvivel.venus.model.FmManage;
import com.zenvivel.venus.model.FmMembers;
import com.zenvivel.venus.ui.channelv2.ChannelNameModifyActivity;
import com.zenvivel.venus.ui.gankv2.CommentBottomFragment;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.utli.ViewUtils;
import com.zenvivel.venus.widget.HDImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class FmManageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds one inflated item per icon, in the same order as the list given to showIcons. The tap
     * and long-press handlers rely on that order to match child views to icons.
     */
    private LinearLayout iconContainer;
    private ImageView addIconButton;
    /**
     * Path of the last picked image sent as a new icon.
     */
    private String pendingIconPath;
    private RelativeLayout nameLayout;
    private RelativeLayout anchorLayout;
    private RelativeLayout recruitLayout;
    private RelativeLayout likeLayout;
    private RelativeLayout incomeLayout;
    private RelativeLayout blacklistLayout;
    private RelativeLayout dismissLayout;
    HDImageView bigIcon;
    TextView nameText;
    String fmName;
    /**
     * Url of the icon currently chosen in the strip: the server's default, else the first icon,
     * then whichever icon the user taps.
     */
    String iconUrl = null;
    int fmId = 0;
    private HorizontalScrollView scrollView;
    /**
     * Screen width in pixels, read once after findViews.
     */
    int screenWidth;
    ArrayList<FmManage.FmManageDataIcons> managedIcons;
    FmMembers.FmMembersData membersData;
    Dialog memberDialog;
    /**
     * Role from the intent, or from the anchor settings result. 0 ends the screen, 1 hides the
     * leave row, and 2 hides the editing rows.
     */
    int role = 0;
    /*
     * 1= 添加频道icon 2=修改频道背景
     */
    private int uploadType = 0;

    /**
     * Starts empty so onFinish can check its length before any load has run; set by a load or by a
     * background upload.
     */
    String background = "";

    PopupWindow popupWindow = null;
    ImageView popupAnchor = null;

    @Override
    protected void onContentCreated() {
        super.onContentCreated();
        findViews();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    /**
     * Reads the ids, sets up the action bar and views, then applies the role before anything is
     * loaded.
     */
    private void findViews() {
        if (getIntent() != null) {
            fmId = getIntent().getIntExtra("fmid", 0);
            role = getIntent().getIntExtra("role", 0);
        }

        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowTitleEnabled(true);
        bar.setIcon(new BitmapDrawable());
        bar.setTitle("频道管理");

        iconContainer = (LinearLayout) findViewById(R.id.channels_add_icon);
        addIconButton = (ImageView) findViewById(R.id.icon_add_img);
        addIconButton.setOnClickListener(this);

        nameLayout = (RelativeLayout) findViewById(R.id.fm_name_layout);
        anchorLayout = (RelativeLayout) findViewById(R.id.fm_anchor_layout);
        recruitLayout = (RelativeLayout) findViewById(R.id.fm_recruit_layout);
        incomeLayout = (RelativeLayout) findViewById(R.id.fm_income_layout);
        blacklistLayout = (RelativeLayout) findViewById(R.id.fm_blacklist_layout);
        dismissLayout = (RelativeLayout) findViewById(R.id.fm_dismiss_layout);
        likeLayout = (RelativeLayout) findViewById(R.id.fm_like_layout);

        bigIcon = (HDImageView) findViewById(R.id.fm_big_icon);
        nameText = (TextView) findViewById(R.id.fm_name_text);
        scrollView = (HorizontalScrollView) findViewById(R.id.fm_scrollView);

        // role==0时， 不可管理
        if (role == 0) {
            finish();
        } else {
            // Role 2 hides the cover, background, name, anchor and recruit rows, the icon strip
            // and the big icon. Role 1 hides only the leave row, and any other non-zero role shows
            // it.
            if (role == 2) {
                findViewById(R.id.fm_cover_layout).setVisibility(View.GONE);
                findViewById(R.id.fm_background_layout).setVisibility(View.GONE);
                nameLayout.setVisibility(View.GONE);
                anchorLayout.setVisibility(View.GONE);
                recruitLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                bigIcon.setVisibility(View.GONE);
            } else if (role == 1) {
                dismissLayout.setVisibility(View.GONE);
            } else {
                dismissLayout.setVisibility(View.VISIBLE);
            }

            new FmManage.FmManageData();
            // Gives the income row a member object to check before any members have been fetched.
            membersData = new FmMembers.FmMembersData();

            bigIcon.setOnClickListener(this);
            nameLayout.setOnClickListener(this);
            anchorLayout.setOnClickListener(this);
            recruitLayout.setOnClickListener(this);
            incomeLayout.setOnClickListener(this);
            blacklistLayout.setOnClickListener(this);
            dismissLayout.setOnClickListener(this);
            likeLayout.setOnClickListener(this);

            final TextView likeText = (TextView) findViewById(R.id.fm_like_text);
            likeText.setText("喜欢频道 ");

            // Runs only for non-zero roles.
            loadManageInfo();
        }
    }

    @Override
    protected void onFinish() {
        // Removes the fragment tagged speek_animation, when present, before the screen closes.
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("speek_animation");
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment != null) {
            transaction.remove(fragment).commit();
        }

        // Returned with RESULT_OK: the displayed name, the background only when it is non-empty,
        // and the current role, which the anchor screen may have changed.
        Intent intent = new Intent();
        intent.putExtra("fmname", nameText.getText().toString());
        if (background.length() > 0)
            intent.putExtra("background", background);
        intent.putExtra("role", role);
        setResult(RESULT_OK, intent);

        super.onFinish();
    }

    private void loadManageInfo() {
        // Fetches the channel's name, background and icons. Failures are ignored, so the views
        // keep their layout defaults.
        ApiRequest<FmManage> request = new ApiRequest<FmManage>(FmManageActivity.this) {
            @Override
            public void onStart(FmManage result) {
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onSuccess(FmManage result) {
                nameText.setText(result.getFmname());
                fmName = result.getFmname();
                // Stored so onFinish can return it.
                background = result.getBackground();
                showIcons(result.data.icons, result.data.icon, result.data.selectedid);
                // The cover row is made visible on every successful load, except for role 2,
                // where initViews hid it.
                if (role != 2)
                    findViewById(R.id.fm_cover_layout).setVisibility(View.VISIBLE);
            }
        };

        FmManage.Input input = new FmManage.Input();
        input.setFmid(fmId);
        request.execute("fm/manage", input, this, null);
    }

    /**
     * Rebuilds the icon strip from scratch; icons must be non-null. defaultUrl picks the icon that
     * gets the ok mark, and selectedid, when positive, picks the icon that shows the delete mark.
     */
    private void showIcons(final ArrayList<FmManage.FmManageDataIcons> icons, String defaultUrl,
            final int selectedid) {
        // The add button is hidden only when exactly 8 icons are present.
        if (icons.size() == 8) {
            addIconButton.setVisibility(View.GONE);
        } else {
            addIconButton.setVisibility(View.VISIBLE);
        }
        iconUrl = defaultUrl;
        // With no default url, the first icon becomes the chosen one: icons [a, b] with a null
        // default give iconUrl a. With no icons and no default, iconUrl stays null.
        if (iconUrl == null && icons.size() > 0) {
            iconUrl = icons.get(0).url;
        }
        // Old items are removed first so child index i matches icons.get(i) for the handlers
        // below.
        iconContainer.removeAllViews();
        for (int i = 0; i < icons.size(); i++) {
            final FmManage.FmManageDataIcons item = icons.get(i);
            RelativeLayout itemV = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.channel_item_icon, null);
            HDImageView icon = (HDImageView) itemV.findViewById(R.id.channel_icon_image);
            ImageView okImg = (ImageView) itemV.findViewById(R.id.channel_icon_ok);
            ImageView delImg = (ImageView) itemV.findViewById(R.id.channel_icon_del);
            // Compared with defaultUrl rather than iconUrl, so an icon chosen through the
            // first-icon fallback gets no ok mark here.
            if (item.url.equals(defaultUrl)) {
                okImg.setVisibility(View.VISIBLE);
            } else {
                okImg.setVisibility(View.INVISIBLE);
            }

            if (selectedid > 0 && selectedid == item.id_) {
                delImg.setVisibility(View.VISIBLE);
            } else {
                delImg.setVisibility(View.GONE);
            }
            // Tap: choose this icon, clear every delete mark, and put the ok mark on each item
            // whose id equals this icon's id.
            icon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    iconUrl = item.url;
                    int childCount = iconContainer.getChildCount();
                    for (int cIdx = 0; cIdx < childCount; cIdx++) {
                        RelativeLayout layout = (RelativeLayout) iconContainer.getChildAt(cIdx);
                        ImageView okImg = (ImageView) layout.findViewById(R.id.channel_icon_ok);
                        ImageView delImg = (ImageView) layout.findViewById(R.id.channel_icon_del);
                        delImg.setVisibility(View.GONE);
                        // 正在使用圈圈
                        if (item.id_ == icons.get(cIdx).id_) {
                            okImg.setVisibility(View.VISIBLE);
                        } else {
                            okImg.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });

            // Long press: show the delete mark only on this icon and leave the ok marks as they
            // are. Returning true consumes the press, so no tap follows it.
            icon.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    final HashMap<String, Object> targetPopMap = new HashMap<String, Object>();
                    targetPopMap.put("iconId", item.id_);
                    targetPopMap.put("iconUrl", item.url);

                    int childCount = iconContainer.getChildCount();
                    for (int idx = 0; idx < childCount; idx++) {
                        RelativeLayout layout = (RelativeLayout) iconContainer.getChildAt(idx);
                        ImageView okImg = (ImageView) layout.findViewById(R.id.channel_icon_ok);
                        ImageView delImg = (ImageView) layout.findViewById(R.id.channel_icon_del);
                        // 其它的都GONE掉
                        if ((Integer) targetPopMap.get("iconId") == icons.get(idx).id_)
                            delImg.setVisibility(View.VISIBLE);
                        else
                            delImg.setVisibility(View.GONE);
                    }
                    return true;
                }
            });

            // Loads the icon image, with list_cover_loading shown as the placeholder.
            getImageLoader().display(item.url, icon, -1, -1, R.drawable.list_cover_loading, "rect", -1);
            iconContainer.addView(itemV);
        }

    }

    @Override
    public void onClick(View v) {
        // The superclass sees every click first; the switch then routes by view id.
        super.onClick(v);

        switch (v.getId()) {
        case R.id.icon_add_img:
            // uploadType tells onImagePicked which upload to run; 1 adds an icon from a 320 by 320
            // crop.
            uploadType = 1;
            pickImage(3, new CropOptions(320, 320, 2), 112);
            break;
        case R.id.fm_big_icon:
            // 2 replaces the background, from a 600 by 300 crop.
            uploadType = 2;
            pickImage(3, new CropOptions(600, 300, 2), 1);
            break;
        case R.id.fm_name_layout:
            Intent nameIntent = new Intent(FmManageActivity.this, ChannelNameModifyActivity.class);
            nameIntent.putExtra("fmid", fmId);
            nameIntent.putExtra("fmname", fmName);
            // Request code 10: onActivityResult takes the new name from the result.
            startActivityForResult(nameIntent, 10);
            break;
        case R.id.fm_anchor_layout:
            Intent anchorIntent = new Intent(FmManageActivity.this, FmAnchorSetActivity.class);
            anchorIntent.putExtra("fmid", fmId);
            // Request code 15: the result carries the role, which may change which rows show.
            startActivityForResult(anchorIntent, 15);
            break;
        case R.id.fm_recruit_layout:
            showCommentBar();
            break;
        case R.id.fm_like_layout:
            Intent likeIntent = new Intent(FmManageActivity.this, FmLikeActivity.class);
            likeIntent.putExtra("fmid", fmId);
            startActivity(likeIntent);
            break;
        case R.id.fm_income_layout:
            // Role 2 opens its own income, using the session's account id.
            if (role == 2) {
                Intent income = new Intent(FmManageActivity.this, FmIncomeActivity.class);
                income.putExtra("fmid", fmId);
                income.putExtra("accountid", UserSession.accountId);
                startActivity(income);
            } else {
                // Other roles first pick an anchor. Members are fetched and cached in membersData,
                // and fetched again only while the cached list is empty.
                if (membersData.items.size() == 0) {
                    ApiRequest<FmMembers> request = new ApiRequest<FmMembers>(FmManageActivity.this) {
                        @Override
                        public void onStart(FmMembers result) {
                        }

                        @Override
                        public void onFail() {
                        }

                        @Override
                        public void onSuccess(FmMembers result) {
                            membersData = result.data;
                            showMemberPicker();
                        }
                    };

                    FmMembers.Input input = new FmMembers.Input();
                    input.setFmid(fmId);
                    request.execute("fm/members", input, this, "...");
                } else {
                    showMemberPicker();
                }
            }
            break;
        case R.id.fm_blacklist_layout:
            Intent blacklistIntent = new Intent(FmManageActivity.this, FmBlacklistActivity.class);
            blacklistIntent.putExtra("fmid", fmId);
            startActivity(blacklistIntent);
            break;
        case R.id.fm_dismiss_layout:
            BaseDialog dlg = new BaseDialog();
            dlg.setTitle("提示");
            dlg.setMessage("确定要退出频道？");
            dlg.setOnDialogListener(new BaseDialog.OnDialogListener() {
                @Override
                public void onClick(boolean bSubmit) {
                }
            });
            showBaseDialog(2, dlg);
            break;
        default:
            break;
        }
    }

    /**
     * Shows a bottom dialog listing the channel's members; tapping a name opens that member's
     * anchor page, with its manage id as the activityid extra. Does nothing when membersData is
     * null.
     */
    final void showMemberPicker() {
        if (membersData != null) {
            // Built on the first call only and then reused, so its rows list the members held at
            // that time.
            if (memberDialog == null) {
                memberDialog = new Dialog(FmManageActivity.this, R.style.showdialog);
                // Not cancelable, so only a name row or the cancel row closes it.
                memberDialog.setCancelable(false);
                memberDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                LinearLayout rootLayout = new LinearLayout(FmManageActivity.this);
                rootLayout.setBackgroundColor(getResources().getColor(R.color.anchor_recruit_color));
                rootLayout.setOrientation(LinearLayout.VERTICAL);
                rootLayout.setGravity(Gravity.CENTER); // 居中显示

                TextView text = new TextView(FmManageActivity.this);
                text.setText("请选择您要查看的主播");
                text.setTextColor(0xffffffff);
                text.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
                textParams.setMargins(0, ViewUtils.dipToPx(10.0F, FmManageActivity.this), 0, 0);
                textParams.gravity = Gravity.CENTER;
                text.setLayoutParams(textParams);
                rootLayout.addView(text);

                ScrollView scrollView = new ScrollView(FmManageActivity.this);
                rootLayout.addView(scrollView);

                LinearLayout contentLayout = new LinearLayout(FmManageActivity.this);
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                contentLayout.setGravity(Gravity.CENTER); // 居中显示
                scrollView.addView(contentLayout);

                for (int i = 0; i < membersData.items.size(); i++) {
                    // Copied into a final local so each row's listener opens its own member.
                    final int position = i;
                    TextView name = new TextView(FmManageActivity.this);
                    name.setBackgroundResource(R.drawable.btn_login);
                    LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                    nameParams.setMargins(ViewUtils.dipToPx(10.0F, FmManageActivity.this),
                        ViewUtils.dipToPx(5.0F, FmManageActivity.this),
                        ViewUtils.dipToPx(10.0F, FmManageActivity.this), 0);

                    name.setText(membersData.items.get(i).nickname);
                    name.setGravity(Gravity.CENTER);
                    name.setLayoutParams(nameParams);
                    contentLayout.addView(name);

                    name.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            memberDialog.dismiss();

                            Intent anchorIntent = new Intent(FmManageActivity.this, AnchorInfomationActivity.class);
                            anchorIntent.putExtra("activityid", membersData.items.get(position).manageid);
                            startActivity(anchorIntent);
                        }
                    });
                }

                TextView clear = new TextView(FmManageActivity.this);
                clear.setBackgroundResource(R.drawable.btn_login);
                clear.setText("取消");
                clear.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams clearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
                clearParams.setMargins(ViewUtils.dipToPx(10.0F, FmManageActivity.this),
                    ViewUtils.dipToPx(5.0F, FmManageActivity.this),
                    ViewUtils.dipToPx(10.0F, FmManageActivity.this), 0);
                clear.setGravity(Gravity.CENTER);
                clear.setLayoutParams(clearParams);
                contentLayout.addView(clear);

                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        memberDialog.dismiss();
                    }
                });

                // The dialog spans the full display width and sits at the bottom of the screen.
                memberDialog.setContentView(rootLayout, new LinearLayout.LayoutParams(
                    getWindowManager().getDefaultDisplay().getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));

                Window window = memberDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
            }

            // Skips show when the dialog is already visible.
            if (!memberDialog.isShowing()) {
                memberDialog.show();
            }
        }
    }

    /**
     * Adds the comment bar over the whole content area with fade animations, and puts it on the
     * back stack so Back or hideCommentBar removes it. Sending a comment only hides the bar again.
     */
    private void showCommentBar() {
        Bundle commentBundle = new Bundle();
        commentBundle.putInt("record_type", 24);
        CommentBottomFragment commentFragment = (CommentBottomFragment) Fragment.instantiate(FmManageActivity.this,
            CommentBottomFragment.class.getName(), commentBundle);
        commentFragment.setCommentBarListener(new CommentBottomFragment.CommentBarListener() {

            @Override
            public void onSendClick(int entityId, String text) {
                hideCommentBar();
            }
        });

        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out)
            .add(android.R.id.content, commentFragment, "tag_comment_bottom_bar")
            .addToBackStack((String) null).commit();

    }

    /**
     * Pops the back stack only when the bar is present, so a call while no bar is shown leaves
     * other entries alone.
     */
    final void hideCommentBar() {
        Fragment commentFragment = getSupportFragmentManager().findFragmentByTag("tag_comment_bottom_bar");
        if (commentFragment != null) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // fmid and role are saved so a recreated screen manages the same channel with the same
        // rows.
        outState.putInt("fmid", fmId);
        outState.putInt("role", role);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);

        if (savedInstanceState != null) {
            fmId = savedInstanceState.getInt("fmid", 0);
            // Missing keys restore as 0.
            role = savedInstanceState.getInt("role", 0);
        }
    }

    @Override
    protected void onImagePicked(int titleid, String path) {
        super.onImagePicked(titleid, path);

        // A null path does nothing. uploadType 1 adds an icon; any other value, including 0,
        // uploads a background.
        if (path != null) {
            if (uploadType == 1) {
                ApiRequest<FmIconadd> request = new ApiRequest<FmIconadd>(FmManageActivity.this) {
                    @Override
                    public void onStart(FmIconadd result) {
                    }

                    @Override
                    public void onFail() {
                    }

                    @Override
                    public void onSuccess(FmIconadd result) {
                        // The strip is redrawn from the icon list, default url and selected id in
                        // the response.
                        showIcons(result.getIcons(), result.getIcon(), result.getSelectedid());
                    }
                };
                FmIconadd.Input input = new FmIconadd.Input();
                input.setFmid(fmId);
                // titleid below 0 sends the picked file as the icon, and above 0 sends a system id
                // instead; 0 sends neither.
                if (titleid < 0) {
                    pendingIconPath = path;
                    input.setIcon(pendingIconPath);
                }
                if (titleid > 0) {
                    input.setSystembgid(titleid);
                }

                request.execute("fm/iconadd", input, this, "上传中...");
            } else {
                ApiRequest<FmEditbackground> request = new ApiRequest<FmEditbackground>(
                        FmManageActivity.this) {
                    @Override
                    public void onStart(FmEditbackground result) {
                    }

                    @Override
                    public void onFail() {
                    }

                    @Override
                    public void onSuccess(FmEditbackground result) {
                        // Kept for onFinish and shown on the big icon.
                        background = result.background;
                        bigIcon.setImageUrl(result.getBackground());
                    }
                };
                FmEditbackground.Input input = new FmEditbackground.Input();
                input.setFmid(fmId);
                input.setBackground(path);
                request.execute("fm/editbackground", input, this, "上传中...");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, and data must then be non-null.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                // The new name updates both the label and the value sent to the name editor next
                // time.
                nameText.setText(data.getStringExtra("fmname"));
                fmName = data.getStringExtra("fmname");
            }

            if (requestCode == 15) {
                role = data.getIntExtra("role", 0);
                // Role 2 hides the same editing rows as findViews and shows the leave row; any
                // other role hides the leave row.
                if (role == 2) {
                    findViewById(R.id.fm_cover_layout).setVisibility(View.GONE);
                    findViewById(R.id.fm_background_layout).setVisibility(View.GONE);
                    nameLayout.setVisibility(View.GONE);
                    anchorLayout.setVisibility(View.GONE);
                    recruitLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    bigIcon.setVisibility(View.GONE);
                    dismissLayout.setVisibility(View.VISIBLE);
                } else {
                    dismissLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
