/*
 * Wraps the shimmer_timeline layout, whose only referenced view is its LinearLayout root. No
 * children are looked up by id, so bind cannot fail on a missing child.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.welrelia.module.social.R;

public final class ShimmerTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerTimelineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerTimelineBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. This explicit check is the only null
    // guard, and its message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ShimmerTimelineBinding((LinearLayout) rootView);
  }
}
