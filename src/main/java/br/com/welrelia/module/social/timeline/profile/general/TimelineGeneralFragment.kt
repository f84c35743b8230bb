/*
 * Gives the timeline screen a TimelineGeneralViewModel set to the logged-in user's alias, which is
 * read from locally stored user data.
 */
package br.com.welrelia.module.social.timeline.profile.general

import br.com.welrelia.module.social.timeline.profile.TimelineFragment
import br.com.welrelia.module.social.timeline.profile.TimelineViewModel
import br.com.welrelia.module.social.utils.SdkUserDataUtils

import org.koin.androidx.viewmodel.ext.android.viewModel

class TimelineGeneralFragment : TimelineFragment() {
    override fun initializeViewModel(): TimelineViewModel {
        // Koin's delegate resolves lazily, so the ViewModel is created or fetched at the setAlias
        // call. If no user is stored, the alias is empty.
        val timelineViewModel: TimelineGeneralViewModel by viewModel()
        val userAlias =
            SdkUserDataUtils.getUserLoggedLocal(this.activity!!)?.alias ?: ""
        timelineViewModel.setAlias(userAlias)
        return timelineViewModel
    }
}
