/*
 * Wraps the LinearLayout root of shimmer_connection using plain view binding. Both inflate
 * overloads inflate the layout and pass the result to bind, which rejects null and casts the root.
 * If the layout's root is not a LinearLayout, that cast throws a ClassCastException.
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

/**
 * Binds R.layout.shimmer_connection, which exposes only its root.
 */
public final class ShimmerConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerConnectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters. addView then attaches the view
    // when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.shimmer_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerConnectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerConnectionBinding((LinearLayout) rootView);
  }
}
