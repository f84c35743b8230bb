// Stand-in for io.flutter.embedding.engine.dart.DartExecutor (Flutter embedding, not served): no Dart
// code runs; it is the messenger between the app's channels and the Dart side of the engine.
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

/**
 * One side of the engine's messenger: the handlers set on its channels, by channel name. Its peer
 * is the other side: channels opened on the engine's executor's peer play the Dart code's part.
 */
public class DartExecutor {

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final DartExecutor peer;

    public DartExecutor() {
        peer = new DartExecutor(this);
    }

    private DartExecutor(DartExecutor peer) {
        this.peer = peer;
    }

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        // no Dart VM here: the Dart side is whoever sets handlers on the peer's channels
    }

    public DartExecutor getPeer() {
        return peer;
    }

    public void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public MethodChannel.MethodCallHandler getHandler(String channel) {
        return handlers.get(channel);
    }

    public static class DartEntrypoint {
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint();
        }
    }
}
