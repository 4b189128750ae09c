// Stand-in for NodeMediaClient's cn.nodemedia.NodePlayerView: the view a NodePlayer renders into, with its
// content mode. This stand-in renders nothing (there is no decoder): the view stays empty.
package cn.nodemedia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NodePlayerView extends FrameLayout {

    public enum UIViewContentMode {
        ScaleToFill, ScaleAspectFit, ScaleAspectFill
    }

    private UIViewContentMode contentMode = UIViewContentMode.ScaleAspectFit;

    public NodePlayerView(Context context) {
        super(context);
    }

    public NodePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUIViewContentMode(UIViewContentMode mode) {
        this.contentMode = mode;
    }
}
