/*
 * Holds typed references to the views of the image_selection_item layout and provides the ways to
 * create them. The inflate overloads build a new tree from that layout and bind wraps an existing
 * one; each overload without a component reads DataBindingUtil's default component and forwards to
 * the one that takes it, which passes the layout id to ViewDataBinding. videoTimeGroup is a
 * ConstraintLayout Group, so setting its visibility applies to the views it references.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public abstract class ImageSelectionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final ImageView imageGallery;

  @NonNull
  public final ImageView imageGalleryClose;

  @NonNull
  public final ImageView imageSelector;

  @NonNull
  public final ImageView imageUnselected;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final Group videoTimeGroup;

  /**
   * Only a concrete subclass calls this, after finding every view; all seven fields are final and
   * set here once.
   */
  protected ImageSelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icPlay, ImageView imageGallery, ImageView imageGalleryClose,
      ImageView imageSelector, ImageView imageUnselected, TextView videoTime,
      Group videoTimeGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icPlay = icPlay;
    this.imageGallery = imageGallery;
    this.imageGalleryClose = imageGalleryClose;
    this.imageSelector = imageSelector;
    this.imageUnselected = imageUnselected;
    this.videoTime = videoTime;
    this.videoTimeGroup = videoTimeGroup;
  }

  @NonNull
  public static ImageSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null; it is forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.image_selection_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ImageSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a non-null root with attachToRoot true adds the new tree to root; root also supplies
    // layout parameters.
    return ViewDataBinding.<ImageSelectionItemBinding>inflateInternal(inflater, R.layout.image_selection_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImageSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.image_selection_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ImageSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImageSelectionItemBinding>inflateInternal(inflater, R.layout.image_selection_item, null, false, component);
  }

  public static ImageSelectionItemBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ImageSelectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImageSelectionItemBinding)bind(component, view, R.layout.image_selection_item);
  }
}
