/*
 * Base class for the game fragments. It keeps the host activity from onAttach, gives subclasses
 * activity-scoped view models and provides card-face helpers. The flip helpers start a turn
 * animation on an ImageView and swap its background in the end callback, so the new face appears
 * only when the animation finishes. flipIndexedSynced and dealCard guard their view updates with
 * one private lock. rotateBitmap turns a resource into a landscape card bitmap using a matrix
 * built once.
 */
package com.ca.dg.fragment;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ca.dg.R;
import com.game.dg.app.App;
import com.ca.dg.model.VirCard;
import com.ca.dg.view.custom.vir.VirPokerView;

public class BaseFragment extends Fragment {
    /**
     * 父级 activity
     */
    protected FragmentActivity activity;
    /**
     * 布局
     */
    protected View rootView;

    Animation turnAnimation2;
    /**
     * Loaded lazily and shared by flipToDrawable and flipToResource.
     */
    Animation turnAnimation3;
    // 旋转矩阵
    Matrix rotateMatrix = null;


    /**
     * Shared by flipIndexedSynced and dealCard, so their view changes never run at the same time
     * on different threads.
     */
    private Object lock = new Object();
    /**
     * Created on the first getViewModel call from the stored activity, so onAttach must have run
     * before that call.
     */
    private ViewModelProvider viewModelProvider;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity; getViewModel scopes view models to
        // it.
        this.activity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped so the destroyed fragment no longer holds on to its layout.
        rootView = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 牌面 指定资源
     */
    public void flipIndexedSynced(final ImageView view, final int index, final int[] resIds) {
        // Loaded per call. An Animation keeps one listener, so a shared one would replace the
        // previous call's end action.
        final Animation turn = AnimationUtils.loadAnimation(getActivity(), R.anim.poker_turn2);
        synchronized (lock) {
            turn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The face is swapped only at the end, so the old face stays visible for the
                    // whole turn.
                    view.setBackgroundResource(resIds[index]);
                    view.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(turn);
        }
    }

    /**
     * 发牌：有计数时直接显示并翻牌，否则把牌交给 LiveData
     */
    public void dealCard(final VirPokerView view, final int index, final int[] resIds, VirCard vircard, MutableLiveData<VirCard> data) {
        // A non-zero App.fontCount shows the card at once and runs the view's own flip. Otherwise
        // the card is posted to data for an observer on the main thread, and view, index and
        // resIds go unused.
        if (App.fontCount != 0) {
            synchronized (lock) {
                view.setBackgroundResource(resIds[index]);
                view.flipAnimated();
            }
        } else {
            data.postValue(vircard);
        }

    }

    /**
     * 牌面 指定资源
     */
    public void flipIndexed(final ImageView view, final int index, final int[] resIds) {
        // Loaded per call, so another flip cannot replace this call's end action.
        final Animation turn = AnimationUtils.loadAnimation(getActivity(), R.anim.poker_turn3);
        turn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setBackgroundResource(resIds[index]);
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(turn);
    }

    /**
     * 水平牌
     */
    protected Bitmap rotateBitmap(int res) {
        // The -90 degree matrix is built on first use and reused; it turns the image
        // counter-clockwise, so a 100x140 card becomes 140x100.
        if (rotateMatrix == null) {
            rotateMatrix = new Matrix();
            rotateMatrix.postRotate(-90);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), res);
        Bitmap nbm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotateMatrix, true);
        // createBitmap can return the source itself, so the decoded bitmap is recycled only when a
        // separate rotated copy was made.
        if (bitmap != nbm) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return nbm;
    }


    public void resetRotation(View view) {
        // Only the X rotation is cleared; any other transform on the view stays.
        view.setRotationX(0);
    }

    /**
     * 翻牌
     */
    public void flipToDrawable(final ImageView view, final Drawable drawable) {
        // The cached animation gets a new listener on each call, so if it is restarted before
        // ending, only the latest call's end action runs.
        if (turnAnimation3 == null) {
            turnAnimation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.poker_turn3);
        }
        turnAnimation3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setBackground(drawable);
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(turnAnimation3);
    }


    public void flipToResource(final ImageView view, final int resid) {
        // Works like flipToDrawable but with a resource id; both share turnAnimation3, so a call
        // from either replaces the other's listener.
        if (turnAnimation3 == null) {
            turnAnimation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.poker_turn3);
        }
        turnAnimation3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setBackgroundResource(resid);
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(turnAnimation3);
    }

    protected <T extends ViewModel> T getViewModel(@NonNull Class<T> tClass) {
        if (viewModelProvider == null) {
            // ViewModelProviders.of(activity) scopes the models to the host activity, so every
            // fragment under it gets the same instance for each class.
            viewModelProvider = ViewModelProviders.of(activity);
        }
        return viewModelProvider.get(tClass);
    }
}
