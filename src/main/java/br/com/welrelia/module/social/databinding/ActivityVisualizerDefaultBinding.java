/*
 * Holds direct references to the views of the activity_visualizer_default layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * views are an included error layout's binding, a shimmer container, a toolbar inside an app bar,
 * and a WebView. Each inflate or bind overload without a component argument forwards to its twin,
 * passing DataBindingUtil's default component. Those twins hand the fixed layout resource to
 * ViewDataBinding's inflateInternal or bind, so the library picks the concrete subclass from that
 * layout id.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityVisualizerDefaultBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view: its own fields reach the views of the included error
   * layout, and its root is the included view.
   */
  @NonNull
  public final CommomErrorLayoutBinding errorContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  @NonNull
  public final WebView webview;

  /**
   * Only stores references; a subclass locates the views and passes them in, and _localFieldCount
   * tells the base class how many observed slots to keep.
   */
  protected ActivityVisualizerDefaultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommomErrorLayoutBinding errorContainer,
      ShimmerFrameLayout shimmerContainer, MaterialToolbar toolbar, AppBarLayout toolbarContainer,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorContainer = errorContainer;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.webview = webview;
  }

  @NonNull
  public static ActivityVisualizerDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, root only supplies layout params, as with
    // LayoutInflater; the caller still adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVisualizerDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds, which is why the result
    // can be typed as this class.
    return ViewDataBinding.<ActivityVisualizerDefaultBinding>inflateInternal(inflater, R.layout.activity_visualizer_default, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVisualizerDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVisualizerDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the inflated root gets no parent layout params and must be added
    // to a container by the caller.
    return ViewDataBinding.<ActivityVisualizerDefaultBinding>inflateInternal(inflater, R.layout.activity_visualizer_default, null, false, component);
  }

  public static ActivityVisualizerDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVisualizerDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // Does not inflate: the view is expected to be the root of an already inflated
    // activity_visualizer_default layout.
    return (ActivityVisualizerDefaultBinding)bind(component, view, R.layout.activity_visualizer_default);
  }
}
