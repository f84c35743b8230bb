/*
 * Holds the two buttons and two texts of the confirmation dialog layout and offers static
 * factories for them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_confirmation. Each bind overload passes that layout id to the library's bind,
 * which returns the concrete subclass for the layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The constructor takes the views in field-name order:
 * action, cancel, question, title.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

/**
 * Binding for dialog_confirmation: its views with ids and its included bindings.
 */
public abstract class DialogConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final Button dialogAction;

  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final TextView dialogQuestion;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The field count sets how many observable slots the base class reserves for this binding.
   */
  protected DialogConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogAction, Button dialogCancel, TextView dialogQuestion, TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogAction = dialogAction;
    this.dialogCancel = dialogCancel;
    this.dialogQuestion = dialogQuestion;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root, so root must then be a real parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmationBinding>inflateInternal(inflater,
      R.layout.dialog_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, as is usual for a dialog's content view, so the result is detached.
    return ViewDataBinding.<DialogConfirmationBinding>inflateInternal(inflater,
      R.layout.dialog_confirmation, null, false, component);
  }

  public static DialogConfirmationBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding class from the layout id; the cast expects it to extend this
    // type.
    return (DialogConfirmationBinding)bind(component, view, R.layout.dialog_confirmation);
  }
}
