/*
 * Lets a member change a channel's name, category, description and icon, and reach its blacklist,
 * anchor settings, recruiting bar and exit. The starting values come from intent extras. Each
 * editable row opens an editor with startActivityForResult, and onActivityResult copies the
 * returned value into both the field and its view. The icon is chosen through pickPhoto and
 * uploaded in onPhotosPicked. finish always returns the current values with RESULT_OK, and the
 * back step first discards an open reply bar.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.android.lib.photo.PhotoPickOptions;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.FmIconadd;
import com.zenvivel.venus.model.FmMembers;
import com.zenvivel.venus.ui.gankv2.TranslucentBgFragment;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDImageView;

import java.util.ArrayList;

public class ChannelManageActivity
  extends BaseActivity
  implements View.OnClickListener
{
  int classifyDetailPosition;
  int channelId = 0;
  String channelIcon;
  private FmMembers.FmMembersData membersData;
  /**
   * role decides which rows setupView hides and is updated by request 15. Its default of 0 matches
   * neither branch, so no row is hidden.
   */
  private int role = 0;
  private String channelName;
  private String classifyName;
  private String description;
  private String channelNumber;
  private String classifyColor;
  HDImageView bgView;
  private TextView nameView;
  private TextView classifyView;
  private TextView descriptionView;
  protected Dialog exitDialog;
  
  protected void onRestoreState(Bundle savedInstanceState)
  {
    super.onRestoreState(savedInstanceState);
    if (savedInstanceState != null)
    {
      // Restores the same keys that onSaveInstanceState writes.
      this.channelId = savedInstanceState.getInt("channel_id", 0);
      this.role = savedInstanceState.getInt("role", 0);
      this.channelName = savedInstanceState.getString("channel_name");
      this.classifyName = savedInstanceState.getString("channel_classify");
      this.description = savedInstanceState.getString("channel_description");
      this.channelIcon = savedInstanceState.getString("channel_icon");
      this.classifyColor = savedInstanceState.getString("channel_classify_color");
    }
  }
  
  protected void initContent()
  {
    super.initContent();
    setupView();
  }

  private void setupView()
  {
    final ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(true);
    actionBar.setIcon(new BitmapDrawable());
    Intent intent = getIntent();
    // Missing int extras fall back to 0, or to -1 for the detail position, and missing string
    // extras come back as null.
    if (intent != null)
    {
      this.channelId = intent.getIntExtra("channel_id", 0);
      this.role = intent.getIntExtra("role", 0);
      this.channelName = intent.getStringExtra("channel_name");
      this.channelIcon = intent.getStringExtra("channel_icon");
      this.classifyName = intent.getStringExtra("channel_classify");
      this.description = intent.getStringExtra("channel_description");
      this.channelNumber = intent.getStringExtra("channel_number");
      this.classifyColor = intent.getStringExtra("channel_classify_color");
      this.classifyDetailPosition = intent.getIntExtra("channel_classify_detail_postion", -1);
    }
    // If the number or the name is null, string concatenation puts the text null into the title.
    actionBar.setTitle(this.channelNumber + "." + this.channelName);
    // Role 2 hides the category, recruit and anchor rows, role 1 hides only the exit row, and any
    // other role leaves every row visible.
    if (this.role == 2)
    {
      findViewById(R.id.channel_item_layout).setVisibility(View.GONE);
      findViewById(R.id.channel_manage_anchor_recruit_layout).setVisibility(View.GONE);
      findViewById(R.id.channel_manage_anchor_layout).setVisibility(View.GONE);
    }
    else if (this.role == 1)
    {
      findViewById(R.id.channel_manage_exit_layout).setVisibility(View.GONE);
    }
    // Listeners are set on hidden rows too, so a row shown again later needs no rewiring.
    findViewById(R.id.channel_item_layout).setOnClickListener(this);
    findViewById(R.id.channel_manage_anchor_recruit_layout).setOnClickListener(this);
    findViewById(R.id.channel_manage_anchor_layout).setOnClickListener(this);
    findViewById(R.id.channel_manage_exit_layout).setOnClickListener(this);
    findViewById(R.id.channel_manage_name_layout).setOnClickListener(this);
    findViewById(R.id.channel_manage_bg_layout).setOnClickListener(this);
    findViewById(R.id.channel_manage_black_layout).setOnClickListener(this);
    findViewById(R.id.channel_manage_exit_layout).setOnClickListener(this);
    findViewById(R.id.channel_manage_description_layout).setOnClickListener(this);
    this.bgView = ((HDImageView)findViewById(R.id.channel_manage_bg_view));
    this.nameView = ((TextView)findViewById(R.id.channel_manage_name_view));
    this.classifyView = ((TextView)findViewById(R.id.channel_manage_class_view));
    this.descriptionView = ((TextView)findViewById(R.id.channel_manage_description_view));
    this.membersData = new FmMembers.FmMembersData();
    // The icon loads at size 45 with channel_coll as the placeholder drawable.
    new ImageLoader(getHostState()).load(this.channelIcon).size(45).placeholder(getResources().getDrawable(R.drawable.channel_coll)).into(this.bgView);
    this.nameView.setText(this.channelName);
    this.classifyView.setText(this.classifyName);
    this.descriptionView.setText(this.description);
  }
  
  protected void onBackPressedStep()
  {
    // finish runs only when dismissReplyTool reports that no reply bar was discarded.
    if (!dismissReplyTool()) {
      finish();
    }
  }
  
  private boolean dismissReplyTool()
  {
    FragmentManager fragmentManager = getSupportFragmentManager();
    fragmentManager.beginTransaction();
    // A discard happens only when a fragment tagged reply_tool_fragment exists and its
    // getBarMode() is 1. In that case onDiscardClicked runs and true is returned; otherwise the
    // result is false and nothing changes.
    ReplyToolFragment replyToolFragment = (ReplyToolFragment)fragmentManager.findFragmentByTag("reply_tool_fragment");
    if ((replyToolFragment != null) && (replyToolFragment.getBarMode() == 1))
    {
      replyToolFragment.onDiscardClicked();
      return true;
    }
    return false;
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // For BACK, returning false without calling super keeps the activity open while the bar
    // is discarded.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (dismissReplyTool())) {
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  public void finish()
  {
    // Every field goes back even when unchanged. channelId is not included, so the caller must
    // still know which channel it opened.
    Intent intent = new Intent();
    intent.putExtra("channel_name", this.channelName);
    intent.putExtra("channel_icon", this.channelIcon);
    intent.putExtra("channel_classify", this.classifyName);
    intent.putExtra("channel_description", this.description);
    intent.putExtra("role", this.role);
    intent.putExtra("channel_classify_color", this.classifyColor);
    // RESULT_OK is set whatever happened, so the result code cannot tell the caller whether
    // anything was edited.
    setResult(RESULT_OK, intent);
    super.finish();
  }
  
  public void onClick(View view)
  {
    // BaseActivity sees the click first; the switch then acts only on the row ids registered in
    // setupView.
    super.onClick(view);
    switch (view.getId())
    {
    default: 
      break;
    case R.id.channel_manage_black_layout: 
    {
      Intent intent = new Intent(this, ChannelBlacklistActivity.class);
      intent.putExtra("channel_id", this.channelId);
      startActivity(intent);
      break;
    }
    case R.id.channel_manage_name_layout: 
    {
      Intent intent = new Intent(this, ChannelNameModifyActivity.class);
      intent.putExtra("channel_id", this.channelId);
      intent.putExtra("channel_name", this.channelName);
      // Request codes 10, 15, 16 and 17 are matched in onActivityResult. Changing one here means
      // changing it there too.
      startActivityForResult(intent, 10);
      break;
    }
    case R.id.channel_manage_exit_layout: 
    {
      // The question is stored as the negative text, and ManageRemoveClickListener runs on the
      // positive choice.
      PopupConfig popupConfig = new PopupConfig();
      popupConfig.setNegativeText("确定要退出频道？");
      popupConfig.setPositiveListener(new ManageRemoveClickListener(this));
      this.exitDialog = createDialog(popupConfig);
      // The dialog is shown only when createDialog returned one that is not already showing, and
      // the field keeps the latest dialog.
      if ((this.exitDialog != null) && (!this.exitDialog.isShowing())) {
        this.exitDialog.show();
      }
      break;
    }
    case R.id.channel_manage_anchor_layout: 
    {
      Intent intent = new Intent(this, ChannelAnchorSetActivity.class);
      intent.putExtra("channel_id", this.channelId);
      // Request 15 returns a new role, which onActivityResult uses to change row visibility.
      startActivityForResult(intent, 15);
      break;
    }
    case R.id.channel_manage_anchor_recruit_layout: 
      showRecruitComment();
      break;
    case R.id.channel_item_layout: 
    {
      // The category row: ChannelClassifyActivity saves the choice (fm/setcategory) and answers request 16.
      Intent intent = new Intent(this, ChannelClassifyActivity.class);
      intent.putExtra("classify_type", false);
      intent.putExtra("channel_id", this.channelId);
      intent.putExtra("classify_name", this.classifyName);
      startActivityForResult(intent, 16);
      break;
    }
    case R.id.channel_manage_description_layout: 
    {
      Intent intent = new Intent(this, ChannelDescriptionActivity.class);
      intent.putExtra("channel_id", this.channelId);
      intent.putExtra("channel_description", this.description);
      startActivityForResult(intent, 17);
      break;
    }
    case R.id.channel_manage_bg_layout: 
    {
      PhotoPickOptions photoPickOptions = new PhotoPickOptions();
      // Mode 2 and the arguments 3 and 112 are passed to pickPhoto unchanged, and the chosen paths
      // are handled in onPhotosPicked.
      photoPickOptions.mode = 2;
      pickPhoto(3, photoPickOptions, 112);
      break;
    }
    }
  }
  
  private void showRecruitComment()
  {
    Bundle bundle = new Bundle();
    bundle.putInt("record_type", 24);
    // record_type 24 goes to the fragment as an argument, and ManageRecruitListener receives its
    // reply.
    TranslucentBgFragment fragment = (TranslucentBgFragment)Fragment.instantiate(this, TranslucentBgFragment.class.getName(), bundle);
    fragment.setReplyCallback(new ManageRecruitListener(this));
    // The fragment is laid over the whole content view with fade animations in both directions and
    // pushed on the back stack, so a back press or hideCommentBar pops it.
    getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out).add(android.R.id.content, fragment, "tag_comment_bottom_bar").addToBackStack((String)null).commit();
  }
  
  final void hideCommentBar()
  {
    // popBackStack removes the top entry, which belongs to the bar only when nothing was pushed
    // after it. The tag check stops a pop when the bar is absent.
    if (getSupportFragmentManager().findFragmentByTag("tag_comment_bottom_bar") != null) {
      getSupportFragmentManager().popBackStack();
    }
  }
  
  public void onPhotosPicked(int requestCode, ArrayList<String> paths)
  {
    super.onPhotosPicked(requestCode, paths);
    // Only the first path becomes the icon. A null or empty list leaves path null, and then
    // nothing is sent.
    String path = null;
    if ((paths != null) && (paths.size() > 0)) {
      path = paths.get(0);
    }
    if (path != null)
    {
      ApiAsyncTask<FmIconadd> apiAsyncTask = new ManageIconCallback(this, this);
      FmIconadd.Input input = new FmIconadd.Input();
      input.setFmid(this.channelId);
      // For request 13 the second entry is parsed as an integer system background id instead of a
      // file being uploaded. That list needs at least two entries with a numeric second one,
      // otherwise get(1) or Integer.valueOf throws.
      if (requestCode == 13) {
        input.setSystembgid(Integer.valueOf(paths.get(1)));
      } else {
        input.setIcon(path);
      }
      // isdefault 1 is sent in both cases, and the request runs with this activity and the text
      // 上传中....
      input.setIsdefault(1);
      apiAsyncTask.sendWithActivity("fm/iconadd", input, this, "上传中...");
    }
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are ignored. For RESULT_OK, data is read without a null check,
    // so every editor must return an intent.
    if (resultCode == RESULT_OK)
    {
      if (requestCode == 10)
      {
        // For request 10 both the field and the view take the new name, and the title is rebuilt
        // in the same number.name form that setupView uses.
        this.nameView.setText(data.getStringExtra("channel_name"));
        this.channelName = data.getStringExtra("channel_name");
        getSupportActionBar().setTitle(this.channelNumber + "." + this.channelName);
      }
      else if (requestCode == 15)
      {
        // A missing role extra gives 0, which matches neither branch below and changes no row.
        this.role = data.getIntExtra("role", 0);
        if (this.role == 2)
        {
          findViewById(R.id.channel_item_layout).setVisibility(View.GONE);
          findViewById(R.id.channel_manage_anchor_recruit_layout).setVisibility(View.GONE);
          findViewById(R.id.channel_manage_anchor_layout).setVisibility(View.GONE);
          // Role 2 also shows the exit row again. No later result in this class shows the
          // category, recruit or anchor rows again once they are hidden.
          findViewById(R.id.channel_manage_exit_layout).setVisibility(View.VISIBLE);
        }
        else if ((this.role == 1) || (this.role == 3))
        {
          // Roles 1 and 3 hide the exit row.
          findViewById(R.id.channel_manage_exit_layout).setVisibility(View.GONE);
        }
      }
      else if (requestCode == 16)
      {
        this.classifyView.setText(data.getStringExtra("classify_name"));
        this.classifyName = data.getStringExtra("classify_name");
        // The name comes back under classify_name, the key ChannelClassifyActivity was started
        // with, and the colour comes back under channel_classify_color.
        this.classifyColor = data.getStringExtra("channel_classify_color");
      }
      else if (requestCode == 17)
      {
        this.description = data.getStringExtra("channel_description");
        this.descriptionView.setText(this.description);
      }
    }
  }
  
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Saves the fields that onRestoreState reads back.
    outState.putInt("channel_id", this.channelId);
    outState.putInt("role", this.role);
    outState.putString("channel_name", this.channelName);
    outState.putString("channel_classify", this.classifyName);
    outState.putString("channel_description", this.description);
    outState.putString("channel_icon", this.channelIcon);
    outState.putString("channel_classify_color", this.classifyColor);
  }
}
