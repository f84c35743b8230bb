/*
 * Wraps CacheManager draft storage under the "newSocial/" subfolder, building a new ConsumerSDK
 * from the context on every call. Drafts are keyed by their id.
 */
package br.com.welrelia.module.social.draft

import android.content.Context
import br.com.welrelia.fluiglib.core.ConsumerSDK
import br.com.welrelia.fluiglib.core.cache.CacheManager

class DraftService(val context: Context) {

    companion object {

        private const val subFolder = "newSocial/"

    }

    /**
     * Cached entries whose object is not a PostDraft are skipped, so the result can be shorter
     * than the cache, and it is empty when nothing matches.
     */
    fun listDrafts(): Collection<PostDraft> {

        val response = mutableListOf<PostDraft>()

        CacheManager.getListDrafts(
            subFolder,
            ConsumerSDK(context)
        ).forEach {
            if (it.`object` is PostDraft){
                val obj = it.`object` as PostDraft
                response.add(obj)
            }

        }


        return response
    }

    fun saveDraft(draft: PostDraft) {
        CacheManager.saveDraftCache(subFolder, draft, draft.id, ConsumerSDK(context))
    }

    fun deleteDraft(id: String) {
        CacheManager.deleteDraftCache(subFolder, id, ConsumerSDK(context))
    }

    @Throws(Exception::class)
    fun getDraft(id: String): PostDraft{
        val response = CacheManager.getDraft(subFolder, id, ConsumerSDK(context))
        // The cast throws ClassCastException when the stored object is not a PostDraft.
        return response.`object` as PostDraft
    }

    fun editDraft(draft: PostDraft) {
        // Replaces the entry by deleting and then saving under the same id; between the two calls
        // no draft with that id is stored.
        this.deleteDraft(draft.id)
        this.saveDraft(draft)
    }

}
