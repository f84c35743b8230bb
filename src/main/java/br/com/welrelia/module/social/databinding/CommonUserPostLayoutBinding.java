/*
 * Holds the four id-bearing views of the user post bar: its root container, a Group, a text and an
 * image. It also offers static factories for them. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.common_user_post_layout, and each bind overload
 * passes that id to the library's bind. CommonPublishContainerBinding uses bind here to wrap its
 * included publishBar view. The library returns a subclass such as
 * CommonUserPostLayoutBindingImpl, which fills the fields. Calls without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

/**
 * Binding for common_user_post_layout: its views with ids and its included bindings.
 */
public abstract class CommonUserPostLayoutBinding extends ViewDataBinding {
  /**
   * The shown subclass passes the layout's root view here, so this field is the root.
   */
  @NonNull
  public final ConstraintLayout containerProfilePost;

  /**
   * A ConstraintLayout Group applies visibility and some other properties to every view it
   * references.
   */
  @NonNull
  public final Group publishGroup;

  @NonNull
  public final TextView publishText;

  @NonNull
  public final ImageView userImagePost;

  protected CommonUserPostLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerProfilePost, Group publishGroup, TextView publishText,
      ImageView userImagePost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerProfilePost = containerProfilePost;
    this.publishGroup = publishGroup;
    this.publishText = publishText;
    this.userImagePost = userImagePost;
  }

  @NonNull
  public static CommonUserPostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Setting attachToRoot to true adds the view to root, so root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonUserPostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonUserPostLayoutBinding>inflateInternal(inflater,
      R.layout.common_user_post_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonUserPostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonUserPostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<CommonUserPostLayoutBinding>inflateInternal(inflater,
      R.layout.common_user_post_layout, null, false, component);
  }

  public static CommonUserPostLayoutBinding bind(@NonNull View view) {
    // Expects the view to come from this layout, as the publishBar include in the publish
    // container does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonUserPostLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this type's subclass for the layout id.
    return (CommonUserPostLayoutBinding)bind(component, view, R.layout.common_user_post_layout);
  }
}
