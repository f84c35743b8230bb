/*
 * Marker subtype of SocialDataSource; declares nothing beyond the inherited contract.
 */
package br.com.welrelia.module.social.source

interface RemoteSocialDataSource : SocialDataSource {
}
