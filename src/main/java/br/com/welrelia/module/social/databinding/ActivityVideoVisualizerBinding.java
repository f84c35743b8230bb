/*
 * Exposes the four id-bearing views of the activity_video_visualizer layout as public final
 * fields, and offers static ways to get an instance either by inflating the layout or by attaching
 * to a view tree that is already inflated. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin gives ViewDataBinding
 * the fixed layout id, and ViewDataBinding returns the matching binding. The fields are set once,
 * in the protected constructor.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Binding for activity_video_visualizer: its views with ids and its included bindings.
 */
public abstract class ActivityVideoVisualizerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final StyledPlayerView videoView;

  @NonNull
  public final YouTubePlayerView ytPlayer;

  /**
   * A subclass must pass the views in this parameter order. _localFieldCount is the number of
   * observed slots, and the implementation passes 0.
   */
  protected ActivityVideoVisualizerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgStatus, Toolbar toolbar, StyledPlayerView videoView,
      YouTubePlayerView ytPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgStatus = imgStatus;
    this.toolbar = toolbar;
    this.videoView = videoView;
    this.ytPlayer = ytPlayer;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. When root is null, the layout
   * params in the XML are not applied.
   */
  @NonNull
  public static ActivityVideoVisualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoVisualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so whatever component is passed, the result always belongs to
    // activity_video_visualizer.
    return ViewDataBinding.<ActivityVideoVisualizerBinding>inflateInternal(inflater,
      R.layout.activity_video_visualizer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoVisualizerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, which is the same as passing root null and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoVisualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoVisualizerBinding>inflateInternal(inflater,
      R.layout.activity_video_visualizer, null, false, component);
  }

  /**
   * Wraps an existing tree instead of inflating one. The view is expected to be the root of an
   * inflated activity_video_visualizer.
   */
  public static ActivityVideoVisualizerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoVisualizerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on ViewDataBinding returning the binding that is registered for
    // R.layout.activity_video_visualizer.
    return (ActivityVideoVisualizerBinding)bind(component, view,
      R.layout.activity_video_visualizer);
  }
}
