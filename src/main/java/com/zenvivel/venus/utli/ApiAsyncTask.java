/*
 * Sends one HTTP POST to the server API on a background thread and hands the parsed JSON reply to
 * subclass callbacks on the UI thread. A caller builds the task with a context or a fragment; init
 * creates the client with 10-second timeouts and the session's cookie store. Every send, request
 * and execute overload ends in sendWithActivity, which builds the URL and body and starts the
 * task. doRequest stores the reply's code, message, data and typed result in fields. handleResult
 * checks that the caller is still alive, then routes to onSuccess or onError, which may show
 * dialogs. Static timing fields carry the previous request's durations into the next User-Agent
 * header.
 */
package com.zenvivel.venus.utli;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.Common;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class ApiAsyncTask<T> extends AsyncTask<String, Void, Integer> {

	private T result;

	private int code;
	private String message;
	private String data;
	private DefaultHttpClient httpClient;
	private HttpRequestBase request;
	WeakReference<Context> contextRef = null;
	private WeakReference<Fragment> fragmentRef = null;
	private WeakReference<BaseActivity> activityRef;
	private WeakReference<ApiRequest.OnCustomParser<T>> parserRef = null;
	public Dialog dialog;
	private boolean showNetworkError;
	private boolean useCookies = true;
	private String tag;
	private long startTime;
	/**
	 * Durations in milliseconds of the latest request, shared by all tasks. Total time is set in
	 * handleResult, network and parse time in doRequest, and all three go into the next request's
	 * User-Agent.
	 */
	private static long lastTotalTime = 0;
	private static long lastNetworkTime = 0;
	private static long lastParseTime = 0;
	private static String userAgent = "Venus:Android";
	/**
	 * When it is nonzero, it is appended to every URL as the _from query parameter.
	 */
	private static int fromSource;
	/**
	 * Limits showErrorDialog to one dialog per task.
	 */
	boolean dialogShown;

	/**
	 * Set from the reply's updateurl field only when code is -4. When it is empty, the update
	 * dialog gets no positive listener.
	 */
	String updateUrl;

	@Override
	protected Integer doInBackground(String... uri) {
		return doRequest(uri);
	}

	@Override
	protected void onPostExecute(Integer code) {
		handleResult(code);
	}

	public ApiAsyncTask(Context context, boolean showNetworkError) {
		this.init(context, showNetworkError);
	}

	/**
	 * The fragment is held weakly so that handleResult can drop the result once the fragment is
	 * gone, detached or has no view. It must be non-null because getActivity is called on it right
	 * away.
	 */
	public ApiAsyncTask(Fragment fragment, boolean showNetworkError) {
		if (fragment == null) {
			throw new IllegalArgumentException("null fragment");
		}
		fragmentRef = new WeakReference<Fragment>(fragment);
		this.init(fragment.getActivity(), showNetworkError);
	}

	public static void setUserAgent(String userAgent) {
		ApiAsyncTask.userAgent = userAgent;
	}

	public ApiAsyncTask(Context context) {
		this(context, true);
	}

	public ApiAsyncTask(Fragment fragment) {
		this(fragment, true);
	}

	/**
	 * Must run before sendWithActivity, because it creates the client the request uses. Since
	 * useCookies starts true, the client takes the session's cookie store, so cookies from earlier
	 * tasks are sent; handleResult writes the store back after the reply.
	 */
	public void init(Context context, boolean showNetworkError) {
		if (context != null) {
			contextRef = new WeakReference<Context>(context);
		}

		this.showNetworkError = showNetworkError;

		final BasicHttpParams params = new BasicHttpParams();
		ConnManagerParams.setTimeout(params, 10000);
		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpConnectionParams.setSoTimeout(params, 10000);
		HttpConnectionParams.setConnectionTimeout(params, 10000);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

		httpClient = new DefaultHttpClient(params);
		httpClient.addRequestInterceptor(new RequestInterceptor(this));
		httpClient.addResponseInterceptor(new ResponseInterceptor(this));

		if (useCookies) {
			AppSession session = VenusApplication.getInstance().getPushManager();
			if (session != null) {
				CookieStore cookies = session.getCookieStore();
				if (cookies != null) {
					httpClient.setCookieStore(cookies);
				}
			}
		}
	}

	public void send(String path, Common.HttpEntityBuilder builder) {
		sendWithActivity(path, builder, null, null);
	}

	public void callApi(String path, Common.HttpEntityBuilder builder) {
		send(path, builder);
	}

	public void requestWithLoading(String path, Common.HttpEntityBuilder builder,
			Context context, String tag) {
		request(path, builder, context, tag);
	}

	public void request(String path, Common.HttpEntityBuilder builder) {
		send(path, builder);
	}

	public void execute(String path, Common.HttpEntityBuilder builder) {
		send(path, builder);
	}

	public void request(String path, Common.HttpEntityBuilder builder,
			Context context, String tag) {
		// Only a BaseActivity context receives onRequestStart and onRequestFinish; any other
		// context passes null.
		sendWithActivity(path, builder, context instanceof BaseActivity ? (BaseActivity) context : null, tag);
	}

	public void send(String path, Common.HttpEntityBuilder builder,
			Context context, String tag) {
		request(path, builder, context, tag);
	}

	public void execute(String path, Common.HttpEntityBuilder builder,
			Context context, String tag) {
		request(path, builder, context, tag);
	}

	public void executeWithProgress(String path, Common.HttpEntityBuilder builder,
			Context context, String tag) {
		request(path, builder, context, tag);
	}

	public void sendWithProgress(String path, Common.HttpEntityBuilder builder,
			Context context, String tag) {
		request(path, builder, context, tag);
	}

	public void requestWithProgress(String path, Common.HttpEntityBuilder builder,
			Context context, String tag) {
		request(path, builder, context, tag);
	}

	public void sendWithActivity(String path, Common.HttpEntityBuilder builder,
			BaseActivity activity, String tag) {
		CommonUtils.log("current id:" + Thread.currentThread().getId()
				+ "--------api:" + path);
		this.activityRef = new WeakReference<BaseActivity>(activity);
		this.tag = tag;
		String baseUrl = com.android.lib.net.HttpManager.getInstance().getServerConfig().getBaseUrl();
		final String api = baseUrl + path;
		String url = api;
		// e.g. path "list?id=3" with fromSource 2 becomes "list?id=3&_from=2", and a path without
		// "?" gets "?_from=2".
		if (fromSource != 0) {
			if (url.contains("?")) {
				url = url + "&_from=" + fromSource;
			} else {
				url = url + "?_from=" + fromSource;
			}
		}
		long startMillis = System.currentTimeMillis();
		final HttpPost post = new HttpPost(url);
		// e.g. after a request that took 300 ms in total, 200 ms on the network and 20 ms parsing,
		// the header ends in " t(300,200,20)".
		String extraData = " t(" + lastTotalTime + "," + lastNetworkTime + ","
				+ lastParseTime + ")";
		post.setHeader("User-Agent", userAgent + extraData);

		try {
			post.setEntity(builder.buildEntity());
			request = post;

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Starts the AsyncTask; an AsyncTask can be executed only once, so each instance sends a
		// single request.
		execute("");
	}

	public static void setFromSource(int val) {
		fromSource = val;
	}

	public static void setRequestSource(int val) {
		setFromSource(val);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		startTime = System.currentTimeMillis();
		if (activityRef != null && activityRef.get() != null) {
			activityRef.get().onRequestStart(4, tag);
		}
	}

	/**
	 * Returns 0 whenever an HTTP 200 reply was parsed, whatever the API code in it. Other results
	 * are -2 for any other status or a null response, -3 on a ParseException and -4 on an
	 * IOException. ClientProtocolException and UnsupportedEncodingException are caught first and,
	 * like any other failure, give -1.
	 */
	protected Integer doRequest(String... uri) {
		try {
			long startMillis = System.currentTimeMillis();

			final HttpResponse resp = httpClient.execute(request);
			long finishMillis = System.currentTimeMillis();
			lastNetworkTime = finishMillis - startMillis;
			if (resp != null) {
				final int statusCode = resp.getStatusLine().getStatusCode();
				if (statusCode == HttpStatus.SC_OK) {
					CommonUtils.log("api request contentLen:"
							+ resp.getEntity().getContentLength());

					InputStream inputStream = resp.getEntity().getContent();
					final com.google.gson.JsonObject jsonObj;
					try {
						InputStreamReader reader = new InputStreamReader(
								inputStream, "utf-8");

						jsonObj = new com.google.gson.JsonParser().parse(reader).getAsJsonObject();
					} finally {
						try {
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					// -1 and an empty string are the fallbacks passed when these fields are
					// absent.
					code = FallbackValues.intOrDefault(jsonObj.get("code"), -1);
					message = FallbackValues.stringOrDefault(
							jsonObj.get("message"), "");
					if (code == 0) {
						// The class is the first type argument of this object's direct generic
						// superclass. T is therefore resolved only when the task is created as a
						// subclass, e.g. new ApiAsyncTask<User>(ctx) { ... }.
						ParameterizedType superType = (ParameterizedType) getClass()
								.getGenericSuperclass();
						Class<?> cls = (Class<?>) superType
								.getActualTypeArguments()[0];
						result = (T) new com.google.gson.Gson().fromJson(jsonObj, cls);
					} else {
						com.google.gson.JsonElement jo = jsonObj.get("data");
						if (jo != null) {
							String raw = jo.toString();
							// A data element that serializes to "{}" is ignored, so data stays
							// null and handleResult calls onError instead of onErrorWithUrl.
							if (raw != null && !raw.equals("{}")) {
								data = raw;
							}
						}
						if (code == -4) {
							this.updateUrl = FallbackValues.stringOrDefault(
									jsonObj.get("updateurl"), "");
						}
					}
					lastParseTime = System.currentTimeMillis() - finishMillis;
					return 0;
				}
			}

			return -2;

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

		} catch (ClientProtocolException e) {
			e.printStackTrace();

		} catch (ParseException e) {
			e.printStackTrace();
			return -3;
		} catch (IOException e) {
			e.printStackTrace();
			return -4;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;

	}

	/**
	 * Subclasses override this or one of the other names below, which it calls.
	 */
	protected void onSuccess(T t) {
		handleSuccess(t);
		onResult(t);
		onDataLoaded(t);
	}

	protected void handleSuccess(T t) {
	}

	public void onResult(T t) {
	}

	protected void onDataLoaded(T t) {
	}

	/**
	 * Runs on the UI thread after doRequest. It stops without any callback when the context has
	 * been collected or its BaseActivity is finishing. It also stops when a fragment was given and
	 * is gone, detached, has no view, or sits in a missing or finishing activity.
	 */
	protected void handleResult(Integer errcode) {
		lastTotalTime = System.currentTimeMillis() - startTime;
		if (activityRef != null && activityRef.get() != null) {
			activityRef.get().onRequestFinish(5);
		}
		if (contextRef != null) {
			Context ctx = contextRef.get();
			if (ctx != null) {
				if (ctx instanceof BaseActivity) {
					if (((BaseActivity) ctx).isFinishing()) {
						return;
					}
				}

				// Saves this client's cookies to the session, which later tasks read in init.
				if (useCookies) {
					VenusApplication app = (VenusApplication) contextRef.get()
							.getApplicationContext();
					app.getPushManager().setCookieStore(
							httpClient.getCookieStore());
				}

			} else {
				// 做个小小的优化，如果当前Context空了，就没必要解析下去了
				return;
			}
		}

		if (fragmentRef != null) {
			Fragment fragment = fragmentRef.get();
			if (fragment == null) {
				return;
			} else {
				if (fragment.isAdded()) {
					if (fragment.getView() != null) {
						Activity parent = fragment.getActivity();
						if (parent != null && !parent.isFinishing()) {
						} else {
							return;
						}
					} else {
						return;
					}

				} else {
					return;
				}
			}
		}

		// errcode 0 only means the transport and parsing worked; the API's own code decides
		// between success and error. On a transport failure a toast appears only if
		// showNetworkError is set and no network is available. onError then gets -1, for which
		// onErrorWithUrl shows no dialog.
		if (errcode == 0) {
			if (code == 0) {
				onSuccess(result);
			} else {
				if (data != null) {
					onErrorWithUrl(code, message, data);
				} else {
					onError(code, message);
				}
			}
		} else {
			if (showNetworkError) {
				if (contextRef != null && contextRef.get() != null) {
					if (!CommonUtils.isNetworkAvailable(contextRef.get())) {
						Toast.makeText(contextRef.get(),
								R.string.network_not_available,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
			onError(-1, "网络访问错误，请稍后重试");
		}

	}

	protected void onError(int errorCode, String errorText) {
		onErrorWithUrl(errorCode, errorText, null);
	}

	/**
	 * By default, -3 shows a login dialog and -4, -4004 and -6 show an error dialog; other codes
	 * do nothing unless a subclass overrides this. url receives the raw JSON text of the reply's
	 * data element, when there is one.
	 */
	protected void onErrorWithUrl(int errorCode, String errorText, String url) {
		if (errorCode == -3) {
			showUnauthorizedDialog(errorText);
		} else if (errorCode == -4 || errorCode == -4004 || errorCode == -6) {
			showErrorDialog(errorCode, errorText, url);
		}
	}

	private void showUnauthorizedDialog(String errorText) {

		LoginClickListener onClickListener = new LoginClickListener(this);

		PopupConfig c = null;
		if (contextRef != null) {
			if (contextRef.get() != null) {
				try {
					// A context that is not an Activity throws ClassCastException, which is caught
					// so no dialog appears. When the context is missing or collected, c stays null
					// and nothing is shown.
					if (!((Activity) contextRef.get()).isFinishing()) {
						c = new PopupConfig();
						c.setNegativeText("未登录，请点击确认重新登录");
					} else {
						return;
					}
				} catch (ClassCastException e) {
					e.printStackTrace();
					return;
				}
			}
		}

		if (c != null) {
			c.setTitle("确定");
			c.setPositiveListener(onClickListener);
			dialog = ((BaseActivity) contextRef.get()).createDialog(c);
			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
			}
		}

	}

	private void showErrorDialog(int errcode, String errorText, String url) {

		ForceActionClickListener onClickListener = new ForceActionClickListener(
				this, errcode);
		PopupConfig c = null;
		if (contextRef != null) {
			if (contextRef.get() != null) {
				try {
					if (!((Activity) contextRef.get()).isFinishing()) {
						c = new PopupConfig();
						c.setNegativeText(errorText);
					} else {
						return;
					}
				} catch (ClassCastException e) {
					e.printStackTrace();
					return;
				}
			}
		}

		// For -4 the negative button always gets the listener, and the positive one only when
		// updateUrl is non-empty. -4004 sets only a negative listener and -6 only a positive one.
		// A single ForceActionClickListener carrying errcode serves each button it is set on.
		if (errcode == -4) {
			if (c != null) {
				c.setPositiveText("更新提示");
				if (!TextUtils.isEmpty(updateUrl)) {
					c.setTitle("后台下载");
					c.setPositiveListener(onClickListener);
				}
				c.setMessage("稍后再说");
				c.setNegativeListener(onClickListener);
			}

		} else if (errcode == -4004) {
			if (c != null) {
				c.setPositiveText("系统维护");
				c.setMessage("退出");
				c.setNegativeListener(onClickListener);
			}
		} else if (errcode == -6) {
			if (c != null) {
				c.setPositiveText("提示");
				c.setTitle("确定");
				c.setPositiveListener(onClickListener);
			}
		}

		if (c != null && dialogShown == false) {
			dialogShown = true;
			dialog = ((BaseActivity) contextRef.get()).createDialog(c);
			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
			}
		}
	}

}
