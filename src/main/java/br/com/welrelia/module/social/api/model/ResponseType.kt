/*
 * Two constants, COMMUNITY and USER; their declaration order fixes their ordinal values.
 */
package br.com.welrelia.module.social.api.model

enum class ResponseType {

    COMMUNITY,
    USER
}
