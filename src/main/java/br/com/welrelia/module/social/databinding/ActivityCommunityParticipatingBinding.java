/*
 * Typed view handle for the activity_community_participating layout, exposing its app bar,
 * collapsing toolbar, toolbar with its container, a MaterialSearchView and a nested binding for
 * the communities content. The inflate overloads build a new tree from the layout, and the bind
 * overloads wrap an existing tree. The overloads without a component delegate with
 * DataBindingUtil's default component. The subclass passes the views in through the protected
 * constructor, and callers then use the final fields.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

import com.jalmemex.msv.MaterialSearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityCommunityParticipatingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A binding object rather than a plain view, so views inside the communities section are reached
   * through this binding's own fields.
   */
  @NonNull
  public final FragmentCommunitiesBinding communities;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Arguments are matched by position. The nested communities binding must arrive already built,
   * since it is stored as given.
   */
  protected ActivityCommunityParticipatingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar,
      FragmentCommunitiesBinding communities, MaterialSearchView searchView, Toolbar toolbar,
      FrameLayout toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.communities = communities;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public static ActivityCommunityParticipatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component while keeping the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityParticipatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_community_participating with the given parent and attach flag, then
    // returns the binding typed as this class.
    return ViewDataBinding.<ActivityCommunityParticipatingBinding>inflateInternal(inflater, R.layout.activity_community_participating, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunityParticipatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant that also uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityParticipatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the tree detached, so the caller must add the root to a
    // hierarchy.
    return ViewDataBinding.<ActivityCommunityParticipatingBinding>inflateInternal(inflater, R.layout.activity_community_participating, null, false, component);
  }

  public static ActivityCommunityParticipatingBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_community_participating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityParticipatingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the inherited bind with this layout's id and casts the result to this binding
    // type.
    return (ActivityCommunityParticipatingBinding)bind(component, view, R.layout.activity_community_participating);
  }
}
