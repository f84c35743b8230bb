/*
 * Gives typed access to the back image and the zoomable PhotoView of image_viewer_item. It creates
 * instances by inflating that layout or by wrapping one that is already inflated. All overloads
 * route to ViewDataBinding's inflateInternal or bind with this layout id, so the library builds
 * the matching subclass. DataBindingUtil's default component is used when none is passed.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binding for image_viewer_item: its views with ids and its included bindings.
 */
public abstract class ImageViewerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final PhotoView postImage;

  /**
   * postImage is typed as the photoview library's PhotoView, so the layout element with that id
   * must be a PhotoView or one of its subclasses.
   */
  protected ImageViewerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewBack, PhotoView postImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewBack = imageViewBack;
    this.postImage = postImage;
  }

  @NonNull
  public static ImageViewerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageViewerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root before this returns. The
    // binding returned is the same either way.
    return ViewDataBinding.<ImageViewerItemBinding>inflateInternal(inflater,
      R.layout.image_viewer_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImageViewerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageViewerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImageViewerItemBinding>inflateInternal(inflater,
      R.layout.image_viewer_item, null, false, component);
  }

  public static ImageViewerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageViewerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library associates with the view, so the view should come from
    // image_viewer_item.
    return (ImageViewerItemBinding)bind(component, view, R.layout.image_viewer_item);
  }
}
