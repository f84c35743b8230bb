/*
 * Declares the views of the adapter_timeline_inaccessible layout. These are a main container, an
 * image, the post text, two text views for a title and a message, and the bindings of the included
 * header and footer. The file also provides static inflate and bind entry points. The overloads
 * without a component use DataBindingUtil's default component and delegate to deprecated variants
 * that hand the layout id to ViewDataBinding.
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

public abstract class AdapterTimelineInaccessibleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final TextView postText;

  /**
   * Footer and header are nested bindings of included layouts, so their views are reached through
   * these objects.
   */
  @NonNull
  public final AdapterTimelineFooterBinding timelineFooter;

  @NonNull
  public final AdapterTimelineHeaderBinding timelineHeader;

  @NonNull
  public final TextView txtMessageInacessible;

  @NonNull
  public final TextView txtTitleInacessible;

  protected AdapterTimelineInaccessibleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout containerMain, ImageView imageContent, TextView postText,
      AdapterTimelineFooterBinding timelineFooter, AdapterTimelineHeaderBinding timelineHeader,
      TextView txtMessageInacessible, TextView txtTitleInacessible) {
    // Stores each passed view unchanged; the concrete subclass decides which mapped view fills
    // each parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerMain = containerMain;
    this.imageContent = imageContent;
    this.postText = postText;
    this.timelineFooter = timelineFooter;
    this.timelineHeader = timelineHeader;
    this.txtMessageInacessible = txtMessageInacessible;
    this.txtTitleInacessible = txtTitleInacessible;
  }

  @NonNull
  public static AdapterTimelineInaccessibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineInaccessibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.<AdapterTimelineInaccessibleBinding>inflateInternal(inflater, R.layout.adapter_timeline_inaccessible, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTimelineInaccessibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineInaccessibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the tree is detached and lacks parent layout parameters.
    return ViewDataBinding.<AdapterTimelineInaccessibleBinding>inflateInternal(inflater, R.layout.adapter_timeline_inaccessible, null, false, component);
  }

  public static AdapterTimelineInaccessibleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineInaccessibleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view inflated from adapter_timeline_inaccessible and casts it to
    // this type.
    return (AdapterTimelineInaccessibleBinding)bind(component, view, R.layout.adapter_timeline_inaccessible);
  }
}
