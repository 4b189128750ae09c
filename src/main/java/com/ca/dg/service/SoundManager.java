/*
 * Holds the game's sound resources and plays them two ways: short effects preloaded into a
 * SoundPool and played by sample ID, and longer announcement clips played singly or in sequence
 * through one MediaPlayer. The singleton comes from init or getInstance. initPlayers must run
 * before effects play, since it builds the pool and calls loadSounds, which fills the static
 * sample IDs. playFromIntent routes an intent's states, state and operation extras to the matching
 * player. release frees both players and clears the instance, so the next getInstance builds a new
 * one.
 */
package com.ca.dg.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;

import com.ca.dg.R;
import com.game.dg.app.App;
import com.game.dg.app.AppState;
import com.ca.http.util.Logger;

import java.util.ArrayList;

public class SoundManager {

    public static final int welcomeDreamCitySound=R.raw.welcome_dream_city;

    public static final int goodLuckSound=R.raw.good_luck;
    /**
     * Sample IDs returned by SoundPool.load in loadSounds. They stay zero until loading and are
     * what playOperationSound expects, unlike the R.raw constants below, which are resource IDs
     * for the MediaPlayer path.
     */
    public static int betSuccessSoundId;
    public static int chipFlyingSoundId;
    public static int chipCommitSoundId;
    public static int goldSoundId;
    public static int redPackageSoundId;
    public static int mainViewChangeSoundId;
    public static int redPackageGetSoundId;
    public static int balanceSoundId;
    private static SoundPool soundPool;
    public static final int bjlWelcomeSound=R.raw.bjl_welcome_dg;
    public static final int sicboWelcomeSound=R.raw.sicbo_welcome_dg;
    public static final int bullWelcomeSound=R.raw.bull_welcome_dg;
    public static final int dtWelcomeSound=R.raw.dt_welcome_dg;
    public static final int bmWelcomeSound=R.raw.bm_welcome_dg;
    public static final int lpWelcomeSound=R.raw.lp_welcome_dg;
    public static final int bmPleaseSound=R.raw.bm_please;

    public static final int starBetSound=R.raw.star_bet;
    public static final int startCallSound=R.raw.start_call;
    public static final int stopBetSound=R.raw.stop_bet;
    public static final int welcomeAgainSound=R.raw.welcome_again;
    public static final int betLimitSound = R.raw.bet_limit;
    public static final int last10Sound = R.raw.last_10;

    public static final int zhuangJiaSound = R.raw.zhuang_jia;

    public static final int xianJiaSound = R.raw.xian_jia;

    public static final int notBetSound = R.raw.not_bet;
    public static final int thanksSound = R.raw.thanks;

    /**
     * Twelve clips in three groups of four, one group each for bjl_b, bjl_p and bjl_t. Each group
     * lists its plain, _b, _p and _b_p variants in the same order.
     */
    public static final int[] bjlResultSounds = {
            R.raw.bjl_b,
            R.raw.bjl_b_b,
            R.raw.bjl_b_p,
            R.raw.bjl_b_b_p,

            R.raw.bjl_p,
            R.raw.bjl_p_b,
            R.raw.bjl_p_p,
            R.raw.bjl_p_b_p,

            R.raw.bjl_t,
            R.raw.bjl_t_b,
            R.raw.bjl_t_p,
            R.raw.bjl_t_b_p,
    };

    public static final int bjlBankerSound = R.raw.bjl_b;
    public static final int bjlPlayerSound = R.raw.bjl_p;
    public static final int bjlTieSound = R.raw.bjl_t;
    public static final int bjlTieCueSound = R.raw.bjl_t;
    public static final int dtDealSound = R.raw.dt_d;
    public static final int dtTieSound = R.raw.dt_t;
    public static final int[] andarBaharWinSounds = {
            R.raw.andarwin,
            R.raw.baharwin,
    };
    public static final int welcomeAndarBaharSound=R.raw.welcome_andarbahar;
    public static final int welcomeDzSound=R.raw.welcome_dz;

    /**
     * Twelve clips, bull_0 through bull_11, in order, so each clip's position equals the number in
     * its resource name.
     */
    public static final int[] bullSounds = {
            R.raw.bull_0,
            R.raw.bull_1,
            R.raw.bull_2,
            R.raw.bull_3,
            R.raw.bull_4,
            R.raw.bull_5,
            R.raw.bull_6,
            R.raw.bull_7,
            R.raw.bull_8,
            R.raw.bull_9,
            R.raw.bull_10,
            R.raw.bull_11,
    };

    public static final int bullP1Sound = R.raw.bull_p1;
    public static final int bullP1FirstSound = R.raw.bull_p1_first;
    public static final int bullBankerSound = R.raw.bull_b;
    public static final int bullBankerFirstSound = R.raw.bull_b_first;
    public static final int bullP2Sound = R.raw.bull_p2;
    public static final int bullP2FirstSound = R.raw.bull_p2_first;
    public static final int bullP3Sound = R.raw.bull_p3;
    public static final int bullP3FirstSound = R.raw.bull_p3_first;

    /**
     * Thirty-seven clips, lp_0 through lp_36, ordered so that index n holds lp_n.
     */
    public static final int[] lpNumberSounds = {
            R.raw.lp_0,
            R.raw.lp_1,
            R.raw.lp_2,
            R.raw.lp_3,
            R.raw.lp_4,
            R.raw.lp_5,
            R.raw.lp_6,
            R.raw.lp_7,
            R.raw.lp_8,
            R.raw.lp_9,
            R.raw.lp_10,
            R.raw.lp_11,
            R.raw.lp_12,
            R.raw.lp_13,
            R.raw.lp_14,
            R.raw.lp_15,
            R.raw.lp_16,
            R.raw.lp_17,
            R.raw.lp_18,
            R.raw.lp_19,
            R.raw.lp_20,
            R.raw.lp_21,
            R.raw.lp_22,
            R.raw.lp_23,
            R.raw.lp_24,
            R.raw.lp_25,
            R.raw.lp_26,
            R.raw.lp_27,
            R.raw.lp_28,
            R.raw.lp_29,
            R.raw.lp_30,
            R.raw.lp_31,
            R.raw.lp_32,
            R.raw.lp_33,
            R.raw.lp_34,
            R.raw.lp_35,
            R.raw.lp_36,
    };
    public static final int lpSmallSound = R.raw.lp_small;
    public static final int lpOddSound = R.raw.lp_odd;
    public static final int lpRedSound = R.raw.lp_red;

    public static final int lpEvenSound = R.raw.lp_even;
    public static final int lpBlackSound = R.raw.lp_black;
    public static final int lpBigSound = R.raw.lp_big;


    public static final int[] lpBetSounds = {
            R.raw.lp_small,
            R.raw.lp_even,
            R.raw.lp_red,
            R.raw.lp_black,
            R.raw.lp_odd,
            R.raw.lp_big,
    };

    public static final int[] sicboDieSounds = {
            R.raw.sicbo_1,
            R.raw.sicbo_2,
            R.raw.sicbo_3,
            R.raw.sicbo_4,
            R.raw.sicbo_5,
            R.raw.sicbo_6,
    };

    /**
     * Fourteen clips from sicbo_4p to sicbo_17p, so the clip for suffix n sits at index n - 4; for
     * example, sicbo_10p is at index 6.
     */
    public static final int[] sicboTotalSounds = {
            R.raw.sicbo_4p,
            R.raw.sicbo_5p,
            R.raw.sicbo_6p,
            R.raw.sicbo_7p,
            R.raw.sicbo_8p,
            R.raw.sicbo_9p,
            R.raw.sicbo_10p,
            R.raw.sicbo_11p,
            R.raw.sicbo_12p,
            R.raw.sicbo_13p,
            R.raw.sicbo_14p,
            R.raw.sicbo_15p,
            R.raw.sicbo_16p,
            R.raw.sicbo_17p,
    };
    public static final int sicboBaoSound = R.raw.sicbo_bao;
    public static final int wuZiGeSound = R.raw.wu_zi_ge;
    /**
     * Index 0 holds 0 rather than a resource, so the first clip, gao_pai, sits at index 1 and the
     * rest follow in order.
     */
    public  static final int[] pokerHandSounds = {
            0,
            R.raw.gao_pai,
            R.raw.dui_zi,
            R.raw.liang_dui,

            R.raw.san_tiao,
            R.raw.shun_zi,
            R.raw.tong_hua,
            R.raw.hu_lu,

            R.raw.si_tiao,
            R.raw.tong_hua_shun,
            R.raw.huang_jia_tong_hua,
    };

     /**
      * The single MediaPlayer shared by the sequence and single-clip paths; starting either path
      * stops and releases whatever it was playing.
      */
     private MediaPlayer mediaPlayer =null;
     /**
      * True while a MediaPlayer clip or sequence is playing. playStateSound uses it to skip new
      * clips, while playSoundSequence ignores it and interrupts whatever is playing.
      */
     boolean isPlaying;
    /**
     * Holder class giving a lazily created singleton. Its field is not final, so release can clear
     * it and getInstance can rebuild it.
     */
    private static class  InstanceHolder{
        static SoundManager instance = new SoundManager();
    }
    private SoundManager() {
    }

    private static Context context;
    public static SoundManager init(Context context) {
        // Stores the application context rather than the caller's, so an activity passed in is not
        // kept by the static field.
        SoundManager.context = context.getApplicationContext();
        return getInstance();
    }
    public static SoundManager getInstance() {
        if(InstanceHolder.instance == null)
            InstanceHolder.instance=new SoundManager();
        return InstanceHolder.instance;
    }

    public void initPlayers() {
        // Overwrites whatever context init stored with the application context from App.
        context = App.getAppContext();
        this.mediaPlayer=new MediaPlayer();
        // SoundPool.Builder exists from Lollipop onward; older versions fall back to the
        // constructor with the same 16 streams and the music stream type.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            SoundPool.Builder builder = new SoundPool.Builder(); //新建对象
            //设置最大支持流数
            builder.setMaxStreams(16);//同时播放的流的最大数量
            //创建一个AudioAttributes对象
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            AudioAttributes attr = attrBuilder.build();
            builder.setAudioAttributes(attr);
            soundPool = builder.build();
        }else{
            soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 5);
        }
        loadSounds();

    }

    /**
     * Needs soundPool and context to be set already. It loads each effect at priority 1 and
     * records the returned sample IDs in the static fields that playOperationSound callers use.
     */
    public static void loadSounds(){
        Logger.i("SoundManager","soundPool = "+soundPool + "   bet_success = "+ R.raw.bet_success+ " context = "+ context);
        betSuccessSoundId = soundPool.load(context, R.raw.bet_success, 1);
        chipFlyingSoundId = soundPool.load(context, R.raw.chip_flying, 1);
        chipCommitSoundId = soundPool.load(context, R.raw.chip_commit, 1);
        goldSoundId = soundPool.load(context, R.raw.glod, 1);
        redPackageSoundId = soundPool.load(context, R.raw.red_package, 1);
        redPackageGetSoundId = soundPool.load(context, R.raw.red_package_get, 1);
        mainViewChangeSoundId = soundPool.load(context, R.raw.main_view_change, 1);
        balanceSoundId = soundPool.load(context, R.raw.balance, 1);
        soundPool.setVolume(betSuccessSoundId, 1, 1);
        soundPool.setVolume(chipFlyingSoundId, 1, 1);
        soundPool.setVolume(chipCommitSoundId, 1, 1);
        soundPool.setVolume(goldSoundId, 1, 1);
        soundPool.setVolume(redPackageSoundId, 1, 1);
        soundPool.setVolume(redPackageGetSoundId, 1, 1);
        soundPool.setVolume(mainViewChangeSoundId, 1, 1);
        soundPool.setVolume(balanceSoundId, 1, 1);

    }


    public void playFromIntent(Intent intent) {
        if (intent != null) {
            try {
                // Three independent extras may arrive together, and each is handled in turn: a
                // Bundle named states holding an Integer list, a state resource ID and an
                // operation sample ID. A zero value means the extra is absent.
                Bundle keysBundle = intent.getBundleExtra("states");
                if (keysBundle != null) {
                    playStateSounds(keysBundle.getIntegerArrayList("states"));
                }


                int sound = intent.getIntExtra("state", 0);
                if (sound > 0) {
                    playStateSound(sound);
                }
                int operation = intent.getIntExtra("operation", 0);
                if (operation > 0) {
                    playOperationSound(operation);
                }
            } catch (Exception e) {
                // Exceptions that reach this point skip the remaining extras and are only printed.
                e.printStackTrace();
            }
        }
    }

    public synchronized void playStateSounds(ArrayList<Integer> sounds) {
        try {
            playSoundSequence(sounds, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Plays sounds[index] and chains to index + 1 from the completion listener, so a list of three
     * clips plays back to back, and reaching the end clears isPlaying. Each call first stops and
     * releases the previous player, which is why a new sequence cuts off any clip or sequence
     * already running.
     */
    private synchronized void playSoundSequence(final ArrayList<Integer> sounds, final int index) throws Exception{
        if(mediaPlayer!=null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }
        if (index < sounds.size()) {
            // 播放下一个音效
            try {
                    this.mediaPlayer = MediaPlayer.create(context, (int) sounds.get(index));
                    Logger.i("SoundManager","playStateSounds");
            } catch (Exception e) {
                e.printStackTrace();
                // If creating a clip throws, the rest of the sequence is abandoned rather than
                // skipping ahead to the next index.
                isPlaying = false;
                Logger.i("SoundManager","mMediaPlayer create fail");
                return;
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    try {
                        playSoundSequence(sounds, index + 1);
                    }catch (Exception e) {
                        isPlaying = false;
                        e.printStackTrace();
                        Logger.i("SoundManager","mMediaPlayer playing fail");
                    }
                }
            });
            // Volume is read from AppState.soundLevel as each clip starts, so a level change takes
            // effect from the next clip.
            mediaPlayer.setVolume(AppState.soundLevel, AppState.soundLevel);
            mediaPlayer.start();
            isPlaying = true;
        }  else {
            isPlaying = false;
        }

    }
    private synchronized void playStateSound(int sound) {
        // A single clip is dropped, not queued, while another clip or sequence is still playing.
        if (isPlaying) {
            return;
        }
        if(mediaPlayer!=null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }
        try {
            this.mediaPlayer = MediaPlayer.create(context, sound);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i("SoundManager","mMediaPlayer create fail");
            isPlaying = false;
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // For single clips, completion is the only place that clears the flag.
                isPlaying = false;
            }
        });
        mediaPlayer.setVolume(AppState.soundLevel, AppState.soundLevel);
        mediaPlayer.start();
        isPlaying = true;
        Logger.i("SoundManager","playStateSounds");
    }

    /**
     * Expects a sample ID from the static fields, not an R.raw resource ID. It plays the sample
     * once at priority 0, with no loop and at normal rate.
     */
    public  synchronized void playOperationSound(int sound){
        soundPool.play(sound,AppState.soundLevel, AppState.soundLevel, 0, 0, 1);
        Logger.i("SoundManager","playOperationSound");
    }

    /**
     * If the pool is missing, it is rebuilt with the legacy constructor and fully loaded. In
     * either case, three effects are then unloaded and loaded again, which gives them new sample
     * IDs.
     */
    public static void reloadSounds() {
        if(context == null) {
            context = App.getAppContext();
        }
        if(soundPool == null) {
            soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 5);
            loadSounds();
        }
        soundPool.unload(betSuccessSoundId);
        soundPool.unload(redPackageSoundId);
        soundPool.unload(balanceSoundId);
        betSuccessSoundId = soundPool.load(context, R.raw.bet_success, 1);
        redPackageSoundId = soundPool.load(context, R.raw.red_package, 1);
        balanceSoundId = soundPool.load(context, R.raw.balance, 1);
    }

    public void release() {
        Logger.i("SoundManager","onDestroy");
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        context = null;
        // Clearing the instance means the next getInstance creates a fresh manager, which needs
        // initPlayers again before effects can play.
        InstanceHolder.instance = null;
    }
}
