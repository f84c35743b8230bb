/*
 * Gives typed access to the app bar and toolbar of activity_draft_list and to the nested binding
 * of its shared recycler view container. The constructor only stores what a concrete subclass
 * passes in. The static inflate and bind overloads create or find the binding through
 * ViewDataBinding by this layout id. The shorter forms supply DataBindingUtil's default component
 * and delegate to the deprecated forms that take one.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for activity_draft_list: its views with ids and its included bindings.
 */
public abstract class ActivityDraftListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * The implementing class registers this nested binding as contained, so it is refreshed and
   * observed along with this one.
   */
  @NonNull
  public final CommonRecyclerviewBinding containerRecyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  protected ActivityDraftListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CommonRecyclerviewBinding containerRecyclerView,
      MaterialToolbar toolbar) {
    // The implementing class passes 1, the one included binding it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.containerRecyclerView = containerRecyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDraftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDraftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<ActivityDraftListBinding>inflateInternal(inflater,
      R.layout.activity_draft_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDraftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no layout params until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDraftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDraftListBinding>inflateInternal(inflater,
      R.layout.activity_draft_list, null, false, component);
  }

  public static ActivityDraftListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDraftListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding for this layout id being an ActivityDraftListBinding
    // subclass.
    return (ActivityDraftListBinding)bind(component, view, R.layout.activity_draft_list);
  }
}
