/*
 * Starts, once per service instance, a task that runs every 30 seconds after a 1-second delay. The
 * task shuts its own scheduler down when a stop is requested, when no member data was loaded, or
 * when the member's currency name is TEST. Each start command refreshes the member snapshot the
 * task reads, and onDestroy also shuts the scheduler down.
 */
package com.ca.dg.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.game.dg.app.AppState;
import com.ca.dg.model.Member;
import com.ca.dg.model.MemberInit;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskQueryService extends Service {
    ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private boolean started = false;
    private volatile Member member;
    private volatile MemberInit memberInit;
    /**
     * Static, so requestStop affects whichever instance's task runs next, and nothing here resets
     * it.
     */
    private static volatile boolean stopRequested;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        memberInit = AppState.getMemberInit();
        if (memberInit != null) {
            member = memberInit.getMember();
        }
        synchronized (this) {
            if (!started) {
                started = !started;
                scheduler.scheduleAtFixedRate(() -> {
                    // The early return keeps the schedule alive; if any of the four conditions
                    // fails, control falls through to the shutdown.
                    if (!stopRequested && memberInit != null && member != null && !"TEST".equals(member.getCurrencyName()))
                        return;
                    if (!scheduler.isShutdown())
                        scheduler.shutdown();
                }, 1, 30, TimeUnit.SECONDS);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!scheduler.isShutdown())
            scheduler.shutdown();
        this.stopSelf();
    }

    public static void requestStop() {
        stopRequested = true;
    }
}
