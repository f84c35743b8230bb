/*
 * Holds the seven id-bearing views of a community row: a button, three texts, an ImageButton and
 * two images. It also offers static factories for them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.community_line, and both bind overloads pass that
 * id to the library's bind. The library returns a subclass such as CommunityLineBindingImpl, which
 * fills these fields from its mapped view array. The constructor takes the views in field-name
 * order, not layout order, so a subclass must pick array slots to match. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
 * Binding for community_line: its views with ids and its included bindings.
 */
public abstract class CommunityLineBinding extends ViewDataBinding {
  @NonNull
  public final Button btnActionConnection;

  @NonNull
  public final TextView countMembersCommunity;

  @NonNull
  public final ImageButton moreActions;

  @NonNull
  public final TextView nameCommunity;

  @NonNull
  public final TextView pendingStatus;

  @NonNull
  public final ImageView profileCommunityImage;

  @NonNull
  public final ImageView profileImageFavorite;

  /**
   * Parameters follow the alphabetical order of the field names. For example, moreActions comes
   * third here, although it is mapped to array slot 7 in the shown subclass.
   */
  protected CommunityLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnActionConnection, TextView countMembersCommunity, ImageButton moreActions,
      TextView nameCommunity, TextView pendingStatus, ImageView profileCommunityImage,
      ImageView profileImageFavorite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActionConnection = btnActionConnection;
    this.countMembersCommunity = countMembersCommunity;
    this.moreActions = moreActions;
    this.nameCommunity = nameCommunity;
    this.pendingStatus = pendingStatus;
    this.profileCommunityImage = profileCommunityImage;
    this.profileImageFavorite = profileImageFavorite;
  }

  @NonNull
  public static CommunityLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; a list adapter usually passes false and
    // lets the list attach it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityLineBinding>inflateInternal(inflater, R.layout.community_line,
      root, attachToRoot, component);
  }

  @NonNull
  public static CommunityLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the row comes back detached.
    return ViewDataBinding.<CommunityLineBinding>inflateInternal(inflater, R.layout.community_line,
      null, false, component);
  }

  public static CommunityLineBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the library to build this type's subclass for R.layout.community_line.
    return (CommunityLineBinding)bind(component, view, R.layout.community_line);
  }
}
