/*
 * Declares the views of the adapter_timeline_image layout. These are a main container, an image
 * area with two image views, the post text, and the nested bindings of the included header and
 * footer layouts. The file also provides the static ways to inflate or bind that layout. Overloads
 * without a component use DataBindingUtil's default component and route to the deprecated
 * variants, which give the layout id to ViewDataBinding to build the concrete binding.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public abstract class AdapterTimelineImageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final RelativeLayout containerPostImage;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final TextView postText;

  /**
   * Binding of the included footer layout rather than a view; the footer's own views are reached
   * through it.
   */
  @NonNull
  public final AdapterTimelineFooterBinding timelineFooter;

  /**
   * Binding of the included header layout, typed as AdapterTimelineHeaderBinding; the header views
   * live on that object.
   */
  @NonNull
  public final AdapterTimelineHeaderBinding timelineHeader;

  protected AdapterTimelineImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerMain, RelativeLayout containerPostImage, ImageView imageViewBack,
      ImageView postImage, TextView postText, AdapterTimelineFooterBinding timelineFooter,
      AdapterTimelineHeaderBinding timelineHeader) {
    // _localFieldCount sets how many observed slots the base class reserves; the concrete class
    // passes one for each included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerMain = containerMain;
    this.containerPostImage = containerPostImage;
    this.imageViewBack = imageViewBack;
    this.postImage = postImage;
    this.postText = postText;
    this.timelineFooter = timelineFooter;
    this.timelineHeader = timelineHeader;
  }

  @NonNull
  public static AdapterTimelineImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false only borrows root's layout parameters.
    return ViewDataBinding.<AdapterTimelineImageBinding>inflateInternal(inflater, R.layout.adapter_timeline_image, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTimelineImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterTimelineImageBinding>inflateInternal(inflater, R.layout.adapter_timeline_image, null, false, component);
  }

  public static AdapterTimelineImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for a view inflated from adapter_timeline_image.
    return (AdapterTimelineImageBinding)bind(component, view, R.layout.adapter_timeline_image);
  }
}
