/*
 * Names the views of the timeline post header, which the folder and form item bindings include,
 * and provides static factories that inflate the header layout or wrap a view of it. All factories
 * end in ViewDataBinding.inflateInternal or bind with R.layout.adapter_timeline_header. The
 * overloads without a component use DataBindingUtil's default component.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public abstract class AdapterTimelineHeaderBinding extends ViewDataBinding {
  /**
   * postOptions is the only ImageButton among the header views. The binding sets no listener on
   * it.
   */
  @NonNull
  public final ImageButton postOptions;

  @NonNull
  public final TextView publishingInfo;

  /**
   * Changing this ConstraintLayout Group's visibility changes every view it references together.
   */
  @NonNull
  public final Group publishingUserGroup;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Only subclasses call this. Each view argument goes unchanged into its final field.
   */
  protected AdapterTimelineHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton postOptions, TextView publishingInfo,
      Group publishingUserGroup, ImageView userImage, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.postOptions = postOptions;
    this.publishingInfo = publishingInfo;
    this.publishingUserGroup = publishingUserGroup;
    this.userImage = userImage;
    this.userName = userName;
  }

  /**
   * attachToRoot true adds the inflated header root to root, otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static AdapterTimelineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTimelineHeaderBinding>inflateInternal(inflater, R.layout.adapter_timeline_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static AdapterTimelineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterTimelineHeaderBinding>inflateInternal(inflater, R.layout.adapter_timeline_header, null, false, component);
  }

  @NonNull
  public static AdapterTimelineHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only when the view was inflated from R.layout.adapter_timeline_header.
   */
  @NonNull
  @Deprecated
  public static AdapterTimelineHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterTimelineHeaderBinding)bind(component, view, R.layout.adapter_timeline_header);
  }
}
