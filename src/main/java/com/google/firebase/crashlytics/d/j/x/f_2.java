/*
 * Singleton adapter that passes a JsonReader to the static h_2.t and returns its result.
 */
package com.google.firebase.crashlytics.d.j.x;

import android.util.JsonReader;

final class f_2 implements h_2.a_2 {
    /**
     * Created once at class load, and the private constructor keeps b() returning this same
     * instance.
     */
    private static final f_2 a = new f_2();

    private f_2() {
    }

    public static h_2.a_2 b() {
        return a;
    }

    @Override
    public Object a(JsonReader jsonReader) {
        try {
            return h_2.t(jsonReader);
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
