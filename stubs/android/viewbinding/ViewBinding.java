// Stand-in for android.viewbinding.ViewBinding (com.android.databinding:viewbinding, not on Maven Central):
// the one-method interface that the data-binding library 9.5.0's ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
