/*
 * Gathers session state into one value object: token, server info, theme, outbox sync flag, user,
 * app version and the path to the server's global style guide. All fields are package-private,
 * have no accessors and are set only by the constructor.
 */
package br.com.welrelia.utils;

import android.content.Context;

import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.HtmlDependencyType;
import br.com.welrelia.fluiglib.core.exceptions.CacheException;
import br.com.welrelia.flutter.model.ServerInfoFlutter;

public class NativeData {
    Boolean outboxSync;
    String pathStyleGuide;
    AuthenticationToken authenticationToken;
    ServerInfoFlutter serverInfo;
    ThemeEnum themeEnum;
    String versionApp;
    UserInformationModel user;

    public NativeData(
            AuthenticationToken authenticationToken,
            ServerInfoFlutter serverInfo, ThemeEnum themeEnum,
            Context context, ServerInformation serverLoggued, boolean sync,
            UserInformationModel user, String currentVersionApp
    ) throws CacheException {
        this.authenticationToken = authenticationToken;
        this.serverInfo = serverInfo;
        this.themeEnum = themeEnum;
        this.outboxSync = sync;
        this.user = user;
        // serverLoggued must not be null, since its style guide control is read here. A
        // CacheException from the path lookup propagates and no object is returned. context and
        // serverLoggued serve only this lookup and are not stored.
        this.pathStyleGuide = CacheManager.pathToStyleGuide(context, serverLoggued, HtmlDependencyType.GLOBAL, serverLoggued.getStyle_guide_control());
        this.versionApp = currentVersionApp;
    }
}
