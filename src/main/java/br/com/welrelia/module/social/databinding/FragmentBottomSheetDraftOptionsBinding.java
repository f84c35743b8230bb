/*
 * Gives typed access to the delete and done views of the draft options bottom sheet. It creates
 * instances either by inflating fragment_bottom_sheet_draft_options or by attaching to a view that
 * is already inflated. Every inflate and bind overload ends in ViewDataBinding's inflateInternal
 * or bind with that layout id, and the library then picks the concrete subclass. The overloads
 * without a component look up DataBindingUtil's default component first. The fields are set once
 * by the subclass constructor and are final.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

/**
 * Binding for fragment_bottom_sheet_draft_options: its views with ids and its included bindings.
 */
public abstract class FragmentBottomSheetDraftOptionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final ImageView doneIcon;

  /**
   * Called only by the generated subclass after it has located the views. _localFieldCount tells
   * the base class how many observable fields it tracks.
   */
  protected FragmentBottomSheetDraftOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView deleteButton, TextView doneButton, ImageView doneIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.doneButton = doneButton;
    this.doneIcon = doneIcon;
  }

  @NonNull
  public static FragmentBottomSheetDraftOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetDraftOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters, and the
    // returned binding's root is not added to it.
    return ViewDataBinding.<FragmentBottomSheetDraftOptionsBinding>inflateInternal(inflater,
      R.layout.fragment_bottom_sheet_draft_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomSheetDraftOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetDraftOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetDraftOptionsBinding>inflateInternal(inflater,
      R.layout.fragment_bottom_sheet_draft_options, null, false, component);
  }

  public static FragmentBottomSheetDraftOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetDraftOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBottomSheetDraftOptionsBinding)bind(component, view,
      R.layout.fragment_bottom_sheet_draft_options);
  }
}
