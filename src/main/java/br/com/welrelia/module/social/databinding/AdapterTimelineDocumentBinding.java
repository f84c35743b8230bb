/*
 * Declares the view handles for a timeline document item: post text, a document card with image,
 * title and info text, the outer container, and the included header and footer as nested bindings.
 * Each non-deprecated overload supplies DataBindingUtil's default component and delegates to its
 * deprecated twin, which calls the library with adapter_timeline_document.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public abstract class AdapterTimelineDocumentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerDocument;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final ImageView documentImage;

  @NonNull
  public final TextView documentInfo;

  @NonNull
  public final TextView documentTitle;

  @NonNull
  public final TextView postText;

  /**
   * Header and footer are typed as their bindings, not as views, so callers reach their inner
   * views through them.
   */
  @NonNull
  public final AdapterTimelineFooterBinding timelineFooter;

  @NonNull
  public final AdapterTimelineHeaderBinding timelineHeader;

  /**
   * containerMain receives the layout root, while containerDocument is the inner card; the
   * implementation passes 2 as the local field count for the two nested bindings.
   */
  protected AdapterTimelineDocumentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout containerDocument, LinearLayout containerMain,
      ImageView documentImage, TextView documentInfo, TextView documentTitle, TextView postText,
      AdapterTimelineFooterBinding timelineFooter, AdapterTimelineHeaderBinding timelineHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerDocument = containerDocument;
    this.containerMain = containerMain;
    this.documentImage = documentImage;
    this.documentInfo = documentInfo;
    this.documentTitle = documentTitle;
    this.postText = postText;
    this.timelineFooter = timelineFooter;
    this.timelineHeader = timelineHeader;
  }

  @NonNull
  public static AdapterTimelineDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTimelineDocumentBinding>inflateInternal(inflater, R.layout.adapter_timeline_document, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTimelineDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterTimelineDocumentBinding>inflateInternal(inflater, R.layout.adapter_timeline_document, null, false, component);
  }

  public static AdapterTimelineDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library lookup is keyed by the layout ID, so the view must come from
   * adapter_timeline_document for the cast to hold.
   */
  @Deprecated
  public static AdapterTimelineDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterTimelineDocumentBinding)bind(component, view, R.layout.adapter_timeline_document);
  }
}
