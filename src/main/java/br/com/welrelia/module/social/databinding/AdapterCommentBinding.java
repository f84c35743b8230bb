/*
 * Holds direct references to the nine views of the adapter_comment layout, a row that shows one
 * comment with its author and counts. The views are a user image, a favourite icon, the user name,
 * a separator, a time label, a ConstraintLayout Group over the user info, an options button, the
 * comment text in an EllipsizingTextView, and a likes label. Static factories either inflate the
 * layout or attach to an existing view. The overloads without a component pass DataBindingUtil's
 * default component to their twins. Those twins delegate to ViewDataBinding with the fixed layout
 * id, and the library uses that id to build the concrete subclass.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;
import br.com.welrelia.module.social.view.EllipsizingTextView;

public abstract class AdapterCommentBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group is a helper, not a container: its visibility applies to every view it
   * references.
   */
  @NonNull
  public final Group commentGroupUserInfo;

  @NonNull
  public final ImageView commentImageUserFavorite;

  @NonNull
  public final TextView commentLikes;

  @NonNull
  public final ImageButton commentOptions;

  /**
   * Typed as the module's EllipsizingTextView, so that class's methods are reachable without a
   * cast.
   */
  @NonNull
  public final EllipsizingTextView commentText;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final ImageView commentUserImage;

  @NonNull
  public final TextView commentUserName;

  @NonNull
  public final TextView txtSeparator;

  /**
   * Several parameters share a type (five TextViews and two ImageViews), so a swapped argument in
   * a subclass compiles and silently binds the wrong view; keep the order exact.
   */
  protected AdapterCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group commentGroupUserInfo, ImageView commentImageUserFavorite, TextView commentLikes,
      ImageButton commentOptions, EllipsizingTextView commentText, TextView commentTime,
      ImageView commentUserImage, TextView commentUserName, TextView txtSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentGroupUserInfo = commentGroupUserInfo;
    this.commentImageUserFavorite = commentImageUserFavorite;
    this.commentLikes = commentLikes;
    this.commentOptions = commentOptions;
    this.commentText = commentText;
    this.commentTime = commentTime;
    this.commentUserImage = commentUserImage;
    this.commentUserName = commentUserName;
    this.txtSeparator = txtSeparator;
  }

  @NonNull
  public static AdapterCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only gives layout params, which suits RecyclerView
    // rows that must not be attached during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterCommentBinding>inflateInternal(inflater, R.layout.adapter_comment, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no parent layout params.
    return ViewDataBinding.<AdapterCommentBinding>inflateInternal(inflater, R.layout.adapter_comment, null, false, component);
  }

  public static AdapterCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that is already the root of an inflated adapter_comment layout; nothing is
    // inflated here.
    return (AdapterCommentBinding)bind(component, view, R.layout.adapter_comment);
  }
}
