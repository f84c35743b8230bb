/*
 * Declares the views of a timeline cell for a shared post that has been removed, plus static
 * factories that inflate or bind the adapter_timeline_share_removed layout. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts, which
 * call the base library. A subclass finds the views and passes them in this constructor's
 * parameter order.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public abstract class AdapterTimelineShareRemovedBinding extends ViewDataBinding {
  public final LinearLayout containerCell;

  public final LinearLayout containerMain;

  public final ImageView imageContent;

  public final TextView postText;

  public final TextView textShared;

  /**
   * These hold the bindings of the included footer and the two header layouts rather than plain
   * views.
   */
  public final AdapterTimelineFooterBinding timelineFooter;

  public final AdapterTimelineHeaderBinding timelineHeader;

  public final AdapterTimelineHeaderBinding timelineHeaderShare;

  /**
   * Text views for the removed notice's message and title. Their constructor positions are
   * distinct, so a subclass must not swap them.
   */
  public final TextView txtMessageRemoved;

  public final TextView txtTitleRemoved;

  /**
   * Each argument is assigned to the field of the same name in order. _localFieldCount is handed
   * to the base class.
   */
  protected AdapterTimelineShareRemovedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout containerCell, LinearLayout containerMain,
      ImageView imageContent, TextView postText, TextView textShared,
      AdapterTimelineFooterBinding timelineFooter, AdapterTimelineHeaderBinding timelineHeader,
      AdapterTimelineHeaderBinding timelineHeaderShare, TextView txtMessageRemoved,
      TextView txtTitleRemoved) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCell = containerCell;
    this.containerMain = containerMain;
    this.imageContent = imageContent;
    this.postText = postText;
    this.textShared = textShared;
    this.timelineFooter = timelineFooter;
    this.timelineHeader = timelineHeader;
    this.timelineHeaderShare = timelineHeaderShare;
    this.txtMessageRemoved = txtMessageRemoved;
    this.txtTitleRemoved = txtTitleRemoved;
  }

  /**
   * Inflates with the default component. With attachToRoot false, root only provides layout
   * parameters.
   */
  public static AdapterTimelineShareRemovedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineShareRemovedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<AdapterTimelineShareRemovedBinding>inflateInternal(inflater, R.layout.adapter_timeline_share_removed, root, attachToRoot, component);
  }

  /**
   * Produces a detached tree with no parent, which the caller attaches.
   */
  public static AdapterTimelineShareRemovedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineShareRemovedBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<AdapterTimelineShareRemovedBinding>inflateInternal(inflater, R.layout.adapter_timeline_share_removed, null, false, component);
  }

  /**
   * Binds an existing view. The cast in the two-argument overload assumes the view was inflated
   * from adapter_timeline_share_removed.
   */
  public static AdapterTimelineShareRemovedBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineShareRemovedBinding bind(View view,
      Object component) {
    return (AdapterTimelineShareRemovedBinding)bind(component, view, R.layout.adapter_timeline_share_removed);
  }
}
