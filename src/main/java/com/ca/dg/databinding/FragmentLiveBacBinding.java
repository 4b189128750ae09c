/*
 * Binds a live-video screen layout to a LiveVideoViewModel by mapping the inflated views once and,
 * on each rebind, reading the view model's last joined member, last gift event and current anchor
 * LiveData. From those it sets texts, images, visibilities and backgrounds. A single long,
 * mDirtyFlags, links the parts: setViewModel, invalidateAll and the onChange handlers set low bits
 * naming what changed. executeBindings snapshots and clears that mask, then recomputes and writes
 * only the values whose masks overlap it. Four observable slots (member, anchor, gift event,
 * anchor LiveData) are re-registered on each pass so change callbacks follow whichever objects the
 * view model holds at that moment.
 */
package com.ca.dg.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.content.res.Resources;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ca.dg.R;
import com.ca.dg.adapter.ImageLoader;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.LiveVideoViewModel;
import com.ca.dg.model.anchor.Anchor;
import com.ca.dg.model.anchor.LastJoinRoomMember;
import com.ca.dg.model.anchor.LastGift;
import com.ca.dg.netty.NettyConfig;

public class FragmentLiveBacBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 17 to 33 of the bindings array; these views are found by id,
        // while slots 0 to 16 are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 17);
        sViewsWithIds.put(R.id.load_iv_bg, 18);
        sViewsWithIds.put(R.id.v_tap, 19);
        sViewsWithIds.put(R.id.load_anim_rl, 20);
        sViewsWithIds.put(R.id.video_loading_iv, 21);
        sViewsWithIds.put(R.id.video_loading, 22);
        sViewsWithIds.put(R.id.bt_order, 23);
        sViewsWithIds.put(R.id.bt_reward, 24);
        sViewsWithIds.put(R.id.bt_test, 25);
        sViewsWithIds.put(R.id.img_love, 26);
        sViewsWithIds.put(R.id.ll_online, 27);
        sViewsWithIds.put(R.id.ll_bet_num, 28);
        sViewsWithIds.put(R.id.tv_bet_num, 29);
        sViewsWithIds.put(R.id.rl_show_gift, 30);
        sViewsWithIds.put(R.id.ll_join_room, 31);
        sViewsWithIds.put(R.id.rcv_chat, 32);
        sViewsWithIds.put(R.id.liveChat, 33);
    }
    // views
    @NonNull
    public final android.widget.ImageButton btOrder;
    @NonNull
    public final android.widget.ImageButton btReward;
    @NonNull
    public final android.widget.ImageButton btTest;
    @NonNull
    public final android.widget.ImageView ivFollowBg;
    @NonNull
    public final android.widget.ImageView imgLove;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivGiftLogo;
    @NonNull
    public final android.widget.ImageView ivBadgeOne;
    @NonNull
    public final android.widget.ImageView ivPlayerType;
    @NonNull
    public final android.widget.ImageView ivLiveChat;
    @NonNull
    public final android.widget.LinearLayout llBetNum;
    @NonNull
    public final android.widget.LinearLayout llJoinRoom;
    @NonNull
    public final android.widget.LinearLayout llOnline;
    @NonNull
    public final android.widget.RelativeLayout rlLoadAnim;
    @NonNull
    public final android.widget.ImageView ivLoadBg;
    @NonNull
    private final android.widget.TextView tvOnlineCount;
    @NonNull
    private final android.widget.ImageView ivPlayerTypeBg;
    // variables
    @Nullable
    private LiveVideoViewModel viewModel;
    @NonNull
    public final com.ca.dg.view.other.ChatRecyclerView rcvChat;
    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout rlRoot;
    @NonNull
    public final android.widget.RelativeLayout rlShowGift;
    @NonNull
    public final android.widget.TextView tvFollows;
    @NonNull
    public final android.widget.TextView tvNickname;
    @NonNull
    public final android.widget.TextView tvOnlineLabel;
    @NonNull
    public final android.widget.TextView tvLevelLabel;
    @NonNull
    public final android.widget.TextView tvBetNum;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView tvLevel;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView tvEnterRoom;
    @NonNull
    public final android.widget.TextView tvFollowLabel;
    @NonNull
    public final android.widget.TextView tvOnlineTag;
    @NonNull
    public final android.widget.TextView tvSender;
    @NonNull
    public final com.ca.dg.view.custom.live.SingleTapView singleTapView;
    @NonNull
    public final android.widget.TextView tvVideoLoading;
    @NonNull
    public final android.widget.ImageView ivVideoLoading;
    @NonNull
    public final cn.nodemedia.NodePlayerView playerView;
    /**
     * Holds one bit per change source, plus branch-marker bits above 0x8000 that only exist inside
     * a single executeBindings pass; it starts with all bits set, and the constructor's
     * invalidateAll then replaces it with 0x8000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Pulls every view out of the inflated tree once, casting each slot of the bindings array to
     * its field type, then schedules the first bind.
     */
    public FragmentLiveBacBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observable slots, matching localFieldId cases 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4);
        // Walks the view tree into a 34-element array, one slot per view referenced by this
        // binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.btOrder = (android.widget.ImageButton) bindings[23];
        this.btReward = (android.widget.ImageButton) bindings[24];
        this.btTest = (android.widget.ImageButton) bindings[25];
        this.ivFollowBg = (android.widget.ImageView) bindings[8];
        // Views at slots 0 to 16 have their tags cleared once they have been located.
        this.ivFollowBg.setTag(null);
        this.imgLove = (android.widget.ImageView) bindings[26];
        this.ivAvatar = (android.widget.ImageView) bindings[7];
        this.ivAvatar.setTag(null);
        this.ivGiftLogo = (android.widget.ImageView) bindings[13];
        this.ivGiftLogo.setTag(null);
        this.ivBadgeOne = (android.widget.ImageView) bindings[1];
        this.ivBadgeOne.setTag(null);
        this.ivPlayerType = (android.widget.ImageView) bindings[2];
        this.ivPlayerType.setTag(null);
        this.ivLiveChat = (android.widget.ImageView) bindings[33];
        this.llBetNum = (android.widget.LinearLayout) bindings[28];
        this.llJoinRoom = (android.widget.LinearLayout) bindings[31];
        this.llOnline = (android.widget.LinearLayout) bindings[27];
        this.rlLoadAnim = (android.widget.RelativeLayout) bindings[20];
        this.ivLoadBg = (android.widget.ImageView) bindings[18];
        this.tvOnlineCount = (android.widget.TextView) bindings[11];
        this.tvOnlineCount.setTag(null);
        this.ivPlayerTypeBg = (android.widget.ImageView) bindings[14];
        this.ivPlayerTypeBg.setTag(null);
        this.rcvChat = (com.ca.dg.view.other.ChatRecyclerView) bindings[32];
        this.rlRoot = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.rlShowGift = (android.widget.RelativeLayout) bindings[30];
        this.tvFollows = (android.widget.TextView) bindings[10];
        this.tvFollows.setTag(null);
        this.tvNickname = (android.widget.TextView) bindings[9];
        this.tvNickname.setTag(null);
        this.tvOnlineLabel = (android.widget.TextView) bindings[6];
        this.tvOnlineLabel.setTag(null);
        this.tvLevelLabel = (android.widget.TextView) bindings[5];
        this.tvLevelLabel.setTag(null);
        this.tvBetNum = (android.widget.TextView) bindings[29];
        this.tvLevel = (android.support.v7.widget.AppCompatTextView) bindings[15];
        this.tvLevel.setTag(null);
        this.tvEnterRoom = (android.support.v7.widget.AppCompatTextView) bindings[16];
        this.tvEnterRoom.setTag(null);
        this.tvFollowLabel = (android.widget.TextView) bindings[4];
        this.tvFollowLabel.setTag(null);
        this.tvOnlineTag = (android.widget.TextView) bindings[3];
        this.tvOnlineTag.setTag(null);
        this.tvSender = (android.widget.TextView) bindings[12];
        this.tvSender.setTag(null);
        this.singleTapView = (com.ca.dg.view.custom.live.SingleTapView) bindings[19];
        this.tvVideoLoading = (android.widget.TextView) bindings[22];
        this.ivVideoLoading = (android.widget.ImageView) bindings[21];
        this.playerView = (cn.nodemedia.NodePlayerView) bindings[17];
        // Attaches this binding to the root view so the root can be mapped back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8000 is part of every mask executeBindings tests, so the next pass recomputes
                // and writes every bound value; with no view model all of them fall back to null,
                // 0 or false.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, source or marker, means executeBindings still has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 46 is the variable id of viewModel; any other id is reported back as not handled.
        if (46 == variableId) {
            setViewModel((LiveVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LiveVideoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 is in every top-level mask, so a new view model forces all four sources to be
            // re-read and re-registered on the next pass.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners on this binding itself that property 46 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Nullable
    public LiveVideoViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration in executeBindings; a true result asks for a rebind, false
        // ignores the callback, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAnchorLastJoinRoomMember((com.ca.dg.model.anchor.LastJoinRoomMember) object, fieldId);
            case 1 :
                return onChangeViewModelAnchor((com.ca.dg.model.anchor.Anchor) object, fieldId);
            case 2 :
                return onChangeViewModelAnchorReceiveGiftEvent((com.ca.dg.model.anchor.LastGift) object, fieldId);
            case 3 :
                return onChangeViewModelAnchorData((android.arch.lifecycle.MutableLiveData<com.ca.dg.model.anchor.Anchor>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, the last joined member: field id 0 (whole object) sets 0x1, and ids 35, 18 and 25
     * set 0x20, 0x40 and 0x80, which executeBindings tests in its port (0x8031), level (0x8051)
     * and nickname (0x8091) masks. Other ids are ignored.
     */
    private boolean onChangeViewModelAnchorLastJoinRoomMember(com.ca.dg.model.anchor.LastJoinRoomMember ViewModelAnchorLastJoinRoomMember, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, the anchor value: whole-object changes set 0x2, and ids 26, 40, 14, 15 and 27 set
     * 0x100, 0x200, 0x400, 0x800 and 0x1000, matched by the online (0x811a), status (0x831a),
     * follow (0x841a), follows count (0x881a) and online count (0x901a) masks.
     */
    private boolean onChangeViewModelAnchor(com.ca.dg.model.anchor.Anchor ViewModelAnchor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, the gift event: whole-object changes set 0x4, id 36 sets 0x2000 (sender mask 0xa014)
     * and id 19 sets 0x4000 (logo mask 0xc014).
     */
    private boolean onChangeViewModelAnchorReceiveGiftEvent(com.ca.dg.model.anchor.LastGift ViewModelAnchorReceiveGiftEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, the LiveData holding the anchor: 0x8 is in every anchor mask, so a newly posted
     * value re-reads all anchor fields; ids 26 and 40 reuse the anchor's online and status bits.
     */
    private boolean onChangeViewModelAnchorData(android.arch.lifecycle.MutableLiveData<com.ca.dg.model.anchor.Anchor> ViewModelAnchorData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock: changes that arrive while views are being written
            // set bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveVideoViewModel model = viewModel;
        String avatar;
        Anchor anchor;
        String memberNickname;
        String anchorNickname;
        int onlineVisibility;
        String giftLogo;
        boolean levelBelow6;
        Drawable followBackground;
        int port;
        boolean portIsPc;
        boolean online;
        String levelText;
        String sender;
        String onlineCountText;
        String followsText;
        int level;
        LastJoinRoomMember member;

        // 0xffff covers all sixteen source bits; when none is set every value keeps its default
        // and nothing is written.
        if ((dirtyFlags & 0xffffL) != 0) {
            // 0x80f1 is the union of the member's nickname, level and port masks.
            if ((dirtyFlags & 0x80f1L) != 0) {
                if (model != null) {
                    member = model.lastJoinRoomMember;
                } else {
                    member = null;
                }
                // Re-registering on each pass moves the slot 0 listener to the current member; a
                // null member leaves the slot with nothing to observe.
                updateRegistration(0, member);
                // String.valueOf turns a missing nickname into the text "null", which then appears
                // in the enter-room text.
                memberNickname = (dirtyFlags & 0x8091L) != 0 ? String.valueOf(member != null ? member.getNickname() : null) : null;

                long memberLevelFlags = dirtyFlags & 0x8051L;
                if (memberLevelFlags != 0) {
                    if (member != null) {
                        level = member.getLevel();
                    } else {
                        level = 0;
                    }
                    // The level badge is chosen in steps: below 6 marks 0x800000, otherwise
                    // 0x400000 sends the later code on to the test against 11. Example: level 13
                    // marks 0x400000, is not below 11 so marks 0x400000000, is below 16 and ends
                    // with the level3 badge.
                    levelBelow6 = level < 6;
                    levelText = String.valueOf(level);
                    if (memberLevelFlags != 0) {
                        if (levelBelow6) {
                            dirtyFlags |= 0x800000L;
                        } else {
                            dirtyFlags |= 0x400000L;
                        }
                    }
                } else {
                    level = 0;
                    levelBelow6 = false;
                    levelText = null;
                }

                long memberPortFlags = dirtyFlags & 0x8031L;
                if (memberPortFlags != 0) {
                    if (member != null) {
                        port = member.getPort();
                    } else {
                        port = 0;
                    }
                    // Port 1 marks 0x80000000 for the pc icon; any other port marks 0x40000000,
                    // where 5 picks the h5 icon and the rest, including a missing member read as
                    // port 0, the app icon.
                    portIsPc = port == 1;
                    if (memberPortFlags != 0) {
                        if (portIsPc) {
                            dirtyFlags |= 0x80000000L;
                        } else {
                            dirtyFlags |= 0x40000000L;
                        }
                    }
                } else {
                    port = 0;
                    portIsPc = false;
                }
            } else {
                memberNickname = null;
                level = 0;
                levelBelow6 = false;
                member = null;
                port = 0;
                portIsPc = false;
                levelText = null;
            }

            // 0xe014 joins the sender (0xa014) and logo (0xc014) masks; without a gift event both
            // values stay null.
            if ((dirtyFlags & 0xe014L) != 0) {
                LastGift giftEvent;
                if (model != null) {
                    giftEvent = model.lastGiftEvent;
                } else {
                    giftEvent = null;
                }
                updateRegistration(2, giftEvent);
                giftLogo = (dirtyFlags & 0xc014L) != 0 && giftEvent != null ? giftEvent.getLogo() : null;
                if ((dirtyFlags & 0xa014L) != 0 && giftEvent != null) {
                    sender = giftEvent.getSender();
                } else {
                    sender = null;
                }
            } else {
                sender = null;
                giftLogo = null;
            }

            // 0x9f1a covers every value derived from the anchor.
            if ((dirtyFlags & 0x9f1aL) != 0) {
                MutableLiveData<Anchor> anchorData;
                if (model != null) {
                    anchorData = model.currentAnchor;
                } else {
                    anchorData = null;
                }
                // Observing the LiveData (slot 3) catches a new anchor being posted, and
                // registering the anchor itself (slot 1) catches field changes inside it; either
                // can change without the other.
                updateLiveDataRegistration(3, anchorData);
                if (anchorData != null) {
                    anchor = anchorData.getValue();
                } else {
                    anchor = null;
                }
                updateRegistration(1, anchor);
                // A missing anchor shows counts of 0 rather than empty text.
                followsText = (dirtyFlags & 0x881aL) != 0 ? String.valueOf(anchor != null ? anchor.getFollows() : 0) : null;
                onlineCountText = (dirtyFlags & 0x901aL) != 0 ? String.valueOf(anchor != null ? anchor.getOnlineCount() : 0) : null;
                if ((dirtyFlags & 0x801aL) != 0 && anchor != null) {
                    avatar = anchor.getAvatar();
                    anchorNickname = anchor.getNickname();
                } else {
                    avatar = null;
                    anchorNickname = null;
                }

                // A followed anchor gets anch_attention as the follow background, any other case,
                // including no anchor, gets anch_un_attention.
                long followFlags = dirtyFlags & 0x841aL;
                if (followFlags != 0) {
                    boolean follow;
                    if (anchor != null) {
                        follow = anchor.isFollow();
                    } else {
                        follow = false;
                    }
                    if (followFlags != 0) {
                        if (follow) {
                            dirtyFlags |= 0x2000000L;
                        } else {
                            dirtyFlags |= 0x1000000L;
                        }
                    }
                    if (follow) {
                        followBackground = getDrawableFromResource(ivFollowBg, R.drawable.anch_attention);
                    } else {
                        followBackground = getDrawableFromResource(ivFollowBg, R.drawable.anch_un_attention);
                    }
                } else {
                    followBackground = null;
                }

                // Online drives two results: the header labels (mask 0x811a) are hidden when
                // online, and marker 0x20000000 lets the status test below count only for an
                // online anchor.
                if ((dirtyFlags & 0x831aL) != 0) {
                    if (anchor != null) {
                        online = anchor.isOnline();
                    } else {
                        online = false;
                    }
                    if ((dirtyFlags & 0x811aL) != 0) {
                        if (online) {
                            dirtyFlags |= 0x8000000L;
                        } else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                    if ((dirtyFlags & 0x831aL) != 0) {
                        if (online) {
                            dirtyFlags |= 0x20000000L;
                        } else {
                            dirtyFlags |= 0x10000000L;
                        }
                    }
                    if ((dirtyFlags & 0x811aL) != 0) {
                        // Example: online true gives GONE for the badge and the three labels;
                        // false or no anchor gives VISIBLE.
                        onlineVisibility = online ? View.GONE : View.VISIBLE;
                    } else {
                        onlineVisibility = 0;
                    }
                } else {
                    onlineVisibility = 0;
                    online = false;
                }
            } else {
                avatar = null;
                anchor = null;
                anchorNickname = null;
                onlineVisibility = 0;
                onlineCountText = null;
                followBackground = null;
                followsText = null;
                online = false;
            }
        } else {
            avatar = null;
            anchor = null;
            memberNickname = null;
            anchorNickname = null;
            onlineVisibility = 0;
            giftLogo = null;
            onlineCountText = null;
            levelBelow6 = false;
            followBackground = null;
            followsText = null;
            port = 0;
            portIsPc = false;
            online = false;
            level = 0;
            member = null;
            levelText = null;
            sender = null;
        }

        // image urls are relative to the server's static folder
        String giftLogoUrl;
        String avatarUrl;
        // Both URLs are the static prefix plus the path from the model; a null path still yields a
        // URL ending in "null", which is what ImageLoader receives.
        if ((dirtyFlags & 0xc01eL) != 0) {
            String staticPrefix = NettyConfig.apiUrl + "/static/";
            avatarUrl = (dirtyFlags & 0x801aL) != 0 ? staticPrefix + avatar : null;
            giftLogoUrl = (dirtyFlags & 0xc014L) != 0 ? staticPrefix + giftLogo : null;
        } else {
            giftLogoUrl = null;
            avatarUrl = null;
        }

        String enterRoomText;
        if ((dirtyFlags & 0x8091L) != 0) {
            // The enter-room text is the member nickname followed by the enter_room string;
            // without AppState.resources the suffix becomes "null".
            Resources resources = AppState.resources;
            enterRoomText = memberNickname + (resources != null ? resources.getString(R.string.enter_room) : null);
        } else {
            enterRoomText = null;
        }

        // level badge: below 6, 11, 16, 21 or higher
        long levelFrom6Flags = dirtyFlags & 0x400000L;
        boolean levelBelow11;
        // Runs only when the level is 6 or more; the member and its level are read again and slot
        // 0 is re-registered. Below 11 marks 0x800000000 (level2 badge), otherwise 0x400000000
        // continues to the test against 16.
        if (levelFrom6Flags != 0) {
            if (model != null) {
                member = model.lastJoinRoomMember;
            }
            updateRegistration(0, member);
            level = member != null ? member.getLevel() : level;
            levelBelow11 = level < 11;
            if (levelFrom6Flags != 0) {
                if (levelBelow11) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
        } else {
            levelBelow11 = false;
        }

        // Status counts only when marker 0x20000000 (anchor online) is set and the status byte
        // equals 2; a missing anchor reads as 0.
        boolean statusIs2 = (dirtyFlags & 0x20000000L) != 0 && (anchor != null ? anchor.getStatus() : (byte) 0) == 2;

        long portNotPcFlags = dirtyFlags & 0x40000000L;
        Drawable playerTypeBackground;
        // Only non-pc ports reach here: 5 gives anch_player_h5, anything else anch_player_app.
        if (portNotPcFlags != 0) {
            boolean portIsH5 = port == 5;
            if (portNotPcFlags != 0) {
                if (portIsH5) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if (portIsH5) {
                playerTypeBackground = getDrawableFromResource(ivPlayerTypeBg, R.drawable.anch_player_h5);
            } else {
                playerTypeBackground = getDrawableFromResource(ivPlayerTypeBg, R.drawable.anch_player_app);
            }
        } else {
            playerTypeBackground = null;
        }

        long onlineStatusFlags = dirtyFlags & 0x831aL;
        int statusVisibility;
        // Example: an online anchor with status 2 makes the player-type icon and online tag
        // VISIBLE; offline, missing or any other status makes them GONE.
        if (onlineStatusFlags != 0) {
            if (!online) {
                statusIs2 = false;
            }
            if (onlineStatusFlags != 0) {
                if (statusIs2) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            statusVisibility = statusIs2 ? View.VISIBLE : View.GONE;
        } else {
            statusVisibility = 0;
        }

        // The pc drawable replaces the h5 or app choice; when the port mask is clear the
        // background becomes null, and the write below is guarded by that same mask.
        if ((dirtyFlags & 0x8031L) != 0) {
            if (portIsPc) {
                playerTypeBackground = getDrawableFromResource(ivPlayerTypeBg, R.drawable.anch_player_pc);
            }
        } else {
            playerTypeBackground = null;
        }

        // Reached only for levels 11 and up; the level is re-read from the current member before
        // comparing against 16.
        long levelFrom11Flags = dirtyFlags & 0x400000000L;
        boolean levelBelow16;
        if (levelFrom11Flags != 0) {
            if (model != null) {
                member = model.lastJoinRoomMember;
            }
            updateRegistration(0, member);
            if (member != null) {
                level = member.getLevel();
            }
            levelBelow16 = level < 16;
            if (levelFrom11Flags != 0) {
                if (levelBelow16) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        } else {
            levelBelow16 = false;
        }

        long levelFrom16Flags = 0x100000000L & dirtyFlags;
        Drawable levelBackground;
        // Levels 16 to 20 take the level4 badge, 21 or higher level5.
        if (levelFrom16Flags != 0) {
            boolean levelBelow21 = level < 21;
            if (levelFrom16Flags != 0) {
                if (levelBelow21) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if (levelBelow21) {
                levelBackground = getDrawableFromResource(tvLevel, R.drawable.anch_p_level4);
            } else {
                levelBackground = getDrawableFromResource(tvLevel, R.drawable.anch_p_level5);
            }
        } else {
            levelBackground = null;
        }
        // The badge checks run from the highest threshold down, and each one replaces the drawable
        // only when its own marker is set and its level test holds. Level 13 keeps level3 through
        // the next two checks because levelBelow11 and levelBelow6 are false; level 3 passes
        // through null twice and ends with level1. An absent marker resets the drawable to null.
        if ((dirtyFlags & 0x400000000L) != 0) {
            if (levelBelow16) {
                levelBackground = getDrawableFromResource(tvLevel, R.drawable.anch_p_level3);
            }
        } else {
            levelBackground = null;
        }
        if ((dirtyFlags & 0x400000L) != 0) {
            if (levelBelow11) {
                levelBackground = getDrawableFromResource(tvLevel, R.drawable.anch_p_level2);
            }
        } else {
            levelBackground = null;
        }
        long levelBindingFlags = 0x8051L & dirtyFlags;
        if (levelBindingFlags != 0) {
            if (levelBelow6) {
                levelBackground = getDrawableFromResource(tvLevel, R.drawable.anch_p_level1);
            }
        } else {
            levelBackground = null;
        }

        // Each view is written only when its own mask overlaps the snapshot, so an unrelated
        // change leaves the other views untouched.
        if ((0x841aL & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.ivFollowBg, followBackground);
        }
        if ((0x801aL & dirtyFlags) != 0) {
            // The same anch_default_bg drawable goes into both drawable arguments for the avatar,
            // while the gift logo below passes null for both.
            ImageLoader.loadImage(this.ivAvatar, avatarUrl,
                    getDrawableFromResource(ivAvatar, R.drawable.anch_default_bg),
                    getDrawableFromResource(ivAvatar, R.drawable.anch_default_bg));
            TextViewBindingAdapter.setText(this.tvNickname, anchorNickname);
        }
        if ((dirtyFlags & 0xc014L) != 0) {
            ImageLoader.loadImage(this.ivGiftLogo, giftLogoUrl, (Drawable) null, (Drawable) null);
        }
        if ((0x811aL & dirtyFlags) != 0) {
            // The online badge and the three header labels share one visibility value.
            this.ivBadgeOne.setVisibility(onlineVisibility);
            this.tvOnlineLabel.setVisibility(onlineVisibility);
            this.tvLevelLabel.setVisibility(onlineVisibility);
            this.tvFollowLabel.setVisibility(onlineVisibility);
        }
        if ((dirtyFlags & 0x831aL) != 0) {
            // The player-type icon and online tag share the status visibility.
            this.ivPlayerType.setVisibility(statusVisibility);
            this.tvOnlineTag.setVisibility(statusVisibility);
        }
        if ((0x901aL & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvOnlineCount, onlineCountText);
        }
        if ((dirtyFlags & 0x8031L) != 0) {
            ViewBindingAdapter.setBackground(this.ivPlayerTypeBg, playerTypeBackground);
        }
        if ((0x881aL & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvFollows, followsText);
        }
        if (levelBindingFlags != 0) {
            // The badge and level text are written together under the level mask 0x8051, so they
            // always change in the same pass.
            ViewBindingAdapter.setBackground(this.tvLevel, levelBackground);
            TextViewBindingAdapter.setText(this.tvLevel, levelText);
        }
        if ((dirtyFlags & 0x8091L) != 0) {
            // Written under the nickname mask 0x8091, the same one that built enterRoomText.
            TextViewBindingAdapter.setText(this.tvEnterRoom, enterRoomText);
        }
        if ((dirtyFlags & 0xa014L) != 0) {
            // Written under the sender mask 0xa014, so a new logo alone leaves the sender text as
            // it is.
            TextViewBindingAdapter.setText(this.tvSender, sender);
        }
    }

    @NonNull
    public static FragmentLiveBacBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveBacBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_live_bac through DataBindingUtil, which builds this binding
        // for the new view tree and optionally attaches it to root.
        return (FragmentLiveBacBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_live_bac, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLiveBacBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, using the default binding component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveBacBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks and binds the resulting root view.
        return bind(inflater.inflate(R.layout.fragment_live_bac, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLiveBacBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveBacBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout tag "layout/fragment_live_bac_0"; any other view is
        // rejected with a RuntimeException that names its tag.
        if (!"layout/fragment_live_bac_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLiveBacBinding(bindingComponent, view);
    }
}
