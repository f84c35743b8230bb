/*
 * Binding for the fragment_connections_tabs layout, exposing its root LinearLayout, a TabLayout
 * and a ViewPager as final fields. Callers get an instance only through the static inflate and
 * bind factories, which delegate to ViewDataBinding and use DataBindingUtil.getDefaultComponent()
 * when no component is given.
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
import androidx.viewpager.widget.ViewPager;

import br.com.welrelia.module.social.R;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentConnectionsTabsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the three views resolved by the subclass; the subclass passes the root view itself as
   * mainContent.
   */
  protected FragmentConnectionsTabsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mainContent, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContent = mainContent;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentConnectionsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectionsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_connections_tabs into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentConnectionsTabsBinding>inflateInternal(inflater, R.layout.fragment_connections_tabs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectionsTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectionsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller adds getRoot() to a hierarchy.
    return ViewDataBinding.<FragmentConnectionsTabsBinding>inflateInternal(inflater, R.layout.fragment_connections_tabs, null, false, component);
  }

  public static FragmentConnectionsTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectionsTabsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Picks the concrete binding for an existing view by layout id, then narrows the result to
    // this type.
    return (FragmentConnectionsTabsBinding)bind(component, view, R.layout.fragment_connections_tabs);
  }
}
