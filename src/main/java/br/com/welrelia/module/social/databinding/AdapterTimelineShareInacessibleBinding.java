/*
 * Declares the views of a timeline cell for a shared post that is marked inaccessible, with static
 * factories that inflate or bind the adapter_timeline_share_inacessible layout. The factories
 * without a component argument pass DataBindingUtil.getDefaultComponent() to their deprecated
 * overloads, which call the base library. A subclass locates the views and passes them in this
 * constructor's parameter order.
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

public abstract class AdapterTimelineShareInacessibleBinding extends ViewDataBinding {
  public final LinearLayout containerCell;

  public final LinearLayout containerMain;

  public final ImageView imageContent;

  public final TextView postText;

  public final TextView textShared;

  /**
   * Bindings of the included footer, header and shared-post header layouts. Their views are
   * reached through these objects.
   */
  public final AdapterTimelineFooterBinding timelineFooter;

  public final AdapterTimelineHeaderBinding timelineHeader;

  public final AdapterTimelineHeaderBinding timelineHeaderShare;

  /**
   * Title and message text views of the inaccessible notice. The subclass fills them from separate
   * slots, so their argument positions must not be swapped.
   */
  public final TextView txtMessageInacessible;

  public final TextView txtTitleInacessible;

  /**
   * Arguments are stored in declaration order. _localFieldCount goes to the base class, which uses
   * it to size its observed-field tracking.
   */
  protected AdapterTimelineShareInacessibleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout containerCell, LinearLayout containerMain,
      ImageView imageContent, TextView postText, TextView textShared,
      AdapterTimelineFooterBinding timelineFooter, AdapterTimelineHeaderBinding timelineHeader,
      AdapterTimelineHeaderBinding timelineHeaderShare, TextView txtMessageInacessible,
      TextView txtTitleInacessible) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCell = containerCell;
    this.containerMain = containerMain;
    this.imageContent = imageContent;
    this.postText = postText;
    this.textShared = textShared;
    this.timelineFooter = timelineFooter;
    this.timelineHeader = timelineHeader;
    this.timelineHeaderShare = timelineHeaderShare;
    this.txtMessageInacessible = txtMessageInacessible;
    this.txtTitleInacessible = txtTitleInacessible;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the new tree is added to root
   * or root only supplies layout parameters.
   */
  public static AdapterTimelineShareInacessibleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineShareInacessibleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<AdapterTimelineShareInacessibleBinding>inflateInternal(inflater, R.layout.adapter_timeline_share_inacessible, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller places the returned root view.
   */
  public static AdapterTimelineShareInacessibleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineShareInacessibleBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<AdapterTimelineShareInacessibleBinding>inflateInternal(inflater, R.layout.adapter_timeline_share_inacessible, null, false, component);
  }

  /**
   * Wraps an already inflated view. The deprecated overload's cast requires that the view came
   * from adapter_timeline_share_inacessible.
   */
  public static AdapterTimelineShareInacessibleBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineShareInacessibleBinding bind(View view,
      Object component) {
    return (AdapterTimelineShareInacessibleBinding)bind(component, view, R.layout.adapter_timeline_share_inacessible);
  }
}
