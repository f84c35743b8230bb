/*
 * Fills the publish screen from the post's target and content. It loads the community or user
 * picture for the alias, sets the place name and text, and replaces the shimmer placeholder with
 * the text field. It then adds the attachments that have a path to medias and shows the carousel.
 */
package br.com.welrelia.module.social.timeline.publish

import android.view.View

import br.com.welrelia.module.social.api.model.Media
import br.com.welrelia.module.social.api.model.PictureSize
import br.com.welrelia.module.social.utils.ImageUtils

/**
 * Configura o layout de acordo com o tipo de publicação.
 */
private fun PublishActivity.configurePostLayout(
    isPublishInCommunity: Boolean,
    alias: String,
    localName: String,
    text: String?,
    attachmentList: List<Media>?
) {
    // Community posts load the community picture; every other post loads the user picture and also
    // sets up the profile layout.
    if (isPublishInCommunity) {
        ImageUtils.loadImageCommunity(
            binding.localToPublishImage,
            ImageUtils.getCommunityPictureUrlFromAlias(
                this,
                alias,
                PictureSize.DEFAULT_PICTURE
            )
        )
    } else {
        ImageUtils.loadImageUser(
            binding.localToPublishImage,
            ImageUtils.getPictureUrlFromAlias(
                this,
                alias,
                PictureSize.DEFAULT_PICTURE
            )
        )
        setupProfileLayout()
    }
    binding.localToPublishName.text = localName

    // A null text leaves whatever the field already holds.
    text?.let { nonNullText ->
        binding.postText.setText(nonNullText)
    }
    binding.postText.visibility = View.VISIBLE
    binding.shimmerDraft.visibility = View.GONE
    binding.shimmerDraft.stopShimmer()

    attachmentList?.let {
        // No attachment is added unless images or videos are allowed, and media without a path are
        // skipped; the carousel still shows even if none were added.
        if (allowedImage || allowedVideo) {
            it.forEach { media ->
                media.path?.let {
                    medias.add(media)
                }
            }
            showCarousel()
        }
    }
}
