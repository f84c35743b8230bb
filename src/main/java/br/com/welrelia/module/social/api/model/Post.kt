package br.com.welrelia.module.social.api.model

/**
 * Post model
 */
data class Post(
    val text: String? = null,
    val alias: String? = null,
    val id: String? = null,
    val numberOfLikes: Int? = 0,
    val numberOfShares: Int? = 0,
    val numberOfComments: Int? = 0,
    val numberOfDenouncements: Int? = 0,
    val url: String? = "",
    val mentionedUsers: List<Mention>? = mutableListOf(),
    val tags: List<String>? = mutableListOf(),
    val visibility: String? = "PUBLIC",
    val attachments: List<Attachment>? = mutableListOf(),
    val formattedText: String? = "",
    val permissions: List<String>? = mutableListOf(),
    val createdDate: String? = "",
    val createdUser: String? = ""
)
