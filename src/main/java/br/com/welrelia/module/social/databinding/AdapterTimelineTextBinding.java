/*
 * Exposes the views of the adapter_timeline_text layout as typed final fields and offers static
 * factories that inflate or bind that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.adapter_timeline_text, and every bind overload
 * ends in ViewDataBinding.bind with the same id, so both paths return an instance of this type for
 * that layout. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;
import br.com.welrelia.module.social.view.EllipsizingTextView;

public abstract class AdapterTimelineTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final EllipsizingTextView postText;

  /**
   * Unlike containerMain and postText, the three timeline fields hold the bindings of included
   * layouts, and their views are reached through those bindings.
   */
  @NonNull
  public final AdapterTimelineFooterBinding timelineFooter;

  @NonNull
  public final AdapterTimelineHeaderBinding timelineHeader;

  @NonNull
  public final AdapterYoutubeVideoBinding timelineYoutubeVideo;

  /**
   * Only stores references; the subclass constructor resolves them from the view tree, and
   * _localFieldCount tells the base class how many observable local fields to track.
   */
  protected AdapterTimelineTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerMain, EllipsizingTextView postText,
      AdapterTimelineFooterBinding timelineFooter, AdapterTimelineHeaderBinding timelineHeader,
      AdapterYoutubeVideoBinding timelineYoutubeVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerMain = containerMain;
    this.postText = postText;
    this.timelineFooter = timelineFooter;
    this.timelineHeader = timelineHeader;
    this.timelineYoutubeVideo = timelineYoutubeVideo;
  }

  @NonNull
  public static AdapterTimelineTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight through, so with attachToRoot false the returned
    // binding's root view is not yet added to root.
    return ViewDataBinding.<AdapterTimelineTextBinding>inflateInternal(inflater, R.layout.adapter_timeline_text, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTimelineTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterTimelineTextBinding>inflateInternal(inflater, R.layout.adapter_timeline_text, null, false, component);
  }

  public static AdapterTimelineTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call returns a binding for the given layout id, so this cast relies on the view
    // having been inflated from adapter_timeline_text.
    return (AdapterTimelineTextBinding)bind(component, view, R.layout.adapter_timeline_text);
  }
}
