/*
 * Declares the typed view handles for the post details layout and the static entry points that
 * create it or attach to an existing view. The three inflate paths and the bind path all resolve
 * to the fragment_post_details resource through ViewDataBinding, and the shorter overloads fill in
 * DataBindingUtil's default component. A concrete subclass supplies the view objects to the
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

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentPostDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CommonEmptyListLayoutBinding containerEmptyList;

  @NonNull
  public final CommonRecyclerviewBinding containerRecyclerView;

  @NonNull
  public final CommomErrorLayoutBinding errorContainer;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScroll;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipePostDetails;

  /**
   * Argument order must match the field order above. A subclass passes its mapped views by
   * position, so swapping two arguments of the same type would still compile but bind the wrong
   * view.
   */
  protected FragmentPostDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonEmptyListLayoutBinding containerEmptyList,
      CommonRecyclerviewBinding containerRecyclerView,
      CommomErrorLayoutBinding errorContainer, NestedScrollView nestedScroll,
      ShimmerFrameLayout shimmerContainer,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipePostDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerEmptyList = containerEmptyList;
    this.containerRecyclerView = containerRecyclerView;
    this.errorContainer = errorContainer;
    this.nestedScroll = nestedScroll;
    this.shimmerContainer = shimmerContainer;
    this.swipePostDetails = swipePostDetails;
  }

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, whatever that has been set to, so both
    // forms behave alike when the same component is passed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPostDetailsBinding>inflateInternal(inflater, br.com.welrelia.module.social.R.layout.fragment_post_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view comes back detached and no
    // parent layout params are applied.
    return ViewDataBinding.<FragmentPostDetailsBinding>inflateInternal(inflater, br.com.welrelia.module.social.R.layout.fragment_post_details, null, false, component);
  }

  public static FragmentPostDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_post_details, since bind looks up the
    // binding by that layout id.
    return (FragmentPostDetailsBinding)bind(component, view, br.com.welrelia.module.social.R.layout.fragment_post_details);
  }
}
