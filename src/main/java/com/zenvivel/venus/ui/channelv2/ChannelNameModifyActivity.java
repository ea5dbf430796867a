/*
 * Edits a channel's name. setupView fills the field with the current name from the intent, and the
 * soft keyboard is requested when the screen starts and again when its window gains focus. The 完成
 * action validates the trimmed text before submitName sends fm/update, and
 * ChannelNameModifyCallback receives the new name with the response. The channel id and the
 * original name are kept across recreation.
 */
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
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(true);
    actionBar.setIcon(new BitmapDrawable());
    actionBar.setTitle("修改频道名");
    this.nameEdit = ((EditText)findViewById(R.id.label_name));
    this.clearButton = ((ImageView)findViewById(R.id.clear_edit));
    this.clearButton.setOnClickListener(this);
    this.nameEdit.addTextChangedListener(new NameTextWatcher(this));
    this.nameEdit.setText(this.oldName);
    // The cursor goes to the end of the prefilled name, or to position 0 when no name was passed.
    this.nameEdit.setSelection(this.oldName == null ? 0 : this.oldName.length());
  }
  
  protected void onStart()
  {
    super.onStart();
    ((InputMethodManager)this.nameEdit.getContext().getSystemService("input_method")).showSoftInput(this.nameEdit, 0);
  }
  
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    // A request made in onStart can arrive before the window has focus, so it is repeated once
    // focus comes to get the keyboard shown.
    if (hasFocus) {
      ((InputMethodManager)this.nameEdit.getContext().getSystemService("input_method")).showSoftInput(this.nameEdit, 0);
    }
  }
  
  protected void initContent()
  {
    super.initContent();
    setupView();
  }
  
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // The item uses the id home_bar_right, which onOptionsItemSelected matches, and
    // SHOW_AS_ACTION_ALWAYS keeps it on the action bar.
    MenuItemCompat.setShowAsAction(menu.add(0, R.id.home_bar_right, 0, "完成"), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
    return true;
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // super runs first for every item, and true is returned for all of them, whether handled here
    // or not.
    super.onOptionsItemSelected(item);
    switch (item.getItemId())
    {
    case R.id.home_bar_right: 
    {
      // The keyboard is hidden first (HIDE_NOT_ALWAYS), whatever the checks below
      // decide.
      View focusedView = getCurrentFocus();
      if (focusedView != null) {
        ((InputMethodManager)focusedView.getContext().getSystemService("input_method")).hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
      // Checks run in order, empty, unchanged and then format, and stop at the first failure with
      // its own toast. For example, typing "  abc " when the old name is abc trims to abc and
      // stops at the unchanged check without sending a request.
      String name = this.nameEdit.getText().toString().trim();
      if (name.equals(""))
      {
        CommonUtils.showToast(this, "请输入新频道名");
        break;
      }
      if (name.equals(this.oldName))
      {
        CommonUtils.showToast(this, "频道名未做修改");
        break;
      }
      // isValidNickname decides the allowed format, and a false result stops the submit here.
      if (!CommonUtils.isValidNickname(name.trim()))
      {
        CommonUtils.showToast(this, "频道名称格式不对");
        break;
      }
      submitName(name);
      break;
    }
    default: 
      break;
    }
    return true;
  }
  
  private void submitName(String name)
  {
    // The callback is built with the new name alongside the request.
    ApiAsyncTask<FmUpdate> channelNameModifyCallback = new ChannelNameModifyCallback(this, this, name);
    FmUpdate.Input input = new FmUpdate.Input();
    input.setFmid(this.channelId);
    input.setTitle(name);
    // The request carries only fmid and title.
    channelNameModifyCallback.sendWithActivity("fm/update", input, this, "正在发送数据...");
  }
  
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.clear_edit: 
      // Clearing the field also reaches NameTextWatcher, since it is registered for every text
      // change.
      this.nameEdit.setText("");
      break;
    default: 
      break;
    }
  }
  
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // oldName is saved rather than the field's text, so the unchanged check after recreation still
    // compares against the name the screen started with.
    outState.putString("channel_name", this.oldName);
    outState.putInt("channel_id", this.channelId);
  }
  
  protected void onRestoreState(Bundle savedInstanceState)
  {
    super.onRestoreState(savedInstanceState);
    if (savedInstanceState != null)
    {
      this.channelId = savedInstanceState.getInt("channel_id", 0);
      this.oldName = savedInstanceState.getString("channel_name");
    }
  }
}
