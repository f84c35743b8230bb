/*
 * Builds a Koin module that registers 28 view models, one viewModelOf line each. Each definition
 * is built with its constructor parameters resolved from the loaded Koin graph. Instances are held
 * by the requesting ViewModelStoreOwner, so one screen gets the same instance back across
 * configuration changes. Different owners get their own instances. The module takes effect only
 * after it is loaded into Koin together with the modules that supply those dependencies.
 */
package br.com.welrelia.module.social.di

import br.com.welrelia.module.social.image.selection.ImageSelectionViewModel
import br.com.welrelia.module.social.lists.ListsSearchViewModel
import br.com.welrelia.module.social.lists.communities.CommunitiesViewModel
import br.com.welrelia.module.social.lists.communities.all.CommunityAllViewModel
import br.com.welrelia.module.social.lists.communities.participantingActivity.CommunityParticipateViewModel
import br.com.welrelia.module.social.lists.communities.participating.CommunityParticipatingViewModel
import br.com.welrelia.module.social.lists.users.all.UserAllViewModel
import br.com.welrelia.module.social.lists.users.community.CommunityUsersViewModel
import br.com.welrelia.module.social.lists.users.follower.UserFollowersViewModel
import br.com.welrelia.module.social.lists.users.following.UserFollowingViewModel
import br.com.welrelia.module.social.lists.users.like.UserLikesViewModel
import br.com.welrelia.module.social.lists.users.notification.UserNotificationViewModel
import br.com.welrelia.module.social.lists.users.shared.UserSharedViewModel
import br.com.welrelia.module.social.timeline.details.PostDetailsHeaderViewModel
import br.com.welrelia.module.social.timeline.details.comments.PostDetailsCommentsViewModel
import br.com.welrelia.module.social.timeline.profile.TimelineViewModel
import br.com.welrelia.module.social.timeline.profile.community.CommunityProfileViewModel
import br.com.welrelia.module.social.timeline.profile.community.RefreshListViewModel
import br.com.welrelia.module.social.timeline.profile.community.TimelineCommunityViewModel
import br.com.welrelia.module.social.timeline.profile.general.TimelineGeneralViewModel
import br.com.welrelia.module.social.timeline.profile.general.TimelineHeaderViewModel
import br.com.welrelia.module.social.timeline.profile.user.TimelineUserViewModel
import br.com.welrelia.module.social.timeline.profile.user.UserProfileViewModel
import br.com.welrelia.module.social.timeline.publish.PublishViewModel
import br.com.welrelia.module.social.timeline.publish.mention.MentionsViewModel
import br.com.welrelia.module.social.timeline.visualizer.article.ArticleViewModel
import br.com.welrelia.module.social.timeline.visualizer.document.DocumentViewModel
import br.com.welrelia.module.social.timeline.visualizer.form.FormViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

// The view models the screens resolve with Koin; their use cases come from useCaseModule
val viewModelModule = module {
    // viewModelOf builds the instance through Android's ViewModel factory, so it is cleared when
    // its owner's store is cleared, not when a view is destroyed.
    viewModelOf(::ArticleViewModel)
    viewModelOf(::CommunitiesViewModel)
    viewModelOf(::CommunityAllViewModel)
    viewModelOf(::CommunityParticipateViewModel)
    viewModelOf(::CommunityParticipatingViewModel)
    // CommunityProfileViewModel, RefreshListViewModel and TimelineCommunityViewModel all come from
    // timeline.profile.community.
    viewModelOf(::CommunityProfileViewModel)
    viewModelOf(::CommunityUsersViewModel)
    viewModelOf(::DocumentViewModel)
    viewModelOf(::FormViewModel)
    // ImageSelectionViewModel shares the image.selection package with the device media and
    // permission use cases.
    viewModelOf(::ImageSelectionViewModel)
    viewModelOf(::ListsSearchViewModel)
    viewModelOf(::MentionsViewModel)
    viewModelOf(::PostDetailsCommentsViewModel)
    viewModelOf(::PostDetailsHeaderViewModel)
    viewModelOf(::PublishViewModel)
    viewModelOf(::RefreshListViewModel)
    viewModelOf(::TimelineCommunityViewModel)
    viewModelOf(::TimelineGeneralViewModel)
    // TimelineHeaderViewModel sits in timeline.profile.general next to TimelineGeneralViewModel.
    viewModelOf(::TimelineHeaderViewModel)
    viewModelOf(::TimelineViewModel)
    viewModelOf(::TimelineUserViewModel)
    viewModelOf(::UserAllViewModel)
    viewModelOf(::UserFollowersViewModel)
    viewModelOf(::UserFollowingViewModel)
    viewModelOf(::UserLikesViewModel)
    viewModelOf(::UserNotificationViewModel)
    viewModelOf(::UserProfileViewModel)
    // Adding a screen's view model needs an entry here. Otherwise a Koin lookup for it fails with
    // no definition found.
    viewModelOf(::UserSharedViewModel)
}
