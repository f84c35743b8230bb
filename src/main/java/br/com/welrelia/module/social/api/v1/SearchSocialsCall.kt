/*
 * Holds the search arguments and, when invoked, passes them unchanged to a new mapper's
 * searchSocials; a null page or pageSize is forwarded as null.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.Mention
import br.com.welrelia.module.social.api.model.PaginationModel

internal class SearchSocialsCall(
    private val context: android.content.Context,
    private val pattern: String,
    private val page: Int?,
    private val pageSize: Int?,
) {
    suspend operator fun invoke(): PaginationModel<Mention> {
        val mapper = SocialApiCoroutineMapper()
        return mapper.searchSocials(context, pattern, page, pageSize)
    }
}
