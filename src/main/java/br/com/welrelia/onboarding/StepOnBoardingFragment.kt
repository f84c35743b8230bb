/*
 * Shows one onboarding step. The factory stores the step index in the argument bundle, and
 * onCreateView reads it back, inflates the binding and fills the views. Layout changes based on
 * device class run first: regular-width phones drop the image's bottom constraint, and tablets get
 * larger text, new margins and a resized video area. The index then picks the title, description
 * and image. Indices outside 0–4 match no branch and keep the inflated layout's defaults.
 */
package br.com.welrelia.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import br.com.welrelia.R
import br.com.welrelia.databinding.FragmentStepOnBoardingBinding
import br.com.welrelia.module.social.utils.LayoutUtils
import br.com.welrelia.onboarding.OnBoardingPagerAdapter.Companion.STEP_1_POSITION
import br.com.welrelia.onboarding.OnBoardingPagerAdapter.Companion.STEP_2_POSITION
import br.com.welrelia.onboarding.OnBoardingPagerAdapter.Companion.STEP_3_POSITION
import br.com.welrelia.onboarding.OnBoardingPagerAdapter.Companion.STEP_4_POSITION
import br.com.welrelia.onboarding.OnBoardingPagerAdapter.Companion.STEP_5_POSITION
import br.com.welrelia.utils.Utils

class StepOnBoardingFragment : Fragment() {
  private lateinit var binding: FragmentStepOnBoardingBinding

  /**
   * Starts at 0 and is overwritten in onCreateView before loadViews runs.
   */
  private var position: Int = 0

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentStepOnBoardingBinding.inflate(inflater,container,false)
    // With no bundle, this falls back to 0 (the first step). getInt also returns 0 when the key is
    // absent.
    position = arguments?.getInt(STEP_POSITION) ?: 0
    loadViews()
    return binding.root
  }

  private fun loadViews() {
    // The checks below call requireActivity(), which throws when the fragment is detached, so
    // without an activity the views keep their inflated state.
    if (activity == null) return

    val isDeviceMinimalWidth = Utils.isDeviceMinimalWidth(requireActivity())
    // On regular-width phones the step image is no longer pinned to the bottom
    if(!isDeviceMinimalWidth && !Utils.isTablet(requireActivity())) {
      // Clones the current constraints, removes only the image's bottom anchor and applies them
      // back, so every other constraint stays as inflated.
      val constraintSet = ConstraintSet()
      val layout = binding.mainLayout
      constraintSet.clone(layout)
      constraintSet.clear(binding.stepView.id, ConstraintSet.BOTTOM)
      constraintSet.applyTo(layout)
    }

    // This check is separate from the width check above, so a tablet skips the constraint change
    // but gets these larger sizes.
    if(Utils.isTablet(requireActivity())){
      binding.stepTitle.textSize = 28f
      binding.stepDescription.textSize = 24f

      var layoutParamsStepView = binding.stepView.layoutParams as ViewGroup.MarginLayoutParams

      // The top margin of 26 and bottom margin of 120 are scaled by LayoutUtils.getPixelScale for
      // this activity, and the side margins stay 0.
      layoutParamsStepView.setMargins(
        0,
        LayoutUtils.getPixelScale(requireActivity(),26),
        0,
        LayoutUtils.getPixelScale(requireActivity(),120)
      )
      binding.stepView.layoutParams = layoutParamsStepView
      // The video area is then set to 430 by 260 units, converted with the same scaling.
      binding.openUrl.textSize = 16f
      (binding.videoUrl.layoutParams).width = LayoutUtils.getPixelScale(requireActivity(),430)
      (binding.videoUrl.layoutParams).height = LayoutUtils.getPixelScale(requireActivity(),260)
    }

    // Every branch hides the video view. Only step 1 also recolors the title and sets
    // CENTER_INSIDE scaling, so the other steps keep the layout's color and scale type.
    when(position) {
      STEP_1_POSITION -> {
        binding.videoUrl.visibility = View.GONE
        binding.stepTitle.text = getString(R.string.newsletterOnboardingStep1Title)
        binding.stepTitle.setTextColor(ContextCompat.getColor(requireActivity(), R.color.theme6))
        binding.stepDescription.text = getString(R.string.newsletterOnboardingStep1Description)
        binding.stepView.setImageResource(R.drawable.onboarding_step_1)
        binding.stepView.scaleType = ImageView.ScaleType.CENTER_INSIDE
      }
      STEP_2_POSITION -> {
        binding.videoUrl.visibility = View.GONE
        binding.stepTitle.text = getString(R.string.newsletterOnboardingStep2Title)
        binding.stepDescription.text = getString(R.string.newsletterOnboardingStep2Description)
        binding.stepView.setImageResource(R.drawable.onboarding_step_2)
      }
      STEP_3_POSITION -> {
        binding.videoUrl.visibility = View.GONE
        binding.stepTitle.text = getString(R.string.newsletterOnboardingStep3Title)
        binding.stepDescription.text = getString(R.string.newsletterOnboardingStep3Description)
        binding.stepView.setImageResource(R.drawable.onboarding_step_3)
      }
      STEP_4_POSITION -> {
        binding.videoUrl.visibility = View.GONE
        binding.stepTitle.text = getString(R.string.newsletterOnboardingStep4Title)
        binding.stepDescription.text = getString(R.string.newsletterOnboardingStep4Description)
        binding.stepView.setImageResource(R.drawable.onboarding_step_4)
      }
      STEP_5_POSITION -> {
        binding.videoUrl.visibility = View.GONE
        binding.stepTitle.text = getString(R.string.newsletterOnboardingStep5Title)
        binding.stepDescription.text = getString(R.string.newsletterOnboardingStep5Description)
        binding.stepView.setImageResource(R.drawable.onboarding_step_5)
      }
    }
  }

  companion object {
    const val STEP_POSITION = "STEP_POSITION"

    /**
     * The pager adapter calls this. Passing the index through arguments lets the framework rebuild
     * the fragment with the same step after a configuration change or process recreation.
     */
    fun startStepFragment(position: Int): StepOnBoardingFragment {
      val bundle = Bundle().apply {
        putInt(STEP_POSITION, position)
      }
      return StepOnBoardingFragment().apply {
        arguments = bundle
      }
    }
  }
}
