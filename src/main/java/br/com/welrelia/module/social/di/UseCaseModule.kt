/*
 * Builds a Koin module that registers 49 use cases, one factoryOf line each, in alphabetical
 * order. The imports group them by package: image selection, community and user lists, and
 * timeline posts, comments, profiles, publishing and visualizers. Nothing here is created eagerly.
 * Koin builds a use case only when a consumer asks for its type, and it resolves that use case's
 * constructor parameters from the definitions loaded at that moment. The module has no effect
 * until it is passed to Koin's module loading.
 */
package br.com.welrelia.module.social.di

import br.com.welrelia.module.social.image.selection.CheckCameraPermissionUseCase
import br.com.welrelia.module.social.image.selection.CheckGalleryPermissionUseCase
import br.com.welrelia.module.social.image.selection.GetImagesFromDeviceUseCase
import br.com.welrelia.module.social.image.selection.GetVideosFromDeviceUseCase
import br.com.welrelia.module.social.lists.communities.CancelRequestPendingUseCase
import br.com.welrelia.module.social.lists.communities.FavoriteCommunityUseCase
import br.com.welrelia.module.social.lists.communities.GetCommunitiesUseCase
import br.com.welrelia.module.social.lists.communities.ParticipateCommunityUseCase
import br.com.welrelia.module.social.lists.communities.QuitParticipationCommunityUseCase
import br.com.welrelia.module.social.lists.communities.RemoveFavoriteCommunityUseCase
import br.com.welrelia.module.social.lists.users.CancelRequestPendingUserUseCase
import br.com.welrelia.module.social.lists.users.FavoriteUserUseCase
import br.com.welrelia.module.social.lists.users.FollowUserUseCase
import br.com.welrelia.module.social.lists.users.RemoveFavoriteUserUseCase
import br.com.welrelia.module.social.lists.users.UnFollowUserUseCase
import br.com.welrelia.module.social.lists.users.all.GetUsersUseCase
import br.com.welrelia.module.social.lists.users.community.GetCommunityUsersUseCase
import br.com.welrelia.module.social.lists.users.follower.GetFollowersUseCase
import br.com.welrelia.module.social.lists.users.following.GetFollowingUseCase
import br.com.welrelia.module.social.lists.users.like.GetUserLikesUseCase
import br.com.welrelia.module.social.lists.users.notification.GetUserNotificationsUseCase
import br.com.welrelia.module.social.lists.users.shared.GetUserSharedUseCase
import br.com.welrelia.module.social.timeline.DeleteNotifyPostUseCase
import br.com.welrelia.module.social.timeline.DeletePostUseCase
import br.com.welrelia.module.social.timeline.DeleteSupportPostUseCase
import br.com.welrelia.module.social.timeline.DenouncePostUseCase
import br.com.welrelia.module.social.timeline.NotifyPostUseCase
import br.com.welrelia.module.social.timeline.SupportPostUseCase
import br.com.welrelia.module.social.timeline.details.GetPostUseCase
import br.com.welrelia.module.social.timeline.details.GetReactionsUseCase
import br.com.welrelia.module.social.timeline.details.comments.usecases.DeleteCommentUseCase
import br.com.welrelia.module.social.timeline.details.comments.usecases.DeleteSupportCommentUseCase
import br.com.welrelia.module.social.timeline.details.comments.usecases.DenounceCommentUseCase
import br.com.welrelia.module.social.timeline.details.comments.usecases.GetCommentsUseCase
import br.com.welrelia.module.social.timeline.details.comments.usecases.PublishCommentUseCase
import br.com.welrelia.module.social.timeline.details.comments.usecases.SupportCommentUseCase
import br.com.welrelia.module.social.timeline.profile.GetPostsUseCase
import br.com.welrelia.module.social.timeline.profile.GetTimelineUseCase
import br.com.welrelia.module.social.timeline.profile.community.GetCommunityMembersUseCase
import br.com.welrelia.module.social.timeline.profile.community.GetCommunityUseCase
import br.com.welrelia.module.social.timeline.profile.user.GetUserUseCase
import br.com.welrelia.module.social.timeline.profile.user.UploadPhotoUseCase
import br.com.welrelia.module.social.timeline.publish.EditPostUseCase
import br.com.welrelia.module.social.timeline.publish.PublishPostUseCase
import br.com.welrelia.module.social.timeline.publish.UploadMediaUseCase
import br.com.welrelia.module.social.timeline.publish.UploadMediaVideoUseCase
import br.com.welrelia.module.social.timeline.publish.mention.SearchSocialsUseCase
import br.com.welrelia.module.social.timeline.visualizer.document.GetDocumentUrlUseCase
import br.com.welrelia.module.social.timeline.visualizer.form.SubmitFormUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

// Each use case takes the SocialDataSource of repositoryModule
val useCaseModule = module {
    // factoryOf creates a new instance on every resolution, so two view models asking for the same
    // use case never share one object.
    factoryOf(::CancelRequestPendingUseCase)
    factoryOf(::CancelRequestPendingUserUseCase)
    // Like every entry, this resolves each constructor parameter with get(). A parameter type with
    // no loaded definition makes resolution fail when this use case is first requested, not at
    // startup.
    factoryOf(::CheckCameraPermissionUseCase)
    factoryOf(::CheckGalleryPermissionUseCase)
    // The comment use cases come from timeline.details.comments.usecases.
    factoryOf(::DeleteCommentUseCase)
    factoryOf(::DeleteNotifyPostUseCase)
    factoryOf(::DeletePostUseCase)
    factoryOf(::DeleteSupportCommentUseCase)
    factoryOf(::DeleteSupportPostUseCase)
    factoryOf(::DenounceCommentUseCase)
    factoryOf(::DenouncePostUseCase)
    factoryOf(::EditPostUseCase)
    // The favorite and participation use cases for communities live in lists.communities, and
    // their user counterparts live in lists.users.
    factoryOf(::FavoriteCommunityUseCase)
    factoryOf(::FavoriteUserUseCase)
    factoryOf(::FollowUserUseCase)
    factoryOf(::GetCommentsUseCase)
    factoryOf(::GetCommunitiesUseCase)
    factoryOf(::GetCommunityMembersUseCase)
    factoryOf(::GetCommunityUseCase)
    factoryOf(::GetCommunityUsersUseCase)
    factoryOf(::GetDocumentUrlUseCase)
    factoryOf(::GetFollowersUseCase)
    factoryOf(::GetFollowingUseCase)
    // The device media readers sit in image.selection, the same package as the two permission
    // checks.
    factoryOf(::GetImagesFromDeviceUseCase)
    factoryOf(::GetPostUseCase)
    // GetPostsUseCase and GetTimelineUseCase both come from timeline.profile, and GetPostUseCase
    // comes from timeline.details.
    factoryOf(::GetPostsUseCase)
    factoryOf(::GetReactionsUseCase)
    factoryOf(::GetTimelineUseCase)
    factoryOf(::GetUserLikesUseCase)
    factoryOf(::GetUserNotificationsUseCase)
    factoryOf(::GetUserSharedUseCase)
    factoryOf(::GetUserUseCase)
    factoryOf(::GetUsersUseCase)
    factoryOf(::GetVideosFromDeviceUseCase)
    factoryOf(::NotifyPostUseCase)
    factoryOf(::ParticipateCommunityUseCase)
    factoryOf(::PublishCommentUseCase)
    factoryOf(::PublishPostUseCase)
    factoryOf(::QuitParticipationCommunityUseCase)
    factoryOf(::RemoveFavoriteCommunityUseCase)
    factoryOf(::RemoveFavoriteUserUseCase)
    // SearchSocialsUseCase is in timeline.publish.mention.
    factoryOf(::SearchSocialsUseCase)
    // SubmitFormUseCase and GetDocumentUrlUseCase belong to the timeline.visualizer packages.
    factoryOf(::SubmitFormUseCase)
    factoryOf(::SupportCommentUseCase)
    factoryOf(::SupportPostUseCase)
    factoryOf(::UnFollowUserUseCase)
    // The media upload use cases are registered next to PublishPostUseCase and EditPostUseCase in
    // timeline.publish.
    factoryOf(::UploadMediaUseCase)
    factoryOf(::UploadMediaVideoUseCase)
    // UploadPhotoUseCase belongs to timeline.profile.user. Adding a use case means adding both an
    // import and a factoryOf line here.
    factoryOf(::UploadPhotoUseCase)
}
