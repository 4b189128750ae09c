/*
 * Samples received traffic every 2 seconds, after a 1-second delay, and broadcasts the download
 * rate locally as a formatted string in the netSpeed extra of ACTION_NET_SPEED. onStartCommand
 * starts the schedule only once per service instance and seeds the baseline kilobyte count and
 * time. Each publishSpeed call computes the rate from the difference with the previous sample,
 * then moves the baseline forward. onDestroy shuts the scheduler down.
 */
package com.ca.dg.service;

import android.app.Service;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import java.text.DecimalFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NetSpeedMonitorService extends Service {

    ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    Intent speedIntent = new Intent("com.ca.dg.game.ACTION_NET_SPEED");
    private boolean started=false;

    /**
     * Returns whole kilobytes received by the device since boot, or 0 when per-app statistics for
     * this app's uid are unsupported; the uid reading is used only for that check.
     */
    private long getRxKilobytes() {
        long downloadBytes = 0L;
        //流量
        int uid = getApplicationInfo().uid;
        long rxBytes = TrafficStats.getUidRxBytes(uid);

        //TrafficStats.getTotalRxBytes()) 和 TrafficStats.getTotalTxBytes()) 获取本次开机到现在的流量数值
        if (rxBytes == TrafficStats.UNSUPPORTED) {
            downloadBytes = 0;
        } else {
            downloadBytes = TrafficStats.getTotalRxBytes() / 1024;
        }
        return downloadBytes;
    }

    private long lastRxKb = 0;
    private long lastSampleTime = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Synchronized together with the started flag so that repeated start commands schedule
        // only one sampling task.
        synchronized (this) {
            if (!started) {
                started = !started;
                lastRxKb = getRxKilobytes();
                lastSampleTime = System.currentTimeMillis();
                scheduler.scheduleAtFixedRate(() -> publishSpeed(), 1, 2, TimeUnit.SECONDS);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (!scheduler.isShutdown())
            scheduler.shutdown();
        super.onDestroy();
    }

    StringBuffer speedBuffer = new StringBuffer();
    DecimalFormat speedFormat = new DecimalFormat("##0.0");
    private void publishSpeed() {
        long rxKb = getRxKilobytes();
        long now = System.currentTimeMillis();
        // The rate is in kilobytes per second: for example, 3000 KB more over 2000 ms gives 3000 *
        // 1000 / 2000 = 1500, and integer division truncates any remainder.
        long speed = (rxKb - lastRxKb) * 1000 / (now - lastSampleTime);
        lastSampleTime = now;
        lastRxKb = rxKb;
        // Values above 1000 are shown divided by 1000 with one decimal, so 1500 becomes "1.5Mb/s";
        // 1000 or less prints as whole numbers, for example "800kb/s".
        if (speed > 1000) {
            speedBuffer.append(speedFormat.format((speed / 1000f))).append("Mb/s");
        } else {
            speedBuffer.append(speed).append("kb/s");
        }
        speedIntent.putExtra("netSpeed", speedBuffer.toString());
        // The buffer and the intent are reused between runs, so the buffer is cleared once its
        // text has been copied into the extra.
        speedBuffer.setLength(0);
        LocalBroadcastManager.getInstance(NetSpeedMonitorService.this).sendBroadcast(speedIntent);
    }
}
