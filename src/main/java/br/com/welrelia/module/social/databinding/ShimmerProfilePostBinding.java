/*
 * Binds the shimmer_profile_post layout, whose ConstraintLayout root holds a LinearLayout with id
 * container and an ImageView with id profileUserImage_s. The inflate overloads produce the root
 * view and hand it to bind. bind resolves the two children and throws, naming the id, if either is
 * absent.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welrelia.module.social.R;

public final class ShimmerProfilePostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView profileUserImageS;

  private ShimmerProfilePostBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView profileUserImageS) {
    this.rootView = rootView;
    this.container = container;
    this.profileUserImageS = profileUserImageS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerProfilePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerProfilePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The no-parent overload arrives here with parent null and attachToParent false, so nothing is
    // attached. Attaching requires a parent.
    View root = inflater.inflate(R.layout.shimmer_profile_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerProfilePostBinding bind(@NonNull View rootView) {
    int id;
    // container is looked up before profileUserImage_s, so if both are missing, only container is
    // reported.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.profileUserImage_s;
      ImageView profileUserImageS = ViewBindings.findChildViewById(rootView, id);
      if (profileUserImageS == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a view with a different root type fails here
      // with ClassCastException.
      return new ShimmerProfilePostBinding((ConstraintLayout) rootView, container,
          profileUserImageS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
