/*
 * Three publish states; each shows one view group in the adapter.
 */
package br.com.welrelia.module.social.timeline.publish.status

enum class PublishStatusType {
    SUCCESS,
    FAILED,
    LOADING
}
