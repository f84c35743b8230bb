/*
 * Kinds of highlighted text: links, mentions and hashtags.
 */
package br.com.welrelia.module.social.timeline.cells

enum class HighlightedTextType { LINK, MENTION, HASHTAG }
