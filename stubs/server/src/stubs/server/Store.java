// The backend stand-in's in-memory tables: named arrays of JSON rows, as loaded from seed.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Store {
    final JsonObject root;

    /** Moves the seed's dates by the days since its "asOf" day, so its orders stay as near to today as written. */
    Store(JsonObject root) {
        this.root = root;
        long days = root.has("asOf") ? ChronoUnit.DAYS.between(LocalDate.parse(root.remove("asOf").getAsString()), LocalDate.now()) : 0;
        if (days != 0) shift(root, days);
    }

    private static void shift(JsonElement e, long days) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) shift(x, days);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            JsonElement v = f.getValue();
            if (!v.isJsonPrimitive()) shift(v, days);
            else if (v.getAsString().matches("\\d{4}-\\d{2}-\\d{2}")) f.setValue(new JsonPrimitive(LocalDate.parse(v.getAsString()).plusDays(days).toString()));
            else if (f.getKey().endsWith("time") && v.getAsString().matches("1\\d{9}")) {
                long t = v.getAsLong() + days * 86400;
                f.setValue(v.getAsJsonPrimitive().isNumber() ? new JsonPrimitive(t) : new JsonPrimitive(String.valueOf(t)));
            }
        }
    }

    List<JsonObject> rows(String t) {
        if (!root.has(t)) root.add(t, new JsonArray());
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(t)) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> where(String t, String k, String v) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rows(t)) if (String.valueOf(v).equals(s(o, k))) l.add(o);
        return l;
    }

    JsonObject find(String t, String k, String v) {
        List<JsonObject> l = where(t, k, v);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject get(String t, String k, String v) {
        JsonObject o = find(t, k, v);
        if (o == null) throw new BackendServer.Fail("记录不存在");
        return o;
    }

    /** Appends {@code o} with the next number under {@code idKey} (as a string) and returns it. */
    JsonObject add(String t, String idKey, JsonObject o) {
        int max = 0;
        for (JsonObject r : rows(t)) max = Math.max(max, num(r, idKey));
        o.addProperty(idKey, String.valueOf(max + 1));
        root.getAsJsonArray(t).add(o);
        return o;
    }

    void remove(String t, JsonObject o) { root.getAsJsonArray(t).remove(o); }

    /** Sets each key-value pair (numbers and booleans as such, others as text) and returns {@code o}. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else if (kv[i + 1] instanceof Boolean) o.addProperty((String) kv[i], (Boolean) kv[i + 1]);
            else o.addProperty((String) kv[i], kv[i + 1] == null ? null : String.valueOf(kv[i + 1]));
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        try { return (int) Double.parseDouble(s(o, k)); } catch (RuntimeException e) { return 0; }
    }

    static double dbl(JsonObject o, String k) {
        try { return Double.parseDouble(s(o, k)); } catch (RuntimeException e) { return 0; }
    }
}
