/*
 * Binding for the fragment_mentions layout. It exposes two included-layout bindings
 * (containerError, containerRecyclerView), a shimmer placeholder and a nested scroll view as final
 * fields. Static factories either inflate the layout or bind an existing view, both through
 * ViewDataBinding using this layout id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

import br.com.welrelia.module.social.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentMentionsBinding extends ViewDataBinding {
  @NonNull
  public final CommomErrorLayoutBinding containerError;

  @NonNull
  public final CommonRecyclerviewBinding containerRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerRecycleContainer;

  @NonNull
  public final NestedScrollView userNestedScroll;

  /**
   * Stores the views and nested bindings resolved by a concrete subclass; _localFieldCount tells
   * the base class how many observable local fields that subclass tracks.
   */
  protected FragmentMentionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommomErrorLayoutBinding containerError,
      CommonRecyclerviewBinding containerRecyclerView, ShimmerFrameLayout shimmerRecycleContainer,
      NestedScrollView userNestedScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerError = containerError;
    this.containerRecyclerView = containerRecyclerView;
    this.shimmerRecycleContainer = shimmerRecycleContainer;
    this.userNestedScroll = userNestedScroll;
  }

  @NonNull
  public static FragmentMentionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMentionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_mentions into root, attaching it only when attachToRoot is true, and
    // returns the binding built for it.
    return ViewDataBinding.<FragmentMentionsBinding>inflateInternal(inflater, R.layout.fragment_mentions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMentionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMentionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a
    // hierarchy.
    return ViewDataBinding.<FragmentMentionsBinding>inflateInternal(inflater, R.layout.fragment_mentions, null, false, component);
  }

  public static FragmentMentionsBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMentionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the fragment_mentions layout id to choose the concrete binding for an existing view,
    // then narrows the result to this type.
    return (FragmentMentionsBinding)bind(component, view, R.layout.fragment_mentions);
  }
}
