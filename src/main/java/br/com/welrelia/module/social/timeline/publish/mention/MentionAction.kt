/*
 * Callback that the mentions list calls with the mention whose row was tapped.
 */
package br.com.welrelia.module.social.timeline.publish.mention

import br.com.welrelia.module.social.api.model.Mention

interface MentionAction {
    fun onSelect(mention: Mention)
}
