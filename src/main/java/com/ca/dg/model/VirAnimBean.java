/*
 * Builds animations that slide views between the on-screen positions of other views, with fades
 * and rotations timed to match the slide. Each constructor reads the views' current X and Y and
 * builds a TranslateAnimation whose duration is horizontal distance divided by the shared static
 * speed. It wraps that in an AnimationSet whose start callback launches ObjectAnimators for alpha
 * and rotation, so they run alongside the slide. Nothing moves until a caller starts the set from
 * getAnimationSet. setSpeed must receive a nonzero value before any constructor runs, because
 * every duration divides by it.
 */
package com.ca.dg.model;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.TranslateAnimation;

public class VirAnimBean {
    /**
     * Holds only the translation; alpha and rotation run as separate ObjectAnimators launched from
     * this set's start callback.
     */
    AnimationSet animationSet;
    View startView;
    View[] views;
    View view;
    public int index;
    /**
     * Shared by all instances and read while each animation is built; durations come out in
     * milliseconds as distance divided by this value.
     */
    public static float speed;

    private long anmTime = 750;

    /**
     * Chains two stages. First views[0] slides from startView's position to the last view's
     * position while fading in; when that ends, every view slides from the last view's position
     * back to its own at a constant speed. views needs at least one element, or views[0] throws.
     */
    public VirAnimBean(View startView, Animation.AnimationListener listener, View... views) {
        this.views = views;
        this.startView = startView;
        final Animation animation = createTransAnimToOtherPoint(views[0], views[views.length - 1], startView);
        final Animation anima[] = new Animation[views.length];
        for (int i = 0; i < views.length; i++) {
            anima[i] = createTransAnimWithuniformSpeed(views[i], views[views.length - 1]);
        }

        // Fades views[0] over exactly the slide's duration, so the fade and the move finish
        // together.
        ObjectAnimator alphaAnim = createAlphaAnimObj(views[0], animation.getDuration());
        animationSet = new AnimationSet(true);
        animationSet.setFillEnabled(true);
        animationSet.addAnimation(animation);
        animationSet.setFillAfter(true);
        // Fill-after holds the translated end point once the set ends, and fill-before off applies
        // no offset before it starts.
        animationSet.setFillBefore(false);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d("animationSet", "animationSet start;");
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
                alphaAnim.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                for (int i = 0; i < views.length; i++) {
                    // Each anima[i] runs on its own view, so all of them play at once; since each
                    // begins at the last view's position, the views spread out from there.
                    views[i].startAnimation(anima[i]);
                }
                // The caller's end callback fires once the second stage has been started, not
                // after it finishes.
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.d("animationSet", "animationSet repeat;");
            }
        });
    }

    /**
     * Slides view from startView's position to its own while fading it in; a null listener is
     * allowed.
     */
    public VirAnimBean(View view, View startView, Animation.AnimationListener listener) {

        this.view = view;
        this.startView = startView;
        final Animation animation = createTransAnim(view, startView);
        ObjectAnimator alphaAnim = createAlphaAnimObj(view, animation.getDuration());
        animationSet = new AnimationSet(true);
        animationSet.setFillEnabled(true);
        animationSet.addAnimation(animation);
        animationSet.setFillAfter(true);
        animationSet.setFillBefore(false);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d("animationSet", "animationSet start;");
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
                alphaAnim.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.d("animationSet", "animationSet repeat;");
            }
        });

    }

    /**
     * Like the constructor above, but also rotates view from statrRotation to endRotation over the
     * slide's duration; only the end callback is passed on to listener.
     */
    public VirAnimBean(View view, View startView, final int statrRotation, final int endRotation, final Animation.AnimationListener listener, int i) {

        this.view = view;
        this.startView = startView;
        final Animation animation = createTransAnim(view, startView);
        ObjectAnimator alphaAnim = createAlphaAnimObj(view, animation.getDuration());
        ObjectAnimator rotationAnim = createRotationAnim(view, statrRotation, endRotation, animation.getDuration());
        animationSet = new AnimationSet(true);
        animationSet.setFillEnabled(true);
        animationSet.addAnimation(animation);
        animationSet.setFillAfter(true);
        animationSet.setFillBefore(false);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d("animationSet", "animationSet start;");
                alphaAnim.start();
                rotationAnim.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.d("animationSet", "animationSet repeat;");
            }
        });

    }

    /**
     * Sends view away from startView while fading and rotating startView, not view. When the set
     * ends, clearing the animation drops the filled end offset, so view is drawn at its layout
     * position again.
     */
    public VirAnimBean(View view, View startView, final int statrRotation, final int endRotation) {

        this.view = view;
        this.startView = startView;
        // Clears any rotation left on view by an earlier run.
        view.setRotation(0);
        final Animation animation = createRecycleTransAnim(view, startView);
        ObjectAnimator alphaAnim = createAlphaDisAnim(startView, animation.getDuration());
        ObjectAnimator rotationAnim = createRotationDisAnim(startView, statrRotation, endRotation, animation.getDuration());
        animationSet = new AnimationSet(true);
        // The set shares its interpolator, so this linear timing governs the slide in place of the
        // curve given in createRecycleTransAnim.
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.setFillEnabled(true);
        animationSet.addAnimation(animation);
        animationSet.setFillAfter(true);
        animationSet.setFillBefore(false);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d("animationSet", "animationSet start;");
                alphaAnim.start();
                rotationAnim.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.d("animationSet", "animationSet repeat;");
            }
        });

    }

    /**
     * View slides from startView's position to its own, fades in and out again and turns from 0 to
     * endRotation; it is left at alpha 0.
     */
    public VirAnimBean(View view, View startView, final int endRotation) {

        this.view = view;
        this.startView = startView;
        view.setRotation(0);
        final Animation animation = createRecycleTransAnim2(view, startView);
        ObjectAnimator alphaAnim = createAlphaThrowAnim(view, animation.getDuration());
        ObjectAnimator rotationAnim = createRotationDisAnim(view, 0, endRotation, animation.getDuration());
        animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.setFillEnabled(true);
        animationSet.addAnimation(animation);
        animationSet.setFillAfter(true);
        animationSet.setFillBefore(false);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setAlpha(1);
                alphaAnim.start();
                rotationAnim.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the view when the slide ends, whatever alpha the separately timed animator
                // last applied.
                view.setAlpha(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * A property animator changes the view's real alpha, so the value stays at 1 after it ends.
     */
    private ObjectAnimator createAlphaAnimObj(View view, long duration) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        alphaAnimator.setDuration(duration);
        alphaAnimator.setRepeatCount(0);
        return alphaAnimator;
    }

    /**
     * The end callback sets the alpha property to 1, so the view stays visible even after the
     * tween and its fill are cleared.
     */
    private Animation createAlphaAnim(View view, long duration) {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setAlpha(1f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return alphaAnimation;
    }

    /**
     * The curved timing needs API 21; on older devices the animator keeps its default
     * interpolator.
     */
    private ObjectAnimator createAlphaDisAnim(View view, long duration) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        alphaAnimator.setDuration(duration);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alphaAnimator.setInterpolator(new PathInterpolator(0f, 0.4f, 0f, 0.16f));
        }
        alphaAnimator.setRepeatCount(0);
        return alphaAnimator;
    }

    private ObjectAnimator createAlphaThrowAnim(View view, long duration) {
        // Three keyframes (0, then 1, then 0) fade the view in and then out again, with the split
        // shaped by the interpolator.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1.0f, 0.0f);
        alphaAnimator.setDuration(duration);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alphaAnimator.setInterpolator(new PathInterpolator(0f, 0.4f, 0f, 0.16f));
        }
        alphaAnimator.setRepeatCount(0);
        return alphaAnimator;
    }

    /**
     * Moves start by its own offset from end, so it travels directly away from end by that same
     * distance. Example: start at x=300 and end at x=100 give a slide of +200 to x=500; with speed
     * 0.5 this takes 400 ms. A purely vertical move has an X distance of 0 and so a duration of 0.
     */
    private Animation createRecycleTransAnim(View start, View end) {
        TranslateAnimation animation = new TranslateAnimation(0, start.getX() - end.getX(), 0, start.getY() - end.getY());
        long time = (long) ((start.getX() - end.getX()) / speed);
        // Negating a negative result gives the absolute value, so a leftward move takes as long as
        // a rightward one.
        animation.setDuration(time < 0 ? time * -1 : time);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animation.setInterpolator(new PathInterpolator(0f, 0.51f, 0.1f, 0.19f));
        }
        animation.setRepeatCount(0);
        animation.setFillEnabled(false);
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    private Animation createRecycleTransAnim2(View start, View end) {
        // Same geometry as createTransAnim: start is first drawn at end's position and slides back
        // to its own.
        TranslateAnimation animation = new TranslateAnimation(end.getX() - start.getX(), 0, end.getY() - start.getY(), 0);
        long time = (long) ((start.getX() - end.getX()) / speed);
        animation.setDuration(time < 0 ? time * -1 : time);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animation.setInterpolator(new PathInterpolator(0.71f, 0.68f, 0.98f, 0.43f));
        } else {
            animation.setInterpolator(new LinearInterpolator());
        }

        animation.setRepeatCount(0);
        animation.setFillEnabled(false);
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }


    /**
     * Animates the real rotation property, so the view keeps toDegress after the animator ends.
     */
    private ObjectAnimator createRotationAnim(View view, int fromDegress, int toDegress, long duration) {
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", fromDegress, toDegress).setDuration(duration);
        rotationAnimator.setRepeatCount(0);
        return rotationAnimator;
    }

    /**
     * Same as createRotationAnim; the view keeps toDegress afterwards, which is why the last two
     * constructors reset rotation to 0.
     */
    private ObjectAnimator createRotationDisAnim(View view, int fromDegress, int toDegress, long duration) {
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", fromDegress, toDegress).setDuration(duration);
        rotationAnimator.setRepeatCount(0);
        return rotationAnimator;
    }

    /**
     * Offsets are relative to start, so the slide begins at startpoint's position and ends at
     * end's. Example: start x=50, startpoint x=0 and end x=350 give fromX -50 and toX 300, moving
     * from x=0 to x=350; with speed 0.5 that takes 700 ms.
     */
    private Animation createTransAnimToOtherPoint(View start, View end, View startpoint) {
        TranslateAnimation animation = new TranslateAnimation(startpoint.getX() - start.getX(), end.getX() - start.getX(), startpoint.getY() - start.getY(), end.getY() - start.getY());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animation.setInterpolator(new PathInterpolator(0.71f, 0.68f, 0.98f, 0.43f));
        } else {
            animation.setInterpolator(new LinearInterpolator());
        }

        long time = (long) ((end.getX() - startpoint.getX()) / speed);
        animation.setDuration(time < 0 ? time * -1 : time);
        animation.setRepeatCount(0);
        animation.setFillEnabled(false);
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }


    private Animation createTransAnim(View start, View end) {
        // The view is first drawn at end's position and returns to its own, so it appears to fly
        // in from end.
        TranslateAnimation animation = new TranslateAnimation(end.getX() - start.getX(), 0, end.getY() - start.getY(), 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animation.setInterpolator(new PathInterpolator(0.71f, 0.68f, 0.98f, 0.43f));
        } else {
            animation.setInterpolator(new LinearInterpolator());
        }

        long time = (long) ((start.getX() - end.getX()) / speed);
        animation.setDuration(time < 0 ? time * -1 : time);
        animation.setRepeatCount(0);
        animation.setFillEnabled(false);
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    private Animation createTransAnimWithuniformSpeed(View start, View end) {
        TranslateAnimation animation = new TranslateAnimation(end.getX() - start.getX(), 0, end.getY() - start.getY(), 0);
        animation.setInterpolator(new LinearInterpolator());

        // Covers the same distance as createTransAnim but takes 1.5 times as long and moves
        // linearly. Example: start x=200, end x=500 and speed 0.5 give 300 × 1.5 / 0.5 = 900 ms.
        long time = (long) ((start.getX() - end.getX()) * 1.5f / speed);
        animation.setDuration(time < 0 ? time * -1 : time);
        animation.setRepeatCount(0);
        animation.setFillEnabled(false);
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Forces the view opaque as soon as its own slide begins, whatever alpha it had
                // before.
                start.setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    /**
     * Affects only instances built after this call; animations already built keep their durations.
     */
    public static void setSpeed(float speed) {
        VirAnimBean.speed = speed;
    }

    public AnimationSet getAnimationSet() {
        return animationSet;
    }

    public void setAnimationSet(AnimationSet animationSet) {
        this.animationSet = animationSet;
    }
}
