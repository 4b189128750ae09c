/*
 * Shows a full-screen dialog with the breakdown of one settled bet: a replay video, or a static
 * image for lobby 5, above a list of per-spot stake rows and a footer with the total stake and net
 * result. showDetail maps the bet's table id to a game type through ErrorCode.getGameType and
 * hands the bet to one builder per game. Each builder parses the bet's JSON detail string into
 * ReportDetailBean rows, pairing every stake key with its "W"-suffixed winnings key, and then
 * calls bindDetail. bindDetail starts the video first and then fills or refreshes the single
 * adapter, so the same dialog can show another bet through a further showDetail call. The player
 * is released when the dialog is dismissed.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.ca.dg.adapter.ReportDetailAdapter;
import com.game.dg.app.AppState;
import com.ca.dg.constant.ErrorCode;
import com.ca.dg.model.BetDetail;
import com.ca.dg.model.ReportDetailBean;
import com.ca.dg.model.Result;
import com.ca.http.util.Utils;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.BackControlView;
import com.dueeeke.videoplayer.player.VideoView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/**
 * Full-screen dialog for one bet's details; the constructor only sets up views and the game code,
 * so showDetail must be called before the list and video have content.
 */
public class ReportBetDetailDialog extends FullScreenDialog {
    private VideoView videoView;
    private StandardVideoController videoController;
    private String videoUrl;
    private String detailKey;
    private ImageView sexyImage;
    private Context context;
    /**
     * True only while binding a fsicbo bet; showBetList turns it into adapter view type 1
     * (otherwise 0), and showDetail resets it before every dispatch.
     */
    private boolean isFsedieMode = false;
    private TextView betNumText, winText;
    private ListView betListView;
    /**
     * Set once in the constructor from the constructing bet's game type; stays null for types the
     * constructor's switch does not list, and setGameCode can replace it.
     */
    private String gameCode;
    /**
     * Created on the first showBetList call and reused after that, with its rows swapped through
     * setReports.
     */
    private ReportDetailAdapter adapter;
    /**
     * Pattern with no grouping separator and up to eleven optional fraction digits, so trailing
     * zeros vanish: 8.5 prints as "8.5" and 8.0 as "8". Used only for the fsicbo odds text.
     */
    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
    /**
     * Game type of the bet passed to the constructor; later showDetail calls recompute their own
     * type and do not update this field.
     */
    public int gameType;

    /**
     * Needs the bet only for its table id, which decides gameType and gameCode; the rows
     * themselves come from showDetail.
     */
    public ReportBetDetailDialog(Context context, BetDetail bet) {
        super(context, R.style.dialog_ret_hot_num);
        this.context = context;
        gameType = ErrorCode.getGameType(bet.getTableId());
        // This mapping lists types 6 and 9 but not 42 or 43, unlike gameCodeOf; any type not
        // listed leaves gameCode null.
        switch (gameType) {
            case 1:
            case 2:
            case 8:
            case 10:
            case 31:
                gameCode = "bac";
                break;
            case 3:
            case 32:
                gameCode = "dt";
                break;
            case 4:
                gameCode = "roul";
                break;
            case 5:
                gameCode = "sicbo";
                break;
            case 6:
                gameCode = "fantan";
                break;
            case 7:
                gameCode = "bull";
                break;
            case 9:
                gameCode = "casinohold";
                break;
            case 11://三公游戏
                gameCode = "threecard";
                break;
            case 12:
                gameCode = "jssicbo";
                break;
            case 14://色碟游戏
                gameCode = "sedie";
                break;
            case 15:
                gameCode = "fsicbo";
                break;
            case 16:
                gameCode = "threeface";
                break;
            case 20:
                gameCode = "andarbahar";
                break;
            case 41:
                gameCode = "virbac";
                break;
            default:
                break;
        }
        // The layout must be in place before initViews, because every findViewById there searches
        // this content view.
        setContentView(R.layout.report_bet_detail);
        initViews();
    }

    /**
     * Wires the close button, the list footer and the video player once per dialog instance.
     */
    private void initViews() {
        ImageView closeImage = findViewById(R.id.close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            // Close goes through the overridden dismiss, so the player is released as well.
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        betListView = findViewById(R.id.list);
        // Inflated against the list for layout parameters but not attached, because the ListView
        // adds it itself as a footer.
        View v = LayoutInflater.from(context).inflate(R.layout.report_detail_list_foot, betListView, false);
        // The footer's two text views are kept in fields so showBetList can rewrite them for each
        // bet.
        betNumText = v.findViewById(R.id.betNumTv);
        winText = v.findViewById(R.id.winTv);
        videoView = findViewById(R.id.videoView);
        sexyImage = findViewById(R.id.report_sexy);
        // The footer is added here, before showBetList ever calls setAdapter, which older ListView
        // versions require.
        betListView.addFooterView(v);

        // The controller is built from the dialog's own context and gets a back control before
        // being attached to the player.
        videoController = new StandardVideoController(getContext());
        videoController.addControlComponent(new BackControlView(getContext()));

        videoView.setVideoController(videoController);
        videoView.setScreenScaleType(3);
    }

    /**
     * Calls the parent dismiss first and then frees the player; the null check lets this still run
     * after releaseVideo has cleared the field.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * Builds the replay URL from the lobby's label and the bet's ext string. For a lobby other
     * than 5 and ext "abcdefghijkl", date is "abcdef/", time is "ghi/" and the URL is label +
     * "/lobby1/abcdef/ghi/abcdefghijkl.mp4" for lobby 1. ext must hold at least nine characters,
     * or at least four for lobby 5, or substring throws.
     */
    public void loadVideo(int lobby, String ext, int tableId) {
        String betTime = ext;
        String date = betTime.substring(0, 6) + "/";
        String time = betTime.substring(6, 9) + "/";
        String labels = AppState.labels.get(lobby);
        // Lobby 5 uses a shorter path with no date part and the first four characters as the
        // folder.
        if (lobby == 5) {
            date = "";
            time = betTime.substring(0, 4) + "/";
        }
        String fileName = betTime + ".mp4";
        videoUrl = labels + "/lobby" + lobby + "/" + date + time + fileName;
        // For lobby 5 the built URL is discarded and a static image is shown instead of playing;
        // every other lobby hides that image and starts streaming.
        if (lobby == 5) {
            videoUrl = "";
            sexyImage.setVisibility(View.VISIBLE);
        } else {
            sexyImage.setVisibility(View.GONE);
            videoView.setUrl(videoUrl);
            videoView.start();
        }
    }

    /**
     * Shared final step of every builder: starts the video for the bet's lobby and ext, then shows
     * the rows and footer totals.
     */
    private void bindDetail(BetDetail bet, ArrayList<ReportDetailBean> betArray) {
        loadVideo((int) bet.getLobbyId(), bet.getExt(), bet.getTableId());
        showBetList(bet, betArray);
    }

    /**
     * Creates the adapter on first use, otherwise switches its view type and rows. The view type
     * is set before setReports so the new rows are drawn in the right mode.
     */
    private void showBetList(BetDetail bet, ArrayList<ReportDetailBean> betArray) {
        if (adapter == null) {
            adapter = new ReportDetailAdapter(context, betArray);
            adapter.setViewType(isFsedieMode ? 1 : 0);
        } else {
            adapter.setViewType(isFsedieMode ? 1 : 0);
            adapter.setReports(betArray);
        }
        // Locale.ENGLISH keeps the decimal point as '.' whatever the device locale. The net figure
        // is getWinOrLoss minus the stake: stake 100 and getWinOrLoss 195 show "100.00" and
        // "95.00" in blue; getWinOrLoss 0 shows "-100.00" in red.
        betNumText.setText(String.format(Locale.ENGLISH, "%.2f", bet.getBetPoints()));
        winText.setText(String.format(Locale.ENGLISH, "%.2f", bet.getWinOrLoss() - bet.getBetPoints()));
        // Only a negative net turns red; a net of exactly zero counts as blue.
        if (bet.getWinOrLoss() - bet.getBetPoints() < 0) {
            winText.setTextColor(AppState.resources.getColor(R.color.report_bet_text_red));
        } else {
            winText.setTextColor(AppState.resources.getColor(R.color.report_bet_text_blue));
        }
        // setAdapter is called on every bind, even when the adapter is reused, so the list redraws
        // from the top.
        betListView.setAdapter(adapter);
    }


    /**
     * Builds baccarat rows for game type 41, using the same steps as buildBaccaratBetsAlt. bjlKeys
     * is walked in order, so rows follow its order, and bjlOdds and bjlKeyStrId are read at the
     * same index as the key.
     */
    private void buildBaccaratBets(BetDetail betDetail) {
        JSONObject bets = JSON.parseObject(betDetail.getBetDetail());
        ArrayList<ReportDetailBean> betArray = new ArrayList<>();
        for (int i = 0; i < ReportDetailBean.bjlKeys.length; i++) {
            if (bets.containsKey(ReportDetailBean.bjlKeys[i])) {
                ReportDetailBean item;

                // Every key except bBX and pBX starts from the fixed odds in bjlOdds; those two
                // take their odds from the result string in the else branch.
                if( ReportDetailBean.bjlKeys[i] != "bBX" && ReportDetailBean.bjlKeys[i] != "pBX") {
                    item = new ReportDetailBean(
                            ReportDetailBean.bjlKeys[i],
                            ReportDetailBean.bjlOdds[i],
                            bets.getDouble(ReportDetailBean.bjlKeys[i]));

                    // Odds are adjusted only when a winnings entry exists, so bets without a "W"
                    // key keep the table odds.
                    if (bets.containsKey(ReportDetailBean.bjlKeys[i] + "W")) {
                        item.setWinMaoney(bets.getDouble(ReportDetailBean.bjlKeys[i] + "W"));
                        // At index 7 the odds become "1:0.5" when the banker's three cards total 6
                        // modulo 10. For example cards 5, 14 and 0 give 5 + 1 + 0 = 6.
                        if (i == 7) {
                            Result result = betDetail.getResultDetail();
                            int p1 = result.getPoker().getBanker1();
                            int p2 = result.getPoker().getBanker2();
                            int p3 = result.getPoker().getBanker3();
                            if (((baccaratPoint(p1) + baccaratPoint(p2) + baccaratPoint(p3)) % 10) == 6) {
                                item.setOdds("1:0.5");
                            }
                        } else if (i == 8) {
                            if (betDetail.getResultDetail().getPoker().getBanker3() != 0) {
                                item.setOdds("1:20");
                            }
                        } else if(i==11 || i==12){
                            BigDecimal wb= bets.getBigDecimal(ReportDetailBean.bjlKeys[i]+"W");
                            BigDecimal  b= bets.getBigDecimal(ReportDetailBean.bjlKeys[i]);
                            if(b.doubleValue()==wb.doubleValue()){
                                item.setOdds("1:1");
                            }else{
                                BigDecimal br= wb.subtract(b);
                                item.setOdds("1:"+br.divide(b, 0,BigDecimal.ROUND_HALF_UP).toString());
                            }

                        }

                    }
                } else {
                    // The bet's result string is split on commas, and fields 3 and 4 give the odds
                    // for bBX and pBX. For example "a,b,c,8,2" yields "1:8" and "1:2". The string
                    // needs at least five fields, or the index throws.
                    String[] names = betDetail.getResult().split(",");
                    String name = "";
                    if(ReportDetailBean.bjlKeys[i] == "bBX"){
                        name = "1:" + names[3];
                    } else if(ReportDetailBean.bjlKeys[i] == "pBX") {
                        name = "1:" + names[4];
                    }

                    item = new ReportDetailBean(
                            ReportDetailBean.bjlKeys[i],
                            name,
                            bets.getDouble(ReportDetailBean.bjlKeys[i]));

                    // For these two keys only the winnings amount is copied; their odds always
                    // come from the result string.
                    if (bets.containsKey(ReportDetailBean.bjlKeys[i] + "W")) {
                        item.setWinMaoney(bets.getDouble(ReportDetailBean.bjlKeys[i] + "W"));
                    }
                }
                // The label id is taken at the same index as the key, so bjlKeyStrId must stay
                // aligned with bjlKeys.
                item.setKeyStrId(item.bjlKeyStrId[i]);

                betArray.add(item);
            }
        }
        bindDetail(betDetail, betArray);
    }

    /**
     * Builds baccarat rows for game types 1, 2, 8, 10 and 31, following buildBaccaratBets step for
     * step. The index-based odds rules (7, 8, 11, 12) and the result-string fields 3 and 4 match
     * that method, so any change must be made in both places.
     */
    private void buildBaccaratBetsAlt(BetDetail betDetail) {
        JSONObject bets = JSON.parseObject(betDetail.getBetDetail());
        ArrayList<ReportDetailBean> betArray = new ArrayList<>();
        for (int i = 0; i < ReportDetailBean.bjlKeys.length; i++) {
            if (bets.containsKey(ReportDetailBean.bjlKeys[i])) {
                ReportDetailBean item;

                if( ReportDetailBean.bjlKeys[i] != "bBX" && ReportDetailBean.bjlKeys[i] != "pBX") {
                    item = new ReportDetailBean(
                            ReportDetailBean.bjlKeys[i],
                            ReportDetailBean.bjlOdds[i],
                            bets.getDouble(ReportDetailBean.bjlKeys[i]));

                    if (bets.containsKey(ReportDetailBean.bjlKeys[i] + "W")) {
                        item.setWinMaoney(bets.getDouble(ReportDetailBean.bjlKeys[i] + "W"));
                        // Same banker-total rule as in buildBaccaratBets: the cards are reduced
                        // through baccaratPoint and summed modulo 10.
                        if (i == 7) {
                            Result result = betDetail.getResultDetail();
                            int p1 = result.getPoker().getBanker1();
                            int p2 = result.getPoker().getBanker2();
                            int p3 = result.getPoker().getBanker3();
                            if (((baccaratPoint(p1) + baccaratPoint(p2) + baccaratPoint(p3)) % 10) == 6) {
                                item.setOdds("1:0.5");
                            }
                        } else if (i == 8) {
                            if (betDetail.getResultDetail().getPoker().getBanker3() != 0) {
                                item.setOdds("1:20");
                            }
                        } else if(i==11 || i==12){
                            BigDecimal wb= bets.getBigDecimal(ReportDetailBean.bjlKeys[i]+"W");
                            BigDecimal  b= bets.getBigDecimal(ReportDetailBean.bjlKeys[i]);
                            if(b.doubleValue()==wb.doubleValue()){
                                item.setOdds("1:1");
                            }else{
                                BigDecimal br= wb.subtract(b);
                                item.setOdds("1:"+br.divide(b, 0,BigDecimal.ROUND_HALF_UP).toString());
                            }

                        }

                    }
                } else {
                    // Same comma-split result fields as in buildBaccaratBets; the same five-field
                    // minimum applies.
                    String[] names = betDetail.getResult().split(",");
                    String name = "";
                    if(ReportDetailBean.bjlKeys[i] == "bBX"){
                        name = "1:" + names[3];
                    } else if(ReportDetailBean.bjlKeys[i] == "pBX") {
                        name = "1:" + names[4];
                    }

                    item = new ReportDetailBean(
                            ReportDetailBean.bjlKeys[i],
                            name,
                            bets.getDouble(ReportDetailBean.bjlKeys[i]));

                    if (bets.containsKey(ReportDetailBean.bjlKeys[i] + "W")) {
                        item.setWinMaoney(bets.getDouble(ReportDetailBean.bjlKeys[i] + "W"));
                    }
                }
                item.setKeyStrId(item.bjlKeyStrId[i]);

                betArray.add(item);
            }
        }
        bindDetail(betDetail, betArray);
    }

    /**
     * Reduces a card number modulo 13 and counts remainders 10 to 12 as zero. For example 9 gives
     * 9, 10 gives 0, 13 gives 0 and 14 gives 1, while 0 gives 0, so an empty third-card slot adds
     * nothing.
     */
    private int baccaratPoint(int poker) {
        int order = poker % 13;
        return order >= 10 ? 0 : order;
    }

    /**
     * Builds dragon tiger rows in the order of dtKeys, with odds and labels read at the same
     * index.
     */
    private void buildDragonTigerDetails(BetDetail betDetail) {
        ArrayList<ReportDetailBean> betArray = new ArrayList<>();
        JSONObject bets = JSON.parseObject(betDetail.getBetDetail());
        for (int i = 0; i < ReportDetailBean.dtKeys.length; i++) {
            if (bets.containsKey(ReportDetailBean.dtKeys[i])) {
                ReportDetailBean item;
                // Tables with an id above 50000 read the alternate odds array dtOddsSHY; for
                // example table 50001 uses it and table 50000 uses dtOdds.
                if (betDetail.getTableId() > 50000) {
                    item = new ReportDetailBean(
                            ReportDetailBean.dtKeys[i],
                            ReportDetailBean.dtOddsSHY[i],
                            bets.getDouble(ReportDetailBean.dtKeys[i]));
                } else {
                    item = new ReportDetailBean(
                            ReportDetailBean.dtKeys[i],
                            ReportDetailBean.dtOdds[i],
                            bets.getDouble(ReportDetailBean.dtKeys[i]));
                }
                if (bets.containsKey(ReportDetailBean.dtKeys[i] + "W")) {
                    item.setWinMaoney(bets.getDouble(ReportDetailBean.dtKeys[i] + "W"));
                }
                item.setKeyStrId(item.dtKeyStrIds[i]);
                betArray.add(item);
            }
        }
        bindDetail(betDetail, betArray);
    }

    /**
     * Builds three face rows in the order of threeFaceKeys, with fixed odds and labels at the same
     * index and winnings copied when a "W" key exists.
     */
    private void buildThreeFaceDetails(BetDetail betDetail) {
        ArrayList<ReportDetailBean> betArray = new ArrayList<>();
        JSONObject bets = JSON.parseObject(betDetail.getBetDetail());
        for (int i = 0; i < ReportDetailBean.threeFaceKeys.length; i++) {
            if (bets.containsKey(ReportDetailBean.threeFaceKeys[i])) {
                ReportDetailBean item = new ReportDetailBean(
                        ReportDetailBean.threeFaceKeys[i],
                        ReportDetailBean.threeFaceOdds[i],
                        bets.getDouble(ReportDetailBean.threeFaceKeys[i]));
                if (bets.containsKey(ReportDetailBean.threeFaceKeys[i] + "W")) {
                    item.setWinMaoney(bets.getDouble(ReportDetailBean.threeFaceKeys[i] + "W"));
                }
                item.setKeyStrId(item.threeFaceKeyStrIds[i]);
                betArray.add(item);
            }
        }
        bindDetail(betDetail, betArray);
    }

    /**
     * Builds roulette rows. For the first six keys the value is itself a JSON object mapping
     * number-combination keys to stakes, and each entry becomes a separate row; later keys are
     * plain amounts.
     */
    private void buildRouletteDetails(BetDetail betDetail) {
        JSONObject bets = JSON.parseObject(betDetail.getBetDetail());
        ArrayList<ReportDetailBean> betArray = new ArrayList<>();
        for (int i = 0; i < ReportDetailBean.roulKeys.length; i++) {
            if (i < 6 && bets.containsKey(ReportDetailBean.roulKeys[i])) {
                // Nested values are read as strings and parsed again, and the matching "W" object
                // is parsed the same way; wonObject is checked for null before use.
                JSONObject betObject = JSON.parseObject(bets.getString(ReportDetailBean.roulKeys[i]));
                JSONObject wonObject = JSON.parseObject(bets.getString(ReportDetailBean.roulKeys[i] + "W"));
                StringBuilder keyStrId = new StringBuilder();
                for (String key : betObject.keySet()) {
                    // The builder is reset for each entry so labels do not run together.
                    keyStrId.setLength(0);
                    // Groups the key's characters in pairs separated by commas. "0102" becomes
                    // "01,02" and "010203" becomes "01,02,03"; an odd-length key such as "123"
                    // becomes "12,3" because no comma follows the last character.
                    for (int k = 0; k < key.length(); k++) {
                        keyStrId.append(key.charAt(k));
                        if (k % 2 == 1 && k != key.length() - 1) {
                            keyStrId.append(",");
                        }
                    }
                    // Each nested row keeps the group key and group odds, so only its label tells
                    // the combinations apart.
                    ReportDetailBean item = new ReportDetailBean(
                            ReportDetailBean.roulKeys[i],
                            ReportDetailBean.roulOdds[i],
                            betObject.getDouble(key));
                    if (wonObject != null && wonObject.containsKey(key)) {
                        item.setWinMaoney(wonObject.getDouble(key));
                    }
                    item.setKeyStrId(keyStrId.toString());
                    betArray.add(item);

                }
            } else if (bets.containsKey(ReportDetailBean.roulKeys[i])) {
                ReportDetailBean item = new ReportDetailBean(
                        ReportDetailBean.roulKeys[i],
                        ReportDetailBean.roulOdds[i],
                        bets.getDouble(ReportDetailBean.roulKeys[i]));
                if (bets.containsKey(ReportDetailBean.roulKeys[i] + "W")) {
                    item.setWinMaoney(bets.getDouble(ReportDetailBean.roulKeys[i] + "W"));
                }
                item.setKeyStrId(item.roulKeyStrId[i]);
                betArray.add(item);
            }
        }
        bindDetail(betDetail, betArray);
    }

    /**
     * Builds sicbo rows. The first four keys hold JSON objects whose inner keys are dice
     * combinations, each becoming a row keyed by that inner key; the remaining keys are plain
     * amounts. A nested "points" object is appended after all of them.
     */
    private void buildSicboDetails(BetDetail betDetail) {
        JSONObject bets = JSON.parseObject(betDetail.getBetDetail());
        ArrayList<ReportDetailBean> betArray = new ArrayList<>();

        for (int i = 0; i < ReportDetailBean.sicboKeys.length; i++) {
            if (i < 4 && bets.containsKey(ReportDetailBean.sicboKeys[i])) {
                JSONObject betObject = bets.getJSONObject(ReportDetailBean.sicboKeys[i]);
                JSONObject wonObject = bets.getJSONObject(ReportDetailBean.sicboKeys[i] + "W");
                StringBuilder keyStringBuilder = new StringBuilder();
                // Only index 0 derives its odds from the payout; indices 1 to 3 keep sicboOdds for
                // their group.
                if (i == 0) {
                    for (String key : betObject.keySet()) {
                        ReportDetailBean item = new ReportDetailBean(
                                key,
                                ReportDetailBean.sicboOdds[i],
                                betObject.getDouble(key));

                        double won = 0;
                        double betNum = betObject.getDouble(key);
                        if (wonObject != null && wonObject.containsKey(key)) {
                            item.setWinMaoney(wonObject.getDouble(key));
                            won = wonObject.getDouble(key);
                        }
                        keyStringBuilder.setLength(0);
                        // The label is the group label plus the key's characters in brackets,
                        // separated by commas, so key "123" becomes label + "(1,2,3)".
                        keyStringBuilder.append(item.sicboKeyStrId[i]);
                        keyStringBuilder.append("(");
                        for (int k = 0; k < key.length(); k++) {
                            keyStringBuilder.append(key.charAt(k));
                            if (k != key.length() - 1) {
                                keyStringBuilder.append(",");
                            }
                        }
                        keyStringBuilder.append(")");
                        item.setKeyStrId(keyStringBuilder.toString());
                        // A profitable win shows won / stake - 1 as a double: stake 10 and won 60
                        // give "1:5.0". A win not above the stake, or no win at all, shows "1:1".
                        item.setOdds(
                                won - betNum > 0 ? ("1:" + (won / betNum - 1)) : "1:" + 1
                        );
                        betArray.add(item);
                    }
                } else {
                    for (String key : betObject.keySet()) {
                        ReportDetailBean item = new ReportDetailBean(
                                key,
                                ReportDetailBean.sicboOdds[i],
                                betObject.getDouble(key));
                        if (wonObject != null && wonObject.containsKey(key)) {
                            item.setWinMaoney(wonObject.getDouble(key));
                        }
                        keyStringBuilder.setLength(0);
                        keyStringBuilder.append(item.sicboKeyStrId[i]);
                        keyStringBuilder.append("(");
                        for (int k = 0; k < key.length(); k++) {
                            keyStringBuilder.append(key.charAt(k));
                            if (k != key.length() - 1) {
                                keyStringBuilder.append(",");
                            }
                        }
                        keyStringBuilder.append(")");
                        item.setKeyStrId(keyStringBuilder.toString());
                        betArray.add(item);
                    }
                }
            } else if (bets.containsKey(ReportDetailBean.sicboKeys[i])) {
                ReportDetailBean item = new ReportDetailBean(
                        ReportDetailBean.sicboKeys[i],
                        ReportDetailBean.sicboOdds[i],
                        bets.getDouble(ReportDetailBean.sicboKeys[i])
                );
                if (bets.containsKey(ReportDetailBean.sicboKeys[i] + "W")) {
                    item.setWinMaoney(bets.getDouble(ReportDetailBean.sicboKeys[i] + "W"));
                }
                item.setKeyStrId(item.sicboKeyStrId[i]);
                betArray.add(item);
            }
        }
        // Points bets are read from a separate object and come after every other row; only keys
        // listed in sicboPointsKeys are shown, in that array's order.
        if (bets.containsKey("points")) {
            JSONObject betObject = bets.getJSONObject("points");
            JSONObject wonObject = bets.getJSONObject("pointsW");
            for (int i = 0; i < ReportDetailBean.sicboPointsKeys.length; i++) {
                if (betObject.containsKey(ReportDetailBean.sicboPointsKeys[i])) {
                    ReportDetailBean item = new ReportDetailBean(
                            "points",
                            ReportDetailBean.sicboPointsOdds[i],
                            betObject.getDouble(ReportDetailBean.sicboPointsKeys[i])
                    );
                    if (wonObject != null && wonObject.containsKey(ReportDetailBean.sicboPointsKeys[i])) {
                        item.setWinMaoney(wonObject.getDouble(ReportDetailBean.sicboPointsKeys[i]));
                    }
                    // Points rows share the key "points" and differ only by the label, the
                    // localized points word followed by the point key in brackets.
                    item.setKeyStrId(AppState.resources.getString(R.string.points) + "(" + ReportDetailBean.sicboPointsKeys[i] + ")");
                    betArray.add(item);
                }
            }
        }
        bindDetail(betDetail, betArray);
    }

    /**
     * Builds sedie rows in the order of sedieKeys, with fixed odds and labels at the same index
     * and winnings copied when present.
     */
    private void buildSedieDetails(BetDetail betDetail) {
        ArrayList<ReportDetailBean> betArray = new ArrayList<>();
        JSONObject bets = JSON.parseObject(betDetail.getBetDetail());
        for (int i = 0; i < ReportDetailBean.sedieKeys.length; i++) {
            if (bets.containsKey(ReportDetailBean.sedieKeys[i])) {
                ReportDetailBean item = new ReportDetailBean(
                        ReportDetailBean.sedieKeys[i],
                        ReportDetailBean.sedieOdds[i],
                        bets.getDouble(ReportDetailBean.sedieKeys[i])
                );
                if (bets.containsKey(ReportDetailBean.sedieKeys[i] + "W")) {
                    item.setWinMaoney(bets.getDouble(ReportDetailBean.sedieKeys[i] + "W"));
                }
                item.setKeyStrId(item.sedieKeyStrIds[i]);
                betArray.add(item);
            }
        }
        bindDetail(betDetail, betArray);
    }

    /**
     * Builds fsicbo rows and switches the list to view type 1. The flag is set before bindDetail
     * because showBetList reads it while binding.
     */
    private void buildFsicboDetails(BetDetail betDetail) {
        isFsedieMode = true;
        ArrayList<ReportDetailBean> betArray = new ArrayList<>();
        JSONObject bets = JSON.parseObject(betDetail.getBetDetail());
        for (int i = 0; i < ReportDetailBean.fsedieKeys.length; i++) {
            if (bets.containsKey(ReportDetailBean.fsedieKeys[i])) {
                JSONObject wonObject = null;
                if (bets.containsKey(ReportDetailBean.fsedieKeys[i] + "W")) {
                    wonObject = bets.getJSONObject(ReportDetailBean.fsedieKeys[i] + "W");
                }
                JSONObject betObject = bets.getJSONObject(ReportDetailBean.fsedieKeys[i]);
                // Each group value is a JSON object whose entries become rows keyed by the entry
                // key; the row starts with a zero stake that is then filled from the value's type.
                for (Map.Entry<String, Object> betPair : betObject.entrySet()) {
                    ReportDetailBean item = new ReportDetailBean(
                            betPair.getKey(),
                            ReportDetailBean.fsedieOdds[i],
                            0);
                    Object temp = betPair.getValue();
                    // Integer and BigDecimal are the types fastjson produces for integral and
                    // decimal JSON numbers here; a value of any other type leaves the stake at
                    // zero.
                    if (temp instanceof Integer) {
                        item.setBetMoney((double) ((Integer) temp).intValue());
                    } else if (temp instanceof BigDecimal) {
                        item.setBetMoney(((BigDecimal) temp).doubleValue());
                    }
                    Double won = 0.0;
                    if (wonObject != null && wonObject.containsKey(betPair.getKey())) {
                        temp = wonObject.get(betPair.getKey());
                        if (temp instanceof Integer) {
                            won = ((Integer) temp).doubleValue();
                            item.setWinMaoney((double) won);
                        } else if (temp instanceof BigDecimal) {
                            won = ((BigDecimal) temp).doubleValue();
                            item.setWinMaoney((double) won);
                        }
                        // The odds are replaced only when the winnings are a number of one of the
                        // two handled types: won / stake - 1, formatted with decimalFormat. Stake
                        // 10 and won 95 give 8.5, shown as "1:8.5". Without winnings the
                        // fsedieOdds value stays.
                        temp = wonObject.get(betPair.getKey());
                        if (temp instanceof BigDecimal) {
                            double odds = won / item.getBetMoney() - 1;
                            item.setOdds("1:" + decimalFormat.format(odds));
                        } else if (temp instanceof Integer) {
                            double odds = won / item.getBetMoney() - 1;
                            item.setOdds("1:" + decimalFormat.format(odds));
                        }
                    }
                    betArray.add(item);
                }
            }
        }
        // The all-dice bet sits outside the groups with fixed odds "1:30", is read as an integer,
        // gets no label id and is always added last.
        if(bets.containsKey("allDices")){
            ReportDetailBean item = new ReportDetailBean(
                    "allDices",
                    "1:30",
                    bets.getInteger("allDices")
            );
            if(bets.containsKey("allDicesW")){
                item.setWinMaoney(bets.getInteger("allDicesW"));
            }
            betArray.add(item);
        }
        bindDetail(betDetail, betArray);
    }

    /**
     * Builds fantan rows. Each fantanKeys group is a JSON object of sub-bets, one row each,
     * followed by the flat fantanKeys2 bets.
     */
    private void buildFantanDetails(BetDetail betDetail) {
        ArrayList<ReportDetailBean> betArray = new ArrayList<>();
        JSONObject bets = JSON.parseObject(betDetail.getBetDetail());
        for (int i = 0; i < ReportDetailBean.fantanKeys.length; i++) {
            if (bets.containsKey(ReportDetailBean.fantanKeys[i])) {
                JSONObject wonObject = null;
                if (bets.containsKey(ReportDetailBean.fantanKeys[i] + "W")) {
                    wonObject = bets.getJSONObject(ReportDetailBean.fantanKeys[i] + "W");
                }
                JSONObject betObject = bets.getJSONObject(ReportDetailBean.fantanKeys[i]);
                for (Map.Entry<String, Object> betPair : betObject.entrySet()) {
                    // Stakes in these groups must parse as integers, because the value is cast to
                    // Integer before conversion.
                    ReportDetailBean item = new ReportDetailBean(
                            ReportDetailBean.fantanKeys[i],
                            ReportDetailBean.fantanPointsOdds[i],
                            Double.valueOf((Integer) betPair.getValue()));
                    // At index 4 the label becomes the missing-number prefix, the group label and
                    // the first two characters of the trimmed key. Key "12" gives " 4 " + label +
                    // "(12)". The trimmed key needs at least two characters.
                    if (i == 4) {
                        item.setKeyStrId(missingNumberLabel(betPair.getKey()) + item.fantanKeyStrIds[i] + "(" + betPair.getKey().trim().substring(0, 2) + ")");
                    } else {
                        item.setKeyStrId(item.fantanKeyStrIds[i] + "(" + betPair.getKey() + ")");
                    }
                    if (wonObject != null && wonObject.containsKey(betPair.getKey())) {
                        // Winnings here are read by casting to BigDecimal, so the cast requires a
                        // decimal JSON number.
                        item.setWinMaoney(((BigDecimal) wonObject.get(betPair.getKey())).doubleValue());
                    }

                    betArray.add(item);
                }
            }
        }

        // Flat fantan bets use the parallel arrays fantanKeys2, fantanPointsOdds2 and
        // fantanKeyStrIds2 at the same index.
        for (int i = 0; i < ReportDetailBean.fantanKeys2.length; i++) {
            if (bets.containsKey(ReportDetailBean.fantanKeys2[i])) {
                ReportDetailBean item = new ReportDetailBean(
                        ReportDetailBean.fantanKeys2[i],
                        ReportDetailBean.fantanPointsOdds2[i],
                        bets.getDouble(ReportDetailBean.fantanKeys2[i])
                );
                if (bets.containsKey(ReportDetailBean.fantanKeys2[i] + "W")) {
                    item.setWinMaoney(bets.getDouble(ReportDetailBean.fantanKeys2[i] + "W"));
                }
                item.setKeyStrId(item.fantanKeyStrIds2[i]);
                betArray.add(item);
            }
        }
        bindDetail(betDetail, betArray);
    }

    // 取1-4中最后一个未出现在key里的数字
    private String missingNumberLabel(String key) {
        // Marks which of the digits 1 to 4 occur in the trimmed key and ignores any other
        // character. Because the scan runs upward, the highest absent digit wins: "13" leaves 2
        // and 4 absent and returns " 4 ", while "34" returns " 2 ".
        char[] chars = key.trim().toCharArray();
        boolean[] array = {false, false, false, false};
        for (char c : chars) {
            if (c == '1') {
                array[0] = true;
            } else if (c == '2') {
                array[1] = true;
            } else if (c == '3') {
                array[2] = true;
            } else if (c == '4') {
                array[3] = true;
            }
        }
        int miss = -1;
        for (int i = 0; i < 4; i++) {
            if (array[i] == false) miss = i + 1;
        }
        if (miss == 0) {
            return "";
        }
        return " " + String.valueOf(miss) + " ";
    }

    /**
     * Builds jssicbo rows, with points bets first and then the fixed jssicboKeys bets.
     */
    private void buildJsSicboDetails(BetDetail betDetail) {
        JSONObject bets = JSON.parseObject(betDetail.getBetDetail());
        ArrayList<ReportDetailBean> betArray = new ArrayList<>();

        if (bets.containsKey("points")) {
            JSONObject betObject = bets.getJSONObject("points");
            JSONObject wonObject = bets.getJSONObject("pointsW");
            // Point keys are the strings "1" to "6", each with fixed odds text "4.75" stored
            // exactly as written, and a label made of the points word and the number in brackets.
            for (int i = 1; i < 7; i++) {
                if (betObject.containsKey(i + "")) {
                    ReportDetailBean item = new ReportDetailBean(
                            "points",
                            "4.75",
                            betObject.getDouble(i + "")
                    );
                    if (wonObject != null && wonObject.containsKey(i + "")) {
                        item.setWinMaoney(wonObject.getDouble(i + ""));
                    }
                    item.setKeyStrId(AppState.resources.getString(R.string.points) + "(" + i + ")");
                    betArray.add(item);
                }
            }
        }

        for (int i = 0; i < ReportDetailBean.jssicboKeys.length; i++) {
            if (bets.containsKey(ReportDetailBean.jssicboKeys[i])) {
                ReportDetailBean item = new ReportDetailBean(
                        ReportDetailBean.jssicboKeys[i],
                        ReportDetailBean.jssicboOdds[i],
                        bets.getDouble(ReportDetailBean.jssicboKeys[i])
                );
                if (bets.containsKey(ReportDetailBean.jssicboKeys[i] + "W")) {
                    item.setWinMaoney(bets.getDouble(ReportDetailBean.jssicboKeys[i] + "W"));
                }
                item.setKeyStrId(item.jssicboKeyStrId[i]);
                betArray.add(item);
            }
        }
        bindDetail(betDetail, betArray);
    }

    /**
     * Builds bull rows. Every row starts at "1:0.95", and the odds are then recomputed from the
     * winnings and a reserve amount stored through setYuKou.
     */
    private void buildBullDetails(BetDetail betDetail) {
        JSONObject bets = JSON.parseObject(betDetail.getBetDetail());
        ArrayList<ReportDetailBean> betArray = new ArrayList<>();
        for (int i = 0; i < ReportDetailBean.bullKeys.length; i++) {
            if (bets.containsKey(ReportDetailBean.bullKeys[i])) {
                ReportDetailBean item = new ReportDetailBean(
                        ReportDetailBean.bullKeys[i],
                        "1:0.95",
                        bets.getDouble(ReportDetailBean.bullKeys[i])
                );
                if (bets.containsKey(ReportDetailBean.bullKeys[i] + "W")) {
                    item.setWinMaoney(bets.getDouble(ReportDetailBean.bullKeys[i] + "W"));
                }
                // A key containing "Double" reserves 4 times the stake and a key containing "Many"
                // reserves 10 times; if a key contained both, the later "Many" check would set the
                // reserve.
                if (item.getKey().contains("Double")) {
                    item.setYuKou(4 * item.getBetMoney());
                }
                if (item.getKey().contains("Many")) {
                    item.setYuKou(10 * item.getBetMoney());
                }
                // The odds are |winnings - (stake + reserve)| / stake. A plain key with stake 100
                // and winnings 195 gives 0.95; a "Double" key with stake 100, reserve 400 and
                // winnings 700 gives |700 - 500| / 100 = 2.
                double win = item.getBetMoney() + item.getYuKou();
                item.setOdds("1:" + Utils.getAmount(Math.abs(item.getWinMaoney() - win) / item.getBetMoney()));
                item.setKeyStrId(item.bullStrIds[i]);
                betArray.add(item);
            }
        }
        bindDetail(betDetail, betArray);
    }

    /**
     * Builds rows for game type 9 from chKeys, deriving each row's odds from its stake and
     * winnings before the row is created.
     */
    private void buildBidDetails(BetDetail betDetail) {
        JSONObject bets = JSON.parseObject(betDetail.getBetDetail());
        ArrayList<ReportDetailBean> betArray = new ArrayList<>();
        for (int i = 0; i < ReportDetailBean.chKeys.length; i++) {
            if (bets.containsKey(ReportDetailBean.chKeys[i])) {
                double num = bets.getDouble(ReportDetailBean.chKeys[i]);
                double won = 0;
                String odds;
                if (bets.containsKey(ReportDetailBean.chKeys[i] + "W")) {
                    won = bets.getDouble(ReportDetailBean.chKeys[i] + "W");
                }
                // A win different from the stake shows won / num - 1, so stake 10 and won 25 give
                // "1:1.5". A win equal to the stake, no win, or a zero win all show "1:1".
                if (won > 0) {
                    if (num == won) {
                        odds = "1:1";
                    } else {
                        odds = "1:" + (won / num - 1);
                    }
                } else {
                    odds = "1:1";
                }
                ReportDetailBean item = new ReportDetailBean(
                        ReportDetailBean.chKeys[i],
                        odds,
                        bets.getDouble(ReportDetailBean.chKeys[i])
                );
                // Index 2 gets a label built from the bid string and a yes or no suffix: yes only
                // when "hasBid" exists and equals 1, otherwise no. Other indices use chKeyStrIds.
                item.setKeyStrId(
                        i == 2 ?
                                (bets.containsKey("hasBid") ?
                                        (
                                                bets.getIntValue("hasBid") == 1 ?
                                                        (AppState.resources.getString(R.string.bid) + "(" + AppState.resources.getString(R.string.yes) + ")")
                                                        : (AppState.resources.getString(R.string.bid) + "(" + AppState.resources.getString(R.string.no) + ")")
                                        )
                                        : (AppState.resources.getString(R.string.bid) + "(" + AppState.resources.getString(R.string.no) + ")")
                                )
                                : item.chKeyStrIds[i]);
                if (bets.containsKey(ReportDetailBean.chKeys[i] + "W")) {
                    item.setWinMaoney(bets.getDouble(ReportDetailBean.chKeys[i] + "W"));
                }
                betArray.add(item);
            }
        }
        bindDetail(betDetail, betArray);
    }

    /**
     * Builds three card rows in the order of tcKeys; only index 1 derives its odds from the
     * payout, and the others use the fixed tcOdds.
     */
    private void buildThreeCardDetails(BetDetail betDetail) {
        JSONObject bets = JSON.parseObject(betDetail.getBetDetail());
        ArrayList<ReportDetailBean> betArray = new ArrayList<>();
        for (int i = 0; i < ReportDetailBean.tcKeys.length; i++) {
            if (bets.containsKey(ReportDetailBean.tcKeys[i])) {
                double num = bets.getDouble(ReportDetailBean.tcKeys[i]);
                double won = 0;
                String odds;
                if (bets.containsKey(ReportDetailBean.tcKeys[i] + "W")) {
                    won = bets.getDouble(ReportDetailBean.tcKeys[i] + "W");
                }
                // Same payout rule as in buildBidDetails: a win different from the stake shows won
                // / num - 1, and anything else shows "1:1".
                if (i == 1) {
                    if (won > 0) {
                        if (num == won) {
                            odds = "1:1";
                        } else {
                            odds = "1:" + (won / num - 1);
                        }
                    } else {
                        odds = "1:1";
                    }
                } else {
                    odds = ReportDetailBean.tcOdds[i];
                }
                ReportDetailBean item = new ReportDetailBean(
                        ReportDetailBean.tcKeys[i],
                        odds,
                        bets.getDouble(ReportDetailBean.tcKeys[i])
                );
                item.setKeyStrId(item.tcKeyStrIds[i]);
                if (bets.containsKey(ReportDetailBean.tcKeys[i] + "W")) {
                    item.setWinMaoney(bets.getDouble(ReportDetailBean.tcKeys[i] + "W"));
                }
                betArray.add(item);
            }
        }
        bindDetail(betDetail, betArray);
    }

    /**
     * Delegates row building to the static helper and binds its result like every other game.
     */
    private void buildAndarBaharDetails(BetDetail betDetail) {
        bindDetail(betDetail, andarBaharRows(betDetail));
    }

    /** One row per andar bahar spot bet, with its win; ReportDetailDialog shows the same rows. */
    static ArrayList<ReportDetailBean> andarBaharRows(BetDetail betDetail) {
        // Reads only the bet passed in and no dialog state, which is why it can be static and
        // called without a dialog instance.
        ArrayList<ReportDetailBean> betArray = new ArrayList<>();
        JSONObject bets = JSON.parseObject(betDetail.getBetDetail());
        for (int i = 0; i < ReportDetailBean.andarbaharKeys.length; i++) {
            if (bets.containsKey(ReportDetailBean.andarbaharKeys[i])) {
                ReportDetailBean item = new ReportDetailBean(
                        ReportDetailBean.andarbaharKeys[i],
                        ReportDetailBean.andarbaharOdds[i],
                        bets.getDouble(ReportDetailBean.andarbaharKeys[i])
                );
                if (bets.containsKey(ReportDetailBean.andarbaharKeys[i] + "W")) {
                    item.setWinMaoney(bets.getDouble(ReportDetailBean.andarbaharKeys[i] + "W"));
                }
                item.setKeyStrId(item.andarbaharKeyStrIds[i]);
                betArray.add(item);
            }
        }
        return betArray;
    }

    /*
    获取游戏代码，未知的游戏类型返回null
     */
    public static String gameCodeOf(BetDetail betDetail) {
        String gameCode = null;
        // Unlike the constructor's switch, this one has no cases for types 6 and 9 and adds 42 and
        // 43, so the two can give different codes for the same table.
        switch (ErrorCode.getGameType(betDetail.getTableId())) {
            case 1:
            case 2:
            case 8:
            case 10:
            case 31:
                gameCode = "bac";
                break;
            case 3:
            case 32:
                gameCode = "dt";
                break;
            case 4:
                gameCode = "roul";
                break;
            case 5:
                gameCode = "sicbo";
                break;
            case 7:
                gameCode = "bull";
                break;
            case 11:
                gameCode = "threecard";
                break;
            case 12:
                gameCode = "jssicbo";
                break;
            case 14:
                gameCode = "sedie";
                break;
            case 15:
                gameCode = "fsicbo";
                break;
            case 16:
                gameCode = "threeface";
                break;
            case 20:
                gameCode = "andarbahar";
                break;
            case 41:
                gameCode = "virbac";
                break;
            case 42:
                gameCode = "virdt";
                break;
            case 43:
                gameCode = "virthreecard";
                break;
        }
        return gameCode;
    }

    /**
     * Entry point for showing a bet. It resets the fsicbo flag first so a previous fsicbo bet does
     * not leave the list in view type 1. Game types with no case do nothing, so the list and video
     * keep whatever was shown before.
     */
    public void showDetail(BetDetail betDetail) {
        isFsedieMode = false;
        switch (ErrorCode.getGameType(betDetail.getTableId())) {
            case 1:
            case 2:
            case 8:
            case 10:
            case 31:
                // Types 1, 2, 8, 10 and 31 go to buildBaccaratBetsAlt, while type 41 goes to
                // buildBaccaratBets further down.
                buildBaccaratBetsAlt(betDetail);
                break;
            case 3:
            case 32:
                buildDragonTigerDetails(betDetail);
                break;
            case 4:
                buildRouletteDetails(betDetail);
                break;
            case 5:
                buildSicboDetails(betDetail);
                break;
            case 6:
                buildFantanDetails(betDetail);
                break;
            case 7:
                buildBullDetails(betDetail);
                break;
            case 9:
                buildBidDetails(betDetail);
                break;
            case 11:
                buildThreeCardDetails(betDetail);
                break;
            case 12:
                buildJsSicboDetails(betDetail);
                break;
            case 14:
                buildSedieDetails(betDetail);
                break;
            case 15:
                buildFsicboDetails(betDetail);
                break;
            case 16:
                buildThreeFaceDetails(betDetail);
                break;
            case 20:
                buildAndarBaharDetails(betDetail);
                break;
            case 41:
                buildBaccaratBets(betDetail);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the code chosen in the constructor or by setGameCode; it may be null.
     */
    public String getGameCode() {
        return gameCode;
    }

    /**
     * Replaces the code derived in the constructor; nothing in this class reads it except
     * getGameCode.
     */
    public void setGameCode(String code) {
        this.gameCode = code;
    }

    /**
     * Clears the player reference without calling release; dismiss checks for null, so it still
     * runs afterward.
     */
    public void releaseVideo() {
        if (videoView != null) {
            videoView = null;
        }
    }
}
