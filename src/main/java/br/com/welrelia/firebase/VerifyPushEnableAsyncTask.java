/*
 * Background check that, for each stored server session, decides whether the server can deliver
 * push alerts and, if so, registers this device's Firebase token with it. doInBackground runs
 * callOldPush, which gates each server on its version, asks it for its active alert applications,
 * looks for an active "PushSender", and then hands over to configureFirebase. configureFirebase
 * fetches the token asynchronously and sends the registration request on its own thread. Each
 * outcome is written as a PUSH_STATUS to user settings and to the ServerInformation, and on most
 * paths the application is told its server information is not up to date. onPostExecute receives
 * no result, so outcomes are known only from those stored statuses.
 */
package br.com.welrelia.firebase;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import br.com.welrelia.R;
import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.enums.PUSH_STATUS;
import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;
import br.com.welrelia.module.usersettings.UserSettingsKt;
import br.com.welrelia.utils.MigrationUtilsKt;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.SenderAlert;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.service.CallRelease;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import timber.log.Timber;

public class VerifyPushEnableAsyncTask extends AsyncTask<String, Object, ArrayList<SenderAlert>> {
    /**
     * Used for resources, settings, requests and the application object, both on the background
     * thread and in the token callback.
     */
    private final Context context;

    public VerifyPushEnableAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected ArrayList<SenderAlert> doInBackground(String... strings) {
        // Returning null means onPostExecute always receives null; all results are stored as side
        // effects of callOldPush.
        callOldPush();

        return null;
    }

    /**
     * Logs at verbose level with tag "PUSH STATUS: "; server "Main", status NO_PUSH and detail "x"
     * give "Main - NO_PUSH(x)".
     */
    private void logPushStatus(String server, PUSH_STATUS status, String detail) {
        String template = "%s - %s(%s)";
        String log = String.format(template, server, status.toString(), detail);
        Timber.tag("PUSH STATUS: ").v(log);
    }

    private void setPushStatus(Context context, String uniqueId, String status) {
        UserSettingsKt.setPushStatus(context, uniqueId, status);
    }

    /**
     * Sends one request to the server for the given service and returns the body from
     * CacheManager.getDataJSONArrayServer. Default authentication is switched off, and the
     * session's access and private tokens are used instead. Any exception is printed and rethrown,
     * so each caller's catch records NO_PUSH.
     */
    private String connectWithWelreliaServer(ServerInformation serverInformation, WelreliaServices welreliaServices, String fcmToken) throws Exception {
        try {
            AtomicReference<String> url = new AtomicReference<String>("");
            Map<String, String> pushAlertMap = new HashMap<>();
            ConsumerSDK consumer = new ConsumerSDK(context);

            consumer.setUseAuthenticationDefault(false);
            consumer.setAuthenticationAccesToken(serverInformation.getAccess_token());
            consumer.setAuthenticationPrivateToken(serverInformation.getPrivate_token());

            switch (welreliaServices) {
                case CHANGED_LANGUAGE:
                    url.set("/api/public/push/changeLanguage");
                    consumer.setMethodHttpType(MethodHttpType.POST_);
                    // Only the first two characters of the languageServer resource are sent, so a
                    // value like pt_BR goes as pt; a value shorter than two characters throws.
                    consumer.AddParam("language", context.getResources().getString(R.string.languageServer).substring(0, 2));
                    break;
                case PUSH_REGISTER_FIREBASE:
                    url.set("/api/public/push/register");
                    consumer.setMethodHttpType(MethodHttpType.POST_);
                    // Registration cannot proceed without a token, so a null or empty one throws
                    // before any request is built or sent.
                    if (fcmToken!=null && !fcmToken.isEmpty()) {
                        pushAlertMap.put("token", fcmToken);
                        pushAlertMap.put("language",context.getResources().getString(R.string.languageServer).substring(0, 2));
                        pushAlertMap.put("pushService", "FIREBASE");
                        pushAlertMap.put("pushApp", "MY_WELRELIA");
                    } else {
                        throw new Exception("GCMID não está preenchido");
                    }

                    // The map becomes a JSON object with token, language, pushService and pushApp,
                    // and is sent as the raw request body.
                    JSONObject jsonPushAlert = new JSONObject(pushAlertMap);
                    consumer.AddBinaryBodyParam(jsonPushAlert.toString().getBytes());
                    break;
                case APPLICATION_ACTIVES:
                    url.set("/api/public/alert/application/actives");
                    consumer.setMethodHttpType(MethodHttpType.GET);

                    break;
            }

            consumer.setHost(serverInformation.getUrl());
            // Concatenating the AtomicReference uses its toString, which yields the held path, so
            // the full URL is the server URL followed by that path.
            consumer.setUrlFull(serverInformation.getUrl() + url);
            return CacheManager.getDataJSONArrayServer(consumer, true);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(ArrayList<SenderAlert> callPushAnswer) {

    }

    /**
     * Each server is handled inside its own try, so a failure on one marks it NO_PUSH and the loop
     * goes on to the next.
     */
    private void callOldPush() {
        ApplicationWelrelia app = (ApplicationWelrelia) context.getApplicationContext();
        try {
            Collection<ServerInformation> servers = MigrationUtilsKt.getServersFromSessions(context);
            if ((servers != null) && (!servers.isEmpty())) {
                for (final ServerInformation serverInformation : servers) {
                    try {
                        // Servers whose version lacks push are marked NO_PUSH without any request
                        // being sent.
                        if (CallRelease.isSupportPush(serverInformation.getServer_version())) {
                            String pushOpened = connectWithWelreliaServer(serverInformation, WelreliaServices.APPLICATION_ACTIVES, null);

                            // A null or empty response leaves this server's status untouched.
                            if ((pushOpened != null) && (!pushOpened.isEmpty())) {
                                Gson gson = new Gson();

                                // The body must be a JSON array; anything else throws, and the
                                // server ends as NO_PUSH through the catch.
                                JsonArray jsonElements = new JsonParser().parse(pushOpened).getAsJsonArray();
                                SenderAlert senderAlert = null;
                                for (JsonElement json : jsonElements) {
                                    SenderAlert alert = gson.fromJson(json, SenderAlert.class);
                                    // Only the first alert with key "PushSender" counts; an alert
                                    // with no key throws NullPointerException here and also ends
                                    // as NO_PUSH.
                                    if (alert.getApplicationKey().equals("PushSender")) {
                                        senderAlert = alert;
                                        break;
                                    }
                                }

                                // The logged user is fetched even when push turns out to be
                                // inactive, and only the active branch reads its tenant UUID; a
                                // null result there throws and ends as NO_PUSH.
                                UserReturn userReturn = CallRelease.getLoggedUser(context, serverInformation.getServer_version(), serverInformation.getUrl(), true, false, serverInformation.getAccess_token(), serverInformation.getPrivate_token());

                                if (senderAlert != null && senderAlert.isActive()) {
                                    configureFirebase(app, serverInformation, userReturn.getTenantUUID());
                                } else {
                                    setPushStatus(context, serverInformation.getUniqueId(), PUSH_STATUS.NO_PUSH.toString());
                                    serverInformation.setPush_status(PUSH_STATUS.NO_PUSH.toString());
                                    app.setServerInformationIsNotUpToDate();
                                    logPushStatus(serverInformation.getDescription(), PUSH_STATUS.NO_PUSH, "Push no servidor não esta ativo!");
                                }
                            }
                        } else {
                            // Set status NO_PUSH.
                            setPushStatus(context, serverInformation.getUniqueId(), PUSH_STATUS.NO_PUSH.toString());
                            serverInformation.setPush_status(PUSH_STATUS.NO_PUSH.toString());
                            app.setServerInformationIsNotUpToDate();
                            logPushStatus(serverInformation.getDescription(), PUSH_STATUS.NO_PUSH, "Servidor não esta na versão com push disponivel!");
                        }
                    } catch (Exception e) {
                        try {
                            setPushStatus(context, serverInformation.getUniqueId(), PUSH_STATUS.NO_PUSH.toString());
                            serverInformation.setPush_status(PUSH_STATUS.NO_PUSH.toString());
                            logPushStatus(serverInformation.getDescription(), PUSH_STATUS.NO_PUSH, "Servidor não possui push!");
                        } catch (Exception e1) {
                            e.printStackTrace();
                            e1.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getToken completes asynchronously, so this returns at once and the statuses below are
     * written after callOldPush, and possibly doInBackground, has finished. The listener runs on
     * the main thread, where Android forbids network calls, so the registration request runs on a
     * new Thread. AVAILABLE_PUSH is recorded before the request, and LINKED only after the request
     * returns without an exception. A failed request ends as NO_PUSH instead, while a failed token
     * fetch is only logged and changes no status.
     */
    private void configureFirebase(ApplicationWelrelia app, ServerInformation serverInformation, String tenantUUID) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("firebaseRegister - VerifyPushEnableAsyncTask", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get the FCM registration token
                        Utils.getPushRegistrationId(context);
                        String token = task.getResult();

                        new Thread(() -> {
                            try {
                                // The token is saved locally before the server learns of it, so it
                                // is kept even if registration fails.
                                Utils.setPushRegistrationId(context, token);
                                setPushStatus(context, serverInformation.getUniqueId(), PUSH_STATUS.AVAILABLE_PUSH.toString());
                                serverInformation.setPush_status(PUSH_STATUS.AVAILABLE_PUSH.toString());
                                app.setServerInformationIsNotUpToDate();
                                logPushStatus(serverInformation.getDescription(), PUSH_STATUS.AVAILABLE_PUSH, "Servidor com push disponível!");

                                connectWithWelreliaServer(serverInformation, WelreliaServices.PUSH_REGISTER_FIREBASE, token);

                                setPushStatus(context, serverInformation.getUniqueId(), PUSH_STATUS.LINKED.toString());
                                serverInformation.setPush_status(PUSH_STATUS.LINKED.toString());
                                app.setServerInformationIsNotUpToDate();
                                logPushStatus(serverInformation.getDescription(), PUSH_STATUS.LINKED, "Aplicativo linkado com o dispositivo do usuário!");

                            } catch (Exception e) {
                                try {
                                    setPushStatus(context, serverInformation.getUniqueId(), PUSH_STATUS.NO_PUSH.toString());
                                    serverInformation.setPush_status(PUSH_STATUS.NO_PUSH.toString());
                                    logPushStatus(serverInformation.getDescription(), PUSH_STATUS.NO_PUSH, "Servidor não possui push!");
                                } catch (Exception e1) {
                                    e.printStackTrace();
                                    e1.printStackTrace();
                                }
                            }
                        }).start();

                    }
                });

    }

    /**
     * Selects the endpoint, HTTP method and body built in connectWithWelreliaServer.
     */
    private enum WelreliaServices {
        CHANGED_LANGUAGE, PUSH_REGISTER_FIREBASE, APPLICATION_ACTIVES;
    }

}
