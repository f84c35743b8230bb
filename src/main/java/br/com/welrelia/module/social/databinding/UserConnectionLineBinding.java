/*
 * Declares typed references to the seven id-bearing views of user_connection_line: a button, an
 * image button, three text views and two images. Callers get a binding from the inflate overloads,
 * which create a new view tree, or from bind, which wraps an existing one. The overloads that take
 * no component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * component-taking versions. Those versions call ViewDataBinding with
 * R.layout.user_connection_line so that the matching subclass is built.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

/**
 * Binding for user_connection_line: its views with ids and its included bindings.
 */
public abstract class UserConnectionLineBinding extends ViewDataBinding {
  @NonNull
  public final Button btnActionConnection;

  @NonNull
  public final TextView emailUser;

  @NonNull
  public final ImageButton moreActions;

  @NonNull
  public final TextView nameUser;

  @NonNull
  public final TextView pendingStatus;

  @NonNull
  public final ImageView profileImageFavorite;

  @NonNull
  public final ImageView profileUserImage;

  /**
   * The subclass passes the views in this parameter order. _localFieldCount tells ViewDataBinding
   * how many observable fields to track.
   */
  protected UserConnectionLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnActionConnection, TextView emailUser, ImageButton moreActions, TextView nameUser,
      TextView pendingStatus, ImageView profileImageFavorite, ImageView profileUserImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActionConnection = btnActionConnection;
    this.emailUser = emailUser;
    this.moreActions = moreActions;
    this.nameUser = nameUser;
    this.pendingStatus = pendingStatus;
    this.profileImageFavorite = profileImageFavorite;
    this.profileUserImage = profileUserImage;
  }

  @NonNull
  public static UserConnectionLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserConnectionLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates user_connection_line under root, attaching it only when attachToRoot is true. The
    // explicit type argument fixes the return type.
    return ViewDataBinding.<UserConnectionLineBinding>inflateInternal(inflater,
      R.layout.user_connection_line, root, attachToRoot, component);
  }

  @NonNull
  public static UserConnectionLineBinding inflate(@NonNull LayoutInflater inflater) {
    // A tree inflated here has no parent, and its layout params stay unset until the caller
    // attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserConnectionLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserConnectionLineBinding>inflateInternal(inflater,
      R.layout.user_connection_line, null, false, component);
  }

  public static UserConnectionLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserConnectionLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of user_connection_line. The returned ViewDataBinding is
    // cast to this type.
    return (UserConnectionLineBinding)bind(component, view, R.layout.user_connection_line);
  }
}
