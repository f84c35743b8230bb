/*
 * Lists the four actions an ActionComment callback can report for a comment.
 */
package br.com.welrelia.module.social.timeline.details.comments

enum class ActionsToCommentType { SUPPORT, DELETE_SUPPORT, DELETE_COMMENT, DENOUNCE_COMMENT }
