/*
 * Stand-in for android.viewbinding.ViewBinding (com.android.databinding:viewbinding), which
 * the data-binding runtime 9.3.2 names as a dependency but Maven Central does not serve
 * (the pom excludes it). android.databinding.ViewDataBinding implements it with getRoot().
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
