/*
 * Shows tables from AppState.getTableModels() as a horizontal list filtered by game type, a type
 * being the id's thousands digit times ten plus its hundreds digit. refreshTables collects ids
 * whose vipName is not "0", rebuildSlots marks which of 16 radio-button slots have tables,
 * updateRadioVisibility hides the rest, and one filter method fills the adapter and records its
 * type tokens in filterKey. Tapping a table checks limits and table state, stores the id with
 * AppState.setMaxBet, starts the activity for its type and finishes the current one. Show/hide
 * events from EventCenter patch the list, adapter and slots in place on the main thread.
 */
package com.ca.dg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ca.dg.adapter.RoadAdapter;
import com.ca.dg.R;
import com.ca.dg.activity.AndarBaharActivity;
import com.ca.dg.activity.BaccaratActivity;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.activity.BullActivity;
import com.ca.dg.activity.DragonTigerActivity;
import com.ca.dg.activity.FSicBoActivity;
import com.ca.dg.activity.FanTanActivity;
import com.ca.dg.activity.GameBaseActivity;
import com.ca.dg.activity.IBaccaratActivity;
import com.ca.dg.activity.JiSuSicBoActivity;
import com.ca.dg.activity.MiPaiBaccaratActivity;
import com.ca.dg.activity.RouletteActivity;
import com.ca.dg.activity.SeDieActivity;
import com.ca.dg.activity.SicBoActivity;
import com.ca.dg.activity.ThemeBaccaratActivity;
import com.ca.dg.activity.ThemeMiPaiBaccaratActivity;
import com.ca.dg.activity.ThreeCardActivity;
import com.ca.dg.activity.ThreeFaceActivity;
import com.ca.dg.activity.VirBaccaratActivity;
import com.ca.dg.activity.VirBullActivity;
import com.ca.dg.activity.VirDragonActivity;
import com.ca.dg.activity.VirThreeCardActivity;
import com.ca.dg.activity.VirThreeFaceActivity;
import com.game.dg.app.AppState;
import com.ca.dg.constant.ErrorCode;
import com.ca.dg.netty.command.EventCenter;
import com.ca.dg.netty.command.EventListener;
import com.ca.http.util.Logger;
import com.ca.http.util.UIHelper;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.autolayout.widget.AutoRadioGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Receives "COMMAND_TABLEE_SHOW_HIDE" only between onAttach and onDetach. The radio group, the
 * root click and the adapter's item clicks all call back into this instance, so the lists and slot
 * array below are shared by all of them.
 */
public class SwitchTableFragment extends MainBaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, EventListener {

    private RecyclerView recyclerView;
    /**
     * Holds the ids of the filter on screen; onEvent edits its getItems() list directly and
     * re-sorts it instead of calling a filter method again.
     */
    private RoadAdapter adapter;
    //此列表用户不需要关注是否可见，都添加进来
    List<Integer> allTableIds;
    // 可见的桌台 id
    private List<Integer> visibleTableIds;
    /** 普通百家乐 */
    private List<Integer> baccaratTableIds;
    /** 新视讯百家乐 */
    private List<Integer> virBaccaratTableIds;
    /**
     * Per-game id lists. Each filter method creates its list on first use, then clears and refills
     * it from visibleTableIds on every call before handing it to adapter.setItems.
     */
    private List<Integer> virDragonTableIds;
    private List<Integer> virBullTableIds;
    private List<Integer> virThreeCardTableIds;
    private List<Integer> virThreeFaceTableIds;
    /** 特殊百家乐 */
    private List<Integer> specialBaccaratTableIds;
    private List<Integer> sicBoTableIds;
    private List<Integer> rouletteTableIds;
    private List<Integer> dragonTableIds;
    private List<Integer> tcTableIds;
    private List<Integer> sedieTableIds;
    private List<Integer> bullTableIds;
    private List<Integer> type15TableIds;
    private List<Integer> fanTanTableIds;
    private List<Integer> andarBaharTableIds;
    /**
     * Aliases of radioButtons[10] and radioButtons[0], used only to pick which button starts
     * checked.
     */
    private RadioButton virBaccaratButton;
    private RadioButton baccaratButton;
    /**
     * initViews casts getActivity() to this type, so the fragment must sit in a GameBaseActivity
     * or a ClassCastException is thrown.
     */
    private GameBaseActivity gameActivity;
    private AutoRadioGroup gameGroup;
    private List<Integer> threeFaceTableIds;

    /**
     * Indexed by slot: position i is the button that typeToSlot and getSlotIndex return i for, and
     * slotOccupied[i] decides its visibility. initViews fills all 16 before anything reads them.
     */
    private RadioButton radioButtons[] = new RadioButton[16];
    /**
     * Type tokens of the filter last applied, each wrapped in '#' so isListed can test "#3#"
     * without it matching inside "#13#". Every filter method overwrites it; the initial value
     * lasts only until the first one runs.
     */
    private String filterKey = "#0#";
    /**
     * Closed tables (state 0) sort after open ones. Next comes the table name index, and ties are
     * broken by the game type derived from the id. A missing model sorts after a present one.
     */
    private Comparator<Integer> tableComparator = new Comparator() {
        public int compare(Object o1, Object o2) {

            return compareTables((Integer) o1, (Integer) o2);
        }

        // Models are looked up in AppState on every comparison, so the order reflects table state
        // at the moment of the sort.
        public int compareTables(Integer id1, Integer id2) {
            TableViewModel tableModel1 = AppState.getTableModels().get(id1);
            TableViewModel tableModel2 = AppState.getTableModels().get(id2);
            if (tableModel1 == null) return tableModel2 == null ? 0 : 1;
            if (tableModel2 == null) return -1;
            int state1 = tableModel1.getState();
            int state2 = tableModel2.getState();
            // This decides the order only when exactly one state is 0: state1 0 and state2 2
            // returns 1, moving the closed table later. Two closed tables, or two open ones, go on
            // to the name index.
            if (!(state1 == state2 && state2 == 0)) {
                if (state1 == 0) return 1;
                if (state2 == 0) return -1;
            }
            int index1 = tableModel1.getTableNameIndex();
            int index2 = tableModel2.getTableNameIndex();
            if (index1 > index2) return 1;
            if (index1 < index2) return -1;
            if (index1 == index2) {
                // Tie-break by type, for example 10108 gives type 1 and 10802 gives type 8, so
                // 10108 comes first. Equal types return 0.
                int type1 = id1 / 1000 % 10 * 10 + id1 / 100 % 10;
                int type2 = id2 / 1000 % 10 * 10 + id2 / 100 % 10;
                return type1 < type2 ? -1 : (type1 > type2 ? 1 : 0);
            }
            return 1;

        }
    };
    /**
     * 1 marks a slot whose button should be shown. rebuildSlots replaces the whole array; onEvent
     * flips single entries when the last table of a slot is hidden or the first one is shown.
     */
    int slotOccupied[] = new int[16];
    /**
     * Game types rebuildSlots found among visible tables, at seat index 1 leaving out those routed
     * to slot 1. Null until the first refreshTables; onEvent reads its size but never updates it,
     * so it reflects the last full refresh.
     */
    private Set activeTypes = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews reads every view from rootView, so it is assigned before the call.
        rootView = inflater.inflate(R.layout.fragment_switch_table, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        gameActivity = (GameBaseActivity) getActivity();
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        gameGroup = rootView.findViewById(R.id.gameGroup);
        // The listener is set before the setChecked calls below, so the initial check already runs
        // a filter. At that moment visibleTableIds is still null, which is why each filter tests
        // it for null, and the adapter first receives an empty list.
        gameGroup.setOnCheckedChangeListener(this);
        // Taps on the root view toggle this panel through toggleSwitchTable; change_rl is routed
        // to the same onClick, which acts only on R.id.root.
        rootView.findViewById(R.id.root).setOnClickListener(this);
        rootView.findViewById(R.id.change_rl).setOnClickListener(this);
        adapter = new RoadAdapter();
        // The gap is a width-relative size from AutoUtils, applied by SpacingDecoration to both
        // sides of each item except the left of the first.
        int p = AutoUtils.getPercentWidthSize(3);
        recyclerView.addItemDecoration(new SpacingDecoration(p));
        recyclerView.setAdapter(adapter);
        // This order fixes the slot numbers that typeToSlot returns; moving a button here changes
        // which game type shows and hides it.
        radioButtons[0] = baccaratButton = rootView.findViewById(R.id.game_baccarat);
        radioButtons[1] = rootView.findViewById(R.id.game_special_baccarat);
        radioButtons[2] = rootView.findViewById(R.id.game_dragon);
        radioButtons[3] = rootView.findViewById(R.id.game_roulette);
        radioButtons[4] = rootView.findViewById(R.id.game_sicbo);
        radioButtons[5] = rootView.findViewById(R.id.game_fantan);
        radioButtons[6] = rootView.findViewById(R.id.game_bull);
        radioButtons[7] = rootView.findViewById(R.id.game_tc);
        radioButtons[8] = rootView.findViewById(R.id.game_three_face);
        radioButtons[9] = rootView.findViewById(R.id.game_sedie);
        radioButtons[10] = virBaccaratButton = rootView.findViewById(R.id.game_vir_baccarat);
        radioButtons[11] = rootView.findViewById(R.id.game_vir_dragon);
        radioButtons[12] = rootView.findViewById(R.id.game_vir_threecard);
        radioButtons[13] = rootView.findViewById(R.id.game_vir_bull);
        radioButtons[14] = rootView.findViewById(R.id.game_vir_three_face);
        radioButtons[15] = rootView.findViewById(R.id.game_andarbahar);
        // Seat index 8 opens on the vir baccarat button, any other seat on plain baccarat;
        // refreshTables applies the same rule when choosing the filter.
        if(AppState.getSeatIndex() == 8) {
            virBaccaratButton.setChecked(true);
        } else {
            baccaratButton.setChecked(true);
        }
        // The handler shows a loading indicator first; each path that does not start a new
        // activity dismisses it again before returning.
        adapter.setOnItemClickListener(new RoadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int tableID) {
                int type;
                Intent intent;
                // A false result from UIHelper.isSingle1() ignores the tap before any loading
                // indicator appears.
                if (!UIHelper.isSingle1()) return;
                gameActivity.showLoading("");
                // Limits are keyed by game type; past the getMaxBet check, the table opens only
                // when its type has an entry greater than 0, otherwise the nolimit message shows.
                Map<Integer, Integer> map = AppState.getMemberInit().getLimitsMap();
                type = ErrorCode.getGameType(tableID);
                // When AppState.getMaxBet() already equals the tapped id, the indicator is
                // dismissed and nothing else happens.
                if (AppState.getMaxBet() == tableID) {
                    gameActivity.dismissLoading();
                } else if (map.keySet().contains(type) && map.get(type) > 0) {
                    TableViewModel tableModel = AppState.getTableModels().get(tableID);
                    // State 0 counts as closed, as in tableComparator: a message shows and the
                    // current activity stays open.
                    int closed = tableModel.getState();
                    if (closed == 0) {
                        gameActivity.dismissLoading();
                        ((BaseActivity) getActivity()).statusHelper.showMessage(AppState.resources.getString(R.string.close_table));
                        return;
                    }
                    gameActivity.showLoading("");
                    // The id is stored before the new activity starts, so a later tap on the same
                    // id stops at the getMaxBet check above.
                    AppState.setMaxBet(tableID);

                    // The type here comes from ErrorCode.getGameType, not from the digit formula
                    // the filters use. Within type 1, ids 10108, 10109 and 50101 to 50105 open
                    // ThemeBaccaratActivity and any other id BaccaratActivity; type 8 splits the
                    // same way on 10802 and 10803.
                    if (type == 1) {
                        if (tableID == 10108 || tableID == 10109 ||
                                tableID == 50101 || tableID == 50102 || tableID == 50103 ||
                                tableID == 50104 || tableID == 50105) {
                            intent = new Intent(getActivity(), ThemeBaccaratActivity.class);
                            startActivity(intent);
                        } else {
                            intent = new Intent(getActivity(), BaccaratActivity.class);
                            startActivity(intent);
                        }
                    } else if (type == 2) {
                        intent = new Intent(getActivity(), IBaccaratActivity.class);
                        startActivity(intent);
                    } else if (type == 8) {
                        if (tableID == 10802 || tableID == 10803) {
                            intent = new Intent(getActivity(), ThemeMiPaiBaccaratActivity.class);
                            startActivity(intent);
                        } else {
                            intent = new Intent(getActivity(), MiPaiBaccaratActivity.class);
                            startActivity(intent);
                        }
                    } else if (type == 5) {
                        intent = new Intent(getActivity(), SicBoActivity.class);
                        startActivity(intent);
                    } else if (type == 4) {
                        intent = new Intent(getActivity(), RouletteActivity.class);
                        startActivity(intent);
                    } else if (type == 3) {
                        intent = new Intent(getActivity(), DragonTigerActivity.class);
                        startActivity(intent);
                    } else if (type == 11) {
                        intent = new Intent(getActivity(), ThreeCardActivity.class);
                        startActivity(intent);
                    } else if (type == 7) {
                        intent = new Intent(getActivity(), BullActivity.class);
                        startActivity(intent);
                    } else if (type == 14) {
                        intent = new Intent(getActivity(), SeDieActivity.class);
                        startActivity(intent);
                    } else if (type == 12) {
                        intent = new Intent(getActivity(), JiSuSicBoActivity.class);
                        startActivity(intent);
                    } else if (type == 15) {
                        intent = new Intent(getActivity(), FSicBoActivity.class);
                        startActivity(intent);
                    } else if (type == 6) {
                        intent = new Intent(getActivity(), FanTanActivity.class);
                        startActivity(intent);
                    } else if (type == 16) {
                        intent = new Intent(getActivity(), ThreeFaceActivity.class);
                        startActivity(intent);
                    } else if (type == 41) {
                        // The five types 41 to 45 also clear the table's cards and its vir data in
                        // AppState before their activity starts.
                        AppState.clearCards(tableID);
                        AppState.getTableModels().get(tableID).clearVirData();
                        intent = new Intent(getActivity(), VirBaccaratActivity.class);
                        startActivity(intent);
                    } else if (type == 42) {
                        AppState.clearCards(tableID);
                        AppState.getTableModels().get(tableID).clearVirData();
                        intent = new Intent(getActivity(), VirDragonActivity.class);
                        startActivity(intent);
                    } else if (type == 43) {
                        AppState.clearCards(tableID);
                        AppState.getTableModels().get(tableID).clearVirData();
                        intent = new Intent(getActivity(), VirThreeCardActivity.class);
                        startActivity(intent);
                    } else if (type == 44) {
                        AppState.clearCards(tableID);
                        AppState.getTableModels().get(tableID).clearVirData();
                        intent = new Intent(getActivity(), VirBullActivity.class);
                        startActivity(intent);
                    } else if (type == 45) {
                        AppState.clearCards(tableID);
                        AppState.getTableModels().get(tableID).clearVirData();
                        intent = new Intent(getActivity(), VirThreeFaceActivity.class);
                        startActivity(intent);
                    } else if (type == 20) {
                        intent = new Intent(getActivity(), AndarBaharActivity.class);
                        startActivity(intent);
                    }
                    // finish runs after whichever branch matched; a type that matches none of them
                    // starts no activity but still finishes the current one.
                    getActivity().finish();
                } else {
                    //NoLimit
                    gameActivity.dismissLoading();
                    ((BaseActivity) getActivity()).statusHelper.showMessage(AppState.resources.getString(R.string.nolimit));
                }

            }
        });
        refreshTables(AppState.getSeatIndex());
    }

    /**
     * Rebuilds everything from AppState in a fixed order: the visible list must be filled before
     * rebuildSlots reads it, slots before updateRadioVisibility, and the filter last. The filter
     * is picked by seat index, not by the button currently checked, and the check state is not
     * changed here.
     */
    public void refreshTables(int userType) {
        if (visibleTableIds == null) visibleTableIds = new ArrayList<>();
        visibleTableIds.clear();
        Map<Integer, TableViewModel> tables = AppState.getTableModels();
        if (allTableIds == null) allTableIds = new ArrayList<>();
        allTableIds.clear();
        // Every key goes into allTableIds, even one whose model is null, while only non-null
        // models with a vipName other than "0" become visible; a null vipName counts as visible
        // because the literal is the receiver of equals.
        for (int id: tables.keySet()) {
            TableViewModel table = AppState.getTableModels().get(id);
            //把不显示的桌台id过滤掉
            if (table != null) {
                if (!"0".equals(table.getVipName())) {
                    visibleTableIds.add(id);
                }
            }
            allTableIds.add(id);
        }
        // Ascending numeric order, which each filter list inherits except the special baccarat
        // one, which re-sorts by tableComparator. Example: {10301, 10101, 10802} becomes {10101,
        // 10301, 10802}.
        Collections.sort(visibleTableIds);
        // 第二步 设置 RadioButton 的可见与否
        rebuildSlots();
        updateRadioVisibility();
        // 第三步 更新 adapter
        if (AppState.getSeatIndex() == 8) {
            filterVirBaccarat();
        } else {
            filterBaccarat();
        }
    }

    // 普通百家乐 #1# + #2# #8#
    private void filterBaccarat() {
        // At seat index 1 plain baccarat takes only type 1 without 10108 and 10109, since those
        // and types 2 and 8 belong to filterSpecialBaccarat; at other seats it takes types 1, 2
        // and 8. Example: 10108 / 1000 % 10 is 0 and 10108 / 100 % 10 is 1, so type 1, left out at
        // seat 1 and kept elsewhere.
        if (baccaratTableIds == null) baccaratTableIds = new ArrayList<>();
        // The key names 1, 2 and 8 at every seat; at seat index 1 isListed decides by slot
        // instead, so a show event never adds a type 2 or 8 table to this list there.
        filterKey = "#1#2#8#";
        baccaratTableIds.clear();
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int id : visibleTableIds) {
                // 桌台 id 的千位和百位组成游戏类型
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if(AppState.getSeatIndex() == 1){
                    if (type == 1 && (id != 10108 && id != 10109)) { // 排除特殊百家乐桌
                        baccaratTableIds.add(id);
                    }
                } else {
                    if (type == 1 || type == 2 || type == 8){
                        baccaratTableIds.add(id);
                    }
                }
            }
        }

        // 刷新 adapter
        adapter.setItems(baccaratTableIds);
    }

    // 新视讯百家乐
    private void filterVirBaccarat() {
        if (virBaccaratTableIds == null) virBaccaratTableIds = new ArrayList<>();
        filterKey = "#41#";
        virBaccaratTableIds.clear();
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int id : visibleTableIds) {
                // Example: id 14101 gives 4 from 14101 / 1000 % 10, times 10, plus 1 from 14101 /
                // 100 % 10, so type 41.
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if (type == 41) {
                    virBaccaratTableIds.add(id);
                }
            }
        }
        adapter.setItems(virBaccaratTableIds);
    }

    // 新视讯龙虎
    private void filterVirDragon() {
        if (virDragonTableIds == null) virDragonTableIds = new ArrayList<>();
        filterKey = "#42#";
        virDragonTableIds.clear();
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int id : visibleTableIds) {
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if (type == 42) {
                    virDragonTableIds.add(id);
                }
            }
        }
        adapter.setItems(virDragonTableIds);
    }

    // 新视讯牛牛
    private void filterVirBull() {
        if (virBullTableIds == null) virBullTableIds = new ArrayList<>();
        filterKey = "#44#";
        virBullTableIds.clear();
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int id : visibleTableIds) {
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if (type == 44) {
                    virBullTableIds.add(id);
                }
            }
        }
        adapter.setItems(virBullTableIds);
    }

    // 新视讯三张牌
    private void filterVirThreeFace() {
        if (virThreeFaceTableIds == null) virThreeFaceTableIds = new ArrayList<>();
        filterKey = "#45#";
        virThreeFaceTableIds.clear();
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int id : visibleTableIds) {
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if (type == 45) {
                    virThreeFaceTableIds.add(id);
                }
            }
        }
        adapter.setItems(virThreeFaceTableIds);
    }

    // 新视讯炸金花
    private void filterVirThreeCard() {
        if (virThreeCardTableIds == null) virThreeCardTableIds = new ArrayList<>();
        filterKey = "#43#";
        virThreeCardTableIds.clear();
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int id : visibleTableIds) {
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if (type == 43) {
                    virThreeCardTableIds.add(id);
                }
            }
        }
        adapter.setItems(virThreeCardTableIds);
    }

    // 特殊百家乐
    private void filterSpecialBaccarat() {
        // Fills only at seat index 1; at any other seat the list stays empty although filterKey
        // still changes. It is the one filter that sorts by tableComparator, so tables with state
        // 0 go last.
        if (specialBaccaratTableIds == null) specialBaccaratTableIds = new ArrayList<>();
        specialBaccaratTableIds.clear();
        // This token order differs from filterBaccarat's "#1#2#8#", which is how isListed tells
        // the two baccarat filters apart.
        filterKey = "#1#8#2#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int id : visibleTableIds) {
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if(AppState.getSeatIndex() == 1 ){
                    if (id == 10108 || id == 10109 || type == 8 || type == 2) {
                        specialBaccaratTableIds.add(id);
                    }
                }
            }
        }
        Collections.sort(specialBaccaratTableIds, tableComparator);
        // 刷新 adapter
        adapter.setItems(specialBaccaratTableIds);
    }

    // 牛牛
    private void filterBull() {
        if (bullTableIds == null) bullTableIds = new ArrayList<>();
        bullTableIds.clear();
        filterKey = "#7#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int id : visibleTableIds) {
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if (type == 7) {
                    bullTableIds.add(id);
                }
            }
        }
        adapter.setItems(bullTableIds);
    }

    // 龙虎
    private void filterDragon() {
        if (dragonTableIds == null) dragonTableIds = new ArrayList<>();
        dragonTableIds.clear();
        filterKey = "#3#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int id : visibleTableIds) {
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if (type == 3) {
                    dragonTableIds.add(id);
                }
            }
        }
        adapter.setItems(dragonTableIds);
    }

    // 轮盘
    private void filterRoulette() {
        if (rouletteTableIds == null) rouletteTableIds = new ArrayList<>();
        rouletteTableIds.clear();
        filterKey = "#4#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int id : visibleTableIds) {
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if (type == 4) {
                    rouletteTableIds.add(id);
                }
            }
        }
        adapter.setItems(rouletteTableIds);
    }

    // 骰宝
    private void filterSicBo() {
        if (sicBoTableIds == null) sicBoTableIds = new ArrayList<>();
        sicBoTableIds.clear();
        // Types 5 and 12 share slot 4 in typeToSlot, so they share one list and one button.
        filterKey = "#5#12#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int id : visibleTableIds) {
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if (type == 5 || type == 12) {
                    sicBoTableIds.add(id);
                }
            }
        }
        adapter.setItems(sicBoTableIds);
    }

    // 炸金花
    private void filterTc() {
        if (tcTableIds == null) tcTableIds = new ArrayList<>();
        tcTableIds.clear();
        filterKey = "#11#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int id : visibleTableIds) {
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if (type == 11) {
                    tcTableIds.add(id);
                }
            }
        }
        adapter.setItems(tcTableIds);
    }

    // 色碟
    private void filterSeDie() {
        if (sedieTableIds == null) sedieTableIds = new ArrayList<>();
        sedieTableIds.clear();
        filterKey = "#14#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int id : visibleTableIds) {
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if (type == 14) {
                    sedieTableIds.add(id);
                }
            }
        }
        adapter.setItems(sedieTableIds);
    }

    // 类型 15
    private void filterType15() {
        // Type 15 has no case in typeToSlot, so getSlotIndex places such tables in slot 0.
        if (type15TableIds == null) type15TableIds = new ArrayList<>();
        type15TableIds.clear();
        filterKey = "#15#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int id : visibleTableIds) {
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if (type == 15) {
                    type15TableIds.add(id);
                }
            }
        }
        adapter.setItems(type15TableIds);
    }

    // 番摊
    private void filterFanTan() {
        if (fanTanTableIds == null) fanTanTableIds = new ArrayList<>();
        fanTanTableIds.clear();
        filterKey = "#6#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int id : visibleTableIds) {
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if (type == 6) {
                    fanTanTableIds.add(id);
                }
            }
        }
        adapter.setItems(fanTanTableIds);
    }

    // 三张牌
    private void filterThreeFace() {
        if (threeFaceTableIds == null) threeFaceTableIds = new ArrayList<>();
        threeFaceTableIds.clear();
        filterKey = "#16#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int id : visibleTableIds) {
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if (type == 16) {
                    threeFaceTableIds.add(id);
                }

            }
        }
        adapter.setItems(threeFaceTableIds);
    }

    // 安达巴哈
    private void filterAndarBahar() {
        if (andarBaharTableIds == null) andarBaharTableIds = new ArrayList<>();
        andarBaharTableIds.clear();
        filterKey = "#20#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int id : visibleTableIds) {
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if (type == 20) {
                    andarBaharTableIds.add(id);
                }
            }
        }
        adapter.setItems(andarBaharTableIds);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button id maps to one filter. This also runs when onEvent moves the check to
        // another button, which is how the list follows that move.
        switch (checkedId) {
            case R.id.game_baccarat: {
                filterBaccarat();
                break;
            }
            case R.id.game_special_baccarat: {
                filterSpecialBaccarat();
                break;
            }
            case R.id.game_dragon: {
                filterDragon();
                break;
            }
            case R.id.game_roulette: {
                filterRoulette();
                break;
            }
            case R.id.game_sicbo: {
                filterSicBo();
                break;
            }
            case R.id.game_fantan: {
                filterFanTan();
                break;
            }
            case R.id.game_bull: {
                filterBull();
                break;
            }
            case R.id.game_tc: {
                filterTc();
                break;
            }
            case R.id.game_three_face: {
                filterThreeFace();
                break;
            }
            case R.id.game_sedie: {
                filterSeDie();
                break;
            }
            case R.id.game_vir_baccarat: {
                filterVirBaccarat();
                break;
            }
            case R.id.game_vir_dragon: {
                filterVirDragon();
                break;
            }
            case R.id.game_vir_threecard: {
                filterVirThreeCard();
                break;
            }
            case R.id.game_vir_bull: {
                filterVirBull();
                break;
            }
            case R.id.game_vir_three_face: {
                filterVirThreeFace();
                break;
            }
            case R.id.game_andarbahar: {
                filterAndarBahar();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.root:
                gameActivity.toggleSwitchTable();
                break;
        }
    }

    @Override
    public void onEvent(String command, int msgId, int paramI, Object paramObj) {
        // Events may arrive off the main thread; the call re-posts itself to the UI thread and
        // drops the event if the fragment has no activity by then. getContext() must be an
        // Activity for the cast.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) onEvent(command, msgId, paramI, paramObj);
                }
            });
            return;
        }
        // Only the show/hide command is handled, and paramObj must be the Integer table id.
        if ("COMMAND_TABLEE_SHOW_HIDE".equals(command)) {
            Logger.i("showhide", " 收到指令" + paramObj);
            Integer tableId = (Integer) paramObj;
            TableViewModel tableModel = AppState.getTableModels().get(tableId);
            if (tableModel != null) {
                int tableIdInt = tableId;
                Integer foundId = null;
                // 先保证他有这个桌台
                for (Integer tableId1 : allTableIds) {
                    if (tableId1.intValue() == tableIdInt) {
                        foundId = tableId1;
                        break;
                    }
                }
                if (foundId == null) {
                    // 这个桌台不存在，
                    return;
                }
                int foundIdInt = foundId.intValue();
                boolean isContains = visibleTableIds.contains(foundId);
                // vipName 为 "0" 表示这个桌台被隐藏
                boolean hidden = "0".equals(tableModel.getVipName());
                if (isContains) {
                    // 已经包含了
                    if (hidden) {
                        // foundId is an Integer, so List.remove(Object) removes by value; passing
                        // foundIdInt would call remove(int) and drop the element at that position
                        // instead.
                        visibleTableIds.remove(foundId);
                        adapter.getItems().remove(foundId);
                        // Called after the removal, so an empty result means no other visible
                        // table is left for this table's slot.
                        final List listTmp = findMatchingTables(foundId);
                        // 如果没有找到可以匹配的桌台了，说明这个桌台类型已经没有了
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Collections.sort(adapter.getItems(), tableComparator);
                                adapter.notifyDataSetChanged();
                                if (listTmp.isEmpty()) {
                                    if (slotOccupied != null) {
                                        int index = getSlotIndex(foundIdInt);
                                        slotOccupied[index] = 0;
                                        // When the emptied slot's button is the checked one and
                                        // more than one type was active at the last rebuild, the
                                        // check moves to the first occupied slot, or slot 0 if
                                        // none remain; setChecked then triggers onCheckedChanged
                                        // to refill the adapter.
                                        if (gameGroup.getCheckedRadioButtonId() == radioButtons[index].getId()) {
                                            if (activeTypes.size() > 1) {
                                                int position;
                                                for (position = 0; position < slotOccupied.length; position++) {
                                                    if (slotOccupied[position] == 1) break;
                                                }
                                                if (position >= slotOccupied.length) {
                                                    position = 0;
                                                }
                                                radioButtons[index].setChecked(false);
                                                radioButtons[position].setChecked(true);

                                            }
                                        }
                                        // Runs whether or not the check moved, hiding the emptied
                                        // slot's button.
                                        updateRadioVisibility();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    //新增
                    if (!hidden) {
                        // Same digit formula as the filters: 10301 gives "#3#".
                        String key = "#" + (foundId / 1000 % 10 * 10 + foundId / 100 % 10) + "#";
                        // 是否显示这个桌台
                        if (!isListed(foundIdInt, key))
                            // 桌台没有显示 上线相应的按钮
                            if (findMatchingTables(foundId).isEmpty()) {
                                // 点亮按钮
                                int index = getSlotIndex(foundIdInt);
                                // Reached only when the table is not in the list on screen and
                                // findMatchingTables, run before the add below, found no visible
                                // table for its slot, so this is the slot's first table and its
                                // button is turned on.
                                slotOccupied[index] = 1;
                                ((Activity) getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateRadioVisibility();
                                    }
                                });

                            }

                        // Added before the second isListed test; when another filter is on screen
                        // the table stays out of the adapter but is still counted by later
                        // findMatchingTables and rebuildSlots calls.
                        visibleTableIds.add(foundId); // 先都缓存一下
                        // 是否显示这个桌台
                        if (isListed(foundIdInt, key)) {
                            // The table goes into the adapter only when isListed finds it in the
                            // current filter. visibleTableIds itself is not re-sorted here, so
                            // it stays in arrival order until the next refreshTables.
                            adapter.getItems().add(foundId);
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Collections.sort(adapter.getItems(), tableComparator);
                                    adapter.notifyDataSetChanged();
                                }
                            });

                        }
                    }
                }
            } else {
                // A table id without a model is only logged; nothing else changes.
                Logger.i("showhide", " not exist" + tableId);
            }
        }
    }

    /**
     * Slot 1 (special baccarat) exists only for seat index 1, and only for ids 10108, 10109,
     * type 8 or type 2. Every other table goes through typeToSlot. This must agree with rebuildSlots, or a
     * show/hide event lights or clears a different button than a full refresh would.
     */
    private int getSlotIndex(int foundId) {
        int type = foundId / 1000 % 10 * 10 + foundId / 100 % 10;
        int index;
        // Example at seat index 1: 10802 is type 8 and goes to slot 1; at any other seat the same
        // id goes through typeToSlot to slot 0.
        if (AppState.getSeatIndex() == 1 && (foundId == 10108 || foundId == 10109 || type == 8 || type == 2)) {
            index = 1;
        } else {
            index = typeToSlot(type);
        }
        return index;
    }

    /**
     * At seat index 1 the two baccarat buttons share types, so the slot decides whether a table
     * belongs to the list on screen. Elsewhere the "#type#" token decides.
     */
    private boolean isListed(int id, String key) {
        // At seat index 1 the special filter sends every id into this branch, so 10802 (slot 1)
        // gives true and 10112 (slot 0) false. With the plain filter, 10108 has slot 1 and gets
        // false although "#1#" is in filterKey; 10112 falls through to the contains test.
        boolean special = "#1#8#2#".equals(filterKey);
        if (AppState.getSeatIndex() == 1 && (special || getSlotIndex(id) == 1)) {
            return special && getSlotIndex(id) == 1;
        }
        return filterKey.contains(key);
    }

    /**
     * Only the emptiness of the result is used. For seat index 1 special ids, type 8 and type 2, every
     * matching visible table is collected. Otherwise the loop stops at the first match, so the
     * list has at most one entry.
     */
    private List findMatchingTables(int foundId) {
        List listTmp = new ArrayList();
        int type = foundId / 1000 % 10 * 10 + foundId / 100 % 10;
        // 特殊百家乐桌单独处理
        if (AppState.getSeatIndex() == 1 && (foundId == 10108 || foundId == 10109 || foundId == 10803 || foundId ==10802 || type == 8 || type == 2)) {
            for (int id : visibleTableIds) {
                type = id / 1000 % 10 * 10 + id / 100 % 10;
                if (id == 10108 || id == 10109 || id == 10803|| id ==10802 || type == 8 || type == 2) {
                    listTmp.add(type);
                }
            }
            return listTmp;
        }

        // Types sharing a button are grouped as in typeToSlot, and the getSlotIndex test keeps
        // special tables at seat index 1 from counting for slot 0. Example at another seat: hiding
        // 10112 while 10802 is visible finds a match, since type 8 also sits in slot 0.
        Set typesSet = new HashSet();
        if (type == 1 || type == 8 || type == 2) {
            typesSet.add(1);
            typesSet.add(8);
            typesSet.add(2);
        } else {
            if (type == 5 || type == 12) {
                typesSet.add(5);
                typesSet.add(12);
            } else {
                typesSet.add(type); // 只添加一个
            }
        }

        for (int id : visibleTableIds) {
            type = id / 1000 % 10 * 10 + id / 100 % 10;
            if (typesSet.contains(type) && getSlotIndex(id) == getSlotIndex(foundId)) {
                listTmp.add(type);
                break;
            }
        }
        return listTmp;
    }

    /**
     * Relies on slotOccupied and radioButtons both having 16 entries; GONE also frees the button's
     * space in the group.
     */
    private void updateRadioVisibility() {
        for (int i = 0; i < radioButtons.length; i++) {

            if (slotOccupied[i] == 0) {
                radioButtons[i].setVisibility(View.GONE);
            } else {
                radioButtons[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a fresh array each time. For seat index 1, types 8 and 2 and ids 10108 and 10109 go
     * only to slot 1. All other types go through typeToSlot.
     */
    private void rebuildSlots() {
        // Example at seat index 1 with visible {10101, 10301, 10802}: 10802 sets slot 1,
        // activeTypes becomes {1, 3}, and typeToSlot marks slots 0 and 2.
        activeTypes = new HashSet();
        if (AppState.getSeatIndex() == 1) {
            slotOccupied = new int[radioButtons.length];
            for (int id : visibleTableIds) {
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                if (AppState.getSeatIndex() == 1 && (type == 8 || type == 2 || id == 10108 || id == 10109)) {
                    slotOccupied[1] = 1;
                    continue;
                }
                activeTypes.add(type);
            }

            Iterator iterator = activeTypes.iterator();
            while (iterator.hasNext()) {
                int type = (int) iterator.next();
                int i = typeToSlot(type);
                slotOccupied[i] = 1;
            }
        } else {
            // Outside seat index 1, types 8 and 2 land in slot 0 with type 1, and typeToSlot never
            // returns 1, so the special button stays hidden.
            for (int id : visibleTableIds) {
                int type = id / 1000 % 10 * 10 + id / 100 % 10;
                activeTypes.add(type);
            }
            slotOccupied = new int[radioButtons.length];
            Iterator iterator = activeTypes.iterator();
            while (iterator.hasNext()) {
                int type = (int) iterator.next();
                int i = typeToSlot(type);
                slotOccupied[i] = 1;

            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recyclerView = null;
        adapter = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration spans attach to detach, the window in which getActivity() is non-null,
        // which the re-posted onEvent checks before running.
        EventCenter.addListener(this, "COMMAND_TABLEE_SHOW_HIDE");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventCenter.removeListener(this, "COMMAND_TABLEE_SHOW_HIDE");
    }

    /**
     * Maps a game type to its radioButtons index; the grouping of 1, 2 and 8 into slot 0 and of 5
     * and 12 into slot 4 must match findMatchingTables. Unlisted types such as 15 fall to slot 0,
     * and no type maps to slot 1, which only getSlotIndex and rebuildSlots assign.
     */
    private int typeToSlot(int tableType) {
        int slot;
        switch (tableType) {
            case 41:
                slot = 10;
                break;//新视讯百家乐
            case 42:
                slot = 11;
                break; // 新视讯龙虎
            case 43:
                slot = 12;
                break; // 新视讯炸金花
            case 44:
                slot = 13;
                break; // 新视讯牛牛
            case 45:
                slot = 14;
                break; // 新视讯三张牌
            case 1: // 百家乐
            case 8: // 咪牌百家乐
            case 2:
                slot = 0;
                break; // 百家乐
            case 5:
            case 12:
                slot = 4;
                break; // 骰宝
            case 3:
                slot = 2;
                break; // 龙虎
            case 4:
                slot = 3;
                break; // 轮盘
            case 6:
                slot = 5;
                break; // 番摊
            case 7:
                slot = 6;
                break; // 牛牛
            case 11:
                slot = 7;
                break; // 炸金花
            case 16:
                slot = 8;
                break; // 三张牌
            case 14:
                slot = 9;
                break; // 色碟
            case 20:
                slot = 15;
                break; // 安达巴哈
            default:
                slot = 0;
        }
        return slot;
    }

    /**
     * Pads each item by spacing on both sides except the left of position 0, so neighbouring items
     * sit 2 * spacing apart and the first item starts flush with the list's left edge.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.right = spacing;
            if (parent.getChildPosition(view) == 0) {
                // 左边没有空
                outRect.left = 0;
            }
        }
    }

}
