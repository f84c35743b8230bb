package br.com.welrelia.module.social.api.model

/**
 * Objeto da request de atualização de postagem.
 */
data class PostEditParam(
    /**
     * Texto que compões o corpo do post.
     */
    val text : String = ""
)
