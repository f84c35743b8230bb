/*
 * Holds an unpublished post's text, destination, mentions, attachments and creation time as a
 * Serializable data class. Each draft gets a random UUID id unless one is given, and the drafts
 * list matches rows by that id.
 */
package br.com.welrelia.module.social.draft

import br.com.welrelia.module.social.api.model.Media
import br.com.welrelia.module.social.api.model.Mention
import java.io.Serializable
import java.util.Date
import java.util.UUID

data class PostDraft(
    val text: String,
    val destinationAlias: String,
    val destinationName: String,
    val publishInCommunity: Boolean,
    val draftCreate: Date,
    val mentionedUsers: List<Mention>? = mutableListOf(),
    val attachments: List<Media>? = mutableListOf(),
    val id: String = UUID.randomUUID().toString()
) : Serializable
