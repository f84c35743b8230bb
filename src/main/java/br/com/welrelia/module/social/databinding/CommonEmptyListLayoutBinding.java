/*
 * Exposes the action button, image and text of common_empty_list_layout as public final fields,
 * and offers static ways to inflate the layout or to attach to a view tree that is already
 * inflated. The overloads without a component forward to deprecated twins with
 * DataBindingUtil.getDefaultComponent(). Those twins give ViewDataBinding the fixed layout id, and
 * it returns the binding for that layout. The fields are set once, in the protected constructor,
 * so the views a caller gets never change over the binding's life.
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
 * Binding for common_empty_list_layout: its views with ids and its included bindings.
 */
public abstract class CommonEmptyListLayoutBinding extends ViewDataBinding {
  /**
   * Set once; wiring what the button does is left to the caller.
   */
  @NonNull
  public final Button btnActionEmpty;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final TextView textEmpty;

  /**
   * A subclass must pass btnActionEmpty, imageEmpty and textEmpty in this order. _localFieldCount
   * is the number of observed slots.
   */
  protected CommonEmptyListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnActionEmpty, ImageView imageEmpty, TextView textEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActionEmpty = btnActionEmpty;
    this.imageEmpty = imageEmpty;
    this.textEmpty = textEmpty;
  }

  @NonNull
  public static CommonEmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root. A null root means the XML layout params
    // are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonEmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every component yields a binding for common_empty_list_layout.
    return ViewDataBinding.<CommonEmptyListLayoutBinding>inflateInternal(inflater,
      R.layout.common_empty_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonEmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, the same as passing root null and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonEmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonEmptyListLayoutBinding>inflateInternal(inflater,
      R.layout.common_empty_list_layout, null, false, component);
  }

  public static CommonEmptyListLayoutBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated instead of inflating again. The view is expected to be
    // the root of common_empty_list_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonEmptyListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding returning the binding that is registered for
    // R.layout.common_empty_list_layout.
    return (CommonEmptyListLayoutBinding)bind(component, view, R.layout.common_empty_list_layout);
  }
}
