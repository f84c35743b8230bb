/*
 * Holds typed, final references to the activity_timeline views, along with the usual inflate and
 * bind factories for that layout. Seven of the fields are bindings of included layouts rather than
 * views. Two of these are TimelineHeaderLayoutBinding, four are TimelineHeaderLayoutEmptyBinding
 * and one is CommonPublishContainerBinding. The empty and error fields for communities and users
 * share one binding type, so each wraps its own included instance of the same layout.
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

import br.com.welrelia.fluiglib.core.navigation.BottomNavigationBar;
import br.com.welrelia.module.social.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityTimelineBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * A navigation view from the fluiglib core library module, used here as a plain view reference.
   */
  @NonNull
  public final BottomNavigationBar bottomNavigationBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Binding for an included header layout; usersLayout has the same type but wraps a separate
   * instance.
   */
  @NonNull
  public final TimelineHeaderLayoutBinding communitiesLayout;

  @NonNull
  public final TimelineHeaderLayoutEmptyBinding communitiesLayoutEmpty;

  /**
   * Same binding class as communitiesLayoutEmpty, but a different included instance, so showing
   * one state does not touch the other.
   */
  @NonNull
  public final TimelineHeaderLayoutEmptyBinding communitiesLayoutError;

  /**
   * Binding for the included publish container layout; its views are reached through this object.
   */
  @NonNull
  public final CommonPublishContainerBinding containerProfilePost;

  @NonNull
  public final LinearLayout headerToolbarContainer;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final ShimmerFrameLayout shimmerHeaderContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TimelineHeaderLayoutBinding usersLayout;

  @NonNull
  public final TimelineHeaderLayoutEmptyBinding usersLayoutEmpty;

  @NonNull
  public final TimelineHeaderLayoutEmptyBinding usersLayoutError;

  /**
   * Parameters follow the field order. The four TimelineHeaderLayoutEmptyBinding and the two
   * TimelineHeaderLayoutBinding arguments can be swapped without a compile error, which would mix
   * up which included instance each field holds.
   */
  protected ActivityTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, BottomNavigationBar bottomNavigationBar,
      CollapsingToolbarLayout collapsingToolbar, TimelineHeaderLayoutBinding communitiesLayout,
      TimelineHeaderLayoutEmptyBinding communitiesLayoutEmpty,
      TimelineHeaderLayoutEmptyBinding communitiesLayoutError,
      CommonPublishContainerBinding containerProfilePost, LinearLayout headerToolbarContainer,
      FrameLayout mainContent, ShimmerFrameLayout shimmerHeaderContainer, MaterialToolbar toolbar,
      TimelineHeaderLayoutBinding usersLayout, TimelineHeaderLayoutEmptyBinding usersLayoutEmpty,
      TimelineHeaderLayoutEmptyBinding usersLayoutError) {
    // The local field count tells ViewDataBinding how many observed fields to track for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.bottomNavigationBar = bottomNavigationBar;
    this.collapsingToolbar = collapsingToolbar;
    this.communitiesLayout = communitiesLayout;
    this.communitiesLayoutEmpty = communitiesLayoutEmpty;
    this.communitiesLayoutError = communitiesLayoutError;
    this.containerProfilePost = containerProfilePost;
    this.headerToolbarContainer = headerToolbarContainer;
    this.mainContent = mainContent;
    this.shimmerHeaderContainer = shimmerHeaderContainer;
    this.toolbar = toolbar;
    this.usersLayout = usersLayout;
    this.usersLayoutEmpty = usersLayoutEmpty;
    this.usersLayoutError = usersLayoutError;
  }

  @NonNull
  public static ActivityTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; with a null root, attachToRoot has no
    // parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_timeline, and the type argument fixes the return type.
    return ViewDataBinding.<ActivityTimelineBinding>inflateInternal(inflater, R.layout.activity_timeline, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root gets no parent layout params and stays unattached.
    return ViewDataBinding.<ActivityTimelineBinding>inflateInternal(inflater, R.layout.activity_timeline, null, false, component);
  }

  public static ActivityTimelineBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimelineBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for the view; the result is cast to this
    // abstract type.
    return (ActivityTimelineBinding)bind(component, view, R.layout.activity_timeline);
  }
}
