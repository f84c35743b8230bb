/*
 * Handles a link or notification tap by opening the matching screen, and logs in or switches to
 * the right server first when needed. onCreate normalizes the incoming link and checks that the
 * user is authorized and that the link's server is known and enabled. It may wait for the Flutter
 * engine, then starts an Async task that decides what to open. The task checks the user's allowed
 * menu codes, switches tenant when the link belongs to another stored server, builds an Intent on
 * the background thread, and starts it on the UI thread. Errors come back as a
 * ReturnInformationExecution, which onPostExecute shows as a toast or a dialog.
 */
package br.com.welrelia.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import br.com.welrelia.R;
import br.com.welrelia.activities.login.SplashActivity;
import br.com.welrelia.activities.login.StartActivity;
import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.async.MarkedAsReadAsyncTask;
import br.com.welrelia.enums.DocumentTypes;
import br.com.welrelia.enums.ECMType;
import br.com.welrelia.enums.LynksSupported;
import br.com.welrelia.enums.RequestOrigin;
import br.com.welrelia.enums.SocialType;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.ContactType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.exceptions.ApplicationNotFoundException;
import br.com.welrelia.fluiglib.core.exceptions.WorkFlowException;
import br.com.welrelia.fluiglib.core.utils.Functions;
import br.com.welrelia.fragment.login.ChangeServer;
import br.com.welrelia.module.social.VersionUtilsKt;
import br.com.welrelia.module.usersettings.UserSettingsKt;
import br.com.welrelia.utils.Constants;
import br.com.welrelia.utils.Dialog;
import br.com.welrelia.utils.MigrationUtilsKt;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.DocumentDto;
import br.com.welrelia.ws.object.SubstituteReturn;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.object.WorkflowProcessDto;
import br.com.welrelia.ws.service.CallRelease;
import br.com.welrelia.ws.service.WelreliaVersion;
import br.com.welrelia.ws.service.release_1_2.Utils_1_2;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.welrelia.com.core.login.LoginFlow;

import timber.log.Timber;

/**
 * Invisible routing activity: it opens with no transition and no title, and only shows a loading
 * layout while it works out the target screen.
 */
public class LinkInterceptedActivity extends FragmentActivity {
    /**
     * Same object as getApplication(), cast once in onCreate; Async uses it to read and clear the
     * logged server.
     */
    private ApplicationWelrelia application;
    /**
     * Always this activity, set in onCreate; kept so Async and lambdas can pass the activity as
     * context without qualifying it.
     */
    private FragmentActivity fragmentActivity;

    private ProgressBar progress;
    /**
     * Normalized link (custom scheme removed, http prefix ensured), assigned in onCreate before
     * any Async is created.
     */
    private String link;
    /**
     * Read from the ENABLE_SOCIAL_LINK extra; decides whether article links go to the new social
     * article screen and is passed on to document screens.
     */
    private boolean enableSocialLink = false;
    /**
     * Forwarded as the Async execute argument and then copied into the started Intent as
     * ORIGIN_ACTIVITY.
     */
    private String originActivityName = "";
    /**
     * Set on the background thread only for community form links; checked after the switch so an
     * unsupported link shows a toast instead of opening anything.
     */
    private boolean linkNotSupported = false;

    /**
     * Resolves a link, or extras without a link, into one Intent and reports any failure through
     * its result. Network and database calls run in doInBackground. Screen calls are posted to the
     * main thread with runOnUiThread or mHandler. A null result means success.
     */
    private class Async extends AsyncTask<String, Void, ReturnInformationExecution> {
        /**
         * Bound to the main looper so posts from doInBackground run on the UI thread.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        private final Context context;
        /**
         * Set from the normalized link in the link branch; lambdas read it later, so it must be
         * assigned before any of them is posted.
         */
        private URI uri = null;
        /**
         * Normalized http(s) form used for parsing; linkOriginal keeps the raw text so the browser
         * fallback gets exactly what was tapped.
         */
        private String link = "";
        private String linkOriginal = "";
        /**
         * Server that was logged in before any tenant switch; failure paths switch back to it by
         * its unique id.
         */
        private ServerInformation serverLogged;
        /**
         * The single Intent this run will start; stays null when a case opens its screen directly
         * (the Flutter interceptors), which then skips the start step at the end.
         */
        private Intent intentAction = null;
        /**
         * Three states: false means the link's host is the server already logged in, true or false
         * from a switch otherwise, and null means no stored server matches, which most cases
         * answer by opening the browser.
         */
        private Boolean change;
        /**
         * True when the activity received a link; false when only extras (notification, document
         * or user ids) drive the routing.
         */
        private final boolean fromLink;
        private final boolean enableSocialLink;

        public Async(Context context, String link, String linkOriginal, boolean fromLink, boolean enableSocialLink) {
            this.context = context;
            this.link = link;
            this.linkOriginal = linkOriginal;
            this.fromLink = fromLink;
            this.enableSocialLink = enableSocialLink;
        }

        /**
         * Used only for the extras-only route, so link and linkOriginal keep their empty defaults
         * and are never parsed.
         */
        public Async(Context context, boolean fromLink, boolean enableSocialLink) {
            this.context = context;
            this.fromLink = fromLink;
            this.enableSocialLink = enableSocialLink;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        /**
         * Runs off the main thread. It builds the allowed menu list, routes either on extras or on
         * the link type, then starts intentAction on the UI thread. It returns the first recorded
         * error or null.
         */
        @Override
        protected ReturnInformationExecution doInBackground(String... strings) {
            // Name of the calling screen, or "" for the extras route; copied into the Intent only
            // when not empty.
            String activityOrigin = strings[0];
            String serverID;
            // Lambdas and nested catch blocks record their specific error here; the outer catch
            // adds a generic message only if nothing was recorded, so the more precise message
            // wins.
            AtomicReference<ReturnInformationExecution> exception = new AtomicReference<>();
            ApplicationWelrelia applicationWelrelia = (ApplicationWelrelia) LinkInterceptedActivity.this.fragmentActivity.getApplicationContext();
            ServerInformation serverLoggued = applicationWelrelia.getServerLoggued();
            // Compared with fixed versions below to decide where the allowed menu codes come from.
            WelreliaVersion serverVersion = new WelreliaVersion(serverLoggued.getServer_version());

            try {
                URL url = fromLink ? new URL(link) : null;
                String path = "";
                String var = "";
                // Uppercase menu codes the user may open; every case below checks its code here
                // and opens the no-permission screen when the code is absent.
                List<String> localMenus = new ArrayList<>();

                // Only for servers that pass either version check are menu codes read from the
                // stored user settings; older servers get the fixed list in the else branch.
                if (serverVersion.supports(new WelreliaVersion(1, 7, 0, 210427)) || serverVersion.supports(new WelreliaVersion(1, 7, 1, 210427))) {
                    JSONArray localMenuJson = null;
                    String menuJson = UserSettingsKt.getMenuItems(LinkInterceptedActivity.this.fragmentActivity.getApplicationContext(), "menu_items");
                    // With no stored menu JSON the list stays empty, which skips all routing
                    // below: nothing is opened and null is returned.
                    if (menuJson != null && !TextUtils.isEmpty(menuJson)) {
                        JSONObject jsonObject = new JSONObject(menuJson);
                        localMenuJson = jsonObject.getJSONArray("items");
                        for(int i = 0 ; i < localMenuJson.length(); i++) {
                            // Codes are uppercased so the contains checks against constants such
                            // as "SOCIAL" match whatever case the server used.
                            localMenus.add(localMenuJson.getJSONObject(i).getString("code").toUpperCase());

                        }
                    }
                } else {
                    // Fixed set of ten codes allowed for older servers, covering every code the
                    // switch below checks.
                    localMenus = new ArrayList<>(Arrays.asList(
                            "HOME", "PAGECENTRALTASK", "PRINCIPALPROCESS",
                            "ECMNAVIGATION", "PAGESMENU", "SOCIAL", "COMMUNITIES",
                            "CONNECTIONSMENU", "DRAFTSMENU", "SUBSTITUTEMENU"));
                }

                if (!localMenus.isEmpty()) {
                    // Extras route. The branches are tried in this order and only the first key
                    // present is handled: OPEN_DOCUMENTS, OPEN_DOCUMENTS_WITHOUT_FOLDER,
                    // NOTIFICATION_TYPE, USERID, then the OpenFolder action.
                    if (!fromLink) {
                        Intent intent = getIntent();
                        if (intent.getExtras() != null) {
                            Bundle extras = intent.getExtras();
                            if (extras.get("OPEN_DOCUMENTS") != null) {
                                serverID = (String) extras.get("SERVER_ID");

                                // A disabled server skips the folder silently; an unknown or null
                                // id counts as enabled (see getServerEnable).
                                if (getServerEnable(serverID)) {
                                    // Switch to the notification's server before the folder is
                                    // opened so the folder id is looked up on that tenant.
                                    changeTenantById(serverID);

                                    DocumentDto documentDto = new DocumentDto();
                                    documentDto.setDocumentDescription((String) extras.get("CURRENT_FOLDER"));
                                    // FOLDER_ID must be stored as a Long; the cast fails otherwise
                                    // and the outer catch reports the generic error. intValue
                                    // keeps only the low 32 bits.
                                    Long longDocumentID = (Long) extras.get("FOLDER_ID");
                                    documentDto.setDocumentId(longDocumentID.intValue());
                                    // ECM navigation is a UI call, so it is posted to the main
                                    // thread; intentAction stays null here and nothing else is
                                    // started.
                                    runOnUiThread(() -> Utils.flutterInterceptECMLink(LinkInterceptedActivity.this, documentDto));
                                }
                            }
                            else if (extras.get("OPEN_DOCUMENTS_WITHOUT_FOLDER") != null) {
                                String documentPath = (String) extras.get("DOCUMENT_PATH");
                                // Opens the document by its path directly on the main thread
                                // without any server switch or menu check.
                                mHandler.post(() -> Utils.openDocument(context, documentPath));
                            }
                            else if (extras.get("NOTIFICATION_TYPE") != null) {
                                serverID = (String) extras.get("SERVER_ID");

                                if (getServerEnable(serverID)) {
                                    // The switch result is kept so the comment screen knows
                                    // whether a tenant change took place.
                                    change = changeTenantById(serverID);

                                    String postId = (String) extras.get("POST_ID");

                                    // Opens the post named by POST_ID; String.valueOf turns a
                                    // missing id into the text "null" rather than failing.
                                    intentAction = Utils.toCommentHash(LinkInterceptedActivity.this.fragmentActivity, String.valueOf(postId), null, false, change, true);
                                }
                            } else if (extras.get("USERID") != null) {
                                String userId = (String) extras.get("USERID");

                                // Network call on this background thread to turn the user id into
                                // the alias the profile screen needs.
                                UserReturn socialUserInfo = Utils_1_2.getSocialUserInfo(context, userId, true);

                                intentAction = Utils.toUserByAlias(LinkInterceptedActivity.this.fragmentActivity, socialUserInfo.getAlias(), false, true);
                            }
                            else if (extras.containsKey("br.com.welrelia.OpenFolder")) {

                                // An empty version id makes getDocument fetch the active version.
                                DocumentDto documentDto = getDocument(extras.getString("DOCUMENT_ID"), "");

                                // Only type "1" entries are opened here; other document types from
                                // this action open nothing.
                                if (documentDto.getDocumentType().equals("1")) {
                                    runOnUiThread(() -> Utils.flutterInterceptECMLink(LinkInterceptedActivity.this.fragmentActivity, documentDto));
                                }
                            }
                        }
                    } else {
                        // The link route; url is non-null here because fromLink was true when it
                        // was built.
                        uri = url.toURI();
                        // Taken before any tenant switch, for the default case's toCentral.
                        String tenant = Utils.getTenant(uri);

                        // Snapshot taken before tenantHasChanged, which may clear and replace the
                        // logged server.
                        serverLogged = LinkInterceptedActivity.this.application.getServerLoggued();

                        // May log into another stored server as a side effect; see
                        // tenantHasChanged for the three outcomes.
                        change = tenantHasChanged(uri);
                        // Link types are matched on the lowercased path plus "?" plus the raw
                        // query; an unmatched link goes to the browser.
                        LynksSupported lynksSupported = LynksSupported.ifContains(url.getPath().toLowerCase() + "?" + url.getQuery());
                        if (lynksSupported != null) {
                            switch (lynksSupported) {
                                case COMMUNITY_PROFILE:
                                case COMMUNITY_PROFILE2: {
                                    // With the timeline enabled the community screen is opened
                                    // here and the break ends the case. Otherwise control falls
                                    // through into USER_PROFILE and the alias is opened as a user.
                                    if (VersionUtilsKt.timelineEnable(context)) {
                                        if (!localMenus.contains("SOCIAL")) {
                                            intentAction = Utils.getWithoutPermissionsActivity(LinkInterceptedActivity.this.fragmentActivity);
                                        } else {
                                            // The alias is the last path segment, e.g. "/a/b/team"
                                            // gives "team".
                                            int indexCommunity = uri.getPath().lastIndexOf("/");
                                            String alias = uri.getPath().substring(indexCommunity + 1);

                                            if (change != null) {
                                                intentAction = Utils.toCommunityByAlias(LinkInterceptedActivity.this.fragmentActivity, alias, change, true);
                                            } else {
                                                // No stored server for this host, so the original
                                                // link is shown in a browser instead of an app
                                                // screen.
                                                intentAction = toBrowser(linkOriginal);
                                            }
                                        }
                                        break;
                                    }
                                    // Without the timeline a community profile is handled like a user profile
                                }
                                case USER_PROFILE: {
                                    if (!localMenus.contains("SOCIAL")) {
                                        intentAction = Utils.getWithoutPermissionsActivity(LinkInterceptedActivity.this.fragmentActivity);
                                    } else {
                                        String alias = uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1);

                                        if (change != null) {
                                            intentAction = Utils.toUserByAlias(LinkInterceptedActivity.this.fragmentActivity, alias, change, true);
                                        } else {
                                            intentAction = toBrowser(linkOriginal);
                                        }
                                    }
                                    break;
                                }
                                case COMMUNITIES: {
                                    if (!localMenus.contains("SOCIAL")) {
                                        intentAction = Utils.getWithoutPermissionsActivity(LinkInterceptedActivity.this.fragmentActivity);
                                    } else {
                                        if (change != null) {
                                            intentAction = Utils.toCommunities(LinkInterceptedActivity.this.fragmentActivity, change, true);
                                        } else {
                                            intentAction = toBrowser(linkOriginal);
                                        }
                                    }
                                    break;
                                }
                                case COMMUNITY_DOCUMENTS: {
                                    try {
                                        // ECMNAVIGATION is required because this opens the
                                        // community's document folder.
                                        if (!localMenus.contains("ECMNAVIGATION")) {
                                            intentAction = Utils.getWithoutPermissionsActivity(LinkInterceptedActivity.this.fragmentActivity);
                                        } else {
                                            if (change != null) {
                                                String alias = uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1);
                                                // Looks up the community by alias; its social folder
                                                // id and name become the folder shown.
                                                UserReturn user = CallRelease.getUser(context, alias, true);

                                                DocumentDto documentDto = new DocumentDto();
                                                documentDto.setDocumentDescription(user.getName());
                                                documentDto.setDocumentId(user.getDocument().getSocialFolderId().intValue());
                                                runOnUiThread(() -> Utils.flutterInterceptECMLink(LinkInterceptedActivity.this.fragmentActivity, documentDto));
                                            } else {
                                                intentAction = toBrowser(linkOriginal);
                                            }
                                        }
                                    } catch (Exception exception1) {
                                        Timber.e(exception1);
                                        exception.set(createReturn(getString(R.string.serverIsNorRespondingTryAgainLater), exception1));
                                        if (this.change != null && this.change) {
                                            changeTenantById(serverLogged.getUniqueId());
                                        }
                                        throw exception1;
                                    }
                                    break;
                                }
                                case DOCUMENT: {
                                    if (!localMenus.contains("ECMNAVIGATION")) {
                                        intentAction = Utils.getWithoutPermissionsActivity(LinkInterceptedActivity.this.fragmentActivity);
                                    } else {
                                        if (change != null) {
                                            // Links without the document query parameter are
                                            // treated as closed and open the generic ECM view
                                            // instead of a specific document.
                                            boolean willVerifyVersion = false;
                                            if(uri.getQuery() == null || !uri.getQuery().toLowerCase().contains("app_ecm_navigation_doc".toLowerCase())) {
                                                willVerifyVersion = true;
                                            }

                                            if(!willVerifyVersion) {
                                                // The version check comes first because every
                                                // version parameter name also contains the document
                                                // parameter name and would otherwise be taken as the
                                                // document id.
                                                for (String param : uri.getQuery().toLowerCase().split("&")) {
                                                    if (param.toLowerCase().contains("app_ecm_navigation_docVersion".toLowerCase())) {
                                                        // Value after the first "=", so
                                                        // "app_ecm_navigation_docversion=1000" stores
                                                        // "1000".
                                                        var = param.split("=")[1];
                                                    } else if (param.toLowerCase().contains("app_ecm_navigation_doc".toLowerCase())) {
                                                        path = param.split("=")[1];
                                                    }
                                                }

                                                // The loop stored the version in var and the id in
                                                // path; this swap puts the document id in var and
                                                // the version in path. For
                                                // "...doc=15&...docversion=1000" the call becomes
                                                // getDocument("15", "1000").
                                                String versionDoc = var;
                                                var = path;
                                                path = versionDoc;
                                            }

                                            // Effectively final copy so the FutureTask lambda can
                                            // read it.
                                            boolean documentClosed = willVerifyVersion;

                                            try {
                                                DocumentDto document = null;
                                                // An empty id leaves document null, and the UI task
                                                // then opens nothing.
                                                if (!var.isEmpty()) {
                                                    document = getDocument(var, path);
                                                }
                                                DocumentDto finalDocument = document;

                                                // The screen Intents are built on the main thread.
                                                // This background thread waits for the result with
                                                // get(), which keeps the order: build, then start
                                                // below.
                                                FutureTask<Intent> actionDocument = new FutureTask<>(
                                                        () -> {
                                                            try {
                                                                // Closed links open the ECM navigation with no
                                                                // document and leave intentAction null.
                                                                if (documentClosed) {
                                                                    Utils.flutterInterceptECMLink(LinkInterceptedActivity.this.fragmentActivity, null);
                                                                } else {
                                                                    if (finalDocument != null) {
                                                                        // Public is the inverse of the private flag and
                                                                        // controls how the document tab screen opens it.
                                                                        boolean isPublic = !finalDocument.getPrivateDocument();

                                                                        // Type "1" opens in the ECM navigation instead of a
                                                                        // document tab, so no Intent is produced.
                                                                        if (finalDocument.getDocumentType().equals("1")) {
                                                                            Utils.flutterInterceptECMLink(LinkInterceptedActivity.this.fragmentActivity, finalDocument);
                                                                        } else if (finalDocument.getDocumentType().equals(DocumentTypes.EditableDocument.getType())) {
                                                                            this.intentAction = Utils.toDocumentTabOption(LinkInterceptedActivity.this.fragmentActivity, finalDocument, null, ECMType.DOCUMENT_ARTICLES, isPublic,
                                                                                    null, false, change, null, true, this.enableSocialLink);
                                                                        } else if (finalDocument.getDocumentType().equals(DocumentTypes.ExternalLink.getType())) {
                                                                            this.intentAction = Utils.toDocumentTabOption(LinkInterceptedActivity.this.fragmentActivity, finalDocument, null, ECMType.DOCUMENT_EXTERNAL, isPublic,
                                                                                    null, false, change, null, true, this.enableSocialLink);
                                                                        } else if (finalDocument.getDocumentType().equals(DocumentTypes.CardIndex.getType())) {
                                                                            // For form documents an expired form or one the user
                                                                            // may not answer shows a toast with the reason; only
                                                                            // an answerable form yields an Intent.
                                                                            String message = "";
                                                                            if (finalDocument.getExpiredForm()) {
                                                                                message = LinkInterceptedActivity.this.fragmentActivity.getString(R.string.form_expired);
                                                                            } else if (!finalDocument.getUserAnswerForm()) {
                                                                                message = LinkInterceptedActivity.this.fragmentActivity.getString(R.string.userNoCanResponse);
                                                                            } else {
                                                                                this.intentAction = Utils.toViewLinkForm(LinkInterceptedActivity.this.fragmentActivity, finalDocument, "", "", change, true);
                                                                            }
                                                                            String variable = message;
                                                                            if (!TextUtils.isEmpty(variable)) {
                                                                                 mHandler.post(() -> Utils.alertToast("", variable, LinkInterceptedActivity.this.fragmentActivity));
                                                                            }
                                                                        } else {
                                                                            this.intentAction = Utils.toDocumentTabOption(LinkInterceptedActivity.this.fragmentActivity, finalDocument, null, ECMType.DOCUMENT_VISUALIZATION, isPublic,
                                                                                    null, false, change, null, true, this.enableSocialLink);
                                                                        }
                                                                    }
                                                                }
                                                            } catch (Exception exception1) {
                                                                // Errors inside the UI task are caught here, not
                                                                // thrown into get(); the generic message is recorded
                                                                // and any tenant switch is undone.
                                                                Timber.e(exception1);
                                                                exception.set(createReturn(getString(R.string.serverIsNorRespondingTryAgainLater), exception1));
                                                                if (this.change != null && this.change) {
                                                                    changeTenantById(serverLogged.getUniqueId());
                                                                }
                                                            }
                                                            // Inside the lambda, this is the enclosing Async, so
                                                            // the returned value is the same field that may have
                                                            // been set above, or null.
                                                            return this.intentAction;
                                                        });
                                                runOnUiThread(actionDocument);
                                                // Blocks until the main thread has run the task; the
                                                // main thread must not wait on this task.
                                                intentAction = actionDocument.get();
                                            } catch (Exception exception1) {
                                                // Covers getDocument failures and interruption of
                                                // get(), keeping the exception's own message.
                                                exception.set(createReturn(exception1.getMessage(), exception1));
                                            }

                                        } else {
                                            intentAction = toBrowser(linkOriginal);
                                        }
                                    }
                                    break;
                                }
                                case SEARCH: {
                                    // Takes the first query parameter whose name or value contains
                                    // "text". The query is lowercased first, so "text=Foo"
                                    // searches for "foo".
                                    String word = "";
                                    for (String par : uri.getQuery().toLowerCase().split("&")) {
                                        if (par.toLowerCase().contains("text".toLowerCase())) {
                                            word = par.split("=")[1];
                                            break;
                                        }
                                    }
                                    if (change != null) {
                                        intentAction = Utils.toSearchGeneral(LinkInterceptedActivity.this.fragmentActivity, word, change, true);
                                    } else {
                                        intentAction = toBrowser(linkOriginal);
                                    }
                                    break;
                                }
                                case ARTICLE:
                                case ARTICLE2: {
                                    if (!localMenus.contains("ECMNAVIGATION")) {
                                        intentAction = Utils.getWithoutPermissionsActivity(LinkInterceptedActivity.this.fragmentActivity);
                                        // Without ECM permission the case ends here, before the
                                        // path parsing below.
                                        break;
                                    } else {
                                        //  Obtem a comunidade
                                        var = uri.getPath().substring(12);
                                        // The community is the segment right after the first
                                        // twelve path characters, up to the next slash. For
                                        // example, if the rest of the path is "team/x/42", var
                                        // becomes "team".
                                        var = var.substring(0, var.indexOf("/"));

                                        //  Obtem o parentId
                                        String parentID = uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1);
                                        if (change != null) {

                                            // With both the social link flag and the timeline
                                            // enabled the new social article screen opens directly
                                            // and intentAction stays null.
                                            if (enableSocialLink && VersionUtilsKt.timelineEnable(context)) {
                                                Utils.toNewSocialArticle(LinkInterceptedActivity.this.fragmentActivity, uri.getPath().toLowerCase());
                                            } else {
                                                // Fetches the active version of the article's
                                                // document (empty version id), then flags it for
                                                // download.
                                                DocumentDto document = getDocument(parentID);
                                                document.setNeedDownload(true);

                                                String finalVar = var;

                                                // The article tab Intent is built on the main
                                                // thread, with the community from var, and the
                                                // background thread waits for it.
                                                FutureTask<Intent> actionArticle = new FutureTask<>(() -> Utils.toDocumentTabOption(LinkInterceptedActivity.this.fragmentActivity, document,
                                                        finalVar, ECMType.DOCUMENT_ARTICLES, false, null, false, change, null, true, enableSocialLink));
                                                runOnUiThread(actionArticle);
                                                intentAction = actionArticle.get();
                                            }
                                        } else {
                                            intentAction = toBrowser(linkOriginal);
                                        }
                                    }
                                    break;
                                }
                                case WORKFLOW_PROCESS_START:
                                case WORKFLOW_PROCESS_START2:
                                case WORKFLOW_NEW: {
                                    // The three process-start link types share one route and need
                                    // the PRINCIPALPROCESS menu code.
                                    if (!localMenus.contains("PRINCIPALPROCESS")) {
                                        intentAction = Utils.getWithoutPermissionsActivity(LinkInterceptedActivity.this.fragmentActivity);
                                    } else {
                                        if (change != null) {
                                            // The full link is handed to the Flutter interceptor
                                            // on the main thread; intentAction stays null so
                                            // nothing else is started.
                                            runOnUiThread(() -> Utils.flutterInterceptLink(LinkInterceptedActivity.this.fragmentActivity, uri.toString()));
                                        } else {
                                            intentAction = toBrowser(linkOriginal);
                                        }
                                    }
                                    break;
                                }
                                case WORKFLOW_REQUEST:
                                case WORKFLOW_DETAILS: {
                                    if (!localMenus.contains("PRINCIPALPROCESS")) {
                                        intentAction = Utils.getWithoutPermissionsActivity(LinkInterceptedActivity.this.fragmentActivity);
                                        break;
                                    } else {
                                        boolean managerMode = false;
                                        String processMode = "";

                                        // Reads the process instance id from either of two
                                        // parameter names, plus the managermode flag; parseBoolean
                                        // gives true only for "true" in any case.
                                        for (String param : uri.getQuery().toLowerCase().split("&")) {
                                            if (param.toLowerCase().contains("app_ecm_centraltask_processinstanceid".toLowerCase()) ||
                                                param.toLowerCase().contains("app_ecm_centraltask_detailsProcessInstanceID".toLowerCase())) {
                                                var = param.split("=")[1];
                                            }

                                            if (param.toLowerCase().contains("managermode")) {
                                                managerMode = Boolean.parseBoolean(param.split("=")[1]);
                                            }
                                        }

                                        try {
                                            // market is false and no substitute is given, so the
                                            // request opens as a pending request, or in the
                                            // management view when managerMode is true.
                                            intentAction = getProcessWorkFlow(var, processMode, false, "", managerMode);
                                        } catch (Exception exception1) {
                                            exception.set(createReturn(exception1.getMessage(), exception1));
                                            // The message recorded just before is kept by the
                                            // outer catch, which only fills in a missing one.
                                            throw exception1;
                                        }
                                    }
                                    break;
                                }
                                case POST: {
                                    if (!localMenus.contains("SOCIAL")) {
                                        intentAction = Utils.getWithoutPermissionsActivity(LinkInterceptedActivity.this.fragmentActivity);
                                    } else {
                                        // The post id is the last path segment.
                                        var = uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1);
                                        if (change != null) {
                                            intentAction = Utils.toCommentHash(LinkInterceptedActivity.this.fragmentActivity, var, null, null, change, true);
                                        } else {
                                            intentAction = toBrowser(linkOriginal);
                                        }
                                    }

                                    break;
                                }
                                case HOME:
                                case HOME2: {
                                    if (!localMenus.contains("HOME")) {
                                        intentAction = Utils.getWithoutPermissionsActivity(LinkInterceptedActivity.this.fragmentActivity);
                                        break;
                                    } else {
                                        if (change != null) {
                                            runOnUiThread(() -> Utils.flutterInterceptLink(LinkInterceptedActivity.this.fragmentActivity, uri.toString()));
                                        } else {
                                            intentAction = toBrowser(linkOriginal);
                                        }
                                    }

                                    break;
                                }
                                case CONTACTS: {
                                    try {
                                        if (!localMenus.contains("CONNECTIONSMENU")) {
                                            intentAction = Utils.getWithoutPermissionsActivity(LinkInterceptedActivity.this.fragmentActivity);
                                        } else {
                                            if (change != null) {
                                                // The user alias is the segment after the first
                                                // twelve path characters, up to the next slash.
                                                String lastPathUri = uri.getPath().substring(12);
                                                String alias = lastPathUri.substring(0, lastPathUri.indexOf("/"));

                                                var = alias;
                                                // The user's follower, following and participation
                                                // counts are passed to the contacts screen.
                                                UserReturn user = CallRelease.getUser(context, var, true);

                                                // "/followers" and "/followings" pick those lists;
                                                // any other contacts path shows the communities the
                                                // user participates in.
                                                if (uri.getPath().toLowerCase().contains("/followers")) {
                                                    intentAction = Utils.toContactsByUser(LinkInterceptedActivity.this.fragmentActivity, var, "", SocialType.USER,
                                                            ContactType.FOLLOWER, user.getNumberFollowers(), change, true);
                                                } else if (uri.getPath().toLowerCase().contains("/followings")) {
                                                    intentAction = Utils.toContactsByUser(LinkInterceptedActivity.this.fragmentActivity, var, "", SocialType.USER,
                                                            ContactType.FOLLOWING, user.getNumberFollowing(), change, true);
                                                } else {
                                                    intentAction = Utils.toContactsByUser(LinkInterceptedActivity.this.fragmentActivity, var, "", SocialType.COMMUNITY,
                                                            ContactType.COMMUNITY, user.getNumberParticipations(), change, true);
                                                }
                                            } else {
                                                intentAction = toBrowser(linkOriginal);
                                            }
                                        }
                                    } catch (Exception exception1) {
                                        Timber.e(exception1);
                                        exception.set(createReturn(getString(R.string.serverIsNorRespondingTryAgainLater), exception1));
                                        if (this.change != null && this.change) {
                                            changeTenantById(serverLogged.getUniqueId());
                                        }
                                        throw exception1;
                                    }
                                    break;
                                }
                                case NOTIFICATION:
                                case NOTIFICATION2: {
                                    // Notification links open the start screen with flags asking
                                    // it to show the bottom navigation and the alerts.
                                    if (change != null) {
                                        Intent intentInicial;
                                        String activity_inicial = null;

                                        try {
                                            // If reading the logged server fails, activity_inicial
                                            // stays null and getIntentStart is given null.
                                            activity_inicial = LinkInterceptedActivity.this.application.getServerLoggued().getActivity_inicial();
                                        } catch (Exception e) {
                                            Timber.e(e);
                                        }

                                        // Built without the change flag, unlike toCentral.
                                        intentInicial = Utils.getIntentStart(LinkInterceptedActivity.this.fragmentActivity, activity_inicial);
                                        intentInicial.putExtra("FORCE_SHOW_BOTTOM_NAVIGATION", true);
                                        intentInicial.putExtra("toAlert", true);
                                        intentAction = intentInicial;
                                    } else {
                                        intentAction = toBrowser(linkOriginal);
                                    }
                                    break;
                                }
                                case DOCUMENT_TASK: {
                                    if (!localMenus.contains("ECMNAVIGATION")) {
                                        intentAction = Utils.getWithoutPermissionsActivity(LinkInterceptedActivity.this.fragmentActivity);
                                    } else {
                                        if (change != null) {
                                            runOnUiThread(() -> Utils.flutterInterceptLink(LinkInterceptedActivity.this.fragmentActivity, uri.toString()));
                                        } else {
                                            intentAction = toBrowser(linkOriginal);
                                        }
                                    }
                                    break;
                                }
                                case TASK_CENTRAL: {
                                    if (!localMenus.contains("PAGECENTRALTASK")) {
                                        intentAction = Utils.getWithoutPermissionsActivity(LinkInterceptedActivity.this.fragmentActivity);
                                    } else {
                                        if (change != null) {
                                            runOnUiThread(() -> Utils.flutterInterceptLink(LinkInterceptedActivity.this.fragmentActivity, uri.toString()));
                                        } else {
                                            intentAction = toBrowser(linkOriginal);
                                        }
                                    }
                                    break;
                                }
                                case LIST_POSTS: {
                                    if (!localMenus.contains("SOCIAL")) {
                                        intentAction = Utils.getWithoutPermissionsActivity(LinkInterceptedActivity.this.fragmentActivity);
                                    } else {
                                        // The alias is the text after the first "=" of the query,
                                        // e.g. a query of "user=abc" gives "abc".
                                        String alias = uri.getQuery().split("=")[1];

                                        intentAction = Utils.toUserByAlias(LinkInterceptedActivity.this.fragmentActivity, alias, false, true);
                                    }
                                    break;
                                }
                                case COMMUNITY_ARTICLES:
                                case COMMUNITY_FORMS: {
                                    if (!localMenus.contains("ECMNAVIGATION")) {
                                        intentAction = Utils.getWithoutPermissionsActivity(LinkInterceptedActivity.this.fragmentActivity);
                                    } else {
                                        String varNormalize = "";
                                        if (uri.getPath().toLowerCase().contains("/articles/")) {
                                            // Paths containing "/articles/" skip their first nine
                                            // characters and other paths skip five; the community
                                            // is the segment that follows, up to the next slash.
                                            varNormalize = uri.getPath().substring(9);
                                        } else {
                                            varNormalize = uri.getPath().substring(5);
                                        }

                                        var = varNormalize.substring(0, varNormalize.indexOf("/"));

                                        //  Obtem o parentId
                                        String parentID = uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1);
                                        if (change != null) {

                                            DocumentDto document = new DocumentDto();
                                            // A non-numeric last segment throws here and reaches
                                            // the outer catch as the generic error.
                                            document.setDocumentId(Integer.parseInt(parentID));

                                            // Form links are not opened in the app; the flag makes
                                            // the end of the run show the "not supported" toast.
                                            if (uri.getPath().toLowerCase().contains("/form/")) {
                                                linkNotSupported = true;
                                            } else {
                                                if (uri.getPath().toLowerCase().contains("/articles/")) {
                                                    runOnUiThread(() -> Utils.flutterInterceptECMLink(LinkInterceptedActivity.this.fragmentActivity, document));
                                                } else {
                                                    runOnUiThread(() -> Utils.flutterInterceptECMLink(LinkInterceptedActivity.this.fragmentActivity, document));
                                                }
                                            }
                                        } else {
                                            intentAction = toBrowser(linkOriginal);
                                        }
                                    }
                                    break;
                                }
                                // Known but unhandled link types: custom-scheme links go to the
                                // browser, and http links open the tenant's start screen through
                                // toCentral.
                                default:
                                    if (linkOriginal.contains("welrelia://")) {
                                        intentAction = toBrowser(linkOriginal);
                                    } else {
                                        intentAction = toCentral(tenant, link);
                                    }
                                    break;
                            }
                        } else {
                            // Links that match no supported type are opened in the browser.
                            intentAction = toBrowser(linkOriginal);
                        }
                    }
                }

                // Every case that produced an Intent is started here; cases that opened their
                // screen directly left this null.
                if (intentAction != null) {
                    if (!TextUtils.isEmpty(activityOrigin)) {
                        intentAction.putExtra("ORIGIN_ACTIVITY", activityOrigin);
                    }

                    // The Intent is started except when it comes from a Flutter link while a
                    // Flutter screen is already open. The extras route has url null, so it always
                    // starts.
                    if (url == null || !Utils.isFlutterLink(url) || (Utils.isFlutterLink(url) && !Utils.flutterScreenOpen)) {
                        Intent finalIntentAction = intentAction;

                        runOnUiThread(() -> {
                            try {
                                // A start failure, e.g. no activity for a browser Intent, is
                                // logged and nothing else is shown.
                                context.startActivity(finalIntentAction);
                            } catch (Exception e) {
                                Timber.e(e);
                            }
                        });
                    }
                } else if (linkNotSupported) {
                    // Shown only when nothing was started and the link was flagged unsupported;
                    // the toast is posted to the UI thread and then the activity finishes.
                    runOnUiThread(() -> Toast.makeText(this.context, context.getString(R.string.linkNotSupported), Toast.LENGTH_SHORT).show());
                    finish();
                }
            } catch (Exception exc) {
                Timber.e(exc);
                // Failures that already recorded a specific result keep it; anything else is
                // reported as a server that is not responding.
                if (exception.get() == null) {
                    exception.set(createReturn(getString(R.string.serverIsNorRespondingTryAgainLater), exc));
                }
            }
            // null when the run succeeded, which onPostExecute treats as nothing to report.
            return exception.get();
        }

        /**
         * Runs on the UI thread. A missing companion app gets the install dialog; any other
         * recorded message is shown as a toast.
         */
        @Override
        protected void onPostExecute(ReturnInformationExecution result) {
            if (result != null) {
                if (result.getException() != null && result.getException() instanceof ApplicationNotFoundException) {
                    createDialog(fragmentActivity);
                } else if (result.getMessage() != null && !result.getMessage().isEmpty()) {
                    Utils.alertToast("", result.getMessage(), LinkInterceptedActivity.this.fragmentActivity);
                }
            }
        }

        /**
         * Packs a user-facing message with its cause so onPostExecute can choose between the
         * dialog and the toast.
         */
        private ReturnInformationExecution createReturn(String message, Throwable exception) {
            ReturnInformationExecution r = new ReturnInformationExecution();
            r.setMessage(message);
            r.setException(exception);
            return r;
        }

        /**
         * Wraps Utils.toBrowser with this activity as the context and a fixed flag of true.
         */
        public Intent toBrowser(String link) {
            return Utils.toBrowser(LinkInterceptedActivity.this, link, true);
        }

        /**
         * Switches to the server stored for the tenant host and returns its start screen with the
         * bottom navigation forced on. If no stored server matches, the link opens in the browser.
         * It also overwrites the change field.
         */
        public Intent toCentral(String tenant, String link) throws Exception {
            Intent activityInicialTenant;
            String activity_inicial = null;

            // Unlike the URI overload, this one switches even when the server is already logged
            // in.
            if ((change = tenantHasChanged(tenant)) != null) {
                try {
                    // A missing logged server is logged and activity_inicial stays null.
                    activity_inicial = LinkInterceptedActivity.this.application.getServerLoggued().getActivity_inicial();
                } catch (Exception e){
                    Timber.e(e);
                }

                activityInicialTenant = Utils.getIntentStart(LinkInterceptedActivity.this.fragmentActivity, change, activity_inicial);
                activityInicialTenant.putExtra("FORCE_SHOW_BOTTOM_NAVIGATION", true);

                return activityInicialTenant;
            } else {
                return toBrowser(link);
            }
        }

        /**
         * Loads the process instance and picks the tab screen's request origin. managerMode comes
         * first; otherwise market with take or cancel rights chooses the pool or my-requests
         * origin, and everything else is a pending request. With change null it returns the
         * browser Intent. It rethrows WorkFlowException as-is and replaces any other failure with
         * a generic server error, undoing a tenant switch in both cases.
         */
        private Intent getProcessWorkFlow(String processInstanceId, String variable, boolean market, String substituteUserId, boolean managerMode) throws Exception {
            Intent processTabActivity = null;
            SubstituteReturn substitute = null;

            // A substitute object is sent only when an id was given; the empty string means none.
            if (!substituteUserId.isEmpty()) {
                substitute = new SubstituteReturn();
                substitute.setUserId(substituteUserId);
            }
            try {
                if (change != null) {
                    // The connectivity state decides whether the process is loaded in offline
                    // mode.
                    boolean isOffline = !Functions.isConnected(LinkInterceptedActivity.this.fragmentActivity);

                    WorkflowProcessDto workflowProcess = CallRelease.getWorkflowProcess(LinkInterceptedActivity.this, processInstanceId, variable, isOffline, substituteUserId);

                    // The process is rejected only when mobile validation is on and the process is
                    // not marked mobile ready.
                    if (CallRelease.isValidateMobileProcess(null) && (!CallRelease.isValidateMobileProcess(null) || !workflowProcess.isMobileReady())) {
                        throw new WorkFlowException(LinkInterceptedActivity.this.fragmentActivity.getString(R.string.processIsNotPreparedForMobile));
                    }
                    if (managerMode) {
                        processTabActivity = Utils.toProcessTabs(true, LinkInterceptedActivity.this.fragmentActivity, null, workflowProcess, RequestOrigin.TASKS_UNDER_MY_MANAGEMENT, substitute);
                    } else if (market && workflowProcess.isCanTake()) {
                        processTabActivity = Utils.toProcessTabs(true, LinkInterceptedActivity.this.fragmentActivity, null, workflowProcess, RequestOrigin.POOL_GROUP_REQUESTS, substitute);
                    } else if (market && workflowProcess.isCanCancel()) {
                        processTabActivity = Utils.toProcessTabs(true, LinkInterceptedActivity.this.fragmentActivity, null, workflowProcess, RequestOrigin.MY_REQUESTS, substitute);
                    } else {
                        processTabActivity = Utils.toProcessTabs(true, LinkInterceptedActivity.this.fragmentActivity, null, workflowProcess, RequestOrigin.PENDING_REQUESTS, substitute);
                    }

                    // After a tenant switch the Intent is passed through setLastActivity before it
                    // is returned.
                    if (change) {
                        processTabActivity = Utils.setLastActivity(processTabActivity);
                    }
                } else {
                    processTabActivity = toBrowser(linkOriginal);
                }
            } catch (WorkFlowException workflowVO) {
                Timber.e(workflowVO);
                if (change != null && change) {
                    changeTenantById(serverLogged.getUniqueId());
                }
                // Rethrown unchanged so its process-specific message reaches the toast through the
                // caller's catch.
                throw workflowVO;
            } catch (Exception e) {
                Timber.e(e);
                if (change != null && change) {
                    changeTenantById(serverLogged.getUniqueId());
                }
                // Hides the underlying cause behind the generic server error string; the original
                // is only logged.
                throw new Exception(getString(R.string.errorMessage500));
            }
            return processTabActivity;
        }

        /**
         * Offers to install the messaging app from its store page. Both the positive and the
         * neutral button finish this activity, including when the store cannot be opened.
         */
        private void createDialog(Context dialogContext) {
            Dialog d = new Dialog(LinkInterceptedActivity.this) {
                @Override
                protected void positiveButton() {
                    try {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=br.com.welrelia.chat"));
                        LinkInterceptedActivity.this.startActivity(intent1);
                        LinkInterceptedActivity.this.finish();
                    } catch (Exception e1) {
                        LinkInterceptedActivity.this.finish();
                    }
                }

                @Override
                protected void neutralButton() {
                    LinkInterceptedActivity.this.finish();
                }
            };
            // Texts come from dialogContext, while the dialog itself is bound to this activity.
            d.setMessage(dialogContext.getString(R.string.messagingMissing));
            d.setPositiveButton(dialogContext.getString(R.string.updateAvailablePositive));
            d.setNeutralButton(dialogContext.getString(R.string.no));
            d.create();
            d.show();
        }

        /**
         * Returns the enabled flag of the stored server with this unique id. It defaults to true
         * when the id is null, no servers are stored, or no id matches; if ids repeat, the last
         * match wins.
         */
        private boolean getServerEnable(String uniqueId){
            boolean isEnable = true;
            Collection<ServerInformation> servers = MigrationUtilsKt.getServersFromSessions(context);

            if (!servers.isEmpty() && uniqueId != null) {

                for (ServerInformation server : servers) {
                    if (uniqueId.equals(server.getUniqueId())) {
                        isEnable = server.isEnable();
                    }
                }
            }

            return isEnable;
        }

        /**
         * Fetches the active version of a document; same as the two-argument form with an empty
         * version.
         */
        private DocumentDto getDocument(String documentId) throws Exception {
            return getDocument(documentId, "");
        }

        /**
         * Reads the cached copy first, then asks for a fresh one. If the fresh call fails, the
         * cached copy is returned when it exists; otherwise the error is thrown. A failure of the
         * cached call itself is not caught. Ids must be numeric or parseInt throws.
         */
        private DocumentDto getDocument(String documentId, String versionId) throws Exception {
            DocumentDto document;

            // An empty version id asks for the active version; otherwise that exact version is
            // loaded.
            if (versionId.isEmpty()) {
                document = CallRelease.getActiveDocument(this.context, null, MethodType.CACHE_YES, Integer.parseInt(documentId), "");
                try {
                    document = CallRelease.getActiveDocument(this.context, null, MethodType.CACHE_NO, Integer.parseInt(documentId), "");
                } catch (Exception exception) {
                    Timber.e(exception);
                    if (document == null) {
                        throw exception;
                    }
                }
            } else {
                document = CallRelease.getDocument(this.context, null,
                    MethodType.CACHE_YES, Integer.parseInt(documentId), Integer.parseInt(versionId));
                try {
                    document = CallRelease.getDocument(this.context, null,
                        MethodType.CACHE_NO, Integer.parseInt(documentId), Integer.parseInt(versionId));
                } catch (Exception exception) {
                    Timber.e(exception);
                    if (document == null) {
                        throw exception;
                    }
                }
            }

            return document;
        }

        /**
         * Finds the stored server for the link's host. It returns false when that server is
         * already logged in, the switch result when another stored server matches, and null when
         * none does.
         */
        private Boolean tenantHasChanged(URI path) throws Exception {
            String tenantLink = Utils.getHost(path);
            ServerInformation server = MigrationUtilsKt.getServerFromSessionsByHost(application, tenantLink);

            if (server != null) {
                if (server.getLogged_actually()) {
                    return false;
                } else {
                    return changeTenantById(server.getUniqueId());
                }
            }
            return null;
        }

        /**
         * String host variant used by toCentral; it calls changeTenantById for any matching
         * server, even one that is already logged in.
         */
        private Boolean tenantHasChanged(String tenantLink) {
            ServerInformation server = MigrationUtilsKt.getServerFromSessionsByHost(fragmentActivity, tenantLink);

            if (server != null) {
                return changeTenantById(server.getUniqueId());
            }
            return null;
        }

        /**
         * Logs into the server with this unique id. It returns true when the switch succeeds and
         * false, after logging, when it throws.
         */
        private boolean changeTenantById(String serverUniqueId) {
            boolean stateChangeServer = true;

            try {
                new ChangeServer().changeServer(LinkInterceptedActivity.this.fragmentActivity, serverUniqueId);

                // The selected substitute and the logged server are cleared after a successful
                // switch; failures leave them untouched.
                Constants.substituteSelected = null;
                application.setServerLoggued(null);
            } catch (Exception e){
                stateChangeServer = false;
                Timber.e(e);
            }

            return stateChangeServer;
        }
    }

    /**
     * Entry point. It normalizes the incoming link, marks a tapped notification as read, checks
     * authorization and the target server, and then starts Async. When there is no link it starts
     * the extras route. Any exception, such as an unparseable link, ends the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        /**
         * default hide the activity
         */
        overridePendingTransition(0, 0);

        // The transition override is placed before super.onCreate so no opening animation is
        // shown.
        super.onCreate(savedInstanceState);

        // Must run before any setContentView call below, as Android requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        application = (ApplicationWelrelia) getApplication();
        fragmentActivity = this;

        try {
            Intent intent = getIntent();

            if (intent != null) {
                String action = intent.getAction();

                // A link comes from the Intent data or from the InterceptLink extra; with neither,
                // the else branch routes on the other extras.
                if (intent.getData() != null || (intent.getExtras() != null && intent.getExtras().containsKey("br.com.welrelia.InterceptLink"))) {
                    // May be null when only the extra is present; the extra read below then
                    // replaces it.
                    link = intent.getDataString();
                    String notificationId;

                    if (intent.getExtras() != null) {
                        // The tapped notification id is sent as a one-element array to mark it as
                        // read in the background.
                        if (intent.getExtras().get("notificationId") != null) {
                            List<String> ids = new ArrayList<>();
                            notificationId = intent.getExtras().getString("notificationId");
                            ids.add(notificationId);

                            new MarkedAsReadAsyncTask(fragmentActivity).execute(ids.toArray(new String[0]));
                        }

                        if (intent.getExtras().containsKey("ORIGIN_ACTIVITY")) {
                            this.originActivityName = (String) intent.getExtras().get("ORIGIN_ACTIVITY");
                        }

                        if (intent.getExtras().containsKey("br.com.welrelia.InterceptLink")) {
                            // The extra takes priority over the Intent data when both exist.
                            link = (String) intent.getExtras().get("br.com.welrelia.InterceptLink");
                        }

                        if (intent.hasExtra("ENABLE_SOCIAL_LINK")) {
                            enableSocialLink = intent.getExtras().getBoolean("ENABLE_SOCIAL_LINK", false);
                        }
                    }

                    // Kept before normalization so the custom-scheme checks and the browser
                    // fallback see the raw link.
                    String originalLink = link;

                    if (link.contains("welrelia://")) {
                        link = link.substring(link.indexOf("welrelia://") + "welrelia://".length());
                    }

                    if (!link.contains("http")) {
                        link = "http://".concat(link);
                    }

                    if (link.contains("http//")) {
                        link = link.replace("http//", "http://");
                    }

                    if (link.contains("https//")) {
                        link = link.replace("https//", "https://");
                    }

                    // Parsing both as URL and as URI validates the link; a malformed one throws
                    // and the outer catch finishes the activity.
                    URL url = new URL(link);
                    url.toURI();

                    // A viewed link while not authorized goes to the splash screen instead of
                    // being routed.
                    if (Intent.ACTION_VIEW.equals(action) && !application.isAuthorized()) {
                        Intent splash = new Intent(ApplicationWelrelia.getAppContext(), SplashActivity.class);
                        fragmentActivity.startActivity(splash);
                        finish();
                    } else {
                        ServerInformation server = null;
                        try {
                            // The server is looked up by host; if that throws, the stored servers
                            // are scanned for one whose URL compareServerContains matches the
                            // link.
                            String host = Utils.getHost(new URL(link).toURI());
                            server = MigrationUtilsKt.getServerFromSessionsByHost(application, host);
                        } catch (Exception e) {
                            Timber.e(e);
                            Collection<ServerInformation> servers = MigrationUtilsKt.getServersFromSessions(application);

                            for (ServerInformation sever : servers) {
                                if (MigrationUtilsKt.compareServerContains(link, sever.getUrl())) {
                                    server = sever;
                                    break;
                                }
                            }
                        }

                        Timber.d("FLUIGDEBUG FlutterLink, Flutter engine irá iniciar! %s", url);

                        // Flutter links get the plain start layout and start loading the engine;
                        // other links show the loading spinner.
                        if (Utils.isFlutterLink(url)) {
                            setContentView(R.layout.inicial);

                            Utils.loadFlutterEngine(fragmentActivity, false);

                            Timber.d("FLUIGDEBUG FlutterLink, Flutter engine irá iniciando!");
                        } else {
                            setDefaultContentView();
                        }

                        // A custom-scheme link for an unknown server is saved as pending and a new
                        // login starts, so the link can be opened after login.
                        if (server == null && originalLink.contains("welrelia://")) {
                            application.setUrlPendingToOpen(originalLink);
                            new LoginFlow(this, StartActivity.class).startNewLogin();
                            finish();
                        } else if (server != null && !server.isEnable()) {
                            Utils.alertToast("", fragmentActivity.getString(R.string.serverDisable), this);
                            finish();
                        } else if (Utils.isFlutterLink(url)) {
                            //region Verifica se é um Link do tipo Flutter e inicia o FLUTTER!!!
                            if (Utils.isFlutterEngineReady()) {
                                // Engine already loaded, so routing starts at once.
                                Timber.d("FLUIGDEBUG Flutter engine ja estava carregado!");

                                new Async(fragmentActivity, link, originalLink, true, enableSocialLink).execute(originActivityName);
                            } else {
                                // Otherwise routing waits for the engine-ready LiveData. Each true
                                // value observed while this activity is active starts a routing
                                // task.
                                Utils.flutterEngineReady.observe(fragmentActivity, aBoolean -> {
                                    if (aBoolean) {
                                        Timber.d("FLUIGDEBUG  Esperou flutter engine carregar");
                                        new Async(fragmentActivity, link, originalLink, true, enableSocialLink).execute(originActivityName);
                                    }
                                });
                            }
                            //endregion
                        } else {
                            new Async(fragmentActivity, link, originalLink, true, enableSocialLink).execute(originActivityName);
                        }
                    }
                } else {
                    // Extras route: show the spinner and route on the Intent extras with an empty
                    // origin name.
                    setDefaultContentView();
                    new Async(fragmentActivity, false, enableSocialLink).execute("");
                }

            } else {
                // An Intent is always expected here; without one the activity just closes.
                finish();
            }
        } catch (Exception exc) {
            Timber.e(exc);
            finish();
        }
    }

    /**
     * The spinner layout is the only one that sets progress; the progress methods below need this
     * call to have run first.
     */
    private void setDefaultContentView() {
        setContentView(R.layout.loading_central);
        progress = findViewById(R.id.progressBar);
        showProgressBar();
    }

    /*
     * Shows ProgressBar
     */
    public void showProgressBar() {
        // The animation starts only when the bar is not yet visible, so repeated calls do not
        // restart it.
        if (!isVisibleProgressBar()) {
            progress.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pbar));
        }
        progress.setVisibility(View.VISIBLE);
    }

    /*
     * Hide ProgressBar
     */
    public void hideProgressBar() {
        // INVISIBLE keeps the bar's layout space, and clearing the animation stops it from running
        // while hidden.
        progress.clearAnimation();
        progress.setVisibility(View.INVISIBLE);
    }

    /**
     * Counts as visible unless it is GONE or INVISIBLE.
     */
    private boolean isVisibleProgressBar() {
        return progress.getVisibility() != ProgressBar.GONE && progress.getVisibility() != ProgressBar.INVISIBLE;
    }

    /**
     * Result of a routing run: a message for the toast and the exception that caused it. Either
     * may be null, and a null result means success.
     */
    private static class ReturnInformationExecution {
        /**
         * Only checked for ApplicationNotFoundException; other causes just carry the message.
         */
        private Throwable exception;
        private String message;

        public Throwable getException() {
            return exception;
        }

        public String getMessage() {
            return message;
        }

        public void setException(Throwable exception) {
            this.exception = exception;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
