/*
 * Shows the full detail of one settled bet in a full-screen dialog: the round's result (cards,
 * dice or a roulette number), one list row per bet area with its stake, odds and payout, a footer
 * with totals, and a replay video. The constructor maps the table id to a table type, inflates
 * that game's layout and binds its views, then binds the views that every layout shares.
 * showResult later switches on the same table type to a per-game method that draws the result and
 * turns the bet JSON into ReportDetailBean rows. Each of those methods ends in showDetail, which
 * fills the list and footer and derives the replay address the result button plays. cardResIds
 * turns card numbers into images for all the card games.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.ca.dg.adapter.ReportDetailAdapter;
import com.game.dg.app.AppState;
import com.ca.dg.constant.ErrorCode;
import com.ca.dg.model.BetDetail;
import com.ca.dg.model.Poker;
import com.ca.dg.model.ReportDetailBean;
import com.ca.dg.model.Result;
import com.ca.http.util.Utils;
import com.ca.dg.view.custom.other.MyVideoView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Views are looked up by id in whichever layout the constructor chose, so fields that belong to
 * other games stay null; each show method reads only the fields that its matching init method
 * bound, plus the shared ones from initCommonViews.
 */
public class ReportDetailDialog extends FullScreenDialog {

    /**
     * Kept so initCommonViews can inflate the list footer and showDetail can build the adapter
     * with the same context the dialog was created with.
     */
    private Context context;
    private ReportDetailAdapter adapter;
    /**
     * Dice slots for three-dice sicbo; the single-result games bind only result1Image, and to the
     * view with id result2.
     */
    private ImageView result1Image, result2Image, result3Image, closeButton;
    private ImageView bankerPoker1, bankerPoker2, bankerPoker3, playerPoker1, playerPoker2, playerPoker3;
    /**
     * Card slots whose meaning depends on the game: in bull they are the banker's five cards, in
     * casino hold banker1Card and banker2Card are the banker's two cards, and in three card they
     * are the banker's three.
     */
    private ImageView banker1Card, banker2Card, banker3Card, banker4Card, banker5Card,
            dragonPoker, tigerPoker;
    /**
     * In bull these are three players with five cards each plus the banker-head images; casino
     * hold reuses player1Card1/2 for the player's two cards and player2Card1..5 for the five
     * common cards.
     */
    private ImageView player1Card1, player1Card2, player1Card3, player1Card4, player1Card5, player2Card1,
            player2Card2, player2Card3, player2Card4, player2Card5, bankerHead, bankerHead1, bankerHead2,
            player3Card1, player3Card2, player3Card3, player3Card4, player3Card5;
    /**
     * Allocated only by initCommonViews' casino-hold counterpart, initCasinoHoldViews; index i
     * covers the card at cardImages[i], so the two arrays must keep the same order.
     */
    private RelativeLayout[] coverLayouts;
    /**
     * Per-game card list that the show methods index directly: 20 slots for bull (banker 0–4, then
     * players in blocks of five), 9 for casino hold, 6 for three card with the player at 0–2 and
     * the banker at 3–5.
     */
    private ImageView[] cardImages;
    /**
     * Text views from the game layout and from the list footer; betNumText and winText live in the
     * footer and get their values in showDetail.
     */
    private TextView betNumNameText, getNameText, typeNameText, resultButton, playerResultText,
            tigerResultText, bankerResultText, dragonResultText, sumText, resultText, betNumText,
            winText, bankerScoreText, player1ScoreText, player2ScoreText, player3ScoreText;
    private ImageView closeImage, videoCloseIcon;
    /**
     * Null after release(), which is how dismiss knows to skip the playback calls.
     */
    private MyVideoView videoView;
    /**
     * Both are rebuilt by setVideoUrls on every showDetail call; playUrl is what the result button
     * plays, so it stays null until showResult has run.
     */
    private String videoUrl, playUrl;
    private ListView listView;
    private View footerView;
    private TextView bottomLine;
    /**
     * Replaced by showResult, so it always holds the bet currently shown.
     */
    private BetDetail detail;
    /**
     * Set in the constructor to the same key strings that getGameTypeKey returns, except that the
     * constructor also names types 9 and 20.
     */
    public String gameType;
    /**
     * Computed once from the table id in the constructor and used there to pick the layout;
     * showResult computes its own copy from the bet it is given.
     */
    public int tableType;
    /**
     * Indexed by card number: entry n is the image for card n, from 1 to 53, and entry 0 is 0 so
     * that setBackgroundResource(0) clears the image when a card number is 0.
     */
    public int[] cardResIds = {0, R.drawable.pk_vir_1, R.drawable.pk_vir_2, R.drawable.pk_vir_3, R.drawable.pk_vir_4,
            R.drawable.pk_vir_5, R.drawable.pk_vir_6, R.drawable.pk_vir_7, R.drawable.pk_vir_8,
            R.drawable.pk_vir_9, R.drawable.pk_vir_10, R.drawable.pk_vir_11, R.drawable.pk_vir_12,
            R.drawable.pk_vir_13, R.drawable.pk_vir_14, R.drawable.pk_vir_15, R.drawable.pk_vir_16,
            R.drawable.pk_vir_17, R.drawable.pk_vir_18, R.drawable.pk_vir_19, R.drawable.pk_vir_20,
            R.drawable.pk_vir_21, R.drawable.pk_vir_22, R.drawable.pk_vir_23, R.drawable.pk_vir_24,
            R.drawable.pk_vir_25, R.drawable.pk_vir_26, R.drawable.pk_vir_27, R.drawable.pk_vir_28,
            R.drawable.pk_vir_29, R.drawable.pk_vir_30, R.drawable.pk_vir_31, R.drawable.pk_vir_32,
            R.drawable.pk_vir_33, R.drawable.pk_vir_34, R.drawable.pk_vir_35, R.drawable.pk_vir_36,
            R.drawable.pk_vir_37, R.drawable.pk_vir_38, R.drawable.pk_vir_39, R.drawable.pk_vir_40,
            R.drawable.pk_vir_41, R.drawable.pk_vir_42, R.drawable.pk_vir_43, R.drawable.pk_vir_44,
            R.drawable.pk_vir_45, R.drawable.pk_vir_46, R.drawable.pk_vir_47, R.drawable.pk_vir_48,
            R.drawable.pk_vir_49, R.drawable.pk_vir_50, R.drawable.pk_vir_51, R.drawable.pk_vir_52,
            R.drawable.pk_vir_53};

    /**
     * The table id decides both the layout and which init method binds views; showResult must
     * later be called with a bet from a table of the same type, since the show methods rely on the
     * views bound here.
     */
    public ReportDetailDialog(Context context, BetDetail detail) {
        super(context, R.style.dialog_ret_hot_num);
        this.context = context;
        this.detail = detail;
        // Everything below keys on this value; the same mapping is repeated in getGameTypeKey and
        // showResult, so a new table type has to be added in all three switches.
        tableType = ErrorCode.getTableType(detail.getTableId());
        // choose the layout for the game type of the table
        switch (tableType) {
            case 1:
            case 2:
            case 8:
            case 10:
                gameType = "bac";
                setContentView(R.layout.report_detail_bac);
                initBacViews();
                break;
            case 5:
                gameType = "sicbo";
                setContentView(R.layout.report_detail_sicbo);
                initSicboViews();
                break;
            case 4:
                gameType = "roul";
                setContentView(R.layout.report_detail_roul);
                initRouletteViews();
                break;
            case 3:
                gameType = "dt";
                setContentView(R.layout.report_detail_dt);
                initDragonTigerViews();
                break;
            // Type 32 gets exactly the same layout and views as type 3, and showResult sends both
            // to showDragonTiger.
            case 32:
                gameType = "dt";
                setContentView(R.layout.report_detail_dt);
                initDragonTigerViews();
                break;
            case 7:
                gameType = "bull";
                setContentView(R.layout.report_detail_bull);
                initBullViews();
                break;
            case 9:
                gameType = "casinohold";
                setContentView(R.layout.report_detail_ch);
                initCasinoHoldViews();
                break;
            case 11:
                gameType = "threecard";
                setContentView(R.layout.report_detail_tc);
                initThreeCardViews();
                break;
            // Types 12, 15 and 6 reuse the three-dice layout but bind only one result image, which
            // showJsSicbo then fills with a single die.
            case 12:
                gameType = "jssicbo";
                setContentView(R.layout.report_detail_sicbo);
                initSingleResultView();
                break;
            case 31:
                gameType = "bac";
                setContentView(R.layout.report_detail_bac);
                initBacViews();
                break;
            case 15:
                gameType = "fsicbo";
                setContentView(R.layout.report_detail_sicbo);
                initSingleResultView();
                break;
            case 6:
                gameType = "fantan";
                setContentView(R.layout.report_detail_sicbo);
                initSingleResultView();
                break;
            // Andar bahar shares the three-face layout and the single-result binding; its rows
            // come from ReportBetDetailDialog.andarBaharRows in showResult rather than from a show
            // method of this class.
            case 20:
                gameType = "andarbahar";
                setContentView(R.layout.report_detail_three_face);
                initSingleResultView();
                break;
            case 16:
                gameType = "threeface";
                setContentView(R.layout.report_detail_three_face);
                initSingleResultView();
                break;
            // No layout is set for an unlisted type, so the lookups in initCommonViews then search
            // a dialog with no content.
            default:
                break;
        }
        // Runs last because its findViewById calls search the layout set just above; every game
        // layout must therefore carry closeBt, list, bottom_line, result_bt, close and videoView.
        initCommonViews();
    }

    /**
     * Binds the controls present in every game layout, wires the close, replay and stop-replay
     * buttons, and attaches the totals footer to the list.
     */
    private void initCommonViews() {
        closeButton = (ImageView) findViewById(R.id.closeBt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportDetailDialog.this.dismiss();
            }
        });

        // May already have been bound by initDragonTigerViews; looking it up again returns the
        // same view from the current layout.
        listView = findViewById(R.id.list);
        bottomLine = findViewById(R.id.bottom_line);
        typeNameText = findViewById(R.id.type_name);
        betNumNameText = findViewById(R.id.bet_num_name);
        getNameText = findViewById(R.id.get_name);
        resultButton = findViewById(R.id.result_bt);
        closeImage = findViewById(R.id.close);

        // Inflated with the list as parent but not attached, so it gets list-item layout params
        // and is then added as a footer at the end of this method, before any adapter is set.
        footerView = LayoutInflater.from(context).inflate(R.layout.report_detail_list_foot, listView, false);
        sumText = footerView.findViewById(R.id.sumTv);
        betNumText = footerView.findViewById(R.id.betNumTv);
        winText = footerView.findViewById(R.id.winTv);
        videoView = findViewById(R.id.videoView);
        // Sets the loading text the custom video view shows while the replay buffers.
        videoView.setLoadTxt(R.string.old_video_load);

        // Shows the stop button and the video view together and starts the replay; playUrl comes
        // from the last showDetail call.
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeImage.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);
                videoView.playVideo(playUrl);
            }
        });
        // Reverses the replay button: hides the stop button, stops playback and hides the video
        // view, leaving the list visible again.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeImage.setVisibility(View.INVISIBLE);
                videoView.stopPlayback();
                videoView.setVisibility(View.INVISIBLE);
            }
        });

        // Added after the views are bound and before showDetail sets an adapter, so the footer
        // appears under the bet rows.
        listView.addFooterView(footerView);
    }

    /**
     * Closing the dialog also stops any replay and resets the replay controls, so reopening it
     * starts with the video hidden.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // release() sets videoView to null, so after release this block is skipped and the
        // destroyed view is not touched.
        if (videoView != null) {
            closeImage.setVisibility(View.INVISIBLE);
            videoView.stopPlayback();
            videoView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the snapshot address and the replay address from the bet's preview id: the first six
     * characters and the next three become two folder levels, and the full id plus an extension
     * becomes the file name. For "ABCDEFGHIJ" the path is "ABCDEF/GHI/ABCDEFGHIJ.mp4". previewUrl
     * needs at least nine characters, or substring throws StringIndexOutOfBoundsException.
     */
    public void setVideoUrls(int tableId, String previewUrl) {
        String firstStr = previewUrl.substring(0, 6) + "/";
        String secondStr = previewUrl.substring(6, 9) + "/";
        String thirdStr = previewUrl + ".jpg";
        videoUrl = "http://video.provider-a.example/image/" + firstStr + secondStr + thirdStr;
        String playPrefix = "rtmp://playback.provider-a.example/vod/mp4/";
        // The table id picks the replay server: ids above 50000 use the first alternative prefix,
        // ids from 40001 to 50000 the second, and all others keep the default set above. Table
        // 45000 takes the middle branch, because the first test fails and the second passes.
        if (tableId > 50000) {
            playPrefix = "rtmp://play.provider-b.example/vod/mp4/";
        } else if (tableId > 40000) {
            playPrefix = "rtmp://playback.provider-c.example/vod/mp4/";
        }
        // The folder parts are rebuilt with the same slices as above; only the extension changes
        // from .jpg to .mp4.
        firstStr = previewUrl.substring(0, 6) + "/";
        secondStr = previewUrl.substring(6, 9) + "/";
        thirdStr = previewUrl + ".mp4";
        playUrl = playPrefix + firstStr + secondStr + thirdStr;
    }

    /**
     * Common last step of every show method: sets the divider, refreshes the replay address from
     * the bet, reuses or creates the adapter for the new rows and fills the footer totals.
     */
    private void showDetail(BetDetail detail, ArrayList<ReportDetailBean> reports) {
        // The divider under the list is shown only when there are four or more rows; with zero to
        // three rows it is hidden but still takes space.
        if (reports.size() > 3) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.INVISIBLE);
        }
        // Uses the bet's ext value as the preview id, so each call to showResult also retargets
        // the replay button to that bet.
        setVideoUrls(detail.getTableId(), detail.getExt());
        // The adapter is created once and then only given new rows, so showing another bet in the
        // same dialog replaces the list instead of stacking a second adapter.
        if (adapter == null) {
            adapter = new ReportDetailAdapter(context, reports);
        } else {
            adapter.setReports(reports);
        }
        // Locale.ENGLISH keeps a dot as the decimal sign whatever the device language, and two
        // decimals are always shown: a stake of 12.5 becomes "12.50", and a loss of -3 becomes
        // "-3.00".
        betNumText.setText(String.format(Locale.ENGLISH, "%.2f", detail.getBetPoints()));
        winText.setText(String.format(Locale.ENGLISH, "%.2f", detail.getWinOrLoss()));
        // Setting the adapter again after setReports makes the list redraw its rows with the
        // footer that initCommonViews added.
        listView.setAdapter(adapter);
    }

    /**
     * The single-result games draw one die into the view with id result2 but keep it in
     * result1Image, the field showJsSicbo reads.
     */
    private void initSingleResultView() {
        result1Image = findViewById(R.id.result2);
    }

    /**
     * Binds the two three-card hands and the score texts that showBac fills; resultText is used
     * only when the bet carries no card data.
     */
    private void initBacViews() {
        playerResultText = findViewById(R.id.player_result);
        bankerResultText = findViewById(R.id.banker_result);
        bankerPoker1 = findViewById(R.id.banker_p1);
        bankerPoker2 = findViewById(R.id.banker_p2);
        bankerPoker3 = findViewById(R.id.banker_p3);
        playerPoker1 = findViewById(R.id.player_p1);
        playerPoker2 = findViewById(R.id.player_p2);
        playerPoker3 = findViewById(R.id.player_p3);
        resultText = findViewById(R.id.result);
    }

    /**
     * Binds one card and one score text per side for showDragonTiger; resultText shows the outcome
     * when no cards are available.
     */
    private void initDragonTigerViews() {
        dragonResultText = findViewById(R.id.dragon_result);
        tigerResultText = findViewById(R.id.tiger_result);
        dragonPoker = findViewById(R.id.dragon_p);
        tigerPoker = findViewById(R.id.tiger_p);
        listView = findViewById(R.id.list);
        resultText = findViewById(R.id.result);
    }

    /**
     * Roulette shows only the winning number, drawn in resultText with a colored circle behind it.
     */
    private void initRouletteViews() {
        resultText = findViewById(R.id.result);
    }

    /**
     * Three dice images that showSicbo fills from the hundreds, tens and units digits of the
     * result.
     */
    private void initSicboViews() {
        result1Image = findViewById(R.id.result1);
        result2Image = findViewById(R.id.result2);
        result3Image = findViewById(R.id.result3);
    }

    /**
     * Each card view is stored both in its named field and in cardImages, so showBull can fill the
     * twenty cards by index in blocks of five.
     */
    private void initBullViews() {
        cardImages = new ImageView[20];
        banker1Card = cardImages[0] = findViewById(R.id.banker1);
        banker2Card = cardImages[1] = findViewById(R.id.banker2);
        banker3Card = cardImages[2] = findViewById(R.id.banker3);
        banker4Card = cardImages[3] = findViewById(R.id.banker4);
        banker5Card = cardImages[4] = findViewById(R.id.banker5);
        player1Card1 = cardImages[5] = findViewById(R.id.player1_1);
        player1Card2 = cardImages[6] = findViewById(R.id.player1_2);
        player1Card3 = cardImages[7] = findViewById(R.id.player1_3);
        player1Card4 = cardImages[8] = findViewById(R.id.player1_4);
        player1Card5 = cardImages[9] = findViewById(R.id.player1_5);
        player2Card1 = cardImages[10] = findViewById(R.id.player2_1);
        player2Card2 = cardImages[11] = findViewById(R.id.player2_2);
        player2Card3 = cardImages[12] = findViewById(R.id.player2_3);
        player2Card4 = cardImages[13] = findViewById(R.id.player2_4);
        player2Card5 = cardImages[14] = findViewById(R.id.player2_5);
        player3Card1 = cardImages[15] = findViewById(R.id.player3_1);
        player3Card2 = cardImages[16] = findViewById(R.id.player3_2);
        player3Card3 = cardImages[17] = findViewById(R.id.player3_3);
        player3Card4 = cardImages[18] = findViewById(R.id.player3_4);
        player3Card5 = cardImages[19] = findViewById(R.id.player3_5);
        bankerHead = findViewById(R.id.banker_head);
        bankerHead1 = findViewById(R.id.banker_head1);
        bankerHead2 = findViewById(R.id.banker_head2);
        bankerScoreText = findViewById(R.id.banker_result);
        player1ScoreText = findViewById(R.id.player1_result);
        player2ScoreText = findViewById(R.id.player2_result);
        player3ScoreText = findViewById(R.id.player3_result);
    }

    /**
     * The five common cards are held in the player2Card fields; each card has a cover layout at
     * the same index that showCasinoHold shows or hides.
     */
    private void initCasinoHoldViews() {
        cardImages = new ImageView[9];
        coverLayouts = new RelativeLayout[9];
        banker1Card = cardImages[0] = findViewById(R.id.banker1);
        banker2Card = cardImages[1] = findViewById(R.id.banker2);
        player1Card1 = cardImages[2] = findViewById(R.id.player1);
        player1Card2 = cardImages[3] = findViewById(R.id.player2);
        bankerResultText = findViewById(R.id.banker_result);
        playerResultText = findViewById(R.id.player_result);
        player2Card1 = cardImages[4] = findViewById(R.id.common1);
        player2Card2 = cardImages[5] = findViewById(R.id.common2);
        player2Card3 = cardImages[6] = findViewById(R.id.common3);
        player2Card4 = cardImages[7] = findViewById(R.id.common4);
        player2Card5 = cardImages[8] = findViewById(R.id.common5);
        coverLayouts[0] = findViewById(R.id.banker1_cover);
        coverLayouts[1] = findViewById(R.id.banker2_cover);
        coverLayouts[2] = findViewById(R.id.player1_cover);
        coverLayouts[3] = findViewById(R.id.player2_cover);
        coverLayouts[4] = findViewById(R.id.common1_cover);
        coverLayouts[5] = findViewById(R.id.common2_cover);
        coverLayouts[6] = findViewById(R.id.common3_cover);
        coverLayouts[7] = findViewById(R.id.common4_cover);
        coverLayouts[8] = findViewById(R.id.common5_cover);
    }

    /**
     * The banker's cards go to indices 3–5 and the player's to 0–2, the reverse of the order in
     * which the fields are assigned.
     */
    private void initThreeCardViews() {
        cardImages = new ImageView[6];
        banker1Card = cardImages[3] = findViewById(R.id.banker1);
        banker2Card = cardImages[4] = findViewById(R.id.banker2);
        banker3Card = cardImages[5] = findViewById(R.id.banker3);
        player1Card1 = cardImages[0] = findViewById(R.id.player1);
        player1Card2 = cardImages[1] = findViewById(R.id.player2);
        player1Card3 = cardImages[2] = findViewById(R.id.player3);
        bankerResultText = findViewById(R.id.banker_result);
        playerResultText = findViewById(R.id.player_result);
    }

    /**
     * Sets the die face for points 1 to 6; any other value leaves the current background, which
     * callers clear beforehand so the die shows blank.
     */
    private void setSicboDie(int pointNum, ImageView showImg) {
        switch (pointNum) {
            case 1:
                showImg.setBackgroundResource(R.drawable.sz_1);
                break;
            case 2:
                showImg.setBackgroundResource(R.drawable.sz_2);
                break;
            case 3:
                showImg.setBackgroundResource(R.drawable.sz_3);
                break;
            case 4:
                showImg.setBackgroundResource(R.drawable.sz_4);
                break;
            case 5:
                showImg.setBackgroundResource(R.drawable.sz_5);
                break;
            case 6:
                showImg.setBackgroundResource(R.drawable.sz_6);
                break;
            default:
                break;
        }
    }

    // Shows the card and returns its baccarat point value (face cards count 0)
    private int setPokerCard(ImageView imageView, int pointNum) {
        // Card numbers run in 13-card cycles, so the rank comes from the remainder: card 22 gives
        // 9 points, card 12 gives 12 and so counts 0, and card 13 gives 0. A card number of 0
        // clears the image through cardResIds[0] and adds 0, so a hand without a third card still
        // totals correctly.
        imageView.setBackgroundResource(cardResIds[pointNum]);
        int result = pointNum % 13;
        return result >= 10 ? 0 : result;
    }

    /**
     * Single-die game: the result is one number drawn as one die, and the bet JSON holds a points
     * object keyed "1" to "6" plus flat keys from ReportDetailBean.jssicboKeys.
     */
    private void showJsSicbo(BetDetail betDetail) {
        result1Image.setBackgroundResource(0);
        // The result must be a plain integer string, or parseInt throws NumberFormatException
        // before any row is built.
        setSicboDie(Integer.parseInt(betDetail.getResult()), result1Image);
        JSONObject jsonObject = JSON.parseObject(betDetail.getBetDetail());
        ArrayList<ReportDetailBean> details = new ArrayList<>();
        // Each point from 1 to 6 that has a stake becomes one row with the fixed odds text "4.75";
        // its payout comes from the matching key in pointsW when that object exists.
        if (jsonObject.containsKey("points")) {
            JSONObject pointsObject = jsonObject.getJSONObject("points");
            JSONObject pointsWObject = jsonObject.getJSONObject("pointsW");
            for (int i = 1; i < 7; i++) {
                if (pointsObject.containsKey(i + "")) {
                    ReportDetailBean bean = new ReportDetailBean("points", "4.75", pointsObject.getDouble(i + ""));
                    if (pointsWObject != null && pointsWObject.containsKey(i + "")) {
                        bean.setWinMaoney(pointsWObject.getDouble(i + ""));
                    }
                    // The label is the localized "points" text followed by the point in brackets,
                    // for example "(4)".
                    bean.setKeyStrId(AppState.resources.getString(R.string.points) + "(" + i + ")");
                    details.add(bean);
                }
            }
        }

        // jssicboKeys, jssicboOdds and jssicboKeyStrId are read with the same index, so they must
        // stay in the same order and length; keys missing from the JSON give no row.
        for (int i = 0; i < ReportDetailBean.jssicboKeys.length; i++) {
            if (jsonObject.containsKey(ReportDetailBean.jssicboKeys[i])) {
                ReportDetailBean bean = new ReportDetailBean(ReportDetailBean.jssicboKeys[i],
                        ReportDetailBean.jssicboOdds[i], jsonObject.getDouble(ReportDetailBean.jssicboKeys[i]));
                // A payout is stored under the bet key plus "W"; without it the row keeps whatever
                // payout the bean starts with.
                if (jsonObject.containsKey(ReportDetailBean.jssicboKeys[i] + "W")) {
                    bean.setWinMaoney(jsonObject.getDouble(ReportDetailBean.jssicboKeys[i] + "W"));
                }
                bean.setKeyStrId(bean.jssicboKeyStrId[i]);
                details.add(bean);
            }
        }
        showDetail(betDetail, details);
    }

    /**
     * Bull: the banker and three players each have five cards, given as a "-"-separated list of
     * card numbers, and the result string carries the four hand scores and three win flags.
     */
    private void showBull(BetDetail betDetail) {
        Poker poker = betDetail.getResultDetail().getPoker();
        // Each hand must contain at least five numbers; a shorter list makes cards[i] throw
        // ArrayIndexOutOfBoundsException.
        String[] cards = poker.getBanker().split("-");
        for (int i = 0; i < 5; i++) {
            cardImages[i].setBackgroundResource(cardResIds[Integer.parseInt(cards[i])]);
        }
        cards = poker.getPlayer1().split("-");
        for (int i = 0; i < 5; i++) {
            cardImages[i + 5].setBackgroundResource(cardResIds[Integer.parseInt(cards[i])]);
        }
        cards = poker.getPlayer2().split("-");
        for (int i = 0; i < 5; i++) {
            cardImages[i + 10].setBackgroundResource(cardResIds[Integer.parseInt(cards[i])]);
        }

        cards = poker.getPlayer3().split("-");
        for (int i = 0; i < 5; i++) {
            cardImages[i + 15].setBackgroundResource(cardResIds[Integer.parseInt(cards[i])]);
        }

        // The banker-head slot shows the card number from getFirstcard, and the other two head
        // slots are cleared each time.
        bankerHead.setBackgroundResource(cardResIds[poker.getFirstcard()]);
        bankerHead1.setBackgroundResource(0);
        bankerHead2.setBackgroundResource(0);

        int bankerWinResult = 1; // stays 1 while no player has won against the banker
        // The result has the form "scores|flags", for example "7,10,0,11|1,0,0": banker score 7,
        // players 10, 0 and 11, and only player 1 has won.
        String result = betDetail.getResult();
        String[] parts = result.split("\\|");
        String[] scores = parts[0].split(",");
        String[] winFlags = parts[1].split(",");

        // Scores are in banker, player 1, player 2, player 3 order, matching the first four fields
        // of the score part.
        setBullText(bankerScoreText, scores[0]);
        setBullText(player1ScoreText, scores[1]);
        setBullText(player2ScoreText, scores[2]);
        setBullText(player3ScoreText, scores[3]);

        // All four score labels are reset to the same dark, partly transparent color (alpha 197 of
        // 255) before any winner is marked, so colors from an earlier bet do not remain.
        player1ScoreText.setBackgroundColor(Color.argb(197, 31, 30, 30));
        player2ScoreText.setBackgroundColor(Color.argb(197, 31, 30, 30));
        player3ScoreText.setBackgroundColor(Color.argb(197, 31, 30, 30));
        bankerScoreText.setBackgroundColor(Color.argb(197, 31, 30, 30));

        // A flag of exactly "1" marks that player as a winner in blue and stops the banker from
        // being marked; in the example "1,0,0" only player 1 turns blue.
        if ("1".equals(winFlags[0])) {
            player1ScoreText.setBackgroundColor(Color.argb(197, 7, 96, 186));
            bankerWinResult = 0;
        }
        if ("1".equals(winFlags[1])) {
            player2ScoreText.setBackgroundColor(Color.argb(197, 7, 96, 186));
            bankerWinResult = 0;
        }
        if ("1".equals(winFlags[2])) {
            player3ScoreText.setBackgroundColor(Color.argb(197, 7, 96, 186));
            bankerWinResult = 0;
        }

        // The banker label turns red only when all three flags are something other than "1".
        if (bankerWinResult != 0) {
            bankerScoreText.setBackgroundColor(Color.argb(197, 226, 4, 4));
        }

        JSONObject jsonObject = JSON.parseObject(betDetail.getBetDetail());
        ArrayList<ReportDetailBean> details = new ArrayList<>();
        // bullKeys and bullStrIds share their index; each staked key gives one row that starts
        // with the odds text "1:0.95" before it is rewritten below.
        for (int i = 0; i < ReportDetailBean.bullKeys.length; i++) {
            if (jsonObject.containsKey(ReportDetailBean.bullKeys[i])) {
                ReportDetailBean bean = new ReportDetailBean(ReportDetailBean.bullKeys[i],
                        "1:0.95", jsonObject.getDouble(ReportDetailBean.bullKeys[i]));
                if (jsonObject.containsKey(ReportDetailBean.bullKeys[i] + "W")) {
                    bean.setWinMaoney(jsonObject.getDouble(ReportDetailBean.bullKeys[i] + "W"));
                }
                // A key containing "Double" gets yuKou of four times the stake and a key
                // containing "Many" gets ten times the stake; a key containing both would end with
                // ten.
                if (bean.getKey().contains("Double"))
                {
                    bean.setYuKou(bean.getBetMoney() * 4);
                }
                if (bean.getKey().contains("Many"))
                {
                    bean.setYuKou(bean.getBetMoney() * 10);
                }
                double betmoney = bean.getBetMoney();
                // Since betmoney equals bean.getBetMoney(), the numerator reduces to the absolute
                // value of yuKou, so the odds are yuKou divided by the stake. A "Double" bet of 10
                // gets yuKou 40, a ratio of 4, and the text "1:" followed by Utils.getAmount(4.0).
                bean.setOdds("1:" + Utils.getAmount(Math.abs(bean.getBetMoney() + bean.getYuKou() - betmoney) / bean.getBetMoney()));
                bean.setKeyStrId(bean.bullStrIds[i]);
                details.add(bean);
            }
        }
        showDetail(betDetail, details);
    }

    /**
     * Turns a hand score into its label: 0, 10 and 11 have their own strings, and any other score
     * is the bull_ string followed by the number, such as score 7.
     */
    private void setBullText(TextView scoreTextView, String score) {
        String text = "";
        switch (score) {
            case "0":
                text = AppState.resources.getString(R.string.not_bull);
                break;
            case "10":
                text = AppState.resources.getString(R.string.bull);
                break;
            case "11":
                text = AppState.resources.getString(R.string.five_bull);
                break;
            default:
                text = AppState.resources.getString(R.string.bull_) + score;
                break;
        }
        scoreTextView.setText(text);
    }

    /**
     * Baccarat: draws up to three cards per side with the point totals when card data is present,
     * otherwise writes the winner from the first field of the result string, then builds rows for
     * every staked bet area.
     */
    private void showBac(BetDetail detail) {
        Result result = detail.getResultDetail();
        // All six card slots and both totals are cleared first so a hand with fewer cards, or a
        // bet without card data, does not show cards from an earlier bet.
        bankerPoker1.setBackgroundResource(0);
        bankerPoker2.setBackgroundResource(0);
        bankerPoker3.setBackgroundResource(0);
        playerPoker1.setBackgroundResource(0);
        playerPoker2.setBackgroundResource(0);
        playerPoker3.setBackgroundResource(0);
        playerResultText.setText("");
        bankerResultText.setText("");
        if (result.getPoker() != null) {
            int bankerPoker1 = result.getPoker().getBanker1();
            int bankerPoker2 = result.getPoker().getBanker2();
            int bankerPoker3 = result.getPoker().getBanker3();
            int playerPoker1 = result.getPoker().getBacPlayer1();
            int playerPoker2 = result.getPoker().getBacPlayer2();
            int playerPoker3 = result.getPoker().getBacPlayer3();
            // Each total is the sum of the card points modulo 10, counting from the last digit
            // only: banker cards 7 and 8 with no third card give 15, shown as 5.
            int bankerResult = (setPokerCard(this.bankerPoker1, bankerPoker1) + setPokerCard(this.bankerPoker2, bankerPoker2) + setPokerCard(this.bankerPoker3, bankerPoker3)) % 10;
            int playerResult = (setPokerCard(this.playerPoker1, playerPoker1) + setPokerCard(this.playerPoker2, playerPoker2) + setPokerCard(this.playerPoker3, playerPoker3)) % 10;
            playerResultText.setText(AppState.resources.getText(R.string.player) + "(" + playerResult + ")");
            bankerResultText.setText(AppState.resources.getText(R.string.banker) + "(" + bankerResult + ")");
            resultText.setText("");
        } else if (detail.getResult() != null) {
            // Only the first comma-separated field is read: 1–4 is written as a banker win, 5–8 as
            // a player win and 9–12 as a tie.
            String resultTmp = detail.getResult().split(",")[0];
            switch (resultTmp) {
                case "1":
                case "2":
                case "3":
                case "4":
                    resultText.setText(getContext().getResources().getString(R.string.banker) + getContext().getResources().getString(R.string.winTitle));
                    break;
                case "5":
                case "6":
                case "7":
                case "8":
                    resultText.setText(getContext().getResources().getString(R.string.player) + getContext().getResources().getString(R.string.winTitle));
                    break;
                case "9":
                case "10":
                case "11":
                case "12":
                    resultText.setText(getContext().getResources().getString(R.string.tie));
                    break;
            }
        }
        JSONObject jsonObject = JSON.parseObject(detail.getBetDetail());
        ArrayList<ReportDetailBean> details = new ArrayList<ReportDetailBean>();
        // bjlKeys, bjlOdds and bjlKeyStrId are read with the same index and must stay aligned;
        // only keys present in the bet JSON give a row.
        for (int i = 0; i < ReportDetailBean.bjlKeys.length; i++) {
            if (jsonObject.containsKey(ReportDetailBean.bjlKeys[i])) {
                // For the bBX and pBX areas the odds come from the round itself, from the fourth
                // and fifth fields of the result string: with a result like "1,0,0,8,9", bBX shows
                // "1:8" and pBX "1:9". The result must therefore have at least five fields when
                // either key is staked.
                if (ReportDetailBean.bjlKeys[i] == "bBX" || ReportDetailBean.bjlKeys[i] == "pBX") {
                    String[] resultBXValues = detail.getResult().split(",");
                    String oddsBX = "";
                    if (ReportDetailBean.bjlKeys[i] == "bBX") {
                        oddsBX = "1:" + resultBXValues[3];
                    } else if (ReportDetailBean.bjlKeys[i] == "pBX") {
                        oddsBX = "1:" + resultBXValues[4];
                    }
                    ReportDetailBean bean = new ReportDetailBean(ReportDetailBean.bjlKeys[i],
                            oddsBX, jsonObject.getDouble(ReportDetailBean.bjlKeys[i]));
                    bean.setKeyStrId(bean.bjlKeyStrId[i]);
                    if (jsonObject.containsKey(ReportDetailBean.bjlKeys[i] + "W")) {
                        bean.setWinMaoney(jsonObject.getDouble(ReportDetailBean.bjlKeys[i] + "W"));
                    }
                    details.add(bean);
                } else {
                    // Every other area uses its fixed odds text from bjlOdds.
                    ReportDetailBean bean = new ReportDetailBean(ReportDetailBean.bjlKeys[i],
                            ReportDetailBean.bjlOdds[i], jsonObject.getDouble(ReportDetailBean.bjlKeys[i]));
                    bean.setKeyStrId(bean.bjlKeyStrId[i]);
                    if (jsonObject.containsKey(ReportDetailBean.bjlKeys[i] + "W")) {
                        bean.setWinMaoney(jsonObject.getDouble(ReportDetailBean.bjlKeys[i] + "W"));
                    }
                    details.add(bean);
                }
            }
        }
        showDetail(detail, details);
    }

    /**
     * Dragon tiger: one card per side, shown with its rank, or the winner from the result string
     * when no cards exist, then one row per staked area.
     */
    private void showDragonTiger(BetDetail detail) {
        Poker poker = detail.getResultDetail().getPoker();
        ArrayList<ReportDetailBean> details = new ArrayList<>();
        dragonResultText.setText("");
        tigerResultText.setText("");
        dragonPoker.setBackgroundResource(0);
        tigerPoker.setBackgroundResource(0);
        if (poker != null) {
            // The rank is the remainder modulo 13 with 0 turned into 13, so ranks run from 1 to
            // 13: card 14 gives 1, card 26 gives 13.
            int d = Integer.parseInt(poker.getDragon()) % 13;
            int t = Integer.parseInt(poker.getTiger()) % 13;
            d = d == 0 ? 13 : d;
            t = t == 0 ? 13 : t;
            dragonResultText.setText(AppState.resources.getString(R.string.dragon) + "(" + d + ")");
            tigerResultText.setText(AppState.resources.getString(R.string.tiger) + "(" + t + ")");
            // The image uses the raw card number, not the rank, so the suit of the card is kept.
            dragonPoker.setBackgroundResource(cardResIds[Integer.parseInt(detail.getResultDetail().getPoker().getDragon())]);
            tigerPoker.setBackgroundResource(cardResIds[Integer.parseInt(detail.getResultDetail().getPoker().getTiger())]);
            resultText.setText("");
        } else if (detail.getResult() != null) {
            // First field 1 is written as a dragon win, 2 as a tiger win and 3 as a tie.
            String outcome = detail.getResult().split(",")[0];
            switch (outcome) {
                case "1":
                    resultText.setText(getContext().getResources().getString(R.string.dragon) + getContext().getResources().getString(R.string.winTitle));
                    break;
                case "2":
                    resultText.setText(getContext().getResources().getString(R.string.tiger) + getContext().getResources().getString(R.string.winTitle));
                    break;
                case "3":
                    resultText.setText(getContext().getResources().getString(R.string.tie));
                    break;
            }
        }
        JSONObject jsonObject = JSON.parseObject(detail.getBetDetail());
        for (int i = 0; i < ReportDetailBean.dtKeys.length; i++) {
            if (jsonObject.containsKey(ReportDetailBean.dtKeys[i])) {
                ReportDetailBean bean = new ReportDetailBean(ReportDetailBean.dtKeys[i],
                        ReportDetailBean.dtOdds[i], jsonObject.getDouble(ReportDetailBean.dtKeys[i]));
                // Tables with ids from 50001 to 59999 replace the row with one that uses
                // dtOddsSHY, which must be as long as dtKeys.
                if (detail.getTableId() > 50000 && detail.getTableId() < 60000) {
                    bean = new ReportDetailBean(ReportDetailBean.dtKeys[i],
                            ReportDetailBean.dtOddsSHY[i], jsonObject.getDouble(ReportDetailBean.dtKeys[i]));
                }
                if (jsonObject.containsKey(ReportDetailBean.dtKeys[i] + "W")) {
                    bean.setWinMaoney(jsonObject.getDouble(ReportDetailBean.dtKeys[i] + "W"));
                }
                bean.setKeyStrId(bean.dtKeyStrIds[i]);
                details.add(bean);
            }
        }
        showDetail(detail, details);
    }

    /**
     * Three card: fills the six cards, colors the winning side and names each hand, then builds
     * one row per staked area with odds derived for one area.
     */
    private void showThreeCard(BetDetail detail) {
        Poker poker = detail.getResultDetail().getPoker();
        // The result is comma-separated: the first field is the winner, and the second and third
        // are indices into AppState.chipNames for the player and banker hands.
        String[] pokers = detail.getResultDetail().getResult().split(",");
        banker1Card.setBackgroundResource(cardResIds[poker.getBacPlayer1()]);
        banker2Card.setBackgroundResource(cardResIds[poker.getBacPlayer2()]);
        banker3Card.setBackgroundResource(cardResIds[poker.getBacPlayer3()]);
        player1Card1.setBackgroundResource(cardResIds[poker.getBanker1()]);
        player1Card2.setBackgroundResource(cardResIds[poker.getBanker2()]);
        player1Card3.setBackgroundResource(cardResIds[poker.getBanker3()]);
        // Winner 1 colors the player text blue and 2 colors the banker text red; any other value,
        // for example a tie, leaves both uncolored after the reset just below.
        int res = Integer.parseInt(pokers[0]);
        // Clearing both backgrounds first removes the color of a previous bet before the new
        // winner is colored.
        playerResultText.setBackgroundResource(0);
        bankerResultText.setBackgroundResource(0);
        if (res == 1) {
            playerResultText.setBackgroundColor(Color.BLUE);
        } else if (res == 2) {
            bankerResultText.setBackgroundColor(Color.RED);
        }
        res = Integer.parseInt(pokers[1]);
        int res1 = Integer.parseInt(pokers[2]);
        playerResultText.setText(AppState.chipNames[res]);
        bankerResultText.setText(AppState.chipNames[res1]);

        JSONObject jsonObject = JSON.parseObject(detail.getBetDetail());
        ArrayList<ReportDetailBean> details = new ArrayList<>();
        for (int i = 0; i < ReportDetailBean.tcKeys.length; i++) {
            if (jsonObject.containsKey(ReportDetailBean.tcKeys[i])) {
                double betMoney = jsonObject.getDouble(ReportDetailBean.tcKeys[i]);
                double winMoney = 0;
                if (jsonObject.containsKey(ReportDetailBean.tcKeys[i] + "W")) {
                    winMoney = jsonObject.getDouble(ReportDetailBean.tcKeys[i] + "W");
                }
                String odds = "1:0.95";
                // Only the area at index 1 derives its odds from the payout: a stake of 10 paid 30
                // gives "1:" + (30 / 10 - 1), that is "1:2.0"; an equal payout or no payout gives
                // "1:1". Every other area shows "1:0.95".
                if (i == 1) {
                    if (winMoney > 0) {
                        odds = betMoney == winMoney ? "1:1" : "1:" + (winMoney / betMoney - 1);
                    } else {
                        odds = "1:1";
                    }
                }
                ReportDetailBean bean = new ReportDetailBean(ReportDetailBean.tcKeys[i],
                        odds, jsonObject.getDouble(ReportDetailBean.tcKeys[i]));
                bean.setKeyStrId(bean.tcKeyStrIds[i]);
                if (jsonObject.containsKey(ReportDetailBean.tcKeys[i] + "W")) {
                    bean.setWinMaoney(jsonObject.getDouble(ReportDetailBean.tcKeys[i] + "W"));
                }
                details.add(bean);
            }
        }
        showDetail(detail, details);
    }

    /**
     * Casino hold: shows the banker's two cards, the player's two and five common cards, covers
     * every card outside the winning hand, names both hands and builds the bet rows.
     */
    private void showCasinoHold(BetDetail detail) {
        Poker poker = detail.getResultDetail().getPoker();
        String resultAll = detail.getResultDetail().getResult();

        // Each card view's tag is set to its card number so the loop below can compare it with the
        // winning-hand card numbers from the result string.
        cardImages[0].setBackgroundResource(cardResIds[poker.getBanker1()]);
        cardImages[0].setTag(poker.getBanker1());
        cardImages[1].setBackgroundResource(cardResIds[poker.getBanker2()]);
        cardImages[1].setTag(poker.getBanker2());
        cardImages[2].setBackgroundResource(cardResIds[poker.getBacPlayer1()]);
        cardImages[2].setTag(poker.getBacPlayer1());
        cardImages[3].setBackgroundResource(cardResIds[poker.getBacPlayer2()]);
        cardImages[3].setTag(poker.getBacPlayer2());
        // The community string must hold at least five "-"-separated card numbers.
        String[] str = poker.getCommunity().split("-");
        cardImages[4].setBackgroundResource(cardResIds[Integer.parseInt(str[0])]);
        cardImages[4].setTag(Integer.parseInt(str[0]));
        cardImages[5].setBackgroundResource(cardResIds[Integer.parseInt(str[1])]);
        cardImages[5].setTag(Integer.parseInt(str[1]));
        cardImages[6].setBackgroundResource(cardResIds[Integer.parseInt(str[2])]);
        cardImages[6].setTag(Integer.parseInt(str[2]));
        cardImages[7].setBackgroundResource(cardResIds[Integer.parseInt(str[3])]);
        cardImages[7].setTag(Integer.parseInt(str[3]));
        cardImages[8].setBackgroundResource(cardResIds[Integer.parseInt(str[4])]);
        cardImages[8].setTag(Integer.parseInt(str[4]));
        // The result has the form "fields|cards": the fields part is comma-separated and the cards
        // part is a "-"-separated list of card numbers. A card whose number appears in that list
        // stays uncovered.
        String[] pers = resultAll.split("\\|");
        String[] stringResult = pers[0].split(",");
        String[] bidResult = pers[1].split("-");
        // cover every card that is not part of the winning hand
        for (int i = 0; i < cardImages.length; i++) {
            // The comparison is by string, so a tag of 5 matches "5" but not "05".
            boolean isShow = false;
            for (int b = 0; b < bidResult.length; b++) {
                if (cardImages[i].getTag().toString().equals(bidResult[b])) {
                    isShow = true;
                    break;
                }
            }
            // When the second field of the result is 3, every card is uncovered whatever the card
            // list says.
            if (Integer.parseInt(stringResult[1]) == 3) isShow = true;
            if (!isShow) {
                coverLayouts[i].setVisibility(View.VISIBLE);
            } else {
                coverLayouts[i].setVisibility(View.INVISIBLE);
            }
        }

        // The third and fourth result fields index AppState.cardTypeNames; a banker value of 0 or
        // 1 is shown as NotQualified instead.
        int banker = Integer.parseInt(stringResult[2]);
        int player = Integer.parseInt(stringResult[3]);
        if (banker <= 1) {
            bankerResultText.setText(R.string.NotQualified);
        } else {
            bankerResultText.setText(AppState.cardTypeNames[banker]);
        }
        playerResultText.setText(AppState.cardTypeNames[player]);

        JSONObject jsonObject = JSON.parseObject(detail.getBetDetail());
        ArrayList<ReportDetailBean> details = new ArrayList<>();
        for (int i = 0; i < ReportDetailBean.chKeys.length; i++) {
            if (jsonObject.containsKey(ReportDetailBean.chKeys[i])) {
                double betMoney = jsonObject.getDouble(ReportDetailBean.chKeys[i]);
                double winMoney = 0;
                if (jsonObject.containsKey(ReportDetailBean.chKeys[i] + "W")) {
                    winMoney = jsonObject.getDouble(ReportDetailBean.chKeys[i] + "W");
                }
                // Odds come from the payout: a stake of 20 paid 50 gives "1:" + (50 / 20 - 1),
                // that is "1:1.5"; no payout or a payout equal to the stake gives "1:1".
                String odds = "1:1";
                if (winMoney > 0) {
                    odds = betMoney == winMoney ? "1:1" : "1:" + (winMoney / betMoney - 1);
                }
                ReportDetailBean bean = new ReportDetailBean(ReportDetailBean.chKeys[i],
                        odds, jsonObject.getDouble(ReportDetailBean.chKeys[i]));
                // The area at index 2 is labeled with the bid text and yes only when hasBid is 1;
                // a hasBid of any other value, or none at all, gives the no label.
                if (i == 2) {
                    if (jsonObject.containsKey("hasBid")) {
                        if (jsonObject.getIntValue("hasBid") == 1) {
                            bean.setKeyStrId(AppState.resources.getString(R.string.bid) + "(" + AppState.resources.getString(R.string.yes) + ")");
                        } else
                            bean.setKeyStrId(AppState.resources.getString(R.string.bid) + "(" + AppState.resources.getString(R.string.no) + ")");
                    } else
                        bean.setKeyStrId(AppState.resources.getString(R.string.bid) + "(" + AppState.resources.getString(R.string.no) + ")");
                } else bean.setKeyStrId(bean.chKeyStrIds[i]);
                if (jsonObject.containsKey(ReportDetailBean.chKeys[i] + "W")) {
                    bean.setWinMaoney(jsonObject.getDouble(ReportDetailBean.chKeys[i] + "W"));
                }
                details.add(bean);
            }
        }
        showDetail(detail, details);
    }

    /**
     * Three-dice sicbo: splits the result into three dice and builds rows from nested combination
     * objects, from flat keys and from a points object.
     */
    private void showSicbo(BetDetail betDetail) {
        result1Image.setBackgroundResource(0);
        result2Image.setBackgroundResource(0);
        result3Image.setBackgroundResource(0);
        // The result is a three-digit number, one digit per die: 356 gives dice 3, 5 and 6. A
        // non-numeric result throws NumberFormatException.
        int result = Integer.parseInt(betDetail.getResult());
        int p1 = result / 100;
        int p2 = (result / 10) % 10;
        int p3 = result % 10;
        setSicboDie(p1, result1Image);
        setSicboDie(p2, result2Image);
        setSicboDie(p3, result3Image);
        JSONObject jsonObject = JSON.parseObject(betDetail.getBetDetail());
        ArrayList<ReportDetailBean> details = new ArrayList<>();
        for (int j = 0; j < ReportDetailBean.sicboKeys.length; j++) {
            // The first four sicboKeys hold nested objects keyed by the dice combination; the
            // remaining keys hold a single stake each.
            if (j < 4 && jsonObject.containsKey(ReportDetailBean.sicboKeys[j])) {
                JSONObject typeObject = jsonObject.getJSONObject(ReportDetailBean.sicboKeys[j]);
                JSONObject typeOWObject = jsonObject.getJSONObject(ReportDetailBean.sicboKeys[j] + "W");
                // Only the first nested type derives its odds from the payout; the others keep
                // their fixed odds from sicboOdds.
                if (j == 0) {
                    for (String key : typeObject.keySet()) {
                        ReportDetailBean bean = new ReportDetailBean(key, ReportDetailBean.sicboOdds[j],
                                typeObject.getDouble(key));

                        double allAmount = typeObject.getDouble(key);
                        double tmpW = 0;

                        if (typeOWObject != null && typeOWObject.containsKey(key)) {
                            bean.setWinMaoney(typeOWObject.getDouble(key));
                            tmpW = typeOWObject.getDouble(key);
                        }

                        // The combination key is spelled out with commas between its characters,
                        // so key "123" is labeled "(1,2,3)".
                        String info = "";
                        for (int k = 0; k < key.length(); k++) {
                            info += key.charAt(k);
                            if (k != key.length() - 1) {
                                info += ",";
                            }
                        }

                        // odds derived from the winnings relative to the amount
                        bean.setOdds(tmpW - allAmount > 0 ? "1:" + (tmpW / allAmount - 1) : "1:1");

                        bean.setKeyStrId(bean.sicboKeyStrId[j] + "(" + info + ")");
                        details.add(bean);
                    }
                } else {
                    // Same row building as above, but with the fixed odds from sicboOdds.
                    for (String key : typeObject.keySet()) {
                        ReportDetailBean bean = new ReportDetailBean(key, ReportDetailBean.sicboOdds[j],
                                typeObject.getDouble(key));
                        if (typeOWObject != null && typeOWObject.containsKey(key)) {
                            bean.setWinMaoney(typeOWObject.getDouble(key));
                        }

                        String info = "";
                        for (int k = 0; k < key.length(); k++) {
                            info += key.charAt(k);
                            if (k != key.length() - 1) {
                                info += ",";
                            }
                        }
                        bean.setKeyStrId(bean.sicboKeyStrId[j] + "(" + info + ")");
                        details.add(bean);
                    }
                }
            } else if (jsonObject.containsKey(ReportDetailBean.sicboKeys[j])) {
                ReportDetailBean bean = new ReportDetailBean(ReportDetailBean.sicboKeys[j],
                        ReportDetailBean.sicboOdds[j], jsonObject.getDouble(ReportDetailBean.sicboKeys[j]));
                if (jsonObject.containsKey(ReportDetailBean.sicboKeys[j] + "W")) {
                    bean.setWinMaoney(jsonObject.getDouble(ReportDetailBean.sicboKeys[j] + "W"));
                }
                bean.setKeyStrId(bean.sicboKeyStrId[j]);
                details.add(bean);
            }
        }

        // Point totals are matched against sicboPointsKeys, each with its own odds text from
        // sicboPointsOdds at the same index.
        if (jsonObject.containsKey("points")) {
            JSONObject pointsObject = jsonObject.getJSONObject("points");
            JSONObject pointsWObject = jsonObject.getJSONObject("pointsW");
            for (int i = 0; i < ReportDetailBean.sicboPointsKeys.length; i++) {
                if (pointsObject.containsKey(ReportDetailBean.sicboPointsKeys[i])) {
                    ReportDetailBean bean = new ReportDetailBean("points", ReportDetailBean.sicboPointsOdds[i],
                            pointsObject.getDouble(ReportDetailBean.sicboPointsKeys[i]));
                    if (pointsWObject != null && pointsWObject.containsKey(ReportDetailBean.sicboPointsKeys[i])) {
                        bean.setWinMaoney(pointsWObject.getDouble(ReportDetailBean.sicboPointsKeys[i]));
                    }
                    bean.setKeyStrId(AppState.resources.getString(R.string.points) + "(" + ReportDetailBean.sicboPointsKeys[i] + ")");
                    details.add(bean);
                }
            }
        }
        showDetail(betDetail, details);
    }

    /**
     * Roulette: draws the winning number on a colored circle and builds rows, with the first six
     * keys holding nested objects keyed by the numbers covered.
     */
    private void showRoulette(BetDetail betDetail) {
        resultText.setBackgroundResource(0);
        resultText.setText("");
        // The result must parse as an integer; a number outside 0–36 gets resource 0 and so no
        // circle.
        resultText.setBackgroundResource(getCircleBackground(Integer.parseInt(betDetail.getResult())));
        resultText.setText(betDetail.getResult());

        JSONObject jsonObject = JSON.parseObject(betDetail.getBetDetail());
        ArrayList<ReportDetailBean> details = new ArrayList<>();
        for (int i = 0; i < ReportDetailBean.roulKeys.length; i++) {
            // For these keys the value is itself a JSON string, parsed again, and its payouts are
            // in a second string under the key plus "W".
            if (i < 6 && jsonObject.containsKey(ReportDetailBean.roulKeys[i])) {
                // The inner key is the list of covered numbers, two digits each; the label adds a
                // comma after every second digit except the last, so "0102" becomes "01,02".
                JSONObject gearObject = JSON.parseObject(jsonObject.getString(ReportDetailBean.roulKeys[i]));
                JSONObject gearOWObject = JSON.parseObject(jsonObject.getString(ReportDetailBean.roulKeys[i] + "W"));
                for (String key : gearObject.keySet()) {
                    // split the key into two-digit numbers separated by commas
                    String newKey = "";
                    for (int j = 0; j < key.length(); j++) {
                        newKey += key.charAt(j);
                        if (j % 2 == 1 && j != key.length() - 1) {
                            newKey += ",";
                        }
                    }
                    ReportDetailBean bean = new ReportDetailBean(ReportDetailBean.roulKeys[i],
                            ReportDetailBean.roulOdds[i], gearObject.getDouble(key));

                    if (gearOWObject != null && gearOWObject.containsKey(key)) {
                        bean.setWinMaoney(gearOWObject.getDouble(key));
                    }
                    bean.setKeyStrId(newKey);
                    details.add(bean);
                }

            } else if (jsonObject.containsKey(ReportDetailBean.roulKeys[i])) {
                ReportDetailBean bean = new ReportDetailBean(ReportDetailBean.roulKeys[i],
                        ReportDetailBean.roulOdds[i], jsonObject.getDouble(ReportDetailBean.roulKeys[i]));
                if (jsonObject.containsKey(ReportDetailBean.roulKeys[i] + "W")) {
                    bean.setWinMaoney(jsonObject.getDouble(ReportDetailBean.roulKeys[i] + "W"));
                }
                bean.setKeyStrId(bean.roulKeyStrId[i]);
                details.add(bean);
            }
        }
        showDetail(betDetail, details);

    }

    /**
     * Maps a roulette number to its circle image: 0 is green, the listed numbers are red or black,
     * and any other number returns 0, which clears the background.
     */
    private int getCircleBackground(int num) {
        int id = 0;

        switch (num) {
            case 0:
                id = R.drawable.green_circle_bg;
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 12:
            case 14:
            case 16:
            case 18:
            case 19:
            case 21:
            case 23:
            case 25:
            case 27:
            case 30:
            case 32:
            case 34:
            case 36:
                id = R.drawable.red_circle_bg;
                break;
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
            case 11:
            case 13:
            case 15:
            case 17:
            case 20:
            case 22:
            case 24:
            case 26:
            case 28:
            case 29:
            case 31:
            case 33:
            case 35:
                id = R.drawable.black_circle_bg;
                break;
        }
        return id;
    }

    /**
     * Static version of the constructor's mapping from table type to game key; types 9, 20 and any
     * unlisted type return null.
     */
    public static String getGameTypeKey(BetDetail betDetail) {
        int tableType = ErrorCode.getTableType(betDetail.getTableId());
        switch (tableType) {
            case 1:
            case 2:
            case 8:
            case 10:
                return "bac";
            case 5:
                return "sicbo";
            case 6:
                return "fantan";
            case 4:
                return "roul";
            case 3:
                return "dt";
            case 32:
                return "dt";
            case 7:
                return "bull";
            case 11:
                return "threecard";
            case 12:
                return "jssicbo";
            case 31:
                return "bac";
            case 15:
                return "fsicbo";
            case 16:
                return "threeface";
            default:
                return null;
        }
    }

    /**
     * Draws a bet into the views bound by the constructor; it must be called with a bet whose
     * table type matches the one the dialog was built for, since each show method relies on that
     * layout's views.
     */
    public void showResult(BetDetail betDetail) {
        // The stored bet is replaced first, so later reads of detail see the bet now shown.
        this.detail = betDetail;
        int tableType = ErrorCode.getTableType(betDetail.getTableId());
        switch (tableType) {
            case 1:
            case 2:
            case 8:
            case 10:
            case 31:
                showBac(betDetail);
                break;
            case 5:
                showSicbo(betDetail);
                break;
            case 4:
                showRoulette(betDetail);
                break;
            case 3:
            case 32:
                showDragonTiger(betDetail);
                break;
            case 7:
                showBull(betDetail);
                break;
            case 9:
                showCasinoHold(betDetail);
                break;
            case 11:
                showThreeCard(betDetail);
                break;
            // Types 6, 12, 15 and 16 all use the single-die display.
            case 6:
            case 12:
            case 15:
            case 16:
                showJsSicbo(betDetail);
                break;
            // Andar bahar has no result drawing here; only the rows built by
            // ReportBetDetailDialog.andarBaharRows are shown.
            case 20:
                showDetail(betDetail, ReportBetDetailDialog.andarBaharRows(betDetail));
                break;
        }
    }

    /**
     * Frees the video view's resources and drops the reference, so dismiss afterwards skips the
     * playback calls; a replay can no longer be started once it has run.
     */
    public void release() {
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
    }

}
