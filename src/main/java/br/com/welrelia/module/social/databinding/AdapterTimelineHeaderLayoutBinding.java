/*
 * Declares the typed view references for the adapter_timeline_header_layout layout, which are two
 * images and one text view. It also provides the static entry points that inflate that layout or
 * attach a binding to an existing view. Every inflate and bind overload without a component fills
 * in DataBindingUtil's default component. It then delegates to the deprecated overload that takes
 * one, which passes the layout id to ViewDataBinding.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public abstract class AdapterTimelineHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageConnection;

  @NonNull
  public final ImageView imageFavorite;

  @NonNull
  public final TextView nameConnection;

  protected AdapterTimelineHeaderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageConnection, ImageView imageFavorite,
      TextView nameConnection) {
    // The views are kept in final fields, so a binding always refers to the views it was created
    // with.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageConnection = imageConnection;
    this.imageFavorite = imageFavorite;
    this.nameConnection = nameConnection;
  }

  @NonNull
  public static AdapterTimelineHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated tree to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<AdapterTimelineHeaderLayoutBinding>inflateInternal(inflater, R.layout.adapter_timeline_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTimelineHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is detached and gets no parent layout parameters.
    return ViewDataBinding.<AdapterTimelineHeaderLayoutBinding>inflateInternal(inflater, R.layout.adapter_timeline_header_layout, null, false, component);
  }

  public static AdapterTimelineHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineHeaderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an already inflated view of this layout and casts it to this type.
    return (AdapterTimelineHeaderLayoutBinding)bind(component, view, R.layout.adapter_timeline_header_layout);
  }
}
