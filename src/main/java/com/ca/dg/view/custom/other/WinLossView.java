/*
 * Shows a two-row ticker of player win/loss entries over a clickable hover label. After the first
 * layout pass gives the rows a measured height, two looping animators slide each row upward across
 * that height, and the lower row runs three seconds behind the upper one. On every loop repeat,
 * each row clears its TextViews and refills them from rankQueue. addRank feeds the queue at the
 * front and the repeat handlers take from the back, so entries show in arrival order. release ends
 * both animators and drops the views and the queue, after which addRank does nothing.
 */
package com.ca.dg.view.custom.other;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.RankBean;
import com.ca.http.util.Logger;

import java.util.LinkedList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WinLossView extends LinearLayout {
    private View rootView;
    private TextView hoverText;
    private LinearLayout firstRow;
    private LinearLayout secondRow;
    private ValueAnimator topAnimator;
    private ValueAnimator bottomAnimator;

    /**
     * Shared by the repeat handlers of both rows; release sets it to null, which addRank checks
     * for.
     */
    private LinkedList<RankBean> rankQueue = new LinkedList<>();

    public WinLossView(Context context, AttributeSet attrs) {
        super(context, attrs);

        rootView = LayoutInflater.from(context).inflate(R.layout.win_loss_view, null);
        // Touches that no child takes are consumed here rather than passed on to the parent.
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        firstRow = (LinearLayout) rootView.findViewById(R.id.child1);
        secondRow = (LinearLayout) rootView.findViewById(R.id.child2);
        hoverText = (TextView) rootView.findViewById(R.id.win_loss_hover);
        addView(rootView);

        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so that later layout passes don't rebuild and restart the
                // animators; the rows have real heights only once layout has run, which
                // setupAnimators needs.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setupAnimators();
                start();
            }
        });
    }

    /**
     * Requires setupAnimators to have run; before the first layout pass, or after release, both
     * animators are null.
     */
    public void start() {
        topAnimator.start();
        bottomAnimator.start();
    }

    /**
     * Cancel leaves the animator objects in place, so start can run them again, unlike release.
     */
    public void cancelAnimations() {
        if(topAnimator != null) {
            topAnimator.cancel();
        }
        if(bottomAnimator != null) {
            bottomAnimator.cancel();
        }
    }

    public void release() {
        // endAnimator drops the listeners before ending, so no callback runs while the fields
        // below are being cleared.
        endAnimator(topAnimator);
        endAnimator(bottomAnimator);

        topAnimator = null;
        bottomAnimator = null;
        rootView = null;
        firstRow = null;
        secondRow = null;
        rankQueue = null;
    }

    private void endAnimator(Animator animator) {
        if(animator != null) {
            animator.removeAllListeners();
            animator.end();
        }
    }

    /**
     * push adds at the head and the repeat handlers call pollLast on the tail, so the oldest rank
     * shows first: adding A then B shows A on the next refill, then B.
     */
    public void addRank(RankBean rankBean) {
        if(rankQueue != null) {
            rankQueue.push(rankBean);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        hoverText.setOnClickListener(l);
    }

    private void setupAnimators() {
        // Animates the row's y from +h to -h, where h is firstRow's height. With h = 40, a row
        // travels 80 px upward in 6000 ms, then restarts from 40. Both rows use this same range.
        PropertyValuesHolder holderTop = PropertyValuesHolder.ofFloat("y", firstRow.getHeight(), -firstRow.getHeight());
        PropertyValuesHolder holderBottom = PropertyValuesHolder.ofFloat("y", firstRow.getHeight(), -firstRow.getHeight());
        topAnimator = ObjectAnimator.ofPropertyValuesHolder(firstRow, holderTop);
        bottomAnimator = ObjectAnimator.ofPropertyValuesHolder(secondRow, holderBottom);
        topAnimator.setDuration(6000);
        bottomAnimator.setDuration(6000);
        bottomAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        bottomAnimator.setInterpolator(new LinearInterpolator());
        // Half of the 6000 ms duration, so the lower row trails the upper one by half a cycle.
        bottomAnimator.setStartDelay(3000);
        topAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        topAnimator.setInterpolator(new LinearInterpolator());
        topAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Logger.i("winLossView", "anim repeat");
                // Each child is blanked first, so it stays empty once the queue runs out; both
                // rows draw from the same queue, so entries are split between them.
                for (int i = 0; i < firstRow.getChildCount(); i++) {
                    ((TextView) firstRow.getChildAt(i)).setText("");
                    try {
                        RankBean rankBean = rankQueue.pollLast();
                        // Text is the name with whitespace removed, then the win label, then the
                        // amount to one decimal; Locale.ENGLISH keeps '.' as the separator, so
                        // -3.46 becomes "-3.5".
                        if (rankBean != null) {
                            ((TextView) firstRow.getChildAt(i)).setText(removeWhitespace(rankBean.getUserName()) +
                                    AppState.resources.getString(R.string.win) +
                                    String.format(Locale.ENGLISH, "%.1f", rankBean.getNetWinLoss()));
                        }
                    } catch (Exception e) {
                        // A failing cast or lookup on one child is logged, and the loop goes on
                        // with the next child.
                        e.printStackTrace();
                    }
                }
            }
        });
        bottomAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Same refill as the top row, run on each repeat of the delayed bottom animator.
                for (int i = 0; i < secondRow.getChildCount(); i++) {
                    ((TextView) secondRow.getChildAt(i)).setText("");
                    try {
                        RankBean rankBean = rankQueue.pollLast();
                        if (rankBean != null) {
                            ((TextView) secondRow.getChildAt(i)).setText(removeWhitespace(rankBean.getUserName()) +
                                    AppState.resources.getString(R.string.win) +
                                    String.format(Locale.ENGLISH, "%.1f", rankBean.getNetWinLoss()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static String removeWhitespace(String from) {
        if (from != null) {
            // \s* also matches empty runs, which replaceAll turns into nothing, so the net effect
            // is deleting all whitespace: "a b", a tab, then "c" becomes "abc".
            Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
            Matcher matcher = pattern.matcher(from);
            String to = matcher.replaceAll("");
            return to;
        } else {
            return "";
        }
    }
}
