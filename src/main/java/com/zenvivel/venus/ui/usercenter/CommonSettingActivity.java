/*
 * General settings screen. It shows the byte size of the disk cache directory, lets the user clear
 * it through a confirm popup and opens the binding page. It also toggles three switches:
 * backstage, message shake and message prompt. Each switch is read from the "settings" preferences
 * in setupViews. On click, each switch is written back there and copied into the application's
 * settings object, so the stored value and the running app agree. calculateCacheSize and
 * deleteFileOrDir both walk the cache directory recursively.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.lib.cache.CacheUtils;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.ui.settings.SettingsSyncActivity;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.PrefsUtil;

import java.io.File;

/**
 * 通用设置
 */
public class CommonSettingActivity extends BaseActivity
{

    private SharedPreferences settings = null;
    TextView cacheSizeText;
    Handler handler = new CommonSettingHandler(this);
    /**
     * checkbox
     */
    private CheckBox backstageCheck;
    private CheckBox shakeCheck;
    private CheckBox promptCheck;

    protected Dialog dialog;
    File cacheDir;

    @Override
    protected void setupViews()
    {
        super.setupViews();
        android.support.v7.app.ActionBar mActionBarHelper = getSupportActionBar();
        mActionBarHelper.setDisplayHomeAsUpEnabled(true);
        mActionBarHelper.setDisplayShowTitleEnabled(true);
        mActionBarHelper.setIcon(new BitmapDrawable());
        mActionBarHelper.setTitle("通用设置");

        cacheSizeText = (TextView)findViewById(R.id.setting_cache_txt);

        findViewById(R.id.setting_cache).setOnClickListener(this);
        findViewById(R.id.setting_binding).setOnClickListener(this);

        // The displayed size is the recursive byte total of the "diskcache" directory, formatted
        // by CommonUtils.formatSize.
        cacheDir = CacheUtils.getDiskCacheDir(this, "diskcache");
        long cacheSize = calculateCacheSize(cacheDir);
        cacheSizeText.setText(CommonUtils.formatSize(cacheSize));
        settings = PrefsUtil.getPreferences(this, "settings");
        backstageCheck = (CheckBox)findViewById(R.id.setting_backstage_checkbox);
        backstageCheck.setOnClickListener(this);
        // Defaults when nothing is stored: backstage off, shake and prompt on.
        backstageCheck.setChecked(settings.getBoolean("backstage", false));
        shakeCheck  = (CheckBox)findViewById(R.id.setting_msg_shake);
        promptCheck = (CheckBox)findViewById(R.id.setting_msg_prompt);
        shakeCheck.setChecked(settings.getBoolean("msg_shake", true));
        promptCheck.setChecked(settings.getBoolean("msg_prompt", true));
        shakeCheck.setOnClickListener(this);
        promptCheck.setOnClickListener(this);
    }

    /**
     * Sums file lengths; for each subdirectory it adds the directory's own length() plus its
     * recursive total. A null dir or a plain file gives 0. Example: a 100-byte file and a
     * subdirectory holding a 50-byte file give 100 + subdirectory length + 50.
     */
    public static long calculateCacheSize(File dir) {
        long size = 0;
        if (dir != null && dir.isDirectory()) {
            File[] children = dir.listFiles();
            for (File child : children) {
                if (child.isFile()) {
                    size += child.length();
                } else if (child.isDirectory()) {
                    size += (child.length() + calculateCacheSize(child));
                }
            }
            return size;
        }
        return size;
    }

    @Override
    protected void initContentView()
    {
        setContentView(R.layout.common_setting_layout);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.setting_backstage_checkbox:
                // A CheckBox toggles before its click listener runs, so isChecked is already the
                // new state; preferences and the in-memory setting get the same value.
                PrefsUtil.put(settings, "backstage", backstageCheck.isChecked());
                getApp().getSettings().backstageEnabled = backstageCheck.isChecked();
                break;
            case R.id.setting_msg_prompt:
                PrefsUtil.put(settings, "msg_prompt", promptCheck.isChecked());
                getApp().getSettings().msgPromptEnabled = promptCheck.isChecked();
                break;
            case R.id.setting_msg_shake:
                PrefsUtil.put(settings, "msg_shake", shakeCheck.isChecked());
                getApp().getSettings().msgShakeEnabled = shakeCheck.isChecked();
                break;
            case R.id.setting_binding:
                // 进入绑定页面
                startActivity(new Intent(this, SettingsSyncActivity.class ));
                break;
            case R.id.setting_cache:
                showClearCacheDialog(R.id.setting_cache);
                break;
            default:
                break;
        }
        // The base class also sees every click, after the local handling.
        super.onClick(v);
    }

    /**
     * Only R.id.setting_cache configures the popup: the question goes into the negative-text slot
     * and the positive button runs ClearCacheClickListener2. The dialog is kept in the field and
     * is not shown twice.
     */
    private void showClearCacheDialog(int id)
    {
        PopupConfig config = new PopupConfig();
        if (id == R.id.setting_cache)
        {
            config.setNegativeText("确认清空缓存？");
            config.setPositiveListener(new ClearCacheClickListener2(this));
        }
        dialog = createPopupDialog(config);
        if (dialog != null && !dialog.isShowing())
            dialog.show();

    }

    /**
     * Deletes plain files under f recursively; directories are descended into but not deleted
     * themselves, so the tree stays and only files go. A directory whose listFiles is null or
     * empty returns at once.
     */
    public void deleteFileOrDir(File f)
    {
        if (f.isFile())
            f.delete();
        else if (f.isDirectory())
        {
            File[] fa = f.listFiles();
            if (fa == null || fa.length == 0)
                return;
            else
            {
            	for (int j = 0; j < fa.length ; j++)
            	{
            		deleteFileOrDir(fa[j]);
            	}
            }
        }
    }
}
