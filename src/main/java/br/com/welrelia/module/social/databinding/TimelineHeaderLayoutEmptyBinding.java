/*
 * Declares typed handles to the button, image and two text views of timeline_header_layout_empty,
 * plus the static ways to obtain a binding for that layout. The three-argument inflate and the
 * one-argument bind supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads that take a component. Those overloads name R.layout.timeline_header_layout_empty when
 * calling into ViewDataBinding, which builds the concrete subclass and passes the views to the
 * protected constructor.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

/**
 * Binding for timeline_header_layout_empty: its views with ids and its included bindings.
 */
public abstract class TimelineHeaderLayoutEmptyBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ImageView imageConnection;

  @NonNull
  public final TextView messageConnection;

  @NonNull
  public final TextView titleConnection;

  /**
   * The parameters follow alphabetical field order, and the subclass must pass the views in
   * exactly this order.
   */
  protected TimelineHeaderLayoutEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonAction, ImageView imageConnection,
      TextView messageConnection, TextView titleConnection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAction = buttonAction;
    this.imageConnection = imageConnection;
    this.messageConnection = messageConnection;
    this.titleConnection = titleConnection;
  }

  @NonNull
  public static TimelineHeaderLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineHeaderLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, inflateInternal adds the inflated view to root itself.
    return ViewDataBinding.<TimelineHeaderLayoutEmptyBinding>inflateInternal(inflater,
      R.layout.timeline_header_layout_empty, root, attachToRoot, component);
  }

  @NonNull
  public static TimelineHeaderLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineHeaderLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TimelineHeaderLayoutEmptyBinding>inflateInternal(inflater,
      R.layout.timeline_header_layout_empty, null, false, component);
  }

  public static TimelineHeaderLayoutEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimelineHeaderLayoutEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view that was already inflated from this layout. The cast narrows the
    // ViewDataBinding returned for the layout id.
    return (TimelineHeaderLayoutEmptyBinding)bind(component, view,
      R.layout.timeline_header_layout_empty);
  }
}
