/*
 * Plays a two-track background playlist from a started service, driven by intent extras.
 * onStartCommand routes each intent to play, pause or resume. play builds a fresh MediaPlayer for
 * the current track, and its completion callback moves to the next track and calls play again, so
 * the playlist repeats until the service is destroyed, which stops and releases the player.
 */
package com.ca.dg.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.http.util.Logger;

public class BackgroudMuzicService extends Service {
    private MediaPlayer player = null;
    /**
     * Static, so the track position survives a new instance of the service within the same
     * process.
     */
    private static int currentIndex;
    public static final String CHANNEL_ID = "com.ca.dg.service.backgroudMuzicService";
    /**
     * Indexed by currentIndex; the completion handler wraps the index by this array's length.
     */
    private int[] musicIds = {
            R.raw.music_bg_0, R.raw.music_bg_1,
    };

    public BackgroudMuzicService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createChannel();
    }

    /**
     * Notification channels exist only from API 26 (O), so older devices skip this. The channel is
     * needed by the notification built in onStartCommand.
     */
    private void createChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "LOCATION", importance);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onDestroy() {
        Logger.e("backgroudMusic", "onDestroy");

        if (player != null) {
            player.stop();
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On O and later, the service is put into the foreground with a blank notification on
        // CHANNEL_ID, then taken out of the foreground at once with its notification removed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID).build();
            startForeground(2, notification);
            stopForeground(true);
        }
        // "start" is checked first, then "isPause". An intent carrying neither extra resumes, and
        // resume falls back to play when no player exists yet.
        if (intent.getBooleanExtra("start", false)) {
            try {
                play();
                Logger.e("fontCount", "start");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (intent.getBooleanExtra("isPause", false)) {
            pause();
            Logger.e("fontCount", "pause");
        } else {
            resume();
            Logger.e("fontCount", "reStart");
        }
        return Service.START_NOT_STICKY;
    }

    /**
     * Any existing player is stopped and released first, so only one track plays at a time.
     */
    public void play() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        try {
            // A failure here, including a null player from create, is caught below and leaves no
            // track playing.
            player = MediaPlayer.create(getApplicationContext(), musicIds[currentIndex]);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Example with two tracks: index 1 finishes, 1 + 1 = 2, and 2 % 2 = 0, so
                    // track 0 plays next.
                    currentIndex++;
                    currentIndex %= musicIds.length;
                    try {
                        play();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The stored music level is applied to the left and right channels each time a track
            // starts.
            player.setVolume(AppState.musicLevel, AppState.musicLevel);
            player.start();
            Logger.e("backgroudMusic", "playBackgroudMuzic  index = " + currentIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        // Pausing only a playing player avoids calling pause on a stopped or completed one.
        if (player != null && player.isPlaying()) {
            player.pause();
            Logger.e("backgroudMusic", "playBackgroudMuzic");
        }
    }

    public void resume() {
        // The volume is applied again so that a level changed while paused takes effect.
        if (player != null) {
            player.setVolume(AppState.musicLevel, AppState.musicLevel);
            player.start();
            Logger.e("backgroudMusic", "playBackgroudMuzic");
        } else {
            play();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
