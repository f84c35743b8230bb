/*
 * A serializable data value wrapping a single video URL.
 */
package br.com.welrelia.module.social.timeline.cells

import java.io.Serializable

data class MediaVideoParam(val url: String) : Serializable
