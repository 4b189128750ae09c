/*
 * Shows one settled "virbull" bet in a full-screen dialog: a head card, five cards each for the
 * banker and three players, one result image per hand, and a list with one row per bet plus a
 * footer holding the stake and the net result. The constructor inflates the layout and caches the
 * card views in four five-slot arrays. showDetail runs buildBetList, which parses the
 * dash-separated hands and the comma-separated result string from the model, then reads the
 * bet-detail JSON to build the rows. The rows go through refreshList to bindAdapter, which creates
 * the adapter once and reuses it. Each row's odds come from its stake, its YuKou and its payout.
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
import com.ca.http.util.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class VirBullBetDetailDialog extends FullScreenDialog {
    private String gameType = "virbull";
    /**
     * Indexed by the parsed result fields; it has 13 entries, so each field must be 0 to 12.
     */
    private static int[] resultCardImages = {R.drawable.vir_bull_ret_0, R.drawable.vir_bull_ret_1, R.drawable.vir_bull_ret_2, R.drawable.vir_bull_ret_3,
            R.drawable.vir_bull_ret_4, R.drawable.vir_bull_ret_5, R.drawable.vir_bull_ret_6, R.drawable.vir_bull_ret_7,
            R.drawable.vir_bull_ret_8, R.drawable.vir_bull_ret_9, R.drawable.vir_bull_ret_10, R.drawable.vir_bull_ret_11, R.drawable.vir_bull_ret_10};
    private View headCardView = null;
    /**
     * Slots 0 to 4 match the order of cards in the dash-separated hand strings; initViews fills
     * them.
     */
    private View[] bankerCardViews = new View[5];
    private View[] player1CardViews = new View[5];
    private View[] player2CardViews = new View[5];
    private View[] player3CardViews = new View[5];
    private View bankerResultView;
    private View player1ResultView;
    private View player2ResultView;
    private View player3ResultView;

    private ListView listView;
    private ReportDetailAdapter adapter;
    private boolean listMode = false;
    private TextView betNumText;
    private TextView winText;
    private Context context;
    /**
     * Indexed directly by a card number parsed from a hand string, so each number must be 0 to 53.
     * Entry 0 is resource id 0, which clears a background.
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

    public int tableType;

    /**
     * The model supplies only the table id here; showDetail fills everything else. The layout must
     * be set before initViews looks up views.
     */
    public VirBullBetDetailDialog(Context context, BetDetail model) {
        super(context, R.style.dialog_ret_hot_num);
        this.context = context;
        tableType = ErrorCode.getTableType(model.getTableId());
        setContentView(R.layout.report_vir_bull_bet_detail);
        initViews();
    }

    private void initViews() {
        ImageView cancel = (ImageView) findViewById(R.id.close);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VirBullBetDetailDialog.this.dismiss();
            }
        });

        listView = (ListView) findViewById(R.id.list);

        // Inflated with the ListView as parent but not attached, so the footer gets list layout
        // params before addFooterView.
        View foot = LayoutInflater.from(context).inflate(R.layout.report_detail_list_foot, listView, false);

        betNumText = (TextView) foot.findViewById(R.id.betNumTv);

        winText = (TextView) foot.findViewById(R.id.winTv);

        player1ResultView = findViewById(R.id.player1_result);
        player2ResultView = findViewById(R.id.player2_result);
        player3ResultView = findViewById(R.id.player3_result);
        bankerResultView = findViewById(R.id.banker_result);
        headCardView = findViewById(R.id.v_head);
        bankerCardViews[0] = findViewById(R.id.v_banker1);
        bankerCardViews[1] = findViewById(R.id.v_banker2);
        bankerCardViews[2] = findViewById(R.id.v_banker3);
        bankerCardViews[3] = findViewById(R.id.v_banker4);
        bankerCardViews[4] = findViewById(R.id.v_banker5);
        player1CardViews[0] = findViewById(R.id.v_player11);
        player1CardViews[1] = findViewById(R.id.v_player12);
        player1CardViews[2] = findViewById(R.id.v_player13);
        player1CardViews[3] = findViewById(R.id.v_player14);
        player1CardViews[4] = findViewById(R.id.v_player15);
        player2CardViews[0] = findViewById(R.id.v_player21);
        player2CardViews[1] = findViewById(R.id.v_player22);
        player2CardViews[2] = findViewById(R.id.v_player23);
        player2CardViews[3] = findViewById(R.id.v_player24);
        player2CardViews[4] = findViewById(R.id.v_player25);
        player3CardViews[0] = findViewById(R.id.v_player31);
        player3CardViews[1] = findViewById(R.id.v_player32);
        player3CardViews[2] = findViewById(R.id.v_player33);
        player3CardViews[3] = findViewById(R.id.v_player34);
        player3CardViews[4] = findViewById(R.id.v_player35);

        // Added before bindAdapter calls setAdapter, which older Android versions require.
        listView.addFooterView(foot);
    }

    /**
     * @param model
     * @param bets  刷新列表
     */
    private void refreshList(BetDetail model, ArrayList<ReportDetailBean> bets) {
        bindAdapter(model, bets);
    }

    /**
     * Same flow as the baccarat dialog: create or refresh the adapter, then write the stake and
     * the net result (winOrLoss - betPoints) to the footer. A net below zero is red, and zero or
     * above is blue.
     */
    private void bindAdapter(BetDetail model, ArrayList<ReportDetailBean> bets) {
        if (adapter == null) {
            adapter = new ReportDetailAdapter(context, bets);
            adapter.setViewType(listMode ? 1 : 0);
        } else {
            adapter.setViewType(listMode ? 1 : 0);
            adapter.setReports(bets);
        }
        betNumText.setText(String.format(Locale.ENGLISH, "%.2f", model.getBetPoints()));
        winText.setText(String.format(Locale.ENGLISH, "%.2f", model.getWinOrLoss() - model.getBetPoints()));

        if (model.getWinOrLoss() - model.getBetPoints() < 0) {
            winText.setTextColor(AppState.resources.getColor(R.color.report_bet_text_red));
        } else {
            winText.setTextColor(AppState.resources.getColor(R.color.report_bet_text_blue));
        }
        listView.setAdapter(adapter);
    }

    /**
     * Maps a numeric string to a rank label by taking it modulo 13: 1 is "A", 11 "J", 12 "Q", 0
     * "K", and anything else is the number itself. For example, "25" gives 25 % 13 = 12, so "Q".
     * Text that is not numeric makes parseInt throw NumberFormatException.
     */
    private String cardLabel(String cardVal) {
        int p = (Integer.parseInt(cardVal)) % 13;
        return p == 1 ? "A" : p == 11 ? "J" : p == 12 ? "Q" : p == 0 ? "K" : "" + p;
    }

    private void buildBetList(BetDetail model) {
        JSONObject json = JSON.parseObject(model.getBetDetail());
        ArrayList<ReportDetailBean> reportList = new ArrayList<ReportDetailBean>();

        Poker poker = model.getResultDetail().getPoker();

        // Each hand string must hold at least five numeric fields separated by '-'. Fewer fields
        // throw ArrayIndexOutOfBoundsException in the loops below.
        String[] bankers = poker.getBanker().split("-");
        String[] players1 = poker.getPlayer1().split("-");
        String[] players2 = poker.getPlayer2().split("-");
        String[] players3 = poker.getPlayer3().split("-");

        // For example, a banker string "1-14-27-40-53" sets its five views from cardImages[1],
        // [14], [27], [40] and [53].
        for (int i = 0; i < 5; i++) {
            bankerCardViews[i].setBackgroundResource(cardImages[Integer.parseInt(bankers[i])]);
        }
        for (int i = 0; i < 5; i++) {
            player1CardViews[i].setBackgroundResource(cardImages[Integer.parseInt(players1[i])]);
        }
        for (int i = 0; i < 5; i++) {
            player2CardViews[i].setBackgroundResource(cardImages[Integer.parseInt(players2[i])]);
        }
        for (int i = 0; i < 5; i++) {
            player3CardViews[i].setBackgroundResource(cardImages[Integer.parseInt(players3[i])]);
        }

        headCardView.setBackgroundResource(cardImages[poker.getFirstcard()]);

        String winByResult = model.getResult();
        // Only results with at least four comma fields update the four result images; otherwise
        // they keep their earlier backgrounds. The first four fields are banker, player 1, player
        // 2 and player 3.
        String[] resultStrs = winByResult.split(",");
        if (resultStrs.length >= 4) {
            bankerResultView.setBackgroundResource(resultCardImages[Integer.parseInt(resultStrs[0])]);
            player1ResultView.setBackgroundResource(resultCardImages[Integer.parseInt(resultStrs[1])]);
            player2ResultView.setBackgroundResource(resultCardImages[Integer.parseInt(resultStrs[2])]);
            // The fourth field can carry extra text after a '|'; only the part before it is used,
            // so "3,0,10,7|5" gives index 7 for player 3.
            player3ResultView.setBackgroundResource(resultCardImages[Integer.parseInt(resultStrs[3].split("\\|")[0])]);
        }

        // bullKeys and bean.bullStrIds are read at the same index. Only keys present in the bet
        // JSON give a row, in bullKeys order.
        for (int i = 0; i < ReportDetailBean.bullKeys.length; i++) {
            if (json.containsKey(ReportDetailBean.bullKeys[i])) {
                // The "1:0.95" passed in here is always replaced by the derived odds set a few
                // lines below.
                ReportDetailBean bean = new ReportDetailBean(ReportDetailBean.bullKeys[i], "1:0.95", json.getDouble(ReportDetailBean.bullKeys[i]));
                if (json.containsKey(ReportDetailBean.bullKeys[i] + "W")) {
                    bean.setWinMaoney(json.getDouble(ReportDetailBean.bullKeys[i] + "W"));
                }
                // A key containing "Double" gets a YuKou of four times the stake, and a key
                // containing "Many" gets ten times. If a key contains both, the "Many" check runs
                // last and wins.
                if (bean.getKey().contains("Double")) {
                    bean.setYuKou(bean.getBetMoney() * 4);
                }
                if (bean.getKey().contains("Many")) {
                    bean.setYuKou(bean.getBetMoney() * 10);
                }
                // The odds are |payout - (stake + YuKou)| / stake. For example, a "Double" bet of
                // 10 has YuKou 40, so 50 in total; a payout of 69 gives 19 / 10 = 1.9, shown as
                // "1:" plus Utils.getAmount(1.9). A zero stake makes the double division give
                // Infinity or NaN rather than throw.
                double betYuk = bean.getBetMoney() + bean.getYuKou();
                double diff = Math.abs(bean.getWinMaoney() - betYuk);
                String odds = Utils.getAmount(diff / bean.getBetMoney());
                bean.setOdds("1:" + odds);
                bean.setKeyStrId(bean.bullStrIds[i]);

                reportList.add(bean);
            }
        }
        // Hands the finished rows to the adapter and refreshes the footer.
        refreshList(model, reportList);
    }

    /**
     * Entry point after construction; calling it again rebuilds the cards, result images and rows
     * for another bet.
     */
    public void showDetail(BetDetail bean) {
        listMode = false;
        buildBetList(bean);
    }

    /**
     * Returns the constant "virbull".
     */
    public String getGameType() {
        return gameType;
    }

}
