/*
 * Routes sound and music requests from the app to two services, gated by static flags that the
 * settings setters keep in step with saved preferences. Background music is started, paused or
 * resumed by sending BackgroudMuzicService an intent with a "start" or "isPause" extra. Effects go
 * to FrontMuzicService.enqueue as a "state", a "states" bundle or an "operation" extra. The
 * setters store each setting in UserInfoStore and AppState, then update the matching flag. Every
 * send swallows its exceptions, so a failed request is silently dropped.
 */
package com.ca.dg.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.game.dg.app.App;
import com.game.dg.app.AppState;
import com.ca.dg.service.BackgroudMuzicService;
import com.ca.dg.service.FrontMuzicService;
import com.ca.http.util.UserInfoStore;

import java.util.ArrayList;

public class MusicController {


    /**
     * Checked by sendState, sendStates and sendOperation, and so by every play helper; setSoundOn
     * keeps it equal to the saved sound setting.
     */
    public static boolean frontEnabled = true;
    /**
     * Checked first by start, resume and pause; setMusicOn keeps it equal to the saved music
     * setting.
     */
    public static boolean backgroundEnabled = true;
    /**
     * Set by pauseBackground and cleared by start or resume; resumeBackground sends nothing unless
     * this is true.
     */
    public static boolean paused = false;
    public static boolean startEnabled = true;
    /**
     * Blocks start and resume but not pause, so a pause while blocked still goes out and leaves
     * paused set for a later resume.
     */
    public static boolean blocked  = false;

    public static void startBackground(Context context) {
        if (!backgroundEnabled || blocked) return;
        Intent intent = new Intent(context, BackgroudMuzicService.class) ;
        intent.putExtra("start", true);
        try {
            // From API 26 on, startForegroundService is used; below that, plain startService.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            }
            else {
            context.startService(intent);
            }
            // Cleared only if the start call returned without throwing.
            paused = false;
        }catch (Exception e){}

    }

    public static void resumeBackground(Context context) {
        if (!backgroundEnabled) return;
        if (paused && !blocked) {
            // Cleared before the send, so a send that throws still leaves the state resumed.
            paused = false;
            Intent intent = new Intent(context, BackgroudMuzicService.class);
            intent.putExtra("isPause", false);
            try {
                if (android.os.Build.VERSION.SDK_INT>= android.os.Build.VERSION_CODES.O )
                    context.startForegroundService(intent);
                else
                    context.startService(intent);
            } catch (Exception e) {
            }
        }
    }

    public static void pauseBackground(Context context) {
        if (!backgroundEnabled) return;
        // Set before the send and whether or not blocked is set.
        paused = true;
        Intent intent = new Intent(context, BackgroudMuzicService.class) ;
        intent.putExtra("isPause", true);
        try {
            if (android.os.Build.VERSION.SDK_INT>= android.os.Build.VERSION_CODES.O )
                context.startForegroundService(intent);
            else
                context.startService(intent);
        } catch (Exception e) {}
    }

    public static void sendVolume(Context context, int volume, String action) {
        // Implicit intent chosen by action; setPackage keeps it inside this app, and no flag is
        // checked.
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("volume", volume);
        try {
            context.startService(intent);
        } catch (Exception e){}
    }

    public static void stopService(Context context, Class<?> cls) {
        Intent intent = new Intent(context,cls);
        context.stopService(intent);
    }

    public static void sendState(int state, Context context) {
        // Skipped without notice when sound is off.
        if (frontEnabled) {
            Intent intent = new Intent(context, FrontMuzicService.class);
            intent.putExtra("state", state);
            try {
                FrontMuzicService.enqueue(context, intent);
            } catch (Exception e) {
            }
        }
    }

    public static void sendStateIf(int state, Context context, boolean condition) {
        if (condition)
            sendState(state, context);
    }

    public static void sendStates(ArrayList<Integer> states, Context context) {
        if (frontEnabled) {
            Intent intent = new Intent(context, FrontMuzicService.class);
            Bundle bundle = new Bundle();
            // The list goes into a Bundle under "states", and that bundle is itself stored as the
            // "states" extra.
            bundle.putIntegerArrayList("states", states);
            intent.putExtra("states", bundle);
            try {
                FrontMuzicService.enqueue(context, intent);
            } catch (Exception e) {
            }
        }
    }

    public static void sendStatesIf(ArrayList<Integer> states, Context context, boolean condition) {
        if (condition)
            sendStates(states, context);
    }

    public static void sendOperation(int operation, Context context) {
        if (frontEnabled) {
            Intent intent = new Intent(context, FrontMuzicService.class);
            intent.putExtra("operation", operation);
            try {
                FrontMuzicService.enqueue(context, intent);
            } catch (Exception e) {
            }
        }
    }

    public static void sendOperationIf(int operation, Context context, boolean condition) {
        if (condition)
            sendOperation(operation, context);
    }

    /**
     * Callers pass either a raw resource id (package 0x7f), which plays as a state cue, or a
     * SoundPool id from SoundManager's load calls, which plays as an operation sound.
     */
    public static void play(int sound, Context context, boolean condition) {
        // The unsigned shift keeps only the top byte, e.g. 0x7f0a0001 gives 0x7f, while a small id
        // such as 3 gives 0.
        if ((sound >>> 24) == 0x7f)
            sendStateIf(sound, context, condition);
        else
            sendOperationIf(sound, context, condition);
    }

    public static void playSound(int sound, Context context, boolean condition) {
        play(sound, context, condition);
    }

    public static void playEffect(int sound, Context context, boolean condition) {
        play(sound, context, condition);
    }

    public static void playSounds(ArrayList<Integer> sounds, Context context, boolean condition) {
        // The whole list is sent as states, with no per-item check like play's.
        sendStatesIf(sounds, context, condition);
    }



    public static void setMusicLevel(Context context, int level) {
        // A level of 75 becomes 0.75f; it is stored and persisted, but no intent is sent.
        float musicLevel = level / 100.0f;
        AppState.musicLevel = musicLevel;
        UserInfoStore.getInstance().put("musicLevel",musicLevel);
        boolean musicOn = AppState.musicOn;
    }

    public static void setMusicOn(Context context, boolean isMusicOn) {
        UserInfoStore.getInstance().put("isMusicOn",isMusicOn);
        AppState.musicOn = isMusicOn;
        // Set before startBackground, whose first check reads it; otherwise turning music back on
        // would return early.
        backgroundEnabled = isMusicOn;
        if (!isMusicOn) {
          // Stopping leaves paused unchanged.
          stopService(context, BackgroudMuzicService.class);
        }
        else
            startBackground(context);
    }

    public static void setSoundOn(boolean isOn) {
        UserInfoStore.getInstance().put("isSoundOn",isOn);
        AppState.soundOn = isOn;
        frontEnabled = isOn;
    }

    public static void setSoundLevel(int level) {
        float soundLevel = level / 100.0f;
        AppState.soundLevel = soundLevel;
        UserInfoStore.getInstance().put("soundLevel",soundLevel);
    }


    public static void setLiveSoundLevel(Context context, int level) {
        float liveSoundLevel = level / 100.0f;
        AppState.liveSoundLevel = liveSoundLevel;
        UserInfoStore.getInstance().put("liveSoundLevel",liveSoundLevel);
        // The broadcast has no extras; the new level is already in AppState and the store when it
        // is sent.
        Intent messageIntent = new Intent();
        messageIntent.setAction("com.ca.dg.game.ANCH_VOICE_CHANGE");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(App.getAppContext());
        localBroadcastManager.sendBroadcast(messageIntent);
    }


    public static boolean isBlocked() {
        return blocked;
    }

    public static void setBlocked(boolean blocked) {
        MusicController.blocked = blocked;
    }
}
