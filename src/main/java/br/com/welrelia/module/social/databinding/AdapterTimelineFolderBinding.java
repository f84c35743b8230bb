/*
 * Holds typed references to the views of the folder timeline item and provides static factories
 * that inflate that layout or wrap an existing view of it. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.adapter_timeline_folder. The data binding
 * library picks the concrete subclass from that layout id. The included header and footer are
 * exposed as binding objects rather than plain views, so their widgets are reached through
 * timelineHeader and timelineFooter.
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

public abstract class AdapterTimelineFolderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerFolder;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final ImageView folderImage;

  @NonNull
  public final TextView folderTitle;

  @NonNull
  public final TextView postText;

  /**
   * Nested bindings for the included footer and header. The subclass registers them as contained
   * and forwards invalidation, rebinding and the lifecycle owner to them.
   */
  @NonNull
  public final AdapterTimelineFooterBinding timelineFooter;

  @NonNull
  public final AdapterTimelineHeaderBinding timelineHeader;

  /**
   * Only subclasses call this. _localFieldCount tells the base class how many observable slots to
   * track. Each view argument is stored as given in the matching final field.
   */
  protected AdapterTimelineFolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout containerFolder, LinearLayout containerMain,
      ImageView folderImage, TextView folderTitle, TextView postText,
      AdapterTimelineFooterBinding timelineFooter, AdapterTimelineHeaderBinding timelineHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFolder = containerFolder;
    this.containerMain = containerMain;
    this.folderImage = folderImage;
    this.folderTitle = folderTitle;
    this.postText = postText;
    this.timelineFooter = timelineFooter;
    this.timelineHeader = timelineHeader;
  }

  /**
   * Uses the default binding component. As with LayoutInflater, attachToRoot true adds the
   * inflated root to root. Otherwise root only supplies layout parameters and may be null.
   */
  @NonNull
  public static AdapterTimelineFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTimelineFolderBinding>inflateInternal(inflater, R.layout.adapter_timeline_folder, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no container layout
   * parameters until it is added to one.
   */
  @NonNull
  public static AdapterTimelineFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterTimelineFolderBinding>inflateInternal(inflater, R.layout.adapter_timeline_folder, null, false, component);
  }

  /**
   * The cast in the two-argument form succeeds only when the view was inflated from
   * R.layout.adapter_timeline_folder.
   */
  @NonNull
  public static AdapterTimelineFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineFolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterTimelineFolderBinding)bind(component, view, R.layout.adapter_timeline_folder);
  }
}
