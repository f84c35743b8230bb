/*
 * Marker type for the actions a BaseViewModel reduces into new state.
 */
package br.com.welrelia.module.social.base

interface BaseAction {
}
