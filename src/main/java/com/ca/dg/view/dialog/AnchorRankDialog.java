/*
 * Shows a full-screen dialog with two ranking boards, named goddess and pamper, that share one
 * RecyclerView, a board selector and an order selector. The constructor builds one data-binding
 * adapter per board and sends a refresh request. While the dialog is shown,
 * COMMAND_ANCHOR_TODAY_RANK events refill the default lists. Each board remembers on its own
 * whether it is in default order, which uses the event data, or alternate order, which reads the
 * lobby held in AppState. Switching boards swaps the adapter and restores that board's remembered
 * order and radio state.
 */
package com.ca.dg.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.adapter.BaseBindingAdapter;
import com.ca.dg.adapter.SpaceItemDecoration2;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.GoddessItemBinding;
import com.ca.dg.databinding.PamperItemBinding;
import com.ca.dg.R;
import com.ca.dg.model.anchor.AnchorLobby;
import com.ca.dg.model.anchor.GoddessRank;
import com.ca.dg.model.anchor.PamperRank;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.netty.command.EventCenter;
import com.ca.dg.netty.command.EventListener;
import com.ca.dg.util.ProtoMessages;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnchorRankDialog extends FullScreenDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, EventListener {

    /**
     * Selects which board the order handlers act on; true means the goddess board and its adapter
     * are on the list view.
     */
    private boolean isGoddessMode = true;
    /**
     * Goddess board order flag: true shows goddessDefaultList, false shows the anchor order from
     * AppState's lobby. It is kept when the user switches to the other board and back.
     */
    private boolean isAnchorOrder = true;
    /**
     * Pamper board order flag, with the same meaning as isAnchorOrder but for the pamper lists.
     * Each flag changes only while its own board is shown.
     */
    private boolean isPamperDefaultOrder = true;
    private View rootView;
    /**
     * The default lists hold the latest event data. The display lists are the ones handed to the
     * adapters, so they are refilled in place with clear and addAll and are never reassigned.
     */
    private List<PamperRank> pamperDefaultList = new ArrayList<>();
    private List<GoddessRank> goddessDefaultList = new ArrayList<>();
    private List<PamperRank> pamperDisplayList = new ArrayList<>();
    private List<GoddessRank> goddessDisplayList = new ArrayList<>();
    private Context context;

    private RadioGroup rankGroup, rankTypeGroup;
    private ImageButton closeButton;
    private RadioButton goddessRadio;
    private RadioButton pamperRadio;
    private TextView anchorNameView;
    private TextView popularityView;
    private RadioButton rankType1Radio;
    private RadioButton rankType2Radio;
    private RecyclerView rankList;

    private BaseBindingAdapter goddessAdapter;
    private BaseBindingAdapter pamperAdapter;

    public AnchorRankDialog(Context context) {
        super(context, R.style.set_dialog);
        this.setContentView(R.layout.dialog_anch_rank);
        this.context = context;
        rankGroup = (RadioGroup) findViewById(R.id.group_rank);
        rankGroup.setOnCheckedChangeListener(this);
        rankTypeGroup = (RadioGroup) findViewById(R.id.radio_rank_type);
        rankTypeGroup.setOnCheckedChangeListener(this);
        closeButton = (ImageButton) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        goddessRadio = (RadioButton) findViewById(R.id.rbtn_goddess);
        pamperRadio = (RadioButton) findViewById(R.id.rbtn_pamper);
        anchorNameView = (TextView) findViewById(R.id.tv_anch_name);
        popularityView = (TextView) findViewById(R.id.tv_anch_popular);
        rankType1Radio = (RadioButton) findViewById(R.id.rank_type1);
        rankType2Radio = (RadioButton) findViewById(R.id.rank_type2);

        rankList = (RecyclerView) findViewById(R.id.rl_rank);
        HashMap edgeMap = new HashMap<>();
        // Passes the top spacing to the item decoration under the key top_space, scaled to screen
        // height through AutoUtils.
        edgeMap.put("top_space", AutoUtils.getPercentHeightSizeBigger(1));
        rankList.addItemDecoration(new SpaceItemDecoration2(edgeMap));
        rankList.setLayoutManager(new LinearLayoutManager(getContext()));

        goddessAdapter = new BaseBindingAdapter(R.layout.goddess_item_layout) {
            @Override
            protected void onBind(ViewDataBinding binding, Object item, RecyclerView.ViewHolder holder) {
                bindGoddess((GoddessItemBinding) binding, (GoddessRank) item, holder);
            }

            protected void bindGoddess(GoddessItemBinding binding, GoddessRank item, RecyclerView.ViewHolder holder) {
                binding.setRank(item);

                // Rank comes from the row's layout position. Positions 0 to 2 get a medal
                // background and no text. Position 3 shows the text "4" with no background.
                int position = holder.getLayoutPosition();
                if (position == 0) {
                    binding.tvRank.setText("");
                    binding.tvRank.setBackgroundResource(R.drawable.anch_rank_1);
                } else if (position == 1) {
                    binding.tvRank.setText("");
                    binding.tvRank.setBackgroundResource(R.drawable.anch_rank_2);
                } else if (position == 2) {
                    binding.tvRank.setText("");
                    binding.tvRank.setBackgroundResource(R.drawable.anch_rank_3);
                } else {
                    binding.tvRank.setText(String.valueOf(position + 1));
                    binding.tvRank.setBackground(null);
                }

            }
        };
        goddessAdapter.setItems(goddessDisplayList);


        pamperAdapter = new BaseBindingAdapter(R.layout.pamper_item_layout) {
            @Override
            protected void onBind(ViewDataBinding binding, Object item, RecyclerView.ViewHolder holder) {
                bindPamper((PamperItemBinding) binding, (PamperRank) item, holder);
            }

            protected void bindPamper(PamperItemBinding binding, PamperRank item, RecyclerView.ViewHolder holder) {
                binding.setRank(item);

                int position = holder.getLayoutPosition();
                if (position == 0) {
                    binding.tvRank.setText("");
                    binding.tvRank.setBackgroundResource(R.drawable.anch_rank_1);
                } else if (position == 1) {
                    binding.tvRank.setText("");
                    binding.tvRank.setBackgroundResource(R.drawable.anch_rank_2);
                } else if (position == 2) {
                    binding.tvRank.setText("");
                    binding.tvRank.setBackgroundResource(R.drawable.anch_rank_3);
                } else {
                    binding.tvRank.setText(String.valueOf(position + 1));
                    binding.tvRank.setBackground(null);
                }

                // Level bands: below 6 uses level1, 6 to 10 level2, 11 to 15 level3, 16 to 20
                // level4, and 21 or more level5. For example, level 11 fails the first two tests
                // and gets level3.
                if (item.getLevel() < 6) {
                    binding.tvLevel.setBackgroundResource(R.drawable.anch_p_level1);
                } else if (item.getLevel() < 11) {
                    binding.tvLevel.setBackgroundResource(R.drawable.anch_p_level2);
                } else if (item.getLevel() < 16) {
                    binding.tvLevel.setBackgroundResource(R.drawable.anch_p_level3);
                } else if (item.getLevel() < 21) {
                    binding.tvLevel.setBackgroundResource(R.drawable.anch_p_level4);
                } else {
                    binding.tvLevel.setBackgroundResource(R.drawable.anch_p_level5);
                }
            }
        };
        pamperAdapter.setItems(pamperDisplayList);

        // These programmatic checks are not presses, so onCheckedChanged returns early. That is
        // why the goddess adapter is attached directly on the next line, matching the initial true
        // flags.
        goddessRadio.setChecked(true);
        rankType1Radio.setChecked(true);
        rankList.setAdapter(goddessAdapter);

        // Until event data arrives, both default lists are empty and the list shows no rows.
        NetFacade.sendMessage(ProtoMessages.buildRefresh5019());
    }

    /**
     * Only moves the board group's checked state. The button is not pressed, so onCheckedChanged
     * returns before its switch and the shown board does not change.
     */
    public void checkRankGroup(int checkedId) {
        rankGroup.check(checkedId);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.iv_close) {
            this.cancel();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // clearCheck reports an id of -1. findViewById(-1) gives null, so that call passes the
        // guard and falls through to the default case, which does nothing.
        View radioButton = group.findViewById(checkedId);
        // only react to changes made by the user
        if (radioButton != null && !radioButton.isPressed()) {
            return;
        }
        switch (checkedId) {
            case R.id.rbtn_goddess:
                showGoddessRank();
                break;
            case R.id.rbtn_pamper:
                showPamperRank();
                break;
            case R.id.rank_type1:
                selectDefaultOrder();
                break;
            case R.id.rank_type2:
                selectAlternateOrder();
                break;
            default:
                break;
        }
    }


    public void showGoddessRank() {
        isGoddessMode = true;
        setGoddessLabels();
        this.rankList.setAdapter(this.goddessAdapter);
        // Clears the order group and then checks the button that matches this board's remembered
        // order. Neither change is a press, so neither re-enters selectDefaultOrder or
        // selectAlternateOrder. For example, if goddess was left in alternate order and the user
        // views pamper and then returns, the alternate list and rank_type2 come back.
        rankTypeGroup.clearCheck();
        if (isAnchorOrder) {
            goddessDisplayList.clear();
            goddessDisplayList.addAll(goddessDefaultList);
            goddessAdapter.notifyDataSetChanged();
            rankType1Radio.setChecked(true);
        } else {
            goddessDisplayList.clear();
            // The alternate list is read from AppState's lobby each time it is shown, not from
            // this dialog's event data.
            goddessDisplayList.addAll(AppState.getAnchorLobby().getAnchorOrder());
            goddessAdapter.notifyDataSetChanged();
            rankType2Radio.setChecked(true);
        }
    }

    public void showPamperRank() {
        isGoddessMode = false;
        setPamperLabels();
        this.rankList.setAdapter(this.pamperAdapter);
        rankTypeGroup.clearCheck();
        if (isPamperDefaultOrder) {
            pamperDisplayList.clear();
            pamperDisplayList.addAll(pamperDefaultList);
            pamperAdapter.notifyDataSetChanged();
            rankType1Radio.setChecked(true);
        } else {
            pamperDisplayList.clear();
            pamperDisplayList.addAll(AppState.getAnchorLobby().getMemberOrder());
            pamperAdapter.notifyDataSetChanged();
            rankType2Radio.setChecked(true);
        }
    }

    /**
     * Records default order for the current board only; the other board's flag is left as it was.
     */
    public void selectDefaultOrder() {
        if (isGoddessMode) {
            isAnchorOrder = true;
            goddessDisplayList.clear();
            goddessDisplayList.addAll(goddessDefaultList);
            goddessAdapter.notifyDataSetChanged();
        } else {
            isPamperDefaultOrder = true;
            pamperDisplayList.clear();
            pamperDisplayList.addAll(pamperDefaultList);
            pamperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Records alternate order for the current board and fills it from AppState's lobby. A later
     * event does not refresh this list, because onEvent refreshes only a board in default order.
     */
    public void selectAlternateOrder() {
        if (isGoddessMode) {
            isAnchorOrder = false;
            goddessDisplayList.clear();
            goddessDisplayList.addAll(AppState.getAnchorLobby().getAnchorOrder());
            goddessAdapter.notifyDataSetChanged();
        } else {
            isPamperDefaultOrder = false;
            pamperDisplayList.clear();
            pamperDisplayList.addAll(AppState.getAnchorLobby().getMemberOrder());
            pamperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the second order button is relabelled per board; rank_type1's text is left unchanged.
     */
    private void setGoddessLabels() {
        anchorNameView.setText(AppState.resources.getString(R.string.anchor));
        popularityView.setText(AppState.resources.getString(R.string.popularity));
        rankType2Radio.setText(AppState.resources.getString(R.string.goddess_rank));

    }

    private void setPamperLabels() {
        anchorNameView.setText(AppState.resources.getString(R.string.customer));
        popularityView.setText(AppState.resources.getString(R.string.pamper_index));
        rankType2Radio.setText(AppState.resources.getString(R.string.pamper_rank));
    }

    @Override
    public void show() {
        super.show();
        // The event listener is active only between show and dismiss.
        EventCenter.addListener(this, "COMMAND_ANCHOR_TODAY_RANK");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Also reached through cancel from the close button, because Dialog.cancel ends in
        // dismiss. After this, onEvent is no longer registered.
        this.context = null;
        EventCenter.removeListener(this, "COMMAND_ANCHOR_TODAY_RANK");
    }

    /**
     * The default lists are always replaced. The display list is refilled only when its board is
     * shown in default order. Otherwise the new data appears the next time that board's default
     * order is selected. The list updates and adapter notifications are posted to the UI thread
     * through the list view.
     */
    @Override
    public void onEvent(String command, int code, int requestId, Object data) {
        if (command.equals("COMMAND_ANCHOR_TODAY_RANK")) {
            PublicBeanProto.PublicBean publicBean = (PublicBeanProto.PublicBean) data;
            // JSON parsing of the bean's object string happens on the calling thread; only the
            // list changes are posted.
            final AnchorLobby anchorLobby = JSON.parseObject(publicBean.getObject(), AnchorLobby.class);
            rankList.post(new Runnable() {
                @Override
                public void run() {
                    goddessDefaultList.clear();
                    pamperDefaultList.clear();
                    goddessDefaultList.addAll(anchorLobby.getAnchorOrder());
                    pamperDefaultList.addAll(anchorLobby.getMemberOrder());
                    // Refreshes only the board that is on screen in default order. For example,
                    // with the pamper board in alternate order, neither display list changes here.
                    if (isGoddessMode && isAnchorOrder) {
                        goddessDisplayList.clear();
                        goddessDisplayList.addAll(goddessDefaultList);
                        goddessAdapter.notifyDataSetChanged();
                    } else if (!isGoddessMode && isPamperDefaultOrder) {
                        pamperDisplayList.clear();
                        pamperDisplayList.addAll(pamperDefaultList);
                        pamperAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
