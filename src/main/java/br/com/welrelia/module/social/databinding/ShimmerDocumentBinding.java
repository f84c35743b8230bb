/*
 * Wraps the LinearLayout root of R.layout.shimmer_document so a caller can inflate that layout or
 * adopt an already inflated one. Both inflate overloads end in bind, the only place an instance is
 * made.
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
 * Binds R.layout.shimmer_document, which exposes only its root.
 */
public final class ShimmerDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerDocumentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params while this method decides
    // on attaching.
    View root = inflater.inflate(R.layout.shimmer_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerDocumentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new ShimmerDocumentBinding((LinearLayout) rootView);
  }
}
