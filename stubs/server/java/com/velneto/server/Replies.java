package com.velneto.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The reply envelope the app's models read: {"state":..., "msg":..., "data":...}. */
public final class Replies {
    private static final Gson gson = new Gson();

    private Replies() {
    }

    public static JsonObject ok(String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", 200);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data == null ? "" : data));
        return o;
    }

    public static JsonObject ok(Object data) {
        return ok("成功", data);
    }

    /** A list, or state 404 when it is empty, as the screens expect. */
    public static JsonObject list(JsonArray items) {
        if (items.size() == 0) {
            JsonObject o = fail(404, "暂无数据");
            o.add("data", new JsonArray());
            return o;
        }
        return ok(items);
    }

    /** Stored picture keys as the models read them: [{"res": key}, ...]. */
    public static JsonArray res(JsonArray keys) {
        JsonArray out = new JsonArray();
        for (JsonElement key : keys) {
            JsonObject o = new JsonObject();
            o.add("res", key);
            out.add(o);
        }
        return out;
    }

    public static JsonObject fail(int state, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        o.addProperty("data", "");
        return o;
    }
}
