/*
 * Queues sound work on a JobIntentService; each queued intent is handed on a background thread to
 * the SoundManager singleton.
 */
package com.ca.dg.service;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.ca.dg.R;

public class FrontMuzicService extends JobIntentService {

    // The chip sound that a tap on a bet area plays.
    public static final int BET_SOUND = R.raw.chip_flying;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        SoundManager.getInstance().playFromIntent(intent);
    }

    public static void enqueue(@NonNull Context context, @NonNull Intent work) {
        // Every enqueue for this class uses the same job id, 0x02, as JobIntentService requires
        // for one service class.
        enqueueWork(context, FrontMuzicService.class, 0x02, work);
    }
}
