/*
 * Shows the lobby's live anchors as a three-column card grid next to a child video fragment.
 * Tapping a card, or loading the list, which picks the first anchor, sets selectedAnchor, unchecks
 * the previous one and passes the choice to LiveVideoViewModel. Card text sizes come from static
 * AnchorAdapter fields computed at the grid's first pre-draw, and loadAnchorList retries every 300
 * ms until that has happened. Lobby view model events trigger per-item refreshes, sorting or
 * reordering.
 */
package com.ca.dg.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ca.dg.R;
import com.ca.dg.adapter.AnchorAdapter;
import com.ca.dg.adapter.GridSpaceItemDecoration;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.LiveLobbyViewModel;
import com.ca.dg.bridge.state.LiveVideoViewModel;
import com.ca.dg.databinding.LiveItemBinding;
import com.ca.dg.model.anchor.Anchor;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.util.ProtoMessages;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Queue;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

public class LiveFragment extends MainBaseFragment {
    protected FragmentManager childFragmentManager;
    private RecyclerView recyclerView;
    private LiveVideoViewModel videoViewModel;
    private AnchorAdapter<Anchor> liveAdapter;
    private LiveLobbyViewModel lobbyViewModel;
    private LobbyLiveVideoFragment videoFragment;
    private boolean resumed = false;
    Anchor selectedAnchor = null;
    boolean layoutReady = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_list, container, false);
        // Both view models must exist before observeViewModels subscribes to them.
        videoViewModel = getViewModel(LiveVideoViewModel.class);
        lobbyViewModel = getViewModel(LiveLobbyViewModel.class);
        setupRecyclerView();

        observeViewModels();
        return rootView;
    }

    private void setupRecyclerView() {
        childFragmentManager = getChildFragmentManager();
        // The video fragment is declared in the layout and looked up by id as a child fragment.
        videoFragment = (LobbyLiveVideoFragment) childFragmentManager.findFragmentById(R.id.video_fragment);

        recyclerView = rootView.findViewById(R.id.live_rv);
        // Three columns with a 14-unit gap, scaled as a percent size both vertically and
        // horizontally.
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3,
                AutoUtils.getPercentHeightSize(14),
                AutoUtils.getPercentWidthSize(14)));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        liveAdapter = new AnchorAdapter<Anchor>(R.layout.item_live_layout) {
            @Override
            protected void bindAnchorView(LiveItemBinding binding, Anchor item, AnchorViewHolder holder) {
                binding.setAnchor(item);
                binding.nationIcon.setImageResource(item.getCurrencyHead());
                binding.attnIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requests records for this anchor's id.
                        NetFacade.sendMessage(ProtoMessages.buildRecordQuery(item.getId()));
                    }
                });
                binding.attnButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the anchor's table id first, which the road and bet fragments
                        // then read as their table-model key.
                        AppState.setMaxBet(item.getTableId());
                        NetFacade.sendMessage(ProtoMessages.buildRecordQuery(item.getId()));
                    }
                });
                binding.itemFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped anchor is checked, and the old selection is unchecked only
                        // when it is a different object; tapping the current anchor changes
                        // nothing.
                        if (!item.isChecked()) {
                            item.setChecked(true);
                        }
                        Anchor oldSelected = getSelectedAnchor();
                        if (oldSelected != item) {
                            if (oldSelected != null)
                                oldSelected.setChecked(false);
                            setSelectedAnchor(item);
                        }
                    }
                });
                if (item.isOnline())
                    binding.shenglvText.setVisibility(View.VISIBLE);
                else binding.shenglvText.setVisibility(View.INVISIBLE);
                // Sizes are read from the static fields at bind time, so rows bound before the
                // first pre-draw keep whatever values the fields held then. The online count uses
                // itemPadding, which equals itemHeight.
                binding.tableName.setTextSize(COMPLEX_UNIT_PX, itemHeight);
                binding.onlineCountText.setTextSize(COMPLEX_UNIT_PX, itemPadding);
                binding.followsText.setTextSize(COMPLEX_UNIT_PX, itemMargin);
                binding.shenglvText.setTextSize(COMPLEX_UNIT_PX, itemMargin);
            }
        };


        recyclerView.setAdapter(liveAdapter);
        // Item text sizes are derived from the measured column width once the list is laid out
        recyclerView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing the listener makes the size calculation run once.
                        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // For example, a 960 px grid with a 10 px gap gives (960 - 30) / 3 = 310,
                        // so itemWidth is 31, itemHeight is about 24.26 and itemMargin is about
                        // 20.22.
                        float width = (recyclerView.getWidth() - (AutoUtils.getPercentHeightSize(14) * 3)) / 3;
                        AnchorAdapter.itemWidth = width * 0.10f;
                        AnchorAdapter.itemHeight = width * 0.07826f;
                        AnchorAdapter.itemPadding = AnchorAdapter.itemHeight;
                        AnchorAdapter.itemMargin = width * 0.065217f;
                        layoutReady = true;
                        // Returning true lets the pending draw go ahead.
                        return true;
                    }
                });
    }

    public void loadAnchorList() {
        // Retries every 300 ms until the first pre-draw has set layoutReady.
        if (!layoutReady) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAnchorList();
                }
            }, 300);
            return;
        }
        List<Anchor> anchors = AppState.getAnchorLobby().getAnchors();
        // An empty list selects nothing and leaves the current selection in place.
        if (!anchors.isEmpty()) {
            Anchor oldSelected = getSelectedAnchor();
            // Compared by identity; if the first anchor is already selected, it stays checked.
            if (oldSelected != null && oldSelected != anchors.get(0))
                oldSelected.setChecked(false);
            anchors.get(0).setChecked(true);
            setSelectedAnchor(anchors.get(0));
        }
        // Replaces the items and redraws the whole grid.
        liveAdapter.setItems(anchors);
        liveAdapter.notifyDataSetChanged();
    }

    private void observeViewModels() {
        lobbyViewModel.orderChangedEvent.observe(this, aBoolean -> {
            // Null or false events are ignored; true drains the queued indices and refreshes only
            // those rows.
            if (aBoolean != null && aBoolean) {
                Queue<Integer> updates = lobbyViewModel.drainChangedIndices();
                while (!updates.isEmpty()) {
                    Integer index = updates.poll();
                    if (index != null)
                        liveAdapter.notifyItemChanged(index);
                }
            }
        });
        lobbyViewModel.anchorOrderEvent.observe(this, aBoolean -> lobbyViewModel.sortAnchors());
        lobbyViewModel.crowOrderEvent.observe(this, aBoolean -> lobbyViewModel.refreshAnchorOrder());
    }

    public Anchor getSelectedAnchor() {
        return selectedAnchor;
    }

    public void setSelectedAnchor(Anchor selectedAnchor) {
        this.selectedAnchor = selectedAnchor;
        // Every call passes the anchor on to the video view model, even when it is unchanged.
        videoViewModel.setCurrentAnchor(selectedAnchor);
    }

    public void pauseVideo() {
        // Hides this fragment and its video fragment, and records the state for isVideoResumed.
        super.hide();
        resumed = false;
        videoFragment.hide();
    }

    public void resumeVideo() {
        super.show();
        resumed = true;
        videoFragment.show();
    }

    public boolean isVideoResumed() {
        return resumed;
    }

    @Override
    public void onRefresh() {
        // The video fragment refreshes first, then the adapter refreshes its anchors.
        videoFragment.onRefresh();
        liveAdapter.refreshAnchors();
    }
}
