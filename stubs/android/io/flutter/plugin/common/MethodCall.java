// Stand-in for io.flutter.plugin.common.MethodCall (Flutter embedding, not served), called members only.
package io.flutter.plugin.common;

/** A method name and its arguments, as one side of a channel sends them to the other. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
