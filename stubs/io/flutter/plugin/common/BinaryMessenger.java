// Stand-in for the Flutter embedding (engine not rebuilt here): only the members the app calls.
package io.flutter.plugin.common;

/**
 * Delivers messages between channels of the same name in-process. Messages and replies are passed
 * as objects rather than encoded bytes; a message to a channel with no handler is answered null.
 */
public interface BinaryMessenger {
    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
