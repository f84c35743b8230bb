// Stand-in for io.flutter.plugin.common.MethodChannel (Flutter embedding, not served), called members only.
package io.flutter.plugin.common;

import android.os.Handler;
import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * A named channel on one side of an engine's messenger. invokeMethod hands the call to the handler
 * set for the same name on the other side (posted to the main thread, as the engine does); with no
 * handler there the result gets notImplemented.
 */
public class MethodChannel {

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final DartExecutor messenger;
    private final String name;

    public MethodChannel(DartExecutor messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        MethodCall call = new MethodCall(method, arguments);
        new Handler(Looper.getMainLooper()).post(() -> {
            MethodCallHandler handler = messenger.getPeer().getHandler(name);
            Result result = callback != null ? callback : new Result() {
                @Override
                public void success(Object result) {
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                }

                @Override
                public void notImplemented() {
                }
            };
            if (handler == null) {
                result.notImplemented();
                return;
            }
            try {
                handler.onMethodCall(call, result);
            } catch (RuntimeException e) {
                result.error("error", e.getMessage(), null);
            }
        });
    }
}
