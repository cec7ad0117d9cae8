package com.velneto.server;

import static com.velneto.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velneto.server.StandInServer.Reply;
import com.velneto.server.StandInServer.Request;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The teacher's own attendance (我的考勤): sign-ins by month with day flags and month counts, leave
 * requests to a director with pictures and comments, the card swipe log and the attendance card;
 * and the parents' messages (家长留言) of a class by date, confirmed by a teacher.
 * Tables: t_signs, t_leaves, t_leave_comments, t_sign_logs, t_cards, reminds.
 */
final class MineRoutes {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private MineRoutes() {
    }

    static void register(StandInServer s) {
        s.store().load("/seed-mine.json");
        // The profile's card_no is the bound card's number.
        for (JsonElement c : s.store().table("t_cards")) {
            s.store().byId("teachers", str(c.getAsJsonObject(), "teacher_id")).add("card_no", c.getAsJsonObject().get("no"));
        }
        s.route("/AppTeacher2/TAttendance", MineRoutes::attendance);
        s.route("/AppTeacher2/TAttendance/choiceDirector", MineRoutes::directors);
        s.route("/AppTeacher2/TAttendance/addleave", MineRoutes::addLeave);
        s.route("/AppTeacher2/TAttendance/tleave", MineRoutes::leaves);
        s.route("/AppTeacher2/TAttendance/delTLevel", MineRoutes::delLeave);
        s.route("/AppTeacher2/TAttendance/addTleavecomment", MineRoutes::addComment);
        s.route("/AppTeacher2/TAttendance/delTLevelComm", MineRoutes::delComment);
        s.route("/AppTeacher2/TAttendance/logs", MineRoutes::logs);
        s.route("/AppTeacher2/TAttendance/cardList", MineRoutes::cardList);
        s.route("/AppTeacher2/TAttendance/addCard", MineRoutes::addCard);
        s.route("/AppTeacher2/TAttendance/delCard", MineRoutes::delCard);
        s.route("/AppTeacher/Remind", MineRoutes::reminds);
        s.route("/AppTeacher/Remind/confirm", MineRoutes::confirmRemind);
    }

    /** The month of a "yyyy-MM" or "yyyy-MM-dd" value; this month when empty. */
    static YearMonth month(String value) {
        if (value.trim().isEmpty()) return YearMonth.now();
        try {
            return YearMonth.parse(value.trim().substring(0, Math.min(7, value.trim().length())));
        } catch (DateTimeParseException e) {
            throw new Reply(40040, "日期格式错误");
        }
    }

    static boolean inMonth(String time, YearMonth m) {
        return time.startsWith(m.toString());
    }

    /** The teacher's rows of a table, by teacher_id. */
    static List<JsonObject> own(Request r, String table, JsonObject teacher) {
        return r.store.where(table, "teacher_id", str(teacher, "id"));
    }

    // ---------------------------------------------------------------- sign-ins by month

    /** A day's flag: 1 perfect, 0 normal, -1 absent, -2 late, -3 early, -4 late and early, 2 rest, "" not yet. */
    static String flag(LocalDate day, List<JsonObject> signs, boolean onLeave) {
        if (day.isAfter(LocalDate.now())) return "";
        if (!signs.isEmpty()) {
            boolean in = false, out = false, late = false, early = false, onTime = true;
            for (JsonObject s : signs) {
                int state = s.get("sign_state").getAsInt();
                if (state != 1) onTime = false;
                if (str(s, "categ").equals("sign_in")) {
                    in = true;
                    late |= state == -2;
                } else {
                    out = true;
                    early |= state == -3;
                }
            }
            if (late && early) return "-4";
            if (late) return "-2";
            if (early) return "-3";
            return in && out && onTime ? "1" : "0";
        }
        if (onLeave) return "0";
        if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) return "2";
        return day.equals(LocalDate.now()) ? "" : "-1";
    }

    static String flagMsg(String flag) {
        switch (flag) {
            case "1": return "完美";
            case "0": return "正常";
            case "-1": return "旷工";
            case "-2": return "迟到";
            case "-3": return "早退";
            case "-4": return "迟到早退";
            case "2": return "休息";
            default: return "";
        }
    }

    /** Whether a leave that was not refused covers any part of the day. */
    static boolean covers(JsonObject leave, LocalDate day) {
        if (str(leave, "state").equals("-1")) return false;
        String d = day.toString();
        return str(leave, "start_time").substring(0, 10).compareTo(d) <= 0 && str(leave, "end_time").substring(0, 10).compareTo(d) >= 0;
    }

    static JsonArray comments(Request r, String leaveId) {
        JsonArray out = new JsonArray();
        List<JsonObject> list = r.store.where("t_leave_comments", "t_leave_id", leaveId);
        list.sort(Comparator.comparing(c -> str(c, "add_time")));
        for (JsonObject c : list) out.add(c.deepCopy());
        return out;
    }

    /** A leave as the lists show it: its pictures as [{res}] and its comments. */
    static JsonObject leaveJson(Request r, JsonObject leave) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "teacher_id", "content", "add_time", "start_time", "end_time", "leave_len", "state"}) {
            o.addProperty(key, str(leave, key));
        }
        o.add("res", Replies.res(leave.getAsJsonArray("res")));
        o.add("comments", comments(r, str(leave, "id")));
        return o;
    }

    /** The month's days, last first, each with its flag and its sign-ins, sign-outs and leaves; and the month's counts. */
    static JsonObject attendance(Request r) {
        JsonObject t = r.teacher();
        YearMonth m = month(r.get("date"));
        List<JsonObject> leaves = own(r, "t_leaves", t);
        boolean leaveInMonth = false;
        for (JsonObject l : leaves) leaveInMonth |= inMonth(str(l, "start_time"), m);
        if (m.isAfter(YearMonth.now()) && !leaveInMonth) throw new Reply(404, "暂无数据");

        int signIn = 0, signOut = 0, late = 0, early = 0, absent = 0, leaveNum = 0;
        JsonArray days = new JsonArray();
        for (int d = m.lengthOfMonth(); d >= 1; d--) {
            LocalDate day = m.atDay(d);
            List<JsonObject> signs = new ArrayList<>();
            for (JsonObject s : own(r, "t_signs", t)) {
                if (str(s, "add_time").startsWith(day.toString())) signs.add(s);
            }
            signs.sort(Comparator.comparing(s -> str(s, "add_time")));
            boolean onLeave = false;
            JsonArray data = new JsonArray();
            for (JsonObject s : signs) {
                JsonObject o = s.deepCopy();
                o.addProperty("date", day.toString());
                data.add(o);
                if (str(s, "categ").equals("sign_in")) {
                    signIn++;
                    if (s.get("sign_state").getAsInt() == -2) late++;
                } else {
                    signOut++;
                    if (s.get("sign_state").getAsInt() == -3) early++;
                }
            }
            for (JsonObject l : leaves) {
                onLeave |= covers(l, day);
                if (str(l, "start_time").startsWith(day.toString())) {
                    JsonObject o = leaveJson(r, l);
                    o.addProperty("categ", "leave");
                    o.addProperty("date", day.toString());
                    data.add(o);
                    if (!str(l, "state").equals("-1")) leaveNum++;
                }
            }
            String flag = flag(day, signs, onLeave);
            if (flag.equals("-1")) absent++;
            JsonObject o = new JsonObject();
            o.addProperty("date", day.toString());
            o.addProperty("flag", flag);
            o.addProperty("flag_msg", flagMsg(flag));
            o.add("sign_data", data);
            days.add(o);
        }

        JsonObject teacher = new JsonObject();
        teacher.add("headerpic", t.get("headerpic"));
        teacher.add("sex", t.get("sex"));
        teacher.add("nickname", t.get("nickname"));
        teacher.addProperty("sign_in_num", signIn);
        teacher.addProperty("sign_out_num", signOut);
        teacher.addProperty("class_rank", rank(r, t, m, signIn));
        teacher.addProperty("qj_num", leaveNum);
        teacher.addProperty("late_num", late);
        teacher.addProperty("early_num", early);
        teacher.addProperty("abs_num", absent);
        JsonObject reply = Replies.ok(days);
        reply.addProperty("total", days.size());
        reply.add("teacher", teacher);
        return reply;
    }

    /** 1 + the teachers of the kindergarten with more sign-ins in the month. */
    static int rank(Request r, JsonObject t, YearMonth m, int signIn) {
        int rank = 1;
        for (JsonObject other : r.store.where("teachers", "kindergarten_id", str(t, "kindergarten_id"))) {
            int n = 0;
            for (JsonObject s : own(r, "t_signs", other)) {
                if (str(s, "categ").equals("sign_in") && inMonth(str(s, "add_time"), m)) n++;
            }
            if (n > signIn) rank++;
        }
        return rank;
    }

    // ---------------------------------------------------------------- leaves

    /** The kindergarten's directors, who approve leaves. */
    static JsonObject directors(Request r) {
        r.teacher();
        JsonArray list = new JsonArray();
        for (JsonObject d : r.store.where("teachers", "kindergarten_id", r.get("kindergarten_id"))) {
            if (!str(d, "director").equals("1")) continue;
            JsonObject o = new JsonObject();
            o.add("id", d.get("id"));
            o.add("name", d.get("nickname"));
            o.add("headerpic", d.get("headerpic"));
            list.add(o);
        }
        return Replies.list(list);
    }

    static LocalDateTime minute(String value, String what) {
        try {
            return LocalDateTime.parse(value.trim(), MINUTE);
        } catch (DateTimeParseException e) {
            throw new Reply(40041, "请选择" + what);
        }
    }

    /** A new pending leave to a director of the teacher's kindergarten; reslist is a JSON array of picture keys. */
    static JsonObject addLeave(Request r) {
        JsonObject t = r.teacher();
        if (r.get("content").trim().isEmpty()) throw new Reply(40042, "请输入请假理由！");
        LocalDateTime start = minute(r.get("start_time"), "开始时间");
        LocalDateTime end = minute(r.get("end_time"), "结束时间");
        if (end.isBefore(start)) throw new Reply(40043, "结束时间不能早于开始时间");
        JsonObject director = r.store.byId("teachers", r.get("d_account_id"));
        if (director == null || !str(director, "director").equals("1")
                || !str(director, "kindergarten_id").equals(str(t, "kindergarten_id"))) {
            throw new Reply(40044, "请选择审批人！");
        }
        JsonArray res = new JsonArray();
        if (!r.get("reslist").trim().isEmpty()) {
            try {
                res = JsonParser.parseString(r.get("reslist")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Reply(40045, "图片列表格式错误");
            }
        }
        JsonObject leave = new JsonObject();
        leave.add("teacher_id", t.get("id"));
        leave.addProperty("content", r.get("content").trim());
        leave.addProperty("start_time", start.format(MINUTE) + ":00");
        leave.addProperty("end_time", end.format(MINUTE) + ":00");
        leave.addProperty("leave_len", r.get("leave_len"));
        leave.add("res", res);
        leave.addProperty("res_type", r.get("res_type"));
        leave.add("d_account_id", director.get("id"));
        leave.addProperty("state", "1");
        r.store.insert("t_leaves", leave);
        JsonObject reply = Replies.ok("提交成功", "");
        reply.add("id", leave.get("id"));
        return reply;
    }

    /** The teacher's leaves that start in the month, latest first, with the teacher's name and picture. */
    static JsonObject leaves(Request r) {
        JsonObject t = r.teacher();
        YearMonth m = month(r.get("date"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : own(r, "t_leaves", t)) {
            if (inMonth(str(l, "start_time"), m)) list.add(l);
        }
        list.sort(Comparator.comparing((JsonObject l) -> str(l, "start_time")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject l : list) data.add(leaveJson(r, l));
        JsonObject reply = Replies.list(data);
        JsonObject info = new JsonObject();
        info.add("nickname", t.get("nickname"));
        info.add("headerpic", t.get("headerpic"));
        reply.add("teacher_info", info);
        return reply;
    }

    /** The teacher's own leave, or the one the teacher approves. */
    static JsonObject leave(Request r, JsonObject t, String id) {
        JsonObject l = r.store.byId("t_leaves", id);
        if (l == null || !(str(l, "teacher_id").equals(str(t, "id")) || str(l, "d_account_id").equals(str(t, "id")))) {
            throw new Reply(40046, "请假记录不存在");
        }
        return l;
    }

    /** Deletes the teacher's own leave while it waits for approval, with its comments. */
    static JsonObject delLeave(Request r) {
        JsonObject t = r.teacher();
        JsonObject l = leave(r, t, r.get("id"));
        if (!str(l, "teacher_id").equals(str(t, "id"))) throw new Reply(40046, "请假记录不存在");
        if (!str(l, "state").equals("1")) throw new Reply(40047, "已审批的请假不能删除");
        r.store.remove("t_leaves", str(l, "id"));
        for (JsonObject c : r.store.where("t_leave_comments", "t_leave_id", str(l, "id"))) r.store.table("t_leave_comments").remove(c);
        return Replies.ok("删除成功", "");
    }

    /** A comment on a leave, to the leave itself (reply_to_account_id empty) or in reply to someone. */
    static JsonObject addComment(Request r) {
        JsonObject t = r.teacher();
        JsonObject l = leave(r, t, r.get("leave_id"));
        if (r.get("content").trim().isEmpty()) throw new Reply(40048, "说点什么吧...");
        JsonObject c = new JsonObject();
        c.add("t_leave_id", l.get("id"));
        c.add("account_id", t.get("id"));
        c.add("reply_name", t.get("nickname"));
        String to = r.get("reply_to_account_id");
        if (to.isEmpty() || to.equals("0")) {
            c.addProperty("reply_to_account_id", "0");
            c.addProperty("reply_to_name", "");
        } else {
            JsonObject other = r.store.byId("teachers", to);
            if (other == null) throw new Reply(40049, "回复的人不存在");
            c.add("reply_to_account_id", other.get("id"));
            c.add("reply_to_name", other.get("nickname"));
        }
        c.addProperty("content", r.get("content").trim());
        r.store.insert("t_leave_comments", c);
        JsonObject reply = Replies.ok("评论成功", "");
        reply.add("id", c.get("id"));
        return reply;
    }

    /** Deletes one of the teacher's own comments. */
    static JsonObject delComment(Request r) {
        JsonObject t = r.teacher();
        JsonObject c = r.store.byId("t_leave_comments", r.get("id"));
        if (c == null) throw new Reply(40050, "评论不存在");
        if (!str(c, "account_id").equals(str(t, "id"))) throw new Reply(40051, "只能删除自己的评论");
        r.store.remove("t_leave_comments", str(c, "id"));
        return Replies.ok("删除成功", "");
    }

    // ---------------------------------------------------------------- swipe log and card

    /** The teacher's card swipes in the month, latest first. */
    static JsonObject logs(Request r) {
        JsonObject t = r.teacher();
        YearMonth m = month(r.get("refreshtime"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : own(r, "t_sign_logs", t)) {
            if (inMonth(str(s, "do_time"), m)) list.add(s);
        }
        list.sort(Comparator.comparing((JsonObject s) -> str(s, "do_time")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject s : list) {
            JsonObject o = new JsonObject();
            o.add("kid_name", t.get("nickname"));
            o.add("kid_headerpic", t.get("headerpic"));
            o.add("card_no", s.get("card_no"));
            o.add("do_time", s.get("do_time"));
            o.add("pic", s.get("pic"));
            data.add(o);
        }
        return Replies.list(data);
    }

    /** The teacher named by teacher_acc_id, who must be the signed-in one. */
    static JsonObject cardOwner(Request r) {
        JsonObject t = r.teacher();
        if (!r.get("teacher_acc_id").equals(str(t, "id"))) throw new Reply(40060, "只能查看自己的考勤卡");
        return t;
    }

    static JsonObject cardJson(Request r, JsonObject t, JsonObject card) {
        JsonObject o = new JsonObject();
        o.add("id", card.get("id"));
        o.add("no", card.get("no"));
        o.add("teacher_name", t.get("nickname"));
        o.add("kindergarten_name", HomeRoutes.kindergarten(r.store, str(t, "kindergarten_id")).get("name"));
        return o;
    }

    /** The teacher's card (a teacher has at most one); 400 when there is none. */
    static JsonObject cardList(Request r) {
        JsonObject t = cardOwner(r);
        List<JsonObject> cards = own(r, "t_cards", t);
        if (cards.isEmpty()) throw new Reply(400, "暂无考勤卡");
        return Replies.ok(cardJson(r, t, cards.get(0)));
    }

    static JsonObject addCard(Request r) {
        JsonObject t = cardOwner(r);
        String no = r.get("card_no").trim();
        if (!no.matches("\\d{8,}")) throw new Reply(40061, "请输入8位考勤卡号");
        if (!own(r, "t_cards", t).isEmpty()) throw new Reply(40062, "您已绑定考勤卡，请先解绑");
        if (!r.store.where("t_cards", "no", no).isEmpty()) throw new Reply(40063, "该卡号已被绑定");
        JsonObject card = new JsonObject();
        card.add("teacher_id", t.get("id"));
        card.addProperty("no", no);
        r.store.insert("t_cards", card);
        t.addProperty("card_no", no);
        JsonObject reply = Replies.ok("绑定成功", "");
        reply.add("id", card.get("id"));
        return reply;
    }

    static JsonObject delCard(Request r) {
        JsonObject t = r.teacher();
        JsonObject card = r.store.byId("t_cards", r.get("card_id"));
        if (card == null || !str(card, "teacher_id").equals(str(t, "id"))) throw new Reply(40064, "考勤卡不存在");
        r.store.remove("t_cards", str(card, "id"));
        t.addProperty("card_no", "");
        return Replies.ok("解绑成功", "");
    }

    // ---------------------------------------------------------------- parents' messages

    /** A message in a class the teacher teaches. */
    static JsonObject classOf(Request r, JsonObject t, String classId) {
        JsonObject c = r.store.byId("classes", classId);
        if (c == null || !HomeRoutes.teaches(c, str(t, "id"))) throw new Reply(40070, "您不是该班级的老师");
        return c;
    }

    /** The class's messages to be reminded of on the day, by time, a page at a time. */
    static JsonObject reminds(Request r) {
        JsonObject t = r.teacher();
        JsonObject cls = classOf(r, t, r.get("class_id"));
        String date = r.get("date").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : r.store.where("reminds", "class_id", str(cls, "id"))) {
            if (str(m, "remind_time").startsWith(date)) list.add(m);
        }
        list.sort(Comparator.comparing(m -> str(m, "remind_time")));
        int size = r.get("pagesize").isEmpty() ? 10 : Integer.parseInt(r.get("pagesize"));
        int page = r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            JsonObject m = list.get(i);
            JsonObject parent = r.store.byId("parents", str(m, "parent_id"));
            JsonObject confirmer = r.store.byId("teachers", str(m, "confirm_acc_id"));
            JsonObject o = new JsonObject();
            o.add("id", m.get("id"));
            o.add("nickname", parent.get("name"));
            o.add("headerpic", parent.get("headerpic"));
            o.add("class_name", cls.get("name"));
            o.add("content", m.get("content"));
            o.add("remind_time", m.get("remind_time"));
            o.addProperty("confirm_acc_id", confirmer == null ? "" : str(confirmer, "id"));
            o.addProperty("confirm_acc_nickname", confirmer == null ? "" : str(confirmer, "nickname"));
            o.addProperty("confirm_acc_realname", confirmer == null ? "" : str(confirmer, "realname"));
            data.add(o);
        }
        return Replies.list(data);
    }

    /** Marks a message handled by the teacher; one already handled stays with whoever handled it. */
    static JsonObject confirmRemind(Request r) {
        JsonObject t = r.teacher();
        JsonObject m = r.store.byId("reminds", r.get("remind_id"));
        if (m == null) throw new Reply(40071, "留言不存在");
        classOf(r, t, str(m, "class_id"));
        JsonObject confirmer = r.store.byId("teachers", str(m, "confirm_acc_id"));
        if (confirmer != null) throw new Reply(40072, "该留言已由" + str(confirmer, "nickname") + "处理");
        m.add("confirm_acc_id", t.get("id"));
        m.addProperty("confirm_time", Store.now());
        return Replies.ok("处理成功", "");
    }
}
