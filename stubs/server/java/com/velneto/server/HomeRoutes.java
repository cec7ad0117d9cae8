package com.velneto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velneto.server.StandInServer.Reply;
import com.velneto.server.StandInServer.Request;

/** The home screen: the kindergarten's module flags, the teacher's classes, launch ads and their reports. */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/AppTeacher/Model", HomeRoutes::model);
        s.route("/MobileTv4/Classes", HomeRoutes::classes);
        s.route("/AppTeacher/LaunchConf", HomeRoutes::launchConf);
        s.route("/AppTeacher/LaunchConf/maits", HomeRoutes::maits);
    }

    static JsonObject kindergarten(Store store, String id) {
        JsonObject k = store.byId("kindergartens", id);
        if (k == null) throw new Reply(40013, "幼儿园不存在");
        return k;
    }

    static JsonObject model(Request r) {
        r.teacher();
        JsonObject k = kindergarten(r.store, r.get("kindergarten_id"));
        JsonObject data = new JsonObject();
        data.addProperty("kindergarten_id", k.get("id").getAsString());
        for (String key : k.keySet()) {
            if (key.endsWith("_model")) data.add(key, k.get(key));
        }
        return Replies.ok(data);
    }

    static boolean teaches(JsonObject cls, String teacherId) {
        for (JsonElement t : cls.getAsJsonArray("teacher_ids")) {
            if (t.getAsString().equals(teacherId)) return true;
        }
        return false;
    }

    /** The teacher's classes (all of the kindergarten's without teacher_id), with kid counts and the school page. */
    static JsonObject classes(Request r) {
        JsonObject teacher = r.teacher();
        String kg = teacher.get("kindergarten_id").getAsString();
        JsonArray list = new JsonArray();
        for (JsonObject c : r.store.where("classes", "kindergarten_id", kg)) {
            if (!r.get("teacher_id").isEmpty() && !teaches(c, r.get("teacher_id"))) continue;
            JsonObject item = new JsonObject();
            item.add("id", c.get("id"));
            item.add("name", c.get("name"));
            item.add("headerpic", c.get("headerpic"));
            item.addProperty("kid_num", String.valueOf(r.store.where("kids", "class_id", c.get("id").getAsString()).size()));
            list.add(item);
        }
        JsonObject reply = Replies.list(list);
        JsonObject k = kindergarten(r.store, kg);
        JsonObject school = new JsonObject();
        school.add("kindergarten_name", k.get("name"));
        school.add("url", k.get("url"));
        reply.add("school", school);
        return reply;
    }

    static JsonObject launchConf(Request r) {
        r.teacher();
        JsonArray ads = new JsonArray();
        for (JsonObject a : r.store.where("launch_ads", "kindergarten_id", r.get("kindergarten_id"))) ads.add(a);
        return Replies.list(ads);
    }

    /** An ad's click ("1") or skip ("0"), kept as a report. */
    static JsonObject maits(Request r) {
        JsonObject teacher = r.teacher();
        if (r.store.byId("launch_ads", r.get("id")) == null) throw new Reply(40014, "广告不存在");
        JsonObject report = new JsonObject();
        report.addProperty("ad_id", r.get("id"));
        report.addProperty("type", r.get("type"));
        report.addProperty("ip", r.get("ip"));
        report.add("account_id", teacher.get("id"));
        r.store.insert("ad_reports", report);
        return Replies.ok("");
    }
}
