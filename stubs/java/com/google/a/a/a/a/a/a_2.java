// Stand-in for the obfuscated desugar ThrowableExtension: a(t) prints the stack trace.
package com.google.a.a.a.a.a;

public final class a_2 {
    public static void a(Throwable t) {
        t.printStackTrace();
    }
}
