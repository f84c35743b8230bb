/*
 * Declares the view fields of the share-image-gallery timeline cell and the static factories that
 * inflate or bind its layout. Each factory without a component argument delegates to its
 * deprecated overload, passing DataBindingUtil.getDefaultComponent(). That overload then calls the
 * base library with the adapter_timeline_share_image_gallery layout. View lookup is left to a
 * subclass, which must pass the views in this constructor's parameter order.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

import com.jama.carouselview.CarouselView;

public abstract class AdapterTimelineShareImageGalleryBinding extends ViewDataBinding {
  public final CarouselView carousel;

  public final LinearLayout containerCell;

  public final LinearLayout containerMain;

  public final TextView postText;

  public final TextView textShared;

  /**
   * These three fields hold the bindings of the included layouts, not plain views, so their own
   * views are reached through them.
   */
  public final AdapterTimelineFooterBinding timelineFooter;

  public final AdapterTimelineHeaderBinding timelineHeader;

  public final AdapterTimelineHeaderBinding timelineHeaderShare;

  /**
   * _localFieldCount is passed straight to the base class. The remaining arguments are assigned in
   * order, so a subclass must supply each view in the matching position.
   */
  protected AdapterTimelineShareImageGalleryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CarouselView carousel, LinearLayout containerCell,
      LinearLayout containerMain, TextView postText, TextView textShared,
      AdapterTimelineFooterBinding timelineFooter, AdapterTimelineHeaderBinding timelineHeader,
      AdapterTimelineHeaderBinding timelineHeaderShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carousel = carousel;
    this.containerCell = containerCell;
    this.containerMain = containerMain;
    this.postText = postText;
    this.textShared = textShared;
    this.timelineFooter = timelineFooter;
    this.timelineHeader = timelineHeader;
    this.timelineHeaderShare = timelineHeaderShare;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  public static AdapterTimelineShareImageGalleryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineShareImageGalleryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<AdapterTimelineShareImageGalleryBinding>inflateInternal(inflater, R.layout.adapter_timeline_share_image_gallery, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  public static AdapterTimelineShareImageGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineShareImageGalleryBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<AdapterTimelineShareImageGalleryBinding>inflateInternal(inflater, R.layout.adapter_timeline_share_image_gallery, null, false, component);
  }

  /**
   * Binds a view that was already inflated. The cast in the two-argument overload assumes the view
   * came from adapter_timeline_share_image_gallery.
   */
  public static AdapterTimelineShareImageGalleryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineShareImageGalleryBinding bind(View view,
      Object component) {
    return (AdapterTimelineShareImageGalleryBinding)bind(component, view, R.layout.adapter_timeline_share_image_gallery);
  }
}
