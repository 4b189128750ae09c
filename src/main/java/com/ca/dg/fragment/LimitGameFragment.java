/*
 * Shows a betting-limit table for the current game: a two-column grid of limit lines and a list of
 * bet rows, each with a localized name, a min-max range and an odds text. The game type comes from
 * ErrorCode.getGameType(AppState.getMaxBet()), and it picks both the LimitBean list and one of the
 * ordered bet maps. Each map value has the form "prefix#odds", and reflection reads the fields
 * prefix+"Min" and prefix+"Max" from the selected LimitBean. Tapping a grid item stores the new
 * line in AppState and rebuilds the rows. Tapping the root view asks the hosting GameBaseActivity
 * to toggle the limit table.
 */
package com.ca.dg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.ca.dg.R;
import com.ca.dg.activity.GameBaseActivity;
import com.ca.dg.adapter.GridSpaceItemDecoration;
import com.ca.dg.adapter.LimitDetailAdapter;
import com.ca.dg.adapter.LimitTitleAdapter;
import com.game.dg.app.AppState;
import com.ca.dg.constant.ErrorCode;
import com.ca.dg.model.LimitBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The detail rows are built in initViews for the stored limit line and rebuilt on each title
 * click. Both paths share currentLimits, limitBeans and betNames.
 */
public class LimitGameFragment extends MainBaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RecyclerView titleRecycler;
    private RecyclerView detailRecycler;
    /**
     * Set by casting getActivity() in initViews, so the host activity must be a GameBaseActivity.
     * It is used only to toggle the limit table on a root click.
     */
    private GameBaseActivity activity3;
    private LimitTitleAdapter titleAdapter;
    private LimitDetailAdapter detailAdapter;
    /**
     * Indexed by AppState.limitLine, so that value must be a valid index into this list, or get()
     * throws.
     */
    private List<LimitBean> limitBeans;
    /**
     * Starts empty and is later pointed at one of the bet maps below, with no copy made. If the
     * game type matches no case it stays empty and the detail list shows no rows.
     */
    private HashMap<String, String> currentLimits = new HashMap<>();

    /**
     * The LinkedHashMap keeps insertion order, so rows appear in the order they are put here. Each
     * key is looked up in betNames for the label, and the value splits at '#'. For example
     * "Banker" -> "bp#0.95" shows bpMin-bpMax as the range and "0.95" as the odds. An odds part
     * such as "12~20" is shown as written.
     */
    private HashMap<String, String> baccaratBets = new LinkedHashMap<String, String>() {{
        put("BankerNoComm", "bp#1");
        put("Banker", "bp#0.95");
        put("Player", "bp#1");
        put("Tie", "tie#8");
        put("LuckSix", "super6#12~20");
        put("Bpair", "pair#11");
        put("Ppair", "pair#11");
        put("Big", "big#0.5");
        put("Small", "small#1.5");
        put("PerfectPair", "perfectPair#25");
        put("AnyPair", "anyPair#5");
        put("BankerBonus", "bpBonus#1~30");
        put("PlayerBonus", "bpPoints#1~30");
    }};
    /**
     * Holds the same first seven entries as baccaratBets, without the side bets.
     */
    private HashMap<String, String> baccaratMainBets = new LinkedHashMap<String, String>() {{
        put("BankerNoComm", "bp#1");
        put("Banker", "bp#0.95");
        put("Player", "bp#1");
        put("Tie", "tie#8");
        put("LuckSix", "super6#12~20");
        put("Bpair", "pair#11");
        put("Ppair", "pair#11");
    }};
    /**
     * Paired bets share a prefix. Dragon and Tiger both read dtMin/dtMax, so their ranges are
     * always equal.
     */
    private HashMap<String, String> dragonTigerBets = new LinkedHashMap<String, String>() {{
        put("Dragon", "dt#1");
        put("Tiger", "dt#1");
        put("Tie", "tie#8");
        put("DragonBlack", "dtBlk#0.9");
        put("TigerBlack", "dtBlk#0.9");
        put("DragonRed", "dtRed#0.9");
        put("TigerRed", "dtRed#0.9");
        put("DragonEven", "dtEven#1.05");
        put("TigerEven", "dtEven#1.05");
        put("DragonOdd", "dtOdd#0.75");
        put("TigerOdd", "dtOdd#0.75");
    }};
    /**
     * Several keys share a prefix, such as both "double" entries, so they show the same range and
     * differ only in the odds text.
     */
    private HashMap<String, String> baccaratExtraBets = new LinkedHashMap<String, String>() {{
        put("BankerEqual", "equal#0.95");
        put("PlayerEqual", "equal#0.95");
        put("BankerWinDouble", "double#0.95~4.75");
        put("BankerLoseDouble", "double#1~5");
        put("PlayerWinDouble", "double#0.95~4.75");
        put("PlayerLoseDouble", "double#1~5");
        put("BankerWinMany", "many#0.95~10.45");
        put("BankerLoseMany", "many#1~11");
        put("PlayerWinMany", "many#0.95~10.45");
        put("PlayerLoseMany", "many#1~11");
    }};
    private HashMap<String, String> fanTanBets = new LinkedHashMap<String, String>() {{
        put("Odd", "oe#0.95");
        put("Even", "oe#0.95");
        put("SSH", "ssh#0.316");
        put("NGA", "nga#0.475");
        put("KWOK", "kwok#0.95");
        put("NIM", "nim#1.9");
        put("FAN", "fan#2.85");
    }};
    /**
     * BigSmall and RedBlack both use prefix "one" and read the same Min/Max fields.
     */
    private HashMap<String, String> rouletteBets = new LinkedHashMap<String, String>() {{
        put("BigSmall", "one#1");
        put("RedBlack", "one#1");
        put("ColRow", "rowcol#2");
        put("Line", "line#5");
        put("Corner", "angle#8");
        put("Street", "street#11");
        put("Split", "part#17");
        put("Straight", "number#35");
    }};
    private HashMap<String, String> sedieBets = new LinkedHashMap<String, String>() {{
        put("RoadOddEven", "oe#0.96");
        put("SedieFour", "zf#12");
        put("SedieZero", "zf#12");
        put("SedieOne", "ot#2.6");
        put("SedieThree", "ot#2.6");
    }};
    /**
     * The odds text after '#' is displayed as is. For example "Sicbo_Points50" shows "60" with the
     * range from points50Min-points50Max.
     */
    private HashMap<String, String> sicboBets = new LinkedHashMap<String, String>() {{
        put("BigSmall", "one#1");
        put("ThreeForces", "three#1~3");
        put("NineWayCards", "nineway#5");
        put("Pairs", "pairs#10");
        put("WaiDice", "waidice#180");
        put("AllDice", "alldice#30");
        put("Sicbo_Points50", "points50#60");
        put("Sicbo_Points18", "points18#30");
        put("Sicbo_Points14", "points14#17");
        put("Sicbo_Points12", "points12#12");
        put("Sicbo_Points8", "pairs#8");
        put("Sicbo_Points6", "points6#6");
    }};

    private HashMap<String, String> threeCardBets = new LinkedHashMap<String, String>() {{
        put("RedBlack", "one#0.95");
        put("Luck", "luck#1~10");
        put("ThreeCardType_6", "threeKind#120");
        put("ThreeCardType_5", "straightFlush#100");
        put("TF_Flush", "flush#8");
        put("ThreeCardType_3", "straight#7");
    }};
    /**
     * These are the entries used for game types 16 and 45. Banker has odds "1" here, and Tie has
     * "24".
     */
    private HashMap<String, String> baccaratSpecialBets = new LinkedHashMap<String, String>() {{
        put("Banker", "bp#1");
        put("Player", "bp#1");
        put("Tie", "tie#24");
        put("Banker_PairPlus", "pair#40");
        put("Player_PairPlus", "pair#40");
        put("Banker_ThreeFace", "tp#70");
        put("Player_ThreeFace", "tp#70");
    }};
    private HashMap<String, String> andarBaharBets = new LinkedHashMap<String, String>() {{
        put("Andar", "andar#0.9");
        put("Bahar", "andar#1");
        put("AndarNo", "andarNo#15");
        put("BaharNo", "baharNo#15.5");
        put("Points1", "points1#2");
        put("Points2", "points2#3");
        put("Points3", "points3#4");
        put("Points4", "points4#3");
        put("Points5", "points5#13");
        put("Points6", "points6#22");
        put("Points7", "points7#45");
        put("Points8", "points8#110");
    }};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is an inherited field. initViews must run after this assignment because every
        // findViewById in it goes through rootView.
        rootView = inflater.inflate(R.layout.fragment_game_limit, container, false);
        initViews();
        return rootView;
    }

    /**
     * The click listener below refers to detailAdapter and limitBeans, which are assigned further
     * down. It still works because clicks can only arrive after this method has finished.
     */
    private void initViews() {
        activity3 = (GameBaseActivity) getActivity();
        titleRecycler = (RecyclerView) rootView.findViewById(R.id.limit_title_recycler);
        titleRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        titleAdapter = new LimitTitleAdapter(getContext());
        // Uses two spans to match the GridLayoutManager's two columns, with spacing values scaled
        // by AutoUtils to the screen width.
        titleRecycler.addItemDecoration(new GridSpaceItemDecoration(2, AutoUtils.getPercentWidthSize(11), AutoUtils.getPercentWidthSize(17)));
        titleAdapter.setOnItemClickListener(new LimitTitleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores the tapped position, then reads the line back from AppState.limitLine
                // rather than from position.
                AppState.setLimitLine(position);
                ArrayList<Map> detailItems = new ArrayList<>();
                LimitBean limitBean = limitBeans.get(AppState.limitLine);
                // Iterates in the insertion order of the chosen LinkedHashMap, so row order
                // matches the map's put order.
                for (Map.Entry<String, String> entry : currentLimits.entrySet()) {
                    Map<String, String> map = new HashMap<>();
                    // If a key has no entry in betNames, the row gets a null name.
                    map.put("name", betNames.get(entry.getKey()));
                    // Each value holds one '#', so limits[0] is the field prefix and limits[1] the
                    // odds text.
                    String[] limits = entry.getValue().split("#");
                    // For "bp#1" this reads bpMin and bpMax. Values of 100 and 5000 would give
                    // "100-5000". If a field is missing, getFieldValue returns "" and that side of
                    // the '-' is blank.
                    map.put("limit", getFieldValue(limitBean, limits[0] + "Min") + "-" + getFieldValue(limitBean, limits[0] + "Max"));
                    map.put("odd", limits[1]);
                    detailItems.add(map);
                }
                // Replaces the adapter's whole row list with the rows for the newly selected line.
                detailAdapter.setDetails(detailItems);
            }
        });
        titleRecycler.setAdapter(titleAdapter);

        detailRecycler = (RecyclerView) rootView.findViewById(R.id.detail_recyclerView);
        detailRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        detailAdapter = new LimitDetailAdapter(getContext());
        detailRecycler.setAdapter(detailAdapter);
        // This int selects both the LimitBean list from member init and the bet map in the switch
        // below, so both must agree on the same game type code.
        int maxBet = ErrorCode.getGameType(AppState.getMaxBet());
        limitBeans = AppState.getMemberInit().getLimitBean(maxBet);
        titleAdapter.setItems(limitBeans);
        // Highlights the line stored in AppState so the grid matches the rows built below.
        titleAdapter.setSelectedPosition(AppState.limitLine);

        // unknown types keep the empty map
        switch (maxBet) {
            // Several type codes share one map. For example 1, 8 and 41 all show the full baccarat
            // bet list.
            case 1:
            case 8:
            case 41:
                currentLimits = baccaratBets;
                break;
            case 2:
                currentLimits = baccaratMainBets;
                break;
            case 3:
            case 42:
                currentLimits = dragonTigerBets;
                break;
            case 4:
                currentLimits = rouletteBets;
                break;
            case 5:
            case 12:
            case 15:
                currentLimits = sicboBets;
                break;
            case 6:
                currentLimits = fanTanBets;
                break;
            case 7:
            case 44:
                currentLimits = baccaratExtraBets;
                break;
            case 11:
            case 43:
                currentLimits = threeCardBets;
                break;
            case 14:
                currentLimits = sedieBets;
                break;
            case 16:
            case 45:
                currentLimits = baccaratSpecialBets;
                break;
            case 20:
                currentLimits = andarBaharBets;
                break;
            default:
                break;
        }

        // Builds the first set of rows the same way as the click handler, but for the line already
        // stored in AppState.limitLine.
        ArrayList<Map> detailItems = new ArrayList<>();
        LimitBean limitBean = limitBeans.get(AppState.limitLine);
        for (Map.Entry<String, String> entry : currentLimits.entrySet()) {
            Map<String, String> map = new HashMap<>();
            map.put("name", betNames.get(entry.getKey()));
            String[] limits = entry.getValue().split("#");
            map.put("limit", getFieldValue(limitBean, limits[0] + "Min") + "-" + getFieldValue(limitBean, limits[0] + "Max"));
            map.put("odd", limits[1]);
            detailItems.add(map);
        }
        detailAdapter.setDetails(detailItems);

        // Registers this fragment as the root's click listener, which makes onClick toggle the
        // limit table.
        rootView.findViewById(R.id.root).setOnClickListener(this);
    }

    /**
     * A plain HashMap is enough here because it is only used for key lookups. Like all field
     * initializers it runs at construction, before onCreateView, so AppState.resources must
     * already be set when the fragment is created.
     */
    private HashMap<String, String> betNames = new HashMap<String, String>() {{
        // The "Comm" label is joined with a space, while most other compound labels below are
        // concatenated with no separator.
        put("BankerNoComm", AppState.resources.getString(R.string.banker_text) + " " + AppState.resources.getString(R.string.comm));
        put("Banker", AppState.resources.getString(R.string.banker_text));
        put("Player", AppState.resources.getString(R.string.player_text));
        put("Tie", AppState.resources.getString(R.string.tie_text));
        put("LuckSix", AppState.resources.getString(R.string.luck6));
        put("Bpair", AppState.resources.getString(R.string.bPair));
        put("Ppair", AppState.resources.getString(R.string.pPair));
        put("Big", AppState.resources.getString(R.string.big_text));
        put("Small", AppState.resources.getString(R.string.small_text));
        put("PerfectPair", AppState.resources.getString(R.string.perfect_pair));
        put("AnyPair", AppState.resources.getString(R.string.any_pair));
        put("BankerBonus", AppState.resources.getString(R.string.banker_dragon_bonus));
        put("PlayerBonus", AppState.resources.getString(R.string.player_dragon_bonus));
        put("Dragon", AppState.resources.getString(R.string.dragon_text));
        put("Tiger", AppState.resources.getString(R.string.tiger_text));
        // Repeated keys such as Tie, Banker, Player and RedBlack are put again with the same
        // string, so the later put leaves their labels unchanged.
        put("Tie", AppState.resources.getString(R.string.tie_text));
        put("DragonBlack", AppState.resources.getString(R.string.dragon_text) + AppState.resources.getString(R.string.vir_black_title));
        put("TigerBlack", AppState.resources.getString(R.string.tiger_text) + AppState.resources.getString(R.string.vir_black_title));
        put("DragonRed", AppState.resources.getString(R.string.dragon_text) + AppState.resources.getString(R.string.vir_red_title));
        put("TigerRed", AppState.resources.getString(R.string.tiger_text) + AppState.resources.getString(R.string.vir_red_title));
        put("DragonEven", AppState.resources.getString(R.string.dragon_text) + AppState.resources.getString(R.string.even_text));
        put("TigerEven", AppState.resources.getString(R.string.tiger_text) + AppState.resources.getString(R.string.even_text));
        put("DragonOdd", AppState.resources.getString(R.string.dragon_text) + AppState.resources.getString(R.string.odd_text));
        put("TigerOdd", AppState.resources.getString(R.string.tiger_text) + AppState.resources.getString(R.string.odd_text));
        put("BankerEqual", AppState.resources.getString(R.string.bankerEqual));
        put("PlayerEqual", AppState.resources.getString(R.string.playerEqual));
        put("BankerWinDouble", AppState.resources.getString(R.string.bankerDoubleWin));
        put("BankerLoseDouble", AppState.resources.getString(R.string.bankerDoubleLose));
        put("PlayerWinDouble", AppState.resources.getString(R.string.playerDoubleWin));
        put("PlayerLoseDouble", AppState.resources.getString(R.string.playerDoubleLose));
        put("BankerWinMany", AppState.resources.getString(R.string.bankerManyWin));
        put("BankerLoseMany", AppState.resources.getString(R.string.bankerManyLose));
        put("PlayerWinMany", AppState.resources.getString(R.string.playerManyWin));
        put("PlayerLoseMany", AppState.resources.getString(R.string.playerManyLose));
        put("Odd", AppState.resources.getString(R.string.odd_text));
        put("Even", AppState.resources.getString(R.string.even_text));
        put("SSH", AppState.resources.getString(R.string.sanmen));
        put("NGA", AppState.resources.getString(R.string.tong));
        put("KWOK", AppState.resources.getString(R.string.jiao));
        put("NIM", AppState.resources.getString(R.string.nian));
        put("FAN", AppState.resources.getString(R.string.fan));
        // Concatenates the big and small labels with no separator. This value is replaced by the
        // later BigSmall put.
        put("BigSmall", AppState.resources.getString(R.string.big_text) + AppState.resources.getString(R.string.small_text));
        put("RedBlack", AppState.resources.getString(R.string.vir_red_title) + AppState.resources.getString(R.string.vir_black_title));
        put("ColRow", AppState.resources.getString(R.string.colrow));
        put("Line", AppState.resources.getString(R.string.line_bet));
        put("Corner", AppState.resources.getString(R.string.conner_bet) + " 4");
        put("Street", AppState.resources.getString(R.string.street_bet) + " 3");
        put("Split", AppState.resources.getString(R.string.split_bet));
        put("Straight", AppState.resources.getString(R.string.straight_bet));
        put("RoadOddEven", AppState.resources.getString(R.string.odd_text) + AppState.resources.getString(R.string.even_text));
        put("SedieFour", AppState.resources.getString(R.string.sicbofour));
        put("SedieZero", AppState.resources.getString(R.string.sicbozero));
        put("SedieOne", AppState.resources.getString(R.string.one));
        put("SedieThree", AppState.resources.getString(R.string.three));
        // This second put for BigSmall overwrites the earlier roulette label. Both roulette and
        // sic bo rows therefore show this four-part big/small/odd/even label.
        put("BigSmall", AppState.resources.getString(R.string.big) + AppState.resources.getString(R.string.small) + AppState.resources.getString(R.string.odd) + AppState.resources.getString(R.string.even));
        put("ThreeForces", AppState.resources.getString(R.string.threeForces));
        put("NineWayCards", AppState.resources.getString(R.string.nineWayGards));
        put("Pairs", AppState.resources.getString(R.string.pairs));
        put("WaiDice", AppState.resources.getString(R.string.surroundDices));
        put("AllDice", AppState.resources.getString(R.string.allDices));
        // The text appended after the points label is a literal list of point totals, not read
        // from resources.
        put("Sicbo_Points50", AppState.resources.getString(R.string.points) + "4/17");
        put("Sicbo_Points18", AppState.resources.getString(R.string.points) + "5/16");
        put("Sicbo_Points14", AppState.resources.getString(R.string.points) + "6/15");
        put("Sicbo_Points12", AppState.resources.getString(R.string.points) + "7/14");
        put("Sicbo_Points8", AppState.resources.getString(R.string.points) + "8/13");
        put("Sicbo_Points6", AppState.resources.getString(R.string.points) + "9/10/11/12");
        put("RedBlack", AppState.resources.getString(R.string.vir_red_title) + AppState.resources.getString(R.string.vir_black_title));
        put("Luck", AppState.resources.getString(R.string.luck));
        put("ThreeCardType_6", AppState.resources.getString(R.string.tc_6));
        put("ThreeCardType_5", AppState.resources.getString(R.string.CardType_9));
        put("TF_Flush", AppState.resources.getString(R.string.CardType_6));
        put("ThreeCardType_3", AppState.resources.getString(R.string.tc_3));
        put("Banker", AppState.resources.getString(R.string.banker_text));
        put("Player", AppState.resources.getString(R.string.player_text));
        put("Tie", AppState.resources.getString(R.string.tie_text));
        put("Banker_PairPlus", AppState.resources.getString(R.string.banker) + AppState.resources.getString(R.string.pair_plus));
        put("Player_PairPlus", AppState.resources.getString(R.string.player) + AppState.resources.getString(R.string.pair_plus));
        put("Banker_ThreeFace", AppState.resources.getString(R.string.banker) + " " + AppState.resources.getString(R.string.san_face_s));
        put("Player_ThreeFace", AppState.resources.getString(R.string.player) + " " + AppState.resources.getString(R.string.san_face_s));
        put("Andar", AppState.resources.getString(R.string.andar));
        put("Bahar", AppState.resources.getString(R.string.bahar));
        put("AndarNo", AppState.resources.getString(R.string.andar) + AppState.resources.getString(R.string.firstCard));
        put("BaharNo", AppState.resources.getString(R.string.bahar) + AppState.resources.getString(R.string.firstCard));
        // Each label prefixes a literal card-count range to the cardnum resource string, for
        // example "1-5" followed by that text.
        put("Points1", "1-5" + AppState.resources.getString(R.string.cardnum));
        put("Points2", "6-10" + AppState.resources.getString(R.string.cardnum));
        put("Points3", "11-15" + AppState.resources.getString(R.string.cardnum));
        put("Points4", "16-25" + AppState.resources.getString(R.string.cardnum));
        put("Points5", "26-30" + AppState.resources.getString(R.string.cardnum));
        put("Points6", "31-35" + AppState.resources.getString(R.string.cardnum));
        put("Points7", "36-40" + AppState.resources.getString(R.string.cardnum));
        put("Points8", "41+" + AppState.resources.getString(R.string.cardnum));
    }};

    /**
     * Only the root view's id is handled, and any other id falls through with no action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.root:
                activity3.toggleLimitTable();
                break;
            default:
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the detail RecyclerView. The other view and adapter fields are
        // left as they are.
        detailRecycler = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 根据属性名获取属性值
     */
    public static String getFieldValue(Object object, String fieldName) {
        // This "" is what the caller receives whenever the lookup fails.
        String value = "";
        try {
            // getDeclaredField searches only fields declared on the object's own runtime class, so
            // a field inherited from a superclass is not found and lands in the catch.
            Field field = object.getClass().getDeclaredField(fieldName);
            // Needed so that private fields of the bean can be read.
            field.setAccessible(true);
            Object fieldValue = field.get(object);
            // A null field value throws here on toString and is caught, so a null field also
            // yields "".
            value = fieldValue.toString();
        } catch (Exception e) {
            // Any failure, including a null object or a missing name, is printed and swallowed
            // rather than rethrown, and the method falls through to return "".
            e.printStackTrace();
        }
        return value;
    }
}
