/*
 * Binds the fragment_header_alert_info layout, exposing its arrow, illustration and card text as
 * non-null fields set once in the constructor. All static inflate and bind helpers resolve to
 * ViewDataBinding with R.layout.fragment_header_alert_info, and those without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package br.com.welrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.R;

public abstract class FragmentHeaderAlertInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView cardTextInfo;

  @NonNull
  public final ImageView illustration;

  /**
   * The subclass passes arrow, cardTextInfo and illustration in that order; the local field count
   * goes to ViewDataBinding.
   */
  protected FragmentHeaderAlertInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow, TextView cardTextInfo, ImageView illustration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.cardTextInfo = cardTextInfo;
    this.illustration = illustration;
  }

  /**
   * attachToRoot decides whether the layout is added to root or only takes its layout parameters.
   */
  @NonNull
  public static FragmentHeaderAlertInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeaderAlertInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeaderAlertInfoBinding>inflateInternal(inflater, R.layout.fragment_header_alert_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to add the root view.
   */
  @NonNull
  public static FragmentHeaderAlertInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeaderAlertInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHeaderAlertInfoBinding>inflateInternal(inflater, R.layout.fragment_header_alert_info, null, false, component);
  }

  /**
   * The view must already hold the fragment_header_alert_info layout; the result is cast to this
   * type.
   */
  public static FragmentHeaderAlertInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHeaderAlertInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHeaderAlertInfoBinding)bind(component, view, R.layout.fragment_header_alert_info);
  }
}
