/*
 * Exposes the three id-bearing views of activity_image_selection as final fields and offers static
 * factories that either inflate that layout or wrap a view tree that is already inflated. The
 * overloads without a component use DataBindingUtil.getDefaultComponent() and pass it to the
 * deprecated overloads that take one. The concrete subclass fills the fields through the protected
 * constructor.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for activity_image_selection: its views with ids and its included bindings.
 */
public abstract class ActivityImageSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  protected ActivityImageSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, RecyclerView recyclerView,
      MaterialToolbar toolbar) {
    // The base class is set up before the view fields are assigned; _localFieldCount is the number
    // of observed slots the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityImageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that never registered one still get a binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a non-null root and false it
    // only takes root's layout params.
    return ViewDataBinding.<ActivityImageSelectionBinding>inflateInternal(inflater,
      R.layout.activity_image_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ActivityImageSelectionBinding>inflateInternal(inflater,
      R.layout.activity_image_selection, null, false, component);
  }

  public static ActivityImageSelectionBinding bind(@NonNull View view) {
    // Same default-component fallback as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by the layout id given here, so view must be the root of
    // activity_image_selection for the cast to hold.
    return (ActivityImageSelectionBinding)bind(component, view, R.layout.activity_image_selection);
  }
}
