// Stand-in for the Flutter embedding (engine not rebuilt here): only the members the app calls.
package io.flutter.plugin.common;

import android.util.Log;

/**
 * A named channel on a BinaryMessenger. invokeMethod reaches the handler set on a channel of the
 * same name on the same messenger, and its answer comes back to the caller's Result; with no
 * handler there the caller gets notImplemented().
 */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, new BinaryMessenger.BinaryMessageHandler() {
            @Override
            public void onMessage(Object message, final BinaryMessenger.BinaryReply reply) {
                try {
                    handler.onMethodCall((MethodCall) message, new Result() {
                        @Override
                        public void success(Object result) {
                            reply.reply(new Envelope(null, null, result));
                        }

                        @Override
                        public void error(String errorCode, String errorMessage, Object errorDetails) {
                            reply.reply(new Envelope(errorCode, errorMessage, errorDetails));
                        }

                        @Override
                        public void notImplemented() {
                            reply.reply(null);
                        }
                    });
                } catch (RuntimeException e) {
                    Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                    reply.reply(new Envelope("error", e.getMessage(), null));
                }
            }
        });
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, final Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback == null ? null : new BinaryMessenger.BinaryReply() {
            @Override
            public void reply(Object reply) {
                if (reply == null) {
                    callback.notImplemented();
                } else {
                    Envelope envelope = (Envelope) reply;
                    if (envelope.code == null) callback.success(envelope.value);
                    else callback.error(envelope.code, envelope.message, envelope.value);
                }
            }
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    /** A success (code null, value the result) or an error (code, message, details in value). */
    private static final class Envelope {
        final String code;
        final String message;
        final Object value;

        Envelope(String code, String message, Object value) {
            this.code = code;
            this.message = message;
            this.value = value;
        }
    }
}
