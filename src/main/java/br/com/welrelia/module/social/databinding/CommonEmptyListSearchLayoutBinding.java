/*
 * Holds the three id-bearing views of the search empty-state layout and offers static ways to
 * obtain them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.common_empty_list_search_layout. Each bind overload ends in the library's bind with
 * that same layout id. The library returns a subclass for that layout, such as
 * CommonEmptyListSearchLayoutBindingImpl, which fills these fields from its mapped view array.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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

/**
 * Binding for common_empty_list_search_layout: its views with ids and its included bindings.
 */
public abstract class CommonEmptyListSearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageSearchEmpty;

  @NonNull
  public final TextView messageTextSearchEmpty;

  @NonNull
  public final TextView titleTextSearchEmpty;

  /**
   * The field count tells the base class how many observable slots to reserve; the shown subclass
   * passes 0.
   */
  protected CommonEmptyListSearchLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageSearchEmpty, TextView messageTextSearchEmpty,
      TextView titleTextSearchEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSearchEmpty = imageSearchEmpty;
    this.messageTextSearchEmpty = messageTextSearchEmpty;
    this.titleTextSearchEmpty = titleTextSearchEmpty;
  }

  @NonNull
  public static CommonEmptyListSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonEmptyListSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonEmptyListSearchLayoutBinding>inflateInternal(inflater,
      R.layout.common_empty_list_search_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonEmptyListSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonEmptyListSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false returns a detached view whose layout parameters come
    // from no parent.
    return ViewDataBinding.<CommonEmptyListSearchLayoutBinding>inflateInternal(inflater,
      R.layout.common_empty_list_search_layout, null, false, component);
  }

  public static CommonEmptyListSearchLayoutBinding bind(@NonNull View view) {
    // Expects a view inflated from this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonEmptyListSearchLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast assumes it
    // returns a subclass of this type.
    return (CommonEmptyListSearchLayoutBinding)bind(component, view,
      R.layout.common_empty_list_search_layout);
  }
}
