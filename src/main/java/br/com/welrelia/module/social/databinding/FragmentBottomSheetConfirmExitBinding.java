/*
 * Exposes eight id-bearing views of fragment_bottom_sheet_confirm_exit as public final fields: one
 * Button, five TextViews and two ImageViews. Static inflate overloads create a new tree from
 * R.layout.fragment_bottom_sheet_confirm_exit, and bind wraps a tree already inflated. Each
 * overload without a component argument uses DataBindingUtil.getDefaultComponent() and delegates
 * to its deprecated counterpart, which performs the ViewDataBinding call. A subclass hands the
 * views in through the protected constructor.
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
 * Binding for fragment_bottom_sheet_confirm_exit: its views with ids and its included bindings.
 */
public abstract class FragmentBottomSheetConfirmExitBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView confirmExitDialogDescription;

  @NonNull
  public final TextView confirmExitDialogTitle;

  @NonNull
  public final TextView deleteDraft;

  @NonNull
  public final ImageView deleteDraftIcon;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final TextView draftButton;

  /**
   * Parameters follow field-name order, so doneButton and draftButton arrive as TextViews and
   * closeButton as a Button. The caller must keep that order, because two neighbouring parameters
   * of the same type can be swapped without a compile error.
   */
  protected FragmentBottomSheetConfirmExitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button closeButton, TextView confirmExitDialogDescription,
      TextView confirmExitDialogTitle, TextView deleteDraft, ImageView deleteDraftIcon,
      TextView doneButton, ImageView doneIcon, TextView draftButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.confirmExitDialogDescription = confirmExitDialogDescription;
    this.confirmExitDialogTitle = confirmExitDialogTitle;
    this.deleteDraft = deleteDraft;
    this.deleteDraftIcon = deleteDraftIcon;
    this.doneButton = doneButton;
    this.doneIcon = doneIcon;
    this.draftButton = draftButton;
  }

  @NonNull
  public static FragmentBottomSheetConfirmExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root receives the tree or only lends it layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetConfirmExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetConfirmExitBinding>inflateInternal(inflater,
      R.layout.fragment_bottom_sheet_confirm_exit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomSheetConfirmExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetConfirmExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters from the XML are dropped and the tree comes
    // back detached.
    return ViewDataBinding.<FragmentBottomSheetConfirmExitBinding>inflateInternal(inflater,
      R.layout.fragment_bottom_sheet_confirm_exit, null, false, component);
  }

  public static FragmentBottomSheetConfirmExitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetConfirmExitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding the library produces for the view and this layout id, cast to this
    // class.
    return (FragmentBottomSheetConfirmExitBinding)bind(component, view,
      R.layout.fragment_bottom_sheet_confirm_exit);
  }
}
