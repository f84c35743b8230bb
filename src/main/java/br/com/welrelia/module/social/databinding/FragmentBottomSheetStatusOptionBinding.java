/*
 * Gives typed access to the cancel, retry and save-draft views and the retry icon of
 * fragment_bottom_sheet_status_option. It creates instances by inflating that layout or by
 * wrapping an existing view tree. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout id, so the library constructs the matching subclass.
 * Overloads without a component pass DataBindingUtil's default one. The four view fields are
 * assigned once and are final.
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
 * Binding for fragment_bottom_sheet_status_option: its views with ids and its included bindings.
 */
public abstract class FragmentBottomSheetStatusOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelPublish;

  @NonNull
  public final TextView retryPublish;

  @NonNull
  public final ImageView retryPublishIcon;

  @NonNull
  public final TextView saveDraft;

  /**
   * The subclass supplies the views already cast. This constructor only records them after the
   * base class has stored the root and the field count.
   */
  protected FragmentBottomSheetStatusOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelPublish, TextView retryPublish,
      ImageView retryPublishIcon, TextView saveDraft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelPublish = cancelPublish;
    this.retryPublish = retryPublish;
    this.retryPublishIcon = retryPublishIcon;
    this.saveDraft = saveDraft;
  }

  @NonNull
  public static FragmentBottomSheetStatusOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetStatusOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetStatusOptionBinding>inflateInternal(inflater,
      R.layout.fragment_bottom_sheet_status_option, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomSheetStatusOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetStatusOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetStatusOptionBinding>inflateInternal(inflater,
      R.layout.fragment_bottom_sheet_status_option, null, false, component);
  }

  public static FragmentBottomSheetStatusOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetStatusOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Relies on view having been inflated from fragment_bottom_sheet_status_option, and the result
    // is cast to this type with no other check here.
    return (FragmentBottomSheetStatusOptionBinding)bind(component, view,
      R.layout.fragment_bottom_sheet_status_option);
  }
}
