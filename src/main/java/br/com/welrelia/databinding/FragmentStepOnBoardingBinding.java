/*
 * Holds typed references to the views of the onboarding step layout. inflate builds the view tree
 * and calls bind. bind finds each required child by id and builds the binding only when all five
 * are present; otherwise it throws with the name of the first id it did not find.
 */
package br.com.welrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welrelia.R;

/**
 * Binds R.layout.fragment_step_on_boarding.
 */
public final class FragmentStepOnBoardingBinding implements ViewBinding {
  /**
   * Same object as mainLayout: the layout's root is itself the ConstraintLayout exposed under that
   * name.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView openUrl;

  @NonNull
  public final TextView stepDescription;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final ImageView stepView;

  @NonNull
  public final FrameLayout videoUrl;

  private FragmentStepOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView openUrl,
      @NonNull TextView stepDescription, @NonNull TextView stepTitle, @NonNull ImageView stepView,
      @NonNull FrameLayout videoUrl) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.openUrl = openUrl;
    this.stepDescription = stepDescription;
    this.stepTitle = stepTitle;
    this.stepView = stepView;
    this.videoUrl = videoUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attaching is done
    // separately below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_step_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when a view is missing the break leaves id naming that
    // view for the message below.
    missingId: {
      // The root is not looked up but cast directly, so a root of another view type throws
      // ClassCastException.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.openUrl;
      TextView openUrl = ViewBindings.findChildViewById(rootView, id);
      if (openUrl == null) {
        break missingId;
      }

      id = R.id.stepDescription;
      TextView stepDescription = ViewBindings.findChildViewById(rootView, id);
      if (stepDescription == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.stepView;
      ImageView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.videoUrl;
      FrameLayout videoUrl = ViewBindings.findChildViewById(rootView, id);
      if (videoUrl == null) {
        break missingId;
      }

      return new FragmentStepOnBoardingBinding((ConstraintLayout) rootView, mainLayout, openUrl,
      stepDescription, stepTitle, stepView, videoUrl);
    }
    // Example: if openUrl and stepDescription are found but stepTitle is not, id is R.id.stepTitle
    // and the message ends with its full resource name, of the form "package:id/stepTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
