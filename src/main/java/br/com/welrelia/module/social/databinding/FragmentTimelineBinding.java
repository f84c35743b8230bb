/*
 * Holds typed references to the views of the fragment_timeline layout and provides the ways to
 * obtain them: the inflate overloads build a new view tree from that layout, and bind wraps a tree
 * that already exists. Each overload without a component reads DataBindingUtil's default component
 * and forwards to the overload that takes one, which hands the layout id to ViewDataBinding. The
 * three container fields are bindings of included layouts rather than plain views, so callers
 * reach the inner views through them. A concrete subclass supplies every field through the
 * protected constructor.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.welrelia.module.social.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentTimelineBinding extends ViewDataBinding {
  @NonNull
  public final CommomEmptyPublishingLayoutBinding containerEmptyList;

  @NonNull
  public final CommomErrorTopLayoutBinding containerError;

  @NonNull
  public final CommonRecyclerviewBinding containerRecyclerView;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ShimmerFrameLayout shimmerRecycleContainer;

  @NonNull
  public final SwipeRefreshLayout swipeUserTimeline;

  /**
   * The concrete subclass calls this after it has located every view; since the fields are final,
   * each reference is fixed for the life of the binding and must be resolved before this runs.
   */
  protected FragmentTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommomEmptyPublishingLayoutBinding containerEmptyList,
      CommomErrorTopLayoutBinding containerError, CommonRecyclerviewBinding containerRecyclerView,
      NestedScrollView nestedScroll, ShimmerFrameLayout shimmerRecycleContainer,
      SwipeRefreshLayout swipeUserTimeline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerEmptyList = containerEmptyList;
    this.containerError = containerError;
    this.containerRecyclerView = containerRecyclerView;
    this.nestedScroll = nestedScroll;
    this.shimmerRecycleContainer = shimmerRecycleContainer;
    this.swipeUserTimeline = swipeUserTimeline;
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default, which may be null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_timeline, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTimelineBinding>inflateInternal(inflater, R.layout.fragment_timeline, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path as the overloads above but with no parent, so the returned root is detached and
    // the caller must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_timeline, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTimelineBinding>inflateInternal(inflater, R.layout.fragment_timeline, null, false, component);
  }

  public static FragmentTimelineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTimelineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTimelineBinding)bind(component, view, R.layout.fragment_timeline);
  }
}
