/*
 * Fragment that shows a web page in a WebView and exposes a JavaScript bridge named "VenusApp"
 * through which the page can record audio. Recording uses one recorder shared by all instances:
 * startRecording sets this fragment as its listener, RecordTimer counts seconds on timerHandler,
 * and onRecordStop picks one of three outcomes (forbidden, too short or upload). Each outcome is
 * answered through a JavaScript callback posted to the web view, and UploadCallback finishes the
 * upload path. Share data left by the page can be opened as a ShareFragment.
 */
package com.zenvivel.venus.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.media.RecordCallback;
import com.zenvivel.media.RecordSession;
import com.zenvivel.media.TimeoutListener;
import com.zenvivel.media.TimeoutType;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.model.FileHtmlupload;
import com.zenvivel.venus.model.FileHtmlupload;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.ui.gankv2.ShareFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.VoiceMessageData;

import java.io.File;

public class WebViewFragment extends BaseFragment implements View.OnClickListener,
		TimeoutListener, RecordCallback, RecordControl {

  /**
   * Static, so shared by every instance; the MIN_TIME timeout sets it, and it is cleared when a
   * recording starts or stopRecording is called.
   */
  protected static boolean minTimeReached;
  /**
   * Taken from PlayerManager once when the class loads; the same recorder serves every
   * WebViewFragment, so whichever fragment set its listeners last receives its callbacks.
   */
  private static RecordSession recorder = null;
  /**
   * Static copy of the bridge built by the most recent onViewCreated, returned by getJsBridge;
   * pageBridge keeps this instance's own bridge.
   */
  private static WebViewActivity$JavascriptInterface jsBridge;
  private WebViewActivity$JavascriptInterface pageBridge;
  public Handler menuHandler = new MenuHandler(this);

  private boolean maxTimeReached;
  /**
   * Recorder limits in milliseconds: 600000 ms is 600 seconds, the length reported when the
   * maximum is hit, and 5000 ms is the minimum passed to the recorder.
   */
  private static int maxRecordMillis = 600000;
  private static int minRecordMillis = 5000;

  public String url;
  public String title;
  /**
   * Assigned only at the end of onViewCreated; the recording tasks and callbacks dereference it,
   * so they need a created view.
   */
  WebView webView;
  Handler timerHandler = new Handler();
  private RecordTimer timer = new RecordTimer(this);
  /**
   * -1 means no stored length; onRecordStop stores the seconds of the last recording, and
   * UploadCallback sets it back to -1.
   */
  protected int recordSeconds = -1;
  // false while a recording runs, set once it has stopped
  boolean recordingStopped = false;
  String pendingMessage = "";
  boolean webString;

  static {
    recorder = PlayerManager.getInstance().getRecorder();
  }

  /**
   * Returns the fragment already tagged "webview" if there is one, ignoring args. Otherwise it
   * creates one from args and adds it under that tag only when container is positive, so with 0
   * the caller gets a fragment that is not attached anywhere.
   */
  public static Fragment showWebView(FragmentActivity activityCompat,
      Bundle args, int container) {
    FragmentManager fm = activityCompat.getSupportFragmentManager();
    Fragment fragment = fm.findFragmentByTag("webview");
    if (fragment == null) {
      fragment = Fragment.instantiate(activityCompat,
          WebViewFragment.class.getName(), args);
      if (container > 0) {
        FragmentTransaction fmt = fm.beginTransaction();
        fmt.add(container, fragment, "webview").commitAllowingStateLoss();
      }
    }

    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.activity_webview,
				container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without arguments, url, title and webString keep their defaults of null, null and false.
    Bundle args = getArguments();
    if (args != null) {
      url = args.getString("url");
      title = args.getString("title");
      webString = args.getBoolean("webstr");
    }

    // When the session has no cookies a toast is shown, but the page still loads.
    if (!(AppSession.getInstance(getActivity()))
				.hasCookies()) {
      CommonUtils
          .showToast(getActivity(), "Cokie\u5df2\u88ab\u6e05\u6389,\u8bf7\u9000\u51fa\u5e10\u53f7\u91cd\u65b0\u767b\u5f55");
    }
    ProgressBar bar = (ProgressBar) view
        .findViewById(R.id.webview_bar);
    WebView webView = (WebView) view.findViewById(R.id.webview);
    webView.setWebViewClient(new ProgressWebViewClient(this, bar));
    webView.setWebChromeClient(new com.zenvivel.venus.base.TitleChromeClient(
        this));
    WebSettings webSettings = webView.getSettings();
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    // Replaces the default user agent with a fixed prefix plus the app's versionName.
    String userAgent = "Venus Android WebView "
        + AppSession
            .getInstance(VenusApplication.getInstance()).versionName;
    webSettings.setUserAgentString(userAgent);
    // One bridge object is stored both per instance and in the static field, and is handed this
    // fragment through setJavascriptinerface.
    WebViewActivity$JavascriptInterface js = pageBridge = jsBridge = new WebViewActivity$JavascriptInterface(
        getActivity());
    js.setJavascriptinerface(this);
    webView.addJavascriptInterface(js, "VenusApp");
    // 加载需要显示的网页
    webView.loadUrl(url);

    this.webView = webView;
  }

  @Override
  public void onClick(View v) {

  }

  public static WebViewActivity$JavascriptInterface getJsBridge() {
    return jsBridge;
  }

  public WebView getWebView() {
    return webView;
  }

  /**
   * Parses the JSON the page left in the bridge's data field into share data and opens the share
   * screen; does nothing without a bridge or with empty data.
   */
  public void handleJsData(Context activity) {
    WebViewActivity$JavascriptInterface jsBridge = pageBridge;
    if (jsBridge != null && !TextUtils.isEmpty(jsBridge.data)) {
      Packet.JavaScriptData share = CommonUtils
          .fromJson(jsBridge.data, Packet.JavaScriptData.class);
      openShareDialog(share, activity);
    }
  }

  /**
   * activity must be a BaseActivity, and the static channelInfo must already be set by some
   * fragment's onActivityCreated, since its avatar and accountId are read without a null check.
   * The share is added over android.R.id.content on the back stack, so Back removes it.
   */
  public static void openShareDialog(Packet.JavaScriptData share,
      Context activity) {
    BaseActivity baseActivity = (BaseActivity) activity;
    ShareFragment shareFragment = (ShareFragment) Fragment
        .instantiate(baseActivity, ShareFragment.class.getName(), null);
    VoiceMessageData voiceMessageData = new VoiceMessageData();
    voiceMessageData.questionId = 0;
    voiceMessageData.questionType = 0;
    voiceMessageData.voice = share.voiceurl;
    voiceMessageData.voiceType = 0;
    voiceMessageData.photo = share.imgurl;
    voiceMessageData.recordId = 0;
    voiceMessageData.avatar = channelInfo.avatar;
    voiceMessageData.nickname = share.title;
    voiceMessageData.accountId = channelInfo.accountId;
    voiceMessageData.shareType = share.shareType;
    voiceMessageData.url = share.url;
    voiceMessageData.setQuestion(share.title);
    shareFragment.setShareMode(10001);
    shareFragment.setShareMessage(share.message);
    shareFragment.setShareData(voiceMessageData);
    FragmentTransaction ft = baseActivity.getSupportFragmentManager().beginTransaction()
        .addToBackStack((String) null);
    ft.add(android.R.id.content, shareFragment, "share");
    ft.commitAllowingStateLoss();
  }

  @Override
  public void startRecording() {
    // If the shared recorder is already running, it is not restarted; the page is only told again
    // that recording is in progress.
    if (recorder.isRecording()) {
      webView.post(new StartRecorderTask(this));
    } else {
      // Limits, listeners and the min flag are set again before each start because the recorder is
      // shared and may still point at another fragment.
      minTimeReached = false;
      recorder.setMinTime(minRecordMillis);
      recorder.setMaxTime(maxRecordMillis);
      recorder.setTimeoutListener(this);
      recorder.setRecordCallback(this);
      recorder.start(AppConfig.getRecordFilePath(VenusApplication
          .getInstance()), 1, 8000, 1);
    }
  }

  @Override
  public void stopRecording() {
    // Does nothing if the static recorder is null; otherwise the min flag is cleared so it starts
    // false next time.
    if (recorder != null) {
      recorder.stop();
      minTimeReached = false;
    }
  }

  @Override
  public void refreshUi() {
    // Any message makes MenuHandler invalidate the options menu; the value 1 is not read.
    menuHandler.sendEmptyMessage(1);
  }

  public void uploadRecording() {

    // The fragment is both the target of the result callbacks and the host passed to ApiAsyncTask.
    ApiAsyncTask<FileHtmlupload> task = new UploadCallback(this,
        this);

    // Uploads the record file as type 2 to the "file/htmlupload" endpoint; UploadCallback reports
    // the result to the page.
    FileHtmlupload.Input input = new FileHtmlupload.Input();
    input.setFile(AppConfig.getRecordFilePath(getActivity()));
    input.setFiletype(2);
    task.request("file/htmlupload",
        input);
  }

  @Override
  public void onRecordStart(RecordSession record) {
    // Clearing recordingStopped keeps RecordTimer counting; the timer is posted immediately, so
    // its first run already counts one second.
    recordingStopped = false;
    timerHandler.post(timer);
    webView.post(new
        StartRecorderNotifyTask(this));
  }

  @Override
  public void onRecordStop(RecordSession record, int bytesRecorded) {
    recordingStopped = true;
    // Elapsed seconds come from the timer unless the MAX_TIME timeout fired, in which case 600000
    // / 1000 = 600 seconds is used and the flag is cleared.
    int seconds = timer.getElapsedSeconds();

    if (maxTimeReached) {
      maxTimeReached = false;
      seconds = maxRecordMillis / 1000;
    }
    recordSeconds = seconds;

    // Both branches reset the counter to 1 for the next recording; only when the minimum was not
    // reached does a missing or finishing activity end processing here, before the page is told
    // anything.
    if (!minTimeReached) {
      timer.resetSeconds();
      if (getActivity() == null || getActivity().isFinishing()) {
        return;
      }
    } else {
      timer.resetSeconds();
    }

    // Cancels any pending tick so the timer stops counting for this recording.
    timerHandler.removeCallbacks(timer);
    File f = new File(AppConfig.getRecordFilePath(getActivity()));
    // an empty file means recording is not permitted; five seconds or less is too short
    if (f.exists() && f.length() == 0) {
      webView.post(new RecordForbiddenTask
          (this));
    } else if (recordSeconds > 5) {
      // An empty file is checked first and wins regardless of length. Example: a timer value of 8
      // gives 7 seconds and an upload, while 6 gives 5 seconds and the too-short message, since
      // the test is strictly greater than 5.
      uploadRecording();
    } else {
      webView.post(new RecordTooShortTask
          (this));
    }
  }

  @Override
  public void onTimeout(TimeoutType type) {
    // MAX_TIME stops the recorder and makes onRecordStop report 600 seconds; MIN_TIME only records
    // that 5000 ms have passed.
    switch (type) {
      case MAX_TIME:
        maxTimeReached = true;
        recorder.stop();
        break;
      case MIN_TIME:
        minTimeReached = true;
        break;
    }
  }

  /**
   * Called by UploadCallback after both success and failure, so -1 again means no recording length
   * is pending.
   */
  final void resetRecordSeconds() {
    recordSeconds = -1;
  }

  /**
   * Called by RecordTimer once recordingStopped is set; it stops the shared recorder and cancels
   * the pending tick.
   */
  public void stopTimer() {
    recorder.stop();
    timerHandler.removeCallbacks(timer);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The recorder is static and shared, so its listeners are cleared here and it no longer calls
    // back into this destroyed fragment.
    if (recorder != null) {
      recorder.stop();
      recorder.setTimeoutListener(null);
      recorder.setRecordCallback(null);
    }
  }
}
