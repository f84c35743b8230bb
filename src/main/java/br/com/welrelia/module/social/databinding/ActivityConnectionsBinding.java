/*
 * Gives typed access to the app bar views and the main content frame of activity_connections; this
 * layout has no nested bindings. The constructor only stores the views a concrete subclass passes
 * in. The static inflate and bind overloads create or find the binding through ViewDataBinding by
 * this layout id. The shorter forms supply DataBindingUtil's default component and delegate to the
 * deprecated forms that take a component explicitly.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for activity_connections: its views with ids and its included bindings.
 */
public abstract class ActivityConnectionsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final MaterialToolbar toolbar;

  protected ActivityConnectionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar, FrameLayout mainContent,
      MaterialToolbar toolbar) {
    // _localFieldCount sizes the base class's table of observed fields; the implementing class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivityConnectionsBinding>inflateInternal(inflater,
      R.layout.activity_connections, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConnectionsBinding>inflateInternal(inflater,
      R.layout.activity_connections, null, false, component);
  }

  public static ActivityConnectionsBinding bind(@NonNull View view) {
    // Binds a tree already inflated from activity_connections, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding for this layout id being an ActivityConnectionsBinding
    // subclass.
    return (ActivityConnectionsBinding)bind(component, view, R.layout.activity_connections);
  }
}
