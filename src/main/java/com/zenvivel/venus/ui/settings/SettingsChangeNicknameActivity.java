package com.zenvivel.venus.ui.settings;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.UserProfile;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.UsersChangenickname;
import com.zenvivel.venus.model.UsersNicknamecheck;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * Nickname change screen. A nickname check is sent as soon as the views are set up.
 */
public class SettingsChangeNicknameActivity extends BaseActivity implements
        View.OnClickListener {

    UserProfile userInfo = VenusApplication.getInstance().getUserInfo();

    private Handler handler = new Handler();
    /**
     * Selects the change type sent to the server: true sends type 0, false sends type 1.
     */
    boolean freeChange = true;
    LinearLayout tipLayout;
    LinearLayout nicknameLayout;
    RelativeLayout inputLayout;
    MenuItem saveMenuItem;
    TextView tipText;
    TextView nicknameText;
    EditText nicknameEdit;
    private TextView changeButton;
    protected Dialog dialog;

    @Override
    protected void init() {
        super.init();
        findViews();
    }

    private void findViews() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new BitmapDrawable());
        actionBar.setTitle("修改昵称");
        tipLayout = (LinearLayout) findViewById(R.id.layout_tip);
        tipLayout.setOnClickListener(this);
        inputLayout = (RelativeLayout) findViewById(R.id.layout_input);
        inputLayout.setOnClickListener(this);
        findViewById(R.id.btn_delete_name).setOnClickListener(this);
        nicknameEdit = (EditText) findViewById(R.id.change_nickname);

        // Both the tip and input layouts start hidden.
        tipLayout.setVisibility(View.GONE);
        inputLayout.setVisibility(View.GONE);
        tipText = (TextView) findViewById(R.id.text_tip);
        nicknameText = (TextView) findViewById(R.id.change_nickname_txt);
        nicknameLayout = (LinearLayout) findViewById(R.id.change_nickname_layout);
        changeButton = (TextView) findViewById(R.id.change_nickname_btn);
        changeButton.setOnClickListener(this);

        checkNickname();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        saveMenuItem = menu.add(0, R.id.home_bar_right, 0, "保存");
        android.support.v4.view.MenuItemCompat.setShowAsAction(saveMenuItem, 2);
        // Save is disabled until the check opens the editor; the check can answer before the menu
        // is created, and then the editor is already open.
        saveMenuItem.setEnabled(inputLayout.getVisibility() == View.VISIBLE);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
        case R.id.home_bar_right:
            // A nickname equal to the current one is rejected locally, without sending a request.
            if (nicknameEdit.getText().toString().equals(AppConfig.nickname)) {
                CommonUtils.showToast(this, "昵称未做改动，不必修改!");
                return true;
            }

            submitNickname();
            break;

        default:
            break;
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs 500 ms after every onStart, not only the first one.
        handler.postDelayed(new ShowSoftInputRunnable(this), 500);
    }

    private void checkNickname() {
        ApiAsyncTask<UsersNicknamecheck> task = new NicknameCheckCallback(this,
                this);
        UsersNicknamecheck.Input input = new UsersNicknamecheck.Input();
        // A null progress text is passed for this request.
        task.sendWithActivity("users/nicknamecheck", input, this, null);
    }

    private void submitNickname() {
        ApiAsyncTask<UsersChangenickname> task = new ChangeNicknameCallback(
                SettingsChangeNicknameActivity.this,
                SettingsChangeNicknameActivity.this);
        String nickname = nicknameEdit.getText().toString();
        if (nickname.equals("") || nickname == null) {
            Toast toast = Toast.makeText(getApplicationContext(), "昵称不能为空！",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // A non-empty nickname must still pass isValidUsername before any request. Otherwise a
            // centred long toast is shown.
            if (CommonUtils.isValidUsername(nickname)) {
                UsersChangenickname.Input input = new UsersChangenickname.Input();
                input.setNickname(nickname);
                // freeChange decides the type. Type 1 is used whenever freeChange is false.
                if (freeChange) {
                    input.setType(0);
                } else {
                    input.setType(1);
                }
                task.sendWithActivity("users/changenickname", input,
                        SettingsChangeNicknameActivity.this, "正在修改昵称...");
            } else {
                Toast toast = Toast.makeText(getApplicationContext(),
                        "昵称格式不对!", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_delete_name:
            nicknameEdit.setText("");
            break;
        case R.id.change_nickname_btn:
            PopupConfig popupConfig = new PopupConfig();
            popupConfig.setCancelable(true);
            popupConfig.setTitle(getString(R.string.dialog_title));
            popupConfig.setMessage("您确认消耗580元宝修改昵称？");
            popupConfig.setOnConfirmListener(new ChangeNicknameClickListener(this));

            // A dialog left from an earlier tap is cancelled before the field is replaced, so only
            // one confirmation stays open.
            if (null != dialog) {
                dialog.cancel();
            }
            dialog = createDialog(popupConfig);

            if (null != dialog && !dialog.isShowing()) {
                dialog.show();
            }
            break;
        }
    }

}
