/*
 * Wraps the LinearLayout root of shimmer_comments using view binding, without data binding. Both
 * inflate overloads inflate the layout and end in bind, which checks for null and then casts the
 * root. A layout whose root is not a LinearLayout therefore fails there with a ClassCastException.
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
 * Binds R.layout.shimmer_comments, which exposes only its root.
 */
public final class ShimmerCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerCommentsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout parameters, then adds
    // the view itself when asked. The attaching path needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerCommentsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerCommentsBinding((LinearLayout) rootView);
  }
}
