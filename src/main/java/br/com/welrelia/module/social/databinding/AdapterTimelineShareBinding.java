/*
 * Holds the view references for the adapter_timeline_share layout: two containers, a post text
 * view, a header include and a footer include. The static inflate and bind overloads without a
 * component supply DataBindingUtil's default component and delegate to the deprecated overloads,
 * which pass this layout's id to ViewDataBinding. Subclasses provide the five references through
 * the protected constructor.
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

public abstract class AdapterTimelineShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerCell;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final TextView postText;

  /**
   * The footer include's binding. Its views are reached through that binding, not directly here.
   */
  @NonNull
  public final AdapterTimelineFooterBinding timelineFooter;

  @NonNull
  public final AdapterTimelineHeaderBinding timelineHeader;

  /**
   * Parameters follow alphabetical field order, so a subclass must pass each view in that
   * sequence. _localFieldCount is how many fields the subclass observes.
   */
  protected AdapterTimelineShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerCell, LinearLayout containerMain, TextView postText,
      AdapterTimelineFooterBinding timelineFooter, AdapterTimelineHeaderBinding timelineHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCell = containerCell;
    this.containerMain = containerMain;
    this.postText = postText;
    this.timelineFooter = timelineFooter;
    this.timelineHeader = timelineHeader;
  }

  @NonNull
  public static AdapterTimelineShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the view is added to root. With false, root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTimelineShareBinding>inflateInternal(inflater, R.layout.adapter_timeline_share, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTimelineShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the view detached and without parent layout params.
    return ViewDataBinding.<AdapterTimelineShareBinding>inflateInternal(inflater, R.layout.adapter_timeline_share, null, false, component);
  }

  public static AdapterTimelineShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from adapter_timeline_share, the layout id given to the lookup.
    return (AdapterTimelineShareBinding)bind(component, view, R.layout.adapter_timeline_share);
  }
}
