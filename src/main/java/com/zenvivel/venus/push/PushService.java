/*
 * Keeps a WebSocket push connection open and relays incoming messages to the app as broadcasts. A
 * Push intent carries the device token, key and server address; handleIntent stores them, and
 * connect encrypts the token into the socket URL and opens the socket. When any of the three is
 * missing, RegisterService is asked for the address instead. Alarm intents sent to this same
 * service then drive the connection: HeartBeat sends a counter while connected, Reconnect retries
 * with a growing delay, and CloseConnection drops the socket. connectionState, the stored
 * credentials and the two counters are shared by these handlers and connect.
 */
package com.zenvivel.venus.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.SystemClock;

import com.zenvivel.venus.push.socket.WebSocketClient;
import com.zenvivel.venus.push.socket.WebSocketException;
import com.zenvivel.venus.utli.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONObject;

public class PushService extends ThreadedIntentService
{
    /**
     * Key, token and server address are taken from the last Push intent that arrived while not
     * connected; connect and the Reconnect branch need all three to be non-null.
     */
    String encryptKey = null;

    private String deviceToken = null;

    /**
     * -1 means not connected, 0 connecting and 1 connected; this class only writes -1 and 0, while
     * handleIntent reads 1 as connected.
     */
    int connectionState = -1;

    /**
     * Created up front so handleIntent can call isConnected before any connect; connect replaces
     * it with a fresh client on each attempt.
     */
    private WebSocketClient webSocket = new WebSocketClient();

    private ConnectivityManager connectivityManager;
    boolean connectFlag;

    /**
     * Sent as the text of each heartbeat and incremented after a successful send; a failed connect
     * resets it to 0.
     */
    int heartBeatCount = 0;

    private BroadcastReceiver receiver;
    /**
     * Counts the reconnect alarms scheduled since the last cancelReconnect and sets the backoff
     * delay.
     */
    private int reconnectCount = 0;

    private String serverUrl;

    boolean pendingFlag = false;

    public PushService() {
        super("Push Service");
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        CommonUtils.log( "PushService onCreate");

        connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        CommonUtils.logWithTag("ZenvivelPush","onCreate...");

        if(!PushUtils.ready)
        {
            PushUtils.updateNetworkState(getBaseContext());
            PushUtils.ready = true;
        }

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        receiver = new NetworkReceiver(this);
        registerReceiver(receiver, filter);
    }

    @Override
    public void onStart(Intent intent,  int startId)
    {
        super.onStart( intent, startId );
    }

    @Override
    public int onStartCommand( Intent intent, int flags, int startId )
    {
        super.onStartCommand( intent, flags, startId );

        CommonUtils.log( "PushService onStartCommand");

        // START_STICKY is 1 and START_REDELIVER_INTENT is 3, so the OR is 3: after being killed
        // the service is restarted and the last delivered intent is sent again.
        return START_REDELIVER_INTENT | START_STICKY;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(receiver);

        CommonUtils.logWithTag("ZenvivelPush", "onDestroy...");
    }

    @Override
    public IBinder onBind(Intent intent) {
        CommonUtils.logWithTag("ZenvivelPush", "onBind...");
        return null;
    }

    private String encryptToken(String deviceToken, String encryptKey)
    {
        String ret = null;
        try
        {
            // DESKeySpec uses only the first 8 bytes of the key and throws when fewer than 8 are
            // given; that ends in the catch with a null result.
            byte[] data = deviceToken.getBytes("utf8");
            byte[] keyBytes = encryptKey.getBytes("utf8");

            DESKeySpec keySpec = new DESKeySpec(keyBytes);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);

            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, key);
            byte[] enc = c.doFinal(data);
            StringBuilder builder = new StringBuilder();
            // Turns each cipher byte into two lowercase hex digits: byte -1 becomes 255 and "ff",
            // while byte 10 becomes "a" and is padded to "0a". With PKCS5 padding a 20-byte token
            // encrypts to 24 bytes, giving 48 characters.
            for (int i = 0; i < enc.length; i++)
            {
                int v = enc[i];
                if (v < 0)
                    v += 256;
                String val = Integer.toHexString(v);
                if (val.length() == 1)
                    val = "0" + val;
                builder.append(val);
            }

            ret = builder.toString();
        } catch (Exception e)
        {
            e.printStackTrace();

            String ex = stackTraceToString(e);
            String log = "type=encrypt|"
                    + "deviceToken="+deviceToken+"|"
                    + "encryptKey="+encryptKey+"|"
                    + "deviceId="+PushUtils.getDeviceId2(getBaseContext())+"|"
                    + "error="+ex;
            logMessage(log);
        }
        // Null when anything fails; connect then leaves the socket untouched and schedules
        // nothing.
        return ret;
    }

    String decryptPayload(byte[] enc, String encryptKey)
    {
        String ret = null;
        try
        {
            byte[] keyBytes = encryptKey.getBytes("utf8");

            DESKeySpec keySpec = new DESKeySpec(keyBytes);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);

            Cipher c = Cipher.getInstance("DES");
            c.init(Cipher.DECRYPT_MODE, key);
            byte[] data = c.doFinal(enc);

            ret = new String(data);
        } catch (Exception e)
        {
            e.printStackTrace();

            String ex = stackTraceToString(e);
            String log = "type=decrypt|"
                    + "encryptKey="+encryptKey+"|"
                    + "deviceId="+PushUtils.getDeviceId2(getBaseContext())+"|"
                    + "error="+ex;
            logMessage(log);
        }

        return ret;
    }

    private synchronized void connect(String serverUrl, String deviceToken)
    {
        // Without a token or key nothing is attempted: the values are only logged and no retry is
        // arranged here.
        if( deviceToken == null || encryptKey == null)
        {
            logMessage("deviceToken="+deviceToken+" encryptKey="+encryptKey);
            return;
        }

        String encryptToken = encryptToken(deviceToken, encryptKey);
        // The device id and the hex-encoded encrypted token travel as query parameters; the log
        // line below leaves them out.
        String wsurl = String.format("ws://%s/device?DeviceID=%s&DeviceToken=%s&v=1.0.0", serverUrl, PushUtils.getDeviceId2(getBaseContext()), encryptToken );

        CommonUtils.logWithTag("ZenvivelPush","wsurl=ws://"+serverUrl+"/device");

        if(encryptToken != null )
        {
            try
            {
                if(webSocket != null)
                {
                    webSocket.disconnect();
                    webSocket = null;
                }

                webSocket = new WebSocketClient();
                connectionState = 0;  //connecting
                webSocket.connect(wsurl, new PushListener(this));
            }
            catch ( WebSocketException e )
            {
                // On failure the state returns to not connected, heartbeats stop and a connect
                // thread is started. A reconnect alarm is set only when PushUtils reports the
                // network as enabled.
                connectionState = -1;
                e.printStackTrace();
                CommonUtils.logWithTag("ZenvivelPush","WebSocketException e="+e.toString());

                cancelHeartBeat();
                startConnectThread();

                if(PushUtils.networkEnabled)
                    scheduleReconnect();
                else
                    CommonUtils.logWithTag("ZenvivelPush", "network not enable");

                String ex = stackTraceToString(e);
                String log = "WebSocketException e="+ex;
                logMessage(log);

                heartBeatCount = 0;
            }
        }
    }

    void deliverMessage(String message)
    {
        try
        {
            JSONObject jsonObj = new JSONObject(message);
            // Messages lacking either key are dropped silently; malformed JSON ends in the catch
            // below.
            if (jsonObj.has("AppID") && jsonObj.has("Payload"))
            {
                String appId = jsonObj.getString("AppID");
                String payload = jsonObj.getString("Payload");

                // Each app id gets its own broadcast action, and setPackage limits delivery to
                // receivers in this app's package.
                Intent intent = new Intent("com.zenvivel.android.push.notification.OnMessage_"+appId);
                intent.setPackage(getPackageName());
                intent.putExtra("com.zenvivel.android.push.Payload", payload);
                sendBroadcast(intent);
            }
        }
        catch(Exception ex)
        {
            CommonUtils.logWithTag("ZenvivelPush","deliverMessage ex="+ex.toString());
            ex.printStackTrace();
        }
    }

    final void scheduleHeartBeat() {
        CommonUtils.logWithTag("ZenvivelPush", "call pendingHeartBeat...");

        Intent i = new Intent(getBaseContext(), PushService.class);
        i.setAction("com.zenvivel.android.push.HeartBeat");
        // This PendingIntent matches the one in cancelHeartBeat because both use request code 0
        // with the same component and action, which lets cancel find this alarm.
        PendingIntent pi = PendingIntent.getService(getBaseContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // The first beat comes 3 s from now, then one every 90 s; ELAPSED_REALTIME alarms do not
        // wake a sleeping device, so beats wait until it is awake.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 3000, 90 * 1000, pi);
    }

    final void cancelHeartBeat()
    {
        CommonUtils.logWithTag("ZenvivelPush", "call cancelHeartBeat...");

        Intent i = new Intent(getBaseContext(), PushService.class);
        i.setAction("com.zenvivel.android.push.HeartBeat");
        PendingIntent pi = PendingIntent.getService(getBaseContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        am.cancel(pi);
    }

    final void scheduleReconnect()
    {
        CommonUtils.logWithTag("ZenvivelPush", "call pendingReConnect...");

        reconnectCount++;

        Intent i = new Intent(getBaseContext(), PushService.class);
        i.setAction("com.zenvivel.android.push.Reconnect");

        PendingIntent pi = PendingIntent.getService(getBaseContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Linear backoff in seconds, capped at 30 minutes: the first call waits 30 s, the third 90
        // s, and from the 60th call on every wait is 1800 s.
        long interval = 30 * reconnectCount;
        interval = interval > 60 * 30 ? 60 * 30 : interval;  // 1/2 hour
        CommonUtils.logWithTag("ZenvivelPush","reConnect time" + interval);

        // set replaces any pending alarm for the same PendingIntent, so only the latest reconnect
        // stays pending.
        am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval * 1000, pi);
    }

    final void cancelReconnect()
    {
        CommonUtils.logWithTag("ZenvivelPush", "call cancelReconnect...");

        // Resetting the count makes the next failure start again from a 30 s wait.
        reconnectCount = 0;

        Intent i = new Intent(getBaseContext(), PushService.class);
        i.setAction("com.zenvivel.android.push.Reconnect");
        PendingIntent pi = PendingIntent.getService(getBaseContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        am.cancel(pi);
    }

    // Diagnostic messages are not reported anywhere.
    private static void logMessage(String value)
    {
    }
    private static String stackTraceToString(Exception e)
    {
        String ret = null;
        ByteArrayOutputStream stream = null;
        try
        {
            // The writer is flushed before the bytes are read, since PrintWriter buffers; null is
            // returned if anything throws.
            stream = new ByteArrayOutputStream(1024);
            PrintWriter writer = new PrintWriter(stream);
            e.printStackTrace(writer);
            writer.flush();
            stream.flush();
            ret = new String(stream.toByteArray());
        }
        catch (Exception ee)
        {

        }
        finally
        {
            if (stream != null)
            {
                try
                {
                    stream.close();
                }
                catch (Exception eee)
                {

                }
            }
        }
        return ret;

    }
    final void startConnectThread()
    {
        Runnable run = new ConnectRunnable(this);
        new Thread(run).start();
    }
    @Override
    protected void handleIntent(Intent intent)
    {
        String action = intent.getAction();
        CommonUtils.logWithTag("ZenvivelPush", "onStart...action="+action);

        if(action.equals("com.zenvivel.android.push.HeartBeat"))
        {
            // A heartbeat alarm that fires while the socket is down cancels the repeating alarm
            // instead of sending.
            if(webSocket.isConnected())
            {
                CommonUtils.logWithTag("ZenvivelPush","send heartbeat count="+heartBeatCount+" time="+System.currentTimeMillis());
                try
                {
                    webSocket.send(""+heartBeatCount);
                    heartBeatCount++;
                }
                catch(Exception e)
                {
                    //includes WebSocketException
                    cancelHeartBeat();
                    // A failed send stops heartbeats and, with network available, schedules a
                    // reconnect; connectionState is not changed here.
                    if(PushUtils.networkEnabled)
                        scheduleReconnect();
                }
            }
            else
                cancelHeartBeat();
        }
        else if(action.equals("com.zenvivel.android.push.intent.Push"))
        {
            CommonUtils.logWithTag("ZenvivelPush","call INTENT_ACTION_START_PUSH_SERVICE...connected="+webSocket.isConnected());

            // When already connected, reconnect is called on the existing client and the state
            // goes back to connecting. In the connecting state (0) this action does nothing.
            if(connectionState == 1) //connected
            {
                webSocket.reconnect();

                connectionState = 0;
            }
            else if(connectionState == -1) //not connected
            {
                // The credentials are refreshed from the intent only when not connected; without
                // all three, RegisterService is asked for the server address.
                deviceToken =   intent.getStringExtra("com.zenvivel.android.push.DeviceToken");
                encryptKey = intent.getStringExtra("com.zenvivel.android.push.EncryptKey");
                serverUrl = intent.getStringExtra("com.zenvivel.android.push.ServerUrl");

                if( deviceToken != null && serverUrl != null && encryptKey != null)
                {
                    CommonUtils.logWithTag("ZenvivelPush", "call connect...connected=" + webSocket.isConnected());
                    connect(serverUrl, deviceToken);
                }
                else
                {
                    CommonUtils.logWithTag("ZenvivelPush", "request url...");
                    Intent i = new Intent( getBaseContext(), RegisterService.class);
                    i.setAction("com.zenvivel.android.push.RequestServerUrl");
                    startService(i);
                }
            }
        }
        else if(action.equals("com.zenvivel.android.push.Reconnect") )
        {
            CommonUtils.logWithTag("ZenvivelPush", "call reconnect...");

            // A reconnect alarm that fires while connecting or connected only cancels further
            // reconnects and resets the backoff.
            if( connectionState == -1 )
            {
                if( deviceToken != null && serverUrl != null && encryptKey != null)
                {
                    CommonUtils.logWithTag("ZenvivelPush", "call in reconnect...connected=" + webSocket.isConnected());
                    connect(serverUrl, deviceToken);
                }
                else
                {
                    CommonUtils.logWithTag("ZenvivelPush", "request url...");
                    Intent i = new Intent( getBaseContext(), RegisterService.class);
                    i.setAction("com.zenvivel.android.push.RequestServerUrl");
                    startService(i);
                }
            }
            else
                cancelReconnect();
        }
        else if(action.equals("com.zenvivel.android.push.CloseConnection"))
        {
            CommonUtils.logWithTag("ZenvivelPush", "call close connection...");

            webSocket.disconnect();

            CommonUtils.logWithTag("ZenvivelPush","after close connect status="+webSocket.isConnected());

            // Marked not connected so a later Push intent reads fresh credentials and connects
            // again; any pending reconnect alarm is left as it is.
            connectionState = -1;

            cancelHeartBeat();
        }
    }

}
