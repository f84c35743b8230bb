/*
 * Holds the spinner and its container from the loading layout, and offers static factories for
 * them. Every inflate overload goes through ViewDataBinding.inflateInternal with
 * R.layout.common_loading_layout. Both bind overloads pass that same layout id to the library's
 * bind. The library returns a subclass for the layout, such as CommonLoadingLayoutBindingImpl, and
 * that subclass supplies the two views through the protected constructor. Calls without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

/**
 * Binding for common_loading_layout: its views with ids and its included bindings.
 */
public abstract class CommonLoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FrameLayout loadingContainer;

  /**
   * The shown subclass passes the layout's root view as loadingContainer, so the container field
   * and the root are the same view.
   */
  protected CommonLoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loading, FrameLayout loadingContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.loadingContainer = loadingContainer;
  }

  @NonNull
  public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A true attachToRoot adds the inflated view to root, so root must then be a real parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonLoadingLayoutBinding>inflateInternal(inflater,
      R.layout.common_loading_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is detached and its layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<CommonLoadingLayoutBinding>inflateInternal(inflater,
      R.layout.common_loading_layout, null, false, component);
  }

  public static CommonLoadingLayoutBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonLoadingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building this type's subclass for this layout id.
    return (CommonLoadingLayoutBinding)bind(component, view, R.layout.common_loading_layout);
  }
}
