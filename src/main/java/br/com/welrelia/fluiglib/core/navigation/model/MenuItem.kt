/*
 * Menu entry keyed by an EnumMenuResponseType code; every other field is nullable and defaults to
 * null, so callers set only what they have.
 */
package br.com.welrelia.fluiglib.core.navigation.model

import br.com.welrelia.fluiglib.core.enums.EnumMenuResponseType

class MenuItem(
    val code: EnumMenuResponseType,
    val title: String? = null,
    val iconImage: String? = null,
    val iconFont: String? = null,
    val uri: String? = null,
    val hasChildren: Boolean? = null,
    val childrenAmount: Int? = null,
    val menuGroup: Boolean? = null,
    val parent: String? = null
)
