/*
 * Gives typed access to the delete, denounce and edit buttons of fragment_bottom_sheet_options. It
 * creates instances either by inflating that layout or by wrapping a view that is already
 * inflated. Each overload ends in ViewDataBinding's inflateInternal or bind with the layout id,
 * and the library chooses the concrete subclass. Overloads without a component fetch
 * DataBindingUtil's default component first. The three fields are assigned once in the constructor
 * and are final.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

/**
 * Binding for fragment_bottom_sheet_options: its views with ids and its included bindings.
 */
public abstract class FragmentBottomSheetOptionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnActionDelete;

  @NonNull
  public final TextView btnActionDenounce;

  @NonNull
  public final TextView btnActionEdit;

  /**
   * Reachable only from subclasses. The generated implementation passes 0 for _localFieldCount
   * because it tracks nothing observable.
   */
  protected FragmentBottomSheetOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnActionDelete, TextView btnActionDenounce,
      TextView btnActionEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActionDelete = btnActionDelete;
    this.btnActionDenounce = btnActionDenounce;
    this.btnActionEdit = btnActionEdit;
  }

  @NonNull
  public static FragmentBottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetOptionsBinding>inflateInternal(inflater,
      R.layout.fragment_bottom_sheet_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflater ignores the root element's layout parameters, so the caller
    // must supply layout params when adding the view somewhere.
    return ViewDataBinding.<FragmentBottomSheetOptionsBinding>inflateInternal(inflater,
      R.layout.fragment_bottom_sheet_options, null, false, component);
  }

  public static FragmentBottomSheetOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBottomSheetOptionsBinding)bind(component, view,
      R.layout.fragment_bottom_sheet_options);
  }
}
