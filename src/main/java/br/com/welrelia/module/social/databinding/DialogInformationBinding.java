/*
 * Exposes the four id-bearing views of dialog_information as public final fields and offers static
 * ways to get an instance. The inflate overloads build a new view tree from
 * R.layout.dialog_information, while bind wraps a tree that already exists. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones, which alone call into ViewDataBinding. A concrete subclass fills the fields through the
 * protected constructor.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

/**
 * Binding for dialog_information: its views with ids and its included bindings.
 */
public abstract class DialogInformationBinding extends ViewDataBinding {
  @NonNull
  public final Button dialogAction;

  @NonNull
  public final ImageView dialogProfileImage;

  @NonNull
  public final TextView dialogQuestion;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Views arrive already cast by the subclass; _localFieldCount goes to ViewDataBinding unchanged,
   * and the subclass passes 0 because it observes no fields.
   */
  protected DialogInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogAction, ImageView dialogProfileImage, TextView dialogQuestion,
      TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogAction = dialogAction;
    this.dialogProfileImage = dialogProfileImage;
    this.dialogQuestion = dialogQuestion;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInformationBinding>inflateInternal(inflater,
      R.layout.dialog_information, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, and the root's layout
    // parameters from the XML are not resolved against any parent.
    return ViewDataBinding.<DialogInformationBinding>inflateInternal(inflater,
      R.layout.dialog_information, null, false, component);
  }

  public static DialogInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInformationBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogInformationBinding)bind(component, view, R.layout.dialog_information);
  }
}
