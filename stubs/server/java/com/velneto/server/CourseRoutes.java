package com.velneto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velneto.server.StandInServer.Reply;
import com.velneto.server.StandInServer.Request;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Courses (课程安排): a class's plan per week (Monday to Sunday), either by day (morning and afternoon
 * text per weekday) or by week (pictures and a remark). Parenting tasks (亲子任务): tasks by class and
 * date, the parents' submissions with their comments, and the teacher's grade.
 */
final class CourseRoutes {
    private CourseRoutes() {
    }

    static void register(StandInServer s) {
        s.store().load("/seed-course.json");
        s.route("/AppTeacher2/Course/day", CourseRoutes::day);
        s.route("/AppTeacher2/Course/week", CourseRoutes::week);
        s.route("/AppTeacher2/Course/addText", CourseRoutes::addText);
        s.route("/AppTeacher2/Course/add", CourseRoutes::addWeek);
        s.route("/AppTeacher2/Course/copyUpCourse", CourseRoutes::copyUp);
        s.route("/AppTeacher2/Course/delCourseDate", CourseRoutes::delDay);
        s.route("/AppTeacher/Homework", CourseRoutes::tasks);
        s.route("/AppTeacher/Homework/add", CourseRoutes::addTask);
        s.route("/AppTeacher/Homework/delete", CourseRoutes::deleteTask);
        s.route("/AppTeacher/Homework/detail", CourseRoutes::detail);
        s.route("/AppTeacher/Homework/commentHand", CourseRoutes::grade);
        s.route("/AppTeacher/Homework/addcomment", CourseRoutes::addComment);
        s.route("/AppTeacher/Homework/delComm", CourseRoutes::delComment);
    }

    // ------------------------------------------------------------------ courses

    /** A date as the app sends it (yyyy-M-d, padded or not). */
    static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (RuntimeException e) {
            throw new Reply(40016, "日期格式错误");
        }
    }

    static LocalDate monday(LocalDate d) {
        return d.with(DayOfWeek.MONDAY);
    }

    /** A class the teacher teaches, or 40020. */
    static JsonObject ownClass(Request r, JsonObject teacher, String classId) {
        JsonObject c = r.store.byId("classes", classId);
        if (c == null || !HomeRoutes.teaches(c, teacher.get("id").getAsString())) throw new Reply(40020, "非法操作");
        return c;
    }

    /** The class's course for the week holding the date (seeded rows give any day of their week as week_of). */
    static JsonObject courseOf(Store store, String classId, LocalDate d) {
        for (JsonObject c : store.where("courses", "class_id", classId)) {
            if (monday(LocalDate.parse(c.get("week_of").getAsString())).equals(monday(d))) return c;
        }
        return null;
    }

    static void removeCourse(Store store, JsonObject course) {
        String id = course.get("id").getAsString();
        for (JsonObject d : store.where("course_days", "course_id", id)) store.table("course_days").remove(d);
        for (JsonObject p : store.where("course_pics", "course_id", id)) store.table("course_pics").remove(p);
        store.table("courses").remove(course);
    }

    static JsonObject dayRow(Store store, String courseId, int weekday) {
        for (JsonObject d : store.where("course_days", "course_id", courseId)) {
            if (d.get("week").getAsInt() == weekday) return d;
        }
        return null;
    }

    static JsonObject courseBean(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("type", c.get("type"));
        o.add("remark", c.get("remark"));
        return o;
    }

    static JsonObject dayBean(JsonObject course, JsonObject row, int weekday) {
        JsonObject o = new JsonObject();
        o.addProperty("id", row == null ? "" : row.get("id").getAsString());
        o.addProperty("date", monday(LocalDate.parse(course.get("week_of").getAsString())).plusDays(weekday - 1).toString());
        o.addProperty("week", String.valueOf(weekday));
        o.addProperty("shang", row == null ? "" : row.get("shang").getAsString());
        o.addProperty("xia", row == null ? "" : row.get("xia").getAsString());
        return o;
    }

    static JsonArray pics(Store store, String courseId) {
        JsonArray a = new JsonArray();
        for (JsonObject p : store.where("course_pics", "course_id", courseId)) {
            JsonObject o = new JsonObject();
            o.add("id", p.get("id"));
            o.add("res", p.get("res"));
            a.add(o);
        }
        return a;
    }

    static JsonObject reply(JsonObject course, JsonArray data) {
        JsonObject o = Replies.ok(data);
        o.add("course", courseBean(course));
        return o;
    }

    /** One day: its text (by-day plan) or the week's pictures and remark (by-week plan); 40013 when there is none. */
    static JsonObject day(Request r) {
        r.teacher();
        LocalDate d = date(r.get("date"));
        JsonObject c = courseOf(r.store, r.get("class_id"), d);
        if (c == null) throw new Reply(40013, "暂无课程");
        String id = c.get("id").getAsString();
        if (c.get("type").getAsString().equals("1")) return reply(c, pics(r.store, id));
        JsonObject row = dayRow(r.store, id, d.getDayOfWeek().getValue());
        if (row == null || row.get("shang").getAsString().isEmpty() && row.get("xia").getAsString().isEmpty()) {
            throw new Reply(40013, "暂无课程");
        }
        JsonArray data = new JsonArray();
        data.add(dayBean(c, row, d.getDayOfWeek().getValue()));
        return reply(c, data);
    }

    /** The week holding the date: seven day rows Monday first (by day), or the pictures (by week); 40013 when there is no plan. */
    static JsonObject week(Request r) {
        r.teacher();
        JsonObject c = courseOf(r.store, r.get("class_id"), date(r.get("date")));
        if (c == null) throw new Reply(40013, "暂无课程");
        String id = c.get("id").getAsString();
        if (c.get("type").getAsString().equals("1")) return reply(c, pics(r.store, id));
        JsonArray data = new JsonArray();
        for (int w = 1; w <= 7; w++) data.add(dayBean(c, dayRow(r.store, id, w), w));
        return reply(c, data);
    }

    /** The course the request names (id), else the class's course of the date's week, made when there is none. */
    static JsonObject courseFor(Request r, JsonObject teacher, LocalDate d) {
        ownClass(r, teacher, r.get("class_id"));
        JsonObject c = r.store.byId("courses", r.get("id"));
        if (c == null || !c.get("class_id").getAsString().equals(r.get("class_id"))) c = courseOf(r.store, r.get("class_id"), d);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("class_id", r.get("class_id"));
            c.addProperty("week_of", monday(d).toString());
            c.addProperty("type", "0");
            c.addProperty("remark", "");
            c.add("teacher_id", teacher.get("id"));
            r.store.insert("courses", c);
        }
        return c;
    }

    /** A day's morning and afternoon text; a by-week plan becomes a by-day one. */
    static JsonObject addText(Request r) {
        JsonObject t = r.teacher();
        LocalDate d = date(r.get("date"));
        JsonObject c = courseFor(r, t, d);
        String id = c.get("id").getAsString();
        if (c.get("type").getAsString().equals("1")) {
            for (JsonObject p : r.store.where("course_pics", "course_id", id)) r.store.table("course_pics").remove(p);
            c.addProperty("type", "0");
            c.addProperty("remark", "");
        }
        JsonObject row = dayRow(r.store, id, d.getDayOfWeek().getValue());
        if (row == null) {
            row = new JsonObject();
            row.addProperty("course_id", id);
            row.addProperty("week", d.getDayOfWeek().getValue());
            r.store.insert("course_days", row);
        }
        row.addProperty("shang", r.get("shang"));
        row.addProperty("xia", r.get("xia"));
        return Replies.ok("发布成功", "");
    }

    /** The week's remark and pictures (reslist, a JSON array of keys), replacing the plan's days or pictures. */
    static JsonObject addWeek(Request r) {
        JsonObject t = r.teacher();
        JsonObject c = courseFor(r, t, date(r.get("date")));
        String id = c.get("id").getAsString();
        for (JsonObject d : r.store.where("course_days", "course_id", id)) r.store.table("course_days").remove(d);
        for (JsonObject p : r.store.where("course_pics", "course_id", id)) r.store.table("course_pics").remove(p);
        c.addProperty("type", "1");
        c.addProperty("remark", r.get("remark"));
        if (!r.get("reslist").isEmpty()) {
            for (JsonElement key : JsonParser.parseString(r.get("reslist")).getAsJsonArray()) {
                JsonObject p = new JsonObject();
                p.addProperty("course_id", id);
                p.add("res", key);
                r.store.insert("course_pics", p);
            }
        }
        return Replies.ok("发布成功", "");
    }

    /** The week before's plan copied into the date's week (replacing what it had). */
    static JsonObject copyUp(Request r) {
        JsonObject t = r.teacher();
        ownClass(r, t, r.get("class_id"));
        LocalDate d = date(r.get("date"));
        JsonObject from = courseOf(r.store, r.get("class_id"), d.minusWeeks(1));
        if (from == null) throw new Reply(40015, "上周没有课程可复制");
        JsonObject old = courseOf(r.store, r.get("class_id"), d);
        if (old != null) removeCourse(r.store, old);
        JsonObject c = new JsonObject();
        c.addProperty("class_id", r.get("class_id"));
        c.addProperty("week_of", monday(d).toString());
        c.add("type", from.get("type"));
        c.add("remark", from.get("remark"));
        c.add("teacher_id", t.get("id"));
        String id = r.store.insert("courses", c).get("id").getAsString();
        for (JsonObject row : r.store.where("course_days", "course_id", from.get("id").getAsString())) {
            JsonObject copy = row.deepCopy();
            copy.remove("add_time");
            copy.addProperty("course_id", id);
            r.store.insert("course_days", copy);
        }
        for (JsonObject p : r.store.where("course_pics", "course_id", from.get("id").getAsString())) {
            JsonObject copy = new JsonObject();
            copy.addProperty("course_id", id);
            copy.add("res", p.get("res"));
            r.store.insert("course_pics", copy);
        }
        return Replies.ok("复制成功", "");
    }

    /** Removes one day's text (by its row id). */
    static JsonObject delDay(Request r) {
        JsonObject t = r.teacher();
        JsonObject row = r.store.byId("course_days", r.get("id"));
        if (row == null) throw new Reply(40014, "课程不存在");
        JsonObject c = r.store.byId("courses", row.get("course_id").getAsString());
        ownClass(r, t, c.get("class_id").getAsString());
        r.store.table("course_days").remove(row);
        return Replies.ok("删除成功", "");
    }

    // ------------------------------------------------------------------ parenting tasks

    static JsonObject account(Store store, String type, String id) {
        return "2".equals(type) ? store.byId("parents", id) : store.byId("teachers", id);
    }

    static String name(Store store, String type, String id) {
        JsonObject a = account(store, type, id);
        if (a == null) return "";
        return a.get("2".equals(type) ? "name" : "nickname").getAsString();
    }

    static JsonArray resList(JsonObject row) {
        JsonArray a = new JsonArray();
        for (JsonElement e : row.getAsJsonArray("res")) {
            if (e.isJsonObject()) {
                a.add(e);
            } else {
                JsonObject o = new JsonObject();
                o.add("res", e);
                a.add(o);
            }
        }
        return a;
    }

    static JsonObject task(Request r, String id) {
        JsonObject h = r.store.byId("homeworks", id);
        if (h == null) throw new Reply(40014, "任务不存在");
        return h;
    }

    static List<JsonObject> hands(Store store, String taskId) {
        List<JsonObject> l = store.where("homework_hands", "homework_id", taskId);
        l.sort(Comparator.comparing((JsonObject o) -> o.get("add_time").getAsString()).reversed());
        return l;
    }

    /** A class's tasks dated in the week `week` weeks from this one (0 this week, -1 the last), newest first. */
    static JsonObject tasks(Request r) {
        r.teacher();
        LocalDate from = monday(LocalDate.now()).plusWeeks(Integer.parseInt(r.get("week").isEmpty() ? "0" : r.get("week")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : r.store.where("homeworks", "class_id", r.get("class_id"))) {
            LocalDate d = LocalDate.parse(h.get("date").getAsString());
            if (!d.isBefore(from) && d.isBefore(from.plusWeeks(1))) found.add(h);
        }
        found.sort(Comparator.comparing((JsonObject o) -> o.get("date").getAsString() + o.get("add_time").getAsString()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject h : found) {
            JsonObject adder = r.store.byId("teachers", h.get("adder_id").getAsString());
            List<JsonObject> hands = hands(r.store, h.get("id").getAsString());
            int checked = 0;
            for (JsonObject x : hands) if (x.get("state").getAsString().equals("2")) checked++;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "adder_id", "title", "content", "add_time"}) o.add(k, h.get(k));
            o.add("class_name", r.store.byId("classes", h.get("class_id").getAsString()).get("name"));
            o.addProperty("from", adder.get("director").getAsString().equals("1") ? "2" : "1");
            o.add("teacher_name", adder.get("nickname"));
            o.add("teacher_pic", adder.get("headerpic"));
            o.addProperty("hands_num", String.valueOf(hands.size()));
            o.addProperty("check_hands_num", String.valueOf(checked));
            o.add("res", resList(h));
            list.add(o);
        }
        return Replies.list(list);
    }

    /** A new task for one of the teacher's classes, dated today or later, with picture keys (reslist). */
    static JsonObject addTask(Request r) {
        JsonObject t = r.teacher();
        ownClass(r, t, r.get("class_id"));
        LocalDate d = date(r.get("date"));
        if (d.isBefore(LocalDate.now())) throw new Reply(40016, "不能选择已经过去的时间哦！");
        JsonObject h = new JsonObject();
        h.addProperty("class_id", r.get("class_id"));
        h.add("adder_id", t.get("id"));
        h.addProperty("title", r.get("title"));
        h.addProperty("content", r.get("content"));
        h.addProperty("date", d.toString());
        h.addProperty("res_type", r.get("res_type"));
        h.add("res", r.get("reslist").isEmpty() ? new JsonArray() : JsonParser.parseString(r.get("reslist")).getAsJsonArray());
        r.store.insert("homeworks", h);
        return Replies.ok("发布成功", "");
    }

    /** Removes a task its adder deletes, with its submissions and their comments. */
    static JsonObject deleteTask(Request r) {
        JsonObject t = r.teacher();
        JsonObject h = task(r, r.get("homework_id"));
        if (!h.get("adder_id").getAsString().equals(t.get("id").getAsString())) throw new Reply(40020, "只能删除自己发布的任务");
        for (JsonObject x : hands(r.store, h.get("id").getAsString())) r.store.table("homework_hands").remove(x);
        for (JsonObject c : r.store.where("homework_comments", "homework_id", h.get("id").getAsString())) r.store.table("homework_comments").remove(c);
        r.store.table("homeworks").remove(h);
        return Replies.ok("删除成功", "");
    }

    static long seconds(String time) {
        return LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** A task with the class's kid count and the parents' submissions, each with its grade and comments. */
    static JsonObject detail(Request r) {
        r.teacher();
        JsonObject h = task(r, r.get("homework_id"));
        JsonObject adder = r.store.byId("teachers", h.get("adder_id").getAsString());
        JsonObject data = new JsonObject();
        for (String k : new String[]{"adder_id", "title", "content", "add_time"}) data.add(k, h.get(k));
        data.add("teacher_name", adder.get("nickname"));
        data.add("teacher_pic", adder.get("headerpic"));
        data.addProperty("kidnums", String.valueOf(r.store.where("kids", "class_id", h.get("class_id").getAsString()).size()));
        data.add("home_res", resList(h));
        JsonArray hands = new JsonArray();
        for (JsonObject x : hands(r.store, h.get("id").getAsString())) {
            JsonObject parent = r.store.byId("parents", x.get("parent_id").getAsString());
            JsonObject account = new JsonObject();
            account.add("nickname", parent.get("name"));
            account.add("headerpic", parent.get("headerpic"));
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "homework_id", "hand_content", "score", "comment", "state"}) o.add(k, x.get(k));
            o.add("account", account);
            o.addProperty("add_time_i", String.valueOf(seconds(x.get("add_time").getAsString())));
            o.add("res", resList(x));
            JsonArray comments = new JsonArray();
            for (JsonObject c : r.store.where("homework_comments", "hand_id", x.get("id").getAsString())) {
                JsonObject co = new JsonObject();
                for (String k : new String[]{"id", "account_id", "content", "reply_to_account_id", "replyer_type"}) co.add(k, c.get(k));
                co.addProperty("reply_name", name(r.store, c.get("replyer_type").getAsString(), c.get("account_id").getAsString()));
                co.addProperty("reply_to_name", name(r.store, c.get("reply_to_type").getAsString(), c.get("reply_to_account_id").getAsString()));
                comments.add(co);
            }
            o.add("comments", comments);
            hands.add(o);
        }
        data.addProperty("handnums", String.valueOf(hands.size()));
        data.add("hands", hands);
        return Replies.ok(data);
    }

    static JsonObject hand(Request r) {
        JsonObject x = r.store.byId("homework_hands", r.get("homework_hand_id"));
        if (x == null) throw new Reply(40014, "作业不存在");
        return x;
    }

    /** The task's adder grades a submission: score 0-100 (sent as stars x 20, maybe "80.0") and a comment. */
    static JsonObject grade(Request r) {
        JsonObject t = r.teacher();
        JsonObject x = hand(r);
        JsonObject h = task(r, x.get("homework_id").getAsString());
        if (!h.get("adder_id").getAsString().equals(t.get("id").getAsString())) throw new Reply(40020, "非法操作");
        int score;
        try {
            score = Math.round(Float.parseFloat(r.get("score")));
        } catch (NumberFormatException e) {
            throw new Reply(40020, "非法操作");
        }
        if (score < 0 || score > 100) throw new Reply(40020, "非法操作");
        x.addProperty("score", String.valueOf(score));
        x.addProperty("comment", r.get("comment"));
        x.addProperty("state", "2");
        return Replies.ok("批改成功", "");
    }

    /** The teacher's comment on a submission, or a reply to someone's comment (reply_to_account_id, replyer_to_type). */
    static JsonObject addComment(Request r) {
        JsonObject t = r.teacher();
        JsonObject x = hand(r);
        if (r.get("content").trim().isEmpty()) throw new Reply(40020, "评论内容不能为空");
        JsonObject c = new JsonObject();
        c.add("homework_id", x.get("homework_id"));
        c.add("hand_id", x.get("id"));
        c.add("account_id", t.get("id"));
        c.addProperty("replyer_type", "1");
        c.addProperty("content", r.get("content"));
        c.addProperty("reply_to_account_id", r.get("reply_to_account_id"));
        c.addProperty("reply_to_type", r.get("replyer_to_type"));
        r.store.insert("homework_comments", c);
        return Replies.ok("评论成功", "");
    }

    /** Removes one of the teacher's own comments. */
    static JsonObject delComment(Request r) {
        JsonObject t = r.teacher();
        JsonObject c = r.store.byId("homework_comments", r.get("id"));
        if (c == null) throw new Reply(40014, "评论不存在");
        if (!c.get("replyer_type").getAsString().equals("1") || !c.get("account_id").getAsString().equals(t.get("id").getAsString())) {
            throw new Reply(40020, "只能删除自己的评论");
        }
        r.store.table("homework_comments").remove(c);
        return Replies.ok("删除成功", "");
    }
}
