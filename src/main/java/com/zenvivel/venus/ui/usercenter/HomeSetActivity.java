/*
 * Shows and edits the signed-in user's profile. findViews fills each row from AppConfig's static
 * fields and routes clicks to onClick. onClick either edits in place (gender boxes, birthday
 * dialog) or starts a sub-screen, and onActivityResult writes that screen's result back into the
 * views, and for voice also into AppConfig. The views hold the pending edits until the done item
 * calls saveProfile, which reads them into a users/changeprofile request. Leaving through the back
 * key or onFinishActivity runs checkUnsavedAndExit, which compares the views with AppConfig and
 * either finishes with the nickname as the result or shows a popup.
 */
package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.VenusApplication;

import com.zenvivel.venus.AppConfig;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.MenuItemCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.BitmapUtils;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.UsersChangeprofile;
import com.zenvivel.venus.ui.settings.SettingsChangeNicknameActivity;
import com.zenvivel.venus.ui.settings.SettingsChangePwdActivity;
import com.zenvivel.venus.ui.settings.SettingsSyncActivity;
import com.zenvivel.venus.ui.settings.UsersSetvColorActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.UserTagType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class HomeSetActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout thirdPartyLayout;
    private RelativeLayout avatarLayout, nicknameLayout, birthdayLayout, voiceLayout, passwordLayout, backgroundLayout,
            voiceColorLayout;
    private LinearLayout occupationLayout;
    private HDPortrait avatarView;
    TextView occupationView, nicknameView;
    private TextView birthdayView;
    private HDBubbleView voiceBubble;
    CheckBox manCheckBox;
    private CheckBox womanCheckBox;
    Calendar calendar = Calendar.getInstance();
    /**
     * birthday and calendar refer to the same Calendar object, so a change made through either
     * name is seen through the other.
     */
    Calendar birthday = calendar;
    /**
     * The signed-in user's profile that a save (EditProfileCallback) writes: AppConfig's own fields,
     * which sign-in fills and this screen and the app read, so the next edit starts from the saved one.
     */
    final EditedProfile profileInfo = new EditedProfile();

    /** AppConfig's profile fields, with the saved signature and constellation beside them. */
    static class EditedProfile extends AppConfig {
        static String signature;
        static String constellation;
    }
    private ImageView authArrow;// 认证箭头
    /** 认证介绍文案 */
    private TextView authIntroView;

    @Override
    protected void onInitContent() {
        super.onInitContent();
        findViews();
    }

    private void findViews() {
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(true);
        this.getSupportActionBar().setIcon(new BitmapDrawable());
        this.getSupportActionBar().setTitle("设置");
        authArrow = (ImageView) findViewById(R.id.home_set_authentication_arrow);
        authIntroView = (TextView) findViewById(R.id.home_set_authentication_intruction);

        // Only when faceId is 120 or 110 and the session has a non-empty msg does that message
        // replace the arrow in the authentication row; otherwise the layout's own visibility
        // stays.
        if (getUserInfo().faceId == 120
                || getUserInfo().faceId == 110) {
            if (getUserInfo().msg != null && getUserInfo().msg.length() > 0) {
                authIntroView.setVisibility(View.VISIBLE);
                authArrow.setVisibility(View.GONE);
                authIntroView.setText(getUserInfo().msg);
            }
        }
        thirdPartyLayout = (RelativeLayout) findViewById(R.id.home_set_thrid_layout);
        thirdPartyLayout.setOnClickListener(this);
        avatarLayout = (RelativeLayout) findViewById(R.id.home_set_avatar_layout);
        avatarLayout.setOnClickListener(this);
        nicknameLayout = (RelativeLayout) findViewById(R.id.home_set_nickname_layout);
        nicknameLayout.setOnClickListener(this);
        birthdayLayout = (RelativeLayout) findViewById(R.id.home_set_birthday_layout);
        birthdayLayout.setOnClickListener(this);
        voiceLayout = (RelativeLayout) findViewById(R.id.home_set_voice_layout);
        voiceLayout.setOnClickListener(this);
        backgroundLayout = (RelativeLayout) findViewById(R.id.home_set_background_layout);
        backgroundLayout.setOnClickListener(this);
        voiceColorLayout = (RelativeLayout) findViewById(R.id.home_set_voice_color_layout);
        voiceColorLayout.setOnClickListener(this);
        passwordLayout = (RelativeLayout) findViewById(R.id.home_set_password_layout);
        passwordLayout.setOnClickListener(this);

        occupationLayout = (LinearLayout) findViewById(R.id.home_set_occupation_layout);
        occupationLayout.setOnClickListener(this);

        occupationView = (TextView) findViewById(R.id.home_set_occupation);
        // Each row starts from AppConfig's value, and checkUnsavedAndExit later treats a
        // difference between these texts and AppConfig as an unsaved edit.
        occupationView.setText(AppConfig.occupation);

        avatarView = (HDPortrait) findViewById(R.id.home_set_avatar);
        avatarView.loadImage(AppConfig.avatar, getImageCallback());
        nicknameView = (TextView) findViewById(R.id.home_set_nickname);
        nicknameView.setText(AppConfig.nickname);
        birthdayView = (TextView) findViewById(R.id.home_set_birthday);
        birthdayView.setText(AppConfig.birthday);
        voiceBubble = (HDBubbleView) findViewById(R.id.home_set_voice);
        manCheckBox = (CheckBox) findViewById(R.id.home_set_gender_man);
        womanCheckBox = (CheckBox) findViewById(R.id.home_set_gender_woman);

        // The voice bubble is shown and played only when a voice URL exists; a null or empty URL
        // hides it.
        if (AppConfig.voiceUrl != null && AppConfig.voiceUrl.length() > 0) {
            voiceBubble.setVisibility(View.VISIBLE);
            voiceBubble.applyStyle(UserTagType.Gray, BubbleSide.LEFT,
                    AppConfig.voiceTime, 0, AppConfig.voiceColor);
            voiceBubble.play(AppConfig.voiceUrl, true, -1);
        } else {
            // 无声纹
            voiceBubble.setVisibility(View.GONE);
        }
        // gender 1 selects the man box and icon; the woman box is checked only for 0, so any other
        // value leaves both boxes unchecked while the icon shows woman.
        findViewById(R.id.home_set_gender).setBackgroundResource(
                (AppConfig.gender == 1) ? R.drawable.com_icon_man : R.drawable.com_icon_woman);
        manCheckBox.setChecked((AppConfig.gender == 1) ? true : false);
        womanCheckBox.setChecked((AppConfig.gender == 0) ? true : false);

        manCheckBox.setOnClickListener(this);
        womanCheckBox.setOnClickListener(this);
        // 认证

        findViewById(R.id.home_set_authentication_layout).setOnClickListener(this);

        // Icons of bound platforms are made visible here; unbound ones keep the layout default,
        // while request 17 in onActivityResult sets each one visible or gone.
        if (VenusApplication.getInstance().getUserSession().platformBindings.qqBound) {
            ((ImageView) findViewById(R.id.home_zone)).setVisibility(View.VISIBLE);
        }
        if (VenusApplication.getInstance().getUserSession().platformBindings.weiboBound) {
            ((ImageView) findViewById(R.id.home_weibo)).setVisibility(View.VISIBLE);
        }
        if (VenusApplication.getInstance().getUserSession().platformBindings.tQqBound) {
            ((ImageView) findViewById(R.id.home_qq)).setVisibility(View.VISIBLE);
        }
        if (VenusApplication.getInstance().getUserSession().platformBindings.renrenBound) {
            ((ImageView) findViewById(R.id.home_renren)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-empty avatarPath is both sent by saveProfile and counted as an unsaved change; it
     * becomes non-empty only after an image is picked.
     */
    private String avatarPath = "";
    /**
     * backgroundId is sent only while bgPhotoPath is empty; a non-empty bgPhotoPath is sent
     * instead and also counts as an unsaved change.
     */
    private int backgroundId = 0;
    private String bgPhotoPath = "";
    /**
     * changeCount marks the profile as changed once it reaches 2.
     */
    private int changeCount = 0;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The done item uses id home_bar_right so onOptionsItemSelected can send it to
        // saveProfile; SHOW_AS_ACTION_ALWAYS keeps it on the bar instead of the overflow.
        MenuItem item = menu.add(Menu.NONE, R.id.home_bar_right, Menu.NONE, "完成");
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selection reaches the base class first, and true is returned even for items this
        // switch ignores.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.home_bar_right: {
                saveProfile();
                break;
            }
        }
        return true;
    }

    @Override
    protected void onFinishActivity() {
        // Closing through the base class's finish path runs the unsaved-change check instead of
        // finishing at once.
        checkUnsavedAndExit();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Request codes started here (1, 5, 16, 17, 20) must match the cases in onActivityResult.
        switch (v.getId()) {

            case R.id.home_set_avatar_layout: {
                /***
                 * 修改头像
                 */
                navigate(3, 2, 1);
                break;
            }
            case R.id.home_set_nickname_layout: {
                /***
                 * 修改昵称
                 */
                Intent changeNicknameIntent = new Intent();
                changeNicknameIntent.setClass(this, SettingsChangeNicknameActivity.class);
                startActivityForResult(changeNicknameIntent, 5);
                break;
            }

            // The two gender boxes work as a pair: a click checks its own box, clears the other
            // and swaps the icon, so exactly one is checked after any click.
            case R.id.home_set_gender_woman: {
                manCheckBox.setChecked(false);
                womanCheckBox.setChecked(true);
                findViewById(R.id.home_set_gender).setBackgroundResource(
                        R.drawable.com_icon_woman);
                break;
            }
            case R.id.home_set_gender_man: {
                womanCheckBox.setChecked(false);
                manCheckBox.setChecked(true);
                findViewById(R.id.home_set_gender).setBackgroundResource(
                        R.drawable.com_icon_man);
                break;
            }

            case R.id.home_set_birthday_layout: {
                /****
                 * 选择生日
                 */
                showBirthdayPicker();
                break;
            }
            case R.id.home_set_thrid_layout: {
                /****
                 * 第三方登陆
                 */
                Intent thirdpartyIntent = new Intent(this, SettingsSyncActivity.class);
                startActivityForResult(thirdpartyIntent, 17);
                break;
            }
            case R.id.home_set_occupation_layout: {
                /****
                 * 工作领域
                 */
                Intent intent = new Intent(this, UserOccupationActivity.class);
                startActivityForResult(intent, 1);
                break;

            }

            case R.id.home_set_authentication_layout: {
                startActivity(new Intent(this, AuthenticationActivity.class));
                break;
            }
            case R.id.home_set_voice_color_layout: {
                // 进入声纹颜色设置
                startActivityForResult(new Intent(this, UsersSetvColorActivity.class), 20);
                break;
            }
            case R.id.home_set_voice_layout: {
                /***
                 * 声纹选择
                 */
                Intent changeVoice = new Intent(HomeSetActivity.this, HistoryVoiceSignActivity.class);
                // The voice history screen gets the account, avatar, nickname and voice color to
                // draw the user's bubbles; its result returns as request 16.
                changeVoice.putExtra("accountId", AppConfig.accountId);
                changeVoice.putExtra("AVATAR", AppConfig.avatar);
                changeVoice.putExtra("nickname", AppConfig.nickname);
                changeVoice.putExtra("voicecolor", AppConfig.voiceColor);
                startActivityForResult(changeVoice, 16);
                break;
            }
            case R.id.home_set_password_layout: {
                /***
                 * 密码修改界面
                 */
                Intent changePwdIntent = new Intent(HomeSetActivity.this,
                        SettingsChangePwdActivity.class);
                startActivity(changePwdIntent);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onImagesSelected(int requestCode, ArrayList<String> images) {
        // Only the first picked path is used, and an empty or null list gives null. avatarPath
        // takes the path even when decoding yields no bitmap; a null path is treated as no avatar
        // change by saveProfile and checkUnsavedAndExit.
        final String imagePath = (images != null && images.size() > 0) ? images.get(0) : null;
        Bitmap currentBitmap = BitmapFactory.decodeFile(imagePath);
        if (currentBitmap != null) {
            avatarView.setHead(BitmapUtils.toHeadBitmap(currentBitmap));
        }
        avatarPath = imagePath;
    }

    private void showBirthdayPicker() {
        String[] sDate = null;
        String sTime = birthdayView.getText().toString();
        // The text must be yyyy-MM-dd with three numeric parts, and empty text opens no dialog.
        // The month drops by one because DatePickerDialog counts months from 0: "1990-05-17" opens
        // on year 1990, month 4, day 17.
        if (!sTime.equals("")) {
            sDate = sTime.split("-");
            int year = Integer.valueOf(sDate[0]);
            int month = Integer.valueOf(sDate[1]) - 1;
            int date = Integer.valueOf(sDate[2]);
            new DatePickerDialog(this, new DateSetListener(this), year, month, date).show();
        }
    }

    final void setBirthdayToToday() {
        // Writes the calendar field's time in the same yyyy-MM-dd shape that showBirthdayPicker
        // splits on "-".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        birthdayView.setText(formatter.format(calendar.getTime()));
    }

    /**
     * checkUnsavedAndExit recomputes gender from the man box before comparing, so the initial 1 is
     * never compared.
     */
    private int gender = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK change nothing; every case below reads extras from data, so
        // it expects a non-null intent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 1: {
                    // 工作领域
                    occupationView.setText(data.getStringExtra("occupation"));
                    break;
                }
                case 5: {
                    nicknameView.setText(data.getStringExtra("nickname"));
                    break;
                }

                case 16: {
                    // A voicetime of 0 removes the voice: the bubble hides and AppConfig's URL and
                    // time are cleared. A positive time puts the new URL and length on the bubble
                    // and in AppConfig. A missing extra reads -1 and matches neither branch.
                    if (data.getIntExtra("voicetime", -1) == 0) {
                        voiceBubble.setVisibility(View.GONE);
                        AppConfig.voiceUrl = "";
                        AppConfig.voiceTime = 0;
                    } else if (data.getIntExtra("voicetime", -1) > 0) {
                        voiceBubble.setVisibility(View.VISIBLE);
                        voiceBubble.applyStyle(UserTagType.Gray, BubbleSide.LEFT,
                                data.getIntExtra("voicetime", 0), 0, AppConfig.voiceColor);
                        voiceBubble.play(data.getStringExtra("voiceurl"), true, -1);
                        AppConfig.voiceUrl = data.getStringExtra("voiceurl");
                        AppConfig.voiceTime = data.getIntExtra("voicetime", 0);
                    }
                    break;
                }

                // Rereads the session's bindings after the sync screen, so each icon can appear or
                // disappear.
                case 17: {
                    ((ImageView) findViewById(R.id.home_zone)).setVisibility(
                            VenusApplication.getInstance().getUserSession().platformBindings.qqBound ? View.VISIBLE : View.GONE);
                    ((ImageView) findViewById(R.id.home_weibo)).setVisibility(
                            VenusApplication.getInstance().getUserSession().platformBindings.weiboBound ? View.VISIBLE : View.GONE);
                    ((ImageView) findViewById(R.id.home_qq)).setVisibility(
                            VenusApplication.getInstance().getUserSession().platformBindings.tQqBound ? View.VISIBLE : View.GONE);
                    ((ImageView) findViewById(R.id.home_renren)).setVisibility(
                            VenusApplication.getInstance().getUserSession().platformBindings.renrenBound ? View.VISIBLE : View.GONE);
                    break;
                }
                case 20: {
                    // Restyles only when a voice exists. The color comes from the voice_color
                    // extra (0 if absent) and is not stored in AppConfig.voiceColor, which
                    // findViews reads again next time.
                    if (AppConfig.voiceUrl.length() > 0) {
                        voiceBubble.applyStyle(UserTagType.Gray, BubbleSide.LEFT,
                                AppConfig.voiceTime, 0,
                                data.getIntExtra("voice_color", 0));
                        voiceBubble.play(AppConfig.voiceUrl, true, -1);
                    }
                }
            }
        }
    }

    Dialog unsavedDialog;
    String signature;

    public void checkUnsavedAndExit() {
        // profileChanged is set before the comparison, so it is true after every run of this
        // check, whether or not anything changed.
        AppConfig.profileChanged = true;
        gender = (manCheckBox.isChecked() ? 1 : 0);
        boolean changed = false;
        // Any one of these counts as unsaved: occupation or birthday text differing from
        // AppConfig, a picked avatar, changeCount of 2 or more, a background photo path, or a
        // different gender. For example, with AppConfig.gender 1 and the woman box checked, gender
        // becomes 0 and the popup shows. The nickname view is not part of the test.
        if (!occupationView.getText().toString().equals(AppConfig.occupation)
                || !birthdayView.getText().toString().equals(AppConfig.birthday)
                || ((avatarPath != null && avatarPath.length() != 0) || changeCount >= 2)
                || bgPhotoPath.length() != 0 || gender != AppConfig.gender) {
            changed = true;
        }

        if (!changed) {
            // With nothing changed, the current nickname text goes back to the caller with
            // is_nickname true before the screen finishes.
            Intent intent = new Intent();
            intent.putExtra("nickname", nicknameView.getText().toString());
            intent.putExtra("is_nickname", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            PopupConfig config = new PopupConfig();
            config.setNegativeText("是否保存？");
            config.setTitle("确定");
            config.setMessage("取消");
            // The popup's two actions go to DismissClickListener and SaveNicknameClickListener.
            // show is called only when showPopup returned a dialog that is not already showing.
            config.setPositiveListener(new DismissClickListener(HomeSetActivity.this));
            config.setNegativeListener(new SaveNicknameClickListener(HomeSetActivity.this));
            unsavedDialog = this.showPopup(config);
            if ((unsavedDialog != null) && (!unsavedDialog.isShowing())) {
                unsavedDialog.show();
            }

        }
    }

    public void saveProfile() {
        ApiAsyncTask<UsersChangeprofile> editProfileCallback = new EditProfileCallback(
                HomeSetActivity.this, HomeSetActivity.this);
        UsersChangeprofile.Input changeProfileInput = new UsersChangeprofile.Input();
        // Birthday and gender are always sent. Occupation is left out of the request when its view
        // is empty.
        changeProfileInput.setBirthday(birthdayView.getText().toString());
        if (occupationView.getText().toString().length() > 0) {
            changeProfileInput.setOccupation(occupationView.getText().toString());
        }
        // The background id and the background photo path are exclusive: the id is sent only when
        // there is no photo path.
        if (bgPhotoPath.length() <= 0) {
            changeProfileInput.setBackgroundid(backgroundId);
        } else {
            changeProfileInput.setBgphoto(bgPhotoPath);
        }
        if (avatarPath != null && avatarPath.length() > 0) {
            changeProfileInput.setAvatar(avatarPath);
        }
        changeProfileInput.setGender((manCheckBox.isChecked() ? 1 : 0));
        // np carries the signature field as it stands when the request is built.
        changeProfileInput.setNp(signature);
        // EditProfileCallback handles the reply; sending with the activity shows the save_ing
        // string while the request runs.
        editProfileCallback.sendWithActivity("users/changeprofile",
                changeProfileInput, HomeSetActivity.this, getString(R.string.save_ing));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {

                // The back key first runs the unsaved check and still hands the event to the base
                // class afterwards.
                checkUnsavedAndExit();
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
