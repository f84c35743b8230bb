/*
 * Exposes the views of the fragment_communities layout as typed final fields, and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Both
 * routes go through ViewDataBinding, which builds the concrete subclass for the layout id and
 * passes the resolved views into the protected constructor. Four fields hold bindings of included
 * layouts (containerError, containerEmptyList, containerEmptySearchList, containerRecyclerView).
 * The rest are plain widgets: the shimmer placeholder, the swipe-to-refresh container, a text view
 * and the nested scroll view. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentCommunitiesBinding extends ViewDataBinding {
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
   * Stores each view the subclass has already resolved, once, in its final field. _localFieldCount
   * tells the base class how many observable local fields to track; the communities subclass
   * passes 4, one for each included binding. Arguments of the same type cannot be swapped without
   * silently binding the wrong view.
   */
  protected FragmentCommunitiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonEmptyListLayoutBinding containerEmptyList,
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
  public static FragmentCommunitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_communities into root, attaching it only when attachToRoot
    // is true, and returns the binding built for the inflated tree.
    return ViewDataBinding.<FragmentCommunitiesBinding>inflateInternal(inflater, R.layout.fragment_communities, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentCommunitiesBinding>inflateInternal(inflater, R.layout.fragment_communities, null, false, component);
  }

  public static FragmentCommunitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommunitiesBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind uses the fragment_communities layout id to pick the concrete binding for
    // an existing view, then narrows the result to this type.
    return (FragmentCommunitiesBinding)bind(component, view, R.layout.fragment_communities);
  }
}
