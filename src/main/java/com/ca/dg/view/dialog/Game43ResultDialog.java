/*
 * Shows the bet details of one finished round of a three-card game in a full-screen dialog: the
 * two sides' result names, their dealt cards, a list of the individual bets and a footer with the
 * total stake and net win. The constructor sets the layout and looks up the views, then a caller
 * passes a BetDetail to setDetail. setDetail reads the result string, the card values and the
 * bet-detail JSON, and builds one ReportDetailBean per bet key found. It hands that list to a
 * ReportDetailAdapter, which is created on the first call and reused after that.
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

import java.util.ArrayList;
import java.util.Locale;

public class Game43ResultDialog extends FullScreenDialog {
    private Context context;
    private ListView listView;

    private TextView betNumText;
    private TextView winText;
    private TextView playerResult;
    private TextView bankerResult;
    private View bankerCard1;
    private View bankerCard2;
    private View bankerCard3;
    private View playerCard1;
    private View playerCard2;
    private View playerCard3;
    private String gameType = "virthreecard";
    private ReportDetailAdapter reportAdapter;
    /**
     * Table type taken from the bet's table id through ErrorCode.getTableType when the dialog is
     * built.
     */
    public int tableCode;

    /**
     * Card values from Poker are used directly as indexes, so a value of n shows pk_vir_n; entry 0
     * holds no drawable.
     */
    public int[] cardDrawables = new int[]{
            0,
            //翻开的底牌
            R.drawable.pk_vir_1,
            R.drawable.pk_vir_2,
            R.drawable.pk_vir_3,
            R.drawable.pk_vir_4,
            R.drawable.pk_vir_5,
            R.drawable.pk_vir_6,
            R.drawable.pk_vir_7,
            R.drawable.pk_vir_8,
            R.drawable.pk_vir_9,
            R.drawable.pk_vir_10,
            R.drawable.pk_vir_11,
            R.drawable.pk_vir_12,
            R.drawable.pk_vir_13,
            R.drawable.pk_vir_14,
            R.drawable.pk_vir_15,
            R.drawable.pk_vir_16,
            R.drawable.pk_vir_17,
            R.drawable.pk_vir_18,
            R.drawable.pk_vir_19,
            R.drawable.pk_vir_20,
            R.drawable.pk_vir_21,
            R.drawable.pk_vir_22,
            R.drawable.pk_vir_23,
            R.drawable.pk_vir_24,
            R.drawable.pk_vir_25,
            R.drawable.pk_vir_26,
            R.drawable.pk_vir_27,
            R.drawable.pk_vir_28,
            R.drawable.pk_vir_29,
            R.drawable.pk_vir_30,
            R.drawable.pk_vir_31,
            R.drawable.pk_vir_32,
            R.drawable.pk_vir_33,
            R.drawable.pk_vir_34,
            R.drawable.pk_vir_35,
            R.drawable.pk_vir_36,
            R.drawable.pk_vir_37,
            R.drawable.pk_vir_38,
            R.drawable.pk_vir_39,
            R.drawable.pk_vir_40,
            R.drawable.pk_vir_41,
            R.drawable.pk_vir_42,
            R.drawable.pk_vir_43,
            R.drawable.pk_vir_44,
            R.drawable.pk_vir_45,
            R.drawable.pk_vir_46,
            R.drawable.pk_vir_47,
            R.drawable.pk_vir_48,
            R.drawable.pk_vir_49,
            R.drawable.pk_vir_50,
            R.drawable.pk_vir_51,
            R.drawable.pk_vir_52,
            R.drawable.pk_vir_53};
    /**
     * Filled in initViews because it needs the context's strings: index 0 is the tie text and 1 to
     * 7 are tc_1 to tc_7, matching the numeric result codes.
     */
    private String[] resultNames = null;
    /**
     * Picks the adapter view type, 1 when true and 0 when false; setDetail always resets it to
     * false.
     */
    private boolean alternateView = false;

    public Game43ResultDialog(Context context, BetDetail betDetail) {
        super(context, R.style.dialog_ret_hot_num);
        this.context = context;
        tableCode = ErrorCode.getTableType(betDetail.getTableId());
        // The layout must be set before initViews, because every findViewById there searches this
        // layout.
        setContentView(R.layout.report_vir_threecard_bet_detail);

        initViews();
    }

    private void initViews() {
        resultNames = new String[]{
                context.getString(R.string.tie),
                context.getString(R.string.tc_1),
                context.getString(R.string.tc_2),
                context.getString(R.string.tc_3),
                context.getString(R.string.tc_4),
                context.getString(R.string.tc_5),
                context.getString(R.string.tc_6),
                context.getString(R.string.tc_7)
        };
        ImageView close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView = (ListView) findViewById(R.id.list);

        // The footer is inflated with the list as parent for its layout params but not attached,
        // then added with addFooterView once the other views are found.
        View foot = LayoutInflater.from(context).inflate(R.layout.report_detail_list_foot, listView, false);
        betNumText = (TextView) foot.findViewById(R.id.betNumTv);
        winText = (TextView) foot.findViewById(R.id.winTv);

        playerResult = (TextView) findViewById(R.id.player_result);
        bankerResult = (TextView) findViewById(R.id.banker_result);
        playerCard1 = findViewById(R.id.v_player1);
        playerCard2 = findViewById(R.id.v_player2);
        playerCard3 = findViewById(R.id.v_player3);
        bankerCard1 = findViewById(R.id.v_banker1);
        bankerCard2 = findViewById(R.id.v_banker2);
        bankerCard3 = findViewById(R.id.v_banker3);
        listView.addFooterView(foot);
    }

    private void showReports(BetDetail item, ArrayList<ReportDetailBean> reports) {
        updateReport(item, reports);
    }

    /**
     * Net result is winOrLoss minus betPoints; for example 150 returned on a 100 stake shows
     * "50.00" in blue, a negative net shows in red, and zero counts as blue.
     */
    private void updateReport(BetDetail item, ArrayList<ReportDetailBean> reports) {
        if (reportAdapter == null) {
            reportAdapter = new ReportDetailAdapter(context, reports);
            reportAdapter.setViewType(alternateView ? 1 : 0);
        } else {
            reportAdapter.setViewType(alternateView ? 1 : 0);
            reportAdapter.setReports(reports);
        }
        betNumText.setText(String.format(Locale.ENGLISH, "%.2f", item.getBetPoints()));
        winText.setText(String.format(Locale.ENGLISH, "%.2f", item.getWinOrLoss() - item.getBetPoints()));
        if (item.getWinOrLoss() - item.getBetPoints() < 0)
            winText.setTextColor(AppState.resources.getColor(R.color.report_bet_text_red));
        else
            winText.setTextColor(AppState.resources.getColor(R.color.report_bet_text_blue));
        // The adapter is set again on each call, so the footer and the new reports show together.
        listView.setAdapter(reportAdapter);
    }

    /**
     * Reduces a card number modulo 13 to a rank label, for example "25" gives 12 and so "Q", "13"
     * gives 0 and so "K", and "5" stays "5"; a non-numeric string throws NumberFormatException.
     */
    private String cardLabel(String s) {
        int num = Integer.parseInt(s) % 13;
        switch (num) {
            case 1:
                return "A";
            case 11:
                return "J";
            case 12:
                return "Q";
            case 0:
                return "K";
            default:
                return "" + num;
        }
    }

    private void bindDetail(BetDetail item) {
        JSONObject betDetail = JSON.parseObject(item.getBetDetail());
        ArrayList<ReportDetailBean> reports = new ArrayList<>();
        Poker poker = item.getResultDetail().getPoker();
        // Comma-separated fields, as read below: index 1 and 2 are the result codes of the two
        // sides, and index 3 and 4 are their card values.
        String[] tcResult = item.getResult().split(",");
        try {
            // Result code 7 is shown without a card label; any other code gets its name followed
            // by the rank in brackets.
            if (Integer.parseInt(tcResult[2]) == 7) {
                bankerResult.setText(resultNames[Integer.parseInt(tcResult[2])]);
            } else
                bankerResult.setText(resultNames[Integer.parseInt(tcResult[2])] + "(" + cardLabel(tcResult[4]) + ")");
            if (Integer.parseInt(tcResult[1]) == 7) {
                playerResult.setText(resultNames[Integer.parseInt(tcResult[1])]);
            } else
                playerResult.setText(resultNames[Integer.parseInt(tcResult[1])] + "(" + cardLabel(tcResult[3]) + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
        bankerCard1.setBackgroundResource(cardDrawables[poker.getBacPlayer1()]);
        bankerCard2.setBackgroundResource(cardDrawables[poker.getBacPlayer2()]);
        bankerCard3.setBackgroundResource(cardDrawables[poker.getBacPlayer3()]);
        playerCard1.setBackgroundResource(cardDrawables[poker.getBanker1()]);
        playerCard2.setBackgroundResource(cardDrawables[poker.getBanker2()]);
        playerCard3.setBackgroundResource(cardDrawables[poker.getBanker3()]);

        // Keys with no stake in the JSON are skipped, so the list holds only the bets actually
        // placed, in tcKeys order.
        for (int i = 0; i < ReportDetailBean.tcKeys.length; i++) {
            if (betDetail.containsKey(ReportDetailBean.tcKeys[i])) {
                double betMoneny = betDetail.getDouble(ReportDetailBean.tcKeys[i]);
                double winMoneny = 0;
                // The win amount is stored under the bet key plus "W"; when it is missing the win
                // counts as 0.
                if (betDetail.containsKey(ReportDetailBean.tcKeys[i] + "W"))
                    winMoneny = betDetail.getDouble(ReportDetailBean.tcKeys[i] + "W");
                String odds = ReportDetailBean.tcOdds[i];
                // the second bet's odds are derived from the actual payout
                if (i == 1) {
                    if (winMoneny > 0) {
                        if (betMoneny == winMoneny)
                            odds = "1:1";
                        else
                            odds = "1:" + (winMoneny / betMoneny - 1);
                    } else
                        odds = "1:1";
                }
                ReportDetailBean reportBean = new ReportDetailBean(
                        ReportDetailBean.tcKeys[i], odds, betDetail.getDouble(ReportDetailBean.tcKeys[i]));
                reportBean.setKeyStrId(reportBean.tcKeyStrIds[i]);
                if (betDetail.containsKey(ReportDetailBean.tcKeys[i] + "W"))
                    reportBean.setWinMaoney(betDetail.getDouble(ReportDetailBean.tcKeys[i] + "W"));
                reports.add(reportBean);
            }
        }
        showReports(item, reports);
    }

    /**
     * Entry point for callers; call it after construction so the views it fills already exist.
     */
    public void setDetail(BetDetail item) {
        alternateView = false;
        bindDetail(item);
    }

    public String getGameType() {
        return gameType;
    }
}
