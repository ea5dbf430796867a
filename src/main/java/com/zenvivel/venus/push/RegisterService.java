/*
 * Background worker that gets a device token and encryption key, a push server URL and per-app
 * push tokens from the HPNS endpoints over HTTP GET, then starts the push connection service. Each
 * intent action (register, request server URL, unregister) first reuses the three values from
 * memory or from an encrypted file in the app's files directory, and fetches only what is missing.
 * Each request method reports failure as an OnError broadcast and returns null or false, so
 * callers check the result before going on. The file's modification time gives the saved values a
 * 24-hour lifetime.
 */
package com.zenvivel.venus.push;

import android.app.IntentService;
import android.content.Intent;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.utli.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import com.zenvivel.venus.push.tls.TlsSocketFactory;

public class RegisterService extends IntentService {

	/**
	 * Built once per service instance in the constructor and reused for all four endpoint calls.
	 */
	private HttpClient httpClient;
	/**
	 * These three fields persist across intents handled by the same instance, so a later intent
	 * can skip both the file and the network.
	 */
	private String deviceToken;
	private String encryptKey;
	private String serverUrl;

	public RegisterService() {
		super("RegisterService");
		httpClient = createHttpClient();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// PushUtils.ready is static, so the network state is set up only by the first instance
		// created in the process while the flag is false.
		if (!PushUtils.ready) {
			PushUtils.updateNetworkState(getBaseContext());
			PushUtils.ready = true;
		}
	}

	@Override
	protected void onHandleIntent(Intent origintent) {
		String intentAction = origintent.getAction();

		if ("com.zenvivel.android.push.Regist".equals(intentAction)) {
			String appId = origintent.getStringExtra("com.zenvivel.android.push.AppId");

			boolean tokensRequested = false;
			boolean isDirty = false;
			// When all three fields are set, isCacheExpired returns false and loadCache rereads
			// the file; when the file is missing or stale, the fields keep whatever this instance
			// already held.
			if (!isCacheExpired())
				loadCache();

			// If the request fails, both fields stay null, the subscription below is still
			// attempted, and the push service is not started.
			if (deviceToken == null || encryptKey == null) {
				tokensRequested = true;
				String tokens[] = requestDeviceToken(PushUtils.getDeviceId2(getBaseContext()));
				if (tokens != null) {
					deviceToken = tokens[0];
					encryptKey = tokens[1];
					CommonUtils.logWithTag("ZenvivelPush", "deviceToken=" + deviceToken);
				}
			}
			if (serverUrl == null) {
				// Requested even when deviceToken is still null; a URL fetched here leaves isDirty
				// false, so it is not written to the file on this pass.
				serverUrl = requestServerUrl(PushUtils.getDeviceId2(getBaseContext()), deviceToken);
			}
			else {
				// a known server url is saved again only when the tokens had to be requested
				isDirty = tokensRequested;
			}

			// Subscribes appId and gets its per-app push token; the broadcast below goes out only
			// on success, to an action name ending in appId.
			String token = registDevice(PushUtils.getDeviceId2(getBaseContext()), deviceToken, appId);
			if (token != null) {
				// notify front
				Intent intent = new Intent("com.zenvivel.android.push.notification.Registed_" + appId);
				intent.putExtra("com.zenvivel.android.push.DevicePushToken", token);
				sendBroadcast(intent);
			}

			// The push service starts only when all three values are known; otherwise this pass
			// ends after the subscription attempt.
			if (deviceToken != null && serverUrl != null && encryptKey != null) {
				if (isDirty) {
					saveCache(deviceToken, encryptKey, serverUrl);
				}
				// start push
				Intent intent = new Intent("com.zenvivel.android.push.intent.Push");
				intent.setPackage(getPackageName());
				intent.putExtra("com.zenvivel.android.push.DeviceToken", deviceToken);
				intent.putExtra("com.zenvivel.android.push.EncryptKey", encryptKey);
				intent.putExtra("com.zenvivel.android.push.ServerUrl", serverUrl);
				startService(intent);
			}
		}
		else if ("com.zenvivel.android.push.RequestServerUrl".equals(intentAction)) {
			// Unlike the register branch, any value fetched here marks the cache dirty, so a pass
			// that starts the push service also writes the file whenever it requested something.
			boolean isDirty = false;
			
			if(!isCacheExpired())
				loadCache();

			if (deviceToken == null || encryptKey == null) {
				isDirty = true;
				String tokens[] = requestDeviceToken(PushUtils.getDeviceId2(getBaseContext()));
				if (tokens != null) {
					deviceToken = tokens[0];
					encryptKey = tokens[1];
				}
			}

			// The navigate query needs a device token, so the URL request is skipped when the
			// token request failed.
			if (serverUrl == null && deviceToken != null) {
				isDirty = true;
				serverUrl = requestServerUrl(PushUtils.getDeviceId2(getBaseContext()), deviceToken);
			}

			if (deviceToken != null && serverUrl != null) {
				if (isDirty) {
					saveCache(deviceToken, encryptKey, serverUrl);
				}
				// start push
				Intent intent = new Intent("com.zenvivel.android.push.intent.Push");
				intent.setPackage(getPackageName());
				intent.putExtra("com.zenvivel.android.push.DeviceToken", deviceToken);
				intent.putExtra("com.zenvivel.android.push.EncryptKey", encryptKey);
				intent.putExtra("com.zenvivel.android.push.ServerUrl", serverUrl);
				startService(intent);
			}
		}
		else if ("com.zenvivel.android.push.UnRegist".equals(intentAction)) {
			String appId = origintent.getStringExtra("com.zenvivel.android.push.AppId");

			if (!isCacheExpired())
				loadCache();
			if (deviceToken == null || encryptKey == null) {
				String tokens[] = requestDeviceToken(PushUtils.getDeviceId2(getBaseContext()));
				if (tokens != null) {
					deviceToken = tokens[0];
					encryptKey = tokens[1];
				}
			}

			// The result is true only when the server's meta code is 200, and it is broadcast to
			// the appId-specific action either way.
			boolean result = unregistDevice(PushUtils.getDeviceId2(getBaseContext()), deviceToken, appId);
			// notify front
			Intent intent = new Intent("com.zenvivel.android.push.notification.Unregisted_" + appId);
			intent.putExtra("com.zenvivel.android.push.UnregistResult", result);
			sendBroadcast(intent);

		}
	}

	private String[] requestDeviceToken(String deviceId) {
		String ret = null;
		// error starts at -100 and is never set to 0, so every path that does not return tokens
		// reaches the error broadcast, including a 200 reply without a response object.
		int error = -100;
		String reason = "";
		String url = String.format(AppConfig.getHpnsUrl() + "device/register?DeviceID=%s", deviceId);

		CommonUtils.logWithTag("ZenvivelPush", url);

		HttpGet httpGet = new HttpGet(url);

		try {
			HttpResponse response = httpClient.execute(httpGet);
			// Success needs both HTTP 200 and a JSON meta.code of 200; a missing meta or field
			// throws JSONException, which is caught below as error -100.
			if (response.getStatusLine().getStatusCode() == 200) {
				String s = EntityUtils.toString(response.getEntity());

				JSONObject jsonobj = new JSONObject(s);
				JSONObject meta = jsonobj.getJSONObject("meta");
				if (meta.getInt("code") == 200) {
					if (jsonobj.has("response")) {
						JSONObject resp = jsonobj.getJSONObject("response");
						ret = resp.getString("DeviceToken");
						String key = resp.getString("EncryptKey");
						return new String[] { ret, key };
					}
				}
				else {
					error = -100;
				}
			}
			else {
				error = -1;
				// Drains the body of a non-200 reply so the pooled connection is released.
				if (response.getEntity() != null)
					response.getEntity().consumeContent();
			}

		} catch (IOException e) {
			e.printStackTrace();
			CommonUtils.logWithTag("ZenvivelPush", "requestDeviceToken ex=" + e.toString());
			error = -1;
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtils.logWithTag("ZenvivelPush", "requestDeviceToken ex=" + e.toString());
			error = -100;
		}

		if (error != 0) {
			// notify app
			Intent intent = new Intent("com.zenvivel.android.push.notification.OnError");
			// ErrorId is -1 in every case; the local error code only decides whether a broadcast
			// is sent.
			intent.putExtra("com.zenvivel.android.push.ErrorId", -1);
			intent.putExtra("com.zenvivel.android.push.ErrorReason", reason);
			sendBroadcast(intent);
		}

		return null;
	}

	private String requestServerUrl(String deviceId, String deviceToken) {
		String ret = null;
		// error starts at 0 here, so only the failure branches below trigger the broadcast.
		int error = 0;
		String reason = "";
		String url = String.format(AppConfig.getHpnsUrl() + "device/navigate?DeviceID=%s&DeviceToken=%s&v=1.0.0", deviceId,
				deviceToken);

		CommonUtils.logWithTag("ZenvivelPush", url);

		HttpGet httpGet = new HttpGet(url);

		try {
			HttpResponse response = httpClient.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == 200) {
				String s = EntityUtils.toString(response.getEntity());

				JSONObject jsonobj = new JSONObject(s);
				JSONObject meta = jsonobj.getJSONObject("meta");
				if (meta.getInt("code") == 200 && jsonobj.has("response")) {
					JSONObject resp = jsonobj.getJSONObject("response");
					ret = resp.getString("URL");
				}
				else {
					error = -100;
				}
			}
			else {
				error = -1;
				if (response.getEntity() != null)
					response.getEntity().consumeContent();
			}

		} catch (IOException e) {
			e.printStackTrace();
			CommonUtils.logWithTag("ZenvivelPush", "requestServerUrl ex=" + e.toString());
			error = -1;
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtils.logWithTag("ZenvivelPush", "requestServerUrl ex=" + e.toString());
			error = -100;
		}

		if (error != 0) {
			// notify app
			Intent intent = new Intent("com.zenvivel.android.push.notification.OnError");
			intent.putExtra("com.zenvivel.android.push.ErrorId", -1);
			intent.putExtra("com.zenvivel.android.push.ErrorReason", reason);
			sendBroadcast(intent);
		}

		return ret;
	}

	private String registDevice(String deviceId, String deviceToken, String appId) {

		String ret = null;
		int error = 0;
		String reason = "";
		String url = String.format(
				AppConfig.getHpnsUrl() + "device/subscribe?DeviceID=%s&DeviceToken=%s&AppID=%s&v=1.0.0", deviceId,
				deviceToken, appId);

		CommonUtils.logWithTag("ZenvivelPush", url);

		HttpGet httpGet = new HttpGet(url);

		try {
			HttpResponse response = httpClient.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == 200) {
				String s = EntityUtils.toString(response.getEntity());

				JSONObject jsonobj = new JSONObject(s);
				JSONObject meta = jsonobj.getJSONObject("meta");
				if (meta.getInt("code") == 200 && jsonobj.has("response")) {
					JSONObject resp = jsonobj.getJSONObject("response");
					ret = resp.getString("DevicePushToken");
				}
				else {
					error = -100;
				}
			}
			else {
				error = -1;
				if (response.getEntity() != null)
					response.getEntity().consumeContent();
			}

		} catch (IOException e) {
			e.printStackTrace();
			CommonUtils.logWithTag("ZenvivelPush", "registDevice ex=" + e.toString());
			error = -1;
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtils.logWithTag("ZenvivelPush", "registDevice ex=" + e.toString());
			error = -100;
		}

		if (error != 0) {
			// notify app
			Intent intent = new Intent("com.zenvivel.android.push.notification.OnError_" + appId);
			intent.putExtra("com.zenvivel.android.push.ErrorId", -1);
			intent.putExtra("com.zenvivel.android.push.ErrorReason", reason);
			sendBroadcast(intent);
		}
		else {
			CommonUtils.logWithTag("ZenvivelPush", "devicePushToken=" + ret);
		}

		return ret;
	}

	private boolean unregistDevice(String deviceId, String deviceToken, String appId) {

		int error = -100;
		String reason = "";
		String url = String.format(
				AppConfig.getHpnsUrl() + "device/unsubscribe?DeviceID=%s&DeviceToken=%s&AppID=%s&v=1.0.0", deviceId,
				deviceToken, appId);

		CommonUtils.logWithTag("ZenvivelPush", url);

		HttpGet httpGet = new HttpGet(url);

		try {
			HttpResponse response = httpClient.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == 200) {
				String s = EntityUtils.toString(response.getEntity());

				JSONObject jsonobj = new JSONObject(s);
				JSONObject meta = jsonobj.getJSONObject("meta");
				// Only meta.code matters here, and no response object is needed; any other code
				// falls through to the appId error broadcast and returns false.
				if (meta.getInt("code") == 200) {
					return true;
				}
				else {
					error = -100;
				}
			}
			else {
				error = -1;
				if (response.getEntity() != null)
					response.getEntity().consumeContent();
			}

		} catch (IOException e) {
			e.printStackTrace();
			CommonUtils.logWithTag("ZenvivelPush", "registDevice ex=" + e.toString());
			error = -1;
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtils.logWithTag("ZenvivelPush", "registDevice ex=" + e.toString());
			error = -100;
		}

		if (error != 0) {
			// notify app
			Intent intent = new Intent("com.zenvivel.android.push.notification.OnError_" + appId);
			intent.putExtra("com.zenvivel.android.push.ErrorId", -1);
			intent.putExtra("com.zenvivel.android.push.ErrorReason", reason);
			sendBroadcast(intent);
		}

		return false;
	}

	private boolean isCacheExpired() {
		boolean result = false;
		
		// Values already complete in memory count as fresh, and the file is not checked.
		if (deviceToken == null || encryptKey == null || serverUrl == null) {
			File f = new File(getFilesDir(), "push");
			if (f.exists()) {
				long filetimp = f.lastModified();
				long ct = System.currentTimeMillis();
				// if expired
				if (filetimp > ct || ct - filetimp > 24 * 60 * 60 * 1000) {
					result = true;
				}
			}
			else
				result = true;
		}

		return result;
	}

	private void loadCache() {
		FileInputStream fis = null;
		try {
			File f = new File(getFilesDir(), "push");
			if (f.exists()) {
				fis = new FileInputStream(f);
				// The buffer is sized by available() and filled with a single read call.
				byte[] encrypted = new byte[fis.available()];
				fis.read(encrypted);
				// A null from decryptDes makes the String constructor throw, and the catch below
				// swallows it, leaving the fields as they were.
				byte[] decrypted = decryptDes(encrypted, new byte[] {});
				String s = new String(decrypted, "utf8");
				JSONObject jsonobj = new JSONObject(s);
				// Fields are assigned one at a time, so a missing later key leaves the earlier
				// fields updated and the later ones unchanged.
				deviceToken = jsonobj.getString("deviceToken");
				encryptKey = jsonobj.getString("encryptKey");
				serverUrl = jsonobj.getString("wsServerUrl");
				CommonUtils.logWithTag("ZenvivelPush", "parseFile");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null)
					fis.close();
			} catch (IOException e) {
			}
		}
	}

	private void saveCache(String deviceToken, String encryptKey, String serverUrl) {
		FileOutputStream fos = null;
		try {
			File f = new File(getFilesDir(), "push");
			// Opening the stream truncates the file, and the write refreshes its modification
			// time, which restarts the 24-hour window in isCacheExpired.
			fos = new FileOutputStream(f);

			JSONObject jsonobj = new JSONObject();
			// These keys must match the ones loadCache reads.
			jsonobj.put("deviceToken", deviceToken);
			jsonobj.put("encryptKey", encryptKey);
			jsonobj.put("wsServerUrl", serverUrl);
			String s = jsonobj.toString();
			fos.write(encryptDes(s.getBytes("utf8"), new byte[] {}));
			fos.flush();

			CommonUtils.logWithTag("ZenvivelPush", "saveFile");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
			}
		}
	}

	private byte[] encryptDes(byte[] input, byte[] key) {
		byte[] ret = null;
		try {
			DESKeySpec dks = new DESKeySpec(key);
			SecretKeyFactory sKeyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey sKey = sKeyFactory.generateSecret(dks);

			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, sKey);

			// Any failure, including key setup, is printed and gives null, which the callers write
			// or parse as they get it.
			ret = cipher.doFinal(input);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	private byte[] decryptDes(byte[] input, byte[] key) {
		byte[] ret = null;
		try {
			DESKeySpec dks = new DESKeySpec(key);
			SecretKeyFactory sKeyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey sKey = sKeyFactory.generateSecret(dks);

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, sKey);

			// Returns null on any failure, which makes loadCache give up on the file.
			ret = cipher.doFinal(input);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public static final DefaultHttpClient createHttpClient() {
		SchemeRegistry schReg = new SchemeRegistry();
		// Plain http on port 80 and https on port 443 through TlsSocketFactory; no other scheme is
		// registered.
		schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schReg.register(new Scheme("https", new TlsSocketFactory(), 443));

		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		// Redirects are not followed, so a 3xx reply reaches the callers as a non-200 status and
		// counts as error -1.
		HttpClientParams.setRedirecting(params, false);

		// A thread-safe pooling manager lets one client serve requests from more than one thread.
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);

		return new DefaultHttpClient(conMgr, params);
	}

}
