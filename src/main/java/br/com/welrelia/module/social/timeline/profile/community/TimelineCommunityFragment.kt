/*
 * Shows a community's timeline using the shared timeline screen. Koin supplies the view model, and
 * the alias from the launching activity's intent is copied into it before it is returned. For
 * PERMISSION errors the error layout is rewritten with community-specific text and a caution
 * image, and the retry button is hidden. Every other error type gets the parent's layout.
 */
package br.com.welrelia.module.social.timeline.profile.community

import android.view.View

import androidx.core.content.ContextCompat

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.base.BaseViewModel
import br.com.welrelia.module.social.timeline.profile.TimelineFragment
import br.com.welrelia.module.social.timeline.profile.TimelineViewModel
import br.com.welrelia.module.social.utils.SocialIntentParameters

import org.koin.androidx.viewmodel.ext.android.viewModel

import sdk.welrelia.com.core.exception.WelreliaException

open class TimelineCommunityFragment : TimelineFragment() {

    private lateinit var viewModel: TimelineCommunityViewModel

    override fun initializeViewModel(): TimelineViewModel {
        val model: TimelineCommunityViewModel by viewModel()

        // The alias is set only when the intent carries one, and a null result is stored as an
        // empty string. The `activity!!` calls throw if the fragment is not attached to an
        // activity.
        if (SocialIntentParameters.aliasFromIntentExists(activity!!.intent)) {
            model.alias = SocialIntentParameters.getAliasFromIntent(activity!!, activity!!.intent)
                ?: ""
        }

        return model
    }

    override fun configureLayoutError(viewModelError: BaseViewModel.ViewErrorModel) {
        if (viewModelError.welreliaErrorType == WelreliaException.WelreliaErrorType.PERMISSION) {
            binding.run {
                // Permission errors show no retry button, while the title and message are still
                // replaced.
                containerError.errorContent.btnTryAgain.visibility = View.GONE
                containerError.errorContent.titleError.text = getString(R.string.communityPermissionDeniedTitle)
                containerError.errorContent.textError.text = getString(R.string.communityPermissionDeniedMessage)

                // The image is swapped only when a context is available; the texts above are set
                // either way.
                context?.let {
                    containerError.errorContent.imageError.setImageDrawable(
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_caution_120
                        )
                    )
                }
            }
        } else {
            // All non-permission errors keep the parent's error layout unchanged.
            super.configureLayoutError(viewModelError)
        }
    }

}
