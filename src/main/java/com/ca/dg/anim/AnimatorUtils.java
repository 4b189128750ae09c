package com.ca.dg.anim;

import android.animation.Animator;

public class AnimatorUtils {

    /**
     * Plays both animations, starting the second one first.
     */
    public static void playBoth(Animator anim1, Animator anim2) {
        // Neither start waits for the other; both run together.
        anim2.start();
        anim1.start();
    }

}
