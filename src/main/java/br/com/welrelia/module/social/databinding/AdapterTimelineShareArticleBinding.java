/*
 * Holds the view references for the adapter_timeline_share_article layout: an article block, a
 * back image, the post and shared-text views, one footer include and two header includes. The
 * static inflate and bind overloads that take no component use DataBindingUtil's default
 * component. They then route through the deprecated overloads, which pass this layout's id to
 * ViewDataBinding. Subclasses provide all fourteen references through the protected constructor.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public abstract class AdapterTimelineShareArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView articleDescription;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final LinearLayout containerArticle;

  /**
   * This is a RelativeLayout, unlike the other containers here, so casting it to LinearLayout
   * would fail.
   */
  @NonNull
  public final RelativeLayout containerArticleImage;

  @NonNull
  public final LinearLayout containerCell;

  @NonNull
  public final LinearLayout containerFullArticle;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final TextView postText;

  @NonNull
  public final TextView textShared;

  /**
   * The footer include's binding. Its views are reached through that binding, not directly from
   * this class.
   */
  @NonNull
  public final AdapterTimelineFooterBinding timelineFooter;

  /**
   * The first of two header includes. Both have the same binding type but are separate instances.
   */
  @NonNull
  public final AdapterTimelineHeaderBinding timelineHeader;

  /**
   * The second header include. It is bound and invalidated independently of timelineHeader.
   */
  @NonNull
  public final AdapterTimelineHeaderBinding timelineHeaderShare;

  /**
   * Parameters are in alphabetical order of field name, from articleDescription to
   * timelineHeaderShare. A subclass must cast each slot to the matching position. _localFieldCount
   * is the number of fields the subclass observes.
   */
  protected AdapterTimelineShareArticleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView articleDescription, ImageView articleImage,
      TextView articleTitle, LinearLayout containerArticle, RelativeLayout containerArticleImage,
      LinearLayout containerCell, LinearLayout containerFullArticle, LinearLayout containerMain,
      ImageView imageViewBack, TextView postText, TextView textShared,
      AdapterTimelineFooterBinding timelineFooter, AdapterTimelineHeaderBinding timelineHeader,
      AdapterTimelineHeaderBinding timelineHeaderShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleDescription = articleDescription;
    this.articleImage = articleImage;
    this.articleTitle = articleTitle;
    this.containerArticle = containerArticle;
    this.containerArticleImage = containerArticleImage;
    this.containerCell = containerCell;
    this.containerFullArticle = containerFullArticle;
    this.containerMain = containerMain;
    this.imageViewBack = imageViewBack;
    this.postText = postText;
    this.textShared = textShared;
    this.timelineFooter = timelineFooter;
    this.timelineHeader = timelineHeader;
    this.timelineHeaderShare = timelineHeaderShare;
  }

  @NonNull
  public static AdapterTimelineShareArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineShareArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTimelineShareArticleBinding>inflateInternal(inflater, R.layout.adapter_timeline_share_article, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTimelineShareArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineShareArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the view detached, with no parent layout params.
    return ViewDataBinding.<AdapterTimelineShareArticleBinding>inflateInternal(inflater, R.layout.adapter_timeline_share_article, null, false, component);
  }

  public static AdapterTimelineShareArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineShareArticleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having come from adapter_timeline_share_article, the layout id used
    // for the lookup.
    return (AdapterTimelineShareArticleBinding)bind(component, view, R.layout.adapter_timeline_share_article);
  }
}
