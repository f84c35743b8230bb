/*
 * Typed view handle for the activity_appbar_default layout, holding final references to the app
 * bar, collapsing toolbar, toolbar, header and error containers, main content frame and a shimmer
 * header placeholder. The static inflate overloads build a new view tree from that layout, while
 * the bind overloads attach to a tree that is already inflated. The overloads without a component
 * delegate to the component-taking ones with DataBindingUtil's default component. A concrete
 * subclass locates the views and passes them through the protected constructor, after which
 * callers reach each view directly as a field.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityAppbarDefaultBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout headerContainer2;

  @NonNull
  public final LinearLayout headerContainer3;

  @NonNull
  public final LinearLayout headerToolbarContainer;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final ShimmerFrameLayout shimmerHeaderContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores views the subclass has already located in the layout. Arguments are matched by
   * position, and four of them are LinearLayouts, so reordering them here or in the subclass would
   * silently swap header and error containers with no type error.
   */
  protected ActivityAppbarDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar, LinearLayout errorContainer,
      LinearLayout headerContainer, LinearLayout headerContainer2, LinearLayout headerContainer3,
      LinearLayout headerToolbarContainer, FrameLayout mainContent,
      ShimmerFrameLayout shimmerHeaderContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.errorContainer = errorContainer;
    this.headerContainer = headerContainer;
    this.headerContainer2 = headerContainer2;
    this.headerContainer3 = headerContainer3;
    this.headerToolbarContainer = headerToolbarContainer;
    this.mainContent = mainContent;
    this.shimmerHeaderContainer = shimmerHeaderContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAppbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_appbar_default with the given parent and attach flag, then returns the
    // binding for the new tree typed as this class.
    return ViewDataBinding.<ActivityAppbarDefaultBinding>inflateInternal(inflater, R.layout.activity_appbar_default, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppbarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for inflating without a parent; it also uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree stays detached and the caller must add
    // its root to a view hierarchy.
    return ViewDataBinding.<ActivityAppbarDefaultBinding>inflateInternal(inflater, R.layout.activity_appbar_default, null, false, component);
  }

  public static ActivityAppbarDefaultBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_appbar_default; the default
    // component is supplied here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppbarDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited bind with this layout's id and casts the result to this binding
    // type.
    return (ActivityAppbarDefaultBinding)bind(component, view, R.layout.activity_appbar_default);
  }
}
