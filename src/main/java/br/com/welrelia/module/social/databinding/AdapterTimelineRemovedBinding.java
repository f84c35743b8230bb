/*
 * Holds the view references for the adapter_timeline_removed layout and the static entry points
 * that inflate or bind it. Each overload without a component argument fills in DataBindingUtil's
 * default component, then delegates to the deprecated overload that takes one. That overload calls
 * into ViewDataBinding with this layout's id. Subclasses supply the views through the protected
 * constructor.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public abstract class AdapterTimelineRemovedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final TextView postText;

  /**
   * This field is the included footer's binding, not a View. Its views are reached through that
   * binding.
   */
  @NonNull
  public final AdapterTimelineFooterBinding timelineFooter;

  @NonNull
  public final AdapterTimelineHeaderBinding timelineHeader;

  @NonNull
  public final TextView txtMessageRemoved;

  @NonNull
  public final TextView txtTitleRemoved;

  /**
   * Parameters come in alphabetical order of field name, and a subclass must pass each slot in
   * that order. _localFieldCount is how many observed fields the subclass registers.
   */
  protected AdapterTimelineRemovedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerMain, ImageView imageContent, TextView postText,
      AdapterTimelineFooterBinding timelineFooter, AdapterTimelineHeaderBinding timelineHeader,
      TextView txtMessageRemoved, TextView txtTitleRemoved) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerMain = containerMain;
    this.imageContent = imageContent;
    this.postText = postText;
    this.timelineFooter = timelineFooter;
    this.timelineHeader = timelineHeader;
    this.txtMessageRemoved = txtMessageRemoved;
    this.txtTitleRemoved = txtTitleRemoved;
  }

  @NonNull
  public static AdapterTimelineRemovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineRemovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTimelineRemovedBinding>inflateInternal(inflater, R.layout.adapter_timeline_removed, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTimelineRemovedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineRemovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and without parent layout
    // params.
    return ViewDataBinding.<AdapterTimelineRemovedBinding>inflateInternal(inflater, R.layout.adapter_timeline_removed, null, false, component);
  }

  public static AdapterTimelineRemovedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineRemovedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of an adapter_timeline_removed inflation, since that
    // layout id is what the lookup uses.
    return (AdapterTimelineRemovedBinding)bind(component, view, R.layout.adapter_timeline_removed);
  }
}
