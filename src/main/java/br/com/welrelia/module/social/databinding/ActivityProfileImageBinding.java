/*
 * Holds typed, final references to the id'd views of the activity_profile_image layout, assigned
 * once in the constructor. It also provides static factories that either inflate that layout or
 * wrap a view that is already inflated. Each overload without a component argument passes
 * DataBindingUtil's default component to its deprecated twin. The twin hands
 * R.layout.activity_profile_image to ViewDataBinding, which does the inflation or lookup.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityProfileImageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final PhotoView profileImage;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields; the concrete
   * subclass passes 0 because this layout observes nothing.
   */
  protected ActivityProfileImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView imageViewBack, RelativeLayout mainContent,
      PhotoView profileImage, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.imageViewBack = imageViewBack;
    this.mainContent = mainContent;
    this.profileImage = profileImage;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with root null it has no parent
    // either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type, so no cast is
    // needed here.
    return ViewDataBinding.<ActivityProfileImageBinding>inflateInternal(inflater, R.layout.activity_profile_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false means no parent layout params are applied and the returned root is
    // not attached anywhere.
    return ViewDataBinding.<ActivityProfileImageBinding>inflateInternal(inflater, R.layout.activity_profile_image, null, false, component);
  }

  public static ActivityProfileImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which class to build for the given view; the result
    // is cast to this abstract type.
    return (ActivityProfileImageBinding)bind(component, view, R.layout.activity_profile_image);
  }
}
