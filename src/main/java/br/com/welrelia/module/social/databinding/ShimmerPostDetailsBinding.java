/*
 * Binds the shimmer_post_details layout: a LinearLayout root plus seven ImageViews whose ids end
 * in _s2, _s4 through _s8, and _s10. The inflate overloads inflate the layout and pass its root to
 * bind. bind resolves every ImageView by id before building the holder, so a returned binding
 * always has all seven references set. Callers read the public final fields and getRoot, and
 * nothing is shared between instances.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welrelia.module.social.R;

public final class ShimmerPostDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView profileUserImageS10;

  @NonNull
  public final ImageView profileUserImageS2;

  @NonNull
  public final ImageView profileUserImageS4;

  @NonNull
  public final ImageView profileUserImageS5;

  @NonNull
  public final ImageView profileUserImageS6;

  @NonNull
  public final ImageView profileUserImageS7;

  @NonNull
  public final ImageView profileUserImageS8;

  /**
   * Private, so every instance goes through bind, which ensures none of the arguments is null.
   */
  private ShimmerPostDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView profileUserImageS10, @NonNull ImageView profileUserImageS2,
      @NonNull ImageView profileUserImageS4, @NonNull ImageView profileUserImageS5,
      @NonNull ImageView profileUserImageS6, @NonNull ImageView profileUserImageS7,
      @NonNull ImageView profileUserImageS8) {
    this.rootView = rootView;
    this.profileUserImageS10 = profileUserImageS10;
    this.profileUserImageS2 = profileUserImageS2;
    this.profileUserImageS4 = profileUserImageS4;
    this.profileUserImageS5 = profileUserImageS5;
    this.profileUserImageS6 = profileUserImageS6;
    this.profileUserImageS7 = profileUserImageS7;
    this.profileUserImageS8 = profileUserImageS8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root rather than the
    // parent. The manual addView then attaches it, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_post_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerPostDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path. Lookups check
    // s10 first and then s2 to s8 in ascending order, which decides the reported id when several
    // are absent; for example, with s4 and s7 both missing, the message names profileUserImage_s4.
    missingId: {
      id = R.id.profileUserImage_s10;
      ImageView profileUserImageS10 = ViewBindings.findChildViewById(rootView, id);
      if (profileUserImageS10 == null) {
        break missingId;
      }

      id = R.id.profileUserImage_s2;
      ImageView profileUserImageS2 = ViewBindings.findChildViewById(rootView, id);
      if (profileUserImageS2 == null) {
        break missingId;
      }

      id = R.id.profileUserImage_s4;
      ImageView profileUserImageS4 = ViewBindings.findChildViewById(rootView, id);
      if (profileUserImageS4 == null) {
        break missingId;
      }

      id = R.id.profileUserImage_s5;
      ImageView profileUserImageS5 = ViewBindings.findChildViewById(rootView, id);
      if (profileUserImageS5 == null) {
        break missingId;
      }

      id = R.id.profileUserImage_s6;
      ImageView profileUserImageS6 = ViewBindings.findChildViewById(rootView, id);
      if (profileUserImageS6 == null) {
        break missingId;
      }

      id = R.id.profileUserImage_s7;
      ImageView profileUserImageS7 = ViewBindings.findChildViewById(rootView, id);
      if (profileUserImageS7 == null) {
        break missingId;
      }

      id = R.id.profileUserImage_s8;
      ImageView profileUserImageS8 = ViewBindings.findChildViewById(rootView, id);
      if (profileUserImageS8 == null) {
        break missingId;
      }

      return new ShimmerPostDetailsBinding((LinearLayout) rootView, profileUserImageS10,
          profileUserImageS2, profileUserImageS4, profileUserImageS5, profileUserImageS6,
          profileUserImageS7, profileUserImageS8);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
