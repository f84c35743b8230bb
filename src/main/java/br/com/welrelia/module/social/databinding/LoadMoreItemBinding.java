/*
 * Provides inflate and bind factories for load_more_item, a layout that exposes no views by id, so
 * the binding carries nothing beyond its root. Every overload passes R.layout.load_more_item to
 * ViewDataBinding's inflateInternal or bind, which constructs the concrete subclass. Overloads
 * without a component fetch DataBindingUtil's default component.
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
 * Binding for load_more_item: its views with ids and its included bindings.
 */
public abstract class LoadMoreItemBinding extends ViewDataBinding {
  /**
   * Declares no view fields. Subclasses only pass the root and the observed field count through.
   */
  protected LoadMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoadMoreItemBinding>inflateInternal(inflater, R.layout.load_more_item,
      root, attachToRoot, component);
  }

  @NonNull
  public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form with no parent and no attachment.
    return ViewDataBinding.<LoadMoreItemBinding>inflateInternal(inflater, R.layout.load_more_item,
      null, false, component);
  }

  /**
   * Use getRoot on the result to reach the view, because there are no other accessors.
   */
  public static LoadMoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadMoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoadMoreItemBinding)bind(component, view, R.layout.load_more_item);
  }
}
