/*
 * Typed view handle for the activity_appbar_search layout, exposing its app bar, collapsing
 * toolbar, a MaterialToolbar inside a toolbar container, a MaterialSearchView, the main content
 * frame and a shimmer header placeholder. The inflate overloads create a new tree from that
 * layout, and the bind overloads wrap an existing one. The overloads without a component pass
 * DataBindingUtil's default component to the component-taking forms. The subclass locates the
 * views and hands them to the protected constructor, and callers then use the final fields
 * directly.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

import com.jalmemex.msv.MaterialSearchView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityAppbarSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final ShimmerFrameLayout shimmerHeaderContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Arguments are matched by position. mainContent and toolbarContainer are both FrameLayouts, so
   * swapping their order here or in the subclass would compile but exchange the two views.
   */
  protected ActivityAppbarSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar, FrameLayout mainContent,
      MaterialSearchView searchView, ShimmerFrameLayout shimmerHeaderContainer,
      MaterialToolbar toolbar, FrameLayout toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.mainContent = mainContent;
    this.searchView = searchView;
    this.shimmerHeaderContainer = shimmerHeaderContainer;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public static ActivityAppbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_appbar_search with the given parent and attach flag, then returns the
    // binding typed as this class.
    return ViewDataBinding.<ActivityAppbarSearchBinding>inflateInternal(inflater, R.layout.activity_appbar_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant that also uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the new tree detached, so the caller must attach the root
    // view.
    return ViewDataBinding.<ActivityAppbarSearchBinding>inflateInternal(inflater, R.layout.activity_appbar_search, null, false, component);
  }

  public static ActivityAppbarSearchBinding bind(@NonNull View view) {
    // The view must be the root of a tree built from activity_appbar_search.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppbarSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited bind with this layout's id and casts the result to this binding
    // type.
    return (ActivityAppbarSearchBinding)bind(component, view, R.layout.activity_appbar_search);
  }
}
