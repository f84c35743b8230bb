// Stand-in for io.flutter.embedding.android.FlutterFragment (Flutter embedding, not served): it shows
// an empty view where the engine would render (white when built opaque) and passes back
// presses to the engine's navigator.
package io.flutter.embedding.android;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterFragment extends Fragment {

    private static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";
    private static final String ARG_TRANSPARENCY_MODE = "flutterview_transparency_mode";

    private FlutterEngine flutterEngine;

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder(engineId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String engineId = requireArguments().getString(ARG_CACHED_ENGINE_ID);
        flutterEngine = FlutterEngineCache.getInstance().get(engineId);
        if (flutterEngine == null) {
            throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '" + engineId + "'");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(requireContext());
        if (TransparencyMode.opaque.name().equals(requireArguments().getString(ARG_TRANSPARENCY_MODE))) {
            view.setBackgroundColor(Color.WHITE);
        }
        return view;
    }

    /**
     * These four callbacks are empty here, whereas Flutter forwards them to the engine.
     */
    public void onPostResume() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onUserLeaveHint() {
    }

    public void onTrimMemory(int level) {
    }

    public void onBackPressed() {
        if (flutterEngine != null) {
            flutterEngine.getNavigationChannel().popRoute();
        }
    }

    /**
     * Only drops the reference here, whereas Flutter also detaches the fragment's view and
     * activity from the engine.
     */
    public void detachFromFlutterEngine() {
        flutterEngine = null;
    }

    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
    }

    public static class CachedEngineFragmentBuilder {
        private final String engineId;
        private TransparencyMode transparencyMode = TransparencyMode.transparent;

        CachedEngineFragmentBuilder(String engineId) {
            this.engineId = engineId;
        }

        /**
         * Ignored here, as renderMode is, whereas Flutter uses both when building the fragment.
         */
        public CachedEngineFragmentBuilder shouldAttachEngineToActivity(boolean shouldAttachEngineToActivity) {
            return this;
        }

        public CachedEngineFragmentBuilder transparencyMode(TransparencyMode transparencyMode) {
            this.transparencyMode = transparencyMode;
            return this;
        }

        public CachedEngineFragmentBuilder renderMode(RenderMode renderMode) {
            return this;
        }

        public FlutterFragment build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle args = new Bundle();
            args.putString(ARG_CACHED_ENGINE_ID, engineId);
            args.putString(ARG_TRANSPARENCY_MODE, transparencyMode.name());
            fragment.setArguments(args);
            return fragment;
        }
    }
}
