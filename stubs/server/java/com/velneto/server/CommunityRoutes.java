package com.velneto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velneto.server.StandInServer.Reply;
import com.velneto.server.StandInServer.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The community (园区圈子): posts of the school circle and of the teacher's classes, newest first
 * and paged; likes kept per account; comments and replies; deleting one's own posts and comments;
 * hiding and showing parents' posts; the background music list; publishing with uploaded files.
 * Accounts are teachers (type "1") or parents (type "2").
 */
final class CommunityRoutes {
    private CommunityRoutes() {
    }

    static void register(StandInServer s) {
        s.store().load("/seed-community.json");
        s.route("/AppTeacher/Group", CommunityRoutes::list);
        s.route("/AppTeacher/Group/addPraise", CommunityRoutes::addPraise);
        s.route("/AppTeacher/Group/cancelPraise", CommunityRoutes::cancelPraise);
        s.route("/AppTeacher/Group/addComment", CommunityRoutes::addComment);
        s.route("/AppTeacher/Group/deleteComment", CommunityRoutes::deleteComment);
        s.route("/AppTeacher/Group/delete", CommunityRoutes::delete);
        s.route("/AppTeacher/Group/hide", r -> setState(r, -1, "隐藏成功"));
        s.route("/AppTeacher/Group/show", r -> setState(r, 1, "显示成功"));
        s.route("/AppTeacher/Group/listMuisc", CommunityRoutes::listMusic);
        s.route("/AppTeacher/Group/addGroup", r -> addGroup(s, r));
    }

    /** The account's nickname, picture and chat name, by type. */
    static JsonObject account(Store store, String type, String id) {
        JsonObject a = store.byId("2".equals(type) ? "parents" : "teachers", id);
        JsonObject out = new JsonObject();
        out.addProperty("nickname", a == null ? "" : a.get("2".equals(type) ? "name" : "nickname").getAsString());
        out.addProperty("headerpic", a == null ? "" : a.get("headerpic").getAsString());
        out.addProperty("easemob_username", a == null || !a.has("easemob_username") ? "" : a.get("easemob_username").getAsString());
        return out;
    }

    /** Whether the teacher sees the post: the school circle of their kindergarten, or a class they teach. */
    static boolean sees(Store store, JsonObject teacher, JsonObject post) {
        if (!post.get("kindergarten_id").getAsString().equals(teacher.get("kindergarten_id").getAsString())) return false;
        if ("school".equals(post.get("categ").getAsString())) return true;
        JsonObject cls = store.byId("classes", post.get("class_id").getAsString());
        return cls != null && HomeRoutes.teaches(cls, teacher.get("id").getAsString());
    }

    static JsonObject post(Request r, JsonObject teacher) {
        JsonObject post = r.store.byId("groups", r.get("group_id").isEmpty() ? r.get("groupid") : r.get("group_id"));
        if (post == null || !sees(r.store, teacher, post)) throw new Reply(40040, "圈子不存在");
        return post;
    }

    static String seconds(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean mine(JsonObject row, JsonObject teacher) {
        return "1".equals(row.get("account_type").getAsString()) && row.get("account_id").getAsString().equals(teacher.get("id").getAsString());
    }

    /** A post as the list shows it, with its likes and comments and whether this teacher liked it. */
    static JsonObject view(Store store, JsonObject post, JsonObject teacher) {
        String type = post.get("account_type").getAsString();
        JsonObject author = account(store, type, post.get("account_id").getAsString());
        JsonObject v = new JsonObject();
        v.addProperty("id", post.get("id").getAsString());
        v.addProperty("account_id", post.get("account_id").getAsString());
        v.addProperty("post_type", "2".equals(type) ? "parent"
                : "1".equals(store.byId("teachers", post.get("account_id").getAsString()).get("director").getAsString()) ? "director" : "teacher");
        v.add("nickname", author.get("nickname"));
        v.add("headerpic", author.get("headerpic"));
        v.addProperty("categ", post.get("categ").getAsString());
        v.addProperty("class_name", "school".equals(post.get("categ").getAsString())
                ? store.byId("kindergartens", post.get("kindergarten_id").getAsString()).get("name").getAsString()
                : store.byId("classes", post.get("class_id").getAsString()).get("name").getAsString());
        v.addProperty("content", post.get("content").getAsString());
        v.addProperty("add_time", post.get("add_time").getAsString());
        v.addProperty("add_time_i", seconds(post.get("add_time").getAsString()));
        v.addProperty("music_url", post.get("music_url").getAsString());
        v.addProperty("music_name", post.get("music_name").getAsString());
        v.addProperty("state", post.get("state").getAsInt());
        v.addProperty("share_url", "$server/pages/group-" + post.get("id").getAsString() + ".html");
        JsonArray res = new JsonArray();
        for (JsonElement key : post.getAsJsonArray("res")) {
            JsonObject item = new JsonObject();
            item.addProperty("res", "$server/files/" + key.getAsString());
            res.add(item);
        }
        v.add("res", res);
        JsonArray praise = new JsonArray();
        int liked = 0;
        for (JsonObject p : store.where("group_praises", "group_id", post.get("id").getAsString())) {
            JsonObject a = account(store, p.get("account_type").getAsString(), p.get("account_id").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("account_id", p.get("account_id").getAsString());
            item.addProperty("replyer_type", p.get("account_type").getAsString());
            item.add("nickname", a.get("nickname"));
            item.add("easemob_username", a.get("easemob_username"));
            praise.add(item);
            if (mine(p, teacher)) liked = 1;
        }
        v.add("praise", praise);
        v.addProperty("praisenum", praise.size());
        v.addProperty("is_peaise", liked);
        JsonArray comments = new JsonArray();
        for (JsonObject c : store.where("group_comments", "group_id", post.get("id").getAsString())) {
            JsonObject a = account(store, c.get("account_type").getAsString(), c.get("account_id").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("id", c.get("id").getAsString());
            item.addProperty("account_id", c.get("account_id").getAsString());
            item.addProperty("replyer_type", c.get("account_type").getAsString());
            item.add("nickname", a.get("nickname"));
            item.add("headerpic", a.get("headerpic"));
            item.add("easemob_username", a.get("easemob_username"));
            item.addProperty("content", c.get("content").getAsString());
            item.addProperty("add_time", c.get("add_time").getAsString());
            item.addProperty("add_time_i", seconds(c.get("add_time").getAsString()));
            String to = c.get("reply_to_account_id").getAsString();
            item.addProperty("reply_to_account_id", to);
            if (!to.isEmpty()) {
                JsonObject b = account(store, c.get("reply_to_type").getAsString(), to);
                item.add("reply_to_nickname", b.get("nickname"));
                item.add("reply_to_easemob_username", b.get("easemob_username"));
            }
            comments.add(item);
        }
        v.add("comment", comments);
        v.addProperty("commentnum", comments.size());
        return v;
    }

    /** The posts the teacher sees, newest first, one page of pagesize. */
    static JsonObject list(Request r) {
        JsonObject teacher = r.teacher();
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : r.store.table("groups")) {
            if (sees(r.store, teacher, e.getAsJsonObject())) posts.add(e.getAsJsonObject());
        }
        posts.sort((a, b) -> b.get("add_time").getAsString().compareTo(a.get("add_time").getAsString()));
        int size = Integer.parseInt(r.get("pagesize"));
        int from = (Integer.parseInt(r.get("page")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(posts.size(), from + size); i++) page.add(view(r.store, posts.get(i), teacher));
        JsonObject reply = Replies.list(page);
        reply.addProperty("islast", from + size >= posts.size() ? 1 : 0);
        reply.addProperty("refreshtime", Store.now());
        return reply;
    }

    static JsonObject praiseOf(Request r, JsonObject post, JsonObject teacher) {
        for (JsonObject p : r.store.where("group_praises", "group_id", post.get("id").getAsString())) {
            if (mine(p, teacher)) return p;
        }
        return null;
    }

    static JsonObject addPraise(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject post = post(r, teacher);
        if (praiseOf(r, post, teacher) != null) throw new Reply(40041, "已经赞过了");
        JsonObject p = new JsonObject();
        p.addProperty("group_id", post.get("id").getAsString());
        p.addProperty("account_id", teacher.get("id").getAsString());
        p.addProperty("account_type", "1");
        r.store.insert("group_praises", p);
        return Replies.ok("点赞成功", "");
    }

    static JsonObject cancelPraise(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject p = praiseOf(r, post(r, teacher), teacher);
        if (p == null) throw new Reply(40042, "还没有赞过");
        r.store.remove("group_praises", p.get("id").getAsString());
        return Replies.ok("取消成功", "");
    }

    /** A comment, or a reply to reply_to_account_id of replyer_to_type; the reply carries the new id. */
    static JsonObject addComment(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject post = post(r, teacher);
        if (r.get("content").trim().isEmpty()) throw new Reply(40043, "评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("group_id", post.get("id").getAsString());
        c.addProperty("account_id", teacher.get("id").getAsString());
        c.addProperty("account_type", "1");
        c.addProperty("content", r.get("content"));
        c.addProperty("reply_to_account_id", r.get("reply_to_account_id"));
        c.addProperty("reply_to_type", r.get("reply_to_account_id").isEmpty() ? "" : r.get("replyer_to_type"));
        r.store.insert("group_comments", c);
        JsonObject reply = Replies.ok("评论成功", "");
        reply.addProperty("id", c.get("id").getAsString());
        return reply;
    }

    static JsonObject deleteComment(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject c = r.store.byId("group_comments", r.get("comment_id"));
        if (c == null) throw new Reply(40044, "评论不存在");
        if (!mine(c, teacher)) throw new Reply(40045, "只能删除自己的评论");
        r.store.remove("group_comments", c.get("id").getAsString());
        return Replies.ok("删除成功", "");
    }

    /** A teacher's own post, with its likes and comments. */
    static JsonObject delete(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject post = post(r, teacher);
        if (!mine(post, teacher)) throw new Reply(40046, "只能删除自己发布的圈子");
        String id = post.get("id").getAsString();
        r.store.remove("groups", id);
        for (JsonObject p : r.store.where("group_praises", "group_id", id)) r.store.table("group_praises").remove(p);
        for (JsonObject c : r.store.where("group_comments", "group_id", id)) r.store.table("group_comments").remove(c);
        return Replies.ok("删除成功", "");
    }

    /** Hides (-1) or shows (1) a parent's post. */
    static JsonObject setState(Request r, int state, String msg) {
        JsonObject teacher = r.teacher();
        JsonObject post = post(r, teacher);
        if (!"2".equals(post.get("account_type").getAsString())) throw new Reply(40047, "只能隐藏或显示家长的圈子");
        post.addProperty("state", state);
        return Replies.ok(msg, "");
    }

    static JsonObject listMusic(Request r) {
        r.teacher();
        JsonArray list = new JsonArray();
        for (JsonElement m : r.store.table("group_music")) {
            JsonObject item = new JsonObject();
            item.add("name", m.getAsJsonObject().get("name"));
            item.add("url", m.getAsJsonObject().get("url"));
            list.add(item);
        }
        return Replies.list(list);
    }

    /**
     * A new post in the school circle or a class the teacher teaches. reslist is a JSON array of
     * uploaded file keys (pictures, or one video whose thumbnail is the same key with .jpg).
     */
    static JsonObject addGroup(StandInServer s, Request r) {
        JsonObject teacher = r.teacher();
        String categ = r.get("categ");
        JsonObject post = new JsonObject();
        post.addProperty("kindergarten_id", teacher.get("kindergarten_id").getAsString());
        post.addProperty("categ", categ);
        if ("class".equals(categ)) {
            JsonObject cls = r.store.byId("classes", r.get("class_id"));
            if (cls == null || !HomeRoutes.teaches(cls, teacher.get("id").getAsString())) throw new Reply(40048, "请选择您的班级");
            post.addProperty("class_id", r.get("class_id"));
        } else if (!"school".equals(categ)) {
            throw new Reply(40049, "请选择发布范围");
        }
        if (r.get("content").trim().isEmpty()) throw new Reply(40050, "内容不能为空");
        JsonArray res = new JsonArray();
        if (!r.get("reslist").isEmpty()) {
            for (JsonElement key : JsonParser.parseString(r.get("reslist")).getAsJsonArray()) {
                if (s.file(key.getAsString()) == null) throw new Reply(40051, "附件未上传");
                res.add(key.getAsString());
            }
        }
        String music = r.get("music_url");
        String musicName = "";
        if (!music.isEmpty()) {
            List<JsonObject> found = r.store.where("group_music", "url", music);
            if (found.isEmpty()) throw new Reply(40052, "背景音乐不存在");
            musicName = found.get(0).get("name").getAsString();
        }
        post.addProperty("account_id", teacher.get("id").getAsString());
        post.addProperty("account_type", "1");
        post.addProperty("content", r.get("content"));
        post.addProperty("music_url", music);
        post.addProperty("music_name", musicName);
        post.addProperty("res_type", r.get("res_type"));
        post.add("res", res);
        post.addProperty("state", 1);
        r.store.insert("groups", post);
        JsonObject page = new JsonObject();
        page.addProperty("id", "group-" + post.get("id").getAsString() + ".html");
        page.addProperty("title", teacher.get("nickname").getAsString() + "的圈子");
        page.addProperty("body", r.get("content"));
        r.store.table("pages").add(page);
        JsonObject reply = Replies.ok("发布成功", "");
        reply.addProperty("id", post.get("id").getAsString());
        return reply;
    }
}
