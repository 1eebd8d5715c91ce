// Stand-in for the Flutter embedding (engine not rebuilt here): only the members the app calls.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

/** Sends route changes to the Dart side over the "flutter/navigation" channel. */
public class NavigationChannel {
    private final MethodChannel channel;

    public NavigationChannel(DartExecutor dartExecutor) {
        channel = new MethodChannel(dartExecutor, "flutter/navigation");
    }

    public void pushRoute(String route) {
        channel.invokeMethod("pushRoute", route);
    }
}
