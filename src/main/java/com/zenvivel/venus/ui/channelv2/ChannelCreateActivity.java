/*
 * Collects a new channel's name, background image, category and description, checks them and
 * submits an fm/create request. A LabelNameWatcher is attached to the name field, and
 * validateField switches the check mark next to it. The image arrives through onImagesPicked or a
 * REQUEST_GALLERY result, and the category arrives through the REQUEST_CHANNELCLASSIFY result.
 * These handlers share photoId, iconPath and classifyId, which onClick checks in a fixed order
 * before submitCreate turns them into the request.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmCreate;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ChannelCreateActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_GALLERY = 1;
    /**
     * When a result for this request code comes back as RESULT_OK, it is passed on and this screen
     * finishes.
     */
    private static final int REQUEST_PUBLIC_CHANNEL = 2;
    /**
     * -1 means no image chosen. A library pick stores its id, and a local pick stores the request
     * code negated.
     */
    private int photoId = -1;
    private EditText nameEdit;
    private ImageView iconView;
    /**
     * The trimmed name, filled in only when create is tapped.
     */
    private String channelName = "";
    /**
     * Local file path of the picked background; empty until a local pick, and sent only while
     * photoId is negative.
     */
    private String iconPath = "";
    private String description = ""; // 频道简介
    private int pos = -1;
    private static final int REQUEST_CHANNELCLASSIFY = 12; // 选择频道分类的requestCode
    /**
     * -1 means no category has been chosen yet, and onClick refuses to submit while it stays -1.
     */
    private int classifyId = -1;
    private TextView labelView;
    private TextView classifyView;
    EditText mDesEditText;
    TextView maxWordView;

    @Override
    protected void initContent() {
        super.initContent();
        findViews();
    }

    private void findViews() {

        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowTitleEnabled(true);
        BitmapDrawable mBackgroundDrawable = new BitmapDrawable();
        bar.setIcon(mBackgroundDrawable);
        bar.setTitle("创建频道");
        mDesEditText = (EditText) findViewById(R.id.create_channel_desc);
        mDesEditText.addTextChangedListener(descWatcher);
        mDesEditText.setHorizontallyScrolling(false);
        maxWordView = (TextView) findViewById(R.id.create_channel_max_word);
        pos = getIntent().getIntExtra("pos", -1);

        nameEdit = (EditText) findViewById(R.id.label_name);
        nameEdit.addTextChangedListener(new LabelNameWatcher(this));
        // Runs once during setup so the mark matches the field's starting text.
        validateField(R.id.label_name, R.id.tag_check_image, VALIDATE_NAME);

        findViewById(R.id.button_create).setOnClickListener(this);
        findViewById(R.id.button_set_bg).setOnClickListener(this);

        findViewById(R.id.channel_create_classify_layout).setOnClickListener(this);

        iconView = (ImageView) findViewById(R.id.channel_ioc);
        labelView = (TextView) findViewById(R.id.channel_create_text);
        classifyView = (TextView) findViewById(R.id.channel_create_classify);
    }

    TextWatcher descWatcher = new ChannelCreateTextWatcher(this);

    /**
     * This is the only type validateField handles; any other type leaves the result false and
     * shows the error mark.
     */
    static final int VALIDATE_NAME = 0;

    /**
     * Reads the text from editid, validates it according to type, and sets the image in imgid to
     * the right mark or the wrong mark.
     */
    void validateField(int editid, int imgid, int type) {
        boolean result = false;
        String text = ((EditText) findViewById(editid)).getText().toString();
        switch (type) {
            case VALIDATE_NAME: {
                result = CommonUtils.isValidName(text);
            }
            break;
        }

        if (result)
            ((ImageView) findViewById(imgid)).setImageResource(R.drawable.reg_right);
        else
            ((ImageView) findViewById(imgid)).setImageResource(R.drawable.reg_err);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The image choice and the category survive recreation; the name and description fields
        // are not written here.
        outState.putInt("mPhotoId", photoId);
        outState.putInt("classify_id", classifyId);
        outState.putString("classify_name", classifyView.getText().toString());
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        // photoId and classifyId are restored either way, but the category name is put back only
        // if classifyView already exists.
        super.onRestoreState(savedInstanceState);
        if (savedInstanceState != null) {
            photoId = savedInstanceState.getInt("mPhotoId", -1);
            classifyId = savedInstanceState.getInt("classify_id", -1);
            if (classifyView != null) {
                String classify_name = savedInstanceState.getString("classify_name");
                classifyView.setText(classify_name);
            }
        }
    }

    /**
     * Accepts text whose CommonUtils.getCharLength is between 2 and 56. It then removes ASCII
     * spaces and requires every remaining character to be a CJK ideograph, a word character or one
     * of the listed punctuation marks. At an allowed length, "好的 ok!" passes once the space is
     * dropped, while "ok~" fails because the tilde is not in the class; tabs and line breaks are
     * not removed, so they also fail.
     */
    public static boolean isValidDescription(String description) {
        boolean result = false;
        int length = CommonUtils.getCharLength(description);
        if (length >= 2 && length <= 56) {
            description = description.replaceAll(" ", "");
            Pattern pattern = Pattern
                    .compile("[\\u4e00-\\u9fa5\\w,，.。;；:：\"'‘’“”!！?？<《》>]+$");
            result = pattern.matcher(description).matches();
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_set_bg: {
                // 设置频道背景
                pickImage(3, 2, 112);
            }
                break;
            // 选择分类
            case R.id.channel_create_classify_layout: {
                final Intent intent = new Intent(this, ChannelClassifyActivity.class);
                // Passes the currently shown category name along with the two flags; the choice
                // comes back through REQUEST_CHANNELCLASSIFY in onActivityResult.
                intent.putExtra("classify_type", false);
                intent.putExtra("classify_create", true);
                intent.putExtra("classify_name", classifyView.getText().toString());
                startActivityForResult(intent, REQUEST_CHANNELCLASSIFY);
                break;
            }
            // 创建频道
            case R.id.button_create: {

                // The checks stop at the first failure and show a message, in the order name,
                // background image, category, description; nothing is sent unless all of them
                // pass.
                channelName = nameEdit.getText().toString().trim();
                if (!CommonUtils.isValidName(channelName.trim())) {
                    CommonUtils.showMessage(this, "频道名称格式错误");
                    break;
                }

                // This check passes if a local path is held or photoId is anything other than -1.
                if (iconPath.length() <= 0 && photoId == -1) {
                    CommonUtils.showMessage(this, "请设置频道背景图");
                    break;
                }

                if (classifyId == -1) {
                    CommonUtils.showMessage(this, "请选择频道分类");
                    break;
                }

                description = mDesEditText.getText().toString().trim();
                if (!isValidDescription(description)) {
                    CommonUtils.showMessage(this, "频道简介不合法，长度2-28个汉字（1个汉字算2位）");
                    break;
                }

                // 隐藏输入法
                View focusView = ChannelCreateActivity.this.getCurrentFocus();
                if (focusView != null) {
                    InputMethodManager imm = (InputMethodManager) focusView.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                submitCreate();
            }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks for the keyboard on the name field each time the screen starts.
        InputMethodManager imm = (InputMethodManager) nameEdit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(nameEdit, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHANNELCLASSIFY: {
                if (resultCode == Activity.RESULT_OK) {
                    labelView.setText("频道分类：");
                    classifyView.setText(data.getStringExtra("classify_name"));
                    // A missing id gives -1, which onClick still treats as no category.
                    classifyId = data.getIntExtra("classify_id", -1);
                }
                break;
            }
            case REQUEST_PUBLIC_CHANNEL:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case REQUEST_GALLERY: {
                if (resultCode == RESULT_OK) {
                    // Stores the returned library id; with a positive id, submitCreate sends it as
                    // iconid.
                    photoId = data.getIntExtra("photo_id", 0);
                }
                break;
            }

        }
    }

    @Override
    protected void onExit() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard tied to the name field is hidden before the base exit handling runs.
        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        super.onExit();
    }

    /**
     * The sign of photoId picks the image field: positive sends iconid, negative sends the
     * iconPath file, and 0 sends neither. For example, a library id of 57 gives iconid 57, while a
     * local pick under request code 112 leaves photoId at -112 and sends iconPath.
     */
    private void submitCreate() {
        ApiAsyncTask<FmCreate> createTask = new ChannelCreateCallback(this, this);
        FmCreate.Input input = new FmCreate.Input();
        if (photoId > 0) {
            input.setIconid(photoId);
        }

        if (photoId < 0) {
            input.setIcon(iconPath);
        }

        input.setTitle(channelName);
        input.setDescription(description);
        // The category is sent only when one has been chosen, although onClick already blocks -1.
        if (classifyId != -1) {
            input.setCategoryid(classifyId);
        }
        // The response is handled by ChannelCreateCallback, which is built with this activity.
        createTask.sendWithActivity("fm/create", input, this, "创建频道中...");
    }

    @Override
    public void onImagesPicked(int requestCode, ArrayList<String> photos) {
        super.onImagesPicked(requestCode, photos);
        // The first entry is the image path; path stays null when the list is empty.
        String path = null;
        if (photos != null && photos.size() > 0) {
            path = photos.get(0);
        }
        if (requestCode == 13) {
            // 从库或者模板列表中选择图片
            photoId = Integer.valueOf(photos.get(1));
            ImageLoader loader = new ImageLoader(getImageManager());
            // The preview is loaded from the path at 80 dp, with tgbg_1 shown until it arrives.
            loader.url(path).size(CommonUtils.dipToPx(80, this))
                    .placeholder(getResources().getDrawable(R.drawable.tgbg_1)).into(iconView);
        } else {
            // 从拍照或者sdcard中选择图片; kept negative, which submitCreate sends as the icon file
            photoId = -requestCode;
            iconPath = path;
            // decodeFile returns null for a file it cannot decode; the preview then stays
            // unchanged, but the path is still kept for submission.
            Bitmap bmp = BitmapFactory.decodeFile(path);
            if (null != bmp) {
                BitmapDrawable bd = new BitmapDrawable(bmp);
                iconView.setImageDrawable(bd);
            }
        }

    }

}
