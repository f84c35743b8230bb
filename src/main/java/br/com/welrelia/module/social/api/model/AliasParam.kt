package br.com.welrelia.module.social.api.model

/**
 * Wraps one alias; the default allows building it without arguments.
 */
data class AliasParam(val alias: String = "")
