/*
 * Exposes the image and text views of commom_empty_publishing_layout as public final fields, and
 * offers static ways to inflate the layout or to attach to a view tree that is already inflated.
 * The overloads without a component forward to deprecated twins with
 * DataBindingUtil.getDefaultComponent(). Those twins give ViewDataBinding the fixed layout id, and
 * it returns the binding for that layout.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

/**
 * Binding for commom_empty_publishing_layout: its views with ids and its included bindings.
 */
public abstract class CommomEmptyPublishingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final TextView textEmpty;

  /**
   * Subclasses pass imageEmpty and then textEmpty. _localFieldCount counts the observed slots; the
   * implementation passes 0.
   */
  protected CommomEmptyPublishingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageEmpty, TextView textEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageEmpty = imageEmpty;
    this.textEmpty = textEmpty;
  }

  @NonNull
  public static CommomEmptyPublishingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With root null, the XML layout
    // params are ignored.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommomEmptyPublishingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whatever component is supplied, the layout id is fixed, so the result always belongs to
    // commom_empty_publishing_layout.
    return ViewDataBinding.<CommomEmptyPublishingLayoutBinding>inflateInternal(inflater,
      R.layout.commom_empty_publishing_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommomEmptyPublishingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, the same as root null with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommomEmptyPublishingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommomEmptyPublishingLayoutBinding>inflateInternal(inflater,
      R.layout.commom_empty_publishing_layout, null, false, component);
  }

  public static CommomEmptyPublishingLayoutBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating again. The view is expected to be
    // the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommomEmptyPublishingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on ViewDataBinding returning the binding that is registered for this layout
    // id.
    return (CommomEmptyPublishingLayoutBinding)bind(component, view,
      R.layout.commom_empty_publishing_layout);
  }
}
