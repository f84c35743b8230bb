/*
 * Exposes the binding of the error content included in commom_error_top_layout, and offers static
 * ways to inflate the layout or to attach to a view tree that is already inflated. Unlike
 * commom_error_layout, its root is not a public field. The overloads without a component forward
 * to deprecated twins with DataBindingUtil.getDefaultComponent(), which pass the fixed layout id
 * to ViewDataBinding.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

/**
 * Binding for commom_error_top_layout: its views with ids and its included bindings.
 */
public abstract class CommomErrorTopLayoutBinding extends ViewDataBinding {
  /**
   * The included views are reached through this nested binding, for example
   * errorContent.textError.
   */
  @NonNull
  public final CommomErrorLayoutContentBinding errorContent;

  /**
   * The implementation passes 1 as _localFieldCount, because the included binding is its only
   * observed field.
   */
  protected CommomErrorTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommomErrorLayoutContentBinding errorContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorContent = errorContent;
  }

  @NonNull
  public static CommomErrorTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root. With a null root, the XML layout params are
    // dropped.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommomErrorTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, whatever the component.
    return ViewDataBinding.<CommomErrorTopLayoutBinding>inflateInternal(inflater,
      R.layout.commom_error_top_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommomErrorTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommomErrorTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommomErrorTopLayoutBinding>inflateInternal(inflater,
      R.layout.commom_error_top_layout, null, false, component);
  }

  public static CommomErrorTopLayoutBinding bind(@NonNull View view) {
    // The view passed in is expected to be the root of commom_error_top_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommomErrorTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding returning the binding that is registered for this id.
    return (CommomErrorTopLayoutBinding)bind(component, view, R.layout.commom_error_top_layout);
  }
}
