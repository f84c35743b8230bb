/*
 * Exposes typed, final references to every id'd view of the activity_publish layout, along with
 * static factories that inflate that layout or wrap an inflated view. Most fields are plain
 * widgets. commonLoadingLayout is itself a binding object for an included layout, so its views are
 * reached through that object rather than directly. The overloads without a component argument
 * forward DataBindingUtil's default component to the deprecated overloads. Those overloads pass
 * R.layout.activity_publish to ViewDataBinding.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.jama.carouselview.CarouselView;
import com.linkedin.android.spyglass.ui.MentionsEditText;

public abstract class ActivityPublishBinding extends ViewDataBinding {
  @NonNull
  public final TextView addMedia;

  @NonNull
  public final ImageView addMediaPhotos;

  @NonNull
  public final TextView addMediaPhotosText;

  @NonNull
  public final ImageView addMediaVideo;

  @NonNull
  public final TextView addMediaVideoText;

  @NonNull
  public final ImageView btnCloseDraftAlert;

  @NonNull
  public final RelativeLayout carouselLayout;

  @NonNull
  public final CarouselView carouselView;

  /**
   * Binding of an included layout, not a view. The concrete subclass registers it as a contained
   * binding and forwards invalidation, pending-binding checks, the lifecycle owner and rebinds to
   * it.
   */
  @NonNull
  public final CommonLoadingLayoutBinding commonLoadingLayout;

  @NonNull
  public final TextView confirmExitDialogTitle;

  @NonNull
  public final ConstraintLayout draftCard;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting it
   * once shows or hides that whole set of draft views.
   */
  @NonNull
  public final Group draftCardGroup;

  /**
   * Declared as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View lineGrey;

  @NonNull
  public final ImageView localToPublishImage;

  @NonNull
  public final TextView localToPublishName;

  @NonNull
  public final ConstraintLayout mediaOptionsExpanded;

  @NonNull
  public final ConstraintLayout mediaView;

  @NonNull
  public final FrameLayout postMentions;

  @NonNull
  public final CardView postMentionsCard;

  @NonNull
  public final MentionsEditText postText;

  /**
   * The concrete subclass takes this from slot 1 and binds the child view in slot 2 separately as
   * shimmer content.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerDraft;

  @NonNull
  public final TextView textContinueEditing;

  @NonNull
  public final TextView textNumberOfDrafts;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  /**
   * Parameters follow the field order, and several share a type: seven are TextView, and
   * mediaOptionsExpanded and mediaView are both ConstraintLayout. Swapping two arguments of the
   * same type still compiles but wires the wrong view to the field.
   */
  protected ActivityPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addMedia, ImageView addMediaPhotos, TextView addMediaPhotosText,
      ImageView addMediaVideo, TextView addMediaVideoText, ImageView btnCloseDraftAlert,
      RelativeLayout carouselLayout, CarouselView carouselView,
      CommonLoadingLayoutBinding commonLoadingLayout, TextView confirmExitDialogTitle,
      ConstraintLayout draftCard, Group draftCardGroup, View lineGrey, ImageView localToPublishImage,
      TextView localToPublishName, ConstraintLayout mediaOptionsExpanded,
      ConstraintLayout mediaView, FrameLayout postMentions, CardView postMentionsCard,
      MentionsEditText postText, ShimmerFrameLayout shimmerDraft, TextView textContinueEditing,
      TextView textNumberOfDrafts, MaterialToolbar toolbar, AppBarLayout toolbarContainer) {
    // The concrete subclass passes 1 here, because it observes one field: the included loading
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.addMedia = addMedia;
    this.addMediaPhotos = addMediaPhotos;
    this.addMediaPhotosText = addMediaPhotosText;
    this.addMediaVideo = addMediaVideo;
    this.addMediaVideoText = addMediaVideoText;
    this.btnCloseDraftAlert = btnCloseDraftAlert;
    this.carouselLayout = carouselLayout;
    this.carouselView = carouselView;
    this.commonLoadingLayout = commonLoadingLayout;
    this.confirmExitDialogTitle = confirmExitDialogTitle;
    this.draftCard = draftCard;
    this.draftCardGroup = draftCardGroup;
    this.lineGrey = lineGrey;
    this.localToPublishImage = localToPublishImage;
    this.localToPublishName = localToPublishName;
    this.mediaOptionsExpanded = mediaOptionsExpanded;
    this.mediaView = mediaView;
    this.postMentions = postMentions;
    this.postMentionsCard = postMentionsCard;
    this.postText = postText;
    this.shimmerDraft = shimmerDraft;
    this.textContinueEditing = textContinueEditing;
    this.textNumberOfDrafts = textNumberOfDrafts;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. Passing attachToRoot true with a null root still
    // returns an unattached tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_publish under root. The type argument fixes the return type so no
    // cast is needed.
    return ViewDataBinding.<ActivityPublishBinding>inflateInternal(inflater, R.layout.activity_publish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean no parent layout params are applied to the returned root.
    return ViewDataBinding.<ActivityPublishBinding>inflateInternal(inflater, R.layout.activity_publish, null, false, component);
  }

  public static ActivityPublishBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for the view; the result is then cast to
    // this type.
    return (ActivityPublishBinding)bind(component, view, R.layout.activity_publish);
  }
}
