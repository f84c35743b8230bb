/*
 * Sends the native configuration JSON to Flutter over the shared method channel and reports the
 * outcome to a progress listener. The reply arrives asynchronously through the Result callback.
 * Only a success reply whose text equals "OK" (case ignored) advances progress and records that
 * the migration ran. An error, an unimplemented method or any other reply marks error status.
 */
package br.com.welrelia.flutter.migration;

import android.content.Context;

import br.com.welrelia.flutter.configuration.ConfigurationService;
import br.com.welrelia.flutter.enums.FlutterMethodChannels;
import br.com.welrelia.module.usersettings.UserSettingsKt;
import br.com.welrelia.onboarding.ProgressUpdateInterface;
import br.com.welrelia.utils.Utils;

import io.flutter.plugin.common.MethodChannel;

public class MigrationFlutterDataService {

  public static void migrateData(Context context, ProgressUpdateInterface updateProgress) {
    Utils.getChannel().invokeMethod(
        FlutterMethodChannels.NATIVE_CONFIG.getMethod(),
        ConfigurationService.Companion.getNativeConfigsJson(context),
        new MethodChannel.Result() {
          @Override
          public void error(String s, String s1, Object o) {
            updateProgress.changeErrorStatus();
          }

          @Override
          public void notImplemented() {
            updateProgress.changeErrorStatus();
          }

          @Override
          public void success(Object o) {
            // Example: "ok" or "OK" counts as done; a null reply or "FAIL" counts as an error.
            if (o != null && o.toString().equalsIgnoreCase("OK")) {
              // Progress is advanced before the flag is persisted, and the flag is written only on
              // this path.
              updateProgress.changeProgressValue();
              UserSettingsKt.setDataMigrationToFlutterConfigWasPerformed(context);
            } else {
              updateProgress.changeErrorStatus();
            }
          }
        });
  }
}
