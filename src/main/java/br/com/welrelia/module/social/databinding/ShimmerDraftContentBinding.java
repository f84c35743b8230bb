/*
 * Gives typed access to the LinearLayout root of R.layout.shimmer_draft_content. The one-argument
 * inflate delegates to the three-argument one, which inflates and optionally attaches before
 * handing the root to bind.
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
 * Binds R.layout.shimmer_draft_content, which exposes only its root.
 */
public final class ShimmerDraftContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerDraftContentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerDraftContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerDraftContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_draft_content, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerDraftContentBinding bind(@NonNull View rootView) {
    // The check runs despite @NonNull because the annotation is not enforced for Java callers.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout or the cast fails.
    return new ShimmerDraftContentBinding((LinearLayout) rootView);
  }
}
