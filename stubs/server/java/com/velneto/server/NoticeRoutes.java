package com.velneto.server;

import static com.velneto.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velneto.server.StandInServer.Reply;
import com.velneto.server.StandInServer.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Notices (园区通知): notices to teachers (kind "teacher", read/unread and confirm per teacher) and
 * to parents (kind "parent", all or mine, pinned first), for the whole kindergarten (class_id "0")
 * or one class; readers, confirmers, comments and likes. Each notice has a share page under /pages/.
 */
final class NoticeRoutes {
    private NoticeRoutes() {
    }

    static void register(StandInServer s) {
        s.store().load("/seed-notice.json");
        for (JsonElement e : s.store().table("notices")) sharePage(s.store(), e.getAsJsonObject());
        s.route("/AppTeacher2/Notice/teacher", r -> list(r, "teacher"));
        s.route("/AppTeacher2/Notice", r -> list(r, "parent"));
        s.route("/AppTeacher2/Notice/readbatcht", NoticeRoutes::readBatch);
        s.route("/AppTeacher2/Notice/delt", NoticeRoutes::delete);
        s.route("/AppTeacher2/Notice/canceltop", NoticeRoutes::cancelTop);
        s.route("/AppTeacher2/Notice/addPraiset", r -> praise(r, "teacher"));
        s.route("/AppTeacher2/Notice/addPraise", r -> praise(r, "parent"));
        s.route("/AppTeacher2/Notice/readlist", NoticeRoutes::readList);
        s.route("/AppTeacher2/Notice/noreadlist", NoticeRoutes::noReadList);
        s.route("/AppTeacher2/Notice/confirmlist", NoticeRoutes::confirmList);
        s.route("/AppTeacher2/Notice/tComment", r -> comments(r, "teacher"));
        s.route("/AppTeacher2/Notice/Comment", r -> comments(r, "parent"));
        s.route("/AppTeacher2/Notice/upreadt", r -> view(r, "teacher"));
        s.route("/AppTeacher2/Notice/upread", r -> view(r, "parent"));
        s.route("/AppTeacher2/Notice/tconfirm", NoticeRoutes::confirm);
        s.route("/AppTeacher2/Notice/addtComment", r -> addComment(r, "teacher"));
        s.route("/AppTeacher/Notice/addComment", r -> addComment(r, "parent"));
        s.route("/AppTeacher2/Notice/delTComm", r -> delComment(r, "teacher"));
        s.route("/AppTeacher2/Notice/delComm", r -> delComment(r, "parent"));
        s.route("/AppTeacher2/Notice/addParentNotice", NoticeRoutes::addParentNotice);
    }

    /** The notice of the kind in the teacher's kindergarten, or a refusal. */
    static JsonObject notice(Request r, String id, String kind) {
        JsonObject n = r.store.byId("notices", id);
        if (n == null || !str(n, "kind").equals(kind) || !str(n, "kindergarten_id").equals(str(r.teacher(), "kindergarten_id"))) {
            throw new Reply(40080, "通知不存在");
        }
        return n;
    }

    static boolean has(Store st, String table, String noticeId, String field, String value) {
        for (JsonObject o : st.where(table, "notice_id", noticeId)) {
            if (str(o, field).equals(value)) return true;
        }
        return false;
    }

    static boolean marked(Store st, String table, String noticeId, String readerType, String readerId) {
        for (JsonObject o : st.where(table, "notice_id", noticeId)) {
            if (str(o, "reader_type").equals(readerType) && str(o, "reader_id").equals(readerId)) return true;
        }
        return false;
    }

    static void mark(Store st, String table, String noticeId, String readerType, String readerId) {
        if (marked(st, table, noticeId, readerType, readerId)) return;
        JsonObject o = new JsonObject();
        o.addProperty("notice_id", noticeId);
        o.addProperty("reader_type", readerType);
        o.addProperty("reader_id", readerId);
        st.table(table).add(o);
    }

    /** The teachers a teacher notice goes to: the kindergarten's, or the class's. */
    static List<JsonObject> teachersOf(Store st, JsonObject n) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject cls = st.byId("classes", str(n, "class_id"));
        for (JsonObject t : st.where("teachers", "kindergarten_id", str(n, "kindergarten_id"))) {
            if (cls == null || HomeRoutes.teaches(cls, str(t, "id"))) out.add(t);
        }
        return out;
    }

    /** The parents a parent notice goes to: those of the kids in its class, or in the whole kindergarten. */
    static List<JsonObject> parentsOf(Store st, JsonObject n) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.where("classes", "kindergarten_id", str(n, "kindergarten_id"))) {
            if (!str(n, "class_id").equals("0") && !str(n, "class_id").equals(str(c, "id"))) continue;
            for (JsonObject kid : st.where("kids", "class_id", str(c, "id"))) out.addAll(st.where("parents", "kid_id", str(kid, "id")));
        }
        return out;
    }

    /** Text of the HTML content, for the list. */
    static String strip(String html) {
        return html.replaceAll("<(br|/p|/div)[^>]*>", "\n").replaceAll("<[^>]*>", "").replace("&nbsp;", " ")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&").trim();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The notice's share page: its title and text. */
    static void sharePage(Store st, JsonObject n) {
        JsonObject page = new JsonObject();
        page.addProperty("id", "notice-" + str(n, "id") + ".html");
        page.addProperty("title", escape(str(n, "title")));
        page.addProperty("body", escape(str(n, "links").isEmpty() ? strip(str(n, "content")) : str(n, "links")));
        st.table("pages").add(page);
    }

    /** A notice as the list and the detail screen read it, for the teacher. */
    static JsonObject item(Store st, JsonObject n, String teacherId) {
        String id = str(n, "id");
        JsonObject adder = st.byId("teachers", str(n, "adder_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", str(n, "title"));
        o.addProperty("content", str(n, "content"));
        o.addProperty("strip_content", strip(str(n, "content")));
        o.addProperty("links", str(n, "links"));
        o.addProperty("class_id", str(n, "class_id"));
        o.addProperty("is_top", str(n, "is_top"));
        o.addProperty("adder_type", str(n, "adder_type"));
        o.addProperty("add_user", adder == null ? "" : str(adder, "nickname"));
        o.addProperty("add_headerpic", adder == null ? "" : str(adder, "headerpic"));
        o.addProperty("add_time", str(n, "add_time"));
        o.addProperty("read_num", str(n, "read_num"));
        o.addProperty("comment_num", st.where("notice_comments", "notice_id", id).size());
        o.addProperty("praise_num", st.where("notice_praises", "notice_id", id).size());
        o.addProperty("isPraise", has(st, "notice_praises", id, "teacher_id", teacherId) ? 1 : 0);
        o.addProperty("is_confirm", "1".equals(str(n, "is_confirm")) ? 1 : 0);
        o.addProperty("share_url", "$server/pages/notice-" + id + ".html");
        if (str(n, "kind").equals("teacher")) {
            o.addProperty("is_read", marked(st, "notice_reads", id, "teacher", teacherId) ? 1 : 0);
            o.addProperty("if_confirm", marked(st, "notice_confirms", id, "teacher", teacherId) ? 1 : 0);
        } else {
            int confirmed = 0;
            for (JsonObject p : parentsOf(st, n)) if (marked(st, "notice_confirms", id, "parent", str(p, "id"))) confirmed++;
            o.addProperty("confirm_num", String.valueOf(confirmed));
            o.addProperty("all_confirm_num", String.valueOf(parentsOf(st, n).size()));
        }
        return o;
    }

    /**
     * A page of notices of the kind for the class (or the whole kindergarten), pinned first, newest
     * first. Teacher notices: type 0 unread, 1 read by the teacher, with allnum the unread count.
     * Parent notices: type 0 all of the class, 1 the teacher's own in any class.
     */
    static JsonObject list(Request r, String kind) {
        JsonObject teacher = r.teacher();
        String me = str(teacher, "id");
        String classId = r.get("class_id");
        String type = r.get("type").isEmpty() ? "0" : r.get("type");
        List<JsonObject> found = new ArrayList<>();
        int unread = 0;
        for (JsonObject n : r.store.where("notices", "kind", kind)) {
            if (!str(n, "kindergarten_id").equals(str(teacher, "kindergarten_id"))) continue;
            boolean inClass = str(n, "class_id").equals("0") || str(n, "class_id").equals(classId);
            if (kind.equals("teacher")) {
                if (!inClass) continue;
                boolean read = marked(r.store, "notice_reads", str(n, "id"), "teacher", me);
                if (!read) unread++;
                if (read != type.equals("1")) continue;
            } else if (type.equals("1") ? !str(n, "adder_id").equals(me) : !inClass) {
                continue;
            }
            found.add(n);
        }
        found.sort((a, b) -> !str(a, "is_top").equals(str(b, "is_top")) ? str(b, "is_top").compareTo(str(a, "is_top"))
                : str(b, "add_time").compareTo(str(a, "add_time")));
        int size = r.get("pagesize").isEmpty() ? 10 : Integer.parseInt(r.get("pagesize"));
        int page = r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) items.add(item(r.store, found.get(i), me));
        JsonObject reply = Replies.list(items);
        reply.addProperty("refreshtime", new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date()));
        if (kind.equals("teacher")) reply.addProperty("allnum", String.valueOf(unread));
        return reply;
    }

    /** Marks the teacher notices "a|b|c" read by the teacher. */
    static JsonObject readBatch(Request r) {
        JsonObject teacher = r.teacher();
        List<JsonObject> notices = new ArrayList<>();
        for (String id : r.get("ids").split("\\|")) notices.add(notice(r, id, "teacher"));
        for (JsonObject n : notices) mark(r.store, "notice_reads", str(n, "id"), "teacher", str(teacher, "id"));
        return Replies.ok("设置成功", "");
    }

    /** The teacher's own parent notice, or a refusal. */
    static JsonObject mine(Request r) {
        JsonObject n = notice(r, r.get("notice_id"), "parent");
        if (!str(n, "adder_id").equals(str(r.teacher(), "id"))) throw new Reply(40081, "只能操作自己发布的通知");
        return n;
    }

    static JsonObject delete(Request r) {
        JsonObject n = mine(r);
        r.store.remove("notices", str(n, "id"));
        r.store.remove("pages", "notice-" + str(n, "id") + ".html");
        return Replies.ok("删除成功", "");
    }

    static JsonObject cancelTop(Request r) {
        JsonObject n = mine(r);
        n.addProperty("is_top", "0");
        return Replies.ok("已取消置顶", "");
    }

    static JsonObject praise(Request r, String kind) {
        JsonObject n = notice(r, r.get("notice_id"), kind);
        String me = str(r.teacher(), "id");
        if (has(r.store, "notice_praises", str(n, "id"), "teacher_id", me)) throw new Reply(40082, "您已经点过赞了");
        JsonObject like = new JsonObject();
        like.addProperty("notice_id", str(n, "id"));
        like.addProperty("teacher_id", me);
        r.store.table("notice_praises").add(like);
        return Replies.ok("点赞成功", "");
    }

    static JsonObject person(String headerpic, String nickname) {
        JsonObject o = new JsonObject();
        o.addProperty("headerpic", headerpic);
        o.addProperty("nickname", nickname);
        return o;
    }

    /** Who of the notice's teachers read it. */
    static JsonObject readList(Request r) {
        JsonObject n = notice(r, r.get("id"), "teacher");
        JsonArray list = new JsonArray();
        List<JsonObject> to = teachersOf(r.store, n);
        for (JsonObject t : to) {
            if (marked(r.store, "notice_reads", str(n, "id"), "teacher", str(t, "id"))) list.add(person(str(t, "headerpic"), str(t, "nickname")));
        }
        return Replies.ok(counts(list, list.size(), to.size()));
    }

    /** Who of the notice's parents has not read it. */
    static JsonObject noReadList(Request r) {
        JsonObject n = notice(r, r.get("id"), "parent");
        JsonArray list = new JsonArray();
        List<JsonObject> to = parentsOf(r.store, n);
        for (JsonObject p : to) {
            if (!marked(r.store, "notice_reads", str(n, "id"), "parent", str(p, "id"))) list.add(person(str(p, "headerpic"), str(p, "name")));
        }
        return Replies.ok(counts(list, to.size() - list.size(), to.size()));
    }

    /** Who of the notice's parents confirmed it (read_num is the confirmed count). */
    static JsonObject confirmList(Request r) {
        JsonObject n = notice(r, r.get("id"), "parent");
        JsonArray list = new JsonArray();
        List<JsonObject> to = parentsOf(r.store, n);
        for (JsonObject p : to) {
            if (marked(r.store, "notice_confirms", str(n, "id"), "parent", str(p, "id"))) list.add(person(str(p, "headerpic"), str(p, "name")));
        }
        return Replies.ok(counts(list, list.size(), to.size()));
    }

    static JsonObject counts(JsonArray list, int read, int total) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("read_num", String.valueOf(read));
        data.addProperty("no_read_num", String.valueOf(total - read));
        data.addProperty("total", String.valueOf(total));
        return data;
    }

    /** The notice's comments, oldest first, with their writer's name and picture. */
    static JsonObject comments(Request r, String kind) {
        JsonObject n = notice(r, r.get("id"), kind);
        List<JsonObject> found = r.store.where("notice_comments", "notice_id", str(n, "id"));
        found.sort((a, b) -> str(a, "add_time").compareTo(str(b, "add_time")));
        JsonArray out = new JsonArray();
        for (JsonObject c : found) {
            JsonObject who = r.store.byId(str(c, "account_type").equals("parent") ? "parents" : "teachers", str(c, "account_id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", str(c, "id"));
            o.addProperty("account_id", str(c, "account_id"));
            o.addProperty("account_name", who == null ? "" : str(who, who.has("nickname") ? "nickname" : "name"));
            o.addProperty("account_pic", who == null ? "" : str(who, "headerpic"));
            o.addProperty("content", str(c, "content"));
            o.addProperty("add_time", str(c, "add_time"));
            out.add(o);
        }
        return Replies.list(out);
    }

    /** One more reading of the notice. */
    static JsonObject view(Request r, String kind) {
        JsonObject n = notice(r, r.get("id"), kind);
        n.addProperty("read_num", String.valueOf(Integer.parseInt(str(n, "read_num")) + 1));
        return Replies.ok("", "");
    }

    /** The teacher confirms a must-confirm teacher notice. */
    static JsonObject confirm(Request r) {
        JsonObject n = notice(r, r.get("id"), "teacher");
        if (!"1".equals(str(n, "is_confirm"))) throw new Reply(40083, "该通知无需确认");
        mark(r.store, "notice_confirms", str(n, "id"), "teacher", str(r.teacher(), "id"));
        return Replies.ok("确认成功", "");
    }

    static JsonObject addComment(Request r, String kind) {
        JsonObject n = notice(r, r.get("notice_id"), kind);
        if (r.get("content").trim().isEmpty()) throw new Reply(40084, "评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("notice_id", str(n, "id"));
        c.addProperty("account_type", "teacher");
        c.add("account_id", r.teacher().get("id"));
        c.addProperty("content", r.get("content"));
        JsonObject reply = Replies.ok("评论成功", "");
        reply.add("id", r.store.insert("notice_comments", c).get("id"));
        return reply;
    }

    /** Only the teacher's own comment may be deleted. */
    static JsonObject delComment(Request r, String kind) {
        JsonObject c = r.store.byId("notice_comments", r.get("id"));
        if (c == null) throw new Reply(40085, "评论不存在");
        notice(r, str(c, "notice_id"), kind);
        if (!str(c, "account_type").equals("teacher") || !str(c, "account_id").equals(str(r.teacher(), "id"))) {
            throw new Reply(40086, "只能删除自己的评论");
        }
        r.store.remove("notice_comments", str(c, "id"));
        return Replies.ok("删除成功", "");
    }

    /** A notice to the parents of one of the teacher's classes: a title, and HTML content or a link. */
    static JsonObject addParentNotice(Request r) {
        JsonObject teacher = r.teacher();
        if (r.get("title").trim().isEmpty()) throw new Reply(40087, "通知标题不能为空");
        if (r.get("content").trim().isEmpty() && r.get("links").trim().isEmpty()) throw new Reply(40088, "通知内容不能为空");
        JsonObject cls = r.store.byId("classes", r.get("class_id"));
        if (cls == null || !HomeRoutes.teaches(cls, str(teacher, "id"))) throw new Reply(40089, "请选择班级");
        JsonObject n = new JsonObject();
        n.addProperty("kind", "parent");
        n.add("kindergarten_id", teacher.get("kindergarten_id"));
        n.addProperty("class_id", r.get("class_id"));
        n.add("adder_id", teacher.get("id"));
        n.addProperty("adder_type", "1".equals(str(teacher, "director")) ? "1" : "0");
        n.addProperty("title", r.get("title").trim());
        n.addProperty("content", r.get("content"));
        n.addProperty("links", r.get("links").trim());
        n.addProperty("is_top", "1".equals(r.get("is_top")) ? "1" : "0");
        n.addProperty("is_confirm", "1".equals(r.get("is_confirm")) ? "1" : "0");
        n.addProperty("read_num", "0");
        r.store.insert("notices", n);
        sharePage(r.store, n);
        JsonObject reply = Replies.ok("发布成功", "");
        reply.add("id", n.get("id"));
        return reply;
    }
}
