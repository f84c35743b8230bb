/*
 * Declares handles for the tabs layout's root LinearLayout, its TabLayout and its ViewPager, with
 * static factories that inflate fragment_tabs or attach to an existing view. The shorter overloads
 * supply DataBindingUtil's default component and forward to the deprecated ones, which go through
 * ViewDataBinding. The concrete subclass fills the three fields through the protected constructor.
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

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentTabsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The three views are stored as given; the subclass supplies them from slots 0, 1 and 2, in that
   * order.
   */
  protected FragmentTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainContent, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContent = mainContent;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabsBinding>inflateInternal(inflater, br.com.welrelia.module.social.R.layout.fragment_tabs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached and has no parent layout
    // params.
    return ViewDataBinding.<FragmentTabsBinding>inflateInternal(inflater, br.com.welrelia.module.social.R.layout.fragment_tabs, null, false, component);
  }

  public static FragmentTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_tabs, since bind resolves the binding
    // by that layout id.
    return (FragmentTabsBinding)bind(component, view, br.com.welrelia.module.social.R.layout.fragment_tabs);
  }
}
