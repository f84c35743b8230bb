/*
 * Holds direct references to the views of the adapter_post_draft layout: a ConstraintLayout Group,
 * an options button, a ConstraintLayout field named root, and labels for draft time, draft type
 * and post text. Static factories either inflate that layout or attach to a view already inflated
 * from it. Overloads without a component pass DataBindingUtil's default component to their twins.
 * Those twins call ViewDataBinding with the fixed layout id, and the library builds the concrete
 * subclass from that id.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public abstract class AdapterPostDraftBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group: its visibility applies to each view it references.
   */
  @NonNull
  public final Group draftAdapterGroup;

  @NonNull
  public final ImageButton draftOptions;

  /**
   * A view field of its own, separate from the base class's getRoot(), and unrelated to the root
   * parameter of the inflate methods.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textDraftTime;

  @NonNull
  public final TextView textDraftType;

  @NonNull
  public final TextView textPostText;

  /**
   * The three TextView parameters can be swapped without a compile error, so callers must keep
   * this order.
   */
  protected AdapterPostDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group draftAdapterGroup, ImageButton draftOptions, ConstraintLayout root,
      TextView textDraftTime, TextView textDraftType, TextView textPostText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.draftAdapterGroup = draftAdapterGroup;
    this.draftOptions = draftOptions;
    this.root = root;
    this.textDraftTime = textDraftTime;
    this.textDraftType = textDraftType;
    this.textPostText = textPostText;
  }

  @NonNull
  public static AdapterPostDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here root is the optional parent ViewGroup, not the field of the same name; with
    // attachToRoot false it only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPostDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterPostDraftBinding>inflateInternal(inflater, R.layout.adapter_post_draft, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterPostDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPostDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout params.
    return ViewDataBinding.<AdapterPostDraftBinding>inflateInternal(inflater, R.layout.adapter_post_draft, null, false, component);
  }

  public static AdapterPostDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPostDraftBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of an inflated adapter_post_draft layout.
    return (AdapterPostDraftBinding)bind(component, view, R.layout.adapter_post_draft);
  }
}
