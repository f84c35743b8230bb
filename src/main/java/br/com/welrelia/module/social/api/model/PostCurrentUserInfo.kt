package br.com.welrelia.module.social.api.model

import java.io.Serializable

/**
 * Dados do usuário logado relacionados a uma postagem.
 */
data class PostCurrentUserInfo(
    /**
     * Se o usuário logado curtiu este post.
     */
    val hasLiked: Boolean? = null,

    /**
     * Tipos de permissões disponíveis para o usuário na postagem.
     */
    val permissions: ArrayList<PermissionType> = arrayListOf(),

    /**
     * Possui acompanhamento da postagem.
     */
    val watching: Boolean? = null
) : Serializable
