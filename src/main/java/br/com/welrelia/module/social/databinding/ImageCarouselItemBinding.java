/*
 * Wraps one image_carousel_item view tree in typed fields and has no observable state or
 * rebinding. inflate creates the tree from the layout and then defers to bind, which looks up each
 * required child by id and builds the holder, so both paths apply the same checks.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welrelia.module.social.R;

public final class ImageCarouselItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contaienrCarousel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final TextView txtCountMore;

  private ImageCarouselItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contaienrCarousel, @NonNull ImageView imageView,
      @NonNull ImageView imageViewBack, @NonNull TextView txtCountMore) {
    this.rootView = rootView;
    this.contaienrCarousel = contaienrCarousel;
    this.imageView = imageView;
    this.imageViewBack = imageViewBack;
    this.txtCountMore = txtCountMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree that the caller adds to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view itself; parent supplies layout parameters
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.image_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores the id it is about to search before looking, so breaking out of this
    // block leaves id naming the first missing child.
    missingId: {
      // The root view itself serves as the carousel container and needs no lookup; a root that is
      // not a RelativeLayout fails this cast.
      RelativeLayout contaienrCarousel = (RelativeLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.txtCountMore;
      TextView txtCountMore = ViewBindings.findChildViewById(rootView, id);
      if (txtCountMore == null) {
        break missingId;
      }

      return new ImageCarouselItemBinding((RelativeLayout) rootView, contaienrCarousel, imageView,
          imageViewBack, txtCountMore);
    }
    // For example, if txtCountMore is absent, id still holds R.id.txtCountMore and its full
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
