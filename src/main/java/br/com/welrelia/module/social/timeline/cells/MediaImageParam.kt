/*
 * A serializable value holding preview and full URLs, removed and inacessible flags, container and
 * image sizes, and a loaded flag that defaults to false.
 */
package br.com.welrelia.module.social.timeline.cells

import java.io.Serializable

data class MediaImageParam (
        val urlPreview: String,
        val url: String,
        val removed: Boolean,
        val inacessible: Boolean,
        val dimensionWidthContainer: Int,
        val dimensionHeighContainer: Int,
        val dimensionWidthImage: Int,
        val dimensionHeighImage: Int,
        val loaded: Boolean = false
) : Serializable
