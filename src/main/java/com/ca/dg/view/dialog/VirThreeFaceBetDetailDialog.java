/*
 * Shows one settled three-face bet record in a full-screen dialog. The constructor inflates the
 * layout, and initViews binds the close button, the footer, four result labels and thirteen card
 * views, which show3 then fills. loadDetail turns each hand's dash-separated card codes into card
 * backgrounds. It also turns the comma-separated result string into localized hand labels and
 * builds ReportDetailBean rows from the JSON bet breakdown, deriving each paid row's odds from
 * stake and winnings. refreshList then loads the rows into a reused adapter and writes the stake
 * and net totals into the footer.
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

public class VirThreeFaceBetDetailDialog extends FullScreenDialog {

    private Context context;

    private ReportDetailAdapter adapter;
    private ListView listView;
    private TextView betNumText;
    private TextView winText;

    private TextView player1ResultText;
    private TextView player2ResultText;
    private TextView player3ResultText;
    private TextView bankerResultText;

    /**
     * Constant tag returned by getDetailType.
     */
    private String detailType = "virthreeface";


    /**
     * A single card view painted from pk.getFirstcard().
     */
    private View firstCardView = null;
    /**
     * Each hand array is filled in initViews in slot order 0..2, and loadDetail paints slot i with
     * that hand's i-th card code.
     */
    private View[] bankerCardViews = new View[3];
    private View[] player1CardViews = new View[3];
    private View[] player2CardViews = new View[3];
    private View[] player3CardViews = new View[3];
    /**
     * Maps a card code straight to its drawable. Index 0 holds 0, so codes 1..53 land on
     * pk_vir_1..pk_vir_53. Any code outside 0..53 throws ArrayIndexOutOfBoundsException.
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
     * Picks adapter view type 1 when true and 0 when false. show3 resets it to false before each
     * load.
     */
    private boolean altMode = false;
    /**
     * Set in the constructor from the bet's table id via ErrorCode.getTableType.
     */
    public int tableType;

    public VirThreeFaceBetDetailDialog(Context context, BetDetail detail) {
        super(context, R.style.dialog_ret_hot_num);
        this.context = context;
        tableType = ErrorCode.getTableType(detail.getTableId());
        setContentView(R.layout.report_vir_three_face_bet_detail);
        initViews();
    }

    private void initViews() {


        ImageView closeBtn = (ImageView) findViewById(R.id.close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VirThreeFaceBetDetailDialog.this.dismiss();
            }
        });

        listView = (ListView) findViewById(R.id.list);
        LayoutInflater factory = LayoutInflater.from(context);
        // Inflated against the list without attaching, so the footer gets the list's layout
        // params. It is attached exactly once below.
        View footView = factory.inflate(R.layout.report_detail_list_foot, listView, false);
        betNumText = (TextView) footView.findViewById(R.id.betNumTv);
        winText = (TextView) footView.findViewById(R.id.winTv);

        player1ResultText = (TextView) findViewById(R.id.player1_result_tx);
        player2ResultText = (TextView) findViewById(R.id.player2_result_tx);
        player3ResultText = (TextView) findViewById(R.id.player3_result_tx);
        bankerResultText = (TextView) findViewById(R.id.banker_result_tx);


        firstCardView = findViewById(R.id.v_head);
        bankerCardViews[0] = findViewById(R.id.v_banker2);
        bankerCardViews[1] = findViewById(R.id.v_banker3);
        bankerCardViews[2] = findViewById(R.id.v_banker4);
        player1CardViews[0] = findViewById(R.id.v_player13);
        player1CardViews[1] = findViewById(R.id.v_player14);
        player1CardViews[2] = findViewById(R.id.v_player15);
        player2CardViews[0] = findViewById(R.id.v_player22);
        player2CardViews[1] = findViewById(R.id.v_player23);
        player2CardViews[2] = findViewById(R.id.v_player24);
        player3CardViews[0] = findViewById(R.id.v_player31);
        player3CardViews[1] = findViewById(R.id.v_player32);
        player3CardViews[2] = findViewById(R.id.v_player33);

        // Added once here, before refreshList first calls setAdapter, so repeated loads never add
        // a second footer.
        listView.addFooterView(footView);


    }


    private void showDetail(BetDetail detail, ArrayList<ReportDetailBean> reportDetailBeans) {
        refreshList(detail, reportDetailBeans);
    }

    /**
     * The first call builds the adapter and later calls swap the rows in. The footer shows the
     * stake and the net, winOrLoss minus betPoints, to two decimals in an English locale. Example:
     * stake 50 and winOrLoss 0 show 50.00 and -50.00 in red, and a net of zero or more is blue.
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
        // Called on every load, also for a reused adapter, so the list binds to the current rows.
        listView.setAdapter(adapter);
    }


    /**
     * Each hand string is split on dashes and its first three codes are painted; any further parts
     * are ignored. A hand with fewer than three parts throws ArrayIndexOutOfBoundsException, and a
     * non-numeric part throws NumberFormatException before any label or row is built.
     */
    private void loadDetail(BetDetail betDetail) {
        JSONObject jObj = JSON.parseObject(betDetail.getBetDetail());
        ArrayList<ReportDetailBean> reportDetailBeans = new ArrayList<>();
        Poker pk = betDetail.getResultDetail().getPoker();
        String[] bankerPoker = pk.getBanker().split("-");
        String[] player1Poker = pk.getPlayer1().split("-");
        String[] player2Poker = pk.getPlayer2().split("-");
        String[] player3Poker = pk.getPlayer3().split("-");
        for (int i = 0; i < 3; i++) {
            bankerCardViews[i].setBackgroundResource(cardImages[Integer.parseInt(bankerPoker[i])]);
        }

        for (int i = 0; i < 3; i++) {
            player1CardViews[i].setBackgroundResource(cardImages[Integer.parseInt(player1Poker[i])]);
        }

        for (int i = 0; i < 3; i++) {
            player2CardViews[i].setBackgroundResource(cardImages[Integer.parseInt(player2Poker[i])]);
        }

        for (int i = 0; i < 3; i++) {
            player3CardViews[i].setBackgroundResource(cardImages[Integer.parseInt(player3Poker[i])]);
        }
        // getFirstcard() is used directly as an index, so it must fall in 0..53.
        firstCardView.setBackgroundResource(cardImages[pk.getFirstcard()]);

        String resultDetail = betDetail.getResult();
        // The result is comma-separated: field 0 is the banker, fields 1..3 are players 1..3. The
        // labels are set only when there are at least four fields; otherwise they keep their
        // earlier text.
        String[] resultDetailArr = resultDetail.split(",");
        if (resultDetailArr.length >= 4) {
            // 3P is tested first, and 2P0 and 1P0 are tested before 2P and 1P because each also
            // contains the shorter pattern. Examples: 3P shows three_face, 2P0 fills pair_face_s
            // with an empty string, 2P5 fills it with 5, and 1P7 fills single_face_s with 7. A
            // field that contains P but matches none of these leaves the label unchanged.
            if (resultDetailArr[0].contains("P")) {
                if (resultDetailArr[0].contains("3P")) {
                    bankerResultText.setText(AppState.resources.getString(R.string.three_face));
                } else if (resultDetailArr[0].contains("2P0")) {
                    bankerResultText.setText(String.format(AppState.resources.getString(R.string.pair_face_s), ""));
                } else if (resultDetailArr[0].contains("2P")) {
                    bankerResultText.setText(String.format(AppState.resources.getString(R.string.pair_face_s),
                            resultDetailArr[0].replace("2P", "")));
                } else if (resultDetailArr[0].contains("1P0")) {
                    bankerResultText.setText(String.format(AppState.resources.getString(R.string.single_face_s), ""));
                } else if (resultDetailArr[0].contains("1P")) {
                    bankerResultText.setText(String.format(AppState.resources.getString(R.string.single_face_s),
                            resultDetailArr[0].replace("1P", "")));
                }
            } else {
                // A field without P goes whole into single_s, so 8 fills it with 8.
                bankerResultText.setText(String.format(AppState.resources.getString(R.string.single_s), resultDetailArr[0]));
            }

            // Player 1 uses field 1 with the same branch order as the banker.
            if (resultDetailArr[1].contains("P")) {
                if (resultDetailArr[1].contains("3P")) {
                    player1ResultText.setText(AppState.resources.getString(R.string.three_face));
                } else if (resultDetailArr[1].contains("2P0")) {
                    player1ResultText.setText(String.format(AppState.resources.getString(R.string.pair_face_s),
                            ""));
                } else if (resultDetailArr[1].contains("2P")) {
                    player1ResultText.setText(String.format(AppState.resources.getString(R.string.pair_face_s),
                            resultDetailArr[1].replace("2P", "")));
                } else if (resultDetailArr[1].contains("1P0")) {
                    player1ResultText.setText(String.format(AppState.resources.getString(R.string.single_face_s),
                            ""));
                } else if (resultDetailArr[1].contains("1P")) {
                    player1ResultText.setText(String.format(AppState.resources.getString(R.string.single_face_s),
                            resultDetailArr[1].replace("1P", "")));
                }
            } else {
                player1ResultText.setText(String.format(AppState.resources.getString(R.string.single_s), resultDetailArr[1]));
            }

            // Player 2 uses field 2 with the same branch order.
            if (resultDetailArr[2].contains("P")) {
                if (resultDetailArr[2].contains("3P")) {
                    player2ResultText.setText(AppState.resources.getString(R.string.three_face));
                } else if (resultDetailArr[2].contains("2P0")) {
                    player2ResultText.setText(String.format(AppState.resources.getString(R.string.pair_face_s), ""));
                } else if (resultDetailArr[2].contains("2P")) {
                    player2ResultText.setText(String.format(AppState.resources.getString(R.string.pair_face_s),
                            resultDetailArr[2].replace("2P", "")));
                } else if (resultDetailArr[2].contains("1P0")) {
                    player2ResultText.setText(String.format(AppState.resources.getString(R.string.single_face_s), ""));
                } else if (resultDetailArr[2].contains("1P")) {
                    player2ResultText.setText(String.format(AppState.resources.getString(R.string.single_face_s),
                            resultDetailArr[2].replace("1P", "")));
                }
            } else {
                player2ResultText.setText(String.format(AppState.resources.getString(R.string.single_s), resultDetailArr[2]));
            }

            // Player 3 uses field 3 with the same branch order.
            if (resultDetailArr[3].contains("P")) {
                if (resultDetailArr[3].contains("3P")) {
                    player3ResultText.setText(AppState.resources.getString(R.string.three_face));
                } else if (resultDetailArr[3].contains("2P0")) {
                    player3ResultText.setText(String.format(AppState.resources.getString(R.string.pair_face_s), ""));
                } else if (resultDetailArr[3].contains("2P")) {
                    player3ResultText.setText(String.format(AppState.resources.getString(R.string.pair_face_s),
                            resultDetailArr[3].replace("2P", "")));
                } else if (resultDetailArr[3].contains("1P0")) {
                    player3ResultText.setText(String.format(AppState.resources.getString(R.string.single_face_s), ""));
                } else if (resultDetailArr[3].contains("1P")) {
                    player3ResultText.setText(String.format(AppState.resources.getString(R.string.single_face_s),
                            resultDetailArr[3].replace("1P", "")));
                }
            } else {
                player3ResultText.setText(String.format(AppState.resources.getString(R.string.single_s), resultDetailArr[3]));
            }
        }

        // Rows follow the order of ReportDetailBean.threeFaceKeys, and keys absent from the JSON
        // are skipped. Each key's value is the stake, and the key plus W holds the winnings.
        for (int i = 0; i < ReportDetailBean.threeFaceKeys.length; i++) {
            if (jObj.containsKey(ReportDetailBean.threeFaceKeys[i])) {
                ReportDetailBean reportDetailBean =
                        new ReportDetailBean(ReportDetailBean.threeFaceKeys[i],
                                ReportDetailBean.threeFaceOdds[i],
                                jObj.getDouble(ReportDetailBean.threeFaceKeys[i]));
                if (jObj.containsKey(ReportDetailBean.threeFaceKeys[i] + "W")) {
                    reportDetailBean.setWinMaoney(jObj.getDouble(ReportDetailBean.threeFaceKeys[i] + "W"));

                    // Sets the row's odds text to 1: followed by Utils.getAmount of (winnings -
                    // stake) / stake. Example: stake 100 and W 295 give 195 / 100 = 1.95. The
                    // division is in double, so a zero stake yields Infinity or NaN instead of an
                    // exception. Rows without a W entry keep the odds passed from threeFaceOdds.
                    reportDetailBean.setOdds("1:" + Utils.getAmount((jObj.getDouble(ReportDetailBean.threeFaceKeys[i] + "W") -
                            jObj.getDouble(ReportDetailBean.threeFaceKeys[i])) / jObj.getDouble(ReportDetailBean.threeFaceKeys[i])));

                }

                // The label resource is taken from threeFaceKeyStrIds at the same index i as the
                // key.
                reportDetailBean.setKeyStrId(reportDetailBean.threeFaceKeyStrIds[i]);

                reportDetailBeans.add(reportDetailBean);
            }
        }
        showDetail(betDetail, reportDetailBeans);
    }

    /**
     * Public entry point, to be called after construction. It clears altMode so the list uses view
     * type 0, then paints the cards and labels and fills the list for the given bet.
     */
    public void show3(BetDetail betDetail) {
        altMode = false;
        loadDetail(betDetail);
    }

    public String getDetailType() {
        return detailType;
    }
}
