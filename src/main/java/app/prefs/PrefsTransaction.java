package app.prefs;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One editor's changes, as appended to the transaction file. */
public final class PrefsTransaction {

    // Elapsed realtime is one clock for every process
    public long sequence = SystemClock.elapsedRealtimeNanos();

    public boolean cleared;

    // New values in the order they were set; null removes the key
    public final LinkedHashMap<String, Object> changes = new LinkedHashMap<>();

    // A clear comes first, then each change; changedKeys gets the keys whose value really changed.
    public void apply(Map values, List changedKeys) {
        if (cleared) {
            values.clear();
        }
        for (Map.Entry<String, Object> change : changes.entrySet()) {
            Object value = change.getValue();
            Object old = value == null ? values.remove(change.getKey()) : values.put(change.getKey(), value);
            if (changedKeys != null && !Objects.equals(old, value)) {
                changedKeys.add(change.getKey());
            }
        }
    }

    public String toLine() throws JSONException {
        return new JSONObject().put("sequence", sequence).put("cleared", cleared).put("changes", encode(changes)).toString();
    }

    public static PrefsTransaction fromLine(String line) throws JSONException {
        JSONObject json = new JSONObject(line);
        PrefsTransaction transaction = new PrefsTransaction();
        transaction.sequence = json.getLong("sequence");
        transaction.cleared = json.getBoolean("cleared");
        transaction.changes.putAll(decode(json.getJSONObject("changes")));
        return transaction;
    }

    // A set becomes an array of its strings; any other value a string whose first letter is its type.
    public static JSONObject encode(Map<String, ?> values) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            json.put(entry.getKey(), value == null ? JSONObject.NULL : value instanceof Set ? new JSONArray((Set) value)
                    : (value instanceof String ? "s" : value instanceof Integer ? "i" : value instanceof Long ? "l"
                    : value instanceof Float ? "f" : "b") + value);
        }
        return json;
    }

    public static LinkedHashMap<String, Object> decode(JSONObject json) throws JSONException {
        LinkedHashMap<String, Object> values = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONArray) {
                HashSet<String> set = new HashSet<>();
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    set.add(((JSONArray) value).getString(i));
                }
                value = set;
            } else if (value != JSONObject.NULL) {
                String text = (String) value;
                String rest = text.substring(1);
                switch (text.charAt(0)) {
                    case 's': value = rest; break;
                    case 'i': value = Integer.valueOf(rest); break;
                    case 'l': value = Long.valueOf(rest); break;
                    case 'f': value = Float.valueOf(rest); break;
                    case 'b': value = Boolean.valueOf(rest); break;
                    default: throw new JSONException("Unknown type: " + text);
                }
            }
            values.put(key, value == JSONObject.NULL ? null : value);
        }
        return values;
    }
}
