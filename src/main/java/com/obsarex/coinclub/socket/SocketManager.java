/*
 * Keeps one WebSocket connection to AppConfig.wsUrl per process and turns incoming JSON text
 * messages into local broadcasts. The SocketListener callbacks drive the state. onOpen starts a
 * heartbeat loop and marks the socket connected, and onClosed and onFailure call reconnect().
 * Heartbeats and reconnect retries both run through one Handler, as message 1 and message 2. The
 * connected flag and reconnectCount are shared between the listener's threads and the handler, and
 * they are changed under the SocketManager lock.
 */
package com.obsarex.coinclub.socket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obsarex.baselib.util.JsonUtils;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.NetworkUtil;
import com.obsarex.coinclub.config.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

//管理消息推送
public class SocketManager {
    public static String ACTION_SOCKET_MESSAGE_PREDICTION = "ACTION_SOCKET_MESSAGE_PREDICTION";
    public static String ACTION_SOCKET_MESSAGE_ORDER = "ACTION_SOCKET_MESSAGE_ORDER";
    public static String ACTION_SOCKET_MESSAGE_ORDER_STATUS = "ACTION_SOCKET_MESSAGE_ORDER_STATUS";

    private static String heartbeatJson = "{\"eventType\":\"1000\",\"timestamp\":%d}";
    /**
     * Heartbeat period in milliseconds.
     */
    private static int heartbeatInterval = 1000;
    private static int reconnectDelay = 30000;          //重连间隔(ms)
    private static int maxReconnects = 5;  //最多重连次数

    /**
     * Created lazily by getInstance. Later calls return this object and ignore their context
     * argument.
     */
    private static SocketManager instance;

    private Context context;
    private Handler handler;
    private Request request;
    private OkHttpClient client;
    private WebSocket webSocket;
    private SocketListener listener;
    private boolean connected;          //是否已连接
    private int reconnectCount;

    @SuppressLint("HandlerLeak")
    private SocketManager(Context context) {
        this.context = context;
        this.listener = new SocketListener();
        this.request = new Request.Builder().url(AppConfig.wsUrl).build();
        // A no-argument Handler binds to the looper of the thread that runs this constructor, so
        // the first getInstance call must happen on a looper thread such as the main thread.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    sendHeartbeat();
                } else if (msg.what == 2 && !connected) {
                    reconnect();
                }
            }
        };
    }

    public static SocketManager getInstance(Context context) {
        if (instance == null) instance = new SocketManager(context);
        return instance;
    }

    private void sendHeartbeat() {
        // Fills %d with the current epoch milliseconds and sends a message of eventType 1000,
        // which onMessage also ignores when it comes back.
        String s = String.format(heartbeatJson, System.currentTimeMillis());
        webSocket.send(s);
        // Reschedules itself, so one call starts a loop that runs until disconnect() clears the
        // handler or onOpen restarts it.
        handler.sendEmptyMessageDelayed(1, heartbeatInterval);
    }

    public synchronized void connect() {
        //关闭旧连接
        if (webSocket != null) {
            webSocket.cancel();
        }
        // A fresh client with 3-second connect, read and write timeouts is built for every
        // attempt.
        client = new OkHttpClient.Builder().readTimeout(3, TimeUnit.SECONDS).writeTimeout(3, TimeUnit.SECONDS).connectTimeout(3, TimeUnit.SECONDS).build();
        webSocket = client.newWebSocket(request, listener);
        client.dispatcher().executorService().shutdown();
    }

    public void disconnect() {
        if (webSocket != null) {
            webSocket.cancel();
        }
        if (handler != null) {
            // Clears both the heartbeat loop and any pending retry. The connected flag is left
            // unchanged.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public synchronized void reconnect() {
        //无网络时不重连
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        // Connected is cleared only on the first attempt of a retry series. While the count is
        // above zero, the flag keeps whatever value it had.
        if (reconnectCount == 0) {
            connected = false;
        }
        SocketManager.this.connect();
        Logger.debug("socket reconnect");
        reconnectCount++;
        // Only the delayed chain is bounded here. Counts 1 to 4 schedule another attempt 30 s
        // later, and the fifth call schedules nothing, so at most five attempts are spaced by
        // reconnectDelay unless onOpen resets the count to 0.
        if (!connected && reconnectCount < maxReconnects) {
            handler.sendEmptyMessageDelayed(2, reconnectDelay);
        }
    }

    private final class SocketListener extends WebSocketListener {
        //长链接正在关闭
        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
        }

        //接收到新消息
        @Override
        public void onMessage(WebSocket webSocket, String s) {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            // Messages are routed by their eventType string. A message without that field does not
            // match any case and is dropped.
            String eventType = JsonUtils.getString(s, "eventType");
            if ("1000".equals(eventType)) {
                //心跳包消息，无需实现
                return;
            }
            Intent intent = null;
            if ("1".equals(eventType)) {
                intent = new Intent(ACTION_SOCKET_MESSAGE_PREDICTION);
            } else if ("2".equals(eventType)) {
                intent = new Intent(ACTION_SOCKET_MESSAGE_ORDER);
            } else if ("3".equals(eventType)) {
                intent = new Intent(ACTION_SOCKET_MESSAGE_ORDER_STATUS);
            } else {
                //其他
                return;
            }
            // Receivers get the whole raw JSON text under the "content" extra, not just the parsed
            // fields.
            intent.putExtra("content", s);
            context.sendBroadcast(intent);
        }

        //接收到二进制消息
        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
        }

        //长链接已关闭
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Logger.debug("onClosed: " + code + "/" + reason);
            // Every close leads to a reconnect attempt, subject to the network check in
            // reconnect().
            reconnect();
        }

        //长链接失败
        @Override
        public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
            Logger.debug("onFailure: " + throwable.getMessage());
            // A failure whose message is exactly "Canceled", or one after the retry limit is
            // reached, does not start a reconnect.
            synchronized (SocketManager.this) {
                if (!"Canceled".equals(throwable.getMessage()) && reconnectCount < maxReconnects) {
                    reconnect();
                }
            }
        }

        //长链接已建立
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Clears any earlier heartbeat loop before starting a new one, so reconnects do not
            // stack several loops.
            handler.removeMessages(1);
            sendHeartbeat();
            synchronized (SocketManager.this) {
                // Retry messages still queued now find connected true and do nothing, and the next
                // failure starts a fresh series from a count of zero.
                connected = true;
                reconnectCount = 0;
            }
        }
    }
}
