/*
 * Exposes the widgets of the timeline footer layout as final non-null fields and provides static
 * factories that inflate that layout or wrap an existing view of it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.adapter_timeline_footer. The folder and
 * form item bindings both hold this type for their included footer, so one footer class serves
 * both.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public abstract class AdapterTimelineFooterBinding extends ViewDataBinding {
  /**
   * The four action controls are plain ImageViews. The binding sets no listener or value on them,
   * so whoever holds the binding attaches any click handling.
   */
  @NonNull
  public final ImageView btnActionComment;

  @NonNull
  public final ImageView btnActionLike;

  @NonNull
  public final ImageView btnActionNotify;

  @NonNull
  public final ImageView btnActionShare;

  /**
   * These are the footer's layout containers. The subclass fills containerMain from slot 0, which
   * is the root of the inflated layout.
   */
  @NonNull
  public final LinearLayout containerActions;

  @NonNull
  public final LinearLayout containerInformation;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final ConstraintLayout containerReactions;

  /**
   * Changing a ConstraintLayout Group's visibility changes the visibility of every view it
   * references at once.
   */
  @NonNull
  public final Group groupReactions;

  /**
   * The three image slots, the two count texts and the separators get no values from the binding
   * itself. Callers set their content.
   */
  @NonNull
  public final ImageView imageAction1;

  @NonNull
  public final ImageView imageAction2;

  @NonNull
  public final ImageView imageAction3;

  @NonNull
  public final LinearLayout lineSeparator;

  @NonNull
  public final TextView txtNumberComments;

  @NonNull
  public final TextView txtNumberReactions;

  @NonNull
  public final TextView txtSeparator;

  /**
   * Only subclasses call this. Each view argument goes unchanged into its matching final field, in
   * the order the parameters are declared.
   */
  protected AdapterTimelineFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnActionComment, ImageView btnActionLike,
      ImageView btnActionNotify, ImageView btnActionShare, LinearLayout containerActions,
      LinearLayout containerInformation, LinearLayout containerMain,
      ConstraintLayout containerReactions, Group groupReactions, ImageView imageAction1,
      ImageView imageAction2, ImageView imageAction3, LinearLayout lineSeparator,
      TextView txtNumberComments, TextView txtNumberReactions, TextView txtSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActionComment = btnActionComment;
    this.btnActionLike = btnActionLike;
    this.btnActionNotify = btnActionNotify;
    this.btnActionShare = btnActionShare;
    this.containerActions = containerActions;
    this.containerInformation = containerInformation;
    this.containerMain = containerMain;
    this.containerReactions = containerReactions;
    this.groupReactions = groupReactions;
    this.imageAction1 = imageAction1;
    this.imageAction2 = imageAction2;
    this.imageAction3 = imageAction3;
    this.lineSeparator = lineSeparator;
    this.txtNumberComments = txtNumberComments;
    this.txtNumberReactions = txtNumberReactions;
    this.txtSeparator = txtSeparator;
  }

  /**
   * Uses the default binding component. attachToRoot true adds the inflated root to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static AdapterTimelineFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTimelineFooterBinding>inflateInternal(inflater, R.layout.adapter_timeline_footer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment. This suits code that adds the footer root to a
   * container later.
   */
  @NonNull
  public static AdapterTimelineFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterTimelineFooterBinding>inflateInternal(inflater, R.layout.adapter_timeline_footer, null, false, component);
  }

  /**
   * The cast succeeds only when the view was inflated from R.layout.adapter_timeline_footer.
   */
  @NonNull
  public static AdapterTimelineFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterTimelineFooterBinding)bind(component, view, R.layout.adapter_timeline_footer);
  }
}
