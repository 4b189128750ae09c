// Stand-in for DKVideoPlayer's com.dueeeke.videocontroller.StandardVideoController: a video controller whose
// controls are only the components added to it (its own standard layout is not part of this build).
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
