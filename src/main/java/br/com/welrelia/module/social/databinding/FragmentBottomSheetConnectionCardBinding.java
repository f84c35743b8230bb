/*
 * Exposes ten id-bearing views of fragment_bottom_sheet_connection_card as public final fields,
 * five ImageViews and five TextViews. inflate builds a new tree from
 * R.layout.fragment_bottom_sheet_connection_card, while bind wraps an existing one. Every overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() to a deprecated
 * counterpart, and only those counterparts call into ViewDataBinding. A subclass supplies the
 * views through the protected constructor.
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
 * Binding for fragment_bottom_sheet_connection_card: its views with ids and its included bindings.
 */
public abstract class FragmentBottomSheetConnectionCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView favoriteProfile;

  @NonNull
  public final TextView openProfile;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView profileImageFavorite;

  @NonNull
  public final TextView profileInfo;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ImageView relationIcon;

  @NonNull
  public final TextView relationProfile;

  /**
   * The ten views arrive in field-name order with the two types mixed irregularly. A caller that
   * swaps two neighbours of the same type, such as profileImage and profileImageFavorite, gets no
   * compile error.
   */
  protected FragmentBottomSheetConnectionCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView favoriteIcon, TextView favoriteProfile, TextView openProfile,
      ImageView profileIcon, ImageView profileImage, ImageView profileImageFavorite,
      TextView profileInfo, TextView profileName, ImageView relationIcon,
      TextView relationProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteIcon = favoriteIcon;
    this.favoriteProfile = favoriteProfile;
    this.openProfile = openProfile;
    this.profileIcon = profileIcon;
    this.profileImage = profileImage;
    this.profileImageFavorite = profileImageFavorite;
    this.profileInfo = profileInfo;
    this.profileName = profileName;
    this.relationIcon = relationIcon;
    this.relationProfile = relationProfile;
  }

  @NonNull
  public static FragmentBottomSheetConnectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component and leaves root and attachToRoot to the caller; with
    // attachToRoot true the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetConnectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetConnectionCardBinding>inflateInternal(inflater,
      R.layout.fragment_bottom_sheet_connection_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomSheetConnectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetConnectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the tree is returned detached and its root's XML layout
    // parameters are ignored.
    return ViewDataBinding.<FragmentBottomSheetConnectionCardBinding>inflateInternal(inflater,
      R.layout.fragment_bottom_sheet_connection_card, null, false, component);
  }

  public static FragmentBottomSheetConnectionCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetConnectionCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is handed to the library together with the view, and the returned binding is
    // cast to this class.
    return (FragmentBottomSheetConnectionCardBinding)bind(component, view,
      R.layout.fragment_bottom_sheet_connection_card);
  }
}
