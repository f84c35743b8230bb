/*
 * Exposes five id-bearing views of dialog_relations as public final fields, with dialogCancel
 * typed as the material library's MaterialButton and dialogAction as a plain Button. inflate
 * creates a fresh tree from R.layout.dialog_relations and bind wraps an existing one. The
 * overloads that take no component fill in DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overloads, which make the actual ViewDataBinding call. Subclasses provide the
 * views through the protected constructor.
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

import com.google.android.material.button.MaterialButton;

/**
 * Binding for dialog_relations: its views with ids and its included bindings.
 */
public abstract class DialogRelationsBinding extends ViewDataBinding {
  @NonNull
  public final Button dialogAction;

  @NonNull
  public final MaterialButton dialogCancel;

  @NonNull
  public final ImageView dialogProfileImage;

  @NonNull
  public final TextView dialogQuestion;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Arguments come in field-name order, and callers must pass views already cast to the declared
   * types; _localFieldCount goes to ViewDataBinding as is.
   */
  protected DialogRelationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogAction, MaterialButton dialogCancel, ImageView dialogProfileImage,
      TextView dialogQuestion, TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogAction = dialogAction;
    this.dialogCancel = dialogCancel;
    this.dialogProfileImage = dialogProfileImage;
    this.dialogQuestion = dialogQuestion;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static DialogRelationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRelationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRelationsBinding>inflateInternal(inflater,
      R.layout.dialog_relations, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRelationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRelationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRelationsBinding>inflateInternal(inflater,
      R.layout.dialog_relations, null, false, component);
  }

  public static DialogRelationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRelationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which layout the view came from; the result is cast to this
    // class.
    return (DialogRelationsBinding)bind(component, view, R.layout.dialog_relations);
  }
}
