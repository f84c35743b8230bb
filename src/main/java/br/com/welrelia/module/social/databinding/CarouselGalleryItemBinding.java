/*
 * Holds typed references to the views of the carousel_gallery_item layout, a CardView root plus a
 * ConstraintLayout, image, close button, play icon, video time text and a constraint Group, and
 * offers static factories to inflate or bind the layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload ends in ViewDataBinding.bind, both with
 * R.layout.carousel_gallery_item. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public abstract class CarouselGalleryItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView carrouselItem;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView videoTime;

  /**
   * A ConstraintLayout Group, whose visibility setting is applied to all the views it references
   * together.
   */
  @NonNull
  public final Group videoTimeGroup;

  /**
   * Only stores the references; the subclass resolves them from the view tree and passes 0 local
   * fields.
   */
  protected CarouselGalleryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView carrouselItem, Button closeButton, ConstraintLayout constraintContainer,
      ImageView icPlay, ImageView imageView, TextView videoTime, Group videoTimeGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carrouselItem = carrouselItem;
    this.closeButton = closeButton;
    this.constraintContainer = constraintContainer;
    this.icPlay = icPlay;
    this.imageView = imageView;
    this.videoTime = videoTime;
    this.videoTimeGroup = videoTimeGroup;
  }

  @NonNull
  public static CarouselGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the returned root view is not attached but still takes layout
    // parameters from root when root is given.
    return ViewDataBinding.<CarouselGalleryItemBinding>inflateInternal(inflater, R.layout.carousel_gallery_item, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's layout parameters are not resolved against a
    // container.
    return ViewDataBinding.<CarouselGalleryItemBinding>inflateInternal(inflater, R.layout.carousel_gallery_item, null, false, component);
  }

  public static CarouselGalleryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselGalleryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from carousel_gallery_item, the id passed to the base
    // bind.
    return (CarouselGalleryItemBinding)bind(component, view, R.layout.carousel_gallery_item);
  }
}
