/*
 * Picks whose timeline to show and hands that alias to the view model, which the base
 * TimelineFragment obtains through initializeViewModel.
 */
package br.com.welrelia.module.social.timeline.profile.user

import br.com.welrelia.module.social.timeline.profile.TimelineFragment
import br.com.welrelia.module.social.timeline.profile.TimelineViewModel
import br.com.welrelia.module.social.utils.SdkUserDataUtils
import br.com.welrelia.module.social.utils.SocialIntentParameters
import org.koin.androidx.viewmodel.ext.android.viewModel

class TimelineUserFragment : TimelineFragment() {

    override fun initializeViewModel(): TimelineViewModel {
        val timelineViewModel: TimelineUserViewModel by viewModel()

        val alias: String
        // An alias carried by the launching intent wins over the logged-in user's own alias, and
        // if either lookup yields null the alias becomes an empty string.
        if (SocialIntentParameters.aliasFromIntentExists(requireActivity().intent)) {
            alias = SocialIntentParameters.getAliasFromIntent(requireActivity(), requireActivity().intent) ?: ""

        } else {
            alias = SdkUserDataUtils.getUserLoggedLocal(requireActivity())?.alias ?: ""
        }

        timelineViewModel.setAlias(alias)
        return timelineViewModel
    }
}
