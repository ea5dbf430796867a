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

/**
 * Settings screen for one channel. Which rows are visible depends on role, and every exit hands
 * the current values back through finish().
 */
public class ChannelManageActivity
  extends BaseActivity
  implements View.OnClickListener
{
  int classifyDetailPosition;
  int channelId = 0;
  String channelIcon;
  private FmMembers.FmMembersData membersData;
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
  
  /**
   * Restores the fields that onSaveInstanceState wrote, but only when a bundle exists.
   */
  protected void onRestoreState(Bundle paramBundle)
  {
    super.onRestoreState(paramBundle);
    if (paramBundle != null)
    {
      this.channelId = paramBundle.getInt("channel_id", 0);
      this.role = paramBundle.getInt("role", 0);
      this.channelName = paramBundle.getString("channel_name");
      this.classifyName = paramBundle.getString("channel_classify");
      this.description = paramBundle.getString("channel_description");
      this.channelIcon = paramBundle.getString("channel_icon");
      this.classifyColor = paramBundle.getString("channel_classify_color");
    }
  }
  
  protected void initContent()
  {
    super.initContent();
    setupView();
  }

  private void setupView()
  {
    final ActionBar localActionBar = getSupportActionBar();
    localActionBar.setDisplayHomeAsUpEnabled(true);
    localActionBar.setDisplayShowTitleEnabled(true);
    localActionBar.setIcon(new BitmapDrawable());
    Intent localIntent = getIntent();
    // Intent values overwrite any restored ones. A missing string extra leaves the field null.
    if (localIntent != null)
    {
      this.channelId = localIntent.getIntExtra("channel_id", 0);
      this.role = localIntent.getIntExtra("role", 0);
      this.channelName = localIntent.getStringExtra("channel_name");
      this.channelIcon = localIntent.getStringExtra("channel_icon");
      this.classifyName = localIntent.getStringExtra("channel_classify");
      this.description = localIntent.getStringExtra("channel_description");
      this.channelNumber = localIntent.getStringExtra("channel_number");
      this.classifyColor = localIntent.getStringExtra("channel_classify_color");
      // This key must match the sender's spelling exactly. The value is -1 when the extra is
      // absent.
      this.classifyDetailPosition = localIntent.getIntExtra("channel_classify_detail_postion", -1);
    }
    // The title is number, dot, name: "1024" and "Talk" give "1024.Talk". A null part prints as
    // "null".
    localActionBar.setTitle(this.channelNumber + "." + this.channelName);
    // Role 2 hides the channel, recruit and anchor rows. Role 1 hides only the exit row. Any other
    // role shows every row.
    if (this.role == 2)
    {
      findViewById(R.id.channel_item_layout).setVisibility(8);
      findViewById(R.id.channel_manage_anchor_recruit_layout).setVisibility(8);
      findViewById(R.id.channel_manage_anchor_layout).setVisibility(8);
    }
    else if (this.role == 1)
    {
      findViewById(R.id.channel_manage_exit_layout).setVisibility(8);
    }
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
    new ImageLoader(u()).a(this.channelIcon).c(45).a(getResources().getDrawable(R.drawable.channel_coll)).a(this.bgView);
    this.nameView.setText(this.channelName);
    this.classifyView.setText(this.classifyName);
    this.descriptionView.setText(this.description);
  }
  
  /**
   * Closes the screen only when there is no reply tool to dismiss first.
   */
  protected void onBackPressedStep()
  {
    if (!dismissReplyTool()) {
      finish();
    }
  }
  
  /**
   * Returns true only when the reply tool fragment exists and its bar mode is 1. In that case the
   * bar is discarded instead of leaving the screen.
   */
  private boolean dismissReplyTool()
  {
    FragmentManager localFragmentManager = getSupportFragmentManager();
    localFragmentManager.beginTransaction();
    ReplyToolFragment localReplyToolFragment = (ReplyToolFragment)localFragmentManager.findFragmentByTag("reply_tool_fragment");
    if ((localReplyToolFragment != null) && (localReplyToolFragment.getBarMode() == 1))
    {
      localReplyToolFragment.onDiscardClicked();
      return true;
    }
    return false;
  }
  
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key 4 is BACK. Returning false without calling super keeps the activity open while the bar
    // is discarded.
    if ((paramInt == 4) && (dismissReplyTool())) {
      return false;
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  /**
   * Every exit reports RESULT_OK (-1) with the current name, icon, classify, description, role and
   * colour. The caller gets them even when nothing changed.
   */
  public void finish()
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("channel_name", this.channelName);
    localIntent.putExtra("channel_icon", this.channelIcon);
    localIntent.putExtra("channel_classify", this.classifyName);
    localIntent.putExtra("channel_description", this.description);
    localIntent.putExtra("role", this.role);
    localIntent.putExtra("channel_classify_color", this.classifyColor);
    setResult(-1, localIntent);
    super.finish();
  }
  
  public void onClick(View paramView)
  {
    super.onClick(paramView);
    switch (paramView.getId())
    {
    default: 
      break;
    case R.id.channel_manage_black_layout: 
    {
      Intent localIntent = new Intent(this, ChannelBlacklistActivity.class);
      localIntent.putExtra("channel_id", this.channelId);
      startActivity(localIntent);
      break;
    }
    case R.id.channel_manage_name_layout: 
    {
      Intent localIntent = new Intent(this, ChannelNameModifyActivity.class);
      localIntent.putExtra("channel_id", this.channelId);
      localIntent.putExtra("channel_name", this.channelName);
      // Request codes 10, 15, 16 and 17 are matched in onActivityResult. Changing one here means
      // changing it there too.
      startActivityForResult(localIntent, 10);
      break;
    }
    case R.id.channel_manage_exit_layout: 
    {
      PopupConfig localPopupConfig = new PopupConfig();
      localPopupConfig.setNegativeText("确定要退出频道？");
      localPopupConfig.setPositiveListener(new ManageRemoveClickListener(this));
      this.exitDialog = createDialog(localPopupConfig);
      // The dialog is shown only when one came back and it is not already showing.
      if ((this.exitDialog != null) && (!this.exitDialog.isShowing())) {
        this.exitDialog.show();
      }
      break;
    }
    case R.id.channel_manage_anchor_layout: 
    {
      Intent localIntent = new Intent(this, ChannelAnchorSetActivity.class);
      localIntent.putExtra("channel_id", this.channelId);
      startActivityForResult(localIntent, 15);
      break;
    }
    case R.id.channel_manage_anchor_recruit_layout: 
      showRecruitComment();
      break;
    case R.id.channel_item_layout: 
    {
      // The category row: ChannelClassifyActivity saves the choice (fm/setcategory) and answers request 16.
      Intent localIntent = new Intent(this, ChannelClassifyActivity.class);
      localIntent.putExtra("classify_type", false);
      localIntent.putExtra("channel_id", this.channelId);
      localIntent.putExtra("classify_name", this.classifyName);
      startActivityForResult(localIntent, 16);
      break;
    }
    case R.id.channel_manage_description_layout: 
    {
      Intent localIntent = new Intent(this, ChannelDescriptionActivity.class);
      localIntent.putExtra("channel_id", this.channelId);
      localIntent.putExtra("channel_description", this.description);
      startActivityForResult(localIntent, 17);
      break;
    }
    case R.id.channel_manage_bg_layout: 
    {
      PhotoPickOptions localPhotoPickOptions = new PhotoPickOptions();
      localPhotoPickOptions.c = 2;
      a(3, localPhotoPickOptions, 112);
      break;
    }
    }
  }
  
  private void showRecruitComment()
  {
    Bundle localBundle = new Bundle();
    localBundle.putInt("record_type", 24);
    TranslucentBgFragment localFragment = (TranslucentBgFragment)Fragment.instantiate(this, TranslucentBgFragment.class.getName(), localBundle);
    localFragment.setReplyCallback(new ManageRecruitListener(this));
    getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out).add(android.R.id.content, localFragment, "tag_comment_bottom_bar").addToBackStack((String)null).commit();
  }
  
  /**
   * Pairs with the tag used in showRecruitComment. Does nothing when that fragment is absent.
   */
  final void hideCommentBar()
  {
    if (getSupportFragmentManager().findFragmentByTag("tag_comment_bottom_bar") != null) {
      getSupportFragmentManager().popBackStack();
    }
  }
  
  /**
   * Only the first path is used, and a null or empty list sends nothing. For request 13 the second
   * entry is parsed as an int, so it must exist and be numeric, or get/Integer.valueOf throws.
   */
  public void onPhotosPicked(int paramInt, ArrayList<String> paramArrayList)
  {
    super.onPhotosPicked(paramInt, paramArrayList);
    String str = null;
    if ((paramArrayList != null) && (paramArrayList.size() > 0)) {
      str = paramArrayList.get(0);
    }
    if (str != null)
    {
      ApiAsyncTask<FmIconadd> localApiAsyncTask = new ManageIconCallback(this, this);
      FmIconadd.Input localInput = new FmIconadd.Input();
      localInput.setFmid(this.channelId);
      if (paramInt == 13) {
        localInput.setSystembgid(Integer.valueOf(paramArrayList.get(1)));
      } else {
        localInput.setIcon(str);
      }
      // Every upload is sent with isdefault set to 1.
      localInput.setIsdefault(1);
      localApiAsyncTask.sendWithActivity("fm/iconadd", localInput, this, "上传中...");
    }
  }
  
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Only RESULT_OK results are used, and each branch expects the returned intent to be present.
    if (paramInt2 == -1)
    {
      if (paramInt1 == 10)
      {
        this.nameView.setText(paramIntent.getStringExtra("channel_name"));
        this.channelName = paramIntent.getStringExtra("channel_name");
        // The title is rebuilt in the same number.name form that setupView uses.
        getSupportActionBar().setTitle(this.channelNumber + "." + this.channelName);
      }
      else if (paramInt1 == 15)
      {
        // The anchor screen can change the role, so row visibility is applied again. Role 2 shows
        // the exit row again, and roles 1 and 3 hide it.
        this.role = paramIntent.getIntExtra("role", 0);
        if (this.role == 2)
        {
          findViewById(R.id.channel_item_layout).setVisibility(8);
          findViewById(R.id.channel_manage_anchor_recruit_layout).setVisibility(8);
          findViewById(R.id.channel_manage_anchor_layout).setVisibility(8);
          findViewById(R.id.channel_manage_exit_layout).setVisibility(0);
        }
        else if ((this.role == 1) || (this.role == 3))
        {
          findViewById(R.id.channel_manage_exit_layout).setVisibility(8);
        }
      }
      else if (paramInt1 == 16)
      {
        this.classifyView.setText(paramIntent.getStringExtra("classify_name"));
        this.classifyName = paramIntent.getStringExtra("classify_name");
        this.classifyColor = paramIntent.getStringExtra("channel_classify_color");
      }
      else if (paramInt1 == 17)
      {
        this.description = paramIntent.getStringExtra("channel_description");
        this.descriptionView.setText(this.description);
      }
    }
  }
  
  protected void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    paramBundle.putInt("channel_id", this.channelId);
    paramBundle.putInt("role", this.role);
    paramBundle.putString("channel_name", this.channelName);
    paramBundle.putString("channel_classify", this.classifyName);
    paramBundle.putString("channel_description", this.description);
    paramBundle.putString("channel_icon", this.channelIcon);
    paramBundle.putString("channel_classify_color", this.classifyColor);
  }
}
