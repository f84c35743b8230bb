/*
 * Gives typed access to the views of the adapter_youtube_video layout, namely a RelativeLayout
 * container, two ImageViews and a YouTubeThumbnailView, and provides static factories to inflate
 * or bind that layout. Inflate overloads end in ViewDataBinding.inflateInternal and bind overloads
 * end in ViewDataBinding.bind, both with R.layout.adapter_youtube_video; overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The timeline text binding holds an instance
 * of this type for its included video layout.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

import com.google.android.youtube.player.YouTubeThumbnailView;

public abstract class AdapterYoutubeVideoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout containerVideo;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewFront;

  @NonNull
  public final YouTubeThumbnailView ytThumbnail;

  /**
   * Only stores the references; the subclass maps them from the tree and passes 0 local fields,
   * since it observes no includes.
   */
  protected AdapterYoutubeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout containerVideo, ImageView imageViewBack, ImageView imageViewFront,
      YouTubeThumbnailView ytThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerVideo = containerVideo;
    this.imageViewBack = imageViewBack;
    this.imageViewFront = imageViewFront;
    this.ytThumbnail = ytThumbnail;
  }

  @NonNull
  public static AdapterYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root view is added to root before the binding is
    // returned.
    return ViewDataBinding.<AdapterYoutubeVideoBinding>inflateInternal(inflater, R.layout.adapter_youtube_video, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterYoutubeVideoBinding>inflateInternal(inflater, R.layout.adapter_youtube_video, null, false, component);
  }

  public static AdapterYoutubeVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterYoutubeVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from adapter_youtube_video, the id the base bind is
    // given.
    return (AdapterYoutubeVideoBinding)bind(component, view, R.layout.adapter_youtube_video);
  }
}
