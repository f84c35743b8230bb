/*
 * Binds the shimmer_profile_header layout: a LinearLayout root with a container LinearLayout, an
 * ImageView, TextViews with ids profileUserName_s and profileUserEmail_s, and six TextViews named
 * view1, view11, view2, view22, view3 and view33. The inflate overloads inflate the layout and
 * then call bind. bind looks up all ten children in a fixed order and builds the holder only when
 * every one is found. The resulting object never changes, and getRoot returns the same root that
 * bind received.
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

public final class ShimmerProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView profileUserEmailS;

  @NonNull
  public final ImageView profileUserImageS;

  @NonNull
  public final TextView profileUserNameS;

  @NonNull
  public final TextView view1;

  @NonNull
  public final TextView view11;

  @NonNull
  public final TextView view2;

  @NonNull
  public final TextView view22;

  @NonNull
  public final TextView view3;

  @NonNull
  public final TextView view33;

  /**
   * Holds ten child references plus the root. Field order matches the order in which bind resolves
   * them.
   */
  private ShimmerProfileHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView profileUserEmailS,
      @NonNull ImageView profileUserImageS, @NonNull TextView profileUserNameS,
      @NonNull TextView view1, @NonNull TextView view11, @NonNull TextView view2,
      @NonNull TextView view22, @NonNull TextView view3, @NonNull TextView view33) {
    this.rootView = rootView;
    this.container = container;
    this.profileUserEmailS = profileUserEmailS;
    this.profileUserImageS = profileUserImageS;
    this.profileUserNameS = profileUserNameS;
    this.view1 = view1;
    this.view11 = view11;
    this.view2 = view2;
    this.view22 = view22;
    this.view3 = view3;
    this.view33 = view33;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached first, so the returned root is the layout's own view.
    // Attaching afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    // On any miss, control leaves the block with id still holding the id just tried, which the
    // code after the block turns into the error message.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.profileUserEmail_s;
      TextView profileUserEmailS = ViewBindings.findChildViewById(rootView, id);
      if (profileUserEmailS == null) {
        break missingId;
      }

      id = R.id.profileUserImage_s;
      ImageView profileUserImageS = ViewBindings.findChildViewById(rootView, id);
      if (profileUserImageS == null) {
        break missingId;
      }

      id = R.id.profileUserName_s;
      TextView profileUserNameS = ViewBindings.findChildViewById(rootView, id);
      if (profileUserNameS == null) {
        break missingId;
      }

      // The six numbered TextViews are checked in the order view1, view11, view2, view22, view3,
      // view33, so if view2 and view11 are both missing, the error names view11.
      id = R.id.view1;
      TextView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view11;
      TextView view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view2;
      TextView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view22;
      TextView view22 = ViewBindings.findChildViewById(rootView, id);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view3;
      TextView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view33;
      TextView view33 = ViewBindings.findChildViewById(rootView, id);
      if (view33 == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null. The root must be a LinearLayout for
      // the cast to succeed.
      return new ShimmerProfileHeaderBinding((LinearLayout) rootView, container, profileUserEmailS,
          profileUserImageS, profileUserNameS, view1, view11, view2, view22, view3, view33);
    }
    // The exception message is the fixed prefix followed by the full resource name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
