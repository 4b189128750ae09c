/*
 * Shows the lobby's grid of live game tables, filtered by a row of game-type tabs, and opens the
 * matching game screen when a table is tapped. refreshTables rebuilds the visible and full id
 * lists from AppState's table models, works out which tabs have tables, and reselects the current
 * tab through checkCurrentTab. Each tab's show method filters visibleTableIds by the game type
 * derived from the table id and hands the result to the adapter. Events from EventCenter re-sort
 * the list or add and remove single tables as the server shows or hides them, switching tabs on or
 * off. The shared state is visibleTableIds, tabVisibility, currentFilter and radioByType.
 */
package com.ca.dg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ca.dg.adapter.GameTableAdapter;
import com.ca.dg.adapter.GridSpaceItemDecoration;
import com.ca.dg.R;
import com.ca.dg.activity.AndarBaharActivity;
import com.ca.dg.activity.BaccaratActivity;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.activity.BullActivity;
import com.ca.dg.activity.DragonTigerActivity;
import com.ca.dg.activity.FSicBoActivity;
import com.ca.dg.activity.FanTanActivity;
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
import com.ca.dg.constant.GameId;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lobby fragment that is the radio group's checked-change listener and an EventCenter listener for
 * table sort and show/hide events, registered from onAttach to onDetach.
 */
public class FlagshipLobbyFragment extends MainBaseFragment implements RadioGroup.OnCheckedChangeListener, EventListener {

    /**
     * Two-column grid of table cards, fed by tableAdapter with the current tab's ids.
     */
    private RecyclerView gameRecyclerView;
    private AutoRadioGroup gameRadioGroup;
    /**
     * Animated highlight that moveIndicator places over the checked tab.
     */
    private ImageView indicatorImage;
    private AnimationDrawable indicatorAnimation;
    private RadioButton allRadio;
    private RadioButton baccaratRadio;
    private RadioButton dragonTigerRadio;
    private RadioButton sicboRadio;
    private RadioButton rouletteRadio;
    private RadioButton fantanRadio;
    private RadioButton sedieRadio;
    private RadioButton yuxiaxieRadio;
    private RadioButton specialBaccaratRadio;
    private RadioButton virBaccaratRadio;
    private RadioButton virDragonRadio;
    private RadioButton andarBaharRadio;
    /**
     * Tab last checked by checkCurrentTab, so a different tab chosen there can be unchecked first.
     */
    private RadioButton checkedRadio;
    GameTableAdapter tableAdapter;

    /**
     * Ids of every table model known at the last refreshTables, hidden ones included; onEvent
     * looks incoming ids up here and ignores any id not in it.
     */
    List<Integer> allTableIds;
    List<Integer> baccaratTableIds;
    /**
     * Ids of tables whose vipName is not "0", sorted by tableComparator in refreshTables; every
     * show method filters this list, and onEvent adds to and removes from it as tables are shown
     * or hidden.
     */
    List<Integer> visibleTableIds;
    List<Integer> specialBaccaratTableIds;
    List<Integer> sevenTableIds;
    List<Integer> dragonTigerTableIds;
    List<Integer> rouletteTableIds;
    List<Integer> pendingTableIds;
    List<Integer> sicboTableIds, sedieTableIds, yuxiaxieTableIds;
    List<Integer> fantanTableIds;
    List<Integer> virBaccaratTableIds;
    List<Integer> virDragonTableIds;
    List<Integer> andarBaharTableIds;

    /**
     * Tab last chosen for each lobby type (currentType), so checkCurrentTab can restore that tab;
     * selectGame and onCheckedChanged overwrite the entry for the current type.
     */
    private SparseArray<RadioButton> radioByType = new SparseArray<>();
    /**
     * Tabs by tab index, the same index tabVisibility and tabIndexForType use: 0 all, 1 baccarat,
     * 2 special baccarat, 3 dragon tiger, 4 roulette, 5 sicbo, 6 fantan, 7 sedie, 8 yuxiaxie, 9
     * virtual baccarat, 10 virtual dragon tiger, 11 andar bahar.
     */
    private RadioButton radioButtons[] = new RadioButton[12];

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_flagship, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Paired with the removeListener call in onDetach using the same two event names.
        EventCenter.addListener(this, new String[]{"COMMAND_TABLE_SORT", "COMMAND_TABLEE_SHOW_HIDE",});
    }

    private void initViews() {
        indicatorImage = rootView.findViewById(R.id.main_game_anima);
        gameRadioGroup = rootView.findViewById(R.id.main_game_radio_group);
        // Set before any tab is checked, so the first check made in the layout callback below
        // reaches onCheckedChanged and moves the indicator.
        gameRadioGroup.setOnCheckedChangeListener(this);
        allRadio = rootView.findViewById(R.id.main_game_all);
        // Fills radioButtons at the tab index each view represents; the assignment order below
        // does not matter, only the index does.
        radioButtons[0] = allRadio;
        baccaratRadio = rootView.findViewById(R.id.main_game_baccarat);
        radioButtons[1] = baccaratRadio;
        specialBaccaratRadio = rootView.findViewById(R.id.main_game_special_baccarat);
        radioButtons[2] = specialBaccaratRadio;
        dragonTigerRadio = rootView.findViewById(R.id.main_game_dt);
        radioButtons[3] = dragonTigerRadio;
        rouletteRadio = rootView.findViewById(R.id.main_game_roullete);
        radioButtons[4] = rouletteRadio;
        sicboRadio = rootView.findViewById(R.id.main_game_sicbo);
        radioButtons[5] = sicboRadio;
        fantanRadio = rootView.findViewById(R.id.main_game_fantan);
        radioButtons[6] = fantanRadio;
        sedieRadio = rootView.findViewById(R.id.main_game_sedie);
        radioButtons[7] = sedieRadio;
        virBaccaratRadio = rootView.findViewById(R.id.main_game_vir_bac);
        radioButtons[9] = virBaccaratRadio;
        virDragonRadio = rootView.findViewById(R.id.main_game_vir_dragon);
        radioButtons[10] = virDragonRadio;
        yuxiaxieRadio = rootView.findViewById(R.id.main_game_yuxiaxie);
        radioButtons[8] = yuxiaxieRadio;
        andarBaharRadio = rootView.findViewById(R.id.main_game_andarbahar);
        radioButtons[11] = andarBaharRadio;

        gameRecyclerView = rootView.findViewById(R.id.recyclerView);
        gameRecyclerView.setHasFixedSize(true);
        // Two-column spacing, with the horizontal and vertical gaps scaled by AutoUtils from 20
        // design units so they match the screen width.
        gameRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2,
                AutoUtils.getPercentWidthSize(20), AutoUtils.getPercentWidthSize(20)));
        gameRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, OrientationHelper.VERTICAL, false));
        tableAdapter = new GameTableAdapter(getContext());
        tableAdapter.setHasStableIds(true);
        gameRecyclerView.setAdapter(tableAdapter);
        // set on table click
        tableAdapter.setOnItemClickListener(new GameTableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int tableId) {
                // Ignores the tap unless UIHelper.isSingle2() allows it.
                if (!UIHelper.isSingle2()) {
                    return;
                }
                //试玩账号不进入游戏
                if (AppState.getMemberInit().getMember().isCaptcha()) {
                    return;
                }

                // The limits map is keyed by table type; a table can only be entered when its type
                // has an entry greater than zero.
                Map<Integer, Integer> limitsMap = AppState.getMemberInit().getLimitsMap();
                int type = ErrorCode.getTableType(tableId);
                // The containsKey check runs first so get(type) is never unboxed as null; a
                // missing or zero limit shows the nolimit message instead of opening the game.
                if (!(limitsMap.keySet().contains(type) && limitsMap.get(type) > 0)) {
                    ((BaseActivity) getActivity()).statusHelper.show(AppState.resources.getString(R.string.nolimit));
                    return;
                }

                // A missing model or state 0 counts as a closed table and shows the close_table
                // message.
                TableViewModel viewModel = AppState.getTableModels().get(tableId);
                // 判断桌开
                if (viewModel == null || viewModel.getState() == 0) {
                    ((BaseActivity) getActivity()).statusHelper.show(AppState.resources.getString(R.string.close_table));
                    return;
                }
                // 设置桌最大下注值
                AppState.setMaxBet(tableId);
                ((BaseActivity) getContext()).showLoading(AppState.resources.getString(R.string.loading));

                // 判断游戏类型 启动游戏
                if (type == 1) {
                    // These seven type 1 ids open ThemeBaccaratActivity; every other type 1 table
                    // opens BaccaratActivity.
                    if (tableId == 10109 || tableId == 10108 || tableId == 50101 || tableId == 50102 || tableId == 50103 || tableId == 50104 || tableId == 50105) {
                        Intent themeBaccaratIntent = new Intent(getActivity(), ThemeBaccaratActivity.class);
                        startActivity(themeBaccaratIntent);
                    } else {
                        Intent intent = new Intent(getActivity(), BaccaratActivity.class);
                        startActivity(intent);
                    }
                } else if (type == 2) {
                    Intent intent = new Intent(getActivity(), IBaccaratActivity.class);
                    startActivity(intent);
                } else if (type == 8) {
                    // Type 8 tables 10802 and 10803 open the themed variant; other type 8 tables
                    // open MiPaiBaccaratActivity.
                    if (tableId == 10802 || tableId == 10803) {
                        Intent intent = new Intent(getActivity(), ThemeMiPaiBaccaratActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MiPaiBaccaratActivity.class);
                        startActivity(intent);
                    }
                } else if (type == 5) {
                    Intent intent = new Intent(getActivity(), SicBoActivity.class);
                    startActivity(intent);
                } else if (type == 4) {
                    Intent intent = new Intent(getActivity(), RouletteActivity.class);
                    startActivity(intent);
                } else if (type == 3) {
                    Intent intent = new Intent(getActivity(), DragonTigerActivity.class);
                    startActivity(intent);
                } else if (type == 11) {
                    Intent intent = new Intent(getActivity(), ThreeCardActivity.class);
                    startActivity(intent);
                } else if (type == 7) {
                    Intent intent = new Intent(getActivity(), BullActivity.class);
                    startActivity(intent);
                } else if (type == 14) {
                    Intent intent = new Intent(getActivity(), SeDieActivity.class);
                    startActivity(intent);
                } else if (type == 12) {
                    Intent intent = new Intent(getActivity(), JiSuSicBoActivity.class);
                    startActivity(intent);
                } else if (type == 6) {
                    Intent intent = new Intent(getActivity(), FanTanActivity.class);
                    startActivity(intent);
                } else if (type == 15) {
                    Intent intent = new Intent(getActivity(), FSicBoActivity.class);
                    startActivity(intent);
                } else if (type == 16) {
                    Intent intent = new Intent(getActivity(), ThreeFaceActivity.class);
                    startActivity(intent);
                } else if (type == 41) {
                    // For the virtual types 41 to 45, the table's stored cards and the model's
                    // virtual data are cleared before its activity starts.
                    AppState.clearCards(viewModel.getTableId());
                    viewModel.clearVirData();

                    Intent intent = new Intent(getActivity(), VirBaccaratActivity.class);
                    startActivity(intent);
                } else if (type == 42) {
                    AppState.clearCards(viewModel.getTableId());
                    viewModel.clearVirData();

                    Intent intent = new Intent(getActivity(), VirDragonActivity.class);
                    startActivity(intent);
                } else if (type == 43) {
                    AppState.clearCards(viewModel.getTableId());
                    viewModel.clearVirData();

                    Intent intent = new Intent(getActivity(), VirThreeCardActivity.class);
                    startActivity(intent);
                } else if (type == 44) {
                    AppState.clearCards(viewModel.getTableId());
                    viewModel.clearVirData();
                    Intent intent = new Intent(getActivity(), VirBullActivity.class);
                    startActivity(intent);
                }
                else if (type == 45) {
                    AppState.clearCards(viewModel.getTableId());
                    viewModel.clearVirData();
                    Intent intent = new Intent(getActivity(), VirThreeFaceActivity.class);
                    startActivity(intent);
                }else if (type == 20) {
                    Intent intent = new Intent(getActivity(), AndarBaharActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The first global layout is the earliest point where allRadio has a position and size, so
        // checking it here lets moveIndicator place the indicator correctly; the listener removes
        // itself and firstLayout keeps the block to one run.
        allRadio.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    allRadio.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    allRadio.setChecked(true);
                    firstLayout = false;
                    showAllGames();
                }
            }
        });

        // Lobby types 1, 2, 3, 5, 7 and 8 start on the All tab; any other currentType has no entry
        // until a tab is chosen, and checkCurrentTab returns early for it.
        radioByType.put(1, allRadio);
        radioByType.put(2, allRadio);
        radioByType.put(3, allRadio);
        radioByType.put(5, allRadio);
        radioByType.put(7, allRadio);
        radioByType.put(8, allRadio);

    }

    /**
     * Width of the tab measured in checkCurrentTab's layout callback.
     */
    float buttonWidth;

    /**
     * Rebuilds both id lists from AppState, then recomputes which tabs have tables and reselects
     * the current tab; computeTabVisibility must run before checkCurrentTab, which applies
     * tabVisibility.
     */
    public synchronized void refreshTables() {
        if (visibleTableIds == null) {
            visibleTableIds = new ArrayList<>();
        }
        // The lists are cleared and refilled in place rather than replaced, so lists other code
        // already holds see the new contents.
        visibleTableIds.clear();

        if (allTableIds == null) {
            allTableIds = new ArrayList<>();
        }
        allTableIds.clear();

        for (Integer tableId : AppState.getTableModels().keySet()) {
            TableViewModel tableViewModel = AppState.getTableModels().get(tableId);
            // A vipName of "0" marks a hidden table: it goes into allTableIds but not
            // visibleTableIds.
            if (tableViewModel != null && !"0".equals(tableViewModel.getVipName())) {
                visibleTableIds.add(tableId);
            }
            allTableIds.add(tableId);
        }
        // Sorting here gives the unsorted tab filters (roulette, sedie, fantan and others) their
        // order, since they copy visibleTableIds in sequence.
        Collections.sort(visibleTableIds, tableComparator);

        computeTabVisibility();

        checkCurrentTab();
    }

    /**
     * The live hall covers the lobby: the table list and the game tabs are hidden while it shows.
     */
    public void hideList() {
        gameRecyclerView.setVisibility(View.INVISIBLE);
        gameRadioGroup.setVisibility(View.INVISIBLE);
    }

    /**
     * Reverses hideList by making the table grid and the tabs visible again.
     */
    public void showList() {
        gameRecyclerView.setVisibility(View.VISIBLE);
        gameRadioGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the tab stored for currentType: applies tab visibility, checks that tab, and
     * reloads its list; it does nothing when currentType has no stored tab.
     */
    public synchronized void checkCurrentTab() {
        final RadioButton radioButton = radioByType.get(currentType);
        if (radioButton == null) {
            return;
        }
        if (checkedRadio != null && checkedRadio != radioButton) {
            checkedRadio.setChecked(false);
        }
        // applyTabVisibility may just have made this tab visible, so its position and width are
        // only valid after the next layout; this one-shot callback moves the indicator then.
        radioButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                buttonWidth = radioButton.getWidth();
                radioButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Logger.w("checked ainm", "radioButton");
                moveIndicator(radioButton);
            }
        });

        applyTabVisibility();
        // If the tab was already checked this changes nothing and fires no checked-change event,
        // so selectGame below reloads the list in every case.
        radioButton.setChecked(true);
        checkedRadio = radioButton;
        selectGame(radioButton.getId());
    }

    /**
     * Sets the lobby type that keys radioByType and, when it is 1, moves type 2 and type 8 tables
     * and tables 10108 and 10109 onto the special baccarat tab.
     */
    public synchronized void setCurrentType(int tableType) {
        currentType = tableType;
        if (tableType == 9) {
            return;
        }
    }

    private int currentType = 1;

    // filter of the shown tab, game types separated by '#'; "#0#" means all games
    private String currentFilter = "#0#";

    /**
     * One flag per tab index, 1 shown and 0 hidden; null until computeTabVisibility first runs,
     * and applyTabVisibility reads only the first twelve entries.
     */
    int[] tabVisibility = null;

    // the game type of a table is its thousands and hundreds digits
    private void computeTabVisibility() {
        // Collects distinct game types first so each type is mapped to its tab once.
        Set<Integer> gameTypes = new HashSet<>();
        tabVisibility = new int[14];
        // Tab 0 (All) is always shown; tabIndexForType also returns 0 for unknown types, so they
        // only appear under All.
        tabVisibility[0] = 1;
        for (int tableId : visibleTableIds) {
            // For example 10802 gives 0 * 10 + 8 = type 8, and 14101 gives 4 * 10 + 1 = type 41.
            int type = tableId / 1000 % 10 * 10 + tableId / 100 % 10;
            // Under currentType 1, type 2 and type 8 tables and tables 10108 and 10109 switch on only the
            // special baccarat tab (index 2). They are kept out of gameTypes so they don't also
            // switch on tab 1. tabIndexForType never returns 2, so this branch is the only way tab
            // 2 becomes visible here.
            if (currentType == 1 && (type == 2 || type == 8 || tableId == 10108 || tableId == 10109)) {
                tabVisibility[2] = 1;
                continue;
            }
            gameTypes.add(type);
        }
        for (int gameType : gameTypes) {
            int tabCode = tabIndexForType(gameType);
            tabVisibility[tabCode] = 1;
        }
    }

    /**
     * Shows or hides each tab from tabVisibility; computeTabVisibility must have run first, since
     * tabVisibility is null before that.
     */
    private void applyTabVisibility() {
        for (int i = 0; i < radioButtons.length; i++) {
            if (tabVisibility[i] == 0) {
                radioButtons[i].setVisibility(View.GONE);
            } else {
                radioButtons[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Gives the tab of a table id, with the same type 1 special baccarat rule as
     * computeTabVisibility, so hiding or showing one table in onEvent switches the same tab that
     * refreshTables would.
     */
    private int getTabIndexForType(int tableId) {
        int type = tableId / 1000 % 10 * 10 + tableId / 100 % 10;
        if (currentType == 1 && (tableId == 10108 || tableId == 10109 || type == 2 || type == 8)) {
            return 2;
        }
        return tabIndexForType(type);
    }

    /**
     * Sets the All filter and hands visibleTableIds itself to the adapter after re-sorting it.
     */
    private void showAllGames() {
        if (visibleTableIds == null) {
            visibleTableIds = new ArrayList<>();
        }
        Collections.sort(visibleTableIds, tableComparator);
        currentFilter = "#0#";
        tableAdapter.setItems(visibleTableIds);
    }

    /**
     * Under currentType 1 this tab holds only type 1 tables other than 10108 and 10109, since the
     * rest go to special baccarat; under other lobby types it holds types 1, 2 and 8.
     */
    private void showBaccaratGames() {
        if (baccaratTableIds == null) {
            baccaratTableIds = new ArrayList<>();
        }
        baccaratTableIds.clear();
        // The filter string lists the types this tab can show; onEvent checks it for "#type#" to
        // decide whether a newly shown table joins the open list.
        currentFilter = "#1#2#8#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int tableId : visibleTableIds) {
                int type = tableId / 1000 % 10 * 10 + tableId / 100 % 10;
                if (currentType == 1) {
                    if (type == 1 && ((tableId != 10108) && (tableId != 10109))) {
                        baccaratTableIds.add(tableId);
                    }
                    continue;
                }
                if (type == 1 || type == 2 || type == 8) {
                    baccaratTableIds.add(tableId);
                }
            }
        }
        Collections.sort(baccaratTableIds, tableComparator);
        tableAdapter.setItems(baccaratTableIds);
    }

    /**
     * Holds type 2 and type 8 tables plus tables 10108 and 10109, whatever currentType is.
     */
    private void showSpecialBaccaratGames() {
        if (specialBaccaratTableIds == null) {
            specialBaccaratTableIds = new ArrayList<>();
        }
        specialBaccaratTableIds.clear();
        // The order "#1#8#2#" differs from the baccarat tab's "#1#2#8#", so onEvent can tell the
        // two tabs apart by comparing the whole string.
        currentFilter = "#1#8#2#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int tableId : visibleTableIds) {
                int type = tableId / 1000 % 10 * 10 + tableId / 100 % 10;
                if (type == 8 || type == 2 || tableId == 10108 || tableId == 10109 || tableId == 10803 || tableId == 10802) {
                    specialBaccaratTableIds.add(tableId);
                }
            }
        }
        Collections.sort(specialBaccaratTableIds, tableComparator);
        tableAdapter.setItems(specialBaccaratTableIds);

    }

    /**
     * Shows type 7 tables; no tab calls this in selectGame or onCheckedChanged.
     */
    private void showSevenGames() {
        if (sevenTableIds == null) {
            sevenTableIds = new ArrayList<>();
        }
        currentFilter = "#7#";
        sevenTableIds.clear();
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int tableId : visibleTableIds) {
                int type = tableId / 1000 % 10 * 10 + tableId / 100 % 10;
                if (type == 7) {
                    sevenTableIds.add(tableId);
                }
            }
        }
        // Not re-sorted: the list keeps visibleTableIds order, like the roulette, sedie, yuxiaxie,
        // fantan, virtual and andar bahar tabs below.
        tableAdapter.setItems(sevenTableIds);
    }

    /**
     * Returns the game types of visible tables that share a tab group with tableId, used by
     * onEvent only to test for empty: empty means no visible table of that group remains (after a
     * removal) or exists yet (before an add).
     */
    private List<Integer> findTableIdsFor(int tableId) {
        List<Integer> gameTableIds = new ArrayList<>();
        int tableType = tableId / 1000 % 10 * 10 + tableId / 100 % 10;
        // Under currentType 1 the special baccarat group is matched by id or type 8, and the scan
        // collects the type of every visible type 2, type 8 or listed special table, with no early
        // stop.
        if (currentType == 1 && (tableId == 10108 || tableId == 10109 || tableId == 10803 || tableId == 10802 || tableType == 8)) {
            for (int vt : visibleTableIds) {
                int type = vt / 1000 % 10 * 10 + vt / 100 % 10;
                if (vt == 10108 || vt == 10109 || vt == 10803 || vt == 10802 || type == 8 || 2 == type) {
                    gameTableIds.add(type);
                }
            }
            return gameTableIds;
        }
        Set<Integer> gameTypes = new HashSet<>();
        // Types 7, 11, 16, 43, 44 and 45 share one group; 1 pairs with 2 and 5 with 12; any other
        // type is its own group.
        if (tableType == 7 || 
                tableType == 16 || 
                tableType == 11 || 
                tableType == 43 || 
                tableType == 45 || 
                tableType == 44) {
            gameTypes.add(7);
            gameTypes.add(16);
            gameTypes.add(11);
            gameTypes.add(44);
            gameTypes.add(45);
            gameTypes.add(43);
        } else if (tableType == 1) {
            gameTypes.add(1);
            gameTypes.add(2);
        } else if (tableType == 5 || tableType == 12) {
            gameTypes.add(5);
            gameTypes.add(12);
        } else {
            gameTypes.add(tableType);
        }
        // Stops at the first match, so this path returns at most one element; for 10501 (type 5)
        // with only 11201 (type 12) visible it returns [12].
        for (int vt : visibleTableIds) {
            int type = vt / 1000 % 10 * 10 + vt / 100 % 10;
            if (gameTypes.contains(type)) {
                gameTableIds.add(type);
                break;
            }
        }
        return gameTableIds;
    }

    private void showDragonTigerGames() {
        if (dragonTigerTableIds == null) {
            dragonTigerTableIds = new ArrayList<>();
        }
        dragonTigerTableIds.clear();
        currentFilter = "#3#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int tableId : visibleTableIds) {
                int type = tableId / 1000 % 10 * 10 + tableId / 100 % 10;
                if (type == 3) {
                    dragonTigerTableIds.add(tableId);
                }
            }
        }
        Collections.sort(dragonTigerTableIds, tableComparator);
        tableAdapter.setItems(dragonTigerTableIds);
    }

    private void showRouletteGames() {
        if (rouletteTableIds == null) {
            rouletteTableIds = new ArrayList<>();
        }
        rouletteTableIds.clear();
        currentFilter = "#4#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int tableId : visibleTableIds) {
                int type = tableId / 1000 % 10 * 10 + tableId / 100 % 10;
                if (type == 4) {
                    rouletteTableIds.add(tableId);
                }
            }
        }
        tableAdapter.setItems(rouletteTableIds);
    }

    /**
     * Sicbo and the type 12 sicbo tables share this tab, matching the filter "#5#12#".
     */
    private void showSicboGames() {
        if (sicboTableIds == null) {
            sicboTableIds = new ArrayList<>();
        }
        sicboTableIds.clear();
        currentFilter = "#5#12#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int tableId : visibleTableIds) {
                int type = tableId / 1000 % 10 * 10 + tableId / 100 % 10;
                if (type == 5 || type == 12) {
                    sicboTableIds.add(tableId);
                }
            }
        }
        Collections.sort(sicboTableIds, tableComparator);
        tableAdapter.setItems(sicboTableIds);
    }

    private void showSedieGames() {
        if (sedieTableIds == null) {
            sedieTableIds = new ArrayList<>();
        }
        sedieTableIds.clear();
        currentFilter = "#14#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int tableId : visibleTableIds) {
                int type = tableId / 1000 % 10 * 10 + tableId / 100 % 10;
                if (type == 14) {
                    sedieTableIds.add(tableId);
                }
            }
        }
        tableAdapter.setItems(sedieTableIds);
    }

    /**
     * Gathers every type that tabIndexForType sends to tab 8.
     */
    private void showYuxiaxieGames() {
        if (yuxiaxieTableIds == null) {
            yuxiaxieTableIds = new ArrayList<>();
        }
        yuxiaxieTableIds.clear();
        currentFilter = "#7#11#16#44#43#45#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int tableId : visibleTableIds) {
                int type = tableId / 1000 % 10 * 10 + tableId / 100 % 10;
                if (type == 7 || type == 11 || type == 16 || type == 43 || type == 44 || type == 45) {
                    yuxiaxieTableIds.add(tableId);
                }
            }
        }
        tableAdapter.setItems(yuxiaxieTableIds);
    }

    private void showFantanGames() {
        if (fantanTableIds == null) {
            fantanTableIds = new ArrayList<>();
        }
        fantanTableIds.clear();
        currentFilter = "#6#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int tableId : visibleTableIds) {
                int type = tableId / 1000 % 10 * 10 + tableId / 100 % 10;
                if (type == 6) {
                    fantanTableIds.add(tableId);
                }
            }
        }
        tableAdapter.setItems(fantanTableIds);
    }

    private void showVirBaccaratGames() {
        if (virBaccaratTableIds == null) {
            virBaccaratTableIds = new ArrayList<>();
        }
        virBaccaratTableIds.clear();
        currentFilter = "#41#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int tableId : visibleTableIds) {
                int type = tableId / 1000 % 10 * 10 + tableId / 100 % 10;
                if (type == 41) {
                    virBaccaratTableIds.add(tableId);
                }
            }
        }
        tableAdapter.setItems(virBaccaratTableIds);
    }

    private void showVirDragonGames() {
        if (virDragonTableIds == null) {
            virDragonTableIds = new ArrayList<>();
        }
        virDragonTableIds.clear();
        currentFilter = "#42#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int tableId : visibleTableIds) {
                int type = tableId / 1000 % 10 * 10 + tableId / 100 % 10;
                if (type == 42) {
                    virDragonTableIds.add(tableId);
                }
            }
        }
        tableAdapter.setItems(virDragonTableIds);
    }

    private void showAndarBaharGames() {
        if (andarBaharTableIds == null) {
            andarBaharTableIds = new ArrayList<>();
        }
        andarBaharTableIds.clear();
        currentFilter = "#20#";
        if (visibleTableIds != null && visibleTableIds.size() > 0) {
            for (int tableId : visibleTableIds) {
                int type = tableId / 1000 % 10 * 10 + tableId / 100 % 10;
                if (type == 20) {
                    andarBaharTableIds.add(tableId);
                }
            }
        }
        tableAdapter.setItems(andarBaharTableIds);
    }


    /**
     * Records the tab for currentType and reloads its list without moving the indicator;
     * checkCurrentTab calls it after the tab is checked and the indicator is handled by a layout
     * callback.
     */
    public void selectGame(int id) {
        switch (id) {
            case R.id.main_game_all:
                radioByType.put(currentType, allRadio);
                showAllGames();
                break;
            case R.id.main_game_baccarat:
                radioByType.put(currentType, baccaratRadio);
                showBaccaratGames();
                break;
            case R.id.main_game_roullete:
                radioByType.put(currentType, rouletteRadio);
                showRouletteGames();
                break;
            case R.id.main_game_special_baccarat:
                radioByType.put(currentType, specialBaccaratRadio);
                showSpecialBaccaratGames();
                break;
            case R.id.main_game_dt:
                radioByType.put(currentType, dragonTigerRadio);
                showDragonTigerGames();
                break;
            case R.id.main_game_sicbo:
                radioByType.put(currentType, sicboRadio);
                showSicboGames();
                break;
            case R.id.main_game_fantan:
                radioByType.put(currentType, fantanRadio);
                showFantanGames();
                break;
            case R.id.main_game_sedie:
                radioByType.put(currentType, sedieRadio);
                showSedieGames();
                break;
            case R.id.main_game_vir_bac:
                radioByType.put(currentType, virBaccaratRadio);
                showVirBaccaratGames();
                break;
            case R.id.main_game_vir_dragon:
                radioByType.put(currentType, virDragonRadio);
                showVirDragonGames();
                break;
            case R.id.main_game_yuxiaxie:
                radioByType.put(currentType, yuxiaxieRadio);
                showYuxiaxieGames();
                break;
            case R.id.main_game_andarbahar:
                radioByType.put(currentType, andarBaharRadio);
                showAndarBaharGames();
                break;
        }
    }

    /**
     * True until the first layout callback in initViews has checked the All tab.
     */
    private boolean firstLayout = true;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.main_game_all:
                radioByType.put(currentType, allRadio);
                Logger.w("checked ainm", "all");
                moveIndicator(allRadio);
                showAllGames();
                break;
            case R.id.main_game_baccarat:
                radioByType.put(currentType, baccaratRadio);
                Logger.w("checked ainm", "baccarat");
                moveIndicator(baccaratRadio);
                showBaccaratGames();
                break;
            case R.id.main_game_roullete:
                radioByType.put(currentType, rouletteRadio);
                Logger.w("checked ainm", "");
                moveIndicator(rouletteRadio);
                showRouletteGames();
                break;
            case R.id.main_game_special_baccarat:
                radioByType.put(currentType, specialBaccaratRadio);
                Logger.w("checked ainm", "baccarat");
                moveIndicator(specialBaccaratRadio);
                showSpecialBaccaratGames();
                break;
            case R.id.main_game_dt:
                radioByType.put(currentType, dragonTigerRadio);
                Logger.w("checked ainm", "dt");
                moveIndicator(dragonTigerRadio);
                showDragonTigerGames();
                break;
            case R.id.main_game_sicbo:
                radioByType.put(currentType, sicboRadio);
                Logger.w("checked ainm", "sicbo");
                moveIndicator(sicboRadio);
                showSicboGames();
                break;
            case R.id.main_game_fantan:
                radioByType.put(currentType, fantanRadio);
                Logger.w("checked ainm", "fantan");
                moveIndicator(fantanRadio);
                showFantanGames();
                break;
            case R.id.main_game_sedie:
                radioByType.put(currentType, sedieRadio);
                Logger.w("checked ainm", "sedie");
                moveIndicator(sedieRadio);
                showSedieGames();
                break;
            case R.id.main_game_vir_bac:
                radioByType.put(currentType, virBaccaratRadio);
                moveIndicator(virBaccaratRadio);
                showVirBaccaratGames();
                break;
            case R.id.main_game_vir_dragon:
                radioByType.put(currentType, virDragonRadio);
                moveIndicator(virDragonRadio);
                showVirDragonGames();
                break;
            case R.id.main_game_yuxiaxie:
                radioByType.put(currentType, yuxiaxieRadio);
                Logger.w("checked ainm", "yuxiaxie");
                moveIndicator(yuxiaxieRadio);
                showYuxiaxieGames();
                break;
            case R.id.main_game_andarbahar:
                radioByType.put(currentType, andarBaharRadio);
                moveIndicator(andarBaharRadio);
                showAndarBaharGames();
                break;
        }
    }

    // maps a game type to the index of its tab
    private int tabIndexForType(int gameType) {
        if (gameType == GameId.BACCARAT || gameType == GameId.MIPAI || GameId.BX_BACCARAT == gameType) {//百家
            return 1;
        } else if (gameType == GameId.SIC_BO || gameType == GameId.JSSB) {////骰宝
            return 5;
        } else if (gameType == GameId.DRAGON_TIGER) {////龙虎
            return 3;
        } else if (gameType == GameId.ROULETTE) {////轮盘
            return 4;
        } else if (gameType == GameId.FAN_TAN) {////番摊
            return 6;
        } else if (gameType == GameId.BCHN_BACCARAT) {
            return 9;
        } else if (gameType == GameId.BCHN_DRAGON_TIGER) {
            return 10;
        } else if (gameType == GameId.BCHN_THREE_CARD) {
            return 8;
        } else if (gameType == GameId.BCHN_BULL) {////牛牛
            return 8;
        } else if (gameType == GameId.BULL || gameType == GameId.BCHN_THREE_FACE) {
            return 8;
        } else if (gameType == GameId.THREE_CARD) {
            return 8;
        } else if (gameType == GameId.THREE_FACE) {
            return 8;
        } else if (gameType == GameId.SEDIE) {
            return 7;
        } else if (gameType == GameId.ANDAR_BAHAR) {////安达巴哈
            return 11;
        }
        return 0;
    }

    /**
     * Maps a tab view id to its index for nine of the tabs; any other id gives 0.
     */
    private int tabIndexForRadioId(int radioId) {
        if (radioId == R.id.main_game_all) {//全部
            return 0;
        } else if (radioId == R.id.main_game_baccarat) {
            return 1;
        } else if (radioId == R.id.main_game_dt) {
            return 3;
        } else if (radioId == R.id.main_game_roullete) {
            return 4;
        } else if (radioId == R.id.main_game_sicbo) {
            return 5;
        } else if (radioId == R.id.main_game_fantan) {
            return 6;
        } else if (radioId == R.id.main_game_sedie) {
            return 7;
        } else if (radioId == R.id.main_game_yuxiaxie) {
            return 8;
        } else if (radioId == R.id.main_game_vir_bac) {
            return 9;
        }
        return 0;
    }

    /**
     * Moves and resizes the animated indicator over a tab, then restarts its frame animation; the
     * tab must already be laid out or its position and size are zero.
     */
    private synchronized void moveIndicator(final RadioButton radioButton) {
        // A running animation is stopped first so start() plays again from the beginning.
        if (indicatorAnimation != null && indicatorAnimation.isRunning()) {
            indicatorAnimation.stop();
        }
        // The tab's X and Y are relative to the radio group, so the group's offset is added to
        // place the indicator in the same parent coordinates.
        indicatorImage.setX(radioButton.getX() + gameRadioGroup.getX());
        indicatorImage.setY(radioButton.getY() + gameRadioGroup.getY());
        ViewGroup.LayoutParams layoutParams = indicatorImage.getLayoutParams();
        // The height is the tab height times 76 / 70; a 70 px tab gives 76 px and a 35 px tab
        // gives 38 px.
        layoutParams.height = (int) (76 / (70 / ((float) radioButton.getHeight())));
        layoutParams.width = radioButton.getWidth();
        indicatorImage.setLayoutParams(layoutParams);
        indicatorImage.setVisibility(View.VISIBLE);
        // The indicator's background must be an AnimationDrawable or this cast throws.
        indicatorAnimation = (AnimationDrawable) indicatorImage.getBackground();
        indicatorAnimation.start();
    }


    /**
     * Resets every tab label from AppState.resources and asks the adapter to redraw its cards; the
     * virtual baccarat and dragon tiger tabs reuse the baccarat and dt strings.
     */
    public void refreshTexts() {
        // 刷新游戏类型
        allRadio.setText(AppState.resources.getString(R.string.all_games));
        baccaratRadio.setText(AppState.resources.getString(R.string.baccarat));
        specialBaccaratRadio.setText(AppState.resources.getString(R.string.special_baccarat));
        sicboRadio.setText(AppState.resources.getString(R.string.sicbo));
        rouletteRadio.setText(AppState.resources.getString(R.string.roullete));
        dragonTigerRadio.setText(AppState.resources.getString(R.string.dt));
        sedieRadio.setText(AppState.resources.getString(R.string.sedie));
        fantanRadio.setText(AppState.resources.getString(R.string.fantan));
        yuxiaxieRadio.setText(AppState.resources.getString(R.string.fsc_sicbo));
        virBaccaratRadio.setText(AppState.resources.getString(R.string.baccarat));
        virDragonRadio.setText(AppState.resources.getString(R.string.dt));
        andarBaharRadio.setText(AppState.resources.getString(R.string.andarbahar));

        tableAdapter.refreshTables();
    }

    // open tables first, then by table name index, then by game type
    private Comparator<Integer> tableComparator = new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            TableViewModel tableViewModel1 = AppState.getTableModels().get(o1);
            TableViewModel tableViewModel2 = AppState.getTableModels().get(o2);
            // A table without a model sorts after the other. If both are missing they compare
            // equal.
            if (tableViewModel1 == null) {
                return tableViewModel2 == null ? 0 : 1;
            }
            if (tableViewModel2 == null) {
                return -1;
            }
            int tableState1 = tableViewModel1.getState();
            int tableState2 = tableViewModel2.getState();
            // When both states are 0 this block is skipped and the name index decides; otherwise a
            // state-0 table sorts after a table in any other state.
            if (tableState1 != tableState2 || tableState2 != 0) {
                if (tableState1 == 0) {
                    return 1;
                }
                if (tableState2 == 0) {
                    return -1;
                }
            }
            // A lower table name index sorts first; for example index 2 comes before index 5.
            int index1 = tableViewModel1.getTableNameIndex();
            int index2 = tableViewModel2.getTableNameIndex();
            if (index1 > index2) {
                return 1;
            } else if (index1 < index2) {
                return -1;
            } else if (index1 == index2) {
                return (o1 / 1000 % 10 * 10 + o1 / 100 % 10) < (o2 / 1000 % 10 * 10 + o2 / 100 % 10)  ?-1:1;
            }
            return 1;
        }
    };

    @Override
    public void onEvent(String type, int code, int subCode, Object data) {
        if ("COMMAND_TABLE_SORT".equals(type)) {
            // A sort event only re-sorts when the table named in data is in the list now shown.
            if (tableAdapter.getItems().contains(data)) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Collections.sort(tableAdapter.getItems(), tableComparator);
                        tableAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if ("COMMAND_TABLEE_SHOW_HIDE".equals(type)) {
            final Integer tableId = (Integer) data;
            TableViewModel tableViewModel = AppState.getTableModels().get(tableId);
            if (tableViewModel == null) {
                Logger.i("showhide", " not exist" + tableId.intValue());
            } else {
                Integer vtableId = null;
                // Finds the same Integer in allTableIds; a table that arrived after the last
                // refreshTables is not there and the event is dropped.
                for (Integer id : allTableIds) {
                    if (id.intValue() == tableId) {
                        vtableId = id;
                        break;
                    }
                }
                if (vtableId == null) {
                    return;
                }
                // The key uses the game type, for example "#8#" for 10801; the # on both sides
                // keeps "#2#" from matching inside "#12#".
                final String filterKey = "#" + (vtableId / 1000 % 10 * 10 + vtableId / 100 % 10) + "#";
                final int foundTableId = vtableId;
                if (visibleTableIds.contains(vtableId)) { //存在 已显示
                    // A vipName of "0" means the table is now hidden, matching the rule in
                    // refreshTables.
                    if ("0".equals(tableViewModel.getVipName())) { //隐藏
                        // vtableId is an Integer, so this calls remove(Object) and drops that
                        // table id from both lists (the adapter's on the UI thread). Passing an int
                        // here would remove by position instead.
                        visibleTableIds.remove(vtableId);
                        final Integer hiddenTableId = vtableId;

                        // Computed after the removal, so an empty result means this was the last
                        // visible table of its tab group.
                        final List<Integer> remainingIds = findTableIdsFor(vtableId);
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tableAdapter.getItems().remove(hiddenTableId);
                                Collections.sort(tableAdapter.getItems(), tableComparator);
                                tableAdapter.notifyDataSetChanged();
                                if (remainingIds.isEmpty()) {
                                    if (tabVisibility != null) {
                                        final int tabCode = getTabIndexForType(foundTableId);
                                        // The table's tab is hidden unless it is tab 0, which
                                        // always stays visible.
                                        tabVisibility[tabCode] = tabCode == 0 ? 1 : 0;
                                        // If the hidden tab was the one chosen for this lobby
                                        // type, the selection falls back to All before
                                        // checkCurrentTab reapplies visibility and reloads.
                                        if (radioByType.get(currentType) == radioButtons[tabCode]) {
                                            radioByType.put(currentType, allRadio);
                                        }
                                        checkCurrentTab();
                                    }
                                }
                            }
                        });
                    }
                } else {   // 不存在 没显示
                    // A table that was not visible now has a non-"0" vipName, so it is shown.
                    if (!"0".equals(tableViewModel.getVipName())) { //显示
                        //如果tab里面没有展示对应的类型
                        if ((!currentFilter.contains(filterKey)) && findTableIdsFor(vtableId).isEmpty()) {
                            final int tabCode = getTabIndexForType(foundTableId);
                            // Set on the calling thread so the checkCurrentTab posted to the UI
                            // thread applies it.
                            tabVisibility[tabCode] = 1;
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    checkCurrentTab();
                                }
                            });
                        }

                        // Added whether or not the current tab shows it, so later tab switches and
                        // refreshes include it.
                        visibleTableIds.add(vtableId);
                        // The table joins the open list only if All is shown or the filter covers
                        // its type, leaving out type 1 tables other than 10108 and 10109 on the
                        // special baccarat tab. Other tabs pick it up when selected, since every show method
                        // rebuilds from visibleTableIds.
                        if ("#0#".equals(currentFilter) || (currentFilter.contains(filterKey)
                                && !("#1#8#2#".equals(currentFilter) && "#1#".equals(filterKey)
                                && foundTableId != 10108 && foundTableId != 10109))) {
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Appended and then re-sorted so the new card takes its
                                    // comparator position.
                                    tableAdapter.getItems().add(foundTableId);
                                    Collections.sort(tableAdapter.getItems(), tableComparator);
                                    tableAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventCenter.removeListener(this, new String[]{"COMMAND_TABLE_SORT", "COMMAND_TABLEE_SHOW_HIDE",});
    }


}
