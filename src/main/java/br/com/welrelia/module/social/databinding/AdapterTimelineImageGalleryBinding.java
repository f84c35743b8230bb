/*
 * Declares the views of the adapter_timeline_image_gallery layout. These are a CarouselView, the
 * main container, the post text and the bindings of the included header and footer. The file also
 * provides the static inflate and bind entry points. Each overload without a component fills in
 * DataBindingUtil's default component and delegates to the deprecated variant, which passes the
 * layout id to ViewDataBinding.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

import com.jama.carouselview.CarouselView;

public abstract class AdapterTimelineImageGalleryBinding extends ViewDataBinding {
  /**
   * Carousel view from the com.jama.carouselview library; this binding only holds the reference to
   * it.
   */
  @NonNull
  public final CarouselView carousel;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final TextView postText;

  /**
   * Nested binding of the included footer layout, reached instead of a view.
   */
  @NonNull
  public final AdapterTimelineFooterBinding timelineFooter;

  @NonNull
  public final AdapterTimelineHeaderBinding timelineHeader;

  protected AdapterTimelineImageGalleryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CarouselView carousel, LinearLayout containerMain, TextView postText,
      AdapterTimelineFooterBinding timelineFooter, AdapterTimelineHeaderBinding timelineHeader) {
    // _localFieldCount tells the base class how many observed slots to keep; the concrete class
    // uses one for each include.
    super(_bindingComponent, _root, _localFieldCount);
    this.carousel = carousel;
    this.containerMain = containerMain;
    this.postText = postText;
    this.timelineFooter = timelineFooter;
    this.timelineHeader = timelineHeader;
  }

  @NonNull
  public static AdapterTimelineImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree stays detached.
    return ViewDataBinding.<AdapterTimelineImageGalleryBinding>inflateInternal(inflater, R.layout.adapter_timeline_image_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTimelineImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent at all, so no layout parameters are taken from one.
    return ViewDataBinding.<AdapterTimelineImageGalleryBinding>inflateInternal(inflater, R.layout.adapter_timeline_image_gallery, null, false, component);
  }

  public static AdapterTimelineImageGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineImageGalleryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view of this layout, cast to this type.
    return (AdapterTimelineImageGalleryBinding)bind(component, view, R.layout.adapter_timeline_image_gallery);
  }
}
