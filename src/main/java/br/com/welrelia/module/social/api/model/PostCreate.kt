package br.com.welrelia.module.social.api.model

/**
 * Parâmetros para criação de post.
 */
data class PostCreate(
    /**
     * ID do [SociableObject] relacionado ao post. Este valor é opcional.
     */
    val sociableObjectId: Int? = null,
    /**
     * Texto que compões o corpo do post. Este atributo é opcional.
     */
    val text: String? = null,
    /**
     * Visibilidade do post que poderá ser:
     *
     * `content-user`,
     *
     * `hide-platform`,
     *
     * `show-user`,
     *
     * `custom-user`,
     *
     * `places-to-show`,
     *
     * `places-to-hide`.
     */
    val visibility: String? = null,
    /**
     * ID de AnexoModel. Este atributo é opcional.
     */
    val attachments: List<String> = mutableListOf(),
    /**
     * Lista de ID de usuários que terão permissão para visualizar o post.
     */
    val customUsers: MutableList<Int> = mutableListOf(),
    /**
     * Lista de nomes de grupos que terão acesso ao post.
     */
    val placesToShare: MutableList<String> = mutableListOf()
)
