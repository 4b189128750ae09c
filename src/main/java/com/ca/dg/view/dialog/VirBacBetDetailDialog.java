/*
 * Shows one settled "virbac" bet in a full-screen dialog: the result cards as images, each side's
 * point total, and a list with one row per bet type plus a footer holding the stake and the net
 * result. The constructor inflates the layout and caches the views. showDetail then runs
 * buildBetList, which reads the result cards and the bet-detail JSON from the BetDetail, fills the
 * card views and totals, and builds one ReportDetailBean for each bet key present. Those rows go
 * through refreshList to bindAdapter, which creates the adapter on the first call and reuses it
 * after that. Until showDetail is called, the cards, totals and list stay empty.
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
import com.ca.dg.model.Poker;
import com.ca.dg.model.ReportDetailBean;
import com.ca.dg.model.Result;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Locale;

public class VirBacBetDetailDialog extends FullScreenDialog {
    private String gameType = "virbac";

    private View player1View;
    private View player2View;
    private View player3View;
    private View banker1View;
    private View banker2View;
    private View banker3View;
    private TextView playerPointText;
    private TextView bankerPointText;

    private ListView listView;
    private ReportDetailAdapter adapter;
    /**
     * When true, bindAdapter picks adapter view type 1, otherwise type 0; showDetail resets it to
     * false before each build.
     */
    private boolean listMode = false;
    private Context context;

    private TextView betNumText;
    private TextView winText;
    /**
     * Indexed directly by a raw card value from Poker, so a value must be 0 to 53 or the lookup
     * throws ArrayIndexOutOfBoundsException. Entry 0 is resource id 0, which setBackgroundResource
     * treats as removing the background.
     */
    public int[] cardImages = {0, R.drawable.pk_vir_1, R.drawable.pk_vir_2, R.drawable.pk_vir_3, R.drawable.pk_vir_4,
            R.drawable.pk_vir_5, R.drawable.pk_vir_6, R.drawable.pk_vir_7, R.drawable.pk_vir_8, R.drawable.pk_vir_9,
            R.drawable.pk_vir_10, R.drawable.pk_vir_11, R.drawable.pk_vir_12, R.drawable.pk_vir_13, R.drawable.pk_vir_14,
            R.drawable.pk_vir_15, R.drawable.pk_vir_16, R.drawable.pk_vir_17, R.drawable.pk_vir_18, R.drawable.pk_vir_19,
            R.drawable.pk_vir_20, R.drawable.pk_vir_21, R.drawable.pk_vir_22, R.drawable.pk_vir_23, R.drawable.pk_vir_24,
            R.drawable.pk_vir_25, R.drawable.pk_vir_26, R.drawable.pk_vir_27, R.drawable.pk_vir_28, R.drawable.pk_vir_29,
            R.drawable.pk_vir_30, R.drawable.pk_vir_31, R.drawable.pk_vir_32, R.drawable.pk_vir_33, R.drawable.pk_vir_34,
            R.drawable.pk_vir_35, R.drawable.pk_vir_36, R.drawable.pk_vir_37, R.drawable.pk_vir_38, R.drawable.pk_vir_39,
            R.drawable.pk_vir_40, R.drawable.pk_vir_41, R.drawable.pk_vir_42, R.drawable.pk_vir_43, R.drawable.pk_vir_44,
            R.drawable.pk_vir_45, R.drawable.pk_vir_46, R.drawable.pk_vir_47, R.drawable.pk_vir_48, R.drawable.pk_vir_49,
            R.drawable.pk_vir_50, R.drawable.pk_vir_51, R.drawable.pk_vir_52, R.drawable.pk_vir_53};

    /**
     * Set once in the constructor from the model's table id through ErrorCode.getTableType.
     */
    public int tableType;


    /**
     * The model is read here only for its table id; the cards and rows are filled later by
     * showDetail. setContentView must run before initViews because every findViewById there
     * depends on the inflated layout.
     */
    public VirBacBetDetailDialog(Context context, BetDetail model) {
        super(context, R.style.dialog_ret_hot_num);
        this.context = context;
        tableType = ErrorCode.getTableType(model.getTableId());
        setContentView(R.layout.report_vir_bet_detail);
        initViews();
    }

    private void initViews() {
        ImageView cancel = (ImageView) findViewById(R.id.close);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VirBacBetDetailDialog.this.dismiss();
            }
        });


        listView = (ListView) findViewById(R.id.list);

        // Inflated with the ListView as parent but not attached, so the footer gets list layout
        // params; the addFooterView call at the end of initViews attaches it.
        View foot = LayoutInflater.from(context).inflate(R.layout.report_detail_list_foot, listView, false);
        betNumText = (TextView) foot.findViewById(R.id.betNumTv);
        winText = (TextView) foot.findViewById(R.id.winTv);


        playerPointText = (TextView) findViewById(R.id.player_point);
        bankerPointText = (TextView) findViewById(R.id.banker_point);

        player1View = findViewById(R.id.v_player1);
        player2View = findViewById(R.id.v_player2);
        player3View = findViewById(R.id.v_player3);


        banker1View = findViewById(R.id.v_banker1);
        banker2View = findViewById(R.id.v_banker2);
        banker3View = findViewById(R.id.v_banker3);


        // The footer is added here, before bindAdapter ever calls setAdapter; older Android
        // versions throw if addFooterView comes after setAdapter.
        listView.addFooterView(foot);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * @param model
     * @param bets  刷新列表
     */
    private void refreshList(BetDetail model, ArrayList<ReportDetailBean> bets) {
        bindAdapter(model, bets);
    }

    /**
     * Creates the adapter on the first call and swaps in the new rows on later calls. It then
     * writes the footer: the stake, and the net result computed as winOrLoss minus betPoints.
     */
    private void bindAdapter(BetDetail model, ArrayList<ReportDetailBean> bets) {
        if (adapter == null) {
            adapter = new ReportDetailAdapter(context, bets);
            adapter.setViewType(listMode ? 1 : 0);
        } else {
            adapter.setViewType(listMode ? 1 : 0);
            adapter.setReports(bets);
        }
        // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale is.
        betNumText.setText(String.format(Locale.ENGLISH, "%.2f", model.getBetPoints()));
        // For example, winOrLoss 150 and betPoints 100 show "50.00", while winOrLoss 0 and
        // betPoints 100 show "-100.00".
        winText.setText(String.format(Locale.ENGLISH, "%.2f", model.getWinOrLoss() - model.getBetPoints()));

        // Only a negative net is red; a zero net shows in blue along with gains.
        if (model.getWinOrLoss() - model.getBetPoints() < 0) {
            winText.setTextColor(AppState.resources.getColor(R.color.report_bet_text_red));
        } else {
            winText.setTextColor(AppState.resources.getColor(R.color.report_bet_text_blue));
        }

        // The adapter is set again on every call so the list picks up the rows just passed in.
        listView.setAdapter(adapter);
    }


    /**
     * Reduces a card value modulo 13, and a remainder of 10 or more counts as 0. For example, 9
     * gives 9, 23 gives 10 and so 0, and 0 gives 0.
     */
    private int cardPoint(int cardVal) {
        int p = cardVal % 13;
        return p >= 10 ? 0 : p;
    }

    /**
     * @param model 构建详情列表内容
     */
    private void buildBetList(BetDetail model) {
        // Each bet key in the JSON holds the stake, and key + "W" holds the amount paid out for
        // that key.
        JSONObject json = JSON.parseObject(model.getBetDetail());
        ArrayList<ReportDetailBean> reportList = new ArrayList<ReportDetailBean>();

        Poker poker = model.getResultDetail().getPoker();

        model.getResult();
        int card1 = poker.getBanker1();
        int card2 = poker.getBanker2();
        int card3 = poker.getBanker3();

        int card4 = poker.getBacPlayer1();
        int card5 = poker.getBacPlayer2();
        int card6 = poker.getBacPlayer3();
        // Totals are taken modulo 10. For example, cards 7, 8 and 0 give 7 + 8 + 0 = 15, so 5. An
        // undrawn third card of 0 adds nothing.
        int playerPoint = (cardPoint(card4) + cardPoint(card5) + cardPoint(card6)) % 10;
        int bankerPoint = (cardPoint(card1) + cardPoint(card2) + cardPoint(card3)) % 10;
        playerPointText.setText(String.valueOf(playerPoint));
        bankerPointText.setText(String.valueOf(bankerPoint));

        player1View.setBackgroundResource(cardImages[poker.getBacPlayer1()]);
        player2View.setBackgroundResource(cardImages[poker.getBacPlayer2()]);
        // A third card of 0 clears the view's background so that an earlier showDetail call leaves
        // no stale image.
        if (poker.getBacPlayer3() != 0) {
            player3View.setBackgroundResource(cardImages[poker.getBacPlayer3()]);
        } else {
            player3View.setBackgroundResource(0);
        }
        banker1View.setBackgroundResource(cardImages[poker.getBanker1()]);
        banker2View.setBackgroundResource(cardImages[poker.getBanker2()]);
        if (poker.getBanker3() != 0) {
            banker3View.setBackgroundResource(cardImages[poker.getBanker3()]);
        } else {
            banker3View.setBackgroundResource(0);
        }

        // bjlKeys, bjlOdds and bean.bjlKeyStrId are read at the same index, so the second and
        // third must be at least as long as bjlKeys. Rows come out in bjlKeys order, and only keys
        // present in the JSON get a row.
        for (int i = 0; i < ReportDetailBean.bjlKeys.length; i++) {
            if (json.containsKey(ReportDetailBean.bjlKeys[i])) {
                ReportDetailBean bean = new ReportDetailBean(ReportDetailBean.bjlKeys[i], ReportDetailBean.bjlOdds[i], json.getDouble(ReportDetailBean.bjlKeys[i]));
                if (json.containsKey(ReportDetailBean.bjlKeys[i] + "W")) {
                    bean.setWinMaoney(json.getDouble(ReportDetailBean.bjlKeys[i] + "W"));
                    // Only for key index 7, and only when a payout is present: the banker total is
                    // computed again, and a total of 6 replaces the table odds with "1:0.5". For
                    // example, banker cards 2, 4 and 0 give 6.
                    if (i == 7) {
                        Result resultDetail = model.getResultDetail();
                        int card_11 = resultDetail.getPoker().getBanker1();
                        int card_22 = resultDetail.getPoker().getBanker2();
                        int card_33 = resultDetail.getPoker().getBanker3();
                        int pp = (handPointValue(card_11) + handPointValue(card_22) + handPointValue(card_33)) % 10;
                        if (pp == 6) {
                            bean.setOdds("1:0.5");
                        }
                    } else if (i == 8) {
                        if (model.getResultDetail().getPoker().getBanker3() != 0) {
                            bean.setOdds("1:20");
                        }
                    } else if (i == 11 || i == 12) {
                        BigDecimal betV = json.getBigDecimal(ReportDetailBean.bjlKeys[i] + "W");
                        BigDecimal betC = json.getBigDecimal(ReportDetailBean.bjlKeys[i]);
                        // A payout equal to the stake is shown as "1:1". Otherwise the odds are
                        // (payout - stake) / stake, rounded half up to a whole number. For
                        // example, stake 10 and payout 90 give 80 / 10 = "1:8". A zero stake with
                        // a nonzero payout makes divide throw ArithmeticException.
                        if (betC.doubleValue() == betV.doubleValue()) {
                            bean.setOdds("1:1");
                        } else {
                            betV = betV.subtract(betC);
                            BigDecimal odds = betV.divide(betC, 0, RoundingMode.HALF_UP);
                            bean.setOdds("1:" + odds.toString());
                        }
                    }
                }
                // Picks the label resource for this row from the same index i.
                bean.setKeyStrId(bean.bjlKeyStrId[i]);
                reportList.add(bean);
            }
        }
        refreshList(model, reportList);
    }


    /**
     * Uses the same modulo-13 rule as cardPoint.
     */
    private int handPointValue(int val) {
        int p = val % 13;
        return p >= 10 ? 0 : p;
    }

    /**
     * Entry point after construction; it can be called again to show another bet in the same
     * dialog.
     */
    public void showDetail(BetDetail bean) {
        listMode = false;
        buildBetList(bean);
    }

    /**
     * Returns the constant "virbac".
     */
    public String getGameType() {
        return gameType;
    }

}
