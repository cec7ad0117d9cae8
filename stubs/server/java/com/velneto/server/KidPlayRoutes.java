package com.velneto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velneto.server.StandInServer.Reply;
import com.velneto.server.StandInServer.Request;

/** The kids' playground: reading lessons by theme, videos by tag with pages, visits of the audio and video tabs. */
final class KidPlayRoutes {
    private KidPlayRoutes() {
    }

    static void register(StandInServer s) {
        s.store().load("/seed-kidplay.json");
        s.route("/AppTeacher/KidPlay/textList", KidPlayRoutes::textList);
        s.route("/AppTeacher/KidPlay/videoList", KidPlayRoutes::videoList);
        s.route("/AppTeacher/KidPlay/ximalaya", r -> visit(r, "ximalaya"));
        s.route("/AppTeacher/KidPlay/youku", r -> visit(r, "youku"));
    }

    /** data: theme id -> {theme title: [lessons]}. */
    static JsonObject textList(Request r) {
        r.teacher();
        JsonObject data = new JsonObject();
        for (JsonElement e : r.store.table("kid_lessons")) {
            JsonObject l = e.getAsJsonObject();
            String themeId = l.get("theme_id").getAsString();
            if (!data.has(themeId)) data.add(themeId, new JsonObject());
            JsonObject theme = data.getAsJsonObject(themeId);
            String title = l.get("theme").getAsString();
            if (!theme.has(title)) theme.add(title, new JsonArray());
            JsonObject row = new JsonObject();
            row.add("lesson_id", l.get("id"));
            row.add("article_title", l.get("title"));
            row.add("article_summary", l.get("summary"));
            row.addProperty("article_cover_url", "$server/files/" + l.get("cover").getAsString());
            theme.getAsJsonArray(title).add(row);
        }
        return Replies.ok(data);
    }

    /** Page page (from 1) of page_size videos of the tag, newest first, with the tag's total. */
    static JsonObject videoList(Request r) {
        r.teacher();
        int page = number(r, "page", 1);
        int size = number(r, "page_size", 10);
        if (page < 1 || size < 1) throw new Reply(40001, "参数错误");
        JsonArray all = new JsonArray();
        for (JsonObject v : r.store.where("kid_videos", "tag", r.get("tag"))) all.add(v);
        JsonArray videos = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject v = all.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("id", v.get("id"));
            row.add("title", v.get("title"));
            row.add("published", v.get("published"));
            row.addProperty("thumbnail", "$server/files/" + v.get("thumbnail").getAsString());
            videos.add(row);
        }
        if (videos.size() == 0) return Replies.list(videos);
        JsonObject reply = Replies.ok("");
        reply.addProperty("total", all.size());
        reply.add("videos", videos);
        return reply;
    }

    /** The teacher opened the audio or the video tab: kept as a visit. */
    static JsonObject visit(Request r, String kind) {
        JsonObject teacher = r.teacher();
        JsonObject visit = new JsonObject();
        visit.add("account_id", teacher.get("id"));
        visit.addProperty("kindergarten_id", r.get("kindergarten_id"));
        visit.addProperty("kind", kind);
        r.store.insert("kidplay_visits", visit);
        return Replies.ok("");
    }

    private static int number(Request r, String key, int def) {
        try {
            return r.get(key).isEmpty() ? def : Integer.parseInt(r.get(key));
        } catch (NumberFormatException e) {
            throw new Reply(40001, "参数错误");
        }
    }
}
