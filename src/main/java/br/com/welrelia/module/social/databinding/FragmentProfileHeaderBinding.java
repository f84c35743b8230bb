/*
 * Declares typed handles for the fifteen plain widgets of the profile header layout, plus static
 * factories that inflate the layout or attach to an existing view. The shorter factories pass
 * DataBindingUtil's default component to the deprecated forms. Those call ViewDataBinding with the
 * fragment_profile_header resource and cast the result to this type. A concrete subclass maps the
 * view tree and hands each view to the protected constructor, which stores it in the matching
 * final field.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAction;

  @NonNull
  public final TextView communities;

  /**
   * A LinearLayout found by id; it is not the layout root, which the subclass holds separately as
   * a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView followers;

  @NonNull
  public final TextView following;

  @NonNull
  public final ImageView imageFavorite;

  @NonNull
  public final ImageView profileImageEdit;

  @NonNull
  public final TextView profileNumberOfCommunities;

  @NonNull
  public final TextView profileNumberOfFollowers;

  @NonNull
  public final TextView profileNumberOfFollowing;

  @NonNull
  public final TextView profileUserEmail;

  @NonNull
  public final ImageView profileUserImage;

  @NonNull
  public final ImageView profileUserImageLoading;

  @NonNull
  public final ProgressBar profileUserImageProgress;

  @NonNull
  public final TextView profileUserName;

  /**
   * Parameters follow the field names in alphabetical order. The subclass passes mapped slots by
   * position, and with eight TextView and four ImageView parameters a misordered argument would
   * still compile but bind the wrong view.
   */
  protected FragmentProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonAction, TextView communities, LinearLayout container, TextView followers,
      TextView following, ImageView imageFavorite, ImageView profileImageEdit,
      TextView profileNumberOfCommunities, TextView profileNumberOfFollowers,
      TextView profileNumberOfFollowing, TextView profileUserEmail, ImageView profileUserImage,
      ImageView profileUserImageLoading, ProgressBar profileUserImageProgress,
      TextView profileUserName) {
    // _localFieldCount is the number of observed slots the base class tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAction = buttonAction;
    this.communities = communities;
    this.container = container;
    this.followers = followers;
    this.following = following;
    this.imageFavorite = imageFavorite;
    this.profileImageEdit = profileImageEdit;
    this.profileNumberOfCommunities = profileNumberOfCommunities;
    this.profileNumberOfFollowers = profileNumberOfFollowers;
    this.profileNumberOfFollowing = profileNumberOfFollowing;
    this.profileUserEmail = profileUserEmail;
    this.profileUserImage = profileUserImage;
    this.profileUserImageLoading = profileUserImageLoading;
    this.profileUserImageProgress = profileUserImageProgress;
    this.profileUserName = profileUserName;
  }

  @NonNull
  public static FragmentProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, so callers never need the deprecated
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileHeaderBinding>inflateInternal(inflater, br.com.welrelia.module.social.R.layout.fragment_profile_header, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and carries
    // no parent layout params.
    return ViewDataBinding.<FragmentProfileHeaderBinding>inflateInternal(inflater, br.com.welrelia.module.social.R.layout.fragment_profile_header, null, false, component);
  }

  public static FragmentProfileHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_profile_header, since bind resolves the binding
    // by that layout id.
    return (FragmentProfileHeaderBinding)bind(component, view, br.com.welrelia.module.social.R.layout.fragment_profile_header);
  }
}
