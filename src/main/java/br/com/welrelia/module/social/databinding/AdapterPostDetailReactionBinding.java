/*
 * Holds direct references to the three ImageViews of the adapter_post_detail_reaction layout: a
 * user image, a reaction type label and a "more" label. Static factories either inflate that
 * layout or attach to a view already inflated from it. Overloads without a component pass
 * DataBindingUtil's default component to their twins, which call ViewDataBinding with the fixed
 * layout id. The library builds the concrete subclass from that id.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public abstract class AdapterPostDetailReactionBinding extends ViewDataBinding {
  /**
   * Assigned from the view with id moreLabel, which the concrete binding maps to slot 2.
   */
  @NonNull
  public final ImageView moreLabel;

  @NonNull
  public final ImageView reactionTypeLabel;

  @NonNull
  public final ImageView reactionUserImage;

  /**
   * All three parameters are ImageViews, so a swapped argument compiles and binds the wrong view;
   * the order must match the field assignments.
   */
  protected AdapterPostDetailReactionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView moreLabel, ImageView reactionTypeLabel,
      ImageView reactionUserImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreLabel = moreLabel;
    this.reactionTypeLabel = reactionTypeLabel;
    this.reactionUserImage = reactionUserImage;
  }

  @NonNull
  public static AdapterPostDetailReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent gives layout params but the view is
    // not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPostDetailReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterPostDetailReactionBinding>inflateInternal(inflater, R.layout.adapter_post_detail_reaction, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterPostDetailReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPostDetailReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, no parent layout params are applied to the inflated root.
    return ViewDataBinding.<AdapterPostDetailReactionBinding>inflateInternal(inflater, R.layout.adapter_post_detail_reaction, null, false, component);
  }

  public static AdapterPostDetailReactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPostDetailReactionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must already be the root of an inflated adapter_post_detail_reaction layout.
    return (AdapterPostDetailReactionBinding)bind(component, view, R.layout.adapter_post_detail_reaction);
  }
}
