/*
 * Exposes the root container of commom_error_layout and the binding of its included error content,
 * and offers static ways to inflate the layout or to attach to a view tree that is already
 * inflated. The overloads without a component forward to deprecated twins with
 * DataBindingUtil.getDefaultComponent(). Those twins give ViewDataBinding the fixed layout id.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

/**
 * Binding for commom_error_layout: its views with ids and its included bindings.
 */
public abstract class CommomErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerError;

  /**
   * This field is a whole nested binding, so the included views are reached through it, for
   * example errorContent.btnTryAgain.
   */
  @NonNull
  public final CommomErrorLayoutContentBinding errorContent;

  /**
   * The implementation passes containerError as the root view and 1 as _localFieldCount, for the
   * included binding.
   */
  protected CommomErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerError, CommomErrorLayoutContentBinding errorContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerError = containerError;
    this.errorContent = errorContent;
  }

  @NonNull
  public static CommomErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root. A null root drops the XML layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommomErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every component yields a binding for commom_error_layout.
    return ViewDataBinding.<CommomErrorLayoutBinding>inflateInternal(inflater,
      R.layout.commom_error_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommomErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommomErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommomErrorLayoutBinding>inflateInternal(inflater,
      R.layout.commom_error_layout, null, false, component);
  }

  public static CommomErrorLayoutBinding bind(@NonNull View view) {
    // Wraps an existing tree whose root is expected to come from commom_error_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommomErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding returning the binding that is registered for this id.
    return (CommomErrorLayoutBinding)bind(component, view, R.layout.commom_error_layout);
  }
}
