/*
 * Holds one server's settings for the Flutter side: the URL, cache lifetime, favorite-document
 * download flag, two connection-type settings and a server id. The constructor sets all of them,
 * and they are stored in package-private fields.
 */
package br.com.welrelia.flutter.model;

import br.com.welrelia.flutter.enums.EnumConnectionType;

public class ServerInfoFlutter {
    String serverURL;
    int timeCahceSeconds;
    boolean favoriteDocumentDownload;
    EnumConnectionType useOffline;
    EnumConnectionType offlineSync;
    String serverId;

    public ServerInfoFlutter(String serverURL,
                             int timeCacheMinutes,
                             boolean favoriteDocumentDownload,
                             EnumConnectionType useOffline,
                             EnumConnectionType offlineSync,
                             String serverId) {
        this.serverURL = serverURL;
        // The cache time comes in as minutes and is stored as seconds, so 5 minutes becomes 300.
        this.timeCahceSeconds = timeCacheMinutes * 60;
        this.favoriteDocumentDownload = favoriteDocumentDownload;
        this.useOffline = useOffline;
        this.offlineSync = offlineSync;
        this.serverId = serverId;
    }
}
