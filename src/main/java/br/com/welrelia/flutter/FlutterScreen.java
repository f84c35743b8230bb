/*
 * Hosts a Flutter UI inside a native activity by attaching a FlutterFragment that runs on a cached
 * engine looked up by id. The activity forwards result, resume, intent, permission, user-leave and
 * memory events to that fragment. onCreate loads the engine before super.onCreate, installs the
 * fragment, hands an optional route string to Utils and registers itself in Utils.flutterScreen.
 * The static forceRecreateView flag is set by finish and consumed by onRestart, and
 * Utils.flutterScreenOpen is true only between onResume and onPause. When the secure setting
 * navigation_mode is 2, a back press first asks the Flutter side whether swiping is allowed, then
 * picks Flutter's back handling or native swipe navigation.
 */
package br.com.welrelia.flutter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import br.com.welrelia.R;
import br.com.welrelia.flutter.enums.FlutterMethodChannels;
import br.com.welrelia.utils.NavigationUtils;
import br.com.welrelia.utils.Utils;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.android.TransparencyMode;
import io.flutter.plugin.common.MethodChannel;

public class FlutterScreen extends FragmentActivity {

  private static final String TAG_FLUTTER_FRAGMENT = "flutter_fragment";

  /**
   * Static, so it is shared by every instance and outlives the instance that set it; finish sets
   * it to true and onRestart clears it.
   */
  private static Boolean forceRecreateView = false;

  /**
   * Built in onCreate; every forwarding method dereferences it, so they all depend on onCreate
   * having run.
   */
  private FlutterFragment fragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {

    // The fragment resolves its engine by id when it attaches, and super.onCreate may restore a
    // previous fragment, so the engine is loaded before that call.
    Utils.loadFlutterEngine(this);

    super.onCreate(savedInstanceState);

    // Android requires window features to be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    FlutterFragment.CachedEngineFragmentBuilder builder = FlutterFragment
        .withCachedEngine("ecm_engine_id")
        .shouldAttachEngineToActivity(true)
        .transparencyMode(TransparencyMode.opaque);

    // Surface rendering is forced only on API level 30 and above; lower versions keep the
    // builder's default render mode.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      builder.renderMode(RenderMode.surface);
    }

    fragment = builder.build();

    setContentView(R.layout.draft_list);

    // The tag lets the fragment be looked up later through the fragment manager with
    // TAG_FLUTTER_FRAGMENT.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(android.R.id.content, fragment, TAG_FLUTTER_FRAGMENT)
        .commit();

    // Runs only when the launching intent has extras; the route is null if the extras lack
    // FLUTTER_ROUTE, and it is passed on unchanged.
    if (getIntent().getExtras() != null) {
      String route = getIntent().getExtras().getString("FLUTTER_ROUTE");
      Utils.sendConfigFavorite(getApplicationContext(), route);
    }

    // Enabled from the start and bound to this activity's lifecycle, so every back press goes to
    // handleOnBackPressed instead of the default finish.
    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        FlutterScreen.this.handleOnBackPressed();
      }
    });

    // Static reference to the latest instance; each onCreate overwrites it, including after
    // recreate().
    Utils.flutterScreen = this;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    fragment.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onPostResume() {
    super.onPostResume();
    fragment.onPostResume();
  }

  @Override
  protected void onRestart() {
    super.onRestart();

    // Example: one instance calls finish and sets the flag; the next FlutterScreen instance to
    // pass through onRestart recreates itself and resets the flag to false.
    if (forceRecreateView) {
      recreate();
      forceRecreateView = false;
    }

  }

  @Override
  public void finish() {
    forceRecreateView = true;

    super.finish();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    fragment.onNewIntent(intent);
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode,
      String[] permissions,
      int[] grantResults
  ) {
    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onUserLeaveHint() {
    fragment.onUserLeaveHint();
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    fragment.onTrimMemory(level);
  }

  @Override
  protected void onResume() {
    super.onResume();

    Utils.flutterScreenOpen = true;
  }

  @Override
  protected void onPause() {
    super.onPause();

    Utils.flutterScreenOpen = false;
  }

  private void handleOnBackPressed() {
    if (Settings.Secure.getInt(getContentResolver(), "navigation_mode", 0) == 2) {
      Utils.executeInvokeMethodWithResultCallback(
          FlutterMethodChannels.ALLOWS_SWIPE,
          null,
          new MethodChannel.Result() {
            @Override
            public void success(Object result) {
              // Only a reply of exactly Boolean false sends the press to Flutter; true, null or
              // any other type leads to swipe navigation.
              if (result instanceof Boolean && !(Boolean) result) {
                fragment.onBackPressed();
              } else {
                NavigationUtils.executeSwipeNavigation(FlutterScreen.this);
              }
            }

            // When the channel call fails, or no handler exists on the Flutter side, the press
            // falls back to the fragment.
            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
              fragment.onBackPressed();
            }

            @Override
            public void notImplemented() {
              fragment.onBackPressed();
            }
          }
      );
    } else {
      // A missing setting reads as 0, so it takes this branch.
      fragment.onBackPressed();
    }
  }

  /**
   * Returns null if called before onCreate.
   */
  public FlutterFragment getFlutterFragment() {
    return fragment;
  }
}
