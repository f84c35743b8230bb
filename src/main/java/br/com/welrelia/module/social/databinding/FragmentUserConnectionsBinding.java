/*
 * Holds typed references to the views of the fragment_user_connections layout and provides the
 * ways to obtain them: inflate builds a fresh tree from that layout, and bind wraps a tree that
 * already exists. Each overload without a component reads DataBindingUtil's default component and
 * forwards to the matching overload that takes one, which passes the layout id to ViewDataBinding.
 * Four fields are bindings of included layouts (an error state, two empty states and a list) whose
 * inner views are reached through them; the rest are plain views. A concrete subclass fills every
 * field through the protected constructor.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.welrelia.module.social.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentUserConnectionsBinding extends ViewDataBinding {
  @NonNull
  public final CommonEmptyListLayoutBinding containerEmptyList;

  @NonNull
  public final CommonEmptyListSearchLayoutBinding containerEmptySearchList;

  @NonNull
  public final CommomErrorLayoutBinding containerError;

  @NonNull
  public final CommonRecyclerviewBinding containerRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerRecycleContainer;

  @NonNull
  public final SwipeRefreshLayout swipeUserTimeline;

  @NonNull
  public final TextView targetToScroll;

  @NonNull
  public final NestedScrollView userNestedScroll;

  /**
   * Receives each view already resolved by the subclass; because the fields are final, none can be
   * replaced after this runs.
   */
  protected FragmentUserConnectionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonEmptyListLayoutBinding containerEmptyList,
      CommonEmptyListSearchLayoutBinding containerEmptySearchList,
      CommomErrorLayoutBinding containerError, CommonRecyclerviewBinding containerRecyclerView,
      ShimmerFrameLayout shimmerRecycleContainer, SwipeRefreshLayout swipeUserTimeline,
      TextView targetToScroll, NestedScrollView userNestedScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerEmptyList = containerEmptyList;
    this.containerEmptySearchList = containerEmptySearchList;
    this.containerError = containerError;
    this.containerRecyclerView = containerRecyclerView;
    this.shimmerRecycleContainer = shimmerRecycleContainer;
    this.swipeUserTimeline = swipeUserTimeline;
    this.targetToScroll = targetToScroll;
    this.userNestedScroll = userNestedScroll;
  }

  @NonNull
  public static FragmentUserConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was registered; it is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_user_connections, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentUserConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the new tree is added to root; a non-null root
    // also supplies layout parameters for the new root view.
    return ViewDataBinding.<FragmentUserConnectionsBinding>inflateInternal(inflater, R.layout.fragment_user_connections, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the result is detached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_user_connections, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentUserConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserConnectionsBinding>inflateInternal(inflater, R.layout.fragment_user_connections, null, false, component);
  }

  public static FragmentUserConnectionsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentUserConnectionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentUserConnectionsBinding)bind(component, view, R.layout.fragment_user_connections);
  }
}
