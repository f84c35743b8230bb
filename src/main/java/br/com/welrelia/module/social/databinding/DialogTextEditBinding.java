/*
 * Exposes two Buttons, an EditText and two TextViews of dialog_text_edit as public final fields,
 * plus static factory methods. inflate builds a new tree from R.layout.dialog_text_edit, and bind
 * wraps an existing one. Overloads with no component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which perform the
 * ViewDataBinding call. The protected constructor is how a subclass supplies the views.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

/**
 * Binding for dialog_text_edit: its views with ids and its included bindings.
 */
public abstract class DialogTextEditBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonActionOne;

  @NonNull
  public final Button buttonActionTwo;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView labelError;

  @NonNull
  public final TextView txtTitle;

  /**
   * The subclass passes slots 4, 5, 2, 3 and 1 in this parameter order; _localFieldCount is
   * forwarded unchanged.
   */
  protected DialogTextEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonActionOne, Button buttonActionTwo, EditText editText, TextView labelError,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonActionOne = buttonActionOne;
    this.buttonActionTwo = buttonActionTwo;
    this.editText = editText;
    this.labelError = labelError;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static DialogTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTextEditBinding>inflateInternal(inflater,
      R.layout.dialog_text_edit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the same call as inflate(inflater, null, false), so the returned root is not
    // attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTextEditBinding>inflateInternal(inflater,
      R.layout.dialog_text_edit, null, false, component);
  }

  public static DialogTextEditBinding bind(@NonNull View view) {
    // Delegates with the default component to the overload below, which names the layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTextEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTextEditBinding)bind(component, view, R.layout.dialog_text_edit);
  }
}
