/*
 * Shows one settled dragon-tiger bet record in a full-screen dialog. The constructor inflates the
 * layout and initViews binds the views. That binding has to happen before show2, because
 * loadDetail and refreshList write into those fields. show2 reads the bet's JSON breakdown into
 * ReportDetailBean rows and paints the dragon and tiger points and one card for each side.
 * refreshList then puts the rows into the list and writes the stake and net totals into the
 * footer. The adapter is created on the first load and reused on later loads.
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

public class VirDtBetDetailDialog extends FullScreenDialog {

    private Context context;

    private ReportDetailAdapter adapter;
    private ListView listView;
    private TextView betNumText;
    private TextView winText;

    private TextView playerPointText;
    private TextView bankerPointText;

    /**
     * Constant tag returned by getDetailType.
     */
    private String detailType = "virdt";

    private View playerCardView;
    private View bankerCardView;
    /**
     * Picks adapter view type 1 when true and 0 when false. show2 resets it to false before every
     * load.
     */
    private boolean altMode = false;

    /**
     * Maps a card code straight to its drawable. Index 0 holds 0, so codes 1..53 land on
     * pk_vir_1..pk_vir_53. A code outside 0..53 throws ArrayIndexOutOfBoundsException when a card
     * is painted.
     */
    public int[] cardImages = new int[]{0,
            R.drawable.pk_vir_1, R.drawable.pk_vir_2, R.drawable.pk_vir_3, R.drawable.pk_vir_4,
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
            R.drawable.pk_vir_53

    };
    /**
     * Set in the constructor from the bet's table id via ErrorCode.getTableType.
     */
    public int tableType;

    /**
     * The detail is read here only for its table id; its contents are shown later by show2.
     */
    public VirDtBetDetailDialog(Context context, BetDetail detail) {
        super(context, R.style.dialog_ret_hot_num);
        this.context = context;
        tableType = ErrorCode.getTableType(detail.getTableId());
        setContentView(R.layout.report_vir_dt_bet_detail);
        initViews();
    }

    private void initViews() {


        ImageView closeBtn = (ImageView) findViewById(R.id.close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VirDtBetDetailDialog.this.dismiss();
            }
        });

        listView = (ListView) findViewById(R.id.list);
        LayoutInflater factory = LayoutInflater.from(context);
        // Inflated with the list as parent but not attached (false), so the footer gets the list's
        // layout params. addFooterView attaches it once.
        View footView = factory.inflate(R.layout.report_detail_list_foot, listView, false);
        betNumText = (TextView) footView.findViewById(R.id.betNumTv);
        winText = (TextView) footView.findViewById(R.id.winTv);

        playerPointText = (TextView) findViewById(R.id.player_point);
        bankerPointText = (TextView) findViewById(R.id.banker_point);

        playerCardView = findViewById(R.id.v_player1);
        bankerCardView = findViewById(R.id.v_banker1);

        // Added here, before any setAdapter call, and only once, so repeated loads do not stack
        // footers.
        listView.addFooterView(footView);


    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void showDetail(BetDetail detail, ArrayList<ReportDetailBean> reportDetailBeans) {
        refreshList(detail, reportDetailBeans);
    }

    /**
     * The first call builds the adapter from the rows, and later calls swap the new rows in. The
     * footer shows the stake and the net, winOrLoss minus betPoints, to two decimals with an
     * English locale so the separator is a dot. Example: betPoints 100 and winOrLoss 195 show
     * 100.00 and 95.00 in blue, while winOrLoss 0 shows -100.00 in red. A net of exactly zero is
     * blue.
     */
    private void refreshList(BetDetail betDetail,
                             ArrayList<ReportDetailBean> reportDetailBeans) {
        if (adapter == null) {
            adapter = new ReportDetailAdapter(context, reportDetailBeans);
            adapter.setViewType(altMode ? 1 : 0);
        } else {
            adapter.setViewType(altMode ? 1 : 0);
            adapter.setReports(reportDetailBeans);
        }
        // footer
        betNumText.setText(String.format(Locale.ENGLISH, "%.2f", betDetail.getBetPoints()));
        winText.setText(String.format(Locale.ENGLISH, "%.2f", betDetail.getWinOrLoss() - betDetail.getBetPoints()));
        if (betDetail.getWinOrLoss() - betDetail.getBetPoints() < 0) {
            winText.setTextColor(AppState.resources.getColor(R.color.report_bet_text_red));
        } else {
            winText.setTextColor(AppState.resources.getColor(R.color.report_bet_text_blue));
        }
        // Called every time, even when the adapter already exists, so the list binds to the
        // current rows.
        listView.setAdapter(adapter);
    }


    /**
     * Folds a value into 1..13, showing any multiple of 13 as 13: 14 gives 1, 26 gives 13 and 0
     * gives 13. A negative non-multiple keeps Java's negative remainder, so -1 gives -1.
     */
    private String formatPoint(int point) {
        String ret;
        if (point % 13 == 0) {
            ret = "13";
        } else {
            ret = point % 13 + "";
        }

        return ret;
    }

    /**
     * In the JSON breakdown, each bet key maps to its stake and the same key plus W maps to its
     * winnings. Rows follow the order of ReportDetailBean.dtKeys, and absent keys are skipped, so
     * an empty object leaves only the footer. Integer.valueOf throws NumberFormatException if a
     * dragon or tiger value is not numeric.
     */
    private void loadDetail(BetDetail betDetail) {
        JSONObject jObj = JSON.parseObject(betDetail.getBetDetail());
        ArrayList<ReportDetailBean> reportDetailBeans = new ArrayList<>();
        Poker pk = betDetail.getResultDetail().getPoker();
        betDetail.getResult();
        String dragonPoint = formatPoint(Integer.valueOf(pk.getDragon()));
        String tigerPoint = formatPoint(Integer.valueOf(pk.getTiger()));
        // The dragon value goes to the player_point view and the tiger value to banker_point.
        playerPointText.setText(dragonPoint);
        bankerPointText.setText(tigerPoint);
        playerCardView.setBackgroundResource(cardImages[pk.getBacPlayer1()]);
        bankerCardView.setBackgroundResource(cardImages[pk.getBanker1()]);
        for (int i = 0; i < ReportDetailBean.dtKeys.length; i++) {
            if (jObj.containsKey(ReportDetailBean.dtKeys[i])) {
                ReportDetailBean reportDetailBean =
                        new ReportDetailBean(ReportDetailBean.dtKeys[i],
                                ReportDetailBean.dtOdds[i],
                                jObj.getDouble(ReportDetailBean.dtKeys[i]));
                // Winnings are optional; without a W entry setWinMaoney is not called for that
                // row.
                if (jObj.containsKey(ReportDetailBean.dtKeys[i] + "W")) {
                    reportDetailBean.setWinMaoney(jObj.getDouble(ReportDetailBean.dtKeys[i] + "W"));
                }

                reportDetailBean.setKeyStrId(reportDetailBean.dtKeyStrIds[i]);

                reportDetailBeans.add(reportDetailBean);
            }
        }

        showDetail(betDetail, reportDetailBeans);
    }

    /**
     * Public entry point, to be called after construction. It clears altMode so the list uses view
     * type 0, then loads and shows the given bet.
     */
    public void show2(BetDetail betDetail) {
        altMode = false;
        loadDetail(betDetail);
    }

    public String getDetailType() {
        return detailType;
    }
}
