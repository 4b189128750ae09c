/*
 * Recomputes, on a shared thread pool, whether a table's road history scores as a good road, each
 * time the service is started with a tableId extra. updateGoodRoad scores the table's luzi list
 * with PatternScorer and keeps the static goodRoadTables set in step. It broadcasts the whole set
 * locally as GOOD_ROAD when a table is newly added or whenever no score is positive. The service
 * supports no binding and returns START_NOT_STICKY, so the system does not restart it with a null
 * intent.
 */
package com.ca.dg.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.game.dg.app.App;
import com.game.dg.app.AppState;
import com.ca.dg.util.PatternScorer;
import com.ca.dg.view.custom.road.ThreadPool;

import java.util.ArrayList;
import java.util.HashSet;

public class LuziService extends Service {


    /**
     * Static, so membership persists across service starts; each broadcast carries a copy of it as
     * an ArrayList rather than the set itself.
     */
    public static HashSet<Integer> goodRoadTables = new HashSet<>();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent==null){
            return START_NOT_STICKY;
        } else {
            // A missing extra yields table 0, which is then processed only if the table map has an
            // entry for it.
            final int tableId = intent.getIntExtra("tableId", 0);
            ThreadPool.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The work is skipped when the app, the table map or the table's model is
                    // absent, so updateGoodRoad can dereference the model without a null check.
                    if (App.getInstance() != null
                            && AppState.getTableModels() != null
                            && AppState.getTableModels().get(tableId) != null
                            && AppState.getTableModels().containsKey(tableId)) {
                        updateGoodRoad(tableId);
                    }
                }
            });
            return START_NOT_STICKY;
        }
    }

    private synchronized void updateGoodRoad(int tableId) {
        ArrayList<Integer> luzi = AppState.getTableModels().get(tableId).getLuzi();
        PatternScorer patternScorer = new PatternScorer();
        int[] _30Road = patternScorer.score(luzi);

        boolean needAdd = false;
        // Any single positive score marks the table as good, and the loop stops at the first one.
        for (int i = 0; i < _30Road.length; i++) {
            if (_30Road[i] > 0) {
                // The broadcast is sent only on the transition into the set, so repeated good
                // scores do not resend it.
                if (!goodRoadTables.contains(tableId)) {
                    goodRoadTables.add(tableId);
                    Intent intent = new Intent();
                    intent.setAction("com.ca.dg.game.GOOD_ROAD");
                    intent.putExtra("tableId", new ArrayList<Integer>(goodRoadTables));

                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
                needAdd = true;
                break;
            }
        }
        // Unlike the add path, this branch broadcasts every time, even when the table was not in
        // the set.
        if(!needAdd) {
            goodRoadTables.remove(tableId);
            Intent intent = new Intent();
            intent.setAction("com.ca.dg.game.GOOD_ROAD");
            intent.putExtra("tableId", new ArrayList<Integer>(goodRoadTables));

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

}
