// Stand-in for the Flutter embedding (engine not rebuilt here): only the members the app calls.
package io.flutter.plugin.common;

/** A method name with its arguments, sent over a MethodChannel. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
