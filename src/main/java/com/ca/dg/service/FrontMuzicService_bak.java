/*
 * Plays voice clips one at a time or as a queue with MediaPlayer, and short effects through a
 * SoundPool, as directed by intent extras. onCreate builds the pool and loads the effect samples.
 * onStartCommand reads up to three extras and starts a queue, a single clip or a pool sample. The
 * `playing` flag, shared by both MediaPlayer paths, keeps a single clip from cutting into a queue
 * or another clip. The pool and the application context are static, so the static initSounds and
 * loadSounds can work without the service running, and a new service instance replaces the pool
 * that an earlier one left behind.
 */
package com.ca.dg.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.ca.dg.R;
import com.game.dg.app.App;
import com.game.dg.app.AppState;

import java.util.ArrayList;

public class FrontMuzicService_bak extends Service {
    private static SoundPool soundPool;
    private MediaPlayer player = null;
    private static Context appContext;
    public static final String CHANNEL_ID = "com.ca.dg.service";
    /**
     * Raw resource ids for clips that go to MediaPlayer.create, through the "state" extra or
     * inside the "states" list.
     */
    public static final int WELCOME_DREAM_CITY = R.raw.welcome_dream_city;
    public static final int GOOD_LUCK = R.raw.good_luck;
    public static final int BJL_WELCOME = R.raw.bjl_welcome_dg;
    public static final int DT_WELCOME = R.raw.dt_welcome_dg;
    public static final int BULL_WELCOME = R.raw.bull_welcome_dg;
    public static final int BM_WELCOME = R.raw.bm_welcome_dg;
    public static final int LP_WELCOME = R.raw.lp_welcome_dg;
    public static final int DZ_WELCOME = R.raw.welcome_dz;
    public static final int SICBO_WELCOME = R.raw.sicbo_welcome_dg;
    public static final int STAR_BET = R.raw.star_bet;
    public static final int STOP_BET = R.raw.stop_bet;
    public static final int THANKS = R.raw.thanks;
    public static final int LAST_10 = R.raw.last_10;
    public static final int WELCOME_AGAIN = R.raw.welcome_again;
    public static final int BET_LIMIT = R.raw.bet_limit;
    public static final int NOT_BET = R.raw.not_bet;
    public static final int BM_PLEASE = R.raw.bm_please;
    public static final int BJL_T = R.raw.bjl_t;
    public static final int DT_T = R.raw.dt_t;
    public static final int BULL_B = R.raw.bull_b;
    public static final int DT_D = R.raw.dt_d;
    public static final int BULL_B_FIRST = R.raw.bull_b_first;
    public static final int BULL_P1 = R.raw.bull_p1;
    public static final int BULL_P2 = R.raw.bull_p2;
    public static final int BULL_P3 = R.raw.bull_p3;
    public static final int BULL_P1_FIRST = R.raw.bull_p1_first;
    public static final int BULL_P2_FIRST = R.raw.bull_p2_first;
    public static final int BULL_P3_FIRST = R.raw.bull_p3_first;
    public static final int LP_SMALL = R.raw.lp_small;
    public static final int LP_BIG = R.raw.lp_big;
    public static final int LP_ODD = R.raw.lp_odd;
    public static final int LP_EVEN = R.raw.lp_even;
    public static final int LP_RED = R.raw.lp_red;
    public static final int LP_BLACK = R.raw.lp_black;
    public static final int SICBO_BAO = R.raw.sicbo_bao;
    public static final int XIAN_JIA = R.raw.xian_jia;
    public static final int ZHUANG_JIA = R.raw.zhuang_jia;
    public static final int WU_ZI_GE = R.raw.wu_zi_ge;
    public static final int BJL_B = R.raw.bjl_b;
    public static final int START_CALL = R.raw.start_call;
    public static final int BJL_P = R.raw.bjl_p;

    //声音池
    public static int betSuccessSound;
    /**
     * These hold the sample ids that SoundPool.load returns, not raw resource ids. The "operation"
     * extra must carry one of these ids for playSound.
     */
    public static int chipCommitSound;
    public static int chipFlyingSound;
    public static int goldSound;
    public static int redPackageSound, redPackageGetSound;
    public static int mainViewChangeSound;
    public static int balanceSound;
    public static final int BJL_T_ALT = R.raw.bjl_t;
    /**
     * Twelve clips in three groups of four, in the order bjl_b*, bjl_p*, bjl_t*.
     */
    public static final int[] BJL_SOUNDS = {
            R.raw.bjl_b, R.raw.bjl_b_b, R.raw.bjl_b_p, R.raw.bjl_b_b_p,
            R.raw.bjl_p, R.raw.bjl_p_b, R.raw.bjl_p_p, R.raw.bjl_p_b_p,
            R.raw.bjl_t, R.raw.bjl_t_b, R.raw.bjl_t_p, R.raw.bjl_t_b_p
    };
    public static final int[] BULL_SOUNDS = {R.raw.bull_0, R.raw.bull_1, R.raw.bull_2, R.raw.bull_3, R.raw.bull_4, R.raw.bull_5,
            R.raw.bull_6, R.raw.bull_7, R.raw.bull_8, R.raw.bull_9, R.raw.bull_10, R.raw.bull_11};
    /**
     * 37 entries, so entry i is lp_i for every i from 0 to 36.
     */
    public static final int[] LP_NUMBER_SOUNDS = {
            R.raw.lp_0, R.raw.lp_1, R.raw.lp_2, R.raw.lp_3, R.raw.lp_4, R.raw.lp_5, R.raw.lp_6, R.raw.lp_7, R.raw.lp_8, R.raw.lp_9, R.raw.lp_10,
            R.raw.lp_11, R.raw.lp_12, R.raw.lp_13, R.raw.lp_14, R.raw.lp_15, R.raw.lp_16, R.raw.lp_17, R.raw.lp_18, R.raw.lp_19, R.raw.lp_20,
            R.raw.lp_21, R.raw.lp_22, R.raw.lp_23, R.raw.lp_24, R.raw.lp_25, R.raw.lp_26, R.raw.lp_27, R.raw.lp_28, R.raw.lp_29, R.raw.lp_30,
            R.raw.lp_31, R.raw.lp_32, R.raw.lp_33, R.raw.lp_34, R.raw.lp_35, R.raw.lp_36
    };
    public static final int[] LP_BET_SOUNDS = {R.raw.lp_small, R.raw.lp_even, R.raw.lp_red, R.raw.lp_black, R.raw.lp_odd, R.raw.lp_big};
    public static final int[] SICBO_DIE_SOUNDS = {R.raw.sicbo_1, R.raw.sicbo_2, R.raw.sicbo_3, R.raw.sicbo_4, R.raw.sicbo_5, R.raw.sicbo_6};
    public static final int[] SICBO_SUM_SOUNDS = {R.raw.sicbo_4p, R.raw.sicbo_5p, R.raw.sicbo_6p, R.raw.sicbo_7p,
            R.raw.sicbo_8p, R.raw.sicbo_9p, R.raw.sicbo_10p, R.raw.sicbo_11p,
            R.raw.sicbo_12p, R.raw.sicbo_13p, R.raw.sicbo_14p, R.raw.sicbo_15p,
            R.raw.sicbo_16p, R.raw.sicbo_17p};
    /**
     * Entry 0 is 0 rather than a resource. onStartCommand ignores a "state" value of 0, so sending
     * this entry plays nothing.
     */
    public static final int[] HAND_SOUNDS = {
            0, R.raw.gao_pai, R.raw.dui_zi, R.raw.liang_dui, R.raw.san_tiao, R.raw.shun_zi, R.raw.tong_hua,
            R.raw.hu_lu, R.raw.si_tiao, R.raw.tong_hua_shun, R.raw.huang_jia_tong_hua};

    public FrontMuzicService_bak() {
    }

    /**
     * Left empty. Because onStartCommand is overridden without calling super, the framework never
     * reaches this method.
     */
    @Override
    public void onStart(Intent intent, int startId) {
    }

    /**
     * True while a clip started by playFrom or playOnce is running. It becomes false on
     * completion, at the end of a queue, or when a player cannot be created.
     */
    boolean playing;

    @Override
    public void onCreate() {
        super.onCreate();
        createChannel();
        appContext = getApplicationContext();

        player = new MediaPlayer();
        // The pool is static, so one left by an earlier instance is released before it is
        // replaced.
        if (soundPool != null) {
            soundPool.release();
        }
        // The builder API exists from Lollipop on. Both branches give a pool of 16 streams on the
        // music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(16);
            AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
            audioAttributesBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(audioAttributesBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 5);
        }
        // This runs after appContext and soundPool are set, because loadSounds reads both.
        loadSounds();
    }

    private void createChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "LOCATION", importance);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        // The static pool is cleared so that a later initSounds builds a new one instead of using
        // this released pool.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID).build();
            startForeground(1, notification);
            stopForeground(true);
        }

        // The three extras are handled in turn on one intent. Example: if "states" and "state" are
        // both present and the queue's first clip starts, `playing` is true, so the single clip is
        // skipped. An exception in any step skips the rest.
        if (intent != null) {
            try {
                Bundle b = intent.getBundleExtra("states");
                if (b != null) {
                    playQueue(b.getIntegerArrayList("states"));
                }
                // 0, the default when the extra is absent, means no single clip.
                int sound = intent.getIntExtra("state", 0);
                if (sound > 0) {
                    playOnce(sound);
                }
                int op = intent.getIntExtra("operation", 0);
                if (op > 0) {
                    playSound(op);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * A missing list makes playFrom throw at states.size(), and the exception is caught here, so
     * the call does nothing.
     */
    public synchronized void playQueue(ArrayList<Integer> states) {
        try {
            playFrom(states, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays entry `index`, and its completion callback calls this method again with index + 1.
     * Example with three clips: indices 0, 1 and 2 play in turn, then the call with 3 releases the
     * last player and sets `playing` to false.
     */
    private synchronized void playFrom(final ArrayList<Integer> states, final int index) throws Exception {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        // If a clip in the middle of the queue cannot be created, the rest of the queue is dropped
        // and `playing` becomes false.
        if (index < states.size()) {
            try {
                player = MediaPlayer.create(appContext, states.get(index));
                if (player == null) {
                    playing = false;
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                playing = false;
                return;
            }
            // The callback keeps the same list and the next index, so each clip starts only after
            // the one before it finishes.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        playFrom(states, index + 1);
                    } catch (Exception e) {
                        playing = false;
                        e.printStackTrace();
                    }
                }
            });
            player.setVolume(AppState.soundLevel, AppState.soundLevel);
            player.start();
            playing = true;
        } else {
            playing = false;
        }
    }

    /**
     * Does nothing while a queue or another single clip is playing, so single clips never
     * interrupt.
     */
    private synchronized void playOnce(int state) {
        if (!playing) {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }

            try {
                player = MediaPlayer.create(appContext, state);
                if (player == null) {
                    playing = false;
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                playing = false;
                return;
            }
            // Completion only clears the flag. The finished player is released by the next
            // playOnce or playFrom, or by onDestroy.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playing = false;
                }
            });
            player.setVolume(AppState.soundLevel, AppState.soundLevel);
            player.start();
            playing = true;
        }
    }

    /**
     * `sound` is a sample id from loadSounds, played at the stored sound level with priority 0, no
     * loop and normal rate.
     */
    public synchronized void playSound(int sound) {
        soundPool.play(sound, AppState.soundLevel, AppState.soundLevel, 0, 0, 1);
    }

    /**
     * Needs a non-null soundPool and appContext. SoundPool.load decodes in the background, so a
     * sample may not play until its load has finished.
     */
    public static void loadSounds() {
        betSuccessSound = soundPool.load(appContext, R.raw.bet_success, 1);
        chipFlyingSound = soundPool.load(appContext, R.raw.chip_flying, 1);
        chipCommitSound = soundPool.load(appContext, R.raw.chip_commit, 1);
        goldSound = soundPool.load(appContext, R.raw.glod, 1);
        redPackageSound = soundPool.load(appContext, R.raw.red_package, 1);
        redPackageGetSound = soundPool.load(appContext, R.raw.red_package_get, 1);
        mainViewChangeSound = soundPool.load(appContext, R.raw.main_view_change, 1);
        balanceSound = soundPool.load(appContext, R.raw.balance, 1);
        soundPool.setVolume(betSuccessSound, 1, 1);
        soundPool.setVolume(chipFlyingSound, 1, 1);
        soundPool.setVolume(chipCommitSound, 1, 1);
        soundPool.setVolume(goldSound, 1, 1);
        soundPool.setVolume(redPackageSound, 1, 1);
        soundPool.setVolume(redPackageGetSound, 1, 1);
        soundPool.setVolume(mainViewChangeSound, 1, 1);
        soundPool.setVolume(balanceSound, 1, 1);
    }

    /**
     * Can run without the service by falling back to the application context from App. A pool is
     * built and filled only when none exists.
     */
    public static void initSounds() {
        if (appContext == null) appContext = App.getAppContext();
        if (soundPool == null) {
            soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 5);
            loadSounds();
        }
        // These three loads run on every call, adding fresh copies of the samples to the pool and
        // replacing the stored ids.
        betSuccessSound = soundPool.load(appContext, R.raw.bet_success, 1);
        redPackageSound = soundPool.load(appContext, R.raw.red_package, 1);
        balanceSound = soundPool.load(appContext, R.raw.balance, 1);
    }
}
