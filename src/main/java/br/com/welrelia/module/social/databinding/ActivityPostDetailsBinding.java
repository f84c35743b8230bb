/*
 * Holds typed references to the fourteen id-bearing parts of activity_post_details: thirteen views
 * plus the binding of an included error layout. It also supplies the static inflate and bind entry
 * points for that layout. The no-component overloads use DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones. The concrete subclass passes every reference through the
 * protected constructor, including the nested binding, which it also registers as a child.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.linkedin.android.spyglass.ui.MentionsEditText;

/**
 * Binding for activity_post_details: its views with ids and its included bindings.
 */
public abstract class ActivityPostDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A spyglass MentionsEditText, so this text field is the one that supports mentions.
   */
  @NonNull
  public final MentionsEditText commentEditText;

  /**
   * A nested binding, not a view: its root is reached through getRoot(), and the subclass forwards
   * invalidation, pending checks, lifecycle owner and execution to it.
   */
  @NonNull
  public final CommomErrorLayoutBinding errorContainer;

  /**
   * App-bar container view; in the subclass it is taken from a slot by id like the other plain
   * views.
   */
  @NonNull
  public final LinearLayout headerToolbarContainer;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final CardView mentionsCard;

  /**
   * Bound from the view with id post_mentions; the field carries the camel-case form of that id.
   */
  @NonNull
  public final FrameLayout postMentions;

  @NonNull
  public final TextView publishButton;

  /**
   * Sits next to publishButton; both are exposed so callers can swap between them.
   */
  @NonNull
  public final ProgressBar publishLoading;

  @NonNull
  public final RecyclerView recyclerViewReactions;

  /**
   * A Shimmer layout from the Facebook shimmer library, held as a plain view reference.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerHeaderContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView userImageComment;

  protected ActivityPostDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar,
      MentionsEditText commentEditText, CommomErrorLayoutBinding errorContainer,
      LinearLayout headerToolbarContainer, FrameLayout mainContent, CardView mentionsCard,
      FrameLayout postMentions, TextView publishButton, ProgressBar publishLoading,
      RecyclerView recyclerViewReactions, ShimmerFrameLayout shimmerHeaderContainer,
      MaterialToolbar toolbar, ImageView userImageComment) {
    // The base class is set up before the fields are assigned; the subclass passes 1 here for the
    // single observed include.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.commentEditText = commentEditText;
    this.errorContainer = errorContainer;
    this.headerToolbarContainer = headerToolbarContainer;
    this.mainContent = mainContent;
    this.mentionsCard = mentionsCard;
    this.postMentions = postMentions;
    this.publishButton = publishButton;
    this.publishLoading = publishLoading;
    this.recyclerViewReactions = recyclerViewReactions;
    this.shimmerHeaderContainer = shimmerHeaderContainer;
    this.toolbar = toolbar;
    this.userImageComment = userImageComment;
  }

  @NonNull
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that never registered one still get a binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a non-null root and false it
    // only takes root's layout params.
    return ViewDataBinding.<ActivityPostDetailsBinding>inflateInternal(inflater,
      R.layout.activity_post_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component fallback, here for a detached inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree with no layout params from a parent.
    return ViewDataBinding.<ActivityPostDetailsBinding>inflateInternal(inflater,
      R.layout.activity_post_details, null, false, component);
  }

  public static ActivityPostDetailsBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPostDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by this layout id, so view must be the root of
    // activity_post_details for the cast to hold.
    return (ActivityPostDetailsBinding)bind(component, view, R.layout.activity_post_details);
  }
}
