/*
 * Bridges the native Android screens and an embedded Flutter engine, and also builds navigation
 * intents, formats social posts, copies picked files and downloads document attachments. A single
 * cached FlutterEngine and one MethodChannel live in static fields. loadFlutterEngine creates
 * them, channelResp answers each call Flutter makes on that channel, and sendConfig,
 * loadRecentlyAccessedScreen, sendOutboxFlutter and executeInvokeMethodWithResultCallback send
 * calls the other way, and they do nothing or report an error while the channel is null. Link and
 * document requests become an InterceptorConfig sent as JSON on interceptLink, and an OK reply
 * starts FlutterScreen unless flutterScreenOpen says it is already up. destroyFlutterEngine clears
 * the engine and channel so the next load builds fresh ones. Helpers such as getAuthority,
 * toTenant and getDraftActivity read the context stored once by setContext, so setContext must run
 * first.
 */
package br.com.welrelia.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.welrelia.R;
import br.com.welrelia.activities.ContactsByUserFragmentActivity;
import br.com.welrelia.activities.ContactsFragmentActivity;
import br.com.welrelia.activities.ContactsFragmentTabletActivity;
import br.com.welrelia.activities.DraftFragmentActivity;
import br.com.welrelia.activities.DraftFragmentTabletActivity;
import br.com.welrelia.activities.LinkInterceptedActivity;
import br.com.welrelia.activities.TenantChangeActivity;
import br.com.welrelia.activities.TenantChangeTabletActivity;
import br.com.welrelia.activities.TimelineFragmentActivity;
import br.com.welrelia.activities.TimelineFragmentTabletActivity;
import br.com.welrelia.activities.login.SplashViewModel;
import br.com.welrelia.activities.login.StartActivity;
import br.com.welrelia.activities.login.StartViewModel;
import br.com.welrelia.activities.without.permission.WithoutPermissionActivity;
import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.async.EditCommentAsyncTask;
import br.com.welrelia.async.EditPostAsyncTask;
import br.com.welrelia.async.NewPostAsyncTask;
import br.com.welrelia.async.SearchContactsMentionTask;
import br.com.welrelia.enums.DocumentTypes;
import br.com.welrelia.enums.DraftType;
import br.com.welrelia.enums.ECMType;
import br.com.welrelia.enums.EventKey;
import br.com.welrelia.enums.FileType;
import br.com.welrelia.enums.IntentCallType;
import br.com.welrelia.enums.IntentType;
import br.com.welrelia.enums.LynksSupported;
import br.com.welrelia.enums.MenuActionType;
import br.com.welrelia.enums.RequestOrigin;
import br.com.welrelia.enums.SocialPostalType;
import br.com.welrelia.enums.SocialType;
import br.com.welrelia.enums.WebviewUrlType;
import br.com.welrelia.firebase.NotificationUtils;
import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.ContactType;
import br.com.welrelia.fluiglib.core.enums.EnumMenuResponseType;
import br.com.welrelia.fluiglib.core.enums.HtmlDependencyType;
import br.com.welrelia.fluiglib.core.enums.InitialActivity;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.enums.PostVisibilityType;
import br.com.welrelia.fluiglib.core.enums.adapter.EnumMenuResponseTypeAdapter;
import br.com.welrelia.fluiglib.core.exceptions.CacheException;
import br.com.welrelia.fluiglib.core.navigation.interfaces.LoadRecentlyAccessedScreenCallback;
import br.com.welrelia.fluiglib.core.navigation.model.MenuCacheModel;
import br.com.welrelia.fluiglib.core.utils.Functions;
import br.com.welrelia.flutter.FlutterScreen;
import br.com.welrelia.flutter.configuration.ConfigurationService;
import br.com.welrelia.flutter.configuration.model.ConfigurationModel;
import br.com.welrelia.flutter.enums.EnumConnectionType;
import br.com.welrelia.flutter.enums.FlutterMethodChannels;
import br.com.welrelia.flutter.enums.FlutterRoutes;
import br.com.welrelia.flutter.enums.NativeScreen;
import br.com.welrelia.flutter.model.ApplicationTenantModelFlutter;
import br.com.welrelia.flutter.model.ServerInfoFlutter;
import br.com.welrelia.flutter.session.ManagerSessionService;
import br.com.welrelia.fragment.login.ChangeServer;
import br.com.welrelia.lgpd.LgpdUtilsKt;
import br.com.welrelia.listener.NewPostListener;
import br.com.welrelia.listener.SearchContactMentionListener;
import br.com.welrelia.model.LocalDocumentModel;
import br.com.welrelia.model.NotificationPushParametersModel;
import br.com.welrelia.module.social.VersionUtilsKt;
import br.com.welrelia.module.social.lists.communities.CommunitiesActivity;
import br.com.welrelia.module.social.lists.users.UsersTabActivity;
import br.com.welrelia.module.social.timeline.details.PostDetailsActivity;
import br.com.welrelia.module.social.timeline.profile.community.CommunityProfileActivity;
import br.com.welrelia.module.social.timeline.profile.general.TimelineActivity;
import br.com.welrelia.module.social.timeline.profile.user.UserProfileActivity;
import br.com.welrelia.module.social.timeline.visualizer.article.ArticleActivity;
import br.com.welrelia.module.social.timeline.visualizer.document.DocumentActivity;
import br.com.welrelia.module.usersettings.UserSettingsKt;
import br.com.welrelia.onboarding.OnBoardingViewModel;
import br.com.welrelia.search.SearchActivity;
import br.com.welrelia.social.CommentsActivity;
import br.com.welrelia.viewer.OpenDocumentLinkActivity;
import br.com.welrelia.viewer.OpenLinkActivity;
import br.com.welrelia.ws.object.AttachmentDocument;
import br.com.welrelia.ws.object.ContactMentionReturn;
import br.com.welrelia.ws.object.DocumentDto;
import br.com.welrelia.ws.object.MapStrings;
import br.com.welrelia.ws.object.PageReturn;
import br.com.welrelia.ws.object.ProcessDefinitionVersionDto;
import br.com.welrelia.ws.object.SubstituteReturn;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.object.WorkflowProcessDto;
import br.com.welrelia.ws.object.draft.Draft;
import br.com.welrelia.ws.object.draft.DraftComment;
import br.com.welrelia.ws.object.draft.DraftPost;
import br.com.welrelia.ws.object.draft.DraftProcess;
import br.com.welrelia.ws.object.draft.DraftPublication;
import br.com.welrelia.ws.object.process_off.ProcessOffline;
import br.com.welrelia.ws.object.social.SociableReturn;
import br.com.welrelia.ws.object.social.SocialCommentReturn;
import br.com.welrelia.ws.object.social.SocialObjectReturn;
import br.com.welrelia.ws.object.social.SocialPostReturn;
import br.com.welrelia.ws.service.CallRelease;
import br.com.welrelia.ws.service.DraftService;

import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.Result;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.apache.commons.io.FilenameUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.jsoup.Jsoup;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import sdk.welrelia.com.core.api.v1.model.TenantInfoDTO;
import sdk.welrelia.com.core.api.v1.model.VersionServiceReturn;
import sdk.welrelia.com.core.datasource.model.SessionComplete;
import sdk.welrelia.com.core.login.LoginFlow;
import sdk.welrelia.com.core.utils.UserDataUtilsKt;

import timber.log.Timber;

public class Utils {

    /**
     * Name of the MethodChannel shared with the Dart side. Calls in both directions, native to
     * Flutter and Flutter to native, go through the one channel built on this name.
     */
    private static final String FLUTTER_CHANNEL = "ecm_engine_channel";

    /**
     * Key under which the pre-warmed engine is stored in FlutterEngineCache, so that a
     * FlutterFragment can attach to the same running engine instead of starting its own.
     */
    public static final String FLUTTER_ENGINE_ID = "ecm_engine_id";

    /**
     * Read by flutterInterceptLink, sendConfigFavorite and sendDocument to pick backNative when no
     * Flutter screen is showing, and by sendConfig to decide whether FlutterScreen must be
     * started. Nothing in this class assigns it.
     */
    public static boolean flutterScreenOpen = false;

    /**
     * Current Flutter host activity. Several channel replies act on it: opening alerts, changing
     * or logging off an account, the store review, the snackbar and the back action. Most of these
     * check it for null before using it.
     */
    public static FlutterScreen flutterScreen;

    /**
     * Process-wide engine. destroyFlutterEngine sets it back to null, and that null is what makes
     * the next loadFlutterEngine build and cache a new engine.
     */
    private static FlutterEngine flutterEngine;

    /**
     * Last intent built by a route overload of getFlutterIntent. Every call overwrites it.
     */
    private static Intent fragmentFlutter;

    private static Intent intent;

    /**
     * Created once per engine by loadFlutterEngine and reset to null together with the engine in
     * destroyFlutterEngine. Outgoing helpers test it for null before invoking.
     */
    private static MethodChannel channel;

    /**
     * Serialized argument of the last getFlutterIntent(route, object) call. It is handed back when
     * Flutter asks for GET_ROUTE_PARAMETER.
     */
    private static String flutterRouteParam;

    private static String urlToFlutterIntercept;

    /**
     * Mutable value behind flutterEngineReady. It is written only through
     * changeFlutterEngineIsReady, which uses LiveData.setValue and so has to run on the main
     * thread.
     */
    private static final MutableLiveData<Boolean> _flutterEngineReady = new MutableLiveData<>();

    private static boolean isFirstAccess = true;

    /**
     * Creates, starts and caches the engine when needed, then wires the channel once. Unlike the
     * overload with needInfo, native data is pushed only at the moment the channel is first
     * created, so a later call that finds an existing channel sends nothing to Flutter.
     */
    public static void loadFlutterEngine(Context context) {

        // Both checks matter. The field is null after destroyFlutterEngine, and the cache may no
        // longer hold the key. In either case a new engine is started at the default Dart
        // entrypoint and stored under the same key, replacing any older entry.
        if (flutterEngine == null || !FlutterEngineCache.getInstance().contains(FLUTTER_ENGINE_ID)) {
            // Instantiate a FlutterEngine.
            flutterEngine = new FlutterEngine(context);
            // Start executing Dart code to pre-warm the FlutterEngine.
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
            // Cache the FlutterEngine to be used by FlutterFragment.
            FlutterEngineCache.getInstance().put(FLUTTER_ENGINE_ID, flutterEngine);
        }

        // The channel is bound to the executor of the current engine. That is why
        // destroyFlutterEngine clears both together: a channel left over from a destroyed engine
        // would talk to nothing.
        if (channel == null) {
            channel = new MethodChannel(flutterEngine.getDartExecutor(), FLUTTER_CHANNEL);
            // The handler captures the context passed on this first call. Every later Flutter call
            // is answered with that same context until the channel is rebuilt.
            channel.setMethodCallHandler((call, result) -> channelResp(context, call, result));
            try {
                // The cast requires the application object to be the app's own Application
                // subclass. Any failure here is printed and does not undo the engine or channel
                // setup, including a missing session, which makes getNativeData throw through
                // requireNonNull.
                ServerInformation server = ((ApplicationWelrelia) context.getApplicationContext()).getServerLoggued();
                if (server != null) {
                    channel.invokeMethod(FlutterMethodChannels.NATIVE_DATA.getMethod(), getNativeData(context, server));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Same engine and channel setup as the one-argument overload. The difference is that native
     * data is sent on every call where needInfo is true, even when the channel already existed.
     */
    public static void loadFlutterEngine(Context context, boolean needInfo) {

        if (flutterEngine == null || !FlutterEngineCache.getInstance().contains(FLUTTER_ENGINE_ID)) {
            // Instantiate a FlutterEngine.
            flutterEngine = new FlutterEngine(context);
            // Start executing Dart code to pre-warm the FlutterEngine.
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
            // Cache the FlutterEngine to be used by FlutterFragment.
            FlutterEngineCache.getInstance().put(FLUTTER_ENGINE_ID, flutterEngine);
        }

        if (channel == null) {
            channel = new MethodChannel(flutterEngine.getDartExecutor(), FLUTTER_CHANNEL);
            channel.setMethodCallHandler((call, result) -> channelResp(context, call, result));
        }

        // When needInfo is true, the JSON snapshot from getNativeData is pushed for the logged
        // server if there is one. Failures are printed and otherwise ignored.
        if (needInfo) {
            try {
                ServerInformation server = ((ApplicationWelrelia) context.getApplicationContext()).getServerLoggued();
                if (server != null) {
                    channel.invokeMethod(FlutterMethodChannels.NATIVE_DATA.getMethod(), getNativeData(context, server));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Detaches the fragment and destroys the shared engine, then clears the engine and channel
     * fields so that loadFlutterEngine starts over. A null fragment does nothing. If an exception
     * is thrown before the fields are cleared, it is only logged and the fields keep their values.
     * The FlutterEngineCache entry is not removed here; loadFlutterEngine replaces it because the
     * field is null.
     */
    public static void destroyFlutterEngine(FlutterFragment flutterFragment) {
        if(flutterFragment != null) {
            try {
                flutterFragment.detachFromFlutterEngine();
                if (flutterEngine != null) {
                    // The fragment releases its hold on the engine before destroy is called on
                    // that engine.
                    flutterFragment.cleanUpFlutterEngine(flutterEngine);
                    flutterEngine.destroy();
                }
                flutterEngine = null;
                channel = null;
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }


    public static final LiveData<Boolean> flutterEngineReady = _flutterEngineReady;
    /**
     * Reads true only after Flutter has sent APP_FLUTTER_IS_READY and before a change of account
     * or a log-off clears the flag again. A value that was never set reads as false.
     */
    public static boolean isFlutterEngineReady() {
        if(flutterEngineReady != null) {
            return Boolean.TRUE.equals(flutterEngineReady.getValue());
        }
        return false;
    }

    /**
     * Asks Flutter to open a draft by its title. The channel is used without a null check, so
     * loadFlutterEngine must have run before this is called.
     */
    public static void openDraftDetailView(String titulo) {
        channel.invokeMethod(FlutterMethodChannels.OPEN_DRAFT.getMethod(), titulo);

    }

    /**
     * Dispatches every method that Flutter invokes on the channel. Each branch either replies
     * through result or only performs a native action. Many branches never call result, among them
     * CHECK_OUTBOX, REQUEST, OPEN_NATIVE_SCREEN, APPLICATION_LOGOUT, CHANGE_CONFIG and
     * SEND_MESSAGE, so the Dart call gets no reply from them. All branches run with the context
     * captured when the channel was created.
     */
    private static void channelResp(Context context, MethodCall call, MethodChannel.Result result) {
        String flutterError = "flutter";

        Log.d(flutterError, call.method);
        // Method names that map to no FlutterMethodChannels constant are answered with
        // notImplemented before the switch is reached.
        FlutterMethodChannels flutterMethod = FlutterMethodChannels.Companion.getByValue(call.method);

        if (flutterMethod == null) {
            result.notImplemented();
            return;
        }

        Timber.d("FLUIGDEBUG %s", flutterMethod.name());
        switch (flutterMethod) {
            // Replies with urlToFlutterIntercept, which no code in this class assigns.
            case INTERCEPT_FLUTTER_LINK:
                result.success(urlToFlutterIntercept);
                break;
            case NATIVE_DATA:
                // Builds a fresh snapshot from the currently logged server on each request, so
                // values changed since the engine started are reported.
                result.success(getNativeData(context, ((ApplicationWelrelia) context.getApplicationContext()).getServerLoggued()));
                break;
            case AUTHENTICATION_TOKEN:
                ServerInformation server = ((ApplicationWelrelia) context.getApplicationContext()).getServerLoggued();
                String url = server.getUrl();
                SessionComplete session = UserDataUtilsKt.getSessionCompleteLogged(context);

                // Packs the consumer key, session token, secret token and consumer secret of the
                // session, plus the server URL, into one JSON string. requireNonNull throws
                // NullPointerException out of the handler when no session is logged, so nothing
                // partial is sent.
                AuthenticationToken object = new AuthenticationToken(null, Objects.requireNonNull(session).getConsumerKey(), session.getSessionToken(), session.getSecretToken(), session.getConsumerSecret(), url);
                String authentication = new Gson().toJson(object);
                result.success(authentication);
                break;
            case GET_AUTHORIZATION_TOKEN:
                // Replies with the authorization header value built for the logged session.
                result.success(UserDataUtilsKt.getHeaderAuthorization(context));
                break;
            case GET_SERVER_NAME:
                result.success(((ApplicationWelrelia) context.getApplicationContext()).getServerLoggued().getUrl());
                break;
            // Accepted, with no action and no reply.
            case CHECK_OUTBOX:
                break;
            case GET_ROUTE_PARAMETER:
                // Returns what the last getFlutterIntent(route, object) stored. The value stays
                // set for later requests; it is not cleared after being read.
                result.success(flutterRouteParam);
                break;
            case SEND_NATIVE_MESSAGE:
                // Shows the argument text as a short toast, with no reply.
                Toast.makeText(context, call.arguments.toString(), Toast.LENGTH_SHORT).show();
                break;
            case ATTACH_DOCUMENT_FROM_ECM_RESULT:
                // Echoes the arguments back unchanged.
                result.success(call.arguments);
                break;
            case REQUEST:
                // Without arguments the handler returns at once and the call gets no reply.
                if (call.arguments == null) return;
                try {
                    // Os argumentos podem chegar como ArrayList
                    if (call.arguments instanceof ArrayList) {
                        @SuppressWarnings("unchecked")
                        List<String> args = (ArrayList) call.arguments;
                        // Only the first element of the list is used as the URL. It is opened in
                        // LinkInterceptedActivity with the action link, using the channel context.
                        String url1 = args.get(0);
                        Intent it = new Intent(context, LinkInterceptedActivity.class);
                        it.setAction("link");
                        it.setData(Uri.parse(url1));
                        context.startActivity(it);
                    } else {
                        // A plain string argument is cast directly; any other type throws
                        // ClassCastException, which is caught and printed. The URL goes out as an
                        // implicit intent limited to this package. It is started from the stored
                        // application context, which is why FLAG_ACTIVITY_NEW_TASK is needed.
                        String url1 = (String) call.arguments;
                        getContextApplication().startActivity(new Intent("br.com.welrelia.InterceptLink")
                                .putExtra("br.com.welrelia.InterceptLink", url1)
                                .setPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case OPEN_NATIVE_SCREEN:
                // Expects a list whose first element names a NativeScreen, and the whole list is
                // forwarded so that openNativeActivity can read an alias from the second element.
                // A first element that maps to no NativeScreen opens the configured start screen
                // from getIntentStart instead. Non-list arguments are ignored.
                if(call.arguments != null && call.arguments instanceof ArrayList) {
                    @SuppressWarnings("unchecked")
                    List<Object> args = (ArrayList) call.arguments;
                    NativeScreen screen = NativeScreen.Companion.getByValue(args.get(0).toString());
                    if (screen != null) {
                        Utils.openNativeActivity(getContextApplication(), screen, (ArrayList<?>) args);
                    } else {
                        Intent start = getIntentStart(context, null);
                        context.startActivity(start);
                    }
                }
                break;
            case OPEN_NATIVE_DOCUMENT:
                // The arguments are LocalDocumentModel JSON. Only an existing file that is flagged
                // for external view is handled: an external viewer is tried first, and the share
                // chooser is the fallback. The reply says whether either of them started. Every
                // other path, including null arguments or a missing file, falls through to the
                // false reply below.
                if (call.arguments != null) {
                    LocalDocumentModel localDocumentModel = new Gson().fromJson(call.arguments.toString(), LocalDocumentModel.class);
                    File file = new File(localDocumentModel.getPath());
                    if (file.exists() && localDocumentModel.getExternalView()) {
                        if (!openDocument(context, localDocumentModel.getPath())) {
                            boolean isSuccess = shareDocument(context, localDocumentModel.getFileName(), localDocumentModel.getDownloadEnabled(), localDocumentModel.getPath());
                            result.success(isSuccess);
                        } else {
                            result.success(true);
                        }
                        break;
                    }
                }
                result.success(false);
                break;
            case APP_FLUTTER_IS_READY:
                // enable onBoarding call
                changeFlutterEngineIsReady(true);
                break;
            case NATIVE_INTERCEPTOR_DELEGATE:
                // Same as the list form of REQUEST, but the intent carries flutterBack.
                // flutterInterceptLink reads that extra from the activity's intent and keeps
                // justPop when LinkInterceptedActivity hands the link back to Flutter.
                Intent it = new Intent(context, LinkInterceptedActivity.class);
                it.setAction("link");
                it.setData(Uri.parse(((ArrayList<String>) call.arguments).get(0)));
                it.putExtra("flutterBack", true);
                context.startActivity(it);
                break;
            case APPLICATION_LOGOUT:
                // Starts StartActivity with LOGOFF_SERVER set to true, without replying.
                Intent intent = new Intent(context, StartActivity.class);
                intent.putExtra("LOGOFF_SERVER", Boolean.TRUE);
                context.startActivity(intent);
                break;
            case OPEN_MENU_NOTIFICATIONS:
                if (flutterScreen != null) {
                    toAlerts(flutterScreen);
                }
                break;
            case LIST_ACCOUNTS:
                // The argument picks the list that is sent. true keeps getListTenants, and false
                // replaces it with getListAllTenants. Both lists are read with CACHE_YES.
                Boolean isMultiAccounts = (Boolean) call.arguments;
                ApplicationWelrelia application = (ApplicationWelrelia) context.getApplicationContext();
                Collection<ServerInformation> listApplicationTenants = application.getListTenants(getContextApplication(), MethodType.CACHE_YES);
                if (!isMultiAccounts) {
                    listApplicationTenants = application.getListAllTenants(getContextApplication(), MethodType.CACHE_YES);
                }
                // The servers are converted to the Flutter tenant model and sent as one JSON
                // string.
                String json = new Gson().toJson(ApplicationTenantModelFlutter.Companion.convertListServerInformationToListApplicationTenantModelFlutter(listApplicationTenants));
                result.success(json);
                break;
            case REGISTER_ACCOUNT:
                try {
                    @SuppressWarnings("unchecked")
                    ArrayList<String> registerArgs = (ArrayList<String>) call.arguments;

                    // Expects the server as the first element and VersionServiceReturn JSON as the
                    // second. With fewer than two elements nothing happens and no reply is sent.
                    if (registerArgs.size() >= 2) {
                        VersionServiceReturn versionServiceReturn = new Gson().fromJson(registerArgs.get(1), VersionServiceReturn.class);
                        Intent registerServerIntent = new Intent(context, StartActivity.class);
                        registerServerIntent.putExtra("UPDATE_FLUTTER", true);

                        LoginFlow login = new LoginFlow(getContextApplication(), registerServerIntent);
                        // The callback destroys the engine, so the next loadFlutterEngine builds a
                        // new one for the new login. The OK reply is sent as soon as
                        // startNewLoginWithServer returns, whether or not the callback has run
                        // yet.
                        login.startNewLoginWithServer(registerArgs.get(0), versionServiceReturn.getVersion(), () -> {
                            if (flutterScreen != null) {
                                destroyFlutterEngine(flutterScreen.getFlutterFragment());
                            }
                        });
                        result.success("OK");
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    // The exception message becomes the error code, and the stack trace text
                    // becomes the error message.
                    result.error(e.getMessage(), Arrays.toString(e.getStackTrace()), null);
                }
                break;
            case CHANGE_ACCOUNT:
                // Switches the logged server to the id given in the arguments and tears down the
                // engine, but only when a Flutter host activity is known. The ready flag is then
                // cleared, so observers wait for the new engine's APP_FLUTTER_IS_READY.
                if (flutterScreen != null) {
                    ChangeServer changeServer = new ChangeServer();
                    changeServer.changeServer(flutterScreen, call.arguments.toString());
                    destroyFlutterEngine(flutterScreen.getFlutterFragment());

                }
                changeFlutterEngineIsReady(false);

                // Built from the channel context, so it works even when flutterScreen is null.
                Intent mainIntent = new Intent(context, StartActivity.class);
                mainIntent.putExtra("FORCE_SHOW_BOTTOM_NAVIGATION", true);
                mainIntent.putExtra("UPDATE_FLUTTER", true);
                context.startActivity(mainIntent);
                result.success("OK");

                break;
            case COUNT_NOTIFICATIONS:
                ApplicationWelrelia myApplication = (ApplicationWelrelia) context.getApplicationContext();
                ServerInformation server1 = myApplication.getServerLoggued();

                // The quantity is stored as text. null counts as 0; any other value is parsed as
                // an int.
                result.success(server1.getNotificationQuantity() == null ? 0 : Integer.parseInt(server1.getNotificationQuantity()));
                break;
            case EXECUTE_SWIPE:
                // Builds the start intent with the route already pushed and replaces the task
                // stack with it. The case has no break, so control continues into ON_BACK_NATIVE
                // and flutterScreen is finished as well.
                Intent intentStart =
                        Utils.getIntentStart(flutterScreen, null, true);
                intentStart.putExtra("FORCE_SHOW_BOTTOM_NAVIGATION", true);
                TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(intentStart)
                        .startActivities();
            // Closes the Flutter host activity without sending a reply.
            case ON_BACK_NATIVE:
                flutterScreen.finish();
                break;
            case VALIDATE_INITIAL_SCREEN:
                // Replies with the per-user flag that getIntentStart saves when the configured
                // start screen opens Flutter. requireNonNull throws when no session is logged.
                SessionComplete sessionComplete = UserDataUtilsKt.getSessionCompleteLogged(context);
                boolean isLast = UserSettingsKt.getFlutterIsLastActivity(context, Objects.requireNonNull(sessionComplete).getId());
                result.success(isLast);
                break;
            case CHANGE_CONFIG:
                // Parses ConfigurationModel JSON and applies it through ConfigurationService, with
                // no reply.
                ConfigurationModel model = new Gson().fromJson(call.arguments.toString(), ConfigurationModel.class);
                ConfigurationService.Companion.applyChanges(context, model);
                break;
            case ENABLED_GESTURE:
                // Reads the navigation_mode secure setting, using 0 when it is absent, and replies
                // true only when the value is 2.
                int naval = Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0);
                result.success((naval == 2));
                break;
            case GET_ANDROID_SDK_VERSION:
                result.success(Build.VERSION.SDK_INT);
                break;
            case UPDATE_SERVER:
                try {
                    String jsonArgs = call.arguments.toString();
                    Gson gson = new Gson();
                    // Gson parses the JSON into a raw HashMap, so JSON true or false arrives as
                    // Boolean and the key as String. Both keyServer and enable must be present, or
                    // an UPDATE_SERVER error is sent.
                    HashMap<String, Object> argsUpdateServer = gson.fromJson(jsonArgs, HashMap.class);

                    if (argsUpdateServer.containsKey("keyServer") && argsUpdateServer.containsKey("enable")) {
                        String keyServer = (String) argsUpdateServer.get("keyServer");
                        boolean enable = (Boolean) argsUpdateServer.get("enable");
                        ApplicationWelrelia data = (ApplicationWelrelia) context.getApplicationContext();
                        Collection<ServerInformation> listAllTenants = data.getListAllTenants(getContextApplication(), MethodType.CACHE_YES);

                        // Only a matching server that is not the one currently in use is changed,
                        // and the reply echoes the new value. When no server qualifies, the loop
                        // ends and the reply is the opposite of the request. For example, asking
                        // enable=true for the active server replies false.
                        for (ServerInformation iServer : listAllTenants) {
                            if (iServer.getUniqueId().equals(keyServer) && !iServer.getLogged_actually()) {
                                iServer.setEnable(enable);
                                UserSettingsKt.setEnableSession(data, iServer.getUniqueId(), enable);
                                result.success(enable);
                                return;
                            }
                        }
                        result.success(!enable);
                    } else {
                        result.error("UPDATE_SERVER", "Objeto não contempla informações necessárias: " + argsUpdateServer, null);
                    }
                } catch (Exception e) {
                    result.error("UPDATE_SERVER", Arrays.toString(e.getStackTrace()), null);
                }
                break;
            case ACCOUNT_LOGOUT:
                // The argument is the unique id of the server to log off. A copy of all tenants is
                // passed to logoffServerFromSessionId, a Kotlin suspend function called from Java
                // through a hand-built Continuation with an empty coroutine context.
                String serverId = call.arguments.toString();
                ApplicationWelrelia app = (ApplicationWelrelia) context.getApplicationContext();
                List<ServerInformation> listServer = new ArrayList<>(app.getListAllTenants(getContextApplication(), MethodType.CACHE_YES));

                ManagerSessionService.Companion.logoffServerFromSessionId(context, app, listServer, serverId, new Continuation<ServerInformation>() {
                    @NonNull
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resumeWith(@NonNull Object o) {
                        // resumeWith gets either the ServerInformation or Kotlin's failure
                        // wrapper. Only a real ServerInformation with a known Flutter host
                        // triggers the follow-up below, and OK is replied in every case.
                        if (flutterScreen != null && o instanceof ServerInformation) {
                            ServerInformation serverInformation = (ServerInformation) o;
                            // The follow-up is moved onto the UI thread of the Flutter activity,
                            // since it starts activities and tears down the engine.
                            flutterScreen.runOnUiThread(() -> {
                                // Reloads the tenants without the cache and drops the one just
                                // logged off. If none remain, the engine is destroyed and
                                // StartActivity runs the full log-off flow.
                                List<ServerInformation> listTenantsNew = new ArrayList<>(app.getListTenants(getContextApplication(), MethodType.CACHE_NO));
                                listTenantsNew.removeIf(
                                        (sv) -> Objects.equals(sv.getUniqueId(), serverInformation.getUniqueId())
                                );
                                if (listTenantsNew.isEmpty()) {
                                    destroyFlutterEngine(flutterScreen.getFlutterFragment());
                                    Intent intent = new Intent(context, StartActivity.class);
                                    intent.putExtra("LOGOFF_SERVER", Boolean.TRUE);
                                    context.startActivity(intent);
                                } else {
                                    // When the removed server was the active one, the first
                                    // remaining tenant becomes the logged server and the engine is
                                    // rebuilt through StartActivity with UPDATE_FLUTTER, in the
                                    // same way as CHANGE_ACCOUNT. Logging off an inactive server
                                    // changes nothing further here.
                                    if (serverInformation.getLogged_actually()) {
                                        changeFlutterEngineIsReady(false);
                                        destroyFlutterEngine(flutterScreen.getFlutterFragment());
                                        app.setServerLoggued(listTenantsNew.get(0));
                                        ChangeServer changeServer = new ChangeServer();
                                        changeServer.changeServer(flutterScreen, listTenantsNew.get(0).getUniqueId());
                                        Intent mainIntent = new Intent(flutterScreen, StartActivity.class);
                                        mainIntent.putExtra("FORCE_SHOW_BOTTOM_NAVIGATION", true);
                                        mainIntent.putExtra("UPDATE_FLUTTER", true);
                                        context.startActivity(mainIntent);
                                    }
                                }
                            });
                        }
                        result.success("OK");
                    }
                });
                break;
            case SHOW_FEEDBACK_STORE:
                // The in-app review needs an activity, so without a Flutter host the call gets no
                // reply.
                if (flutterScreen == null) {
                    break;
                }
                    // Requests the review flow and then launches it on the Flutter activity. OK is
                    // replied when the flow succeeds, when it is cancelled, or when the request
                    // itself fails.
                    ReviewManager manager = ReviewManagerFactory.create(flutterScreen);
                    Task<ReviewInfo> request = manager.requestReviewFlow();
                    request.addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            // We can get the ReviewInfo object
                            ReviewInfo reviewInfo = task.getResult();
                            Task<Void> flow = manager.launchReviewFlow(flutterScreen, reviewInfo);
                            flow.addOnSuccessListener(data -> result.success("OK"));
                            flow.addOnCanceledListener(() -> result.success("OK"));
                        } else {
                            result.success("OK");
                        }
                    });
                break;
            case SEND_MESSAGE:
                // Without a host activity, arguments or window, the message is dropped and no
                // reply is sent.
                if (flutterScreen == null || call.arguments == null) {
                    break;
                }
                Window window = flutterScreen.getWindow();
                if (window == null) {
                    break;
                }
                View view = window.getDecorView().getRootView();
                // Shows the argument as a long snackbar with white text on the root view of the
                // Flutter activity.
                Snackbar.make(flutterScreen, view, call.arguments.toString(), Snackbar.LENGTH_LONG).setTextColor(ContextCompat.getColor(flutterScreen, android.R.color.white)).show();
                break;
            case SEND_DOWNLOAD_FAVORITE_DOCUMENTS_NOTIFICATION:
                // Parses the title and ticker from NotificationPushParametersModel JSON and posts
                // a local notification through createNotification, with no reply.
                NotificationPushParametersModel params = new Gson().fromJson(call.arguments.toString(), NotificationPushParametersModel.class);
                createNotification(context, params.getTitle(), params.getTicker());
                break;
            default:
                // Reached by constants that have a mapping but no branch in this switch, for
                // example CHECK_OUTBOX is not one of them because it has its own empty branch.
                result.notImplemented();
                break;
        }

    }

    /**
     * Serializes everything the Dart side needs for one server: credentials, server settings,
     * theme, auto-sync flag, user profile and the version text. Errors raised before the
     * NativeData step propagate to the caller; a missing session, for example, throws from
     * requireNonNull. Only a failure while building or serializing NativeData is caught, and then
     * the result is null.
     */
    public static String getNativeData(Context context, ServerInformation server) {

        String url = server.getUrl();
        SessionComplete session = UserDataUtilsKt.getSessionCompleteLogged(context);

        AuthenticationToken authenticationToken = new AuthenticationToken(null, Objects.requireNonNull(session).getConsumerKey(), session.getSessionToken(), session.getSecretToken(), session.getConsumerSecret(), url);

        Gson gson = new Gson();
        // The cache time setting is stored as text and parsed here, so a non-numeric value throws
        // NumberFormatException. Offline priority and daily sync are both converted to
        // EnumConnectionType.
        ServerInfoFlutter serverInfoFlutter = new ServerInfoFlutter(url, Integer.parseInt(server.getSettings_cache_time()), server.getSettings_enable_download_favorites(), EnumConnectionType.convertEnumConnectionType(server.getSettingsOfflinePriority()), EnumConnectionType.convertEnumConnectionType(server.getSettings_daily_sync()), server.getUniqueId());

        ThemeEnum theme = ThemeEnum.valueTheme(server.getSettings_theme());

        // Auto sync counts as enabled for any value other than the string 0, and that includes
        // null.
        boolean enableAutoSync = !Objects.equals(server.getSettings_enable_auto_sync_process_options(), "0");

        // The user model is built from the session alone, with no network call.
        UserInformationModel userInformation = getUserInformation(session);
        String appVersionAndCopyrightMessage = buildAppVersionAndCopyrightMessage(context);
        try {
            NativeData nativeData = new NativeData(authenticationToken, serverInfoFlutter, theme, context, server, enableAutoSync, userInformation, appVersionAndCopyrightMessage);
            String nativeDataString = gson.toJson(nativeData);
            return nativeDataString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the user model from session fields only. The tenant foundation id is parsed as an
     * int, so a non-numeric id throws NumberFormatException. The name fills three name slots, and
     * the numeric id slot is 0.
     */
    @NonNull
    private static UserInformationModel getUserInformation(SessionComplete session) {
        TenantInfoDTO tenantInfoDTO = new TenantInfoDTO(Integer.parseInt(session.getTenantFoundationId()),session.getTenantCode(),session.getDescription(), null);
        return new UserInformationModel( 0,session.getLogin(),session.getUserCode(), session.getEmail(),session.getName(),session.getName(),session.getName(),
                null,session.getAlias(),session.getLastUserUpdate(),tenantInfoDTO,null);

    }


    /**
     * A null document still sends the openDocument request, with a null payload instead of JSON.
     */
    public static void flutterInterceptECMLink(Context context, DocumentDto document) {
        String json = null;

        if (document != null) {
            Gson gson = new Gson();
            json = gson.toJson(document);
        }

        flutterInterceptLink(context, json, EnumInterceptorMethod.openDocument);
    }

    /**
     * Plain URLs go through the same back-action choice as documents, with openLink as the method.
     */
    public static void flutterInterceptLink(Context context, String url) {
        flutterInterceptLink(context, url, EnumInterceptorMethod.openLink);
    }


    /**
     * Chooses how the Dart screen closes after handling the link. justPop is the default and is
     * kept when the calling activity was opened with flutterBack. Otherwise, when no Flutter
     * screen is open, backNative is used so that closing returns to the native screen. For
     * example, a non-activity context with Flutter already open keeps justPop.
     */
    private static void flutterInterceptLink(Context context, String url, EnumInterceptorMethod interceptorMethod) {

        EnumFuncBack funcBack = EnumFuncBack.justPop;
        if (context instanceof Activity) {
            Bundle extra = ((Activity) context).getIntent().getExtras();
            if (extra != null && extra.getBoolean("flutterBack")) {
                funcBack = EnumFuncBack.justPop;
            } else if (!flutterScreenOpen) {
                funcBack = EnumFuncBack.backNative;
            }
        } else if (!flutterScreenOpen) {
            funcBack = EnumFuncBack.backNative;
        }
        // Bundles the back action, the method and the payload into the JSON that sendConfig sends
        // on interceptLink.
        InterceptorConfig config = new InterceptorConfig(funcBack, interceptorMethod, url);

        sendConfig(context, config);

    }

    /**
     * Applies the same justPop/backNative rule as flutterInterceptLink but does not check the
     * flutterBack extra. A null route sends nothing.
     */
    public static void sendConfigFavorite(Context context, String routes) {

        EnumFuncBack funcBack = EnumFuncBack.justPop;
        if (!flutterScreenOpen) {
            funcBack = EnumFuncBack.backNative;
        }

        if (routes != null) {
            InterceptorConfig config = new InterceptorConfig(funcBack, EnumInterceptorMethod.openRoute, routes);
            sendConfig(context, config);
        }

    }

    /**
     * Sends the config as JSON on interceptLink and reacts to the Dart reply. OK starts
     * FlutterScreen if it is not already open. Any other non-null text finishes the calling
     * activity when it is one and shows the text as a toast. A null channel or a null reply does
     * nothing.
     */
    private static void sendConfig(Context context, InterceptorConfig config) {

        Gson gson = new Gson();
        String json = gson.toJson(config);

        // Without a channel the request is dropped silently. No error reaches the caller.
        if (channel != null) {
            channel.invokeMethod("interceptLink", json, new Result() {
                @Override
                public void success(@Nullable Object result) {
                    if (result != null) {
                        try {
                            Timber.d("FLUIGDEBUG %s", result.toString());
                            // The reply is compared without regard to case, so ok also opens the
                            // screen.
                            if ("OK".equalsIgnoreCase(result.toString())) {
                                if (!flutterScreenOpen) {
                                    // The intent is built on the application context but started
                                    // from the given context. NEW_TASK is added only when that
                                    // context is the root activity of its task.
                                    Intent intent = new Intent(ApplicationWelrelia.getAppContext(), FlutterScreen.class);
                                    if (context instanceof Activity && ((Activity) context).isTaskRoot()) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    context.startActivity(intent);
                                }
                            } else {
                                // A refused request closes the activity that asked, so the user
                                // does not stay on a screen waiting for Flutter.
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                                Timber.d("FLUIGDEBUG result != OK");
                                Toast.makeText(context, result.toString(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Timber.d("FLUIGDEBUG exceção ao abrir tela do flutter");
                            Timber.e(e);
                        }
                    }
                }

                @Override
                public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                    Timber.d("FLUIGDEBUG exceção ao abrir tela do flutter: %s", errorDetails);
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void notImplemented() {
                    Timber.tag("FLUTTER_INTERCEPT_LINK").e("NOT RESPONSE CALLBACK");
                }
            });
        }
    }

    /**
     * Asks Flutter for the recently accessed menu entries and delivers them as a list of
     * MenuCacheModel. A null reply, a Dart error, a missing handler and a missing channel all end
     * in callback.onError. A Dart error also shows its message as a toast.
     */
    public static void loadRecentlyAccessedScreen(Context context, LoadRecentlyAccessedScreenCallback callback) {

        if (channel != null) {
            channel.invokeMethod(FlutterMethodChannels.LOAD_RECENTLY_ACCESSED_SCREEN.getMethod(), null,
                    new Result() {
                        @Override
                        public void success(@Nullable Object result) {
                            if (result != null) {
                                // The reply text is parsed as a JSON list, with a custom adapter
                                // so that EnumMenuResponseType values map through
                                // EnumMenuResponseTypeAdapter instead of Gson's default enum-name
                                // matching.
                                Type listType = TypeToken.getParameterized(List.class, MenuCacheModel.class).getType();
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.registerTypeAdapter(EnumMenuResponseType.class, new EnumMenuResponseTypeAdapter());
                                Gson gson = gsonBuilder.create();
                                List<MenuCacheModel> list = gson.fromJson(result.toString(), listType);
                                callback.onSuccess(list);
                            } else {
                                callback.onError("result is not a list");
                            }
                        }

                        @Override
                        public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                            callback.onError(errorMessage);
                        }

                        @Override
                        public void notImplemented() {
                            Timber.tag("loadRecentlyAccessed").e("NOT RESPONSE CALLBACK");
                            callback.onError("loadRecentlyAccessed - NOT RESPONSE CALLBACK");
                        }
                    });
        } else {
            callback.onError("Channel is null");
        }

    }

    /**
     * @param route escolher tela
     * @return intent para abrir o engine do Flutter
     */
    @Deprecated
    public static Intent getFlutterIntent(String route) {

        // The route is pushed onto the running engine's navigator now, when the intent is built,
        // not when it is started. With no engine only the intent is built, and the screen opens on
        // whatever route the engine shows later.
        if (flutterEngine != null) {
            flutterEngine.getNavigationChannel().pushRoute(route);
        }

        Timber.tag("fragmentFlutter").d("Criando fragment");
        fragmentFlutter = new Intent(ApplicationWelrelia.getAppContext(), FlutterScreen.class);

        return fragmentFlutter;
    }

    /**
     * Same as the string overload but takes the route constant. The push again happens
     * immediately, so building an intent that is never started still changes the Flutter route.
     */
    public static Intent getFlutterIntent(FlutterRoutes route) {

        if (flutterEngine != null) {
            flutterEngine.getNavigationChannel().pushRoute(route.getMethod());
        }

        Timber.tag("fragmentFlutter").d("Criando fragment");
        fragmentFlutter = new Intent(ApplicationWelrelia.getAppContext(), FlutterScreen.class);

        return fragmentFlutter;
    }

    /**
     * Stores the serialized object for Flutter to fetch with GET_ROUTE_PARAMETER, then pushes the
     * route. The parameter is one global value, so the next call replaces it even if the earlier
     * screen has not read it yet.
     */
    public static Intent getFlutterIntent(FlutterRoutes route, Object object) {
        flutterRouteParam = Functions.serializeObject(object);
        return getFlutterIntent(route);
    }

    /**
     * Asks Flutter to run executeSwipe toward the start screen menu. The back action none leaves
     * the Flutter screen where it is.
     */
    public static void flutterExecuteSwipe(Context context){
        InterceptorConfig config = new InterceptorConfig(EnumFuncBack.none, EnumInterceptorMethod.executeSwipe, EnumMenuResponseType.StartScreen.getNameMenu());
        sendConfig(context, config);
    }

    /**
     * Looks up the MIME type for a bare extension such as pdf (not .pdf). When the platform map
     * has no entry, flv and msg get fixed types; any other unknown extension returns null.
     */
    public static String getFileType(@NonNull final String extension) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null) {
            if ("flv".equals(extension)) {
                type = "video/x-flv";
            } else if ("msg".equals(extension)) {
                type = "application/vnd.ms-outlook";
            }
        }
        return type;
    }

    /**
     * Opens a local file in another app through this app's FileProvider. A null or empty path
     * returns false without trying. A path outside the provider's roots, or no app able to view
     * the type, shows a noAppInstalled toast and returns false.
     */
    public static boolean openDocument(Context context, String filename) {
        if (filename == null || "".equals(filename)) return false;

        try {
            File file = new File(filename);
            Uri photoURI = FileProvider.getUriForFile(context, getAuthority(), file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The extension is taken from the content URI path, for example a path ending
            // report.pdf gives pdf. When getFileExtensionFromUrl returns null or empty,
            // FilenameUtils takes the text after the last dot instead.
            String path = photoURI.getPath();
            //Pegar extensão do nome do documento
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            if (extension != null && !extension.isEmpty()) {
                path = extension;
            } else {
                path = FilenameUtils.getExtension(path);
            }
            //Adicionar o tipo de arquivo(mimeType) no intent
            intent.setDataAndType(photoURI, Utils.getFileType(path));
            // Read permission is granted on the content URI so that the receiving app can open it.
            // NEW_TASK allows starting from a context that is not an activity.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.noAppInstalled), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Offers the file to other apps through the system chooser with ACTION_SEND, using the same
     * extension and MIME lookup as openDocument. A null or empty path, or any failure, returns
     * false, and a failure also shows the toast.
     */
    public static boolean shareDocument(Context context, String title, boolean downloadEnabled, String filePath) {
        if (filePath == null || filePath.isEmpty()) return false;

        try {
            File file = new File(filePath);
            Uri photoURI = FileProvider.getUriForFile(context, getAuthority(), file);

            String path = photoURI.getPath();
            //Pegar extensão do nome do documento
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            if (extension != null && !extension.isEmpty()) {
                path = extension;
            } else {
                path = FilenameUtils.getExtension(path);
            }
            //Adicionar o tipo de arquivo(mimeType) no intent
            String fileType = Utils.getFileType(path);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, photoURI);
            intent.setType(fileType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A null chooser title leaves the platform's default title.
            Intent chooser = Intent.createChooser(intent, null);
            // With downloadEnabled, a create-document intent titled with the given name is added
            // to the chooser as an extra choice, next to the apps that accept the shared stream.
            if (downloadEnabled) {
                Intent createDocumentIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                createDocumentIntent.setType(fileType);
                createDocumentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                createDocumentIntent.putExtra(Intent.EXTRA_TITLE, title);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{createDocumentIntent});
            }
            context.startActivity(chooser);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.noAppInstalled), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Return the relative date to now
     *
     * @param date
     * @return
     */
    public static String getRelativeDate(Context contextIn, String date) {
        String relativeTime = null;

        // The date is epoch milliseconds as text. Anything less than a minute old, future times
        // included, shows the thisMoment string. Older values use the platform's relative span
        // with minute resolution, for example a value five minutes old reads as 5 minutes ago in
        // the device language. The date must be numeric: the catch repeats the same parse, so a
        // non-numeric value still throws.
        try {
            if (new Date().getTime() - Long.parseLong(date) < DateUtils.MINUTE_IN_MILLIS) {
                relativeTime = contextIn.getString(R.string.thisMoment);
            } else {
                relativeTime = DateUtils.getRelativeTimeSpanString(Long.parseLong(date), new Date().getTime(), DateUtils.MINUTE_IN_MILLIS).toString();
            }
        } catch (Exception ex) {
            relativeTime = DateUtils.getRelativeTimeSpanString(Long.parseLong(date), new Date().getTime(), DateUtils.MINUTE_IN_MILLIS).toString();
        }

        return relativeTime;
    }

    /**
     * Replacement for each pattern at the same index in PATTERNS. The last entry removes the
     * matched punctuation characters.
     */
    public static String[] REPLACES = new String[]{"a", "e", "i", "o", "u", "c", "n", "y", "A",
            "E", "I", "O", "U", "C", "N", "Y", ""};
    /**
     * Built lazily by compilePatterns the first time replaceSpecial runs.
     */
    public static Pattern[] PATTERNS = null;

    /**
     * Fills PATTERNS in the same order as REPLACES. replaceSpecial walks both arrays by index, so
     * a new pattern needs its replacement at the same position.
     */
    public static void compilePatterns() {
        PATTERNS = new Pattern[REPLACES.length];
        int pos = 0;
        PATTERNS[pos++] = Pattern.compile("[âãáàä]");
        PATTERNS[pos++] = Pattern.compile("[éèêë]");
        PATTERNS[pos++] = Pattern.compile("[íìîï]");
        PATTERNS[pos++] = Pattern.compile("[óòôõö]");
        PATTERNS[pos++] = Pattern.compile("[úùûü]");
        PATTERNS[pos++] = Pattern.compile("ç");
        PATTERNS[pos++] = Pattern.compile("ñ");
        PATTERNS[pos++] = Pattern.compile("[ýÿ]");
        PATTERNS[pos++] = Pattern.compile("[ÂÃÁÀÄ]");
        PATTERNS[pos++] = Pattern.compile("[ÉÈÊË]");
        PATTERNS[pos++] = Pattern.compile("[ÍÌÎÏ]");
        PATTERNS[pos++] = Pattern.compile("[ÓÒÔÕÖ]");
        PATTERNS[pos++] = Pattern.compile("[ÚÙÛÜ]");
        PATTERNS[pos++] = Pattern.compile("Ç");
        PATTERNS[pos++] = Pattern.compile("Ñ");
        PATTERNS[pos++] = Pattern.compile("Ý");
        PATTERNS[pos++] = Pattern.compile("['<>|/]");

    }

    /**
     * Folds accented Latin letters to ASCII and removes apostrophes, angle brackets, pipes and
     * slashes. For example Ação/Olá becomes AcaoOla: ç gives c, ã and á give a, and the slash is
     * removed. A null value throws when the matcher is built.
     */
    public static String replaceSpecial(String value) {
        if (PATTERNS == null) {
            compilePatterns();
        }

        for (int i = 0; i < PATTERNS.length; i++) {
            Matcher matcher = PATTERNS[i].matcher(value);
            value = matcher.replaceAll(REPLACES[i]);
        }
        return value;
    }

    /**
     * Removes leading and trailing whitespace as Character.isWhitespace defines it. For example '
     * ab ' becomes 'ab'. Null or empty input returns an empty string rather than null.
     */
    public static String trim(String str) {
        str = ltrim(str);
        str = rtrim(str);
        return str;
    }

    /**
     * Drops trailing whitespace one character at a time. Null or empty input gives an empty
     * string, and an all-whitespace string shrinks to empty.
     */
    public static String rtrim(String str) {
        if (!"".equals(str) && str != null) {
            boolean replace;
            try {
                if (Character.isWhitespace(str.charAt(str.length() - 1))) {
                    replace = true;
                    while (replace) {
                        // The isEmpty check is needed because an all-whitespace input is consumed
                        // completely before the loop stops; charAt on the empty string would
                        // throw.
                        if (!str.isEmpty() && Character.isWhitespace(str.charAt(str.length() - 1))) {
                            str = str.substring(0, str.length() - 1);
                            replace = true;
                        } else {
                            replace = false;
                        }
                    }
                }
            } catch (Exception ex) {
                Timber.tag("ERROR TRIM").e(ex);
            }
        } else {
            return "";
        }
        return str;
    }

    /**
     * Mirror of rtrim for the front of the string: whitespace is removed one character at a time
     * from index 0. Null or empty input returns an empty string.
     */
    public static String ltrim(String str) {
        if (!"".equals(str) && str != null) {
            boolean replace;
            try {
                if (Character.isWhitespace(str.charAt(0))) {
                    replace = true;
                    while (replace) {
                        if (!str.isEmpty() && Character.isWhitespace(str.charAt(0))) {
                            str = str.substring(1);
                            replace = true;
                        } else {
                            replace = false;
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e("ERROR TRIM", Objects.requireNonNull(ex.getMessage()));
            }
        } else {
            return "";
        }
        return str;
    }


    /**
     * Uses smallestScreenWidthDp, which is the same in both orientations, so a device is classed
     * the same way when rotated. 600 dp or more counts as a tablet; for example 800 returns true
     * and 411 returns false.
     */
    public static boolean isTablet(final Context context) {

        final Configuration configuration = context.getResources().getConfiguration();
        // Measured in dp, not pixels, so screen density does not change the result.
        final int screenWidth = configuration.smallestScreenWidthDp;
        final int minimalWidth = 600;

        //If the width is lower than 600, it's not a tablet.
        if (screenWidth < minimalWidth) {
            return false;
        }

        return true;
    }

    /**
     * Indica se a tela disponível é menor de 400dp
     */
    public static boolean isDeviceMinimalWidth(final Context context) {
        // Uses the same smallest-width measure as isTablet; for example 360 returns true and 411
        // returns false.
        final int minimalWidth = 400;
        final Configuration configuration = context.getResources().getConfiguration();
        final int screenWidth = configuration.smallestScreenWidthDp;
        return screenWidth < minimalWidth;
    }

    /**
     * Builds a DraftPost for POST and COMMUNITY, and a DraftComment for COMMENT, where nrProcess
     * is the post id and text2 the post text. Any other type saves an empty DraftPublication.
     * Every draft is stamped with the current date and saved. A save failure is shown as a toast
     * and rethrown wrapped in a new Exception.
     */
    public static void saveDraft(FragmentActivity activity, DraftType draftType, String text, String nrProcess, String nameMobile, UserReturn userReturn, File file, String text2, List<ContactMentionReturn> usersMentioned) throws Exception {
        DraftPublication draftPublication = null;
        if (draftType.equals(DraftType.POST) || draftType.equals(DraftType.COMMUNITY)) {
            DraftPost draftPost = new DraftPost();
            draftPost.setText(text);
            draftPost.setDraftType(draftType);
            draftPost.setFile(file);
            draftPost.setUsersMentioned(usersMentioned);
            if (userReturn != null) {
                draftPost.setAlias(userReturn.getAlias());
                draftPost.setName(userReturn.getName());
                // Author alias, name and the permission to post images are copied only when a user
                // is given. The image permission comes from isShowNewPostButton.
                draftPost.setPermissionPostImage(Utils.isShowNewPostButton(userReturn));
            }
            draftPublication = draftPost;
        } else if (draftType.equals(DraftType.COMMENT)) {
            DraftComment draftComment = new DraftComment();
            draftComment.setText(text);
            draftComment.setDraftType(draftType);
            draftComment.setPostId(nrProcess);
            draftComment.setPostText(text2);
            draftComment.setUsersMentioned(usersMentioned);
            draftPublication = draftComment;
        } else {
            draftPublication = new DraftPublication();
        }
        // The creation date is set here for every draft type, so the saved draft always has one.
        draftPublication.setDraftCreate(new Date());
        try {
            DraftService.saveDraft(activity, null, draftPublication);
        } catch (Exception e) {
            // The toast uses the application context, so it still shows if the activity is
            // closing.
            String msg = activity.getString(R.string.error) + ": " + e.getMessage();
            Toast.makeText(activity.getApplication().getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    /*
     * Get the original file
     *
     * @return File, or null if a path could not be found.
     */
    public static File getFile(Context context, Uri uri) {
        // Turns a picked URI into a local File. content URIs are copied into the documents temp
        // folder under their display name. file URIs are copied into the image cache through
        // copyFiles. Any other scheme returns the File built from the URI path. A failed copy is
        // printed, and the result is then null for content URIs.
        String fileName = uri.getLastPathSegment();
        // uri.getPath must be non-null even for content URIs, or requireNonNull throws before any
        // copy starts.
        File ret = new File(Objects.requireNonNull(uri.getPath()));

        ContentResolver resolver = context.getContentResolver();

        // The scheme is tested on the string form, with exact case.
        if (uri.toString().startsWith("content://")) {
            File leaveFile = null;
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                ConsumerSDK consumer = new ConsumerSDK(context);
                // criar diretório temporário
                String path = CacheManager.getDirToCache(consumer) + consumer.getApplication().getPathDocumentsTemp();
                File dirTemp = new File(path);
                if (!dirTemp.exists()) {
                    dirTemp.mkdirs();
                }

                // The display name from the provider replaces the last path segment, since the
                // last segment of a content URI need not be a file name.
                String[] projection = {MediaStore.Images.Media.DISPLAY_NAME};
                Cursor returnCursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (returnCursor != null) {
                    returnCursor.moveToFirst();
                    int columnIndex = returnCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
                    fileName = returnCursor.getString(columnIndex);
                    returnCursor.close();
                }

                // The extension is taken from the URI string. Only when that is null is it derived
                // from the provider's MIME type.
                String extencao = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                if (extencao == null) {
                    extencao = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
                }

                // The name must end in the extension and, once made canonical, stay inside the
                // temp folder. For example a.pdf is accepted, while ../a.pdf resolves outside the
                // folder and is rejected. With no accepted name, no target file is chosen and the
                // method ends with a null result.
                if ((fileName != null) && (fileName.endsWith(extencao))) {
                    File candidate = new File(dirTemp, fileName);
                    if (isInsideDir(dirTemp, candidate)) {
                        leaveFile = candidate;
                    }
                }

                // An existing file of the same name is reused; its content is overwritten by the
                // copy below.
                if (leaveFile != null && !leaveFile.exists()) {
                    leaveFile.createNewFile();
                }

                OutputStream out = new FileOutputStream(leaveFile);

                // Copies in 1 KB chunks until read returns a count of 0 or less.
                byte[] buffer = new byte[1024];
                int length;
                if (inputStream != null) {
                    while ((length = inputStream.read(buffer)) > 0) {
                        out.write(buffer, 0, length);
                    }
                }

                out.flush();
                out.close();

                if (inputStream != null) {
                    inputStream.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            ret = leaveFile;
        } else if (uri.toString().startsWith("file://")) {

            try {
                // The stream is opened through the ContentResolver even for file URIs, and the
                // copy keeps the last path segment as its name.
                InputStream inputStream = resolver.openInputStream(uri);
                ret = copyFiles(context, inputStream, fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Copies the stream into the imageCache folder under fileName and returns the new file. The
     * input stream is closed both when the name is refused and on the normal path. The folder
     * itself is not created here.
     */
    public static File copyFiles(Context context, InputStream in, String fileName) throws Exception {

        ConsumerSDK consumerSDK = new ConsumerSDK(context);
        File cacheDir = new File(CacheManager.getDirToCache(consumerSDK) + "/imageCache/");
        File f = new File(cacheDir, fileName);
        // A name that, once made canonical, falls outside the cache folder is refused with
        // IOException before anything is written, for example ../x.jpg.
        if (!isInsideDir(cacheDir, f)) {
            in.close();
            throw new IOException("Invalid file name: " + fileName);
        }

        OutputStream out = new FileOutputStream(f);

        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }

        in.close();
        out.close();

        return f;
    }

    /**
     * Compares canonical paths, so '..' parts and symbolic links are resolved first. Appending the
     * separator to the base stops a sibling folder such as cache2 from matching cache. The folder
     * itself does not count as inside it.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * @return the temporary image file
     * @throws Exception
     */
    public static File getTempFile(Context context, String imageDownload) throws Exception {

        // Requires writable external storage, else it throws CacheException with the store
        // message, read through the stored application context.
        if (!Functions.isExternalStorageWritable()) {
            throw new CacheException(Utils.getContextApplication().getString(R.string.store));
        }

        // The result is a .jpg path named after imageDownload in a folder named after the package,
        // inside the app's external files dir. For example photo gives <external
        // files>/<package>/photo.jpg. Only the folder is created; the file is not.
        File dir = context.getApplicationContext().getExternalFilesDir(null);
        File filedir = new File(dir, context.getPackageName());

        if (!filedir.exists()) {
            filedir.mkdir();
        }

        return new File(filedir, imageDownload + ".jpg");
    }

    /**
     * Uses the long toast duration.
     */
    public static void alertToast(String strTitle, String strMessage, Context context) {
        alertToast(strTitle, strMessage, context, Toast.LENGTH_LONG);
    }

    /**
     * A non-empty title gets ': ' appended. For example ('Error', 'Timeout') shows Error: Timeout,
     * and an empty title shows only the message.
     */
    public static void alertToast(String strTitle, String strMessage, Context context, int toastLenght) {
        String title;
        if (!"".equals(strTitle)) {
            title = strTitle + ": ";
        } else {
            title = strTitle;
        }
        // Show a toast
        Toast.makeText(context, title + strMessage, toastLenght).show();
    }

    /**
     * true gives the dontSupport text plus a trailing space, all in italics. false gives the plain
     * support text. Both strings come from the stored application context.
     */
    public static SpannableString getSupportString(Boolean isSupport) {

        SpannableString spannable = null;
        if (isSupport) {
            String supportHelp = getContextApplication().getString(R.string.dontSupport) + " ";
            spannable = new SpannableString(supportHelp);
            spannable.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannable.length(), 0);
        } else {
            spannable = new SpannableString(getContextApplication().getString(R.string.support));
        }
        return spannable;

    }

    /**
     * Defaults to not marking the intent as the last activity.
     */
    public static Intent getIntentNavigation(Context context, IntentType intentType, MenuActionType menuActionType) {
        return getIntentNavigation(context, intentType, menuActionType, false);
    }

    /**
     * Only SHAREPLACE, MY_MESSAGES and ARTICLES map to the social timeline. Every other type
     * yields an empty intent that still carries MENU_ACTION_TYPE. lastActivity adds CLEAR_TOP and
     * LAST, the same as setLastActivity.
     */
    public static Intent getIntentNavigation(Context context, IntentType intentType, MenuActionType menuActionType, boolean lastActivity) {

        Intent intentNavigation = new Intent();
        switch (intentType) {
            case SHAREPLACE:
                intentNavigation = getSocialActivity(context, IntentType.SHAREPLACE);
                break;
            case MY_MESSAGES:
                intentNavigation = getSocialActivity(context, IntentType.MY_MESSAGES);
                try {
                    // Any error while finding the user is swallowed, so the intent may go out
                    // without USERID.
                    ServerInformation server = ((ApplicationWelrelia) context.getApplicationContext()).getServerLoggued();
                    /*Caso o id do usuário esteja preenchido no servidor, ele é usado; senão recupera o usuário logado*/
                    if (server.getServer_user_id() != null) {
                        intentNavigation.putExtra("USERID", server.getServer_user_id());
                    } else {
                        UserReturn userReturn = CallRelease.getLoggedUser(context, true);
                        if (userReturn != null) {
                            intentNavigation.putExtra("USERID", userReturn.getId().toString());
                        }
                    }
                } catch (Exception ex) {
                }
                break;
            case ARTICLES:
                intentNavigation = getSocialActivity(context, IntentType.ARTICLES);
                break;
            default:
                intentNavigation = new Intent();
                break;
        }

        // Added for every intent type, including the empty fallback intent.
        intentNavigation.putExtra("MENU_ACTION_TYPE", menuActionType);

        if (lastActivity) {
            intentNavigation.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentNavigation.putExtra("LAST", true);
        }

        return intentNavigation;
    }

    /**
     * Abre activity de social
     */
    public static Intent getSocialActivity(Context context, IntentType intentType) {
        // Picks the tablet or the phone timeline activity through isTablet and tags it with
        // INTENT_TYPE.
        Intent intent;
        if (isTablet(context)) {
            intent = new Intent(context.getApplicationContext(), TimelineFragmentTabletActivity.class);
        } else {
            intent = new Intent(context.getApplicationContext(), TimelineFragmentActivity.class);
        }
        intent.putExtra("INTENT_TYPE", intentType);
        return intent;
    }

    /**
     * Plain FlutterScreen intent. Unlike the route overloads, it pushes no route.
     */
    public static Intent getFlutterIntent(Context context) {

        return new Intent(context, FlutterScreen.class);
    }

    /**
     * Built on the application context, with no extras.
     */
    public static Intent getWithoutPermissionsActivity(Context context) {
        Intent intent;
        intent = new Intent(context.getApplicationContext(), WithoutPermissionActivity.class);
        return intent;

    }

    /**
     * Abre a tela de alertas
     */
    public static void toAlerts(FragmentActivity fragmentActivity) {

        // Pushes the ALERTS route onto the engine, then starts the Flutter screen from the given
        // activity.
        fragmentActivity.startActivity(getFlutterIntent(FlutterRoutes.ALERTS));
    }

    /**
     * Abre a timeline de um usuário específico
     *
     * @param context
     * @param alias
     * @param lastActivity
     */
    public static Intent toUserByAlias(Context context, String alias, Boolean lastActivity) {
        // Starts the activity right away, with MY_MESSAGES as the fallback type.
        return toUserByAlias(context, alias, lastActivity, false);
    }

    public static Intent toUserByAlias(Context context, String alias, Boolean lastActivity, boolean useActivity) {
        // Uses MY_MESSAGES as the intent type of the older timeline screen.
        return toUserByAlias(context, alias, lastActivity, IntentType.MY_MESSAGES, useActivity);
    }

    /**
     * With the timeline module on, the new profile screen is used. Otherwise the older social
     * timeline is filtered with the ALIAS extra.
     */
    public static Intent toUserByAlias(Context context, String alias, Boolean lastActivity, IntentType intentType, boolean useActivity) {

        Intent intent;
        if (VersionUtilsKt.timelineEnable(context)) {
            intent = UserProfileActivity.Companion.openUserProfile(context, alias);
        } else {
            intent = getSocialActivity(context, intentType);
            intent.putExtra("ALIAS", alias);
        }

        // Marks the intent with LAST and CLEAR_TOP through setLastActivity.
        if (lastActivity) {
            setLastActivity(intent);
        }

        // useActivity true only builds and returns the intent; false also starts it from the given
        // context.
        if (!useActivity) {
            context.startActivity(intent);
        }

        return intent;
    }

    /**
     * Abre activity de perfil de uma comunidade a partir do alias
     *
     * @param context
     * @param alias
     * @param lastActivity
     */
    public static Intent toCommunityByAlias(Context context, String alias, Boolean lastActivity, boolean useActivity) {

        // Same choice as toUserByAlias, but with the community profile screen when the timeline
        // module is on. The fallback always uses MY_MESSAGES.
        Intent intent;
        if (VersionUtilsKt.timelineEnable(context)) {
            intent = CommunityProfileActivity.Companion.openCommunityProfile(context, alias);
        } else {
            intent = getSocialActivity(context, IntentType.MY_MESSAGES);
            intent.putExtra("ALIAS", alias);
        }

        if (lastActivity) {
            setLastActivity(intent);
        }

        if (!useActivity) {
            context.startActivity(intent);
        }

        return intent;
    }

    /**
     * Abre tabs de comunidade.
     *
     * @param context
     * @param lastActivity
     */
    public static Intent toCommunities(Context context, Boolean lastActivity, boolean useActivity) {

        // With connections enabled, the new communities list is used. Otherwise the contacts
        // screen is filtered by the localized community string as CONTACT_TYPE.
        Intent intent;
        if (VersionUtilsKt.connectionsEnable(context)) {
            intent = getCommunitiesNew(context);
        } else {
            intent = getContactsActivity(context, context.getString(R.string.community));
        }

        if (lastActivity) {
            setLastActivity(intent);
        }

        if (!useActivity) {
            context.startActivity(intent);
        }

        return intent;
    }

    /**
     * Abre tela de pesquisa geral.
     *
     * @param context
     * @param hashTag
     */
    public static Intent toSearchGeneral(Context context, String hashTag, Boolean lastActivity, boolean useActivity) {

        // SEARCH carries the hashtag text. LAST is set without CLEAR_TOP here, unlike
        // setLastActivity.
        Intent intent = new Intent(context.getApplicationContext(), SearchActivity.class);
        intent.putExtra("SEARCH", hashTag);
        if (lastActivity) {
            intent.putExtra("LAST", true);
        }

        if (!useActivity) {
            context.startActivity(intent);
        }

        return intent;
    }

    public static Intent toCommentHash(FragmentActivity fragmentActivity, String postId, HashMap<String, Object> timeline, Boolean openTeclado, Boolean lastActivity) {
        return toCommentHash(fragmentActivity, postId, timeline, openTeclado, lastActivity, false);
    }

    /**
     * Builds a comment or post detail intent and, unless useActivity is true, starts it for a
     * result with request code 13.
     */
    public static Intent toCommentHash(FragmentActivity fragmentActivity, String postId, HashMap<String, Object> timeline, Boolean openTeclado, Boolean lastActivity, boolean useActivity) {

        Intent intent = null;

        // The new post details screen needs a numeric postId; a non-numeric id throws
        // NumberFormatException.
        if (VersionUtilsKt.timelineEnable(fragmentActivity)) {
            long id = Long.parseLong(postId);
            intent = PostDetailsActivity.Companion.openPostDetails(fragmentActivity, id);
        } else {
            // The older comments screen opens on the full post with a comment draft type.
            // openTeclado and lastActivity apply only to this screen.
            intent = new Intent(fragmentActivity.getApplicationContext(), CommentsActivity.class);
            intent.putExtra("INTENT_TYPE", IntentType.POST_FULL);
            intent.putExtra("DRAFT_TYPE", DraftType.COMMENT);
            if (openTeclado != null) {
                intent.putExtra("OPEN_KEYBOARD", openTeclado);
            }
            if (lastActivity) {
                intent.putExtra("LAST", true);
            }
            // The timeline map, when given, travels in a bundle under TIMELINE and POST_ID is left
            // out. Without it only the post id is passed.
            if (timeline != null) {
                Bundle bundleTimeline = new Bundle();
                bundleTimeline.putSerializable("TIMELINE", timeline);
                intent.putExtra("TIMELINE", bundleTimeline);
            } else {
                intent.putExtra("POST_ID", postId);
            }
        }

        // Request code 13 lets the caller recognise this result in onActivityResult.
        if (!useActivity) {
            fragmentActivity.startActivityForResult(intent, 13);
        }

        return intent;
    }

    /**
     * The first object decides the layout of the arguments: a Draft, a ProcessOffline, or else a
     * ProcessDefinitionVersionDto followed by a WorkflowProcessDto, a RequestOrigin and an
     * optional SubstituteReturn. Unless useActivity is true, the screen starts for a result with
     * request code 26.
     */
    public static Intent toProcessTabs(boolean useActivity, FragmentActivity fragmentActivity, Object... objects) {

        // The Boolean true is stored as the global route parameter through getFlutterIntent(route,
        // object), and the PROCESSES route is pushed now.
        Intent intent = getFlutterIntent(FlutterRoutes.PROCESSES, true);

        // A Draft is cast to DraftProcess; its physical name goes under DRAFT. An offline process
        // puts its name under PROCESS_NOT_SYNC instead.
        if (objects[0] instanceof Draft) {
            DraftProcess draft = (DraftProcess) objects[0];
            intent.putExtra("PROCESS_DEFINITION", draft.getProcessDefinition());
            intent.putExtra("WORKFLOW_PROCESS", draft.getWorkflowProcess());
            intent.putExtra("REQUEST_ORIGIN", draft.getRequestOrigin());
            intent.putExtra("DRAFT", draft.getNamePhisical());

        } else if (objects[0] instanceof ProcessOffline) {
            ProcessOffline draft = (ProcessOffline) objects[0];
            intent.putExtra("PROCESS_DEFINITION", draft.getProcessDefinition());
            intent.putExtra("WORKFLOW_PROCESS", draft.getWorkflowProcess());
            intent.putExtra("REQUEST_ORIGIN", draft.getRequestOrigin());
            intent.putExtra("PROCESS_NOT_SYNC", draft.getNamePhisical());

        } else {
            // The third form needs at least three objects in this order.
            ProcessDefinitionVersionDto processDefinition = (ProcessDefinitionVersionDto) objects[0];

            WorkflowProcessDto workflowProcess = (WorkflowProcessDto) objects[1];
            RequestOrigin requestOrigin = (RequestOrigin) objects[2];

            intent.putExtra("PROCESS_DEFINITION", processDefinition);
            intent.putExtra("WORKFLOW_PROCESS", workflowProcess);
            intent.putExtra("REQUEST_ORIGIN", requestOrigin);

            // A fourth object is used only when it is a SubstituteReturn; null or any other type
            // is ignored.
            if (objects.length > 3) {
                Object substitute = objects[3];
                if (substitute != null) {
                    if (substitute instanceof SubstituteReturn) {
                        intent.putExtra("SUBSTITUTE", (SubstituteReturn) substitute);
                    }
                }
            }
        }
        // Every process intent is tagged as WORKFLOW.
        intent.putExtra("ECM_TYPE", ECMType.WORKFLOW);

        if (!useActivity) {
            fragmentActivity.startActivityForResult(intent, 26);
        }

        return intent;
    }

    /**
     * Marks the intent as last activity and builds it without pushing a Flutter route.
     */
    public static Intent getIntentStart(Context context, String defaultScreen) {
        return getIntentStart(context, true, defaultScreen);
    }

    /**
     * Marks the intent as last activity and lets the caller choose whether the route is pushed.
     */
    public static Intent getIntentStart(Context context, String defaultScreen, boolean flutterRoutes) {
        return getIntentStart(context, true, defaultScreen, null, flutterRoutes);
    }

    /**
     * Starts the start screen and then, when the built intent carries alertId, url and eventKey,
     * opens the alert intent on top of it. Without all three extras only the start screen opens.
     */
    public static void openIntentStart(Activity activity, ApplicationWelrelia application) {
        Intent intent = Utils.getIntentStart(activity, true, null, null, false);
        activity.startActivity(intent);
        if (intent.hasExtra("alertId") && intent.hasExtra("url") && intent.hasExtra("eventKey")) {
            // A null eventKey string falls back to CUSTOM. A string that names no EventKey makes
            // valueOf throw IllegalArgumentException.
            EventKey eventKey = EventKey.valueOf((intent.getStringExtra("eventKey") != null ? intent.getStringExtra("eventKey") : EventKey.CUSTOM.name()));
            Intent alert = NotificationUtils.generateIntent(activity, intent.getStringExtra("url"), eventKey);
            activity.startActivity(alert);
        }
    }

    /**
     * Marks the intent as last activity and passes the server through without pushing a route.
     */
    public static Intent getIntentStart(Context context, String defaultScreen, ServerInformation serverInformation) {
        return getIntentStart(context, true, defaultScreen, serverInformation, false);
    }

    /**
     * Builds the intent without pushing a Flutter route.
     */
    public static Intent getIntentStart(Context context, boolean lastActivity, String defaultScreen) {
        return getIntentStart(context, lastActivity, defaultScreen, null, false);
    }

    /**
     * Builds the lowercased path, a question mark and the query, and asks LynksSupported for a
     * match. Only the kinds listed below count as Flutter links. For example path /Portal/X with
     * query a=1 is checked as /portal/x?a=1; the query keeps its case.
     */
    public static boolean isFlutterLink(URL url) {
        LynksSupported lynksSupported = LynksSupported.ifContains(url.getPath().toLowerCase() + "?" + url.getQuery());
        if (lynksSupported != null) {
            switch (lynksSupported) {
                case COMMUNITY_ARTICLES:
                case COMMUNITY_FORMS:
                case ARTICLE:
                case ARTICLE2:
                case COMMUNITY_DOCUMENTS:
                case WORKFLOW_REQUEST:
                case WORKFLOW_DETAILS:
                case WORKFLOW_PROCESS_START:
                case WORKFLOW_PROCESS_START2:
                case WORKFLOW_NEW:
                case DOCUMENT_TASK:
                case TASK_CENTRAL:
                case DOCUMENT:
                case HOME:
                case HOME2:
                case NOTIFICATION:
                case NOTIFICATION2:
                    return true;
            }
        }
        return false;
    }

    /**
     * Any start screen other than SOCIAL or COMMUNITY counts as Flutter. The comparison is exact
     * equality, so a value with text after the name does not match either one.
     */
    public static boolean isStartScreenFlutter(Context context) {
        ApplicationWelrelia welrelia = (ApplicationWelrelia) context.getApplicationContext();
        String initialActivity = welrelia.getServerLoggued().getActivity_inicial();
        return !(initialActivity.equals(InitialActivity.SOCIAL.toString()) || initialActivity.equals(InitialActivity.COMMUNITY.toString()));
    }

    /**
     * Called by reflection from the core library: a native screen keeps the bottom bar when it is
     * the logged server's start screen ("COMMUNITY:alias" counts as COMMUNITY).
     */
    public static boolean canShowBottomNavigationBar(Context context, InitialActivity activityType) {
        // Enum constants are compared by identity. A null logged server returns false.
        ServerInformation server = ((ApplicationWelrelia) context.getApplicationContext()).getServerLoggued();
        return server != null && activityType == InitialActivity.convertStringToInitialActivity(server.getActivity_inicial());
    }

    /**
     * Intent de início do app
     *
     * @param lastActivity
     * @return
     */
    public static Intent getIntentStart(Context context, boolean lastActivity, String defaultScreen, ServerInformation serverInformation, boolean flutterRoutes) {

        // Picks the start screen: an explicit defaultScreen wins, otherwise the logged server's
        // setting, and HOMEAPP stays when reading that setting throws. SOCIAL opens a timeline.
        // Any value starting with COMMUNITY opens that community. Every other value maps to a
        // Flutter route.
        String startScreen = InitialActivity.HOMEAPP.toString();

        if (defaultScreen != null) {
            startScreen = defaultScreen;
        } else {
            try {
                ApplicationWelrelia welrelia = (ApplicationWelrelia) context.getApplicationContext();
                startScreen = welrelia.getServerLoggued().getActivity_inicial();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        Intent intent = null;

        // SOCIAL opens the new timeline when that module is on, else the older SHAREPLACE
        // timeline.
        if (startScreen.equals(InitialActivity.SOCIAL.toString())) {
            if (VersionUtilsKt.timelineEnable(context)) {
                intent = new Intent(context, TimelineActivity.class);
                intent.putExtra("INTENT_FROM_MODULE", true);

                // Records that social was the first screen for this user. With no session nothing
                // is recorded.
                SessionComplete session = UserDataUtilsKt.getSessionCompleteLogged(context);
                String userId = null;
                if (session != null) {
                    userId = Objects.nonNull(session) ? session.getId() : "general";
                }
                if (userId != null) {
                    UserSettingsKt.setSocialFirstActivity(context, userId, true);
                }

            } else {
                intent = getSocialActivity(context, IntentType.SHAREPLACE);
            }
        } else if (startScreen.startsWith(InitialActivity.COMMUNITY.toString())) {
            // The alias is the text after the first colon. With no colon, indexOf gives -1, the
            // substring starts at 0, and the whole value becomes the alias. useActivity is true,
            // so only the intent is built.
            intent = toCommunityByAlias(context, startScreen.substring(startScreen.indexOf(":") + 1), true, true);
        } else {

            // Maps the start screen name to a Flutter route; for example PROCESS gives
            // PROCESSES_MAIN_MENU, and a name that matches none gives HOME_APP.
            FlutterRoutes route = startScreen.equals(InitialActivity.DOCUMENT.toString()) ? FlutterRoutes.ECM_MAIN_MENU :
                    startScreen.equals(InitialActivity.PROCESS.toString()) ? FlutterRoutes.PROCESSES_MAIN_MENU :
                            startScreen.equals(InitialActivity.TASKS.toString()) ? FlutterRoutes.CENTRAL_TASKS_MAIN_MENU :
                                    startScreen.equals(InitialActivity.HOME.toString()) ? FlutterRoutes.HOME :
                                            startScreen.equals(InitialActivity.PAGE.toString()) ? FlutterRoutes.PAGES_MENU : FlutterRoutes.HOME_APP;

            // flutterRoutes true pushes the route now. false builds a bare FlutterScreen intent
            // and pushes nothing, leaving Flutter on its current route.
            if (flutterRoutes) {
                intent = Utils.getFlutterIntent(route);
            } else {
                intent = Utils.getFlutterIntent(context);
            }

            intent.putExtra("INTENT_FROM_MODULE", true);

            // Only the server-configured start screen records that Flutter was the last activity,
            // which VALIDATE_INITIAL_SCREEN later reads. An explicit defaultScreen does not record
            // it.
            if (defaultScreen == null) {
                SessionComplete session = UserDataUtilsKt.getSessionCompleteLogged(context);
                if (session != null) {
                    UserSettingsKt.setFlutterIsLastActivity(context, session.getId(), true);
                }
            }
        }

        // setLastActivity adds LAST and CLEAR_TOP.
        if (lastActivity) {
            setLastActivity(intent);
        }
        // Both extras are set on every start intent, whatever screen was chosen.
        intent.putExtra("CHECK_INITIAL_USER_INFO", true);
        intent.putExtra("FORCE_SHOW_BOTTOM_NAVIGATION", true);
        return intent;
    }

    /**
     * Starts the contacts screen without marking it as last activity.
     */
    public static void toContacts(FragmentActivity fragmentActivity, String typeAction, MenuActionType menuActionType) {
        toContacts(fragmentActivity, typeAction, menuActionType, false);
    }

    /**
     * Abre a tela de contatos
     *
     * @param context
     * @param typeAction
     * @param lastActivity
     */
    public static void toContacts(Context context, String typeAction, MenuActionType menuActionType, boolean lastActivity) {

        // Starts the contacts screen right away. lastActivity adds CLEAR_TOP and LAST, as
        // setLastActivity does.
        Intent intent = getContactsActivity(context, typeAction);
        intent.putExtra("MENU_ACTION_TYPE", menuActionType);
        if (lastActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("LAST", true);
        }
        context.startActivity(intent);
    }


    /**
     * With connections enabled, the new connections tab is used; otherwise the contacts screen
     * with no type filter.
     */
    private static Intent getSocialContactsModuleActivity(Context context) {
        if (VersionUtilsKt.connectionsEnable(context)) {
            return UsersTabActivity.Companion.toMyConnections(context, true);
        } else {
            return getContactsActivity(context, null);
        }
    }

    /**
     * Opens the user's own communities on the new screen.
     */
    private static Intent getCommunitiesNew(Context context) {
        return CommunitiesActivity.Companion.toMyCommunities(context);
    }

    /**
     * Picks the tablet or the phone contacts activity through isTablet.
     */
    private static Intent getContactsActivity(Context context, String typeAction) {
        Intent intent = null;
        if (isTablet(context)) {
            intent = new Intent(context.getApplicationContext(), ContactsFragmentTabletActivity.class);
        } else {
            intent = new Intent(context.getApplicationContext(), ContactsFragmentActivity.class);
        }

        // Opens without an animation. CONTACT_TYPE is set only when typeAction is given.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        if (typeAction != null) {
            intent.putExtra("CONTACT_TYPE", typeAction);
        }
        return intent;
    }

    /**
     * Abre tela de escolher tenant
     */
    public static void toTenant(FragmentActivity fragmentActivity) {
        // The tablet check and the orientation come from the stored application context, so
        // setContext must have run first. Only a tablet in landscape gets the tablet activity; a
        // tablet in portrait gets the phone one.
        Intent intent;
        if (isTablet(contextApplication) && contextApplication.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            intent = new Intent(fragmentActivity.getApplicationContext(), TenantChangeTabletActivity.class);
        } else {
            intent = new Intent(fragmentActivity.getApplicationContext(), TenantChangeActivity.class);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        fragmentActivity.startActivity(intent);
    }

    /**
     * Abre a tela de rascunhos/pendentes
     *
     * @return
     */
    public static Intent getDraftActivity(Context context) {
        // Tablet detection uses the stored application context, so setContext must have run before
        // this.
        Intent intent;
        if (isTablet(contextApplication)) {
            intent = new Intent(context.getApplicationContext(), DraftFragmentTabletActivity.class);
        } else {
            intent = new Intent(context.getApplicationContext(), DraftFragmentActivity.class);
        }
        return intent;
    }

    /**
     * Atualizar perfil
     *
     * @param context
     * @return
     */
    public static String getEditProfileUrl(Context context, ServerInformation server) {

        // Falls back to the logged server when none is given. The result is a path relative to the
        // server; for example tenant code t1 gives /portal/p/t1/wcmuserprofile. Without any server
        // the result is empty.
        if (server == null) {
            ApplicationWelrelia welrelia = (ApplicationWelrelia) context.getApplicationContext();
            server = welrelia.getServerLoggued();
        }
        if (server != null) {
            return "/portal/p/" + server.getTenant_code_actually() + "/wcmuserprofile";
        }
        return "";
    }

    /**
     * Reuses the PAGES entry of getIntent without the last-activity flags.
     */
    private static Intent getPageViewerActivity(Context context) {
        return getIntent(context, MenuActionType.PAGES, false);
    }

    /**
     * Uses the PAGES Flutter intent and adds a URL for the full article view on the logged server.
     * For example code 12 and version 1000 give
     * <server>/portal/p/<tenant>/fullarticleview/12/1000. The URL is left out when no server is
     * logged.
     */
    public static Intent getRichPostActivity(Context context, String codeArticle, String versionArticle) {

        Intent intent = getPageViewerActivity(context);
        ApplicationWelrelia welrelia = (ApplicationWelrelia) context.getApplicationContext();
        ServerInformation serverApp = welrelia.getServerLoggued();
        if (serverApp != null) {
            intent.putExtra("URL", serverApp.getUrl() + "/portal/p/" + serverApp.getTenant_code_actually() + "/fullarticleview/" + codeArticle + "/" + versionArticle);
        }
        intent.putExtra("WEBVIEW_URL_OPEN_TYPE", WebviewUrlType.ARTICLE);

        return intent;
    }

    /**
     * Builds the Flutter document intent and starts it only for TO_ACTIVITY. In every case the
     * document is also sent to Flutter as an openDocument request.
     */
    public static Intent toDocuments(Activity context, String alias, DocumentDto document, IntentCallType intentCallType, ECMType ecmType, boolean lastActivity, MenuActionType menuActionType) {
        Intent intent = getDocumentsActivity(context, alias, document, ecmType);
        intent.putExtra("MENU_ACTION_TYPE", menuActionType);
        if (lastActivity) {
            intent = setLastActivity(intent);
        }
        if (intentCallType.equals(IntentCallType.TO_ACTIVITY)) {
            context.startActivity(intent);
        }

        // Sent after the activity start, so Flutter receives the document even when only the
        // intent was built.
        sendDocument(context, document);
        return intent;
    }

    /**
     * Serializes the document and asks Flutter to open it, with openMenu as the back action while
     * a Flutter screen is open.
     */
    private static void sendDocument(Activity context, DocumentDto document) {
        Gson gson = new Gson();
        String jsonDocument = gson.toJson(document);
        EnumFuncBack funcBack = EnumFuncBack.openMenu;
        if (!flutterScreenOpen) {
            funcBack = EnumFuncBack.backNative;
        }
        //caso flutterScreen não estiver aberto a ação do flutter deve ser fechar a flutterScreen que abrirá a ActivityNative
        InterceptorConfig config = new InterceptorConfig(funcBack, EnumInterceptorMethod.openDocument, jsonDocument);
        sendConfig(context, config);

    }

    /**
     * A null document opens the ECM list. The two visualization types open the common file viewer
     * with the document JSON as the route parameter. Any other or null ECM type opens the ECM list
     * with that JSON.
     */
    public static Intent getDocumentsActivity(Context context, String alias, DocumentDto document, ECMType ecmType) {
        Gson gson = new Gson();
        if (document == null) {
            intent = Utils.getFlutterIntent(FlutterRoutes.ECM_LIST);
        } else {
            if (ecmType == null) {
                intent = getFlutterIntent(FlutterRoutes.ECM_LIST, gson.toJson(document));
            } else {
                switch (ecmType) {
                    case DOCUMENT_VISUALIZATION:
                    case DOCUMENT_VISUALIZATION_ATTACHMENT:
                        intent = getFlutterIntent(FlutterRoutes.COMMOM_FILE_VIEWER, gson.toJson(document));
                        break;
                    default:
                        intent = getFlutterIntent(FlutterRoutes.ECM_LIST, gson.toJson(document));
                        break;
                }
            }
        }
        return intent;
    }

    /**
     * Opens the document link screen. LAST is set without CLEAR_TOP.
     */
    public static Intent toViewLinkForm(FragmentActivity fragmentActivity, DocumentDto document, String description, String titleActivity, Boolean lastActivity, boolean useActivity) {

        Intent intent = new Intent(fragmentActivity.getApplicationContext(), OpenDocumentLinkActivity.class);
        if (lastActivity) {
            intent.putExtra("LAST", true);
        }

        // description is stored under DOCUMENT_ID and titleActivity under DOCUMENT_VERSION.
        intent.putExtra("DOCUMENT", document);
        intent.putExtra("DOCUMENT_ID", description);
        intent.putExtra("DOCUMENT_VERSION", titleActivity);

        if (!useActivity) {
            fragmentActivity.startActivity(intent);
            // Passing 0 and 0 removes the transition animation.
            fragmentActivity.overridePendingTransition(0, 0);
        }

        return intent;
    }

    public static Intent toBrowser(FragmentActivity fragmentActivity, String url) {
        return toBrowser(fragmentActivity, url, false);
    }

    /**
     * Builds a browsable VIEW intent for the URL. Errors while starting, such as no app able to
     * open it, are printed and the intent is still returned.
     */
    public static Intent toBrowser(FragmentActivity fragmentActivity, String url, boolean useActivity) {

        Intent browser = new Intent(Intent.ACTION_VIEW);
        try {
            browser.addCategory(Intent.CATEGORY_BROWSABLE);
            browser.setData(Uri.parse(url));

            if (!useActivity) {
                fragmentActivity.startActivity(browser);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return browser;
    }

    public static String getUrlToNotification(Context context, String url) {
        ApplicationWelrelia welrelia = ((ApplicationWelrelia) context.getApplicationContext());
        ServerInformation server = welrelia.getServerLoggued();
        return "welrelia://" + server.getUrl() + url;
    }

    /**
     * Returns an anchor element whose href is the custom scheme, the server URL and
     * /shareplaceactivity with the alias as query, and whose text is aliasInSpan.
     */
    public static String getUrlToTimelineAlias(Context context, String alias, String aliasInSpan) {
        ApplicationWelrelia welrelia = ((ApplicationWelrelia) context.getApplicationContext());
        ServerInformation server = welrelia.getServerLoggued();
        return "<a href=\"welrelia://" + server.getUrl() + "/shareplaceactivity?alias=" + alias + "\">" + aliasInSpan + "</a>";
    }

    /**
     * Exibe o erro e salva o texto como rascunho quando aplicável.
     *
     * @param error
     */
    public static void throwNewPostException(FragmentActivity activity, String text, DraftType draftType, UserReturn logged, String error, File file, LinkedHashMap<String, Object> mentionsUser, List<ContactMentionReturn> contactMentionReturn) {
        // Always shows the error as a toast. Non-empty text is saved as a draft only when the
        // draft type allows saving, and a failed save is only logged.
        alertToast("", error, activity);
        if (text.length() > 0) {
            try {
                if (draftType.isSaveDraft()) {

                    Utils.saveDraft(activity, draftType, text, null, null, logged, file, "", contactMentionReturn);
                }
            } catch (Exception exNoDraft) {
                Log.e("Draft ERROR", Objects.requireNonNull(exNoDraft.getMessage()));
            }
        }
    }

    /**
     * Parses the HTML, then replaces each link span, except mailto and tel links, with a clickable
     * span that goes through redirectLink. linkBlack also colours the link text black. An error on
     * one span is printed and the rest continue.
     */
    public static SpannableStringBuilder addLinksLocal(final FragmentActivity activity, String fullString, boolean linkBlack) {
        Spanned text = Html.fromHtml(fullString);
        SpannableStringBuilder sp = new SpannableStringBuilder(text);

        final URLSpan[] urls = sp.getSpans(0, sp.length(), URLSpan.class);
        for (int i = 0; i < urls.length; i++) {
            try {
                URLSpan span = urls[i];
                int start = sp.getSpanStart(span);
                int end = sp.getSpanEnd(span);
                // mailto and tel links keep the default span, so the platform handles them.
                if (span.getURL().contains("mailto:") || span.getURL().contains("tel:")) {

                } else {
                    sp.removeSpan(span);
                    // The old span is removed first so only the new click handler fires. The span
                    // is captured in the lambda so a click opens the URL it came from.
                    sp.setSpan(new URLSpanNoUnderLineClickable(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View widget) {
                            try {
                                Utils.redirectLink(span.getURL(), activity);
                            } catch (Exception ex) {
                            }
                        }
                    }), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The colour span covers the same start and end as the clickable span.
                    if (linkBlack) {
                        sp.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        return sp;
    }

    public static void redirectLink(String s, FragmentActivity activity) throws Exception {
        redirectLink(s, activity, "");
    }

    public static void redirectLink(String s, FragmentActivity activity, String originActivity) throws Exception {
        if (s.indexOf("welrelia://") != -1) {
            s = s.substring(s.indexOf("welrelia://") 
                    + "welrelia://".length());
        }

        // The URL is converted to a URI so its host can be compared with the saved sessions.
        URL url = new URL(s);
        URI uri = url.toURI();

        // Hosts that belong to a saved session open inside the app. All others leave it.
        Boolean contains = MigrationUtilsKt.getServerFromSessionsByHost(activity, getHost(uri)) != null;

        if (contains) {
            Intent intent = new Intent(activity.getApplicationContext(), LinkInterceptedActivity.class);
            intent.setAction("link");
            if (originActivity != null && !"".equals(originActivity)) {
                intent.putExtra("ORIGIN_ACTIVITY", originActivity);
            }
            intent.setData(Uri.parse(s));
            activity.startActivity(intent);
        } else {
            // Outside links open in OpenLinkActivity on tablets and in the browser on phones.
            if (isTablet(activity)) {
                Intent intent = new Intent(activity.getApplicationContext(), OpenLinkActivity.class);
                intent.putExtra("link", s);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            } else {
                toBrowser(activity, s);
            }
        }
    }

    public static Intent toContactsByUser(
            FragmentActivity fragmentActivity, String hashLogin, String idUserSocial,
            SocialType socialType, ContactType contactType, Integer countContact,
            Boolean lastActivity) {
        // Starts the contacts screen right away.
        return toContactsByUser(fragmentActivity, hashLogin, idUserSocial, socialType, contactType, countContact, lastActivity, false);
    }


    /**
     * Chama a lista de contato de uma comunidade ou de um usuário.
     *
     * @param fragmentActivity
     * @param hashLogin
     * @param idUserSocial
     * @param socialType
     * @param lastActivity
     * @return Intent de contatos
     */
    public static Intent toContactsByUser(
            FragmentActivity fragmentActivity, String hashLogin, String idUserSocial,
            SocialType socialType, ContactType contactType, Integer countContact,
            Boolean lastActivity, boolean useActivity) {

        // Passes the user id, alias, social type, contact type and count. lastActivity adds LAST
        // and CLEAR_TOP.
        Intent intentNav = new Intent(fragmentActivity.getApplicationContext(), ContactsByUserFragmentActivity.class);
        intentNav.putExtra("USERID", idUserSocial);
        intentNav.putExtra("ALIAS", hashLogin);
        intentNav.putExtra("USER_TYPE", socialType);
        intentNav.putExtra("CONTACT_TYPE", contactType);
        intentNav.putExtra("COUNT_CONTACTS", countContact);

        if (lastActivity) {
            intentNav = setLastActivity(intentNav);
        }

        if (!useActivity) {
            fragmentActivity.startActivity(intentNav);
        }

        return intentNav;
    }

    /**
     * Maps a NativeScreen and its optional arguments to an activity and starts it with NEW_TASK,
     * which is needed because the caller passes the stored application context.
     */
    private static void openNativeActivity(Context context, NativeScreen nativeScreen, ArrayList<?> args) {
        Intent intent = null;
        switch (nativeScreen) {
            case COMMUNITIES:
                // The second element, when present and non-empty, is the community alias. Without
                // it the communities list opens.
                if (args.size() >= 2 && args.get(1) != null && !args.get(1).toString().isEmpty()) {
                    String aliasCommunity = args.get(1).toString();
                    intent = CommunityProfileActivity.Companion.openCommunityProfile(context, aliasCommunity);
                } else {
                    intent = Utils.getIntent(context, MenuActionType.COMMUNITIES, true);
                }
                break;
            case PROFILE:
                String aliasUser;
                if (args.size() >= 2 && args.get(1) != null && !args.get(1).toString().isEmpty()) {
                    aliasUser = args.get(1).toString();
                } else {
                    // Without an alias the logged user's own login is used.
                    ApplicationWelrelia app = (ApplicationWelrelia) context.getApplicationContext();
                    ServerInformation server = app.getServerLoggued();
                    aliasUser = server.getUser_login();
                }
                intent = UserProfileActivity.Companion.openUserProfile(context, aliasUser);
                break;
            case SOCIAL:
                if (VersionUtilsKt.timelineEnable(context)) {
                    intent = new Intent(context, TimelineActivity.class);
                } else {
                    intent = Utils.getIntent(context, MenuActionType.SOCIAL, true);
                }
                break;
            case CONNECTIONS:
                intent = Utils.getIntent(context, MenuActionType.CONTACTS, true);
                break;
            case SUBSTITUTES:
                intent = Utils.getIntent(context, MenuActionType.SUBSTITUTES, true);
                break;
            case START_SCREEN:
                intent = getIntentStart(context, null);
                intent.putExtra("FORCE_SHOW_BOTTOM_NAVIGATION", true);
                break;
            default:
                break;

        }
        // The intent is started outside any activity task, so NEW_TASK is added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param menuActionType
     */
    public static void openActivity(Context context, MenuActionType menuActionType) {
        // Marks the opened screen as last activity.
        openActivity(context, menuActionType, true);
    }

    /**
     * Starts the intent built for the menu action.
     */
    public static void openActivity(Context context, MenuActionType menuActionType, boolean lastIntent) {
        context.startActivity(getIntent(context, menuActionType, lastIntent));
    }

    /**
     * Maps a menu action to its intent, stored in the shared static field. START goes to central
     * tasks; DOCUMENTS, PROCESSES and PAGES go to Flutter routes; SOCIAL, COMMUNITIES, CONTACTS
     * and DRAFTS go to native screens.
     */
    private static Intent getIntent(Context context, MenuActionType menuActionType, boolean lastIntent) {

        switch (menuActionType) {
            case START:
                intent = Utils.getFlutterIntent(FlutterRoutes.CENTRAL_TASKS);
                break;
            case DOCUMENTS:
                intent = Utils.getFlutterIntent(FlutterRoutes.ECM_LIST);
                break;
            case PROCESSES:
                intent = Utils.getFlutterIntent(FlutterRoutes.PROCESSES);
                break;
            case PAGES:
                intent = Utils.getFlutterIntent(FlutterRoutes.PAGES_MENU);
                break;
            case SOCIAL:
                intent = Utils.getSocialActivity(context, IntentType.SHAREPLACE);
                break;
            case COMMUNITIES:
                if (VersionUtilsKt.connectionsEnable(context)) {
                    intent = getCommunitiesNew(context);
                } else {
                    intent = getContactsActivity(context, context.getString(R.string.community));
                }
                break;
            case CONTACTS:
                intent = getSocialContactsModuleActivity(context);
                break;
            case DRAFTS:
                intent = getDraftActivity(context);
                break;
        }

        // lastIntent adds CLEAR_TOP and LAST, and every non-null intent carries MENU_ACTION_TYPE.
        if (lastIntent && intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("LAST", true);
        }
        if(intent != null) {
            intent.putExtra("MENU_ACTION_TYPE", menuActionType);
        }
        return intent;
    }

    /**
     * Abre a tela de detalhamento de um documento
     *
     * @param context
     * @param document
     * @param titleActivity
     * @param ecmType          {@link ECMType}
     * @param enableSocial
     * @param selectedTab
     * @param openKeyboard
     * @param lastActivity
     */
    public static void toDocumentTabOption(FragmentActivity context, DocumentDto document, String titleActivity, ECMType ecmType, Boolean enableSocial, String selectedTab, Boolean openKeyboard, Boolean lastActivity, Draft draft) {
        // Starts the screen and never uses the new social document screen.
        toDocumentTabOption(context, document, titleActivity, ecmType, enableSocial, selectedTab, openKeyboard, lastActivity, draft, false, false);
    }

    /**
     * Opens the document screen and, unless useActivity is true, starts it for a result with
     * request code 27. The document is sent to Flutter in either case.
     */
    public static Intent toDocumentTabOption(FragmentActivity context, DocumentDto document, String titleActivity, ECMType ecmType, Boolean enableSocial, String selectedTab, Boolean openKeyboard, Boolean lastActivity, Draft draft, boolean useActivity, boolean newSocialDocument) {

        switch (ecmType) {
            case FOLDER_NAVIGATION:
                intent = getFlutterIntent(FlutterRoutes.ECM_LIST);
                break;
            default:
                // The new document screen is used only when the caller asks for it and the
                // timeline module is on; otherwise the ECM list opens with the document as the
                // route parameter.
                if (newSocialDocument && VersionUtilsKt.timelineEnable(context)) {
                    intent = DocumentActivity.Companion.openDocument(context, document.getDocumentId(), document.getDocumentDescription());
                } else {
                    intent = getFlutterIntent(FlutterRoutes.ECM_LIST, document);
                }
                break;
        }

        if (lastActivity) {
            setLastActivity(intent);
        }

        // All options go in as extras, whichever screen was chosen.
        intent.putExtra("DOCUMENT", document);
        intent.putExtra("ALIAS", titleActivity);
        intent.putExtra("ECM_TYPE", ecmType);
        intent.putExtra("ENABLE_SOCIAL", enableSocial);
        intent.putExtra("SELECT_TAB", selectedTab);
        intent.putExtra("OPEN_KEYBOARD", openKeyboard);
        intent.putExtra("DRAFT", draft);

        // Request code 27 lets the caller recognise this result in onActivityResult.
        if (!useActivity) {
            context.startActivityForResult(intent, 27);
        }

        sendDocument(context, document);

        return intent;
    }

    /**
     * abrir artigo em nova versão
     *
     * @param activity
     * @param codeArticle
     */
    public static void toNewSocialArticle(Activity activity, String codeArticle) {
        // Opens the new article screen for the given code.
        activity.startActivity(ArticleActivity.Companion.openArticle(activity, codeArticle));
    }

    /**
     * Exibir alerta de token expirado
     *
     * @param context
     */
    public static void alertTokenExpired(FragmentActivity context) {
        // A dialog that cannot be dismissed; its only button sends the user to StartActivity with
        // LOGOFF_SERVER.
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(context);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(context.getString(R.string.errortokenexpiredtitle)).setMessage(context.getString(R.string.errortokenexpiredmessage)).setPositiveButton(context.getString(R.string.logIn), (dialog, which) -> {
            try {
                Intent loggin = new Intent(context.getApplicationContext(), StartActivity.class);
                loggin.putExtra("LOGOFF_SERVER", Boolean.TRUE);
                context.startActivity(loggin);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }).create().show();
    }

    /**
     * Verificar se o wifi está conectado
     *
     * @param context
     * @return
     */
    public static boolean isWiFiConnected(Context context) {
        // True when WifiManager is available and reports a non-null SSID. Exceptions give false.
        try {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            if (wifiMgr != null) {
                // Only a null SSID counts as not connected.
                if (wifiMgr.getConnectionInfo().getSSID() != null) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the per-type NetworkInfo for Wi-Fi. A missing entry or an exception gives false.
     */
    public static boolean isWiFiStateConnected(Context context) {
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWifi != null) {
                return mWifi.isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @param imageUri imagem atual; quando presente, inclui a opção de remover a imagem
     * @return Opções de imagens.
     */
    public static String[] getImageOptions(Context context, File imageUri) {
        String str3;
        // The order is fixed: library, then camera, then remove, which is added only when an image
        // is given.
        String str1 = context.getString(R.string.imageFromLibrary);
        String str2 = context.getString(R.string.imageFromCamera);
        if (imageUri == null) {
            return new String[]{str1, str2};
        } else {
            str3 = context.getString(R.string.removeImage);
            return new String[]{str1, str2, str3};
        }
    }

    /**
     * Turns a post or comment into a map keyed by strings. A SocialPostReturn is treated as a main
     * post; anything else is cast to SocialCommentReturn. Posts get author lines, linked object
     * fields, mentions and, in timeline mode, their comments. Comments get the fields from
     * getCommentSocial. The shared keys for id, mentions, permissions and counts are added last.
     */
    public static HashMap<String, Object> fillMapDataSocial(Context context, SociableReturn sociableReturn,
                                                            UserReturn user, Boolean isTimeline) throws Exception {
        HashMap<String, Object> hashMapReturn = new HashMap<String, Object>();
        boolean mainPost = false;
        SocialPostReturn post = null;
        SocialCommentReturn comment = null;
        Long postId;
        // Any input that is not a post must be a SocialCommentReturn, or the cast throws.
        if (sociableReturn instanceof SocialPostReturn) {
            post = (SocialPostReturn) sociableReturn;
            mainPost = true;
        } else {
            comment = (SocialCommentReturn) sociableReturn;
        }

        Long updateDate;
        Long updateDateComment;
        Collection<String> permissions;
        HashMap<String, String> mentionMap = new HashMap<String, String>();
        MapStrings mentionMapAlias;
        MapStrings mentionMapOriginal;

        if (mainPost) {
            postId = post.getPostId();
            String text = post.getText();
            String textPostArticle = post.getText();
            String textPostWithoutMentions = post.getFormattedWithoutMention();

            String documentId = "";
            String documentVersion = "";
            String documentUrl = "";
            String documentObjectClass = "";
            String documentThumbUrl = "";
            String documentDescription = "";
            String textArticle = "";
            Integer documentNumberLikes = 0;
            Integer documentNumberComments = 0;
            String communityAlias = "";
            FileType documentType = null;
            boolean removed = false;

            // A SocialObjectReturn supplies the document fields. A linked SocialPostReturn
            // supplies only its id and sets the type to POST.
            if (post.getLinkedObject() != null) {
                if (post.getLinkedObject() instanceof SocialObjectReturn) {
                    SocialObjectReturn objectReturn = (SocialObjectReturn) post.getLinkedObject();
                    documentUrl = objectReturn.getUrl();
                    // documentId is the part of the object class after its last dot; for example
                    // a.b.Doc gives Doc. documentVersion comes from the object id.
                    documentId = objectReturn.getObjectClass().substring(objectReturn.getObjectClass().lastIndexOf(".") + 1);
                    documentVersion = objectReturn.getObjectId();
                    documentObjectClass = objectReturn.getObjectClass();
                    documentThumbUrl = objectReturn.getThumbURL();
                    documentNumberLikes = objectReturn.getNumberLikes();
                    documentNumberComments = objectReturn.getNumberComments();
                    communityAlias = objectReturn.getSocial().getAlias();
                    documentDescription = objectReturn.getDescription();
                    textArticle = objectReturn.getText();
                    removed = objectReturn.getRemoved();
                    documentType = getFileType(documentObjectClass, documentThumbUrl, documentDescription);
                } else if (post.getLinkedObject() instanceof SocialPostReturn) {
                    // The post text fields are read again from the outer post, so they keep their
                    // values.
                    documentId = ((SocialPostReturn) post.getLinkedObject()).getId().toString();
                    text = post.getText();
                    textPostWithoutMentions = post.getFormattedWithoutMention();
                    documentType = FileType.POST;
                }
            }

            String userNameTextLine1;
            String userNameTextLine1Alias;
            String userNameTextLine1Id;
            String prepositionLine2;
            String userNameTextLine2;
            String userNameTextLine2Alias;
            String userNameTextLine2Id;

            // Any post type other than DEFAULT is a share. Its second line is the shared string
            // plus the kind of object, and it stays at the shared string alone when the type is
            // unknown.
            if (!post.getType().equals(SocialPostalType.DEFAULT)) {
                userNameTextLine1 = Html.fromHtml(sociableReturn.getUser().getName()).toString();
                userNameTextLine1Alias = sociableReturn.getUser().getAlias();
                userNameTextLine1Id = sociableReturn.getUser().getId().toString();
                prepositionLine2 = context.getString(R.string.shared) + " ";
                userNameTextLine2 = "";
                userNameTextLine2Alias = "";
                userNameTextLine2Id = "";

                if (documentType != null) {
                    if (documentType.equals(FileType.ARTICLE)) {
                        prepositionLine2 = prepositionLine2 + context.getString(R.string.oneArticle);
                    } else if (documentType.equals(FileType.SOCIAL)) {
                        prepositionLine2 = prepositionLine2 + context.getString(R.string.oneConnection);
                    } else if (documentType.equals(FileType.POST)) {
                        prepositionLine2 = prepositionLine2 + context.getString(R.string.aPublication);
                    } else if (documentType.equals(FileType.FOLDER)) {
                        prepositionLine2 = prepositionLine2 + context.getString(R.string.oneFolder);
                    } else {
                        prepositionLine2 = prepositionLine2 + context.getString(R.string.oneDocument);
                    }
                }
            } else if (sociableReturn.getSocial().getType().equals(SocialType.COMMUNITY)) {
                // Default posts in a community show the author on the first line and the
                // community, after the at string, on the second. Both names are HTML-decoded.
                userNameTextLine1 = Html.fromHtml(sociableReturn.getUser().getName()).toString();
                userNameTextLine1Alias = sociableReturn.getUser().getAlias();
                userNameTextLine1Id = sociableReturn.getUser().getId().toString();
                prepositionLine2 = context.getString(R.string.at) + " ";
                userNameTextLine2 = Html.fromHtml(sociableReturn.getSocial().getName()).toString();
                userNameTextLine2Alias = sociableReturn.getSocial().getAlias();
                userNameTextLine2Id = sociableReturn.getSocial().getId().toString();
            } else {
                // Other default posts show only the author, whose name is taken without HTML
                // decoding.
                userNameTextLine1 = sociableReturn.getUser().getName();
                userNameTextLine1Alias = sociableReturn.getUser().getAlias();
                userNameTextLine1Id = sociableReturn.getUser().getId().toString();
                prepositionLine2 = "";
                userNameTextLine2 = "";
                userNameTextLine2Alias = "";
                userNameTextLine2Id = "";

            }

            // Mentions are copied into a plain map so that the raw form can be stored as well.
            if (post.getMentions() != null) {
                for (Map.Entry<String, String> entry : post.getMentions().entrySet()) {
                    mentionMap.put(entry.getKey(), entry.getValue());
                }
            }
            // Two formatted forms are kept: one keyed by the @[alias] regex for replacement in
            // text, and one keyed by the plain alias.
            mentionMapAlias = getMapMentions(context, mentionMap, true);
            mentionMapOriginal = getMapMentions(context, mentionMap, false);

            // The creation date goes through getRelativeDate, so it must be numeric epoch
            // milliseconds.
            hashMapReturn.put("date", getRelativeDate(context, sociableReturn.getCreationDate()));
            hashMapReturn.put("userNameTextLine1", userNameTextLine1);
            hashMapReturn.put("userNameTextLine1Alias", userNameTextLine1Alias);
            hashMapReturn.put("userNameTextLine1Id", userNameTextLine1Id);
            hashMapReturn.put("userNameTextLine1LastUserUpdate", sociableReturn.getUser().getLastUpdate());
            hashMapReturn.put("prepositionLine2", prepositionLine2);
            hashMapReturn.put("userNameTextLine2", userNameTextLine2);
            hashMapReturn.put("userNameTextLine2Alias", userNameTextLine2Alias);
            hashMapReturn.put("userNameTextLine2Id", userNameTextLine2Id);
            hashMapReturn.put("textPost", text);
            hashMapReturn.put("textPostWithoutMentions", textPostWithoutMentions);
            hashMapReturn.put("type", post.getType());
            hashMapReturn.put("socialType", sociableReturn.getSocial().getType());

            hashMapReturn.put("documentId", documentId);
            hashMapReturn.put("documentVersion", documentVersion);
            hashMapReturn.put("documentUrl", documentUrl);
            hashMapReturn.put("documentObjectClass", documentObjectClass);
            hashMapReturn.put("documentThumbUrl", documentThumbUrl);
            hashMapReturn.put("documentNumberLikes", documentNumberLikes);
            hashMapReturn.put("documentNumberComments", documentNumberComments);
            hashMapReturn.put("documentDescription", documentDescription);

            hashMapReturn.put("textArticle", textArticle);
            hashMapReturn.put("textPostArticle", textPostArticle);

            hashMapReturn.put("communityAlias", communityAlias);
            hashMapReturn.put("documentFileType", documentType);

            hashMapReturn.put("removed", removed);
            hashMapReturn.put("youtubeLink", post.getYoutubeLink());
            // The thumbnail is filled only for posts flagged as YouTube links; other posts get an
            // empty string.
            hashMapReturn.put("youtubeThumbLink", post.getYoutubeLink() ? Utils.getThumbUrlYoutube(post.getYoutubeVideoId()) : "");
            hashMapReturn.put("link", post.getLink());

            // Any exception while reading the support flag leaves false.
            Boolean supported = false;
            try {
                supported = post.getSupported();
            } catch (Exception ex) {
            }
            hashMapReturn.put("supported", supported);

            // Comments are nested only in timeline mode, each built with isTimeline true. A
            // failure here is printed and the comments key is left out.
            if (isTimeline) {
                try {
                    // Iniciando carregamento de comentário
                    if (post.getComments() != null && post.getComments().size() > 0) {
                        ArrayList<HashMap<String, Object>> listComments = new ArrayList<HashMap<String, Object>>();
                        for (SocialCommentReturn comment1 : post.getComments()) {
                            listComments.add(getCommentSocial(context, comment1, true));
                        }
                        hashMapReturn.put("comments", listComments);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            permissions = post.getPermissions();
            updateDate = post.getUpdateDate();
            updateDateComment = null;
        } else {
            // For a comment, id is the comment id, permissions and updateDate are null, and only
            // updateDateComment is set.
            postId = comment.getId();
            if (comment.getMentions() != null) {
                for (Map.Entry<String, String> entry : comment.getMentions().entrySet()) {
                    mentionMap.put(entry.getKey(), entry.getValue());
                }
            }
            updateDateComment = comment.getUpdateDate();
            mentionMapAlias = getMapMentions(context, mentionMap, true);
            mentionMapOriginal = getMapMentions(context, mentionMap, false);
            // The comment's own fields are copied into the result before the shared keys are
            // added.
            Map<String, Object> mapComment = getCommentSocial(context, comment, isTimeline);
            for (Map.Entry<String, Object> entry : mapComment.entrySet()) {
                hashMapReturn.put(entry.getKey(), entry.getValue());
            }
            permissions = null;
            updateDate = null;
        }
        // The id is stored as text.
        hashMapReturn.put("id", String.valueOf(postId));

        hashMapReturn.put("isTimeline", isTimeline);
        hashMapReturn.put("aliasUserLogued", user.getAlias());
        hashMapReturn.put("mentionedUsers", mentionMapAlias);
        hashMapReturn.put("mentionsOriginal", mentionMapOriginal);
        hashMapReturn.put("mentionsRaw", mentionMap);

        hashMapReturn.put("isMainPost", mainPost);
        hashMapReturn.put("permissions", permissions);
        hashMapReturn.put("updateDate", updateDate);
        hashMapReturn.put("updateDateComment", updateDateComment);

        // A failure while reading either count leaves 0.
        int cNumber = 0;
        try {
            cNumber = sociableReturn.getNumberComments();
        } catch (Exception ex) {
        }
        hashMapReturn.put("commentNumber", cNumber);
        int sNumber = 0;
        try {
            sNumber = sociableReturn.getNumberLikes();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        hashMapReturn.put("supportNumber", sNumber);

        return hashMapReturn;
    }

    /**
     * Turns paragraph HTML into a single html block. The first p opening tag becomes html, other p
     * opening tags vanish, the last closing p becomes the closing html tag, and earlier closing p
     * tags become two line breaks. For example <p>a</p><p>b</p> gives <html>a<br><br>b</html>.
     */
    public static String removeParagraph(String input) {
        String inputNew = input;
        if (input.contains("<p")) {
            inputNew = inputNew.replaceFirst("<p.*?>", "<html>");
        }
        inputNew = inputNew.replaceAll("<p.*?>", "");
        if (inputNew.contains("</p>")) {
            StringBuilder sb = new StringBuilder(inputNew);
            sb.replace(inputNew.lastIndexOf("</p>"), inputNew.lastIndexOf("</p>") + 4, "</html>");
            inputNew = sb.toString();
            inputNew = inputNew.replace("</p>", "<br><br>");
        }
        return inputNew;
    }

    /**
     * Bolds each # and the text after it, up to the next space or the end. For example in go #team
     * now the characters #team become bold. The Spanned is changed in place, so it must also be
     * Spannable.
     */
    public static Spanned destacaTag(Spanned spanned) {
        String str = spanned.toString();
        int pos = str.indexOf("#");
        if (pos >= 0) {
            while (pos != -1) {
                int start = pos + 1;
                int end = str.indexOf(" ", start);
                if (pos != -1) {
                    Spannable span = (Spannable) spanned;
                    span.setSpan(new StyleSpan(Typeface.BOLD), pos, end == -1 ? str.length() : end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pos = str.indexOf("#", start);
                }
            }
        }
        return spanned;
    }

    /**
     * Must run before the activity inflates its views for the theme to take effect. THEME1 to
     * THEME5 map to their own styles; any other value, or no logged server, uses THEME6. Errors
     * are only logged.
     */
    public static void onActivityCreateSetTheme(Activity activity) {
        try {
            ApplicationWelrelia application = ((ApplicationWelrelia) activity.getApplication());
            ServerInformation server = application.getServerLoggued();
            if (server != null) {
                // The switch needs a non-null theme setting.
                switch (server.getSettings_theme()) {
                    case "THEME1":
                        activity.setTheme(R.style.THEME1);
                        break;
                    case "THEME2":
                        activity.setTheme(R.style.THEME2);
                        break;
                    case "THEME3":
                        activity.setTheme(R.style.THEME3);
                        break;
                    case "THEME4":
                        activity.setTheme(R.style.THEME4);
                        break;
                    case "THEME5":
                        activity.setTheme(R.style.THEME5);
                        break;
                    default:
                        activity.setTheme(R.style.THEME6);
                        break;
                }
            } else {
                activity.setTheme(R.style.THEME6);
            }
        } catch (Exception ex) {
            Log.e("ERROR CHANGE THEME", ex.getMessage() != null ? ex.getMessage() : "");
        }
    }

    /**
     * Reads from the app's default shared preferences.
     */
    public static Boolean getValueBooleanFromPreferences(final Context context, String key, Boolean valueDefault) {
        final SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return mPreferences.getBoolean(key, valueDefault);
    }

    /**
     * commit writes synchronously before returning.
     */
    public static void saveValueBooleanToPreferences(final Context context, String key, Boolean value) {
        final SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns the given user, else the cached logged user, else a fresh fetch.
     */
    public static UserReturn getUserLoggued(Context context, UserReturn user) throws Exception {
        if (user == null) {
            user = br.com.welrelia.ws.service.CallRelease.getLoggedUserCache(context);
            if (user == null) {
                user = br.com.welrelia.ws.service.CallRelease.getLoggedUser(context, true);
            }
        }
        return user;
    }

    /**
     * Classifies a linked object by its class name first, then its thumbnail URL, then its
     * description, and the first match wins. For example a thumbnail ending jpg.png gives IMAGE,
     * and one containing folder gives FOLDER. Unmatched input is DOCUMENT. All three strings must
     * be non-null.
     */
    public static FileType getFileType(String documentObjectClass, String documentThumbUrl, String documentDescription) {
        FileType documentType = null;
        if (documentObjectClass.contains(".article.")) {
            documentType = FileType.ARTICLE;
        } else if (documentObjectClass.contains(".Social")) {
            documentType = FileType.SOCIAL;
        } else if (documentThumbUrl.contains("folder")) {
            documentType = FileType.FOLDER;
        } else if (documentThumbUrl.endsWith("jpeg.png") || documentThumbUrl.endsWith("jpg.png") || documentThumbUrl.endsWith("png.png") || documentThumbUrl.endsWith("gif.png")) {
            documentType = FileType.IMAGE;
        } else if (documentThumbUrl.endsWith("flv.png") || documentThumbUrl.endsWith(".flv") || documentThumbUrl.endsWith(".mp4")) {
            documentType = FileType.VIDEO;
        } else if (documentThumbUrl.endsWith("link.png")) {
            documentType = FileType.LINK;
        } else if (documentThumbUrl.endsWith("doc-edit.png")) {
            documentType = FileType.ARTICLE;
        } else if (documentDescription.endsWith("jpeg.png") || documentDescription.endsWith("jpg.png") || documentDescription.endsWith("png.png") || documentDescription.endsWith("gif.png")) {
            return FileType.IMAGE;
        } else if (documentDescription.endsWith("flv.png") || documentDescription.endsWith(".flv") || documentDescription.endsWith(".mp4")) {
            return FileType.VIDEO;
        } else {
            documentType = FileType.DOCUMENT;
        }
        return documentType;
    }

    /**
     * Builds a YouTube thumbnail address from the video id.
     */
    public static String getThumbUrlYoutube(String videoId) {
        return "http://i4.ytimg.com/vi/" + videoId + "/mqdefault.jpg";
    }

    /**
     * Holds the comment fields shared by timeline and detail views.
     */
    private static HashMap<String, Object> getCommentSocial(Context context, SocialCommentReturn comment, boolean isTimeline) throws Exception {
        HashMap<String, Object> commentMap = new HashMap<String, Object>();
        commentMap.put("date", getRelativeDate(context, comment.getCreationDate()));
        commentMap.put("userNameTextLine1", comment.getUser().getName());
        commentMap.put("userNameTextLine1Alias", comment.getUser().getAlias());
        commentMap.put("userNameTextLine1Id", comment.getUser().getId().toString());
        commentMap.put("userNameTextLine1LastUserUpdate", comment.getUser().getLastUpdate());
        commentMap.put("textPost", comment.getComment());
        commentMap.put("textPostWithoutMentions", comment.getFormattedTextWithoutMention());
        commentMap.put("updateDate", comment.getUpdateDate());

        Boolean supported = false;
        try {
            supported = comment.getSupported();
        } catch (Exception ex) {
        }
        commentMap.put("supported", supported);

        return commentMap;
    }

    /**
     * Wraps each alias's display text in a bold anchor from getUrlToTimelineAlias. With fillArroba
     * the key is the regex @\[alias\], which matches the literal @[alias] in text; otherwise the
     * key is the plain alias. A null or empty map gives null rather than an empty MapStrings.
     */
    private static MapStrings getMapMentions(Context context, HashMap<String, String> hashMentionsMap, boolean fillArroba) throws Exception {
        MapStrings mentionMapAlias = null;
        if (hashMentionsMap != null && hashMentionsMap.size() > 0) {
            Map<String, String> mentionMap = new HashMap<String, String>();
            for (Map.Entry<String, String> entry : hashMentionsMap.entrySet()) {
                String alias = entry.getKey();
                String aliasText = entry.getValue();
                // The link is built from the alias and the original text, so the visible text
                // stays the same.
                aliasText = "<b>" + Utils.getUrlToTimelineAlias(context, entry.getKey(), aliasText) + "</b>";

                if (fillArroba) {
                    mentionMap.put("@\\[" + alias + "\\]", aliasText);
                } else {
                    mentionMap.put(alias, aliasText);
                }
            }
            mentionMapAlias = new MapStrings();
            mentionMapAlias.setLista(mentionMap);
        }
        return mentionMapAlias;
    }

    /**
     * Loads the image page template from assets and puts the image in place of pathToChange.
     */
    public static String getHtmlImage(Context context, String image, int... sizeImage) throws IOException {

        InputStream is = context.getResources().getAssets().open("html/imageWebView.html");
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            builder.append(line);
            builder.append("\n");
        }
        is.close();

        // Every occurrence of the placeholder is replaced.
        String imageHtml = builder.toString().replace("pathToChange", image);
        // With sizes, onLoadMethod() becomes changeImage(this, w, h), so at least two values must
        // be passed. Without sizes, the placeholder is removed.
        if (sizeImage.length != 0) {
            imageHtml = imageHtml.replace("onLoadMethod()", "changeImage(this, " + sizeImage[0] + ", " + sizeImage[1] + ");");
        } else {
            imageHtml = imageHtml.replace("onLoadMethod()", "");
        }

        return imageHtml;
    }

    /**
     * Prefix match that ignores case; for example Jo against John is true.
     */
    public static boolean isMatchResult(String look, String in) {
        String s1 = look.toLowerCase();
        String s2 = in.toLowerCase();
        return (s2.startsWith(s1));
    }

    /**
     * Decides whether to start a background mention search. onlyOnline always searches. Typed text
     * contained in the selection searches only at the start of a mention. Empty text searches and
     * sets the need-search flag. Otherwise it searches when the last search equals or contains the
     * selection, and sets the flag.
     */
    public static void validateAndSearch(boolean onlyOnline, Context context, SearchContactMentionListener searchListener, String valueLookFor, String placeID, String valueDownSelected, String lastSearchMention, boolean isStartMention) {
        if (onlyOnline) {
            new Thread(new SearchContactsMentionTask(context, searchListener, valueDownSelected, placeID), "").start();
        } else if (valueLookFor.length() > 0 && valueDownSelected.contains(valueLookFor)) {
            if (isStartMention) {
                new Thread(new SearchContactsMentionTask(context, searchListener, valueDownSelected, placeID), "").start();
            }
        } else if (valueLookFor.length() == 0) {
            new Thread(new SearchContactsMentionTask(context, searchListener, valueDownSelected, placeID), "").start();
            searchListener.setNeedearch(true);
        } else {
            if (lastSearchMention.equals(valueDownSelected) || lastSearchMention.contains(valueDownSelected)) {
                new Thread(new SearchContactsMentionTask(context, searchListener, valueDownSelected, placeID), "").start();
            }
            searchListener.setNeedearch(true);
        }
    }

    /**
     * Reads TEXT_POST, IMAGE_POST, DRAFT_TYPE, USER and USER_MENTION from the result intent and
     * publishes a public post in the background. Missing extras or failed casts are printed, and
     * nothing is posted.
     */
    public static void executeNewPost(Intent data, Context context, NewPostListener newPostListener) {
        try {
            String text = Objects.requireNonNull(data.getExtras()).getString("TEXT_POST");
            File image = null;
            if (data.getExtras().get("IMAGE_POST") != null) {
                image = (File) data.getExtras().get("IMAGE_POST");
            }
            DraftType draftType = (DraftType) data.getExtras().get("DRAFT_TYPE");
            UserReturn user = (UserReturn) data.getExtras().get("USER");
            List<ContactMentionReturn> mentions = (List<ContactMentionReturn>) data.getExtras().get("USER_MENTION");
            NewPostAsyncTask newPostAsyncTask = new NewPostAsyncTask(context, text, image, user, PostVisibilityType.PUBLIC, draftType, mentions, newPostListener);
            newPostAsyncTask.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as executeNewPost for an existing post; ID_POST names the post to edit.
     */
    public static void executeEditPost(Intent data, Context context, NewPostListener newPostListener) {
        try {
            String idPost = Objects.requireNonNull(data.getExtras()).getString("ID_POST");
            String text = data.getExtras().getString("TEXT_POST");
            DraftType draftType = (DraftType) data.getExtras().get("DRAFT_TYPE");

            List<ContactMentionReturn> mentions = (List<ContactMentionReturn>) data.getExtras().get("USER_MENTION");
            EditPostAsyncTask newPostAsyncTask = new EditPostAsyncTask(context, text, idPost, PostVisibilityType.PUBLIC, draftType, mentions, newPostListener);
            newPostAsyncTask.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Edits a comment whose id travels under ID_POST. Without extras nothing happens.
     */
    public static void executeEditComment(Intent data, Context context, NewPostListener newPostListener) {
        try {
            if (data.getExtras() != null) {
                String idComment = data.getExtras().getString("ID_POST");
                String text = data.getExtras().getString("TEXT_POST");
                DraftType draftType = (DraftType) data.getExtras().get("DRAFT_TYPE");

                List<ContactMentionReturn> mentions = (List<ContactMentionReturn>) data.getExtras().get("USER_MENTION");
                EditCommentAsyncTask newPostAsyncTask = new EditCommentAsyncTask(context, text, idComment, PostVisibilityType.PUBLIC, draftType, mentions, newPostListener);
                newPostAsyncTask.execute();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces each occurrence of symbol plus name for every mentioned contact with symbol plus
     * contact.toString(). The loop repeats until the name is gone, so contact.toString() must not
     * itself contain symbol plus name.
     */
    public static String parseNameToToken(String simbol, List<ContactMentionReturn> contactMentionList, String textMessage) {

        Iterator<ContactMentionReturn> iterator = contactMentionList.iterator();
        String result = textMessage;
        while (iterator.hasNext()) {
            ContactMentionReturn contactMention = iterator.next();
            int index = result.indexOf(simbol + contactMention.getName());
            while (index != -1) {
                // When any occurrence is followed by a space, all such occurrences are replaced
                // together with that space first, and the next pass handles the rest.
                String offsetRemoveMentionWithoutAt = result.indexOf(simbol + contactMention.getName() + " ") == -1 ? "" : " ";
                String newReplacement = simbol + contactMention;
                result = result.replace(simbol + contactMention.getName() + offsetRemoveMentionWithoutAt, newReplacement);
                index = result.indexOf(simbol + contactMention.getName());
            }
        }
        return result;
    }

    /**
     * Clears all WebView cookies asynchronously, flushes the store and sets isFirstAccess back to
     * true. Errors are printed.
     */
    public static void removeCookieSession(Context context) {

        try {
            Log.i("zzz", "zzz removeCookieSession");
            android.webkit.CookieManager cookiemanager = android.webkit.CookieManager.getInstance();
            cookiemanager.setAcceptCookie(true);
            // The callback only logs whether cookies were removed.
            cookiemanager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    Log.i("zzz", "zzz " + value);
                }
            });
            cookiemanager.flush();
            isFirstAccess = true;

        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Returns an empty string when no id has been saved.
     */
    public static String getPushRegistrationId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PushPreferences", Context.MODE_PRIVATE);
        return sharedPreferences.getString("pushRegistrationId", "");
    }

    public static void setPushRegistrationId(Context context, String pushRegistrationId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PushPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        preferencesEditor.putString("pushRegistrationId", pushRegistrationId);
        preferencesEditor.commit();
    }

    /**
     * Returns the startScreen value only when it begins, ignoring case, with the text of some
     * InitialActivity. A missing map, key or match gives null.
     */
    public static String getStartScreen(HashMap<String, String> custom) {

        if (custom == null || custom.isEmpty() || custom.get("startScreen") == null) return null;
        String startScreen = custom.get("startScreen");
        for (InitialActivity initialActivity : InitialActivity.values()) {
            if (startScreen != null && startScreen.toUpperCase().startsWith(initialActivity.toString().toUpperCase())) {
                return startScreen;
            }
        }

        return null;
    }

    /**
     * Boolean.valueOf is true only for true in any case, so a missing key or any other text gives
     * false.
     */
    public static boolean isEnableDocumentSecurity(HashMap<String, String> custom) {

        boolean isActive = false;
        try {
            if (custom != null && custom.size() > 0 && custom.get("enableDocumentSecurityOnMobile") != null && Boolean.valueOf(custom.get("enableDocumentSecurityOnMobile"))) {
                isActive = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isActive;
    }

    /**
     * Same rule as isEnableDocumentSecurity, for the editableProfile key.
     */
    public static boolean isEditableProfile(HashMap<String, String> custom) {

        boolean isActive = false;
        try {
            if (custom != null && custom.size() > 0 && custom.get("editableProfile") != null && Boolean.valueOf(custom.get("editableProfile"))) {
                isActive = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isActive;
    }

    /**
     * Get the tenant as scheme, host and port, sample: https://tenant.example
     *
     * @param uri
     * @return tenant
     * @throws Exception
     */
    public static String getTenant(URI uri) throws Exception {
        String port = "";
        if (uri.getPort() != -1) {
            port = ":" + uri.getPort();
        }
        return uri.getScheme() + "://" + uri.getHost() + port;
    }

    /**
     * Returns null for a URI without a host.
     */
    public static String getHost(URI uri) throws Exception {
        return uri.getHost();
    }

    /**
     * Adds LAST and CLEAR_TOP to the given intent and returns the same object.
     */
    public static Intent setLastActivity(Intent intent) {
        intent.putExtra("LAST", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    /**
     * True only when the gallery settings exist, allow writing to the social folder, and have that
     * folder enabled.
     */
    public static boolean isShowNewPostButton(UserReturn logged) {
        return logged.getGalleryPhoto() != null
                && logged.getGalleryPhoto().getSocialFolderWritePermission()
                && logged.getGalleryPhoto().getSocialFolderEnabled();
    }

    /**
     * True only when attachment download is on for the server and the document type is Card or
     * CardIndex.
     */
    public static boolean isDocumentTypeSupportAttachments(ServerInformation server, DocumentDto document) {


        return CallRelease.isDownloadDocumentsAttachments(server) &&
                document.getDocumentType() != null &&
                (
                        document.getDocumentType().equals(DocumentTypes.Card.getType()) ||
                                document.getDocumentType().equals(DocumentTypes.CardIndex.getType())

                );
    }

    /**
     * Faz o download do Anexo
     *
     * @param documentId
     * @param documentVersion
     * @param fileName
     * @param crc
     * @param document
     * @return
     * @throws Exception
     */
    public static HttpEntity getHttpResponseFromDownloadDocument(Context context, ServerInformation server, Integer documentId, Integer documentVersion, String fileName, Long crc, String document, HtmlDependencyType type) throws Exception {

        // Builds a signed GET for one document file, sends it with a 3 s connect timeout and a 30
        // s read timeout, and returns the entity after verifyResponseCode has checked the
        // response.
        StringBuilder urlTemp = new StringBuilder(CallRelease.getUrlDocumentDownload(context, server, String.valueOf(documentId), String.valueOf(documentVersion), fileName, String.valueOf(crc), document, type));

        URI myUri = new URI(urlTemp.toString());
        final HttpGet httpGet = new HttpGet(myUri);
        httpGet.addHeader("Content-Type", "application/json; charset=\"UTF-8\"");

        // Expect-continue is turned off so the request goes out in one step.
        httpGet.getParams().setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
        httpGet.getParams().setBooleanParameter(
                "http.protocol.allow-circular-redirects",
                true);

        ConsumerSDK consumer = new ConsumerSDK(context);
        // Signing happens after the URI and headers are set.
        consumer.signRequisition(httpGet);

        // A new client is created for each download.
        DefaultHttpClient httpClient = new DefaultHttpClient();

        HttpParams httpParameters = httpClient.getParams();
        // Set the timeout in milliseconds until a connection is
        // established.
        int timeoutConnection = 3000;
        HttpConnectionParams.setConnectionTimeout(
                httpParameters, timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 30000;
        HttpConnectionParams.setSoTimeout(httpParameters,
                timeoutSocket);

        // Redirecionamentos não são seguidos
        httpClient.setRedirectHandler(new RedirectHandler() {

            // Returning false makes the client hand 3xx responses back as they are, so
            // verifyResponseCode sees them.
            public boolean isRedirectRequested(HttpResponse arg0, HttpContext arg1) {
                return false;
            }

            public URI getLocationURI(HttpResponse arg0, HttpContext arg1)
                    throws ProtocolException {
                return null;
            }
        });

        HttpResponse httpReponse = httpClient.execute(httpGet);

        Functions.verifyResponseCode(context, httpReponse, false, false, false, false);
        return httpReponse.getEntity();

    }

    /**
     * Returns a local path for one attachment. A cached copy is returned unless this is an
     * ATTACHMENT requested with CACHE_NO. CACHE_YES never downloads and returns null when nothing
     * is cached. Every other case downloads through the temp path.
     */
    public static String downloadDocumentAttachments(Context context, ServerInformation server, MethodType methodType, DocumentDto document, AttachmentDocument file, HtmlDependencyType type) throws Exception {
        Integer documentId = document.getDocumentId();
        Integer documentVersion = document.getVersion();
        String fileName = file.getFileName();
        Long crc = document.getCrc();
        String url = file.getDownloadURL();


        Boolean exists = CallRelease.isDocInCache(context, server, String.valueOf(documentId), String.valueOf(documentVersion), fileName, String.valueOf(crc), url, type);

        // Forces a fresh download for attachments requested with CACHE_NO, even when a copy is
        // cached.
        Boolean ifAttachment = (type.equals(HtmlDependencyType.ATTACHMENT) && (methodType.equals(MethodType.CACHE_NO)));

        // For example a cached file with CACHE_YES returns its path, while a cached ATTACHMENT
        // with CACHE_NO falls to the download branch.
        if (exists && ifAttachment == false) {
            return CallRelease.getDocPath(context, server, String.valueOf(documentId), String.valueOf(documentVersion), fileName, String.valueOf(crc), url, type);
        } else if (methodType.equals(MethodType.CACHE_YES)) {
            // A cache-only request for a file that is not cached gets null.
            return null;
        } else {

            // Same cache path computed twice, once for the final file and once for the temp file.
            String pathDocument = CallRelease.getPathDocumentCache(context, server, String.valueOf(documentId), String.valueOf(documentVersion), fileName, false, String.valueOf(crc), url, type);
            String pathDocumentTemp = CallRelease.getPathDocumentCache(context, server, String.valueOf(documentId), String.valueOf(documentVersion), fileName, true, String.valueOf(crc), url, type);

            File fileToDownload = new File(pathDocumentTemp);


            // Downloads into a temp path and renames it afterwards, so a partial file never sits
            // at the final path. A leftover temp file is downloaded again when the final file is
            // missing.
            if (!fileToDownload.exists() || !new File(pathDocument).exists()) {

                // AINDA NÃO BAIXOU TEM QUE BAIXAR
                HttpEntity entityBody = getHttpResponseFromDownloadDocument(context, server, documentId, documentVersion, fileName, crc, url, type);

                InputStream is = entityBody.getContent();

                int len = 0;
                // Copies in 8 KB chunks until read returns a count of 0 or less.
                byte[] buffer = new byte[8 * 1024];
                FileOutputStream fos = new FileOutputStream(pathDocumentTemp);
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                fileToDownload.renameTo(new File(pathDocument));
                return pathDocument;
            } else {
                return pathDocument;
            }

        }
    }

    /**
     * Deve realizar download dos anexos e também deve verificar se existe esse anexo
     *
     * @param document
     * @return
     */
    public static DocumentDto getDocumentAttachments(Context context, ServerInformation server, DocumentDto document, MethodType methodType, HtmlDependencyType type) throws Exception {

        // Downloads each attachment in turn, printing and skipping failures, and returns the same
        // document object.
        if (document != null && document.getAttachments() != null && document.getAttachments().size() > 0) {

            for (AttachmentDocument attachment : document.getAttachments()) {
                try {
                    downloadDocumentAttachments(context, server, methodType, document, attachment, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return document;
    }

    /**
     * Reads an asset as text.
     */
    public static String loadAssetsToForm(Context context, String pathFile) throws Exception {

        InputStream is = context.getAssets().open(pathFile);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        // Lines are joined with no separator, so line breaks are lost; for example lines a and b
        // become ab.
        String builder = "";
        String line;
        while ((line = reader.readLine()) != null) {
            builder += line;
        }
        reader.close();
        return builder;
    }

    /**
     * Rewrites references to each attachment's file name so they point to the local form folder
     * through a file URL. With parsed HTML it updates src attributes, link and anchor hrefs and
     * inline script text. If parsing failed, it falls back to plain string replacement.
     */
    public static String getHtmlWithAttachmentsReplaced(Context context, DocumentDto document, String textHtml) throws Exception {

        Document doc = null;
        Elements elementsImage = null;
        Elements elementAttachments = null;
        Elements scripts = null;
        Elements anchorElements = null;

        try {

            // Jsoup selections are taken once and then edited in place for every attachment.
            doc = Jsoup.parse(textHtml);

            anchorElements = doc.select("a[href]");

            elementsImage = doc.select("[src]");
            elementAttachments = doc.select("link[href]");

            // Script
            scripts = doc.getElementsByTag("script");

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Without attachments the HTML is returned unchanged.
        if (document != null && document.getAttachments() != null && document.getAttachments().size() > 0) {

            String folderCss = "file://" + CallRelease.getBasePathWorkflowForm(context,
                    document.getDocumentId(), document.getVersion()) + "/";

            for (AttachmentDocument attachment : document.getAttachments()) {


                if (doc != null) {

                    if (elementsImage != null) {

                        for (Element elementImage : elementsImage) {

                            // A plain substring check, so any reference containing the file name
                            // is rewritten.
                            if (elementImage.attr("src").contains(attachment.getFileName())) {

                                String advContentSource = folderCss + attachment.getFileName();

                                elementImage.attr("src", advContentSource);
                            }

                        }
                    }
                    if (elementAttachments != null) {

                        for (Element elementAttachment : elementAttachments) {
                            if (elementAttachment.attr("href").contains(attachment.getFileName())) {

                                String advContentSourceAttachment = folderCss + attachment.getFileName();
                                elementAttachment.attr("href", advContentSourceAttachment);
                            }
                        }
                    }
                    if (anchorElements != null) {

                        for (Element anchorElement : anchorElements) {
                            if (anchorElement.attr("href").contains(attachment.getFileName())) {

                                String advContentSourceAttachment = folderCss + attachment.getFileName();
                                anchorElement.attr("href", advContentSourceAttachment);
                            }
                        }
                    }

                    if (scripts != null) {
                        try {
                            for (Element script : scripts) {

                                // A script with a src that does not contain vcXMLRPC is skipped,
                                // including its inline data.
                                if (script.hasAttr("src")) {
                                    if (!script.attr("src").contains("vcXMLRPC")) {
                                        continue;
                                    }
                                    // The vcXMLRPC source becomes a relative path that starts with
                                    // the current time in milliseconds.
                                    String vcXMLRPCRef = System.currentTimeMillis() + "/webdesk/vcXMLRPC.js";
                                    script.attr("src", vcXMLRPCRef);
                                }
                                // Inline script text has every occurrence of the file name
                                // replaced with its local path.
                                for (DataNode node : script.dataNodes()) {

                                    node.setWholeData(node.getWholeData().replace(attachment.getFileName() , folderCss + attachment.getFileName()));
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // The document is serialized after each attachment, so textHtml holds all
                    // rewrites made so far.
                    textHtml = doc.toString();
                } else {
                    // Without a parsed document, every occurrence of the file name in the raw text
                    // is replaced.
                    textHtml = textHtml.replace(attachment.getFileName(), folderCss + attachment.getFileName());
                }
            }
        }

        return textHtml;
    }

    /**
     * Builds the page link from the chosen server's URL and the path, removes subject/ from it,
     * and sends it to Flutter as an openLink request.
     */
    public static void getPageActivity(Context context, String path, String title, String alias, String subjectID, boolean newPage, boolean isStartScreen, ServerInformation serverInformation, boolean show) {

        ApplicationWelrelia welrelia = (ApplicationWelrelia) context.getApplicationContext();
        ServerInformation server = serverInformation != null ? serverInformation : welrelia.getServerLoggued();
        String url = server.getUrl();
        flutterInterceptLink(context, (url + path).replace("subject/", ""));
    }

    /**
     * Evaluate the informed initial screen
     *
     * @param screen
     * @return map
     */
    public static HashMap<String, Object> validateInitialScreen(Context context, String screen, String value) {
        HashMap<String, Object> map = new HashMap<>();
        boolean hasError = false;

        // COMMUNITY values need an alias after the colon that names an actual community. PAGE
        // values with a code resolve to PAGE:<uri>, and a bare PAGE stays PAGE. Any other value is
        // accepted as given.
        if (value.startsWith(InitialActivity.COMMUNITY.toString())) {
            try {
                // A value ending right after the colon counts as an error, and so does a missing
                // colon.
                if (value.contains(":") && value.trim().length() != InitialActivity.COMMUNITY.toString().length() + 1) {
                    String aliasCommunity = value.substring(value.indexOf(":") + 1);
                    if (!CallRelease.getUser(context, aliasCommunity, true).getType().equals(SocialType.COMMUNITY)) {
                        throw new Exception();
                    }
                    screen = value;

                } else {
                    hasError = true;
                }
            } catch (Exception ex) {
                hasError = true;
            }
        } else if (value.startsWith(InitialActivity.PAGE.toString())) {

            try {
                // A page code with no match keeps the passed screen and sets no error.
                if (value.contains(":") && value.trim().length() != InitialActivity.PAGE.toString().length() + 1) {
                    String codePage = value.substring(value.indexOf(":") + 1);
                    PageReturn pageReturn = CallRelease.findPageWithCode(context, MethodType.CACHE_NO, (codePage), true);
                    if (pageReturn != null) {
                        screen = InitialActivity.PAGE + ":" + pageReturn.getUri();
                    }

                } else {
                    screen = InitialActivity.PAGE.toString();
                }
            } catch (Exception ex) {
                hasError = true;
            }
        } else {
            // Values other than community and page are taken without checks.
            screen = value;
            hasError = false;

        }
        // ERROR flags an invalid community or a failed page lookup. SCREEN holds the chosen
        // screen, or the passed one when validation failed.
        map.put("ERROR", hasError);
        map.put("SCREEN", screen);
        return map;
    }

    /**
     * true gives HOME and false gives HOMEAPP.
     */
    public static String getDefaultScreen(boolean isDefaultScreen) {

        return isDefaultScreen ? InitialActivity.HOME.toString() : InitialActivity.HOMEAPP.toString();
    }


    /**
     * The FileProvider authority is the package name plus .provider, read from the stored
     * application context. It has to match the provider declared for the app, or getUriForFile
     * fails.
     */
    public static String getAuthority() {
        return getContextApplication().getPackageName() + ".provider";
    }

    /**
     * Fades a view to toAlpha when showing, or to 0 when hiding. The view stays visible while the
     * animation runs and gets its final visibility when it ends. A null view is ignored.
     */
    public static void animateView(final View view, final int toVisibility, float toAlpha, int duration) {
        if (view != null) {
            // Showing starts from alpha 0 so the fade is visible.
            boolean show = toVisibility == View.VISIBLE;
            if (show) {
                view.setAlpha(0);
            }
            view.setVisibility(View.VISIBLE);
            view.animate()
                    .setDuration(duration)
                    .alpha(show ? toAlpha : 0).setListener(new AnimatorListenerAdapter() {
                // Setting the final visibility at the end keeps hidden views clickable-free only
                // after they have faded out.
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(toVisibility);
                }
            });
        }
    }

    /**
     * Verifica se a Applicação está em execução
     *
     * @param context
     * @return retorna verdadeiro se a Applcação estiver rodando
     */
    public static boolean isAppRunning(Context context) {

        // True when this package is among those of processes with foreground importance.
        try {
            String mPackage = context.getPackageName();
            String[] PACKAGES = getActivePackages(context);
            for (String packages : PACKAGES) {
                if (packages.equals(mPackage))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Collects package names from processes at foreground importance only.
     */
    private static String[] getActivePackages(Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final Set<String> activePackages = new HashSet<String>();
        final List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                activePackages.addAll(Arrays.asList(processInfo.pkgList));
            }
        }
        return activePackages.toArray(new String[0]);
    }

    /**
     * When auto sync is on for the logged server, posts to the main thread, sends fresh native
     * data and, once Flutter accepts it, asks Flutter to check the outbox. Nothing is sent without
     * a channel.
     */
    public static void sendOutboxFlutter() {
        Context context = Utils.getContextApplication();

        ApplicationWelrelia welrelia = (ApplicationWelrelia) context.getApplicationContext();
        ServerInformation server = welrelia.getServerLoggued();

        // The same enabled rule as getNativeData: any value other than the string 0 counts as on.
        boolean enableAutoSync = !Objects.equals(server.getSettings_enable_auto_sync_process_options(), "0");

        if (enableAutoSync) {
            // Channel calls are posted to the main looper because platform channel methods must be
            // invoked on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    if (channel != null) {
                        channel.invokeMethod("NativeData", getNativeData(getContextApplication(), server), new Result() {
                            @Override
                            public void success(@androidx.annotation.Nullable Object result) {
                                // checkOutBox is sent only after NativeData succeeds, so the
                                // outbox runs with current credentials.
                                channel.invokeMethod("checkOutBox", null);
                            }

                            @Override
                            public void error(@NonNull String errorCode, @androidx.annotation.Nullable String errorMessage, @androidx.annotation.Nullable Object errorDetails) {

                                Timber.tag("FLUTTER_CHANNEL").e("Erro na sincronização automática. Code: " + errorCode + " Message:" + errorMessage);
                            }

                            @Override
                            public void notImplemented() {
                                Timber.tag("FLUTTER_CHANNEL").e("Erro na chamada do Flutter");
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
        }
    }

    /**
     * False without a logged session; otherwise the stored migration flag.
     */
    public static boolean migrationToFlutterWasPerformed(Context context) {
        SessionComplete session = UserDataUtilsKt.getSessionCompleteLogged(context);
        if (session == null)  return false;

        return UserSettingsKt.getDataMigrationToFlutterConfigWasPerformed(context);
    }

    /**
     * Checks the flag under the user id and under a key made of the base URL, tenant code and
     * alias; either one being set counts.
     */
    public static boolean onboardingDisplayed(Context context) {
        SessionComplete session = UserDataUtilsKt.getSessionCompleteLogged(context);
        if (session == null) return false;

        String userId = session.getId();
        // Plain concatenation with no separator between the three parts.
        String userHostAlias = session.getUrlBase() + session.getTenantCode() + session.getAlias();
        return UserSettingsKt.getOnboardingDisplayed(context, userId) || UserSettingsKt.getOnboardingDisplayed(context, userHostAlias);
    }

    /**
     * With an intent: true only when it came from a module, migration has not run and no terms
     * acceptance is pending; the intent must have extras. Without an intent: true unless terms are
     * pending or both onboarding and migration are already done.
     */
    public static boolean shouldDisplayOnboarding(Context context, ApplicationWelrelia welrelia, Intent intent) {
        boolean migrationWasPerformed = migrationToFlutterWasPerformed(context);
        boolean needLgpd = LgpdUtilsKt.userNeedToAcceptTerms(context, welrelia.getServerLoggued().getUniqueId());
        boolean onboardingDisplayed = onboardingDisplayed(context);
        // For example an intent from a module, with migration not done and no terms pending, gives
        // true.
        if (intent != null) {
            return !(!Objects.requireNonNull(intent.getExtras()).getBoolean("INTENT_FROM_MODULE") ||
                            migrationWasPerformed ||
                            needLgpd
            );
        } else {
            return !((onboardingDisplayed && migrationWasPerformed) || needLgpd);
        }
    }

    /**
     * E.g. from https://www.example.com/folder/doc.pdf returns www.example.com
     *
     * @param url
     * @return
     */
    private static String getHostUrl(String url) {
        // Returns the input unchanged when it cannot be parsed. A URI with no host gives null.
        try {
            return new URI(url).getHost();
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    /**
     * Posts a notification that closes when tapped, with an empty content intent.
     */
    private static void createNotification(Context context, CharSequence contentTitle,
                                           CharSequence tickerText) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        builder.setSmallIcon(R.mipmap.application_icon_round);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(contentTitle);
        builder.setTicker(tickerText);
        builder.setAutoCancel(true);

        // Create intent to show notification content:
        Intent viewIntent = new Intent();

        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
        PendingIntent viewPendingIntent =
                PendingIntent.getActivity(context.getApplicationContext(), 0, viewIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(viewPendingIntent);

        Notification notification = builder.build();
        notification = NotificationUtils.applyNotificationChannel(context, notification);
        // The id is the current time truncated to int, so each call shows a separate notification.
        manager.notify((int) System.currentTimeMillis(), notification);

    }

    /**
     * Applies every span object in args to the first occurrence of textMatch only. For example
     * value Hello Ana with match Ana spans 6 to 9. With no match the plain string is returned.
     */
    public static SpannableString getSpannableStringFormatted(String value, String textMatch, Object[] args) {

        SpannableString string = new SpannableString(value);

        if (value.contains(textMatch)) {
            int startIndex = value.indexOf(textMatch);
            int endIndex = startIndex + textMatch.length();

            for (Object arg : args) {
                string.setSpan(arg, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return string;
    }

    /**
     * Invokes a Flutter method and forwards success, error or notImplemented to implResult, which
     * may be null. Error and notImplemented are always logged. Nothing happens while the channel
     * is null.
     */
    public static void executeInvokeMethodWithResultCallback(FlutterMethodChannels method, Object arguments, Result implResult) {
        if (channel != null) {
            channel.invokeMethod(method.getMethod(), arguments, new Result() {
                @Override
                public void success(@androidx.annotation.Nullable Object result) {
                    try {
                        // Exceptions thrown by the caller's success handler are caught and logged,
                        // so they do not reach the channel.
                        if(implResult != null) {
                            implResult.success(result);
                        }
                    } catch (Exception ex) {
                        Timber.e("[ERROR] Erro ao executar função nativa com base no retorno do Flutter. Método [%s].", method.getMethod());
                        ex.printStackTrace();
                    }
                }

                @Override
                public void error(@NonNull String errorCode, @androidx.annotation.Nullable String errorMessage, @androidx.annotation.Nullable Object errorDetails) {
                    Timber.e("[ERROR] Falha ao executar o método [%s]. Causa %s", method.getMethod(), errorMessage);
                    if(implResult != null) {
                        implResult.error(errorCode, errorMessage, errorDetails);
                    }
                }

                @Override
                public void notImplemented() {
                    Timber.e("[ERROR] Na aplicação Flutter não foi possível encontrar o método %s", method.getMethod());
                    if(implResult != null) {
                        implResult.notImplemented();
                    }
                }
            });
        }
    }

    /**
     * May be null before loadFlutterEngine and after destroyFlutterEngine.
     */
    public static MethodChannel getChannel() {
        return channel;
    }


    /**
     * Set once by setContext; later calls keep the first value.
     */
    private static Context contextApplication = null;

    public static Context getContextApplication() {
        return contextApplication;
    }

    /**
     * Ignores later contexts, so the first one passed has to live as long as the process; the
     * application context does.
     */
    public static void setContext(Context context) {
        if (contextApplication == null) {
            contextApplication = context;
        }
    }

    private static String buildAppVersionAndCopyrightMessage(Context context) {
        String appVersion = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            appVersion = String.format(
                    context.getString(R.string.preferencesCopyright),
                    versionName, currentYear);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return appVersion;
    }

    /**
     * setValue must run on the main thread. The same value is also handed to the three view models
     * that track readiness.
     */
    private static void changeFlutterEngineIsReady(boolean value) {
        _flutterEngineReady.setValue(value);
        SplashViewModel.Companion.setFlutterEngineIsReady(value);
        StartViewModel.Companion.setFlutterEngineIsReady(value);
        OnBoardingViewModel.Companion.setFlutterEngineIsReady(value);
    }


}
