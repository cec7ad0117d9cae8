package com.velneto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velneto.server.StandInServer.Reply;
import com.velneto.server.StandInServer.Request;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The principal's mailbox: a teacher's own letters (the principal, director "1", sees all of the
 * kindergarten's) with their replies, newest first, 10 a page, optionally of one day. An anonymous
 * letter shows its writer to no one else: its account_id is blanked and the writer's replies are
 * named 匿名.
 */
final class MailRoutes {
    private static final int PAGE = 10;

    private MailRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/AppTeacher2/mailbox", MailRoutes::list);
        s.route("/AppTeacher2/mailbox/addmail", MailRoutes::add);
        s.route("/AppTeacher2/mailbox/delete", MailRoutes::delete);
        s.route("/AppTeacher2/mailbox/addreply", MailRoutes::addReply);
        s.route("/AppTeacher2/mailbox/delComm", MailRoutes::delReply);
    }

    static boolean director(JsonObject teacher) {
        return "1".equals(teacher.get("director").getAsString());
    }

    /** The letter, if the teacher may see it (its writer, or the principal of its kindergarten). */
    static JsonObject letter(Request r, JsonObject teacher, String id) {
        JsonObject m = r.store.byId("mails", id);
        if (m == null || !(m.get("account_id").getAsString().equals(teacher.get("id").getAsString())
                || director(teacher) && m.get("kindergarten_id").getAsString().equals(teacher.get("kindergarten_id").getAsString()))) {
            throw new Reply(40013, "信件不存在");
        }
        return m;
    }

    static JsonObject list(Request r) {
        JsonObject teacher = r.teacher();
        String me = teacher.get("id").getAsString();
        String day = r.get("refreshtime").trim();
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> all = director(teacher) ? r.store.where("mails", "kindergarten_id", teacher.get("kindergarten_id").getAsString())
                : r.store.where("mails", "account_id", me);
        for (JsonObject m : all) {
            if (day.isEmpty() || m.get("add_time").getAsString().startsWith(day)) found.add(m);
        }
        found.sort(Comparator.comparing((JsonObject m) -> m.get("add_time").getAsString()).reversed());
        int page = r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
            data.add(shown(r.store, found.get(i), me));
        }
        JsonObject reply = Replies.list(data);
        reply.addProperty("total", found.size());
        return reply;
    }

    /** A letter as the viewer me sees it, with its replies oldest first. */
    static JsonObject shown(Store store, JsonObject m, String me) {
        String writer = m.get("account_id").getAsString();
        boolean hidden = "1".equals(m.get("anonymous").getAsString()) && !writer.equals(me);
        JsonObject o = m.deepCopy();
        if (hidden) o.addProperty("account_id", "");
        List<JsonObject> replies = store.where("mail_replies", "mailbox_id", m.get("id").getAsString());
        replies.sort(Comparator.comparing((JsonObject x) -> x.get("add_time").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject x : replies) {
            JsonObject c = x.deepCopy();
            String by = x.get("account_id").getAsString();
            JsonObject t = store.byId("teachers", by);
            boolean anonymous = "1".equals(m.get("anonymous").getAsString()) && by.equals(writer);
            c.addProperty("name", anonymous ? "匿名" : t == null ? "" : t.get("nickname").getAsString());
            c.addProperty("account_type", t != null && director(t) ? "2" : "1");
            if (anonymous && hidden) c.addProperty("account_id", "");
            list.add(c);
        }
        o.add("reply_list", list);
        return o;
    }

    static JsonObject add(Request r) {
        JsonObject teacher = r.teacher();
        if (r.get("content").trim().isEmpty()) throw new Reply(40020, "信件内容不能为空");
        JsonObject m = new JsonObject();
        m.add("kindergarten_id", teacher.get("kindergarten_id"));
        m.add("account_id", teacher.get("id"));
        m.addProperty("anonymous", "1".equals(r.get("anonymous")) ? "1" : "0");
        m.addProperty("content", r.get("content").trim());
        r.store.insert("mails", m);
        return Replies.ok("信件提交成功", m.get("id").getAsString());
    }

    /** Only the writer deletes a letter; its replies go with it. */
    static JsonObject delete(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject m = letter(r, teacher, r.get("mailbox_id"));
        if (!m.get("account_id").getAsString().equals(teacher.get("id").getAsString())) throw new Reply(40015, "只能删除自己的信件");
        for (JsonObject x : r.store.where("mail_replies", "mailbox_id", m.get("id").getAsString())) r.store.table("mail_replies").remove(x);
        r.store.table("mails").remove(m);
        return Replies.ok("删除成功", "");
    }

    static JsonObject addReply(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject m = letter(r, teacher, r.get("mailbox_id"));
        if (r.get("content").trim().isEmpty()) throw new Reply(40020, "回复内容不能为空");
        JsonObject x = new JsonObject();
        x.add("mailbox_id", m.get("id"));
        x.add("account_id", teacher.get("id"));
        x.addProperty("content", r.get("content").trim());
        r.store.insert("mail_replies", x);
        return Replies.ok("回复成功", x.get("id").getAsString());
    }

    /** Only one's own reply can be deleted. */
    static JsonObject delReply(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject x = r.store.byId("mail_replies", r.get("id"));
        if (x == null || !x.get("account_id").getAsString().equals(teacher.get("id").getAsString())) throw new Reply(40013, "回复不存在");
        r.store.table("mail_replies").remove(x);
        return Replies.ok("删除成功", "");
    }
}
