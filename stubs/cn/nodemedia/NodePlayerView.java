// Stand-in for NodeMediaClient's cn.nodemedia.NodePlayerView: the view a NodePlayer renders into, with its
// content mode. This stand-in renders nothing (there is no decoder): its render view, a plain child filling
// the frame, stays empty.
package cn.nodemedia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NodePlayerView extends FrameLayout {

    public enum UIViewContentMode {
        ScaleToFill, ScaleAspectFit, ScaleAspectFill
    }

    private UIViewContentMode contentMode = UIViewContentMode.ScaleAspectFit;
    private final View renderView;

    public NodePlayerView(Context context) {
        this(context, null);
    }

    public NodePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderView = new View(context);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUIViewContentMode(UIViewContentMode mode) {
        this.contentMode = mode;
    }

    /** The child the picture would be drawn on; callers size it through its layout params. */
    public View getRenderView() {
        return renderView;
    }
}
