/*
 * Binds one Anchor object to the views of the item_live_layout list item: avatar and nickname,
 * follow icons and count, a crown chosen by order, online dot, count or offline text, table name,
 * status icon, checked mark and the shenglv percentage. setAnchor, or a change reported by the
 * observed Anchor, sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and refreshes only the views whose bits are set. The static inflate and bind
 * factories build the binding, and bind rejects a view whose tag does not come from this layout.
 */
package com.ca.dg.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.adapter.ImageLoader;
import com.game.dg.app.AppState;
import com.ca.dg.model.anchor.Anchor;
import com.ca.dg.netty.NettyConfig;
import com.zhy.autolayout.AutoFrameLayout;

/**
 * Bits 1 to 512 of mDirtyFlags stand for Anchor fields, and bit 1024 means everything must be
 * refreshed. Bits 2048 and up are set only inside executeBindings to record which branch a value
 * took.
 */
public class LiveItemBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view ids that have no binding expression to their slots in the bindings array, so
     * mapBindings can still find those views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView attnButton;
    @NonNull
    public final AutoFrameLayout itemFrame;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView onlineDot;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final AppCompatTextView followsText;
    @NonNull
    public final TextView onlineCountText;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 1024. All
     * reads and writes take the lock on this.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView bgGray;
    @NonNull
    public final ImageView attnIcon;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView crownIcon;
    @NonNull
    public final ImageView checkedIcon;
    @NonNull
    public final ImageView nationIcon;
    @NonNull
    public final ImageView onlineBadge;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final TextView shenglvText;
    /**
     * The only bound variable. It is also observed as local field 0, so changes to its fields mark
     * this binding dirty.
     */
    @Nullable
    private Anchor anchor;

    static {
        sViewsWithIds.put(R.id.rl_root, 13);
        sViewsWithIds.put(R.id.imgv_nation, 14);
        sViewsWithIds.put(R.id.bg_gray, 15);
        sViewsWithIds.put(R.id.imgv_online, 16);
        sViewsWithIds.put(R.id.guideline2, 17);
    }

    public LiveItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which setAnchor fills with the Anchor.
        super(bindingComponent, root, 1);
        // Indexes in the returned array match the slots in sViewsWithIds and the layout's binding
        // tags. For example, slot 15 is the bg_gray view.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.bgGray = (ImageView) bindings[15];
        this.attnIcon = (ImageView) bindings[5];
        // Only views with binding expressions carried a binding tag, so only those get their tag
        // cleared. Id-only views such as bgGray are left untouched.
        this.attnIcon.setTag(null);
        this.attnButton = (ImageView) bindings[6];
        this.attnButton.setTag(null);
        this.statusIcon = (ImageView) bindings[8];
        this.statusIcon.setTag(null);
        this.itemFrame = (AutoFrameLayout) bindings[0];
        this.itemFrame.setTag(null);
        this.guideline = (Guideline) bindings[17];
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.crownIcon = (ImageView) bindings[2];
        this.crownIcon.setTag(null);
        this.checkedIcon = (ImageView) bindings[12];
        this.checkedIcon.setTag(null);
        this.onlineDot = (ImageView) bindings[3];
        this.onlineDot.setTag(null);
        this.nationIcon = (ImageView) bindings[14];
        this.onlineBadge = (ImageView) bindings[16];
        this.rootLayout = (ConstraintLayout) bindings[13];
        this.tableName = (TextView) bindings[10];
        this.tableName.setTag(null);
        this.nicknameText = (TextView) bindings[9];
        this.nicknameText.setTag(null);
        this.followsText = (AppCompatTextView) bindings[7];
        this.followsText.setTag(null);
        this.onlineCountText = (TextView) bindings[4];
        this.onlineCountText.setTag(null);
        this.shenglvText = (TextView) bindings[11];
        this.shenglvText.setTag(null);
        // Tags the root with this binding so that later lookups on the same view return this
        // binding instead of creating a new one.
        this.setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings fills every view even before an
        // Anchor is set.
        this.invalidateAll();
    }

    @NonNull
    public static LiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The data binding utility inflates the layout and builds this binding class for it,
        // optionally attaching the result to root.
        return DataBindingUtil.inflate(inflater, R.layout.item_live_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LiveItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then wraps the resulting view through
        // bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.item_live_layout, null, false), bindingComponent);
    }

    @NonNull
    public static LiveItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag set by the layout shows that the view was inflated from item_live_layout.
        // Any other view, or one with a null tag, fails here.
        if (!"layout/item_live_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveItemBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites, rather than ORs, any pending bits. This is enough because bit 1024 alone
            // passes every mask tested in executeBindings.
            this.mDirtyFlags = 1024L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the branch bits, although those are only ever
            // set on a local copy.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the anchor. It is the same id passed to notifyPropertyChanged in
        // setAnchor, and any other id reports false.
        if (3 == variableId) {
            this.setAnchor((Anchor)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setAnchor(@Nullable Anchor Anchor) {
        // Moves the change listener to the new Anchor and drops the old one. Passing null simply
        // leaves slot 0 unobserved.
        this.updateRegistration(0, Anchor);
        this.anchor = Anchor;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Tells the binding's own listeners that the anchor variable changed, then schedules
        // executeBindings.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Anchor getAnchor() {
        return this.anchor;
    }

    /**
     * Returning true tells the framework a rebind is needed. Local field 0 is the only one
     * registered.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeAnchor((Anchor)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeAnchor(Anchor Anchor, int fieldId) {
        // Field id 0 means the whole Anchor changed and sets the same bit as setAnchor. Each other
        // id sets one bit whose mask in executeBindings picks the views it feeds. For example, id
        // 14 sets 16, and only the follow mask 1041 contains 16.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized(this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized(this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据脏标志位把 Anchor 的字段刷新到各个视图上
     */
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive during binding set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Anchor Anchor = this.anchor;
        // 8 is View.GONE and 0 is View.VISIBLE, the two visibility values used below.
        int goneVisibility = 8;
        boolean isStatusTwo;
        String nickname;
        Drawable attnIconDrawable;
        Drawable attnButtonDrawable;
        String photoUrl;
        boolean isOrderOne;
        int checkedVisibility;
        int onlineDotVisibility;
        boolean online;
        String tableName1;
        int order;
        int tableNameVisibility;
        String shenglvString;
        String followsString;
        // 2047 is bits 1 through 1024. If none is set, every value falls back to null, 0 or false
        // and no view is touched.
        if ((dirtyFlags & 2047L) != 0L) {
            // 1041 is full refresh, whole anchor or bit 16, which onChangeAnchor sets for field id
            // 14.
            long followFlags = dirtyFlags & 1041L;
            if (followFlags != 0L) {
                boolean follow;
                if (Anchor != null) {
                    follow = Anchor.isFollow();
                } else {
                    follow = false;
                }

                if (followFlags != 0L) {
                    if (follow) {
                        // Records the follow branch in high bits of the local copy only. None of
                        // these particular bits is tested again below.
                        dirtyFlags = dirtyFlags | 65536L | 1073741824L;
                    } else {
                        dirtyFlags = dirtyFlags | 32768L | 536870912L;
                    }
                }

                // Picks the followed or unfollowed images for both the button and the icon. A null
                // Anchor counts as not followed.
                attnButtonDrawable = getDrawableFromResource(this.attnButton, follow ? R.drawable.anch_lbby_item_attn_bt : R.drawable.anch_lbby_item_unattn_bt);
                attnIconDrawable = getDrawableFromResource(this.attnIcon, follow ? R.drawable.anch_lbby_item_attn : R.drawable.anch_lbby_item_unattn);
            } else {
                attnIconDrawable = null;
                attnButtonDrawable = null;
            }

            long checkedFlags = dirtyFlags & 1537L;
            if (checkedFlags != 0L) {
                boolean checked;
                if (Anchor != null) {
                    checked = Anchor.isChecked();
                } else {
                    checked = false;
                }

                if (checkedFlags != 0L) {
                    if (checked) {
                        dirtyFlags |= 16777216L;
                    } else {
                        dirtyFlags |= 8388608L;
                    }
                }

                // The checked mark is shown (0) only for a checked Anchor and hidden (8)
                // otherwise, including when Anchor is null.
                checkedVisibility = checked ? 0 : 8;
            } else {
                checkedVisibility = 0;
            }

            // 1037 adds bits 4 and 8, the online flag and the value shown in onlineCountText,
            // since that text depends on both.
            long onlineFlags = dirtyFlags & 1037L;
            if (onlineFlags != 0L) {
                if (Anchor != null) {
                    online = Anchor.isOnline();
                } else {
                    online = false;
                }

                if (onlineFlags != 0L) {
                    if (online) {
                        // Bit 4096 later triggers building the online count string, and bit 2048
                        // triggers loading the offline text.
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }

                if ((dirtyFlags & 1029L) != 0L) {
                    if (online) {
                        dirtyFlags = dirtyFlags | 16384L | 4194304L;
                    } else {
                        dirtyFlags = dirtyFlags | 8192L | 2097152L;
                    }
                }

                if ((dirtyFlags & 1029L) != 0L) {
                    // The dot and the table name swap: online shows the table name and hides the
                    // dot, and offline does the opposite.
                    onlineDotVisibility = online ? 8 : 0;
                    tableNameVisibility = online ? 0 : 8;
                } else {
                    // Reached when only bit 8 changed. The visibilities are computed but not
                    // applied, because the write at the end also requires 1029.
                    onlineDotVisibility = 0;
                    tableNameVisibility = 0;
                }
            } else {
                onlineDotVisibility = 0;
                online = false;
                tableNameVisibility = 0;
            }

            if ((dirtyFlags & 1025L) != 0L) {
                String photo;
                if (Anchor != null) {
                    nickname = Anchor.getNickname();
                    photo = Anchor.getPhoto();
                } else {
                    photo = null;
                    nickname = null;
                }

                // The avatar URL is the configured base URL, then /static/, then the photo value
                // from the Anchor.
                photoUrl = NettyConfig.getBaseUrl() + "/static/" + photo;
            } else {
                photoUrl = null;
                nickname = null;
            }

            long orderFlags = dirtyFlags & 1027L;
            if (orderFlags != 0L) {
                if (Anchor != null) {
                    order = Anchor.getOrder();
                } else {
                    order = 0;
                }

                // Order 1 selects the first crown directly. Any other order sets bit 524288, which
                // leads on to the order 2 and order 3 checks further down.
                isOrderOne = order == 1;
                if (orderFlags != 0L) {
                    if (isOrderOne) {
                        dirtyFlags |= 1048576L;
                    } else {
                        dirtyFlags |= 524288L;
                    }
                }
            } else {
                order = 0;
                isOrderOne = false;
            }

            if ((dirtyFlags & 1153L) != 0L && Anchor != null) {
                tableName1 = Anchor.getTableName1();
            } else {
                tableName1 = null;
            }

            if ((dirtyFlags & 1281L) != 0L) {
                // The shenglv number is turned into text and given a percent sign. For example, 57
                // becomes 57%, and a null Anchor gives 0%.
                String shenglv = "" + (Anchor != null ? Anchor.getShenglv() : 0);
                shenglvString = shenglv + "%";
            } else {
                shenglvString = null;
            }

            if ((dirtyFlags & 1057L) != 0L) {
                followsString = String.valueOf(Anchor != null ? Anchor.getFollows() : 0);
            } else {
                followsString = null;
            }

            // 1093 includes bit 4 as well as bit 64 because the status icon also depends on
            // online.
            long statusFlags = dirtyFlags & 1093L;
            if (statusFlags != 0L) {
                byte status;
                if (Anchor != null) {
                    status = Anchor.getStatus();
                } else {
                    status = 0;
                }

                // Status 2 sets bit 67108864, which makes the next block read online again.
                isStatusTwo = status == 2;
                if (statusFlags != 0L) {
                    if (isStatusTwo) {
                        dirtyFlags |= 67108864L;
                    } else {
                        dirtyFlags |= 33554432L;
                    }
                }
            } else {
                isStatusTwo = false;
            }
        } else {
            isStatusTwo = false;
            nickname = null;
            attnIconDrawable = null;
            tableNameVisibility = 0;
            attnButtonDrawable = null;
            photoUrl = null;
            tableName1 = null;
            followsString = null;
            isOrderOne = false;
            checkedVisibility = 0;
            onlineDotVisibility = 0;
            online = false;
            order = 0;
            shenglvString = null;
        }

        boolean isOrderTwo;
        // Runs when status is 2 (67108864) or order is not 1 (524288). These are the two values
        // that need data the first pass may have skipped.
        if ((dirtyFlags & 67633152L) != 0L) {
            if ((dirtyFlags & 67108864L) != 0L) {
                // If only the status field changed, the online block above did not run and left
                // online false. Reading it here lets a status-only change still see the current
                // online state.
                if (Anchor != null) {
                    online = Anchor.isOnline();
                }

                if ((dirtyFlags & 1037L) != 0L) {
                    if (online) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }

                if ((dirtyFlags & 1029L) != 0L) {
                    if (online) {
                        dirtyFlags = dirtyFlags | 16384L | 4194304L;
                    } else {
                        dirtyFlags = dirtyFlags | 8192L | 2097152L;
                    }
                }
            }

            long orderTwoFlags = dirtyFlags & 524288L;
            if (orderTwoFlags != 0L) {
                // Re-reads order from the Anchor, falling back to the value already computed.
                // Order 2 selects the second crown, and anything else sets 131072 so order 3 is
                // tested.
                order = Anchor != null ? Anchor.getOrder() : order;
                isOrderTwo = order == 2;
                if (orderTwoFlags != 0L) {
                    if (isOrderTwo) {
                        dirtyFlags |= 262144L;
                    } else {
                        dirtyFlags |= 131072L;
                    }
                }
            } else {
                isOrderTwo = false;
            }
        } else {
            isOrderTwo = false;
        }

        // 状态为 2 且在线时才显示状态图标
        long statusIconFlags = dirtyFlags & 1093L;
        int statusIconVisibility;
        if (statusIconFlags != 0L) {
            boolean showStatusIcon;
            if (isStatusTwo) {
                showStatusIcon = online;
            } else {
                showStatusIcon = false;
            }

            if (statusIconFlags != 0L) {
                if (showStatusIcon) {
                    dirtyFlags |= 4294967296L;
                } else {
                    dirtyFlags |= 2147483648L;
                }
            }

            statusIconVisibility = showStatusIcon ? 0 : goneVisibility;
        } else {
            statusIconVisibility = 0;
        }

        long orderThreeFlags = dirtyFlags & 131072L;
        Drawable crownDrawable;
        if (orderThreeFlags != 0L) {
            // For example, order 3 sets 524288 and then 131072, so crown_3 is chosen here and kept
            // through the order 2 step below. Order 5 leaves the crown null.
            boolean isOrderThree = order == 3;
            if (orderThreeFlags != 0L) {
                if (isOrderThree) {
                    dirtyFlags |= 268435456L;
                } else {
                    dirtyFlags |= 134217728L;
                }
            }

            if (isOrderThree) {
                crownDrawable = getDrawableFromResource(this.crownIcon, R.drawable.anch_lbby_item_crown_3);
            } else {
                crownDrawable = null;
            }
        } else {
            crownDrawable = null;
        }

        String offlineText;
        Resources resources;
        // The offline label is looked up only on the offline branch, through the app-wide
        // Resources. If AppState.resources is null, the text becomes null.
        if ((dirtyFlags & 2048L) != 0L && (resources = AppState.resources) != null) {
            offlineText = resources.getString(R.string.offline);
        } else {
            offlineText = null;
        }

        // The numeric count is built only on the online branch. When offline, the next lines
        // substitute the offline label.
        String onlineCountString = (dirtyFlags & 4096L) != 0L ? String.valueOf(Anchor != null ? Anchor.getOnlineCount() : 0) : null;
        long onlineTextFlags = dirtyFlags & 1037L;
        if (onlineTextFlags != 0L) {
            if (!online) {
                onlineCountString = offlineText;
            }
        } else {
            onlineCountString = null;
        }

        // Keeps crown_3, or replaces it with crown_2 for order 2. If the order 2 check never ran
        // because the order was 1, the value is cleared here.
        if ((dirtyFlags & 524288L) != 0L) {
            if (isOrderTwo) {
                crownDrawable = getDrawableFromResource(this.crownIcon, R.drawable.anch_lbby_item_crown_2);
            }
        } else {
            crownDrawable = null;
        }

        long crownFlags = dirtyFlags & 1027L;
        // Order 1 gives crown_1. Otherwise the result of the order 2 and 3 steps is used, which is
        // null for any other order, so the background is removed.
        Drawable crown = crownFlags != 0L
                ? isOrderOne ? getDrawableFromResource(this.crownIcon, R.drawable.anch_lbby_item_crown_1) : crownDrawable
                : null;

        // Each write below uses the same mask that produced its value, so a view changes only when
        // one of its inputs was marked dirty.
        if ((dirtyFlags & 1041L) != 0L) {
            ViewBindingAdapter.setBackground(this.attnIcon, attnIconDrawable);
            ViewBindingAdapter.setBackground(this.attnButton, attnButtonDrawable);
        }

        if ((dirtyFlags & 1093L) != 0L) {
            this.statusIcon.setVisibility(statusIconVisibility);
        }

        if ((dirtyFlags & 1025L) != 0L) {
            // Both the placeholder and the error image are the item background drawable. The URL
            // is always non-null here, even without an Anchor.
            ImageLoader.loadImage(this.avatar, photoUrl,
                    getDrawableFromResource(this.avatar, R.drawable.anch_lbby_item_bg),
                    getDrawableFromResource(this.avatar, R.drawable.anch_lbby_item_bg));
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }

        if (crownFlags != 0L) {
            ViewBindingAdapter.setBackground(this.crownIcon, crown);
        }

        if ((dirtyFlags & 1537L) != 0L) {
            this.checkedIcon.setVisibility(checkedVisibility);
        }

        // Both visibilities are applied together because both come from the single online value.
        if ((dirtyFlags & 1029L) != 0L) {
            this.onlineDot.setVisibility(onlineDotVisibility);
            this.tableName.setVisibility(tableNameVisibility);
        }

        if ((dirtyFlags & 1153L) != 0L) {
            TextViewBindingAdapter.setText(this.tableName, tableName1);
        }

        if ((dirtyFlags & 1057L) != 0L) {
            TextViewBindingAdapter.setText(this.followsText, followsString);
        }

        // This uses 1037, so a change to either the online flag or the count value rewrites the
        // text.
        if (onlineTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.onlineCountText, onlineCountString);
        }

        if ((dirtyFlags & 1281L) != 0L) {
            TextViewBindingAdapter.setText(this.shenglvText, shenglvString);
        }
    }

}
