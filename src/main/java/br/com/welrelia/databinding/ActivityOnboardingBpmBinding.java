/*
 * Binds the activity_onboarding_bpm layout, exposing its base and main layouts, close button,
 * migration card, text and progress indicator, tab layout and view pager as non-null fields. The
 * static inflate and bind helpers all resolve to ViewDataBinding with
 * R.layout.activity_onboarding_bpm, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and passes them to
 * the protected constructor, which sets each field once.
 */
package br.com.welrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import br.com.welrelia.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityOnboardingBpmBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseLayout;

  @NonNull
  public final Button close;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final CardView migrationCard;

  @NonNull
  public final TextView migrationInfo;

  @NonNull
  public final LinearProgressIndicator migrationStatus;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass must pass the eight views in this exact order; each is assigned to its final
   * field.
   */
  protected ActivityOnboardingBpmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseLayout, Button close, ConstraintLayout mainLayout,
      CardView migrationCard, TextView migrationInfo, LinearProgressIndicator migrationStatus,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayout = baseLayout;
    this.close = close;
    this.mainLayout = mainLayout;
    this.migrationCard = migrationCard;
    this.migrationInfo = migrationInfo;
    this.migrationStatus = migrationStatus;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * attachToRoot decides whether the layout is added to root or only uses root for its layout
   * parameters.
   */
  @NonNull
  public static ActivityOnboardingBpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation of activity_onboarding_bpm with the given data binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityOnboardingBpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingBpmBinding>inflateInternal(inflater, R.layout.activity_onboarding_bpm, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment; the caller adds the resulting root view.
   */
  @NonNull
  public static ActivityOnboardingBpmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the inflated root stays detached.
   */
  @NonNull
  @Deprecated
  public static ActivityOnboardingBpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingBpmBinding>inflateInternal(inflater, R.layout.activity_onboarding_bpm, null, false, component);
  }

  /**
   * The view must already contain the activity_onboarding_bpm layout.
   */
  public static ActivityOnboardingBpmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up or creates the binding for the view and casts it to this type.
   */
  @Deprecated
  public static ActivityOnboardingBpmBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOnboardingBpmBinding)bind(component, view, R.layout.activity_onboarding_bpm);
  }
}
