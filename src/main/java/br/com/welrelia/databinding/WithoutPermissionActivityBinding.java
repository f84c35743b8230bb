/*
 * Entry points for getting the binding of without_permission_activity. The inflate overloads
 * inflate the layout through ViewDataBinding.inflateInternal, and bind wraps an existing view.
 * Both end in the data binding mapper, which builds WithoutPermissionActivityBindingImpl after
 * checking the root tag. Overloads without a component use DataBindingUtil's default one.
 */
package br.com.welrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.R;

/**
 * Binding for without_permission_activity: its views with ids and its included bindings.
 */
public abstract class WithoutPermissionActivityBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * WithoutPermissionActivityBindingImpl passes 0.
   */
  protected WithoutPermissionActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WithoutPermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both overloads take the
    // same path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WithoutPermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WithoutPermissionActivityBinding>inflateInternal(inflater,
      R.layout.without_permission_activity, root, attachToRoot, component);
  }

  @NonNull
  public static WithoutPermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WithoutPermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WithoutPermissionActivityBinding>inflateInternal(inflater,
      R.layout.without_permission_activity, null, false, component);
  }

  public static WithoutPermissionActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WithoutPermissionActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind returns a ViewDataBinding; the cast holds because the mapper returns
    // WithoutPermissionActivityBindingImpl for this layout id.
    return (WithoutPermissionActivityBinding)bind(component, view,
      R.layout.without_permission_activity);
  }
}
