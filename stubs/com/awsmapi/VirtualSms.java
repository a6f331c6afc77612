/*
 * Replacement for the virtual-number service's client library (com.awsmapi), which no registry
 * serves. It does the real work from files: the base URL comes from the virtualsms.url system
 * property (an http: or file: URL ending in /); the numbers are the JSON array at
 * <base>numbers.json and a number's messages the JSON array at <base>sms/<id>.json.
 */
package com.awsmapi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

public class VirtualSms {

    public static final int INITIALIZATION_FAILED = 1;
    public static final int OBJECT_NOT_FOUND = 2;
    public static final int INVALID_ID = 3;
    public static final int SERVER_ERROR = 4;

    private interface Parser<T> {
        T parse(JSONObject object) throws JSONException;
    }

    public static void getNumbers(ResultCallbacks callbacks) {
        load("numbers.json",
                o -> new Numbers(o.getString("id"), o.optString("number"), o.optString("country")),
                callbacks::onResults, callbacks::onFailed);
    }

    public static void getSms(String id, SmsResultCallbacks callbacks) {
        load(id == null || id.trim().isEmpty() ? null : "sms/" + id + ".json",
                o -> new Sms(o.optString("from"), o.optString("sms"), o.optString("time")),
                callbacks::onResults, callbacks::onFailed);
    }

    /**
     * Reads the JSON array at base + path on a background thread and calls back from there, as a
     * network client does. A null path is an invalid id.
     */
    private static <T> void load(String path, Parser<T> parser, Consumer<List<T>> results, IntConsumer failed) {
        new Thread(() -> {
            String base = System.getProperty("virtualsms.url");
            if (base == null) {
                failed.accept(INITIALIZATION_FAILED);
                return;
            }
            if (path == null) {
                failed.accept(INVALID_ID);
                return;
            }
            List<T> list = new ArrayList<>();
            try (InputStream in = new URL(base + path).openStream()) {
                JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    list.add(parser.parse(array.getJSONObject(i)));
                }
            } catch (FileNotFoundException e) {
                failed.accept(OBJECT_NOT_FOUND);
                return;
            } catch (IOException | JSONException e) {
                failed.accept(SERVER_ERROR);
                return;
            }
            results.accept(list);
        }).start();
    }
}
