// Stands in for the Flutter embedding (io.flutter.plugin.common.MethodCall), which no registry serves.
package io.flutter.plugin.common;

/** A method name with its arguments, as a MethodChannel sends it. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
