/*
 * Shows one lobby table per game id in a list, building each row as a game-specific item view and
 * caching it by id instead of recycling convertView. getView maps the id to a game type and picks
 * the item view class for that type. On first use it creates the view, loads it with setData and
 * attaches a click listener that calls AppState.setMaxBet with the id and opens that game's
 * activity. Later calls for the same id return the cached view unchanged. setItems replaces the id
 * list and triggers a refresh.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ca.dg.activity.BaccaratActivity;
import com.ca.dg.activity.BullActivity;
import com.ca.dg.activity.DragonTigerActivity;
import com.ca.dg.activity.JiSuSicBoActivity;
import com.ca.dg.activity.MiPaiBaccaratActivity;
import com.ca.dg.activity.RouletteActivity;
import com.ca.dg.activity.SeDieActivity;
import com.ca.dg.activity.SicBoActivity;
import com.ca.dg.activity.ThreeCardActivity;
import com.game.dg.app.AppState;
import com.ca.dg.constant.ErrorCode;
import com.ca.dg.constant.GameId;
import com.ca.dg.view.custom.road.lobby.MainTableBaccaratItem;
import com.ca.dg.view.custom.road.lobby.MainTableSeDieItem;
import com.ca.dg.view.custom.road.lobby.MainTableSicboItem;
import com.ca.dg.view.custom.road.lobby.MainTableThreeCardItem;
import com.ca.dg.view.custom.road.qiezhuo.QieZhuoBacItem;
import com.ca.dg.view.custom.road.qiezhuo.QieZhuoDTItem;
import com.ca.dg.view.custom.road.qiezhuo.QieZhuoRouItem;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends BaseAdapter {

    /**
     * Game ids in display order. The list is held by reference, so outside changes to it show up
     * after the next notifyDataSetChanged.
     */
    private List<Integer> items = new ArrayList<>();

    // Item views cached per game id
    private SparseArray itemViews = new SparseArray();

    /**
     * Context used to build every item view and to start each game activity from the click
     * listeners.
     */
    private Context context;

    /**
     * Leaves items as the empty list created at the field, so getCount is 0 until setItems
     * supplies ids.
     */
    public GameListAdapter(Context context) {
    items = items;
    this.context = context;
    }

    /**
     * The list must be non-null, since getCount and getView read it without a check.
     */
    public GameListAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * A null argument is ignored, and the current list and views stay as they are. The view cache
     * is not cleared, so an id that was shown before gets back its earlier view.
     */
    public void setItems(List<Integer> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Row ids are positions, so they change when the order of the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each row is keyed by its game id rather than its position, so the same id anywhere in
        // the list yields the same cached view; convertView is never used.
        final Integer gameId = items.get(position);
        // The game type chooses both the view class and the activity. Some types share a view
        // class (BULL and DRAGON_TIGER use QieZhuoDTItem, SIC_BO and JSSB use MainTableSicboItem),
        // but each type opens its own activity.
        int gameType = ErrorCode.getGameType(gameId);
        if(gameType ==GameId.BACCARAT|| gameType ==GameId.BX_BACCARAT ) {
            // The cast assumes the view cached for this id was created by this same branch, which
            // holds as long as an id keeps its game type.
            QieZhuoBacItem qieZhuoBacItem = (QieZhuoBacItem) itemViews.get(gameId, null);
            if (qieZhuoBacItem == null) {
                // setData and the click listener are applied only here, on creation; returning the
                // cached view later does not reload its data.
                qieZhuoBacItem = new QieZhuoBacItem(context,items.get(position));
                qieZhuoBacItem.setData(gameId);
                itemViews.put(gameId, qieZhuoBacItem);
                qieZhuoBacItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks on a table whose id has no entry in AppState's table models do
                        // nothing, so no activity is opened for it.
                        if (!AppState.getTableModels().containsKey(gameId)) {
                            return;
                        }
                        // AppState.setMaxBet runs with this id before the activity starts. The
                        // listener captures gameId and context from the call that created the
                        // view.
                        AppState.setMaxBet(gameId);
                        Intent intent = new Intent(context, BaccaratActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
            return qieZhuoBacItem;
        } else if (gameType ==GameId.BULL) {
            // Bull tables reuse the dragon-tiger item view class, but the click opens
            // BullActivity.
            QieZhuoDTItem qieZhuoBacItem = (QieZhuoDTItem) itemViews.get(gameId, null);
            if (qieZhuoBacItem == null) {
                qieZhuoBacItem = new QieZhuoDTItem(context,items.get(position));
                qieZhuoBacItem.setData(gameId);
                itemViews.put(gameId, qieZhuoBacItem);
                qieZhuoBacItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppState.setMaxBet(gameId);
                        Intent intent = new Intent(context, BullActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
            return qieZhuoBacItem;
        }else if(gameType ==GameId.DRAGON_TIGER){
            QieZhuoDTItem qieZhuoBacItem = (QieZhuoDTItem) itemViews.get(gameId, null);
            if (qieZhuoBacItem == null) {
                qieZhuoBacItem = new QieZhuoDTItem(context,items.get(position));
                qieZhuoBacItem.setData(gameId);
                itemViews.put(gameId, qieZhuoBacItem);
                qieZhuoBacItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppState.setMaxBet(gameId);
                        Intent intent = new Intent(context, DragonTigerActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
            return qieZhuoBacItem;

        }else if(gameType ==GameId.ROULETTE){
                QieZhuoRouItem qieZhuoBacItem = (QieZhuoRouItem) itemViews.get(gameId, null);
                if (qieZhuoBacItem == null) {
                    qieZhuoBacItem = new QieZhuoRouItem(context,items.get(position));
                    qieZhuoBacItem.setData(gameId);
                    itemViews.put(gameId, qieZhuoBacItem);
                    qieZhuoBacItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppState.setMaxBet(gameId);
                            Intent intent = new Intent(context, RouletteActivity.class);
                            context.startActivity(intent);
                        }
                    });
                }
                return qieZhuoBacItem;

        }else if(gameType ==GameId.SIC_BO){
                    // Sic bo and the JSSB type share MainTableSicboItem and differ only in the
                    // activity they open.
                    MainTableSicboItem qieZhuoBacItem = (MainTableSicboItem) itemViews.get(gameId, null);
                    if (qieZhuoBacItem == null) {
                        qieZhuoBacItem = new MainTableSicboItem(context,items.get(position));
                        qieZhuoBacItem.setData(gameId);
                        itemViews.put(gameId, qieZhuoBacItem);
                        qieZhuoBacItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppState.setMaxBet(gameId);
                                Intent intent = new Intent(context, SicBoActivity.class);
                                context.startActivity(intent);
                            }
                        });
                    }
                    return qieZhuoBacItem;

        }else if(gameType==GameId.JSSB){
            MainTableSicboItem qieZhuoBacItem = (MainTableSicboItem) itemViews.get(gameId, null);
            if (qieZhuoBacItem == null) {
                qieZhuoBacItem = new MainTableSicboItem(context,items.get(position));
                qieZhuoBacItem.setData(gameId);
                itemViews.put(gameId, qieZhuoBacItem);
                qieZhuoBacItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppState.setMaxBet(gameId);

                        Intent intent = new Intent(context, JiSuSicBoActivity.class);
                            context.startActivity(intent);

                    }
                });
            }
            return qieZhuoBacItem;

        }
        else if(gameType ==GameId.THREE_CARD) {
            MainTableThreeCardItem qieZhuoBacItem = (MainTableThreeCardItem) itemViews.get(gameId, null);
            if (qieZhuoBacItem == null) {
                qieZhuoBacItem = new MainTableThreeCardItem(context, items.get(position));
                qieZhuoBacItem.setData(gameId);
                itemViews.put(gameId, qieZhuoBacItem);
                qieZhuoBacItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppState.setMaxBet(gameId);
                        Intent intent = new Intent(context, ThreeCardActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
            return qieZhuoBacItem;

        }else if(gameType ==GameId.MIPAI) {
            // MIPAI tables use the baccarat lobby item view and open MiPaiBaccaratActivity.
            MainTableBaccaratItem qieZhuoBacItem = (MainTableBaccaratItem) itemViews.get(gameId, null);
            if (qieZhuoBacItem == null) {
                qieZhuoBacItem = new MainTableBaccaratItem(context, items.get(position));
                qieZhuoBacItem.setData(gameId);
                itemViews.put(gameId, qieZhuoBacItem);
                qieZhuoBacItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppState.setMaxBet(gameId);
                        Intent intent = new Intent(context, MiPaiBaccaratActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
            return qieZhuoBacItem;
        }else if(gameType ==GameId.SEDIE) {
            MainTableSeDieItem qieZhuoBacItem = (MainTableSeDieItem) itemViews.get(gameId, null);
            if (qieZhuoBacItem == null) {
                qieZhuoBacItem = new MainTableSeDieItem(context, items.get(position));
                qieZhuoBacItem.setData(gameId);
                itemViews.put(gameId, qieZhuoBacItem);
                qieZhuoBacItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppState.setMaxBet(gameId);
                        Intent intent = new Intent(context, SeDieActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
            return qieZhuoBacItem;
        }
        // Any game type not matched above gets no view: null is returned and nothing is cached for
        // that id.
        return null;
    }
}
