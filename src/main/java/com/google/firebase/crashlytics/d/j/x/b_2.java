/*
 * Singleton adapter that passes a JsonReader to the static h_2.x and returns its result.
 */
package com.google.firebase.crashlytics.d.j.x;

import android.util.JsonReader;

final class b_2 implements h_2.a_2 {
    private static final b_2 a = new b_2();

    private b_2() {
    }

    public static h_2.a_2 b() {
        return a;
    }

    @Override
    public Object a(JsonReader jsonReader) {
        try {
            return h_2.x(jsonReader);
        } catch (Throwable e) {
            // rethrow$ never returns, and this throw only satisfies the compiler, so checked
            // exceptions escape unwrapped.
            throw rethrow$(e);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
