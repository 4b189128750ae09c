/*
 * Sends a keep-alive message over the shared network connection every 10 seconds, after a 1-second
 * delay, on a single background thread started by onHandleWork. Each tick also compares its send
 * time with the static lastPingTime, which this class itself only ever resets to zero. If more
 * than 30 seconds have passed since a nonzero value, it releases the connection, disables betting
 * and broadcasts a connection-closed intent to the socket event receiver. Setting heartStopped
 * through setHeartStopped makes the next tick shut the scheduler down.
 */
package com.ca.dg.service;

import android.content.ComponentName;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.game.dg.app.App;
import com.game.dg.app.AppState;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.netty.NetFacade;
import com.ca.http.util.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HeartService extends JobIntentService {


    ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Static, so one flag governs every scheduled tick, and each run checks it first.
     */
    public  static boolean heartStopped;
    public static long  lastPingTime;
    private long heartbeatTime = 0L;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if(heartStopped) {
                    Logger.i("HeartService", "shutdown");
                    if(!scheduler.isShutdown())
                        scheduler.shutdown();
                } else {
                    Logger.i("HeartService", "apiHeart");
                    try {
                        heartbeatTime = System.currentTimeMillis();

                        // PING 心跳定時發送
                        NetFacade.sendMessage(ProtoMessages.buildKeepAlive());
                        // Zero means there is no reference time, so the check is skipped. For
                        // example, lastPingTime at 1000 ms and a tick at 32000 ms gives 31000 >
                        // 30000, which disconnects.
                        if (((heartbeatTime - lastPingTime) > 30*1000)&&lastPingTime!=0) {
                            // Cleared first so the following ticks do not repeat the disconnect
                            // until a new reference time is set.
                            lastPingTime=0;
                            Logger.i("主动断开"," 主动断开 = ");
                            NetFacade.release();
                            Intent intent = new Intent();
                            intent.setAction("com.ca.dg.game.CONNECTION_CLOSED");
                            AppState.setBetAllowed(false);
                            intent.setComponent(new ComponentName(AppState.currentActivity.getPackageName(),
                                    "com.ca.dg.broadcast.SocketEventBroadcastReceiver"));
                            App.getAppContext().sendBroadcast(intent);
                        }
                    } catch (Exception e) {
                        // Exceptions are caught inside the task because an uncaught one would
                        // cancel every later run of scheduleAtFixedRate.
                        e.printStackTrace();
                    }
                }
            }
        }, 1, 10, TimeUnit.SECONDS);

    }

    public static void setHeartStopped(boolean heartStopped) {
        HeartService.heartStopped = heartStopped;
        // Resetting lastPingTime to zero turns off the 30-second timeout check until a new value
        // is set.
        HeartService.lastPingTime=0;
    }
}
