/*
 * Declares the view handles for a timeline article item: post text, an article card with image,
 * title and description, a back image, and the shared header and footer, which are exposed as
 * their own nested bindings rather than as views. The static inflate and bind methods all end in
 * the library's inflateInternal or bind call with adapter_timeline_article. When no component is
 * given, they use DataBindingUtil's default.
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

public abstract class AdapterTimelineArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView articleDescription;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final LinearLayout containerArticle;

  @NonNull
  public final RelativeLayout containerArticleImage;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final TextView postText;

  /**
   * Nested bindings for the included header and footer layouts; their views are reached through
   * these objects, and the implementation keeps them in step with this binding's rebinds and
   * lifecycle owner.
   */
  @NonNull
  public final AdapterTimelineFooterBinding timelineFooter;

  @NonNull
  public final AdapterTimelineHeaderBinding timelineHeader;

  /**
   * The implementation passes a local field count of 2: one observed slot each for the header and
   * footer bindings.
   */
  protected AdapterTimelineArticleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView articleDescription, ImageView articleImage,
      TextView articleTitle, LinearLayout containerArticle, RelativeLayout containerArticleImage,
      LinearLayout containerMain, ImageView imageViewBack, TextView postText,
      AdapterTimelineFooterBinding timelineFooter, AdapterTimelineHeaderBinding timelineHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleDescription = articleDescription;
    this.articleImage = articleImage;
    this.articleTitle = articleTitle;
    this.containerArticle = containerArticle;
    this.containerArticleImage = containerArticleImage;
    this.containerMain = containerMain;
    this.imageViewBack = imageViewBack;
    this.postText = postText;
    this.timelineFooter = timelineFooter;
    this.timelineHeader = timelineHeader;
  }

  @NonNull
  public static AdapterTimelineArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTimelineArticleBinding>inflateInternal(inflater, R.layout.adapter_timeline_article, root, attachToRoot, component);
  }

  /**
   * Inflates detached, passing null as the parent and false for attaching, so the caller must add
   * getRoot() to a parent itself.
   */
  @NonNull
  public static AdapterTimelineArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterTimelineArticleBinding>inflateInternal(inflater, R.layout.adapter_timeline_article, null, false, component);
  }

  /**
   * Expects a view inflated from adapter_timeline_article; the result is cast to this type.
   */
  public static AdapterTimelineArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTimelineArticleBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterTimelineArticleBinding)bind(component, view, R.layout.adapter_timeline_article);
  }
}
