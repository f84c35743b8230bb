/*
 * Declares the data-binding holder for the social_load_more layout, whose field
 * taskListProgressbar is a LinearLayout. Construction is left to a concrete subclass. The static
 * inflate and bind methods go through ViewDataBinding, which inflates or maps the layout and
 * returns the instance for that layout id. Overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent.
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

import br.com.welrelia.module.social.R;

public abstract class SocialLoadMoreBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout taskListProgressbar;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which sizes its tracking of observed fields
   * from it.
   */
  protected SocialLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout taskListProgressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.taskListProgressbar = taskListProgressbar;
  }

  @NonNull
  public static SocialLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SocialLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates social_load_more into root according to attachToRoot and returns
    // the binding created for it, typed as this class.
    return ViewDataBinding.<SocialLoadMoreBinding>inflateInternal(inflater, R.layout.social_load_more, root, attachToRoot, component);
  }

  @NonNull
  public static SocialLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SocialLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SocialLoadMoreBinding>inflateInternal(inflater, R.layout.social_load_more, null, false, component);
  }

  public static SocialLoadMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static SocialLoadMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind maps an already inflated view by layout id. The cast relies
    // on that id resolving to a subclass of this type.
    return (SocialLoadMoreBinding)bind(component, view, R.layout.social_load_more);
  }
}
