/*
 * Builds a baccarat road panel entirely in code and keeps it in step with a TableViewModel. On the
 * left, a bead road sits under a row of result tallies; on the right, a big road sits above three
 * smaller derived roads, with ask buttons, a toggle and a label above them. Grid sizes come from
 * AutoUtils-scaled lengths, rounded with BigDecimal so that whole cells and their 1 px lines fill
 * each road exactly. onCreateView builds the views and onResume binds a model. The model's luzi
 * list of result codes is drawn into the bead and big roads and tallied by updateCounts, and a
 * property callback repeats this on the UI thread until onDetach unregisters it.
 */
package com.ca.dg.fragment;

import android.databinding.Observable;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.view.custom.road.AskRoad;
import com.ca.dg.view.custom.road.RoadBeadLine;
import com.ca.dg.view.custom.road.RoadBigEyeLine;
import com.ca.dg.view.custom.road.RoadBigLine;
import com.ca.dg.view.custom.road.RoadRoachLine;
import com.ca.dg.view.custom.road.RoadSmallEyeLine;
import com.ca.dg.view.custom.road.SpecialAskRoad;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 *
 *
 * 主题版百家乐路纸界面
 */

public class ThemeBacRoadFragment extends RoadBaseFragment {

    public TableViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Binds the model's road data to the bead and big roads straight away, but only for views
     * onCreateView has already built, then subscribes to later changes. When viewModel is null,
     * no callback is registered.
     */
    public void setViewModel(TableViewModel viewModel) {
        // Unregisters the callback from the previous model first, so a model replaced here (for
        // example by a later onResume) stops refreshing these views.
        if (this.viewModel != null && viewModelCallback != null)
            this.viewModel.removeOnPropertyChangedCallback(viewModelCallback);
        this.viewModel = viewModel;
        // The null checks let this run before onCreateView; in that case only the callback is set
        // up, and drawing waits for the next property change or refreshRoad.
        if(viewModel != null && viewModel.getLuzi() != null ){
            if (beadLine != null){
                RoadBeadLine.bindLuziData(beadLine,viewModel.getLuzi());
            }

            if (bigLine != null){
                RoadBigLine.setLuziData(bigLine,viewModel.getLuzi());
            }

            // beadCount is the last view addBeadCountRow creates, so a non-null value means all
            // six count views updateCounts writes to exist.
            if(beadCount != null)
                updateCounts(viewModel.getLuzi());
        }

        // A new callback object is made on every call, and the field always holds the one
        // registered with the current model, which is what the removals rely on.
        viewModelCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only property id 20 with a non-null sender triggers a redraw; every other
                // notification is ignored.
                if (propertyId == 20 && null != sender) {

                    // Drawing is posted to the UI thread because the notification may arrive on
                    // whichever thread changed the model.
                    ThemeBacRoadFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The road list is read from the sender that fired, but the counts
                            // below are read from the fragment's current viewModel field.
                            ArrayList<Integer> luzi = ((TableViewModel) sender).getLuzi();
                            RoadBeadLine.bindLuziData(beadLine,luzi);
                            RoadBigLine.setLuziData(bigLine,luzi);

                            updateCounts(viewModel.getLuzi());
                        }
                    });
                }
            }
        };

        // Registration comes after the first bind, so only later changes go through the callback.
        if (this.viewModel != null)
            this.viewModel.addOnPropertyChangedCallback(viewModelCallback);

    }

    /**
     * Model currently bound by setViewModel; it is also used by refreshRoad and onDetach.
     */
    private TableViewModel viewModel;
    /**
     * Both are created in addAskButtons and receive every road in addRoadViews.
     */
    AskRoad bankerAsk ,playerAsk;
    /**
     * Toggle created in addAskButtons; no listener is attached to it here.
     */
    public ToggleButton waterButton;
    /**
     * Main road; it gets luzi data directly and holds the three eye-style roads as sub-lines.
     */
    private RoadBigLine bigLine;
    private RoadBigEyeLine bigEyeLine;
    private RoadSmallEyeLine smallEyeLine;
    private RoadRoachLine roachLine;
    /**
     * Bead road, built in addBeadRoadView before the other roads so the ask buttons can register
     * it.
     */
    private RoadBeadLine beadLine;
    private TextView bankerCount;
    private TextView playerCount;
    private TextView tieCount;
    private TextView bankerPairCount;
    private TextView playerPairCount;
    /**
     * Also acts as the marker that the count row has been built.
     */
    private TextView beadCount;
    /**
     * Callback currently registered on viewModel, or null before the first setViewModel.
     */
    private Observable.OnPropertyChangedCallback viewModelCallback ;

    /**
     * Builds the whole view tree programmatically and stores it in rootView, a field of
     * RoadBaseFragment.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        FrameLayout resultView= new FrameLayout(getContext());

        RelativeLayout roadLayout = new RelativeLayout(getContext());
        // The full road strip has a scaled height of 190; each child panel below uses that same
        // height.
        RelativeLayout.LayoutParams roadLayoutLp= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,AutoUtils.getPercentHeightSizeBigger(190));
        roadLayout.setLayoutParams(roadLayoutLp);

        // Must run before addRoadViews, which registers beadLine with both ask buttons; if the
        // order were swapped it would register a null road.
        addBeadRoadView(roadLayout);
        addRoadViews(roadLayout);

        resultView.addView(roadLayout);


        rootView = resultView;
        return rootView;
    }

    /**
     * Runs after onCreateView, so the views already exist when the model is bound here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Picks the model stored in AppState.getTableModels() under the key AppState.getMaxBet().
        // setViewModel drops the old callback first, so repeated resumes do not stack callbacks.
        TableViewModel viewModel = AppState.getTableModels().get(AppState.getMaxBet());
        setViewModel(viewModel);
    }

    /**
     * Lays out the right-hand panel: ask strip on top, big road in the middle, and big eye, small
     * eye and roach roads side by side at the bottom, all sharing one cell size. It also wires the
     * ask buttons and sub-lines together.
     */
    private void addRoadViews(RelativeLayout roadLayout) {




        // Pinned to the right of roadLayout; the bead panel from addBeadRoadView sits at the left
        // with the same width.
        FrameLayout bigRoad = new FrameLayout(getContext());
        RelativeLayout.LayoutParams bigroadLayoutLp = new RelativeLayout.LayoutParams(AutoUtils.getPercentWidthSizeBigger(395),AutoUtils.getPercentHeightSizeBigger(190));
        bigroadLayoutLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bigRoad.setLayoutParams(bigroadLayoutLp);
        roadLayout.addView(bigRoad);

        int bigLineH = AutoUtils.getPercentHeightSize(140);
        BigDecimal cellHBig;

        // cell size so that 9 cells plus 10 px of grid lines fit into the road height
        cellHBig = new BigDecimal(bigLineH-10).divide(new BigDecimal(9), 0,
                BigDecimal.ROUND_HALF_EVEN);
        // At a scale of 1, a road height of 140 gives cell = round(130/9) = 14 and bigH = 14*9+10
        // = 136.
        int bigH = cellHBig.multiply(new BigDecimal(9)).intValue() + 10;


        int maxW = AutoUtils.getPercentWidthSize(353);
        // Column count is the available width divided by one cell plus its 1 px line, with 1 px
        // left for the closing line. With cell 14: 352/15 = 23.47, which rounds to 23 columns.
        BigDecimal bigNum = new BigDecimal(maxW - 1).divide(cellHBig.add(BigDecimal.ONE),0,BigDecimal.ROUND_HALF_EVEN);
        int maxBigW = AutoUtils.getPercentWidthSize(370);
        // Rounding can go up, so one column is dropped if the grid would be wider than the 370
        // limit. For 23 columns: 23*15+1 = 346, which fits.
        if (bigNum.multiply(cellHBig.add(BigDecimal.ONE)).intValue()+1 > maxBigW) {
            bigNum = bigNum.subtract(BigDecimal.ONE);
        }
        int realBigW = bigNum.multiply(cellHBig.add(BigDecimal.ONE)).intValue()+1;
        // legendW is the panel width left beside the grid (395-346 = 49). Half of it is added to
        // the container width (346+24 = 370), which centres in the panel.
        int legendW = AutoUtils.getPercentWidthSizeBigger(395) - realBigW;
        int showDotW = realBigW+legendW/2;

        // Height of 6 rows of cell plus line, plus a closing line: 15*6+1 = 91.
        int panelH = cellHBig.add(BigDecimal.ONE).multiply(new BigDecimal(6))
                .add(BigDecimal.ONE).intValue();



        RelativeLayout bigRoadContainer = new RelativeLayout(getContext());
        FrameLayout.LayoutParams bigroadContainerLp = new FrameLayout.LayoutParams(showDotW,ViewGroup.LayoutParams.MATCH_PARENT);
        bigroadContainerLp.gravity = Gravity.CENTER;
        bigRoadContainer.setLayoutParams(bigroadContainerLp);
        bigRoadContainer.setBackgroundResource(R.drawable.auto_road_bg);
        bigRoad.addView(bigRoadContainer);

        // The ask strip gets the height left over after the big road and the 7 px bottom margin:
        // 190-7-136 = 47.
        int buttonContainerH = AutoUtils.getPercentHeightSizeBigger(190) - AutoUtils.getPercentHeightSize(7) - bigH;
        addAskButtons(bigRoadContainer,buttonContainerH);


        HorizontalScrollView bigScrollView = new HorizontalScrollView(getContext());
        RelativeLayout.LayoutParams bigScrollLp = new RelativeLayout.LayoutParams(realBigW,panelH);
        bigScrollView.setId(R.id.road_big_scr);
        bigScrollLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bigScrollLp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        // The bottom margin lifts the big road above the eye-road row, which is bigH-panelH tall,
        // and above the shared 7 px margin.
        bigScrollLp.setMargins(0,0,0,bigH-panelH+AutoUtils.getPercentHeightSize(7));

        bigScrollView.setLayoutParams(bigScrollLp);
        bigRoadContainer.addView(bigScrollView);

        // The scroll view shows bigNum columns, while the line is given a content width of 100
        // cells plus 1 px, so the HorizontalScrollView lets it scroll sideways.
        bigLine = new RoadBigLine(getContext(),null);
        bigLine.setVisibleLineNum(bigNum.intValue());
        FrameLayout.LayoutParams bigLineLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        bigLine.setId(R.id.big);
        bigLine.setLayoutParams(bigLineLp);
        bigLine.setmWidth(cellHBig.intValue()*100+1);
        bigLine.setCOL(101);
        bigLine.setROW(6);
        bigLine.setmHeight(panelH);
        bigLine.setmLineWidth(cellHBig.intValue());
        bigLine.setmEveryWidth(cellHBig.intValue());

        bigScrollView.addView(bigLine);

        int allNum = bigNum.intValue();

        // Columns are split into thirds for the big eye and small eye roads, and the roach road
        // takes the remainder. For 23: 7, 7 and 9 columns, which at 15 px each make 345 px of the
        // 346 px grid.
        int bigEyeNum = allNum/3;
        int smallEyeNum = bigEyeNum;

        int roachNum = allNum- bigEyeNum-smallEyeNum;

        // The eye-road row gets the height the big road leaves free: 136-91 = 45.
        int bottomH = bigH-panelH;

        LinearLayout eyeRoadContainer = new LinearLayout(getContext());
        RelativeLayout.LayoutParams eyeRoadContainerRp =new RelativeLayout.LayoutParams(realBigW, bottomH);
        eyeRoadContainer.setOrientation(LinearLayout.HORIZONTAL);
        eyeRoadContainerRp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        eyeRoadContainerRp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        eyeRoadContainerRp.setMargins(0,0,0,AutoUtils.getPercentHeightSize(7));
        eyeRoadContainer.setLayoutParams(eyeRoadContainerRp);
        bigRoadContainer.addView(eyeRoadContainer);



        /**
         * 大眼路
         */
        HorizontalScrollView bigEyeScroll = new HorizontalScrollView(getContext());
        // Width is a whole number of big-road columns, (cell+1)*bigEyeNum, so the three eye
        // scrolls line up with the big road above.
        LinearLayout.LayoutParams bigEyeScrollRp = new LinearLayout.LayoutParams((cellHBig.intValue()+1)*bigEyeNum,bottomH);
        bigEyeScroll.setLayoutParams(bigEyeScrollRp);
        bigEyeScroll.setId(R.id.road_bigeye_scr);
        eyeRoadContainer.addView(bigEyeScroll);


        bigEyeLine = new RoadBigEyeLine(getContext(),null);
        bigEyeLine.setVisibleLineNum(bigEyeNum);

        bigEyeLine.setId(R.id.big_eye);
        FrameLayout.LayoutParams bigEyeLineLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        bigEyeLine.setLayoutParams(bigEyeLineLp);

        bigEyeLine.setmWidth(cellHBig.intValue()*100+1);
        bigEyeLine.setCOL(101);
        bigEyeLine.setROW(3);
        bigEyeLine.setmHeight(panelH);
        bigEyeLine.setmLineWidth(cellHBig.intValue());
        // The eye roads draw cells at half the big road's cell width, using its line width and its
        // panelH height.
        bigEyeLine.setmEveryWidth((cellHBig.intValue())/2);
        bigEyeLine.setLayoutParams(bigEyeLineLp);
        bigEyeScroll.addView(bigEyeLine);


        /**
         * 小眼路
         */

        HorizontalScrollView smallEyeScroll = new HorizontalScrollView(getContext());
        LinearLayout.LayoutParams smallEyeScrollRp = new LinearLayout.LayoutParams((cellHBig.intValue()+1)*smallEyeNum,bottomH);
        smallEyeScroll.setLayoutParams(smallEyeScrollRp);
        smallEyeScroll.setId(R.id.road_smalleye_scr);
        eyeRoadContainer.addView(smallEyeScroll);


        smallEyeLine = new RoadSmallEyeLine(getContext(),null);
        smallEyeLine.setVisibleLineNum(smallEyeNum);
        smallEyeLine.setId(R.id.small_eye);
        FrameLayout.LayoutParams smallEyeLineLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        smallEyeLine.setLayoutParams(smallEyeLineLp);

        smallEyeLine.setmWidth(cellHBig.intValue()*100+1);
        smallEyeLine.setCOL(101);
        smallEyeLine.setROW(3);
        smallEyeLine.setmHeight(panelH);
        smallEyeLine.setmLineWidth(cellHBig.intValue());
        smallEyeLine.setmEveryWidth((cellHBig.intValue())/2);
        smallEyeLine.setLayoutParams(smallEyeLineLp);
        smallEyeScroll.addView(smallEyeLine);


        /**
         * 蟑螂路
         */

        HorizontalScrollView roachScroll = new HorizontalScrollView(getContext());
        LinearLayout.LayoutParams roachScrollRp = new LinearLayout.LayoutParams((cellHBig.intValue()+1)*roachNum,bottomH);
        roachScroll.setLayoutParams(roachScrollRp);
        roachScroll.setId(R.id.road_roach_scr);
        eyeRoadContainer.addView(roachScroll);


        roachLine = new RoadRoachLine(getContext(),null);
        roachLine.setVisibleLineNum(roachNum);
        roachLine.setId(R.id.roach);
        FrameLayout.LayoutParams roachLineLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        roachLine.setLayoutParams(roachLineLp);

        roachLine.setmWidth(cellHBig.intValue()*100+1);
        roachLine.setCOL(101);
        roachLine.setROW(3);
        roachLine.setmHeight(panelH);
        roachLine.setmLineWidth(cellHBig.intValue());
        roachLine.setmEveryWidth((cellHBig.intValue())/2);
        roachLine.setLayoutParams(roachLineLp);
        roachScroll.addView(roachLine);

        // Wiring needs bankerAsk and playerAsk from addAskButtons, called above, and beadLine from
        // addBeadRoadView, called earlier in onCreateView.
        bigLine.setBankerAsk(bankerAsk);
        bigLine.setPlayerAsk(playerAsk);

        // Each ask button gets the same five roads, in the same order.
        playerAsk.addRoad(bigLine);
        playerAsk.addRoad(bigEyeLine);
        playerAsk.addRoad(smallEyeLine);
        playerAsk.addRoad(roachLine);
        playerAsk.addRoad(beadLine);

        bankerAsk.addRoad(bigLine);
        bankerAsk.addRoad(bigEyeLine);
        bankerAsk.addRoad(smallEyeLine);
        bankerAsk.addRoad(roachLine);
        bankerAsk.addRoad(beadLine);

        // The three smaller roads are attached to the big road as sub-lines; only bead and big
        // roads receive luzi data directly in this class.
        bigLine.addSubLine(bigEyeLine);
        bigLine.addSubLine(smallEyeLine);
        bigLine.addSubLine(roachLine);

    }

    /**
     * Fills a strip of height h at the top of the big-road container. From the right edge, it
     * holds the banker ask button, the player ask button, the toggle and a one-line label, each
     * positioned LEFT_OF the view before it by id.
     */
    private void addAskButtons(RelativeLayout root,int h) {

        RelativeLayout askButtonContainer = new RelativeLayout(getContext());
        // A clickable container consumes touches in the strip that miss the buttons.
        askButtonContainer.setClickable(true);
        RelativeLayout.LayoutParams askButtonContainerRp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,h);
        askButtonContainer.setLayoutParams(askButtonContainerRp);
        root.addView(askButtonContainer);



        bankerAsk = new SpecialAskRoad(getContext(),null);
        RelativeLayout.LayoutParams bt1lp = new RelativeLayout.LayoutParams(AutoUtils.getPercentHeightSize(110),AutoUtils.getPercentHeightSize(25));
        bt1lp.setMargins(0,0, AutoUtils.getPercentHeightSize(14),0);
        // -1 is the value of RelativeLayout.TRUE, so this pins the banker button to the right
        // edge.
        bt1lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
        bankerAsk.setId(R.id.banker_ask);
        bankerAsk.setLayoutParams(bt1lp);
        bankerAsk.setBackgroundResource(R.drawable.theme_banker_ask_bg);
        bankerAsk.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        bankerAsk.setBanker(true);
        bankerAsk.setTextColor(Color.WHITE);
        bankerAsk.setText(R.string.banker_ask);
        bankerAsk.setPadding(AutoUtils.getPercentHeightSize(14),0,0,0);
        bankerAsk.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(12));
        // The rule is added to bt1lp after setLayoutParams, but bt1lp is the same object the view
        // holds, so it still applies at layout time.
        bt1lp.addRule(RelativeLayout.CENTER_VERTICAL);
        askButtonContainer.addView(bankerAsk);

        playerAsk = new SpecialAskRoad(getContext(),null);
        playerAsk.setId(R.id.player_ask);
        RelativeLayout.LayoutParams bt2lp = new RelativeLayout.LayoutParams(AutoUtils.getPercentHeightSize(110),AutoUtils.getPercentHeightSize(25));
        // Relies on bankerAsk already having its id set, so it can be placed to its left.
        bt2lp.addRule(RelativeLayout.LEFT_OF,R.id.banker_ask);
        playerAsk.setLayoutParams(bt2lp);
        playerAsk.setBackgroundResource(R.drawable.theme_player_ask_bg);
        playerAsk.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        playerAsk.setBanker(false);
        playerAsk.setText(R.string.player_ask);
        playerAsk.setTextColor(Color.WHITE);
        playerAsk.setPadding(AutoUtils.getPercentHeightSize(14),0,0,0);
        playerAsk.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(12));
        bt2lp.setMargins(0,0, AutoUtils.getPercentHeightSize(10),0);
        bt2lp.addRule(RelativeLayout.CENTER_VERTICAL);
        askButtonContainer.addView(playerAsk);



        waterButton = new ToggleButton(getContext());
        waterButton.setId(R.id.waterBt);
        RelativeLayout.LayoutParams bt3lp = new RelativeLayout.LayoutParams(AutoUtils.getPercentHeightSize(53),AutoUtils.getPercentHeightSize(25));
        bt3lp.setMargins(0,0,AutoUtils.getPercentHeightSize(10),0);
        bt3lp.addRule(RelativeLayout.LEFT_OF,R.id.player_ask);
        waterButton.setLayoutParams(bt3lp);
        waterButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(12));

        waterButton.setText("");
        waterButton.setTextOn(getString(R.string.on));
        // setText is cleared and the ToggleButton then shows the on or off text according to its
        // checked state.
        waterButton.setTextOff("    "+getString(R.string.off));
        waterButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        waterButton.setTextColor(Color.WHITE);
        waterButton.setBackgroundResource(R.drawable.auto_no_water_switch);
        waterButton.setPadding(AutoUtils.getPercentHeightSize(10),0,0,0);
        bt3lp.addRule(RelativeLayout.CENTER_VERTICAL);
        askButtonContainer.addView(waterButton);

        TextView dishTipTxt = new TextView(getContext());
        dishTipTxt.setText(R.string.comm);
        dishTipTxt.setLines(1);
        dishTipTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(15));
        dishTipTxt.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams dishTipTxtLp=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        dishTipTxtLp.setMargins(0,0,AutoUtils.getPercentHeightSize(10),0);
        // The label sits left of the toggle, which depends on waterButton having the id
        // R.id.waterBt.
        dishTipTxtLp.addRule(RelativeLayout.LEFT_OF,R.id.waterBt);
        dishTipTxtLp.addRule(RelativeLayout.CENTER_VERTICAL);
        dishTipTxt.setLayoutParams(dishTipTxtLp);

        askButtonContainer.addView(dishTipTxt);

    }
    /**
     * Lays out the left panel: a bead grid of 6 rows under a count row, plus an optional overlay
     * label. The cell size comes from the same rounding scheme as the big road.
     */
    private void addBeadRoadView(RelativeLayout root) {

        FrameLayout beadRoad = new FrameLayout(getContext());
        RelativeLayout.LayoutParams beadroadLayoutLp = new RelativeLayout.LayoutParams(AutoUtils.getPercentWidthSizeBigger(395),AutoUtils.getPercentHeightSizeBigger(190));


        beadRoad.setLayoutParams(beadroadLayoutLp);
        root.addView(beadRoad);

        int beadLineH = AutoUtils.getPercentHeightSize(140);

        BigDecimal cellHBig;

        // cell size so that 6 cells plus 7 px of grid lines fit into the road height
        cellHBig = new BigDecimal(beadLineH-7).divide(new BigDecimal(6), 0,
                BigDecimal.ROUND_HALF_EVEN);
        // At a scale of 1: cell = round(133/6) = 22, so bigH = 22*6+7 = 139.
        int bigH = cellHBig.multiply(new BigDecimal(6)).intValue() + 7;
        int maxW = AutoUtils.getPercentWidthSize(346);
        // 345/23 = 15 columns; 15*23+1 = 346 is within 370, so there is no drop and realBigW =
        // 346.
        BigDecimal bigNum = new BigDecimal(maxW - 1).divide(cellHBig.add(BigDecimal.ONE),0,BigDecimal.ROUND_HALF_EVEN);
        int maxBigW = AutoUtils.getPercentWidthSize(370);
        if (bigNum.multiply(cellHBig.add(BigDecimal.ONE)).intValue()+1 > maxBigW) {
            bigNum = bigNum.subtract(BigDecimal.ONE);
        }
        int realBigW = bigNum.multiply(cellHBig.add(BigDecimal.ONE)).intValue()+1;

        int legendW = AutoUtils.getPercentWidthSizeBigger(395) - realBigW;

        int showDotW = realBigW+legendW/2;


        RelativeLayout beadRoadContainer = new RelativeLayout(getContext());
        FrameLayout.LayoutParams bigroadContainerLp = new FrameLayout.LayoutParams(showDotW,ViewGroup.LayoutParams.MATCH_PARENT);
        bigroadContainerLp.gravity = Gravity.CENTER;
        beadRoadContainer.setLayoutParams(bigroadContainerLp);
        beadRoadContainer.setBackgroundResource(R.drawable.auto_road_bg);
        beadRoad.addView(beadRoadContainer);


        HorizontalScrollView beadScrollView = new HorizontalScrollView(getContext());
        RelativeLayout.LayoutParams beadScrollLp = new RelativeLayout.LayoutParams(realBigW,bigH);
        beadScrollLp.setMargins(0,0,0,AutoUtils.getPercentHeightSize(11));
        beadScrollView.setId(R.id.road_bead_scr);
        beadScrollLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        beadScrollLp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        beadScrollView.setLayoutParams(beadScrollLp);
        beadRoadContainer.addView(beadScrollView);


        beadLine = new RoadBeadLine(getContext(),null);
        // The bead grid shows bigNum columns, and its 100-cell-wide content scrolls inside
        // beadScrollView.
        beadLine.setVisibleLineNum(bigNum.intValue());
        FrameLayout.LayoutParams bigLineLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        beadLine.setId(R.id.bead);
        beadLine.setLayoutParams(bigLineLp);
        beadLine.setmWidth(cellHBig.intValue()*100+1);
        beadLine.setCOL(101);
        beadLine.setmHeight(bigH);
        beadLine.setmLineWidth(cellHBig.intValue());
        beadLine.setmEveryWidth(cellHBig.intValue());

        beadScrollView.addView(beadLine);

        // The count row gets the height above the bead grid: 190-139-11 = 40 at a scale of 1. It
        // is added to the outer layout, not to the bead container.
        addBeadCountRow(root, AutoUtils.getPercentHeightSizeBigger(190)-bigH-AutoUtils.getPercentHeightSize(11));

        // When the member's currency name equals "TEST", the free_playing string is laid over the
        // bead container as large, translucent black bold text.
        if("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName()) ){
            TextView tipText = new TextView(getContext());
            tipText.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
            tipText.setText(getResources().getString(R.string.free_playing));
            tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60f);
            tipText.setGravity(Gravity.CENTER);
            tipText.setTextColor(0x6D000000);
            tipText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            beadRoadContainer.addView(tipText);
        }

    }

    /**
     * Builds the tally row as pairs of a coloured icon and a number, in this order: banker,
     * player, tie, player pair, banker pair and total. All the pairs share one LayoutParams
     * object.
     */
    private void addBeadCountRow(RelativeLayout root, int h) {

        LinearLayout beadCountRow = new LinearLayout(getContext());
        beadCountRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,h));
        beadCountRow.setGravity(Gravity.CENTER_VERTICAL);
        beadCountRow.setOrientation(LinearLayout.HORIZONTAL);
        beadCountRow.setPadding(AutoUtils.getPercentWidthSize(20),0,0,0);
        root.addView(beadCountRow);

        LinearLayout.LayoutParams countLp = new LinearLayout.LayoutParams(AutoUtils.getPercentHeightSize(27),AutoUtils.getPercentHeightSize(27));
        countLp.setMargins(AutoUtils.getPercentWidthSize(2),0,0,0);

        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.bjl_bead_1);
        textView.setTextColor(Color.WHITE);
        textView.setText(R.string.banker_simp);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(18));
        textView.setLayoutParams(countLp);
        beadCountRow.addView(textView);

        bankerCount = new TextView(getContext());
        bankerCount.setGravity(Gravity.CENTER);
        bankerCount.setTextColor(Color.WHITE);
        // This placeholder stays until updateCounts first runs; the other count views start empty.
        bankerCount.setText("10");
        bankerCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(18));
        bankerCount.setLayoutParams(countLp);
        beadCountRow.addView(bankerCount);

        textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.bjl_bead_5);
        textView.setTextColor(Color.WHITE);
        textView.setText(R.string.player_simp);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(18));
        textView.setLayoutParams(countLp);
        beadCountRow.addView(textView);

        playerCount = new TextView(getContext());
        playerCount.setGravity(Gravity.CENTER);
        playerCount.setTextColor(Color.WHITE);
        playerCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(18));
        playerCount.setLayoutParams(countLp);
        beadCountRow.addView(playerCount);

        textView = new TextView(getContext());
        textView.setIncludeFontPadding(false);
        textView.setBackgroundResource(R.drawable.bjl_bead_9);
        textView.setTextColor(Color.WHITE);
        textView.setText(R.string.tie_simp);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(18));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(countLp);
        beadCountRow.addView(textView);

        tieCount = new TextView(getContext());
        tieCount.setGravity(Gravity.CENTER);
        tieCount.setTextColor(Color.WHITE);
        tieCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(18));
        tieCount.setLayoutParams(countLp);
        beadCountRow.addView(tieCount);


        textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.bjl_bead_player_pair);
        textView.setLayoutParams(countLp);
        beadCountRow.addView(textView);

        playerPairCount = new TextView(getContext());
        playerPairCount.setGravity(Gravity.CENTER);
        playerPairCount.setTextColor(Color.WHITE);
        playerPairCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(18));
        playerPairCount.setLayoutParams(countLp);
        beadCountRow.addView(playerPairCount);


        textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.bjl_bead_banker_pair);
        textView.setLayoutParams(countLp);
        beadCountRow.addView(textView);

        bankerPairCount = new TextView(getContext());
        bankerPairCount.setGravity(Gravity.CENTER);
        bankerPairCount.setTextColor(Color.WHITE);
        bankerPairCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(18));
        bankerPairCount.setLayoutParams(countLp);
        beadCountRow.addView(bankerPairCount);


        textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.bjl_bead_count);
        textView.setLayoutParams(countLp);
        beadCountRow.addView(textView);

        beadCount = new TextView(getContext());
        beadCount.setGravity(Gravity.CENTER);
        beadCount.setTextColor(Color.WHITE);
        beadCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(18));
        beadCount.setLayoutParams(countLp);
        beadCountRow.addView(beadCount);

    }
    /**
     * Tallies outcomes and pairs from the result codes and writes them into the six count views. A
     * null list leaves the current text unchanged.
     */
    private void updateCounts(List<Integer> data) {
        if (data == null ) return ;
        int bankNum =0, playNum=0, tieNum=0
            , playPare=0,
             bankPare=0,
        count = data.size();

        // result codes: 1-4 banker, 5-8 player, 9-12 tie; within each group the
        // code also tells whether a banker pair and/or a player pair came up
        for (Integer d :
                data) {

            // One code can add to both pair tallies. For example, [1, 6, 9, 12] gives banker 1,
            // player 1, tie 2, banker pair 2, player pair 1 and total 4.
            switch (d){
                case 1:
                bankNum++;
                break;
                case 2:
                bankNum++;
                bankPare++;
                break;
                case 3:
                bankNum++;
                playPare++;
                break;
                case 4:
                bankNum++;
                playPare++;
                bankPare++;
                break;
                case 5:
                playNum ++;
                break;
                case 6:
                playNum++;
                bankPare++;
                break;
                case 7:
                playNum++;
                playPare++;
                break;
                case 8:
                playNum++;
                bankPare++;
                playPare++;
                break;
                case 9:
                tieNum++;
                break;
                case 10:
                tieNum++;
                bankPare++;
                break;
                case 11:
                tieNum++;
                playPare++;
                break;
                case 12:
                tieNum++;
                playPare++;
                bankPare++;
                break;
            }
        }
        // Assumes addBeadCountRow has run; callers check beadCount first.
        bankerCount.setText(String.valueOf(bankNum));
        playerCount.setText(String.valueOf(playNum));
        tieCount.setText(String.valueOf(tieNum));
        bankerPairCount.setText(String.valueOf(bankPare));
        playerPairCount.setText(String.valueOf(playPare));
        beadCount.setText(String.valueOf(count));

    }
    /**
     * Has no effect here.
     */
    public void onShow() {

    }
    /**
     * Has no effect here.
     */
    public void onHide() {

    }

    /**
     * Redraws the bead and big roads and the counts from the current model's road data.
     */
    public void refreshRoad() {
        // Does nothing until both a model with data and the bead and big lines exist. Unlike
        // setViewModel, it leaves the callback as it is.
        if (viewModel != null && viewModel.getLuzi() != null && beadLine != null && bigLine != null) {
            RoadBeadLine.bindLuziData(beadLine, viewModel.getLuzi());
            RoadBigLine.setLuziData(bigLine, viewModel.getLuzi());
            if (beadCount != null)
                updateCounts(viewModel.getLuzi());
        }
    }


    /**
     * Unregisters the callback so the model no longer calls into this detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (viewModel != null && viewModelCallback != null)
            viewModel.removeOnPropertyChangedCallback(viewModelCallback);
    }


}
