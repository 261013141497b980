package com.bumptech.glide;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.PrefsTransaction;

public final class PrefsDataWriter {

    // Writes the store's data file: its name and its values, each value tagged with its type
    // (read back by PrefsFile.parseValues).
    public static void write(BufferedWriter writer, String prefsName, Map values) throws IOException {
        try {
            writer.write(new JSONObject().put("name", prefsName).put("values", PrefsTransaction.encode(values)).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
