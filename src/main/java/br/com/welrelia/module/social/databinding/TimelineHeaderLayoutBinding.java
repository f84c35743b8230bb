/*
 * Declares typed handles to three views of timeline_header_layout and the static entry points that
 * create a binding for it. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated sibling. That sibling
 * passes the layout id to ViewDataBinding, whose concrete subclass supplies the view references
 * through the protected constructor.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

/**
 * Binding for timeline_header_layout: its views with ids and its included bindings.
 */
public abstract class TimelineHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewConnections;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final TextView titleConnection;

  /**
   * The view arguments come in this parameter order, not in layout order. _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected TimelineHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewConnections, TextView seeMore, TextView titleConnection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewConnections = recyclerViewConnections;
    this.seeMore = seeMore;
    this.titleConnection = titleConnection;
  }

  @NonNull
  public static TimelineHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal does the inflating and the optional attach to root, and returns the binding
    // typed by the explicit type argument.
    return ViewDataBinding.<TimelineHeaderLayoutBinding>inflateInternal(inflater,
      R.layout.timeline_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TimelineHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This path never attaches, because root is null and attachToRoot is false.
    return ViewDataBinding.<TimelineHeaderLayoutBinding>inflateInternal(inflater,
      R.layout.timeline_header_layout, null, false, component);
  }

  public static TimelineHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimelineHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind resolves a binding for this layout id, and the cast narrows it to this
    // type.
    return (TimelineHeaderLayoutBinding)bind(component, view, R.layout.timeline_header_layout);
  }
}
