package com.velneto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velneto.server.StandInServer.Reply;
import com.velneto.server.StandInServer.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/** Feedback (报修反馈): a teacher's own reports with their pictures, and the reply thread of each. */
final class FeedbackRoutes {
    private FeedbackRoutes() {
    }

    static void register(StandInServer s) {
        s.store().load("/seed-feedback.json");
        s.route("/MobileTv4/Feedback", FeedbackRoutes::add);
        s.route("/MobileTv4/Feedback/myFeedback", FeedbackRoutes::myFeedback);
        s.route("/MobileTv4/Feedback/replyList", FeedbackRoutes::replyList);
        s.route("/MobileTv4/Feedback/reply", FeedbackRoutes::reply);
    }

    /** add_time ("yyyy-MM-dd HH:mm:ss") in seconds, as the screens read add_time_i. */
    static String seconds(String addTime) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(addTime).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    static String content(Request r) {
        String content = r.get("content").trim();
        if (content.isEmpty()) throw new Reply(40051, "内容不能为空");
        return content;
    }

    /** A feedback as the list reads it: id, content, times and res_list [{res: key}]. */
    static JsonObject item(JsonObject f) {
        JsonObject item = new JsonObject();
        item.add("id", f.get("id"));
        item.add("content", f.get("content"));
        item.add("add_time", f.get("add_time"));
        item.addProperty("add_time_i", seconds(f.get("add_time").getAsString()));
        item.add("res_list", Replies.res(f.getAsJsonArray("res_list")));
        return item;
    }

    /** A new feedback; reslist is the JSON array of the uploaded pictures' keys. */
    static JsonObject add(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject f = new JsonObject();
        f.add("account_id", teacher.get("id"));
        f.add("kindergarten_id", teacher.get("kindergarten_id"));
        f.addProperty("content", content(r));
        f.addProperty("tel", r.get("tel"));
        f.addProperty("app_type", r.get("app_type"));
        f.addProperty("res_type", r.get("res_type"));
        JsonArray keys = new JsonArray();
        if (!r.get("reslist").isEmpty()) {
            try {
                keys = JsonParser.parseString(r.get("reslist")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Reply(40052, "图片列表有误");
            }
        }
        f.add("res_list", keys);
        r.store.insert("feedback", f);
        JsonObject reply = Replies.ok("提交成功", "");
        reply.add("id", f.get("id"));
        return reply;
    }

    /** The teacher's feedback, newest first, page by page; isNext "1" while more follow. */
    static JsonObject myFeedback(Request r) {
        JsonObject teacher = r.teacher();
        List<JsonObject> mine = r.store.where("feedback", "account_id", teacher.get("id").getAsString());
        int size = r.get("page_size").isEmpty() ? 10 : Integer.parseInt(r.get("page_size"));
        int page = r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"));
        JsonArray list = new JsonArray();
        for (int i = mine.size() - 1 - (page - 1) * size, n = 0; i >= 0 && n < size; i--, n++) list.add(item(mine.get(i)));
        JsonObject reply = Replies.list(list);
        reply.addProperty("isNext", mine.size() > page * size ? "1" : "0");
        return reply;
    }

    static JsonObject own(Request r, JsonObject teacher) {
        JsonObject f = r.store.byId("feedback", r.get("feedback_id"));
        if (f == null || !f.get("account_id").getAsString().equals(teacher.get("id").getAsString())) {
            throw new Reply(40050, "反馈不存在");
        }
        return f;
    }

    /** The replies to one of the teacher's feedback, oldest first, with the feedback as detail. */
    static JsonObject replyList(Request r) {
        JsonObject f = own(r, r.teacher());
        JsonArray list = new JsonArray();
        for (JsonObject re : r.store.where("feedback_replies", "feedback_id", f.get("id").getAsString())) {
            JsonObject o = new JsonObject();
            o.add("account_name", re.get("account_name"));
            o.add("content", re.get("content"));
            o.add("add_time", re.get("add_time"));
            o.addProperty("add_time_i", seconds(re.get("add_time").getAsString()));
            list.add(o);
        }
        JsonObject reply = Replies.list(list);
        reply.add("detail", item(f));
        return reply;
    }

    static JsonObject reply(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject f = own(r, teacher);
        JsonObject re = new JsonObject();
        re.add("feedback_id", f.get("id"));
        re.add("account_id", teacher.get("id"));
        re.add("account_name", teacher.get("nickname"));
        re.addProperty("content", content(r));
        r.store.insert("feedback_replies", re);
        return Replies.ok("回复成功", "");
    }
}
