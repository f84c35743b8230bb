/*
 * Wraps the root LinearLayout of the no-permission fragment layout. inflate creates the view and
 * hands it to bind, which looks up no children.
 */
package br.com.welrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.welrelia.R;

/**
 * Binds R.layout.fragment_without_permissions, which exposes only its root.
 */
public final class FragmentWithoutPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentWithoutPermissionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithoutPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithoutPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the view is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_without_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithoutPermissionsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the view's type: a root that is not a LinearLayout throws
    // ClassCastException.
    return new FragmentWithoutPermissionsBinding((LinearLayout) rootView);
  }
}
