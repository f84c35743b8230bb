/*
 * Marker subtype of SocialDataSource that adds no members of its own.
 */
package br.com.welrelia.module.social.source

interface LocalSocialDataSource : SocialDataSource {
}
