/*
 * Holds references to the nine id-bearing parts of activity_user_profile, six views and three
 * nested bindings, and offers the static inflate and bind entry points for that layout. The
 * no-component overloads use DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones that take a component. The concrete subclass supplies every reference through the protected
 * constructor and registers two of the nested bindings as children.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for activity_user_profile: its views with ids and its included bindings.
 */
public abstract class ActivityUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Made by binding the view with this id directly, not through an include, so the subclass does
   * not forward invalidation or execution to it.
   */
  @NonNull
  public final CommonPublishContainerBinding containerProfilePost;

  /**
   * Included binding of commom_error_layout, tracked by the subclass as local field 1.
   */
  @NonNull
  public final CommomErrorLayoutBinding errorContainer;

  /**
   * Parent view of the profileHeader include.
   */
  @NonNull
  public final LinearLayout headerToolbarContainer;

  @NonNull
  public final FrameLayout mainContent;

  /**
   * Included binding of fragment_profile_header, tracked by the subclass as local field 0.
   */
  @NonNull
  public final FragmentProfileHeaderBinding profileHeader;

  @NonNull
  public final ShimmerFrameLayout shimmerHeaderContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar,
      CommonPublishContainerBinding containerProfilePost, CommomErrorLayoutBinding errorContainer,
      LinearLayout headerToolbarContainer, FrameLayout mainContent,
      FragmentProfileHeaderBinding profileHeader, ShimmerFrameLayout shimmerHeaderContainer,
      MaterialToolbar toolbar) {
    // The base class is set up before the fields are assigned; the subclass passes 2 here, one per
    // registered include.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.containerProfilePost = containerProfilePost;
    this.errorContainer = errorContainer;
    this.headerToolbarContainer = headerToolbarContainer;
    this.mainContent = mainContent;
    this.profileHeader = profileHeader;
    this.shimmerHeaderContainer = shimmerHeaderContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that never registered one still get a binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a non-null root and false it
    // only takes root's layout params.
    return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater,
      R.layout.activity_user_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component fallback, here for a detached inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree with no layout params from a parent.
    return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater,
      R.layout.activity_user_profile, null, false, component);
  }

  public static ActivityUserProfileBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by this layout id, so view must be the root of
    // activity_user_profile for the cast to hold.
    return (ActivityUserProfileBinding)bind(component, view, R.layout.activity_user_profile);
  }
}
