/*
 * Declares the view handles for the publish-status layout, which holds three groups of views:
 * uploading (title, description, progress bar), failure and success (title, description and icon
 * each). Every factory method either inflates the layout or attaches to a view already inflated
 * from it, and returns the binding whose final fields point at those views. The overloads without
 * a component argument pass DataBindingUtil's default component to the deprecated overloads, so
 * both routes end in the same library call.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public abstract class AdapterPublishStatusBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerPublishStatus;

  @NonNull
  public final TextView publishFailedDescription;

  @NonNull
  public final Group publishFailedGroup;

  @NonNull
  public final ImageView publishFailedIcon;

  @NonNull
  public final TextView publishFailedTitle;

  @NonNull
  public final TextView publishSuccessDescription;

  @NonNull
  public final Group publishSuccessGroup;

  @NonNull
  public final ImageView publishSuccessIcon;

  @NonNull
  public final TextView publishSuccessTitle;

  @NonNull
  public final TextView uploadingDescription;

  @NonNull
  public final Group uploadingGroup;

  @NonNull
  public final ProgressBar uploadingProgress;

  @NonNull
  public final TextView uploadingTitle;

  /**
   * Stores the views exactly as received; the first three parameters go to ViewDataBinding, where
   * _localFieldCount sizes the table of observed fields (the implementation passes zero for this
   * layout).
   */
  protected AdapterPublishStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerPublishStatus, TextView publishFailedDescription, Group publishFailedGroup,
      ImageView publishFailedIcon, TextView publishFailedTitle, TextView publishSuccessDescription,
      Group publishSuccessGroup, ImageView publishSuccessIcon, TextView publishSuccessTitle,
      TextView uploadingDescription, Group uploadingGroup, ProgressBar uploadingProgress,
      TextView uploadingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerPublishStatus = containerPublishStatus;
    this.publishFailedDescription = publishFailedDescription;
    this.publishFailedGroup = publishFailedGroup;
    this.publishFailedIcon = publishFailedIcon;
    this.publishFailedTitle = publishFailedTitle;
    this.publishSuccessDescription = publishSuccessDescription;
    this.publishSuccessGroup = publishSuccessGroup;
    this.publishSuccessIcon = publishSuccessIcon;
    this.publishSuccessTitle = publishSuccessTitle;
    this.uploadingDescription = uploadingDescription;
    this.uploadingGroup = uploadingGroup;
    this.uploadingProgress = uploadingProgress;
    this.uploadingTitle = uploadingTitle;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static AdapterPublishStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPublishStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterPublishStatusBinding>inflateInternal(inflater, R.layout.adapter_publish_status, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static AdapterPublishStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPublishStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterPublishStatusBinding>inflateInternal(inflater, R.layout.adapter_publish_status, null, false, component);
  }

  /**
   * Use on a view inflated from adapter_publish_status; the cast in the overload below assumes the
   * returned binding belongs to that layout.
   */
  public static AdapterPublishStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPublishStatusBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterPublishStatusBinding)bind(component, view, R.layout.adapter_publish_status);
  }
}
