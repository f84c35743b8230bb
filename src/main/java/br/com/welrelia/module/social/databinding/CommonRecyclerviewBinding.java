/*
 * Holds the single RecyclerView of the common recycler layout and the static ways to obtain it.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with R.layout.common_recyclerview.
 * Each bind overload passes that layout id to the library's bind. The library returns a subclass
 * for the layout, such as CommonRecyclerviewBindingImpl, which fills the field from its mapped
 * view array. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

/**
 * Binding for common_recyclerview: its views with ids and its included bindings.
 */
public abstract class CommonRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView commonRecyclerView;

  /**
   * The field count sets how many observable slots the base reserves; the shown subclass passes 0.
   */
  protected CommonRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commonRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonRecyclerView = commonRecyclerView;
  }

  @NonNull
  public static CommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonRecyclerviewBinding>inflateInternal(inflater,
      R.layout.common_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static CommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view with no parent-derived layout parameters.
    return ViewDataBinding.<CommonRecyclerviewBinding>inflateInternal(inflater,
      R.layout.common_recyclerview, null, false, component);
  }

  public static CommonRecyclerviewBinding bind(@NonNull View view) {
    // Binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id; the cast expects a subclass of this
    // type back.
    return (CommonRecyclerviewBinding)bind(component, view, R.layout.common_recyclerview);
  }
}
