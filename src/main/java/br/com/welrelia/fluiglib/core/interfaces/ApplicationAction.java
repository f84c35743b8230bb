/*
 * Lists the calls the core library makes into the application object. The interface holds no
 * state, so each implementation keeps the logged server, tokens, cookies and folder names itself.
 * The setters let token and cookie values be replaced after they have been read.
 */
package br.com.welrelia.fluiglib.core.interfaces;

import android.content.Context;

import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.database.ServerInformationAction;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.oauth.OauthComunication;

import java.util.Collection;
import java.util.List;

import org.apache.http.cookie.Cookie;

/**
 * What the core library needs from the application object: the logged server, its tokens and
 * cookies, and the cache folders (paths relative to the cache root).
 */
public interface ApplicationAction {

    ServerInformation getServerLoggued();

    String getServerLoggedUrl();

    Long getServerLastUpdateServer();

    /**
     * The access token and its secret are read and written as a separate getter and setter pair
     * each.
     */
    String getTokenaccess();

    String getTokenaccessSecret();

    void setTokenaccess(String accessToken);

    void setTokenaccessSecret(String accessTokenSecret);

    String getLanguage();

    float getSizeImageHeight();

    ServerInformationAction getServerInformationHelper();

    /**
     * The MethodType picks the tenant list's cache policy: whenever cached, within its time, or
     * always from the server.
     */
    Collection<ServerInformation> getListTenants(Context context, MethodType type);

    /**
     * item is an int that selects the tenant. The meaning of the result and of the two flags is
     * left to the implementation.
     */
    boolean changeTenantServerNew(Context context, int item, boolean is_login, boolean showMessage);

    OauthComunication getOauthComunication();

    /**
     * These are Apache HttpClient cookies, exchanged as a whole List.
     */
    List<Cookie> getCookies();

    void setCookies(List<Cookie> cookies);

    String getPathDocuments();

    String getPathDocumentsTemp();

    String getPathDocumentsWithAttachments();

    String getPathDocumentsWithAttachmentsTemp();

    String getPathDraft();

    String getPathHtmlDependency();

    String getPathHtmlDependencyTemp();

    String getPathImage();

    String getPathImageCropped();

    String getPathProcessOff();

    String getPathRest();

    String getPathRoot();

    String getPathStyleHash();

    String getPathUsersOffline();
}
