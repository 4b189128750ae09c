package com.ca.dg.anim;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener whose subclasses override only the callbacks they need, usually
 * onAnimationEnd.
 */
public abstract class AnimationEndListener extends AnimatorListenerAdapter {
}
