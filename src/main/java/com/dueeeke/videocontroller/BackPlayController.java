/*
 * Video controller whose only customization is the layout it supplies; its construction and
 * behavior otherwise come from BaseVideoController.
 */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class BackPlayController extends BaseVideoController {
    public BackPlayController(@NonNull Context context) {
        super(context);
    }

    public BackPlayController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BackPlayController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The three constructors only forward to the base class, so this id is all that sets this
     * controller apart.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_backplay_controller;
    }
}
