/*
 * Width and height pair, both required; data class gives value equality, Serializable allows Java
 * serialization.
 */
package br.com.welrelia.module.social.api.model

import java.io.Serializable

data class Dimension(val width: Int, val height: Int) : Serializable
