/*
 * Lists download states: not downloaded, downloading, waiting, downloaded, error and outbox.
 */
package br.com.welrelia.enums;

public enum DownloadStats {

    NOT_DOWNLOADED, DOWNLOADING, WAITING, DOWNLOADED, ERROR, OUTBOX

}
