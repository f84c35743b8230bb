package br.com.welrelia.module.social.base

/**
 * Base ViewState, interface for use at [BaseViewModel]
 */
interface BaseViewState
