/*
 * Exposes the four id-bearing views of commom_error_layout_content (a retry button, an image, a
 * title and a message text) as public final fields. It also offers static ways to inflate the
 * layout or to attach to a view tree that is already inflated. The overloads without a component
 * forward to deprecated twins with DataBindingUtil.getDefaultComponent(). Those twins give
 * ViewDataBinding the fixed layout id. Other bindings in this package hold it as their
 * errorContent.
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
 * Binding for commom_error_layout_content: its views with ids and its included bindings.
 */
public abstract class CommomErrorLayoutContentBinding extends ViewDataBinding {
  /**
   * Set once; wiring a click listener on it is left to the caller.
   */
  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView titleError;

  /**
   * The parameters are in name order, btnTryAgain, imageError, textError, titleError, not in the
   * views' slot order, so a subclass must match by name.
   */
  protected CommomErrorLayoutContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnTryAgain, ImageView imageError, TextView textError,
      TextView titleError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTryAgain = btnTryAgain;
    this.imageError = imageError;
    this.textError = textError;
    this.titleError = titleError;
  }

  @NonNull
  public static CommomErrorLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root. A null root discards the XML layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommomErrorLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixed layout id: any component yields a binding for commom_error_layout_content.
    return ViewDataBinding.<CommomErrorLayoutContentBinding>inflateInternal(inflater,
      R.layout.commom_error_layout_content, root, attachToRoot, component);
  }

  @NonNull
  public static CommomErrorLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommomErrorLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommomErrorLayoutContentBinding>inflateInternal(inflater,
      R.layout.commom_error_layout_content, null, false, component);
  }

  public static CommomErrorLayoutContentBinding bind(@NonNull View view) {
    // Wraps an inflated tree, which is expected to be rooted at this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommomErrorLayoutContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on ViewDataBinding returning the binding that is registered for this layout
    // id.
    return (CommomErrorLayoutContentBinding)bind(component, view,
      R.layout.commom_error_layout_content);
  }
}
