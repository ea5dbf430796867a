package com.zenvivel.venus.ui.channelv2;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmUpdate;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * Edits a channel name and sends it to fm/update. The old name is kept for comparison and survives
 * recreation.
 */
public class ChannelNameModifyActivity
  extends BaseActivity
  implements View.OnClickListener
{
  EditText nameEdit;
  private String oldName;
  private int channelId;
  ImageView clearButton;
  
  private void setupView()
  {
    this.channelId = getIntent().getIntExtra("channel_id", 0);
    this.oldName = getIntent().getStringExtra("channel_name");
    ActionBar localActionBar = getSupportActionBar();
    localActionBar.setDisplayHomeAsUpEnabled(true);
    localActionBar.setDisplayShowTitleEnabled(true);
    localActionBar.setIcon(new BitmapDrawable());
    localActionBar.setTitle("修改频道名");
    this.nameEdit = ((EditText)findViewById(R.id.label_name));
    this.clearButton = ((ImageView)findViewById(R.id.clear_edit));
    this.clearButton.setOnClickListener(this);
    // The watcher is attached before setText, so it also fires for the pre-filled name.
    this.nameEdit.addTextChangedListener(new NameTextWatcher(this));
    this.nameEdit.setText(this.oldName);
    // Puts the cursor at the end of the name. A null name gives position 0.
    this.nameEdit.setSelection(this.oldName == null ? 0 : this.oldName.length());
  }
  
  protected void onStart()
  {
    super.onStart();
    ((InputMethodManager)this.nameEdit.getContext().getSystemService("input_method")).showSoftInput(this.nameEdit, 0);
  }
  
  public void onWindowFocusChanged(boolean paramBoolean)
  {
    super.onWindowFocusChanged(paramBoolean);
    // The keyboard request is repeated on focus gain because the call in onStart can come before
    // the window has focus, when the keyboard may not appear.
    if (paramBoolean) {
      ((InputMethodManager)this.nameEdit.getContext().getSystemService("input_method")).showSoftInput(this.nameEdit, 0);
    }
  }
  
  protected void initContent()
  {
    super.initContent();
    setupView();
  }
  
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    MenuItemCompat.setShowAsAction(paramMenu.add(0, R.id.home_bar_right, 0, "完成"), 2);
    return true;
  }
  
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    super.onOptionsItemSelected(paramMenuItem);
    switch (paramMenuItem.getItemId())
    {
    case R.id.home_bar_right: 
    {
      // The keyboard is hidden first (flag 2 is HIDE_NOT_ALWAYS), whatever the checks below
      // decide.
      View localView = getCurrentFocus();
      if (localView != null) {
        ((InputMethodManager)localView.getContext().getSystemService("input_method")).hideSoftInputFromWindow(localView.getWindowToken(), 2);
      }
      // Checks run in order (empty, unchanged, bad format) and stop at the first failure with a
      // toast. The comparison happens after trimming, so an old "Foo" and an input of "  Foo "
      // count as unchanged.
      String str = this.nameEdit.getText().toString().trim();
      if (str.equals(""))
      {
        CommonUtils.showToast(this, "请输入新频道名");
        break;
      }
      if (str.equals(this.oldName))
      {
        CommonUtils.showToast(this, "频道名未做修改");
        break;
      }
      if (!CommonUtils.isValidNickname(str.trim()))
      {
        CommonUtils.showToast(this, "频道名称格式不对");
        break;
      }
      submitName(str);
      break;
    }
    default: 
      break;
    }
    // Returns true for every item, after super has already been called.
    return true;
  }
  
  private void submitName(String paramString)
  {
    ApiAsyncTask<FmUpdate> localChannelNameModifyCallback = new ChannelNameModifyCallback(this, this, paramString);
    FmUpdate.Input localInput = new FmUpdate.Input();
    localInput.setFmid(this.channelId);
    localInput.setTitle(paramString);
    localChannelNameModifyCallback.sendWithActivity("fm/update", localInput, this, "正在发送数据...");
  }
  
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.clear_edit: 
      // Clearing goes through the text watcher like any other edit.
      this.nameEdit.setText("");
      break;
    default: 
      break;
    }
  }
  
  protected void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    paramBundle.putString("channel_name", this.oldName);
    paramBundle.putInt("channel_id", this.channelId);
  }
  
  protected void onRestoreState(Bundle paramBundle)
  {
    super.onRestoreState(paramBundle);
    if (paramBundle != null)
    {
      this.channelId = paramBundle.getInt("channel_id", 0);
      this.oldName = paramBundle.getString("channel_name");
    }
  }
}
