package com.ca.dg.netty;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;
import com.ca.dg.observer.CommandObserver;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.util.PublicBeanDispatcher;
import com.ca.http.util.Logger;
import com.game.dg.app.App;
import com.game.dg.app.AppState;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The game socket: PublicBean messages, each preceded by its varint32 length. A reader thread
 * hands every message, on the main thread, first to PublicBeanDispatcher and then to the
 * CommandObserver screens. Connect results and losses are local broadcasts; after a lost
 * connection comes back the member init is sent again.
 */
public class NetFacade {
    private static final String TAG = "NetFacade";
    /** Connects and writes, one at a time, in order. */
    private static final ExecutorService io = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile Socket socket;
    private static volatile OutputStream out;
    /** The last connection dropped without release(): a reconnect is under way. */
    private static volatile boolean lost;

    /** Connects to NettyConfig.serverHost, replacing any open connection. */
    public static void connectDefault() {
        io.execute(NetFacade::open);
    }

    public static void sendMessage(final PublicBean bean) {
        io.execute(() -> write(bean));
    }

    public static void send(PublicBean bean) {
        sendMessage(bean);
    }

    /** Closes the connection on purpose: no loss is reported and no reconnect follows. */
    public static void release() {
        lost = false;
        closeSocket();
    }

    private static void open() {
        closeSocket();
        String host = NettyConfig.serverHost;
        int port = NettyConfig.serverPort;
        int colon = host.lastIndexOf(':');
        if (colon > 0) {
            port = Integer.parseInt(host.substring(colon + 1));
            host = host.substring(0, colon);
        }
        if (lost) {
            AppState.increaseRetry();
        }
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(host, port), 10000);
            s.setTcpNoDelay(true);
            out = new BufferedOutputStream(s.getOutputStream());
            socket = s;
            AppState.resetRetry();
            Thread reader = new Thread(() -> read(s), "NetFacade-reader");
            reader.setDaemon(true);
            reader.start();
            if (lost) {
                lost = false;
                write(ProtoMessages.buildPing(1));
            }
            broadcast(new Intent("com.ca.dg.game.CONNECTION_SUCCESS"));
        } catch (IOException | RuntimeException e) {
            Logger.i(TAG, "connect " + host + ":" + port + " failed: " + e);
            Intent intent = new Intent("com.ca.dg.game.CONNECTION_FAILED");
            intent.putExtra("exception", e);
            broadcast(intent);
        }
    }

    private static void write(PublicBean bean) {
        OutputStream o = out;
        if (o == null) {
            Logger.i(TAG, "not connected, dropped cmd " + bean.getCmd());
            return;
        }
        try {
            bean.writeDelimitedTo(o);
            o.flush();
        } catch (IOException e) {
            // The reader sees the broken connection and reports it.
            Logger.i(TAG, "write failed: " + e);
        }
    }

    private static void read(Socket s) {
        try {
            InputStream in = s.getInputStream();
            PublicBean bean;
            while ((bean = PublicBean.parseDelimitedFrom(in)) != null) {
                final PublicBean received = bean;
                mainHandler.post(() -> deliver(received));
            }
        } catch (IOException e) {
            Logger.i(TAG, "read ended: " + e);
        }
        if (s == socket) {
            closeSocket();
            Intent intent;
            if (AppState.canBet()) {
                lost = true;
                intent = new Intent("com.ca.dg.game.ACTION_MAIN_LOADING");
                intent.putExtra("loading", true);
            } else {
                intent = new Intent("com.ca.dg.game.ACTION_MAIN_EXIT");
            }
            broadcast(intent);
        }
    }

    private static void deliver(PublicBean bean) {
        try {
            PublicBeanDispatcher.dispatch(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommandObserver.getInstance().send(bean);
    }

    private static synchronized void closeSocket() {
        Socket s = socket;
        socket = null;
        out = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(intent);
    }
}
