/*
 * Holds typed references to the views of the adapter_timeline_video layout and provides the static
 * factories that inflate or bind it. Each inflate overload reaches ViewDataBinding.inflateInternal
 * with R.layout.adapter_timeline_video, and each bind overload reaches ViewDataBinding.bind with
 * the same id. Overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * header and footer fields are the bindings of included layouts; the remaining fields are plain
 * views.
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

public abstract class AdapterTimelineVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final RelativeLayout containerPostVideo;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewFront;

  @NonNull
  public final TextView postText;

  @NonNull
  public final ImageView postVideo;

  @NonNull
  public final AdapterTimelineFooterBinding timelineFooter;

  @NonNull
  public final AdapterTimelineHeaderBinding timelineHeader;

  /**
   * Only stores the references; resolving them from the view tree and choosing _localFieldCount
   * fall to the subclass, which passes 2 for the two included bindings.
   */
  protected AdapterTimelineVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerMain, RelativeLayout containerPostVideo, ImageView imageViewBack,
      ImageView imageViewFront, TextView postText, ImageView postVideo,
      AdapterTimelineFooterBinding timelineFooter, AdapterTimelineHeaderBinding timelineHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerMain = containerMain;
    this.containerPostVideo = containerPostVideo;
    this.imageViewBack = imageViewBack;
    this.imageViewFront = imageViewFront;
    this.postText = postText;
    this.postVideo = postVideo;
    this.timelineFooter = timelineFooter;
    this.timelineHeader = timelineHeader;
  }

  @NonNull
  public static AdapterTimelineVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<AdapterTimelineVideoBinding>inflateInternal(inflater, R.layout.adapter_timeline_video, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTimelineVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<AdapterTimelineVideoBinding>inflateInternal(inflater, R.layout.adapter_timeline_video, null, false, component);
  }

  public static AdapterTimelineVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from adapter_timeline_video, the id passed
    // to the base bind.
    return (AdapterTimelineVideoBinding)bind(component, view, R.layout.adapter_timeline_video);
  }
}
