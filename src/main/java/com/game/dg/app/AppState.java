/*
 * Holds static, process-wide session state and user settings that screens and bindings read
 * directly. init must run first: it keeps the application context that later setters use for
 * preferences and local broadcasts, and it loads the saved audio, video, barrage and language
 * settings. The class also keeps member and anchor-lobby data, rank lists, a concurrent map of
 * table view models keyed by table id, and a per-table cache of VirCard objects. startCountDown
 * runs a background timer that lowers each table model's countdown once a second. setLimitLine and
 * setVideoOn send a local broadcast only when the value actually changes, so listeners can
 * refresh.
 */
package com.game.dg.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.util.SparseArray;

import com.ca.dg.BuildConfig;
import com.ca.dg.util.MusicController;
import com.ca.dg.R;
import com.ca.dg.constant.ErrorCode;
import com.ca.dg.constant.GameId;
import com.ca.dg.model.BoBingBean;
import com.ca.dg.model.MemberInit;
import com.ca.dg.model.VirCard;
import com.ca.dg.model.anchor.AnchorLobby;
import com.ca.dg.model.anchor.GoddessRank;
import com.ca.dg.model.anchor.PamperRank;
import com.ca.http.util.LocaleUtil;
import com.ca.http.util.Logger;
import com.ca.http.util.UserInfoStore;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class AppState {
    public static Resources resources;
    private static Context appContext;

    public static Activity currentActivity;
    public static boolean paused ;

    public static boolean tableReady;
    private static boolean betAllowed;

    private static String token;

    public static boolean roundOpen;

    public static boolean musicOn;
    public static boolean soundOn;
    public static boolean barrageOn;
    public static boolean videoOn;
    public static boolean liveSoundOn;
    public static boolean playStart;
    public static float soundLevel;
    public static float musicLevel;
    public static float liveSoundLevel;

    private static double balance;
    private static int seatIndex;

    public static String noteA = "";
    public static String noteB = "";
    public static String noteC = "";
    public static String noteD = "";
    private static Map<String,String> paramMap = new HashMap<>();

    private static MemberInit memberInit;


    private static AnchorLobby anchorLobby;
    private static List<GoddessRank> goddessRanks = new ArrayList<>();
    private static List<PamperRank> pamperRanks = new ArrayList<>();

    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    public static final int MODE_SEVEN = 7;
    public static final int MODE_SIX = 6;
    public static final int MODE_EIGHT = 8;
    public static int maxBet;
    private static VisiableChips visibleChips;
    public static int limitLine;
    public static int chipCount;

    /**
     * Betting needs both the allowed flag and a retry count of at most 3. For example, after four
     * increaseRetry calls with no resetRetry, 4 <= 3 fails and this returns false even while
     * betAllowed is true.
     */
    public static boolean canBet() {
        return retryCount <= 3 && betAllowed;
    }


    public static void setBetAllowed(boolean betAllowed) {
        AppState.betAllowed = betAllowed;
    }


    public static int retryCount ;

    public static void increaseRetry() {
        retryCount++;
    }

    public static void resetRetry() {
        retryCount = 0;
    }

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static VisiableChips getVisibleChips() {
        if (visibleChips == null) {
            visibleChips = new VisiableChips();
        }
        return visibleChips;
    }

    public static int stage;

    /**
     * Stores the application context, not the passed one, so the held context is not tied to any
     * single activity's lifetime. Defaults for missing keys are music on at 0.3, sound on at 0.5,
     * live sound on at 1, and video, barrage and play-start all on.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        resources = appContext.getResources();
        SharedPreferences sharedPreferences =  UserInfoStore.init(appContext).getPreferences();
        musicOn = sharedPreferences.getBoolean("isMusicOn", true);
        // Copies the loaded flags into MusicController so playback follows the saved settings from
        // the start.
        MusicController.backgroundEnabled=musicOn;
        musicLevel = sharedPreferences.getFloat("musicLevel",0.3f);
        soundOn = sharedPreferences.getBoolean("isSoundOn", true);
        MusicController.frontEnabled=soundOn;
        liveSoundOn = sharedPreferences.getBoolean("isLiveSoundOn",true);
        soundLevel = sharedPreferences.getFloat("soundLevel",0.5f);
        liveSoundLevel = sharedPreferences.getFloat("liveSoundLevel",1f);
        videoOn = sharedPreferences.getBoolean("isVideoOn", true);
        barrageOn = sharedPreferences.getBoolean("isBarrageOn",true);
        playStart = sharedPreferences.getBoolean("isPlayStart",true);
        // The default of 0 is outside the accepted range of 1 to 8, so getLanguageCode reports
        // "en" until a language is set.
        language  = sharedPreferences.getInt("language", 0);

    }

    public static final int LANG_ID = 5;
    public static int language;
    public static final int LANG_CN = 1;
    /**
     * Codes 1 to 8 are kept as given; any other value becomes LANG_CN. For example, 9 sets the
     * field to 1.
     */
    public static void setLanguage(int language) {
        switch (language) {
            case 1:
            case 2:
            case 3:
            case 4:
            case LANG_ID:
            case 6:
            case 7:
            case 8:
                AppState.language = language;
                break;
            default:
                AppState.language = LANG_CN;
                break;
        }
        UserInfoStore.init(appContext).put("language", language);
        LocaleUtil.applyLocale(appContext, language);
    }

    /**
     * Saved at once under the same key that init reads, so the setting survives a restart.
     */
    public static void setBarrageOn(boolean barrageOn) {
        AppState.barrageOn = barrageOn;
        UserInfoStore.init(appContext).put("isBarrageOn", barrageOn);
    }

    public static MemberInit getMemberInit() {
        return memberInit;
    }

    public static void setMemberInit(MemberInit memberInit) {
        AppState.memberInit = memberInit;
    }

    // Names the layouts' bindings read for the member data.
    public static MemberInit getLoginInfo() {
        return memberInit;
    }

    public static MemberInit getUserData() {
        return memberInit;
    }

    public static MemberInit getUserInfo() {
        return memberInit;
    }

    public static MemberInit getLoginResult() {
        return memberInit;
    }

    /**
     * Concurrent map, so the countdown timer thread can iterate it while other threads add or
     * replace tables.
     */
    private static Map<Integer, TableViewModel> tableModels = new ConcurrentHashMap<>();


    public static Map<Integer, TableViewModel> getTableModels() {
        return tableModels;
    }

    /**
     * The countdown task reads this field on every tick, so a replaced map is picked up on the
     * next tick.
     */
    public static void setTableModels(Map<Integer, TableViewModel> tableModels) {
        AppState.tableModels = tableModels;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        AppState.token = token;
    }

    public static int getLimitLine() {
        return limitLine;
    }

    /**
     * A broadcast goes out only when the value differs from the stored one. Repeating the same
     * limit only logs.
     */
    public static void setLimitLine(int limitLine) {
        Log.i("我的信息","setLimitLine:"+limitLine);
        if (limitLine != AppState.limitLine) {
            AppState.limitLine = limitLine;
            Intent intent = new Intent();
            intent.setAction("com.ca.dg.game.ACTION_LIMIT_CHANGE");
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        }
    }

    public static int getMaxBet() {
        return maxBet;
    }

    public static int getChipCount() {
        return chipCount;
    }

    public static void setMaxBet(int maxBet) {
        AppState.maxBet = maxBet;
    }

    public static void setChipCount(int chipCount) {
        AppState.chipCount = chipCount;
    }

    public static int getSeatIndex() {
        return seatIndex;
    }

    public static void setSeatIndex(int seatIndex) {
        AppState.seatIndex = seatIndex;
    }

    // The lobby type as the layouts' bindings read it.
    public static int getMode() {
        return seatIndex;
    }

    // setMaxBet holds the id of the table entered last; item bindings compare against it.
    public static int getCurrentTableId() {
        return maxBet;
    }



    public static boolean isVideoOn() {
        return videoOn;
    }

    /**
     * Broadcasts only on an actual change. Unlike setBarrageOn, it writes nothing to preferences
     * here, so the next init reloads whatever isVideoOn was last saved.
     */
    public static void setVideoOn(boolean videoOn) {
        if (AppState.videoOn != videoOn) {
            AppState.videoOn = videoOn;
            Intent intent = new Intent();
            intent.setAction("com.ca.dg.game.ACTION_VIDEO_CHANGE");
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        }
    }

    /**
     * Uses UserInfoStore.getInstance, which depends on the store having been set up earlier by
     * init.
     */
    public static void setLiveSoundOn(boolean isOn) {
        UserInfoStore.getInstance().put("isLiveSoundOn",isOn);
        liveSoundOn = isOn;
    }


    /**
     * The getter returns this list itself, so callers read and change the shared list directly.
     */
    private static ArrayList<Integer> pendingIds = new ArrayList<>();
    public static ArrayList<Integer> getPendingIds() {
        return pendingIds;
    }

    public static void addPendingId(Integer id) {
        pendingIds.add(id);
    }



    private static Timer countDownTimer;
    private static TimerTask countDownTask;

    /**
     * Each call builds a new task. An existing timer is cancelled and replaced, so at most one
     * timer ticks at a time. The first tick comes after one second, then one each second on the
     * Timer's own thread.
     */
    public static void startCountDown() {

        countDownTask = new TimerTask() {
            @Override
            public void run() {
                for (Integer id : tableModels.keySet()) {
                    TableViewModel tableViewModel = tableModels.get(id);
                    if (tableViewModel != null) {
                        // Stops at zero. A countdown of 3 reads 2, 1, 0 over three ticks and then
                        // stays at 0.
                        if (tableViewModel.getCountDown() > 0) {
                            tableViewModel.setCountDown(tableViewModel.getCountDown()-1);
                        }
                    }
                }
            }
        };

        if (countDownTimer == null) {
            countDownTimer = new Timer();
            countDownTimer.schedule(countDownTask,1000,1000);
        } else {
            countDownTimer.cancel();
            countDownTimer.purge();
            countDownTimer = new Timer();
            countDownTimer.schedule(countDownTask,1000,1000);
        }

    }

    public static Map<String, String> getParamMap() {
        return paramMap;
    }

    public static void setParamMap(Map<String, String> paramMap) {
        AppState.paramMap = paramMap;
    }


    public static AnchorLobby getAnchorLobby() {
        return anchorLobby;
    }

    public static void setAnchorLobby(AnchorLobby anchorLobby) {
        AppState.anchorLobby = anchorLobby;
    }

    // The anchor lobby as the layouts' bindings read it.
    public static AnchorLobby getAnchor() {
        return anchorLobby;
    }

    public static AnchorLobby getLobby() {
        return anchorLobby;
    }

    public static AnchorLobby getSession() {
        return anchorLobby;
    }


    public static List<PamperRank> getPamperRanks() {
        return pamperRanks;
    }

    /**
     * Copies into the existing list rather than swapping it, so a list already returned by
     * getPamperRanks shows the new entries. A null argument makes addAll throw.
     */
    public static void setPamperRanks(List<PamperRank> ranks) {
        AppState.pamperRanks.clear();
        AppState.pamperRanks.addAll(ranks);
    }


    public static List<GoddessRank> getGoddessRanks() {
        return goddessRanks;
    }

    /**
     * Same as for pamper ranks: the list returned by getGoddessRanks is updated in place.
     */
    public static void setGoddessRanks(List<GoddessRank> ranks) {
        AppState.goddessRanks.clear();
        AppState.goddessRanks.addAll(ranks);
    }

    public static boolean isRoundOpen() {
        return roundOpen;
    }

    public static void setRoundOpen(boolean roundOpen) {
        AppState.roundOpen = roundOpen;
    }

    public static double getBalance() {
        return balance;
    }

    public static void setBalance(double balance) {
        AppState.balance = balance;
    }

    public static SparseArray<String> labels = new SparseArray<>();

    /**
     * Chooses one of two endpoints by the ENABLE_LOG build flag; setRankingUrl can replace it at
     * runtime.
     */
    public static String rankingUrl = BuildConfig.ENABLE_LOG? "https://ranking.example/api/ranking": "http://172.16.10.55:8896/api/ranking";

    public static String getRankingUrl() {
        return rankingUrl;
    }

    public static void setRankingUrl(String rankingUrl) {
        AppState.rankingUrl = rankingUrl;
    }

    /**
     * Slot 0 holds 0, so card type numbers 1 to 10 index their string ids directly.
     */
    public static int[] cardTypeNames = new int[] {
            0,
            R.string.CardType_1,
            R.string.CardType_2,
            R.string.CardType_3,
            R.string.CardType_4,
            R.string.CardType_5,
            R.string.CardType_6,
            R.string.CardType_7,
            R.string.CardType_8,
            R.string.CardType_9,
            R.string.CardType_10};

    /**
     * Index 0 is the tie label, and indexes 1 to 7 follow in order.
     */
    public static int[] chipNames = new int[]{
            R.string.tie,R.string.tc_1,R.string.tc_2,R.string.tc_3,R.string.tc_4,R.string.tc_5,R.string.tc_6,R.string.tc_7};



    /**
     * Fifteen drawables, so valid indexes run from 0 to 14.
     */
    public static final int[] portraitIds = new int[] {
            R.drawable.portrait_1, R.drawable.portrait_2, R.drawable.portrait_3, R.drawable.portrait_4, R.drawable.portrait_5,
            R.drawable.portrait_6, R.drawable.portrait_7, R.drawable.portrait_8, R.drawable.portrait_9, R.drawable.portrait_10,
            R.drawable.portrait_11, R.drawable.portrait_12, R.drawable.portrait_13, R.drawable.portrait_14, R.drawable.portrait_15,
    };



    /**
     * Every method below works inside synchronized(cardCache), so checking for a table's entry and
     * creating it happen as one step.
     */
    private static Map<Integer, SparseArray<VirCard>> cardCache = new ConcurrentHashMap<>();
    /**
     * Cards are built only on the first request for a table, and size fixes the count. Later calls
     * return the existing array whatever size they pass: a call with 10 followed by one with 20
     * for the same table yields 10 cards.
     */
    public static SparseArray<VirCard> getOrCreateCards(int tableId, int size) {
        synchronized (cardCache) {
            SparseArray<VirCard> cards = cardCache.get(tableId);
            if (cards == null) {
                cards = new SparseArray<>(size);
                cardCache.put(tableId, cards);
                for (int i = 0; i < size; i++) {
                    VirCard virCard = new VirCard(i,tableId);
                    cards.put(i,virCard);
                }
            }
            return cards;
        }
    }

    /**
     * Same as getOrCreateCards with a fixed count of 417, giving indexes 0 to 416. The second
     * lookup returns the array just stored.
     */
    public static SparseArray<VirCard> getDefaultCards(int tableId) {
        synchronized (cardCache) {
            SparseArray<VirCard> cards = cardCache.get(tableId);
            if (cards == null) {
                cards = new SparseArray<>(417);
                cardCache.put(tableId, cards);
                for (int i = 0; i < 417; i++) {

                    VirCard virCard = new VirCard(i, tableId);
                    cards.put(i, virCard);
                }
            }
            return cardCache.get(tableId);
        }
    }

    /**
     * Does nothing for a table with no cached cards. Otherwise the old array is emptied, so anyone
     * still holding it sees no cards, and a fresh 417-card array takes its place.
     */
    public static void clearCards(int tableId) {
        Logger.w("headpoker", " 执行清除: " + tableId);
        synchronized (cardCache) {
            SparseArray<VirCard> cards = cardCache.get(tableId);
            if (cards != null) {
                VirCard card1 = cards.get(1);
                VirCard card4 = cards.get(0);
                cards.clear();// 清除缓存
                SparseArray<VirCard> cards1 = new SparseArray<>(417);
                cardCache.put(tableId, cards1);
                for (int i = 0; i < 417; i++) {
                    VirCard virCard = new VirCard(i, tableId);
                    cards1.put(i, virCard);

                }

                // For every game type except the three listed, the card object from index 1 is
                // carried into the new array. The one at index 0 is carried over for all types.
                if(ErrorCode.getGameType(tableId) != GameId.BCHN_THREE_CARD && ErrorCode.getGameType(tableId) != GameId.BCHN_BULL && ErrorCode.getGameType(tableId) != GameId.BCHN_THREE_FACE) {
                    cards1.put(1, card1);

                }
                cards1.put(0, card4);
            }
        }
    }

    /**
     * Maps language codes 1 to 8 to short tags. Any other value, including the default 0, gives
     * "en".
     */
    public static String getLanguageCode() {
        switch (language) {
            case 1:
                return "cn";
            case 2:
                return "tw";
            case 3:
                return "en";
            case 4:
                return "ko";
            case LANG_ID:
                return "id";
            case 6:
                return "th";
            case 7:
                return "my";
            case 8:
                return "vn";
            default: return "en";
        }
    }


    private static BoBingBean bobingBean;

    public static BoBingBean getBobingBean() {
        return bobingBean;
    }

    public static void setBobingBean(BoBingBean bobingBean) {
        AppState.bobingBean = bobingBean;
    }
}
