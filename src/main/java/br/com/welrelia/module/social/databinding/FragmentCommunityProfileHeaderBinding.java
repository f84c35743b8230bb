/*
 * Holds typed references to the widgets of the fragment_community_profile_header layout. These are
 * the community image with a loading image and a progress bar, a favorite icon, name, status and
 * owner texts, and the member image views imageMember1 to imageMember5 plus imageMember1Front. The
 * rest are the member count and label and an action button. The class is abstract: the static
 * inflate and bind factories ask ViewDataBinding to build the concrete subclass for this layout
 * id, and that subclass passes every resolved view into the protected constructor. There are no
 * included layouts, so every field is a plain view. Overloads without a component parameter fill
 * in DataBindingUtil.getDefaultComponent().
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public abstract class FragmentCommunityProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAction;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout containerImages;

  @NonNull
  public final LinearLayout containerMembers;

  @NonNull
  public final ImageView imageFavorite;

  @NonNull
  public final ImageView imageMember1;

  @NonNull
  public final ImageView imageMember1Front;

  @NonNull
  public final ImageView imageMember2;

  @NonNull
  public final ImageView imageMember3;

  @NonNull
  public final ImageView imageMember4;

  @NonNull
  public final ImageView imageMember5;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView labelMembers;

  @NonNull
  public final TextView numberOfMembers;

  @NonNull
  public final ImageView profileCommunityImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileOwner;

  @NonNull
  public final TextView profileStatus;

  @NonNull
  public final ImageView profileUserImageLoading;

  @NonNull
  public final ProgressBar profileUserImageProgress;

  /**
   * Receives the twenty views in the order the subclass resolves them and stores each in its final
   * field. Many parameters share the ImageView or TextView type, so a swapped argument would
   * compile and silently bind the wrong widget; the subclass call must match this order exactly.
   */
  protected FragmentCommunityProfileHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonAction, LinearLayout container,
      ConstraintLayout containerImages, LinearLayout containerMembers, ImageView imageFavorite,
      ImageView imageMember1, ImageView imageMember1Front, ImageView imageMember2,
      ImageView imageMember3, ImageView imageMember4, ImageView imageMember5, ImageView imgStatus,
      TextView labelMembers, TextView numberOfMembers, ImageView profileCommunityImage,
      TextView profileName, TextView profileOwner, TextView profileStatus,
      ImageView profileUserImageLoading, ProgressBar profileUserImageProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAction = buttonAction;
    this.container = container;
    this.containerImages = containerImages;
    this.containerMembers = containerMembers;
    this.imageFavorite = imageFavorite;
    this.imageMember1 = imageMember1;
    this.imageMember1Front = imageMember1Front;
    this.imageMember2 = imageMember2;
    this.imageMember3 = imageMember3;
    this.imageMember4 = imageMember4;
    this.imageMember5 = imageMember5;
    this.imgStatus = imgStatus;
    this.labelMembers = labelMembers;
    this.numberOfMembers = numberOfMembers;
    this.profileCommunityImage = profileCommunityImage;
    this.profileName = profileName;
    this.profileOwner = profileOwner;
    this.profileStatus = profileStatus;
    this.profileUserImageLoading = profileUserImageLoading;
    this.profileUserImageProgress = profileUserImageProgress;
  }

  @NonNull
  public static FragmentCommunityProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_community_profile_header into root, attaching it only when attachToRoot is
    // true, and returns the binding created for the inflated tree.
    return ViewDataBinding.<FragmentCommunityProfileHeaderBinding>inflateInternal(inflater, R.layout.fragment_community_profile_header, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunityProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller is responsible for adding getRoot() to a view
    // hierarchy.
    return ViewDataBinding.<FragmentCommunityProfileHeaderBinding>inflateInternal(inflater, R.layout.fragment_community_profile_header, null, false, component);
  }

  public static FragmentCommunityProfileHeaderBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommunityProfileHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the layout id to choose the concrete binding for an existing view, then narrows the
    // result to this type.
    return (FragmentCommunityProfileHeaderBinding)bind(component, view, R.layout.fragment_community_profile_header);
  }
}
