// Stand-in for Crashlytics' internal report JSON transform (h_2), which the a_2..g_2 parsers in
// src/main call: a plain reader that turns each JSON value into maps, lists and scalars.
package com.google.firebase.crashlytics.d.j.x;

import android.util.JsonReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class h_2 {
    interface a_2 {
        Object a(JsonReader reader);
    }

    static Object l(JsonReader reader) throws IOException { return read(reader); }
    static Object n(JsonReader reader) throws IOException { return read(reader); }
    static Object p(JsonReader reader) throws IOException { return read(reader); }
    static Object t(JsonReader reader) throws IOException { return read(reader); }
    static Object w(JsonReader reader) throws IOException { return read(reader); }
    static Object x(JsonReader reader) throws IOException { return read(reader); }

    private static Object read(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) map.put(reader.nextName(), read(reader));
                reader.endObject();
                return map;
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) list.add(read(reader));
                reader.endArray();
                return list;
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
