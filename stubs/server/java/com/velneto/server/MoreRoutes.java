package com.velneto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velneto.server.StandInServer.Reply;
import com.velneto.server.StandInServer.Request;

import java.util.List;

/**
 * The More tab: editing the teacher's profile and password, a kid's parents with their cards, the
 * class album, the app's share text and the latest app version.
 */
final class MoreRoutes {
    private MoreRoutes() {
    }

    static void register(StandInServer s) {
        s.store().load("/seed-more.json");
        ClassRoutes.register(s);
        s.route("/AppTeacher/TAccount/editAccInfo", MoreRoutes::editAccInfo);
        s.route("/AppTeacher/TAccount/editPwd", MoreRoutes::editPwd);
        s.route("/AppTeacher2/Attendance/parentsList", MoreRoutes::parentsList);
        s.route("/AppTeacher/Album", MoreRoutes::album);
        s.route("/MobileTv4/Share/info", MoreRoutes::shareInfo);
        s.route("/AppTeacher/Version", MoreRoutes::version);
    }

    static String phone(Request r, String key, String stored) {
        String v = r.get(key);
        if (v.isEmpty()) return stored;
        return v;
    }

    /** The whole profile as sent (the app fills what was not edited from its copy); answers the new profile. */
    static JsonObject editAccInfo(Request r) {
        JsonObject t = r.teacher();
        String tel = phone(r, "tel", t.get("tel").getAsString());
        String smsTel = phone(r, "sms_tel", t.get("sms_tel").getAsString());
        String sex = r.get("sex");
        String birthday = r.get("birthday");
        String nickname = r.get("nickname").trim();
        t.addProperty("tel", tel);
        t.addProperty("sms_tel", smsTel);
        t.addProperty("nickname", nickname);
        t.addProperty("realname", r.get("realname").trim());
        t.addProperty("contact_address", r.get("address").trim());
        if (!sex.isEmpty()) t.addProperty("sex", sex);
        if (!birthday.isEmpty()) t.addProperty("birthday", birthday);
        if (!r.get("headerpic").isEmpty()) t.addProperty("headerpic", r.get("headerpic"));
        t.addProperty("card_no", r.get("card_no"));
        return Replies.ok("修改成功", LoginRoutes.profile(r.store, t));
    }

    /** Both passwords come hashed as at log-in; the old one must match. */
    static JsonObject editPwd(Request r) {
        JsonObject t = r.teacher();
        if (!t.get("password").getAsString().equals(r.get("oldpwd"))) throw new Reply(40012, "旧密码错误");
        if (r.get("newpwd").isEmpty()) throw new Reply(40064, "请输入新密码");
        t.addProperty("password", r.get("newpwd"));
        return Replies.ok("修改成功", "");
    }

    /** A kid's parents with the attendance cards bound to each. */
    static JsonObject parentsList(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject kid = r.store.byId("kids", r.get("kid_id"));
        if (kid == null) throw new Reply(40065, "学员不存在");
        ClassRoutes.cls(r.store, kid.get("class_id").getAsString(), teacher);
        JsonArray list = new JsonArray();
        for (JsonObject p : r.store.where("parents", "kid_id", kid.get("id").getAsString())) {
            JsonObject item = new JsonObject();
            item.add("parent_id", p.get("id"));
            item.add("name", p.get("name"));
            item.add("relationship", p.get("relationship"));
            item.add("tel", p.get("tel"));
            JsonArray cards = new JsonArray();
            for (JsonObject c : r.store.where("attend_cards", "parent_id", p.get("id").getAsString())) {
                JsonObject card = new JsonObject();
                card.add("no", c.get("no"));
                cards.add(card);
            }
            item.add("cards", cards);
            list.add(item);
        }
        return Replies.list(list);
    }

    /** The name and picture of a post's or comment's author: a teacher ("1") or a parent ("2"). */
    static JsonObject author(Store store, String type, String id) {
        JsonObject a = new JsonObject();
        JsonObject who = store.byId("1".equals(type) ? "teachers" : "parents", id);
        a.addProperty("nickname", who == null ? "" : who.get("1".equals(type) ? "nickname" : "name").getAsString());
        a.addProperty("headerpic", who == null ? "" : who.get("headerpic").getAsString());
        return a;
    }

    /** A class post as the album and community lists read it. */
    static JsonObject post(Store store, JsonObject g, String teacherId, String className) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "account_id", "add_time", "categ", "content", "music_name", "music_url", "res_type"}) {
            o.addProperty(k, g.has(k) ? g.get(k).getAsString() : "");
        }
        o.addProperty("add_time_i", FeedbackRoutes.seconds(g.get("add_time").getAsString()));
        o.addProperty("class_name", className);
        o.addProperty("post_type", g.get("account_type").getAsString());
        o.addProperty("state", g.get("state").getAsInt());
        o.addProperty("share_url", "");
        JsonObject a = author(store, g.get("account_type").getAsString(), g.get("account_id").getAsString());
        o.add("nickname", a.get("nickname"));
        o.add("headerpic", a.get("headerpic"));
        o.add("res", Replies.res(g.getAsJsonArray("res")));
        JsonArray praise = new JsonArray();
        int mine = 0;
        for (JsonObject p : store.where("group_praises", "group_id", g.get("id").getAsString())) {
            JsonObject x = author(store, p.get("account_type").getAsString(), p.get("account_id").getAsString());
            x.remove("headerpic");
            x.add("account_id", p.get("account_id"));
            x.add("replyer_type", p.get("account_type"));
            praise.add(x);
            if ("1".equals(p.get("account_type").getAsString()) && p.get("account_id").getAsString().equals(teacherId)) mine = 1;
        }
        o.add("praise", praise);
        o.addProperty("praisenum", praise.size());
        o.addProperty("is_peaise", mine);
        JsonArray comments = new JsonArray();
        for (JsonObject c : store.where("group_comments", "group_id", g.get("id").getAsString())) {
            JsonObject x = author(store, c.get("account_type").getAsString(), c.get("account_id").getAsString());
            x.add("id", c.get("id"));
            x.add("account_id", c.get("account_id"));
            x.add("content", c.get("content"));
            x.add("add_time", c.get("add_time"));
            x.addProperty("add_time_i", FeedbackRoutes.seconds(c.get("add_time").getAsString()));
            x.add("replyer_type", c.get("account_type"));
            x.addProperty("reply_to_account_id", c.has("reply_to_account_id") ? c.get("reply_to_account_id").getAsString() : "");
            String toType = c.has("reply_to_type") ? c.get("reply_to_type").getAsString() : "";
            x.addProperty("reply_to_nickname", toType.isEmpty() ? "" : author(store, toType, x.get("reply_to_account_id").getAsString()).get("nickname").getAsString());
            comments.add(x);
        }
        o.add("comment", comments);
        o.addProperty("commentnum", comments.size());
        return o;
    }

    /**
     * The class's shown posts with pictures or a video, newest first, page by page (pagesize).
     * Page 1 answers the current time as refreshtime; later pages leave out what came after it.
     */
    static JsonObject album(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject c = ClassRoutes.cls(r.store, r.get("class_id"), teacher);
        int size = r.get("pagesize").isEmpty() ? 10 : Integer.parseInt(r.get("pagesize"));
        int page = r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"));
        String refreshtime = page == 1 || r.get("refreshtime").isEmpty() ? Store.now() : r.get("refreshtime");
        List<JsonObject> posts = new java.util.ArrayList<>();
        for (JsonObject g : r.store.where("groups", "class_id", c.get("id").getAsString())) {
            if ("class".equals(g.get("categ").getAsString()) && g.get("state").getAsInt() == 1
                    && g.getAsJsonArray("res").size() > 0 && g.get("add_time").getAsString().compareTo(refreshtime) <= 0) {
                posts.add(g);
            }
        }
        posts.sort((a, b) -> b.get("add_time").getAsString().compareTo(a.get("add_time").getAsString()));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < posts.size() && i < page * size; i++) {
            list.add(post(r.store, posts.get(i), teacher.get("id").getAsString(), c.get("name").getAsString()));
        }
        JsonObject reply = Replies.list(list);
        reply.addProperty("islast", posts.size() <= page * size ? 1 : 0);
        reply.addProperty("refreshtime", refreshtime);
        return reply;
    }

    /** The kindergarten's text and link for sharing the app. */
    static JsonObject shareInfo(Request r) {
        JsonObject teacher = r.teacher();
        List<JsonObject> found = r.store.where("app_share", "kindergarten_id", teacher.get("kindergarten_id").getAsString());
        if (found.isEmpty()) throw new Reply(404, "暂无分享内容");
        JsonObject share = found.get(0);
        JsonObject data = new JsonObject();
        data.add("title", share.get("title"));
        data.add("content", share.get("content"));
        data.add("url", share.get("url"));
        return Replies.ok(data);
    }

    static int[] parts(String version) {
        String[] p = version.split("\\.");
        int[] n = new int[p.length];
        for (int i = 0; i < p.length; i++) n[i] = Integer.parseInt(p[i]);
        return n;
    }

    static int compare(String a, String b) {
        int[] x = parts(a), y = parts(b);
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? x[i] : 0) - (i < y.length ? y[i] : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** The highest version released for the app type, with its download link and notes. */
    static JsonObject version(Request r) {
        JsonObject latest = null;
        for (JsonObject v : r.store.where("app_versions", "app_type", r.get("app_type"))) {
            if (latest == null || compare(v.get("version").getAsString(), latest.get("version").getAsString()) > 0) latest = v;
        }
        if (latest == null) throw new Reply(404, "暂无版本信息");
        JsonObject data = new JsonObject();
        data.add("version", latest.get("version"));
        data.add("appurl", latest.get("url"));
        data.add("info", latest.get("content"));
        return Replies.ok(data);
    }
}
