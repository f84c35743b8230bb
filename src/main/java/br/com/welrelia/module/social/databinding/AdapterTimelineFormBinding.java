/*
 * Holds typed references to the views of the form timeline item, including its included header and
 * footer bindings, and provides static factories that inflate R.layout.adapter_timeline_form or
 * wrap an existing view of it. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated forms, which call ViewDataBinding.inflateInternal or bind.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public abstract class AdapterTimelineFormBinding extends ViewDataBinding {
  /**
   * The button, image and texts get no values from the binding itself. Callers fill them in and
   * attach any listeners.
   */
  @NonNull
  public final Button buttonForm;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final ImageView formImage;

  @NonNull
  public final TextView postText;

  @NonNull
  public final TextView textForm;

  /**
   * Nested bindings for the included footer and header. The subclass drives their invalidation and
   * rebinding.
   */
  @NonNull
  public final AdapterTimelineFooterBinding timelineFooter;

  @NonNull
  public final AdapterTimelineHeaderBinding timelineHeader;

  /**
   * Only subclasses call this. Each argument is stored as given in its matching final field.
   */
  protected AdapterTimelineFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonForm, LinearLayout containerMain, ImageView formImage, TextView postText,
      TextView textForm, AdapterTimelineFooterBinding timelineFooter,
      AdapterTimelineHeaderBinding timelineHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonForm = buttonForm;
    this.containerMain = containerMain;
    this.formImage = formImage;
    this.postText = postText;
    this.textForm = textForm;
    this.timelineFooter = timelineFooter;
    this.timelineHeader = timelineHeader;
  }

  /**
   * attachToRoot true adds the inflated root to root. Otherwise root only supplies layout
   * parameters and may be null.
   */
  @NonNull
  public static AdapterTimelineFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTimelineFormBinding>inflateInternal(inflater, R.layout.adapter_timeline_form, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters.
   */
  @NonNull
  public static AdapterTimelineFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterTimelineFormBinding>inflateInternal(inflater, R.layout.adapter_timeline_form, null, false, component);
  }

  /**
   * The cast succeeds only for a view inflated from R.layout.adapter_timeline_form.
   */
  @NonNull
  public static AdapterTimelineFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTimelineFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterTimelineFormBinding)bind(component, view, R.layout.adapter_timeline_form);
  }
}
