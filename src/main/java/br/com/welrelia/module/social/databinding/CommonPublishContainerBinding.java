/*
 * Binds the publish container with the view-binding style rather than data binding. The static
 * bind looks up two children by id and turns the included bar into a CommonUserPostLayoutBinding.
 * If either child is missing, it throws an exception naming the missing id. Both inflate overloads
 * inflate detached and then end in bind, so every instance comes from that lookup.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welrelia.module.social.R;

/**
 * Binds R.layout.common_publish_container.
 */
public final class CommonPublishContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The bar is an included layout, held as its own binding rather than as a plain view.
   */
  @NonNull
  public final CommonUserPostLayoutBinding publishBar;

  @NonNull
  public final RecyclerView publishStatusList;

  private CommonPublishContainerBinding(@NonNull LinearLayout rootView,
      @NonNull CommonUserPostLayoutBinding publishBar, @NonNull RecyclerView publishStatusList) {
    this.rootView = rootView;
    this.publishBar = publishBar;
    this.publishStatusList = publishStatusList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPublishContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPublishContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_publish_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPublishContainerBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out with id still holding the id that was not
    // found, and success returns from inside the block.
    missingId: {
      id = R.id.publishBar;
      View publishBar = ViewBindings.findChildViewById(rootView, id);
      if (publishBar == null) {
        break missingId;
      }
      // The included view is bound through the data-binding path of CommonUserPostLayoutBinding.
      CommonUserPostLayoutBinding binding_publishBar = CommonUserPostLayoutBinding.bind(publishBar);

      id = R.id.publishStatusList;
      RecyclerView publishStatusList = ViewBindings.findChildViewById(rootView, id);
      if (publishStatusList == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new CommonPublishContainerBinding((LinearLayout) rootView, binding_publishBar,
      publishStatusList);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
