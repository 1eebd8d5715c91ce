// Stand-in for the Flutter embedding (engine not rebuilt here): only the members the app calls.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the entrypoint it is asked to run (no Dart VM here) and routes channel messages in-process. */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    private volatile DartEntrypoint entrypoint;

    /**
     * Unlike the Flutter executor, this stub runs no Dart code: it only keeps the first entrypoint
     * and ignores later calls.
     */
    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        if (entrypoint == null) entrypoint = dartEntrypoint;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /**
     * The message goes to the handler registered on this same executor rather than to the Dart
     * side, as it would in Flutter.
     */
    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            if (callback != null) callback.reply(null);
            return;
        }
        handler.onMessage(message, callback != null ? callback : new BinaryReply() {
            @Override
            public void reply(Object reply) {
            }
        });
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }
    }
}
