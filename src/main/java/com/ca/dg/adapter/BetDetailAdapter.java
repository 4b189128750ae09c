/*
 * Shows a page of bet records in an Android list, one row per BetDetail, and opens a detail dialog
 * when a settled row is tapped. setDetails replaces the row data and stores the page index used to
 * number rows. getView reuses row views through a ViewHolder and clears the result widgets on each
 * bind. It then fills in the game name, amount and time, and branches on getIsRevocation: status 1
 * rows get a decoded result, a win/loss figure and a tap handler. Rows with any other status show
 * grey status text and ignore taps. The per-game dialogs are kept in fields and reused across rows
 * and taps.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.constant.ErrorCode;
import com.ca.dg.constant.GameId;
import com.ca.dg.model.BetDetail;
import com.ca.http.util.Logger;
import com.ca.dg.view.dialog.Game43ResultDialog;
import com.ca.dg.view.dialog.ReportBetDetailDialog;
import com.ca.dg.view.dialog.VirBacBetDetailDialog;
import com.ca.dg.view.dialog.VirBullBetDetailDialog;
import com.ca.dg.view.dialog.VirDtBetDetailDialog;
import com.ca.dg.view.dialog.VirThreeFaceBetDetailDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds the row data, the zero-based page index and the cached dialogs, all shared by every row
 * this adapter binds.
 */
public class BetDetailAdapter extends BaseAdapter {
    /**
     * Created once for each newly inflated row and stored in its tag, so recycled rows skip the
     * findViewById lookups.
     */
    class ViewHolder {
        TextView sortNum; //序号
        TextView noText; //单号
        TextView gameName; //游戏名称(桌台号)
        TextView calTime; //结算时间
        TextView betPoint; //投注金额
        TextView winLoss; //盈亏

        /**
         * result1 to result3 are three slots inside resultLayout, used for dice and digit images;
         * single-value games such as roulette, fantan and single dice use only result2.
         */
        TextView result1;
        TextView result2;
        TextView result3;
        /**
         * The four ball images inside result4Layout, shown only for game type 14.
         */
        ImageView result41Image;
        ImageView result42Image;
        ImageView result43Image;
        ImageView result44Image;
        RelativeLayout resultLayout; // 结算显示
        LinearLayout result4Layout; // 红白球
        /**
         * Receives the textual result of card-style games; its colour is set in the same branch as
         * its text.
         */
        TextView resultText;

        LinearLayout betDetailLayout;
    }

    private Context context;
    /**
     * Zero-based page number, kept one below the value given to setDetails; getView multiplies it
     * by a fixed page size of 7 to number rows.
     */
    private int pageIndex;
    /**
     * The adapter's own list; setDetails copies the given elements into it, so later changes to
     * the caller's list do not reach the rows.
     */
    private List<BetDetail> items = new ArrayList<>();

    /**
     * Row stripe colours; evenRowColor goes to rows whose one-based number within the page is
     * even.
     */
    private int evenRowColor = Color.rgb(31, 31, 31);
    private int oddRowColor = Color.rgb(49, 49, 49);
    /**
     * lossColor and blueColor double as banker/red and player/blue colours in renderResult;
     * winColor is also used for ties.
     */
    private int lossColor = Color.rgb(253, 73, 73);
    private int winColor = Color.rgb(54, 224, 8);
    private int blueColor = Color.rgb(80, 166, 254);

    /**
     * Dialogs for game ids 41 to 45, each built on the first tap of that game and then reused,
     * with the tapped item passed in again before every show.
     */
    VirBacBetDetailDialog game41Dialog;
    VirDtBetDetailDialog game42Dialog;
    Game43ResultDialog game43Dialog;
    VirBullBetDetailDialog game44Dialog;
    VirThreeFaceBetDetailDialog game45Dialog;

    /**
     * Fallback dialog for other game ids, rebuilt whenever the tapped record's game code differs
     * from the one it was built for.
     */
    ReportBetDetailDialog defaultDialog;

    public interface DetailSelectListener {
        void onDetailSelected(BetDetail detail);
    }

    public BetDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored, so the previous rows and page index stay. An empty list clears the
     * rows. pageIndex is one-based here: page 1 is stored as 0.
     */
    public void setDetails(List<BetDetail> details, int pageIndex) {
        if (details != null) {
            // Stored before the list is replaced, so the notifyDataSetChanged below rebinds rows
            // with the new numbering.
            this.pageIndex = pageIndex - 1;
            items.clear();
            items.addAll(details);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Empties the rows but keeps pageIndex, so the next setDetails call sets it again.
     */
    public void clear() {
        items.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live internal list; any change made through it skips notifyDataSetChanged until
     * the adapter is refreshed some other way.
     */
    public List<BetDetail> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying a
        // record.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // With no view to recycle, the row is inflated and scaled by AutoUtils to the screen, and
        // each child view is looked up once.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.bet_detail_item, parent, false);
            AutoUtils.autoSize(convertView);// 适配该行Item

            viewHolder = new ViewHolder();

            viewHolder.sortNum = (TextView) convertView.findViewById(R.id.sort_num);
            viewHolder.noText = (TextView) convertView.findViewById(R.id.no);
            viewHolder.gameName = (TextView) convertView.findViewById(R.id.game_name);
            viewHolder.calTime = (TextView) convertView.findViewById(R.id.cal_time);
            viewHolder.betPoint = (TextView) convertView.findViewById(R.id.bet_point);
            viewHolder.winLoss = (TextView) convertView.findViewById(R.id.win_loss);

            viewHolder.result2 = (TextView) convertView.findViewById(R.id.result2);
            viewHolder.result1 = (TextView) convertView.findViewById(R.id.result1);
            viewHolder.result3 = (TextView) convertView.findViewById(R.id.result3);
            viewHolder.result41Image = (ImageView) convertView.findViewById(R.id.result41);
            viewHolder.result42Image = (ImageView) convertView.findViewById(R.id.result42);
            viewHolder.result43Image = (ImageView) convertView.findViewById(R.id.result43);
            viewHolder.result44Image = (ImageView) convertView.findViewById(R.id.result44);
            viewHolder.resultLayout = (RelativeLayout) convertView.findViewById(R.id.result);
            viewHolder.result4Layout = (LinearLayout) convertView.findViewById(R.id.result4);
            viewHolder.resultText = (TextView) convertView.findViewById(R.id.result_tv);

            viewHolder.betDetailLayout = (LinearLayout) convertView.findViewById(R.id.betdetail_ll);

            // The holder rides on the view's tag; the else branch depends on every recycled view
            // having been created by this method.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getView runs only for positions below getCount, so this lookup stays in range.
        BetDetail item = items.get(position);

        // Row number across pages: with pageIndex 2 (page 3) and position 0, the row shows 2 * 7 +
        // 0 + 1 = 15.
        viewHolder.sortNum.setText(String.valueOf(pageIndex * 7 + position + 1));

        // Recycled rows keep the previous record's dice backgrounds, text and ball layout.
        // Clearing them here stops those leftovers from showing when the new record's game type
        // sets fewer widgets.
        viewHolder.resultText.setText("");
        viewHolder.result1.setBackgroundResource(0);
        viewHolder.result2.setBackgroundResource(0);
        viewHolder.result3.setBackgroundResource(0);
        viewHolder.result1.setText("");
        viewHolder.result2.setText("");
        viewHolder.result3.setText("");
        viewHolder.result4Layout.setVisibility(View.INVISIBLE);
        viewHolder.resultLayout.setVisibility(View.VISIBLE);

        // Table ids 10108 and 10109 get the theme prefix. The label is the game name for the
        // table's game type, followed by the parameter-map value for the table id in parentheses.
        if (item.getTableId() != 10108 && item.getTableId() != 10109) {//判断是否为主题房
            viewHolder.gameName.setText(GameId.getName(ErrorCode.getGameType(item.getTableId())) + "(" + AppState.getParamMap().get(String.valueOf(item.getTableId())) + ")");
        } else {
            viewHolder.gameName.setText(AppState.resources.getString(R.string.theme_) + GameId.getName(ErrorCode.getGameType(item.getTableId())) + "(" + AppState.getParamMap().get(String.valueOf(item.getTableId())) + ")");
        }
        // Concatenating with an empty string turns the numeric bet amount into text using Java's
        // default number formatting.
        viewHolder.betPoint.setText(item.getBetPoints() + "");

        // 结算时间优先， 其次采用投注时间
        if (item.getIsRevocation() == 1) {

            // Status 1 marks a settled record; only these rows get a result, a win/loss figure and
            // a working tap handler.
            viewHolder.noText.setText(item.getExt() + "");
            // Settled rows show the settlement time, trimmed to its time part by formatTime.
            viewHolder.calTime.setText(formatTime(item.getCalTime()));

            //对每一条下注的内容进行渲染
            renderResult(viewHolder, item);
            // 盈亏
            renderWinLoss(viewHolder, item);

            //给每一条记录添加下划线
            viewHolder.noText.getPaint().setFlags(8);
            // A new listener is set on every bind, so a recycled row always opens the record it
            // currently shows, not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception thrown while building or filling a dialog is caught and
                    // printed, so a bad record does not end the tap handling with a crash.
                    try {
                        // The dialog is chosen by game id, not by the table-derived game type that
                        // renderResult uses.
                        if(item.getGameId() == 41){
                            if(game41Dialog == null){
                                game41Dialog = new VirBacBetDetailDialog(context, item);
                            }
                            game41Dialog.showDetail(item);
                            game41Dialog.show();
                        }else if(item.getGameId() == 42){
                            if(game42Dialog == null){
                                game42Dialog = new VirDtBetDetailDialog(context, item);
                            }
                            game42Dialog.show2(item);
                            game42Dialog.show();
                        }else if(item.getGameId() == 43){
                            if(game43Dialog == null){
                                game43Dialog = new Game43ResultDialog(context, item);
                            }
                            game43Dialog.setDetail(item);
                            game43Dialog.show();
                        }else if(item.getGameId() == 44){
                            if(game44Dialog == null){
                                game44Dialog = new VirBullBetDetailDialog(context, item);
                            }
                            game44Dialog.showDetail(item);
                            game44Dialog.show();
                        }else if(item.getGameId() == 45){
                            if(game45Dialog == null){
                                game45Dialog = new VirThreeFaceBetDetailDialog(context, item);
                            }
                            game45Dialog.show3(item);
                            game45Dialog.show();
                        }else{
                            // Rebuilt when the cached dialog was made for another game code;
                            // otherwise the same instance is refreshed with the new item.
                            if (defaultDialog == null || defaultDialog.getGameCode() != ReportBetDetailDialog.gameCodeOf(item)){
                                defaultDialog = new ReportBetDetailDialog(context, item);
                            }
                            defaultDialog.showDetail(item);
                            defaultDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Records with a status other than 1 still show their number, but without the
            // underline applied to settled rows.
            viewHolder.noText.setText(item.getExt() + "");

            //让未结算的记录不能触发点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Records that are not settled have no settlement time, so the bet time is shown
            // instead.
            viewHolder.calTime.setText(formatTime(item.getBetTime()));

            // Status 2 shows the undo text, status 3 the freeze text, and any other value the
            // unsettled text, all in the same grey in both the result and win/loss columns.
            if (item.getIsRevocation() == 2) {//撤销
                viewHolder.resultText.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));
                viewHolder.resultText.setText(AppState.resources.getString(R.string.undo));

                viewHolder.winLoss.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));
                viewHolder.winLoss.setText(AppState.resources.getString(R.string.undo));
            } else if(item.getIsRevocation() == 3){//冻结
                viewHolder.resultText.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));
                viewHolder.resultText.setText(AppState.resources.getString(R.string.freeze));

                viewHolder.winLoss.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));
                viewHolder.winLoss.setText(AppState.resources.getString(R.string.freeze));
            } else {//未结算
                viewHolder.resultText.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));
                viewHolder.resultText.setText(AppState.resources.getString(R.string.unsettled));

                viewHolder.winLoss.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));
                viewHolder.winLoss.setText(AppState.resources.getString(R.string.unsettled));
            }
        }

        // Alternates stripe colours by position: position 0 is row 1, odd, and gets oddRowColor;
        // position 1 gets evenRowColor.
        if ((position + 1) % 2 == 0) {
            viewHolder.betDetailLayout.setBackgroundColor(evenRowColor);
        } else {
            viewHolder.betDetailLayout.setBackgroundColor(oddRowColor);
        }

        return convertView;
    }

    /**
     * Null or empty input gives "". Longer than 11 characters keeps everything from index 11 on,
     * so a "yyyy-MM-dd HH:mm:ss" value becomes "HH:mm:ss". Shorter strings are returned unchanged.
     */
    private String formatTime(String time) {
        if (TextUtils.isEmpty(time))
            return "";

        if (time.length() > 11)
            time = time.substring(11);

        return time;
    }

    /**
     * Picks the decoding by the game type derived from the table id. Each case parses the record's
     * result string with Integer.parseInt, so a malformed field throws NumberFormatException out
     * through getView. Unlisted types leave the result area blank.
     */
    private void renderResult(ViewHolder viewHolder, BetDetail model) {
        switch (ErrorCode.getGameType(model.getTableId())) {
            case 1:
            case 2:
            case 8:
            case 10:
            case 31:
            case 41://庄/闲/和
            {
                // Comma-separated fields: field 0 from 1 to 4 means banker (red), 5 to 8 player
                // (blue), 9 to 12 tie. Field 2, when above 0, is appended in parentheses, so
                // "6,x,7" shows player(7). Other codes leave the text empty.
                String bjlResultText = model.getResult();
                if (bjlResultText != null && bjlResultText.length() > 0) {
                    String bjlResult = model.getResult();
                    String bjl_rcd[] = bjlResult.split(",");
                    int bjlRcd = Integer.parseInt(bjl_rcd[0]);
                    if (bjlRcd >= 1 && bjlRcd <= 4) {
                        viewHolder.resultText.setTextColor(AppState.resources.getColor(R.color.report_bet_text_red));

                        // Needs at least three comma fields, since field 2 is read; a shorter
                        // string throws ArrayIndexOutOfBoundsException.
                        if (Integer.parseInt(bjl_rcd[2]) > 0) {
                            viewHolder.resultText.setText(AppState.resources.getString(R.string.banker) + "(" + bjl_rcd[2] + ")");
                        } else {
                            viewHolder.resultText.setText(AppState.resources.getString(R.string.banker));
                        }
                    } else if (bjlRcd >= 5 && bjlRcd <= 8) {
                        viewHolder.resultText.setTextColor(AppState.resources.getColor(R.color.report_bet_text_blue));

                        if (Integer.parseInt(bjl_rcd[2]) > 0) {
                            viewHolder.resultText.setText(AppState.resources.getString(R.string.player) + "(" + bjl_rcd[2] + ")");
                        } else {
                            viewHolder.resultText.setText(AppState.resources.getString(R.string.player));
                        }
                    } else if (bjlRcd >= 9 && bjlRcd <= 12) {
                        viewHolder.resultText.setTextColor(winColor);
                        viewHolder.resultText.setText(AppState.resources.getString(R.string.tie));
                    }
                }
            }
            break;
            case 3:
            case 32:
            case 42://龙虎
                // Field 0 is 1 for dragon (lossColor), 2 for tiger (blueColor) or 3 for tie. Field
                // 1, when above 0, is appended, so "2,9" shows tiger(9).
                String lhResultText = model.getResult();
                if (lhResultText != null && lhResultText.length() > 0) {
                    String lhResult[] = model.getResult().split(",");
                    int dragonTigerResult = Integer.parseInt(lhResult[0]);
                    if (dragonTigerResult == 1) {
                        viewHolder.resultText.setTextColor(lossColor);
                        if (Integer.parseInt(lhResult[1]) > 0) {
                            viewHolder.resultText.setText(AppState.resources.getString(R.string.dragon) + "(" + ((lhResult[1])) + ")");
                        } else {
                            viewHolder.resultText.setText(AppState.resources.getString(R.string.dragon));
                        }
                    } else if (dragonTigerResult == 2) {
                        viewHolder.resultText.setTextColor(blueColor);
                        if (Integer.parseInt(lhResult[1]) > 0) {
                            viewHolder.resultText.setText(AppState.resources.getString(R.string.tiger) + "(" + ((lhResult[1])) + ")");
                        } else {
                            viewHolder.resultText.setText(AppState.resources.getString(R.string.tiger));
                        }
                    } else if (dragonTigerResult == 3) {
                        viewHolder.resultText.setTextColor(winColor);
                        viewHolder.resultText.setText(AppState.resources.getString(R.string.tie));
                    }
                }
                break;
            case 4://轮盘
                // The whole string is one number; getCircleBg picks the background colour and the
                // number itself is drawn in white on result2.
                String rouletteResultText = model.getResult();
                if (rouletteResultText != null && rouletteResultText.length() > 0) {
                    viewHolder.result2.setBackgroundResource(getCircleBg(Integer.parseInt(rouletteResultText)));
                    viewHolder.result2.setTextColor(Color.WHITE);
                    viewHolder.result2.setText(rouletteResultText);
                }
                break;
            case 5://骰宝
                // The three dice are packed as the decimal digits of one number: 253 gives 253 /
                // 100 = 2, 253 / 10 % 10 = 5 and 253 % 10 = 3. Only null is skipped here, so an
                // empty string throws.
                String diceResultText = model.getResult();
                if (diceResultText != null) {
                    int diceResult = Integer.parseInt(diceResultText);
                    int fir = diceResult / 100;
                    int sec = diceResult / 10 % 10;
                    int thi = diceResult % 10;
                    setDiceResult(fir, viewHolder.result1);
                    setDiceResult(sec, viewHolder.result2);
                    setDiceResult(thi, viewHolder.result3);
                }
                break;
            case 6://番摊
                // A single number drawn in result2; setFantanResult colours only 1 to 4.
                String fanResultText = model.getResult();
                if (fanResultText != null) {
                    setFantanResult(Integer.parseInt(fanResultText), viewHolder.result2);
                }
                break;
            case 7:
            case 44://闲1/闲2/闲3 胜出, 否则庄
            {
                // Reads the second '|' segment as comma flags for players 1 to 3, where "1" means
                // that player won. "x|1,0,1" shows the player string with 1, then a comma, then
                // the player string with 3. allWin stays true only when no flag is "1", and then
                // the banker is shown.
                String bhnnResultText = model.getResult();
                if (bhnnResultText != null && bhnnResultText.length() > 0) {
                    String bhnnListText[] = model.getResult().split("\\|");
                    String bhnnRcd[] = bhnnListText[1].split(",");

                    boolean allWin = true;
                    String winPlayer = "";
                    if ("1".equals(bhnnRcd[0])) {
                        winPlayer = AppState.resources.getString(R.string.player) + "1";
                        allWin = false;
                    }
                    if ("1".equals(bhnnRcd[1])) {
                        // The comma goes in only when an earlier player has already been added, so
                        // the list never starts with one.
                        if (!allWin)
                            winPlayer += ",";
                        winPlayer += AppState.resources.getString(R.string.player) + "2";
                        allWin = false;
                    }
                    if ("1".equals(bhnnRcd[2])) {
                        if (!allWin)
                            winPlayer += ",";
                        winPlayer += AppState.resources.getString(R.string.player) + "3";
                        allWin = false;
                    }

                    if (allWin) {
                        viewHolder.resultText.setTextColor(lossColor);
                        viewHolder.resultText.setText(AppState.resources.getString(R.string.banker));
                    } else {
                        viewHolder.resultText.setTextColor(blueColor);
                        viewHolder.resultText.setText(winPlayer);
                    }
                }
            }
            break;
            case 9://庄/闲(点数)/和
                // Uses the first '|' segment. Field 1 is the winner (1 banker, 2 player, 3 tie).
                // Field 2 is the banker's card type: 1 or less shows the regular label, and higher
                // values index cardTypeNames. Field 3 is the player's card type index.
                String pointResultText = model.getResult();
                if (pointResultText != null) {
                    // Writes the raw result string to the error log on every bind of this game
                    // type.
                    Logger.e("XDZ01", "result = " + pointResultText);
                    String pointRcd[] = pointResultText.split("\\|")[0].split(",");
                    int pointWinner = Integer.parseInt(pointRcd[1]);
                    if (pointWinner == 1) {
                        viewHolder.resultText.setTextColor(lossColor);
                        if (Integer.parseInt(pointRcd[2]) <= 1) {
                            viewHolder.resultText.setText(AppState.resources.getString(R.string.banker) + " " + AppState.resources.getString(R.string.regular));
                        } else {
                            viewHolder.resultText.setText(AppState.resources.getString(R.string.banker) + " " + AppState.resources.getString(AppState.cardTypeNames[Integer.parseInt(pointRcd[2])]));
                        }
                    } else if (pointWinner == 2) {
                        viewHolder.resultText.setTextColor(blueColor);
                        viewHolder.resultText.setText(AppState.resources.getString(R.string.player) + " " + AppState.resources.getString(AppState.cardTypeNames[Integer.parseInt(pointRcd[3])]));
                    } else if (pointWinner == 3) {
                        viewHolder.resultText.setTextColor(winColor);
                        viewHolder.resultText.setText(AppState.resources.getString(R.string.tie));
                    }
                }
                break;
            case 11:
            case 43://黑/红/和
                // Uses the first '|' segment. Field 0 is 1 for black (blue text, chip name indexed
                // by field 1), 2 for red (red text, chip name indexed by field 2) or 3 for tie.
                String szhResultText = model.getResult();
                if (szhResultText != null) {
                    Logger.e("TC01","result = "+szhResultText);
                    String szhResult[] = szhResultText.split("\\|");
                    String szhRcd[] = szhResult[0].split(",");
                    int szhRcd1 = Integer.parseInt(szhRcd[0]);
                    if (szhRcd1 == 1) {
                        viewHolder.resultText.setTextColor(blueColor);
                        viewHolder.resultText.setText(AppState.resources.getString(R.string.black) + " " + AppState.resources.getString(AppState.chipNames[Integer.parseInt(szhRcd[1])]));
                    } else if (szhRcd1 == 2) {
                        viewHolder.resultText.setTextColor(lossColor);
                        viewHolder.resultText.setText(AppState.resources.getString(R.string.red) + " " + AppState.resources.getString(AppState.chipNames[Integer.parseInt(szhRcd[2])]));
                    } else if (szhRcd1 == 3) {
                        viewHolder.resultText.setTextColor(winColor);
                        viewHolder.resultText.setText(AppState.resources.getString(R.string.tie));
                    }
                }
                break;
            case 12://单颗骰子
                // One die value, from 1 to 6, drawn in the middle slot; other values leave it
                // blank after the reset in getView.
                String multiResultText = model.getResult();
                if (multiResultText != null) {
                    int multiResult = Integer.parseInt(multiResultText);
                    setDiceResult(multiResult, viewHolder.result2);
                }
                break;
            case 14://红白球
                // This game hides the shared result layout and shows the four-ball layout instead;
                // the reset in getView swaps them back for every other type.
                viewHolder.result4Layout.setVisibility(View.VISIBLE);
                viewHolder.resultLayout.setVisibility(View.INVISIBLE);

                String redWhiteBallResultText = model.getResult();
                // t is the number of red balls, counted from the left, with the rest white: t = 3
                // gives red, red, red, white. Values outside 0 to 4 change no image.
                if (redWhiteBallResultText != null) {
                    int t = Integer.parseInt(redWhiteBallResultText);
                    if (t == 4) {
                        setResultImage(1, viewHolder.result41Image);
                        setResultImage(1, viewHolder.result42Image);
                        setResultImage(1, viewHolder.result43Image);
                        setResultImage(1, viewHolder.result44Image);
                    } else if (t == 3) {
                        setResultImage(1, viewHolder.result41Image);
                        setResultImage(1, viewHolder.result42Image);
                        setResultImage(1, viewHolder.result43Image);
                        setResultImage(2, viewHolder.result44Image);
                    } else if (t == 2) {
                        setResultImage(1, viewHolder.result41Image);
                        setResultImage(1, viewHolder.result42Image);
                        setResultImage(2, viewHolder.result43Image);
                        setResultImage(2, viewHolder.result44Image);
                    } else if (t == 1) {
                        setResultImage(1, viewHolder.result41Image);
                        setResultImage(2, viewHolder.result42Image);
                        setResultImage(2, viewHolder.result43Image);
                        setResultImage(2, viewHolder.result44Image);
                    } else if (t == 0) {
                        setResultImage(2, viewHolder.result41Image);
                        setResultImage(2, viewHolder.result42Image);
                        setResultImage(2, viewHolder.result43Image);
                        setResultImage(2, viewHolder.result44Image);
                    }
                }
                break;
            case 15://三位数字结果
                // The result needs at least three characters; each of the first three, from '1' to
                // '6', becomes a digit image, and other characters leave that slot blank.
                String fiveStarResultText = model.getResult();
                if (fiveStarResultText != null) {
                    char fir = fiveStarResultText.charAt(0);
                    char sec = fiveStarResultText.charAt(1);
                    char thi = fiveStarResultText.charAt(2);

                    setDigitResult(fir, viewHolder.result1);
                    setDigitResult(sec, viewHolder.result2);
                    setDigitResult(thi, viewHolder.result3);
                }
                break;
            case 16:
            case 45://闲1/闲2/闲3 胜出, 全部为3则和, 否则庄
                // Reads the second '|' segment, where "2" marks a winning player. A "3" in all
                // three fields means a tie, which is flagged by len. With neither, the banker
                // wins. "x|2,0,2" shows players 1 and 3 joined by a comma.
                String retResultText = model.getResult();
                if (retResultText != null && retResultText.length() > 0) {
                    String rectResult[] = model.getResult().split("\\|");
                    String rectRcd[] = rectResult[1].split(",");
                    boolean allWin = true;
                    String winPlayer = "";
                    int len = 0;

                    if ("2".equals(rectRcd[0])) {
                        winPlayer = AppState.resources.getString(R.string.player) + "1";
                        allWin = false;
                    }
                    if ("2".equals(rectRcd[1])) {
                        if (!allWin)
                            winPlayer += ",";
                        winPlayer += AppState.resources.getString(R.string.player) + "2";
                        allWin = false;
                    }
                    if ("2".equals(rectRcd[2])) {
                        if (!allWin)
                            winPlayer += ",";
                        winPlayer += AppState.resources.getString(R.string.player) + "3";
                        allWin = false;
                    }
                    // A tie needs all three fields to be "3"; no field can then be "2", so allWin
                    // is still true and the len check below must come before the banker case.
                    if ("3".equals(rectRcd[0]) && "3".equals(rectRcd[1]) && "3".equals(rectRcd[2])) {
                        len = 1;
                    }

                    if (allWin && len == 0) {
                        viewHolder.resultText.setTextColor(lossColor);
                        viewHolder.resultText.setText(AppState.resources.getString(R.string.banker));
                    } else if (len != 0) {
                        viewHolder.resultText.setTextColor(winColor);
                        viewHolder.resultText.setText(AppState.resources.getString(R.string.tie));
                    } else {
                        viewHolder.resultText.setTextColor(blueColor);

                        viewHolder.resultText.setText(winPlayer);
                    }
                }
                break;
            case 20:
                // Field 0 is 1 for andar (blue) or 2 for bahar (red), and field 1 is shown in
                // parentheses, so "1,5" shows andar(5). The raw string is written to the info log
                // first.
                String andarbahar = model.getResult();
                Log.i("我的信息", "andarbahar:" + andarbahar);
                if (andarbahar != null && andarbahar.length() > 0) {
                    String andarBaharResult = model.getResult();
                    String andarBaharRes[] = andarBaharResult.split(",");
                    int andarBaharRes1 = Integer.parseInt(andarBaharRes[0]);
                    if (andarBaharRes1 == 1) {
                        String textResult = AppState.resources.getString(R.string.andar) + "(" + andarBaharRes[1] + ")";
                        viewHolder.resultText.setTextColor(blueColor);
                        viewHolder.resultText.setText(textResult);
                    } else if (andarBaharRes1 == 2) {
                        String textResult = AppState.resources.getString(R.string.bahar) + "(" + andarBaharRes[1] + ")";
                        viewHolder.resultText.setTextColor(lossColor);
                        viewHolder.resultText.setText(textResult);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Net result is the returned amount minus the stake: 200 returned on a 100 bet shows "100.00"
     * in green. Exactly zero falls into the loss branch and shows "0.00" in red.
     */
    private void renderWinLoss(ViewHolder viewHolder, BetDetail model) {
        double winOrLoss = model.getWinOrLoss() - model.getBetPoints();
        if (winOrLoss > 0) {//盈利
            viewHolder.winLoss.setTextColor(winColor);
            // Locale.ENGLISH forces a dot as decimal separator whatever the device locale, always
            // with two decimals.
            viewHolder.winLoss.setText(String.format(Locale.ENGLISH, "%.2f", winOrLoss));
        } else {//亏本
            viewHolder.winLoss.setTextColor(lossColor);
            viewHolder.winLoss.setText(String.format(Locale.ENGLISH, "%.2f", winOrLoss));
        }
    }

    /**
     * Type 1 sets the red ball image and type 2 the white one; any other type leaves the image
     * unchanged.
     */
    private void setResultImage(int type, ImageView image) {
        switch (type) {
            case 1:
                image.setImageResource(R.drawable.sedie_result_red);
                break;
            case 2:
                image.setImageResource(R.drawable.sedie_result_white);
                break;
        }
    }

    /**
     * Writes the number as text. 1 and 3 get the red shape and 2 and 4 the blue one; other numbers
     * keep the empty background set in getView.
     */
    private void setFantanResult(int num, TextView txtV) {
        txtV.setText(num + "");
        switch (num) {
            case 1:
            case 3:
                txtV.setBackground(context.getResources().getDrawable(R.drawable.fantan_result_shape_red));
                break;
            case 2:
            case 4:
                txtV.setBackground(context.getResources().getDrawable(R.drawable.fantan_result_shape_blue));
                break;
        }
    }

    /**
     * Sets only the background, one die face for each value from 1 to 6. The slot's text was
     * already cleared in getView, and other values leave the slot blank.
     */
    private void setDiceResult(int num, TextView txtV) {
        switch (num) {
            case 1:
                txtV.setBackgroundResource(R.drawable.sz_1);
                break;
            case 2:
                txtV.setBackgroundResource(R.drawable.sz_2);
                break;
            case 3:
                txtV.setBackgroundResource(R.drawable.sz_3);
                break;
            case 4:
                txtV.setBackgroundResource(R.drawable.sz_4);
                break;
            case 5:
                txtV.setBackgroundResource(R.drawable.sz_5);
                break;
            case 6:
                txtV.setBackgroundResource(R.drawable.sz_6);
                break;
        }
    }

    /**
     * Works on characters, not numbers, so only '1' to '6' get a digit image and anything else
     * leaves the background as it was.
     */
    private void setDigitResult(char num, TextView txtV) {
        switch (num) {
            case '1':
                txtV.setBackgroundResource(R.drawable.fsz_1);
                break;
            case '2':
                txtV.setBackgroundResource(R.drawable.fsz_2);
                break;
            case '3':
                txtV.setBackgroundResource(R.drawable.fsz_3);
                break;
            case '4':
                txtV.setBackgroundResource(R.drawable.fsz_4);
                break;
            case '5':
                txtV.setBackgroundResource(R.drawable.fsz_5);
                break;
            case '6':
                txtV.setBackgroundResource(R.drawable.fsz_6);
                break;
        }
    }

    /**
     * Roulette colours: 0 is green, the listed numbers are red or black, and any value outside 0
     * to 36 returns 0, which setBackgroundResource treats as no background.
     */
    private int getCircleBg(int type) {
        int parentType = 0;
        switch (type) {
            case 0:
                parentType = R.drawable.green_circle_bg;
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
                parentType = R.drawable.red_circle_bg;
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
                parentType = R.drawable.black_circle_bg;
                break;
        }
        return parentType;
    }
}
