/*
 * Exposes the app bar, toolbar and ViewPager of activity_image_visualizer as final fields and
 * offers static factories that either inflate that layout or wrap a view tree that is already
 * inflated. The overloads without a component use DataBindingUtil.getDefaultComponent() and pass
 * it to the deprecated overloads that take one. The concrete subclass fills the fields through the
 * protected constructor.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for activity_image_visualizer: its views with ids and its included bindings.
 */
public abstract class ActivityImageVisualizerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityImageVisualizerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialToolbar toolbar, ViewPager viewPager) {
    // The base class is set up first; _localFieldCount is the number of observed slots the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityImageVisualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that never registered one still get a binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageVisualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a non-null root and false it
    // only takes root's layout params.
    return ViewDataBinding.<ActivityImageVisualizerBinding>inflateInternal(inflater,
      R.layout.activity_image_visualizer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageVisualizerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component fallback, here for a detached inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageVisualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityImageVisualizerBinding>inflateInternal(inflater,
      R.layout.activity_image_visualizer, null, false, component);
  }

  public static ActivityImageVisualizerBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageVisualizerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks the binding up by this layout id, so view must be the root of
    // activity_image_visualizer for the cast to hold.
    return (ActivityImageVisualizerBinding)bind(component, view,
      R.layout.activity_image_visualizer);
  }
}
