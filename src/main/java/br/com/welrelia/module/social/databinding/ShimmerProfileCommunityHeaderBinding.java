/*
 * Binds the shimmer_profile_community_header layout, exposing its LinearLayout root, a nested
 * LinearLayout named container, five TextViews and one ImageView. Instances are built only through
 * bind, which is reached either directly with an existing view or through the inflate overloads
 * after the layout is inflated. bind resolves the seven children by id one at a time and stops at
 * the first miss, so a binding never holds a null field.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welrelia.module.social.R;

public final class ShimmerProfileCommunityHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView profileNameS;

  @NonNull
  public final TextView profileOwnerS;

  @NonNull
  public final TextView profileStatusS;

  @NonNull
  public final ImageView profileUserImageS;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ShimmerProfileCommunityHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull TextView profileNameS, @NonNull TextView profileOwnerS,
      @NonNull TextView profileStatusS, @NonNull ImageView profileUserImageS) {
    this.rootView = rootView;
    this.container = container;
    this.line1 = line1;
    this.line2 = line2;
    this.profileNameS = profileNameS;
    this.profileOwnerS = profileOwnerS;
    this.profileStatusS = profileStatusS;
    this.profileUserImageS = profileUserImageS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerProfileCommunityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerProfileCommunityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater size the root from the parent's layout
    // params. The later addView is the only attach step.
    View root = inflater.inflate(R.layout.shimmer_profile_community_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerProfileCommunityHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is container, line1, line2, profileName_s, profileOwner_s, profileStatus_s,
    // then profileUserImage_s. If line2 and profileStatus_s are both absent, the block breaks at
    // line2 and the message names only that id.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.profileName_s;
      TextView profileNameS = ViewBindings.findChildViewById(rootView, id);
      if (profileNameS == null) {
        break missingId;
      }

      id = R.id.profileOwner_s;
      TextView profileOwnerS = ViewBindings.findChildViewById(rootView, id);
      if (profileOwnerS == null) {
        break missingId;
      }

      id = R.id.profileStatus_s;
      TextView profileStatusS = ViewBindings.findChildViewById(rootView, id);
      if (profileStatusS == null) {
        break missingId;
      }

      id = R.id.profileUserImage_s;
      ImageView profileUserImageS = ViewBindings.findChildViewById(rootView, id);
      if (profileUserImageS == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root must be a LinearLayout, or the cast throws.
      return new ShimmerProfileCommunityHeaderBinding((LinearLayout) rootView, container, line1,
          line2, profileNameS, profileOwnerS, profileStatusS, profileUserImageS);
    }
    // A missing view surfaces here as a NullPointerException carrying the resource name, rather
    // than as a later null dereference in the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
