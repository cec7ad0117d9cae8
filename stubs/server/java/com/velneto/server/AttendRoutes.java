/*
 * Serves the teachers' attendance screens from the shared Store: register loads the attendance
 * seed rows, then maps each path to a handler. Each handler first calls r.teacher(), checks its
 * inputs through the lookups (kid, cls, categ, pastDay, rule), which throw a Reply carrying an
 * error code, and then reads or changes rows in the attend_* tables before wrapping the result
 * with Replies. A kid's sign record for a day is found by kid, categ and the date prefix of
 * sign_time. Teacher-made signs from newSign carry supplement "1" and sign_state -5, so the check
 * for an existing record limits each kid to one record per day and categ. Month lists come from
 * ofClass, which filters on a time-field prefix and sorts newest first. detailList walks each day
 * from the month's last day, or today, back to the 1st, and derives the day's flag from sign_state
 * -2 (late), sign_state -3 (early) and whether a leave covers that day.
 */
package com.velneto.server;

import static com.velneto.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velneto.server.StandInServer.Reply;
import com.velneto.server.StandInServer.Request;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Class attendance (班级考勤): kids' sign-ins and sign-outs by card or by a teacher, the attendance
 * rules (the kids' and the teachers'), parents' cards, leave requests with their comments, pick-ups by someone else, teacher
 * remarks and the card swipe log. Dates are yyyy-MM-dd; a list "date" names its month (its first
 * seven characters). Card swipes are the sign records that carry a card number.
 */
final class AttendRoutes {
    private static final String A = "/AppTeacher2/Attendance/";

    private AttendRoutes() {
    }

    static void register(StandInServer s) {
        s.store().load("/seed-attend.json");
        s.route(A + "classInfo", AttendRoutes::classInfo);
        s.route(A + "kidList", AttendRoutes::kidList);
        s.route(A + "supplements", AttendRoutes::supplements);
        s.route(A + "detailList", AttendRoutes::detailList);
        s.route(A + "detail", AttendRoutes::detail);
        s.route(A + "supplement", AttendRoutes::supplement);
        s.route(A + "addRemark", AttendRoutes::addRemark);
        s.route(A + "remarks", AttendRoutes::remarks);
        s.route(A + "instead", AttendRoutes::instead);
        s.route("/MobileTv4/Instead/confirm", AttendRoutes::confirmInstead);
        s.route(A + "leave", AttendRoutes::leave);
        s.route(A + "permit", AttendRoutes::permit);
        s.route("/MobileTv4/Leave/permit", AttendRoutes::permitOld);
        s.route(A + "addleavecomment", AttendRoutes::addLeaveComment);
        s.route(A + "delLevelComm", AttendRoutes::delLeaveComment);
        s.route(A + "kidlog", AttendRoutes::kidLog);
        s.route(A + "studentsList", AttendRoutes::studentsList);
        s.route(A + "cardList", AttendRoutes::cardList);
        s.route(A + "addCard", AttendRoutes::addCard);
        s.route(A + "delCard", AttendRoutes::delCard);
        s.route(A + "ruleList", r -> rules(r, "attend_rules"));
        s.route(A + "truleList", r -> rules(r, "t_rules"));
    }

    // ---------------------------------------------------------------- lookups

    static String month(String date) {
        return date.length() > 7 ? date.substring(0, 7) : date;
    }

    /** A day the teacher may look at: today or before (no date = today). */
    static String pastDay(Request r) {
        String date = r.get("date").isEmpty() ? Store.today() : r.get("date");
        if (date.compareTo(Store.today()) > 0) throw new Reply(400, "只能查看今天之前的考勤");
        return date;
    }

    static JsonObject kid(Store store, String id) {
        JsonObject k = store.byId("kids", id);
        if (k == null) throw new Reply(40060, "学员不存在");
        return k;
    }

    static JsonObject cls(Store store, String id) {
        JsonObject c = store.byId("classes", id);
        if (c == null) throw new Reply(40061, "班级不存在");
        return c;
    }

    static String categ(Request r) {
        String categ = r.get("categ");
        if (!categ.equals("sign_in") && !categ.equals("sign_out")) throw new Reply(40063, "考勤类型错误");
        return categ;
    }

    /** The kid's sign record of the categ on the day, or null. */
    static JsonObject sign(Store store, String kidId, String date, String categ) {
        for (JsonObject s : store.where("attend_signs", "kid_id", kidId)) {
            if (str(s, "categ").equals(categ) && str(s, "sign_time").startsWith(date)) return s;
        }
        return null;
    }

    static JsonObject rule(Store store, JsonObject kid, String categ) {
        String kg = cls(store, str(kid, "class_id")).get("kindergarten_id").getAsString();
        for (JsonObject rule : store.where("attend_rules", "kindergarten_id", kg)) {
            if (str(rule, "categ").equals(categ)) return rule;
        }
        throw new Reply(40067, "考勤规则不存在");
    }

    /** Rows of a table that belong to the class's kids (one kid when kidId is given), in the month, newest first. */
    static List<JsonObject> ofClass(Store store, String table, String classId, String kidId, String timeField, String month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : store.where("kids", "class_id", classId)) {
            if (!kidId.isEmpty() && !kidId.equals(str(k, "id"))) continue;
            for (JsonObject row : store.where(table, "kid_id", str(k, "id"))) {
                if (str(row, timeField).startsWith(month)) out.add(row);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, timeField)).reversed());
        return out;
    }

    static JsonObject kidInfo(JsonObject kid) {
        JsonObject o = new JsonObject();
        o.add("name", kid.get("name"));
        o.add("headerpic", kid.get("headerpic"));
        return o;
    }

    /** A parent's name or a teacher's nickname, by account id. */
    static String accountName(Store store, String id) {
        JsonObject p = store.byId("parents", id);
        if (p != null) return str(p, "name");
        JsonObject t = store.byId("teachers", id);
        if (t == null) throw new Reply(40076, "回复对象不存在");
        return str(t, "nickname");
    }

    // ---------------------------------------------------------------- the day's sign-ins

    /** The teacher's classes with the day's signed-in and missing kids. */
    static JsonObject classInfo(Request r) {
        JsonObject teacher = r.teacher();
        String date = pastDay(r);
        String teacherId = r.get("teacher_id").isEmpty() ? str(teacher, "id") : r.get("teacher_id");
        JsonArray list = new JsonArray();
        for (JsonObject c : r.store.where("classes", "kindergarten_id", str(teacher, "kindergarten_id"))) {
            if (!HomeRoutes.teaches(c, teacherId)) continue;
            List<JsonObject> kids = r.store.where("kids", "class_id", str(c, "id"));
            int in = 0;
            for (JsonObject k : kids) if (sign(r.store, str(k, "id"), date, "sign_in") != null) in++;
            JsonObject item = new JsonObject();
            item.add("id", c.get("id"));
            item.add("name", c.get("name"));
            item.add("headerpic", c.get("headerpic"));
            item.addProperty("sign_in_nums", in);
            item.addProperty("sign_no_nums", kids.size() - in);
            list.add(item);
        }
        return Replies.list(list);
    }

    static JsonArray signList(Store store, List<JsonObject> kids, String date, String categ) {
        JsonArray list = new JsonArray();
        for (JsonObject k : kids) {
            JsonObject s = sign(store, str(k, "id"), date, categ);
            JsonObject item = new JsonObject();
            item.add("id", k.get("id"));
            item.add("name", k.get("name"));
            item.addProperty("state", s != null);
            item.addProperty("supplement", s == null ? "0" : str(s, "supplement"));
            list.add(item);
        }
        return list;
    }

    /** One class's kids, each marked signed in / signed out for the day, with the counts. */
    static JsonObject kidList(Request r) {
        r.teacher();
        cls(r.store, r.get("class_id"));
        String date = pastDay(r);
        List<JsonObject> kids = r.store.where("kids", "class_id", r.get("class_id"));
        if (kids.isEmpty()) throw new Reply(404, "该班级暂无学员");
        JsonArray in = signList(r.store, kids, date, "sign_in");
        JsonArray out = signList(r.store, kids, date, "sign_out");
        int inNum = 0, outNum = 0;
        for (JsonElement e : in) if (e.getAsJsonObject().get("state").getAsBoolean()) inNum++;
        for (JsonElement e : out) if (e.getAsJsonObject().get("state").getAsBoolean()) outNum++;
        JsonObject data = new JsonObject();
        data.addProperty("class_nums", String.valueOf(kids.size()));
        data.addProperty("sign_in_num", String.valueOf(inNum));
        data.addProperty("on_sign_in_num", String.valueOf(kids.size() - inNum));
        data.addProperty("sign_out_num", String.valueOf(outNum));
        data.add("in_sign_list", in);
        data.add("out_sign_list", out);
        return Replies.ok(data);
    }

    static JsonObject newSign(JsonObject kid, String categ, String date, String pic, String teacherId) {
        JsonObject s = new JsonObject();
        s.add("kid_id", kid.get("id"));
        s.addProperty("categ", categ);
        s.addProperty("sign_time", date + " " + Store.now().substring(11));
        s.addProperty("sign_pic", pic);
        s.addProperty("supplement", "1");
        s.addProperty("sign_state", -5);
        s.addProperty("teacher_id", teacherId);
        return s;
    }

    /** A teacher signs several kids of a class in (or out) for a day; kids already signed are left as they are. */
    static JsonObject supplements(Request r) {
        JsonObject teacher = r.teacher();
        cls(r.store, r.get("class_id"));
        String date = pastDay(r);
        String categ = categ(r);
        if (r.get("kid_ids").isEmpty()) throw new Reply(40064, "请选择你要补签的学员");
        List<JsonObject> kids = new ArrayList<>();
        for (String id : r.get("kid_ids").split("\\|")) {
            JsonObject k = kid(r.store, id);
            if (!str(k, "class_id").equals(r.get("class_id"))) throw new Reply(40065, "学员不在该班级");
            kids.add(k);
        }
        for (JsonObject k : kids) {
            if (sign(r.store, str(k, "id"), date, categ) == null) {
                r.store.insert("attend_signs", newSign(k, categ, date, "", str(teacher, "id")));
            }
        }
        return Replies.ok("补签成功", "");
    }

    // ---------------------------------------------------------------- one kid

    static JsonObject signItem(JsonObject s) {
        JsonObject o = s.deepCopy();
        o.addProperty("date", str(s, "sign_time").substring(0, 10));
        if (o.has("sign_card_no") && str(o, "sign_card_no").isEmpty()) o.remove("sign_card_no");
        return o;
    }

    static JsonObject leaveItem(Store store, JsonObject leave) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "kid_id", "content", "add_time", "start_time", "end_time", "leave_len", "state"}) {
            o.addProperty(key, str(leave, key));
        }
        o.add("res", Replies.res(leave.getAsJsonArray("res")));
        List<JsonObject> comments = store.where("attend_leave_comments", "leave_id", str(leave, "id"));
        comments.sort(Comparator.comparing((JsonObject c) -> str(c, "add_time")));
        JsonArray list = new JsonArray();
        for (JsonObject c : comments) list.add(c);
        o.add("comments", list);
        return o;
    }

    /**
     * One kid's month: a day a row from the last day (today in this month) back to the 1st, each
     * with its flag and its sign-ins, leave, pick-ups and remark, and the kid's counts for the
     * month. A month still to come has no rows (404).
     */
    static JsonObject detailList(Request r) {
        r.teacher();
        JsonObject kid = kid(r.store, r.get("kid_id"));
        LocalDate first;
        try {
            first = LocalDate.parse(month(r.get("date")) + "-01");
        } catch (RuntimeException e) {
            throw new Reply(40062, "日期错误");
        }
        LocalDate last = first.plusMonths(1).minusDays(1);
        if (last.isAfter(LocalDate.now())) last = LocalDate.now();
        if (last.isBefore(first)) throw new Reply(404, "暂无考勤记录");
        String kidId = str(kid, "id");
        int in = 0, out = 0, late = 0, early = 0, absent = 0;
        JsonArray days = new JsonArray();
        for (LocalDate d = last; !d.isBefore(first); d = d.minusDays(1)) {
            String day = d.toString();
            JsonArray items = new JsonArray();
            JsonObject signIn = sign(r.store, kidId, day, "sign_in");
            JsonObject signOut = sign(r.store, kidId, day, "sign_out");
            if (signIn != null) items.add(signItem(signIn));
            if (signOut != null) items.add(signItem(signOut));
            boolean onLeave = false;
            for (JsonObject l : r.store.where("attend_leaves", "kid_id", kidId)) {
                if (str(l, "start_time").substring(0, 10).compareTo(day) <= 0 && str(l, "end_time").substring(0, 10).compareTo(day) >= 0) {
                    JsonObject item = leaveItem(r.store, l);
                    item.addProperty("categ", "leave");
                    items.add(item);
                    onLeave = true;
                }
            }
            for (JsonObject i : r.store.where("attend_insteads", "kid_id", kidId)) {
                if (!str(i, "add_time").startsWith(day)) continue;
                JsonObject item = i.deepCopy();
                item.addProperty("categ", "instead");
                item.addProperty("parent_name", accountName(r.store, str(i, "parent_id")));
                items.add(item);
            }
            for (JsonObject m : r.store.where("attend_remarks", "kid_id", kidId)) {
                if (!str(m, "date").equals(day)) continue;
                JsonObject item = m.deepCopy();
                item.addProperty("categ", "remark");
                item.addProperty("teacher_name", accountName(r.store, str(m, "teacher_id")));
                items.add(item);
            }
            boolean isLate = signIn != null && signIn.get("sign_state").getAsInt() == -2;
            boolean isEarly = signOut != null && signOut.get("sign_state").getAsInt() == -3;
            String flag, msg;
            if (signIn == null) {
                flag = onLeave ? "" : "-1";
                msg = onLeave ? "请假" : "缺勤";
            } else if (isLate && isEarly) {
                flag = "-4";
                msg = "迟到早退";
            } else if (isLate) {
                flag = "-2";
                msg = "迟到";
            } else if (isEarly) {
                flag = "-3";
                msg = "早退";
            } else if (signOut == null) {
                flag = "0";
                msg = "已签到";
            } else {
                flag = "1";
                msg = "全勤";
            }
            if (signIn != null) in++;
            if (signOut != null) out++;
            if (isLate) late++;
            if (isEarly) early++;
            if (flag.equals("-1")) absent++;
            JsonObject row = new JsonObject();
            row.addProperty("date", day);
            row.addProperty("flag", flag);
            row.addProperty("flag_msg", msg);
            row.add("sign_data", items);
            days.add(row);
        }
        String m = first.toString().substring(0, 7);
        int leaves = 0, insteads = 0, rank = 1;
        for (JsonObject l : r.store.where("attend_leaves", "kid_id", kidId)) if (str(l, "start_time").startsWith(m)) leaves++;
        for (JsonObject i : r.store.where("attend_insteads", "kid_id", kidId)) if (str(i, "add_time").startsWith(m)) insteads++;
        for (JsonObject k : r.store.where("kids", "class_id", str(kid, "class_id"))) {
            if (signInsIn(r.store, str(k, "id"), m) > signInsIn(r.store, kidId, m)) rank++;
        }
        JsonObject k = kidInfo(kid);
        k.add("sex", kid.get("sex"));
        k.addProperty("sign_in_num", in);
        k.addProperty("sign_out_num", out);
        k.addProperty("late_num", late);
        k.addProperty("early_num", early);
        k.addProperty("abs_num", absent);
        k.addProperty("qj_num", leaves);
        k.addProperty("dj_num", insteads);
        k.addProperty("class_rank", rank);
        JsonObject reply = Replies.ok(days);
        reply.addProperty("total", days.size());
        reply.add("kid", k);
        return reply;
    }

    static int signInsIn(Store store, String kidId, String month) {
        int n = 0;
        for (JsonObject s : store.where("attend_signs", "kid_id", kidId)) {
            if (str(s, "categ").equals("sign_in") && str(s, "sign_time").startsWith(month)) n++;
        }
        return n;
    }

    /** A kid's day: the sign-in and the sign-out slot (id "" when not signed) with their rules, and the teacher's remark. */
    static JsonObject detail(Request r) {
        r.teacher();
        JsonObject kid = kid(r.store, r.get("kid_id"));
        String date = pastDay(r);
        JsonArray slots = new JsonArray();
        for (String categ : new String[]{"sign_in", "sign_out"}) {
            JsonObject s = sign(r.store, str(kid, "id"), date, categ);
            JsonObject slot = new JsonObject();
            slot.addProperty("id", s == null ? "" : str(s, "id"));
            slot.addProperty("date", date);
            slot.addProperty("categ", categ);
            slot.add("policy_id", rule(r.store, kid, categ).get("id"));
            slot.addProperty("sign_time", s == null ? "" : str(s, "sign_time").substring(11, 16));
            slot.addProperty("sign_pic", s == null ? "" : str(s, "sign_pic"));
            slots.add(slot);
        }
        JsonObject remark = new JsonObject();
        remark.addProperty("date", date);
        for (JsonObject m : r.store.where("attend_remarks", "kid_id", str(kid, "id"))) {
            if (str(m, "date").equals(date)) remark.add("teacher_remark", m.get("teacher_remark"));
        }
        JsonObject data = new JsonObject();
        data.add("attendances", slots);
        data.add("remarks", remark);
        return Replies.ok(data);
    }

    /** A teacher signs one kid in (or out) by hand, with the photo's key; once per day and categ. */
    static JsonObject supplement(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject kid = kid(r.store, r.get("kid_id"));
        String categ = categ(r);
        String date = pastDay(r);
        if (!rule(r.store, kid, categ).get("id").getAsString().equals(r.get("policy_id"))) throw new Reply(40067, "考勤规则不存在");
        if (sign(r.store, str(kid, "id"), date, categ) != null) {
            throw new Reply(40068, categ.equals("sign_in") ? "该学员今天已签到" : "该学员今天已签退");
        }
        r.store.insert("attend_signs", newSign(kid, categ, date, r.get("sign_pic"), str(teacher, "id")));
        return Replies.ok(categ.equals("sign_in") ? "签到成功" : "签退成功", "");
    }

    // ---------------------------------------------------------------- remarks

    /** Writes the teacher's remark on a kid for a day, or replaces that day's remark. */
    static JsonObject addRemark(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject kid = kid(r.store, r.get("kid_id"));
        String date = pastDay(r);
        if (r.get("teacher_remark").trim().isEmpty()) throw new Reply(40069, "老师备注不能为空！");
        JsonObject remark = null;
        for (JsonObject m : r.store.where("attend_remarks", "kid_id", str(kid, "id"))) {
            if (str(m, "date").equals(date)) remark = m;
        }
        if (remark == null) {
            remark = new JsonObject();
            remark.add("kid_id", kid.get("id"));
            remark.addProperty("date", date);
            r.store.insert("attend_remarks", remark);
        }
        remark.addProperty("teacher_id", str(teacher, "id"));
        remark.addProperty("teacher_remark", r.get("teacher_remark"));
        remark.addProperty("add_time", Store.now());
        return Replies.ok("备注成功", "");
    }

    static JsonObject remarks(Request r) {
        r.teacher();
        cls(r.store, r.get("class_id"));
        JsonArray list = new JsonArray();
        for (JsonObject m : ofClass(r.store, "attend_remarks", r.get("class_id"), r.get("kid_id"), "date", month(r.get("date")))) {
            JsonObject item = kidInfo(r.store.byId("kids", str(m, "kid_id")));
            item.add("date", m.get("date"));
            item.add("teacher_remark", m.get("teacher_remark"));
            list.add(item);
        }
        return Replies.list(list);
    }

    // ---------------------------------------------------------------- pick-ups by someone else

    /** The month's pick-up reports of the class (or one kid); none answers 400, as the screen expects. */
    static JsonObject instead(Request r) {
        r.teacher();
        cls(r.store, r.get("class_id"));
        JsonArray list = new JsonArray();
        for (JsonObject i : ofClass(r.store, "attend_insteads", r.get("class_id"), r.get("kid_id"), "add_time", month(r.get("date")))) {
            JsonObject item = i.deepCopy();
            item.add("kid", kidInfo(r.store.byId("kids", str(i, "kid_id"))));
            list.add(item);
        }
        if (list.size() == 0) throw new Reply(400, "暂无代接报备");
        return Replies.ok(list);
    }

    static JsonObject confirmInstead(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject i = r.store.byId("attend_insteads", r.get("instead_id"));
        if (i == null) throw new Reply(40070, "代接报备不存在");
        if (str(i, "state").equals("2")) throw new Reply(40071, "该代接已确认");
        i.addProperty("state", "2");
        i.addProperty("confirm_pic", r.get("confirm_pic"));
        i.addProperty("confirm_content", r.get("confirm_content"));
        i.addProperty("confirm_time", Store.now());
        i.addProperty("teacher_id", str(teacher, "id"));
        return Replies.ok("确认成功", "");
    }

    // ---------------------------------------------------------------- leave requests

    static JsonObject leave(Request r) {
        r.teacher();
        cls(r.store, r.get("class_id"));
        JsonArray list = new JsonArray();
        for (JsonObject l : ofClass(r.store, "attend_leaves", r.get("class_id"), r.get("kid_id"), "add_time", month(r.get("date")))) {
            JsonObject item = leaveItem(r.store, l);
            item.add("kid_info", kidInfo(r.store.byId("kids", str(l, "kid_id"))));
            list.add(item);
        }
        return Replies.list(list);
    }

    /** Decides a pending leave: state "2" approves, "-1" refuses. */
    static JsonObject decide(Request r, String state) {
        JsonObject teacher = r.teacher();
        JsonObject l = r.store.byId("attend_leaves", r.get("leave_id"));
        if (l == null) throw new Reply(40072, "请假条不存在");
        if (!state.equals("2") && !state.equals("-1")) throw new Reply(40073, "审核状态错误");
        if (!str(l, "state").equals("1")) throw new Reply(40074, "该请假已处理");
        l.addProperty("state", state);
        l.addProperty("teacher_id", str(teacher, "id"));
        return l;
    }

    static JsonObject permit(Request r) {
        decide(r, r.get("state"));
        return Replies.ok("审核成功", "");
    }

    /** The older approval: approves only. */
    static JsonObject permitOld(Request r) {
        decide(r, "2");
        return Replies.ok("批准成功", "");
    }

    /** The teacher's comment on a leave, or a reply to someone's comment (reply_to_account_id). */
    static JsonObject addLeaveComment(Request r) {
        JsonObject teacher = r.teacher();
        if (r.store.byId("attend_leaves", r.get("leave_id")) == null) throw new Reply(40072, "请假条不存在");
        if (r.get("content").trim().isEmpty()) throw new Reply(40075, "评论内容不能为空");
        String to = r.get("reply_to_account_id").isEmpty() ? "0" : r.get("reply_to_account_id");
        JsonObject c = new JsonObject();
        c.addProperty("leave_id", r.get("leave_id"));
        c.add("account_id", teacher.get("id"));
        c.add("reply_name", teacher.get("nickname"));
        c.addProperty("reply_to_account_id", to);
        c.addProperty("reply_to_name", to.equals("0") ? "" : accountName(r.store, to));
        c.addProperty("content", r.get("content"));
        r.store.insert("attend_leave_comments", c);
        return Replies.ok("评论成功", "");
    }

    /** Deletes a comment; only its writer may. */
    static JsonObject delLeaveComment(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject c = r.store.byId("attend_leave_comments", r.get("id"));
        if (c == null) throw new Reply(40081, "评论不存在");
        if (!str(c, "account_id").equals(str(teacher, "id"))) throw new Reply(40082, "只能删除自己的评论");
        r.store.remove("attend_leave_comments", r.get("id"));
        return Replies.ok("删除成功", "");
    }

    // ---------------------------------------------------------------- swipe log, cards, rules

    /** The month's card swipes of the class (or one kid), newest first. */
    static JsonObject kidLog(Request r) {
        r.teacher();
        cls(r.store, r.get("class_id"));
        JsonArray list = new JsonArray();
        for (JsonObject s : ofClass(r.store, "attend_signs", r.get("class_id"), r.get("kid_id"), "sign_time", month(r.get("date")))) {
            if (str(s, "sign_card_no").isEmpty()) continue;
            JsonObject k = r.store.byId("kids", str(s, "kid_id"));
            JsonObject item = new JsonObject();
            item.add("kid_name", k.get("name"));
            item.add("kid_headerpic", k.get("headerpic"));
            item.add("card_no", s.get("sign_card_no"));
            item.add("do_time", s.get("sign_time"));
            item.add("pic", s.get("sign_pic"));
            list.add(item);
        }
        return Replies.list(list);
    }

    /** The kids of the teacher's classes whose name holds the search text. */
    static JsonObject studentsList(Request r) {
        JsonObject teacher = r.teacher();
        String teacherId = r.get("teacher_id").isEmpty() ? str(teacher, "id") : r.get("teacher_id");
        JsonArray list = new JsonArray();
        for (JsonObject c : r.store.where("classes", "kindergarten_id", str(teacher, "kindergarten_id"))) {
            if (!HomeRoutes.teaches(c, teacherId)) continue;
            for (JsonObject k : r.store.where("kids", "class_id", str(c, "id"))) {
                if (!str(k, "name").contains(r.get("name"))) continue;
                JsonObject item = new JsonObject();
                item.add("kid_id", k.get("id"));
                item.add("name", k.get("name"));
                list.add(item);
            }
        }
        if (list.size() == 0) throw new Reply(404, "没有找到相关学员");
        return Replies.ok(list);
    }

    /** The cards bound to a kid's parents, an empty list included (the screen then loads the parents to bind one). */
    static JsonObject cardList(Request r) {
        r.teacher();
        JsonObject kid = kid(r.store, r.get("kid_id"));
        String kg = str(HomeRoutes.kindergarten(r.store, str(cls(r.store, str(kid, "class_id")), "kindergarten_id")), "name");
        JsonArray list = new JsonArray();
        for (JsonObject card : r.store.where("attend_cards", "kid_id", str(kid, "id"))) {
            JsonObject item = new JsonObject();
            item.add("id", card.get("id"));
            item.addProperty("name", accountName(r.store, str(card, "parent_id")));
            item.addProperty("kindergarten_name", kg);
            item.add("no", card.get("no"));
            list.add(item);
        }
        return Replies.ok(list);
    }

    static JsonObject addCard(Request r) {
        r.teacher();
        JsonObject parent = r.store.byId("parents", r.get("parent_id"));
        if (parent == null) throw new Reply(40077, "家长不存在");
        if (r.get("card_no").length() < 8) throw new Reply(40078, "请输入8位考勤卡号");
        if (!r.store.where("attend_cards", "no", r.get("card_no")).isEmpty()) throw new Reply(40079, "该卡已被绑定");
        JsonObject card = new JsonObject();
        card.add("kid_id", parent.get("kid_id"));
        card.add("parent_id", parent.get("id"));
        card.addProperty("no", r.get("card_no"));
        r.store.insert("attend_cards", card);
        return Replies.ok("绑定成功", "");
    }

    static JsonObject delCard(Request r) {
        r.teacher();
        if (!r.store.remove("attend_cards", r.get("card_id"))) throw new Reply(40080, "考勤卡不存在");
        return Replies.ok("解绑成功", "");
    }

    static JsonObject rules(Request r, String table) {
        r.teacher();
        JsonArray list = new JsonArray();
        for (JsonObject rule : r.store.where(table, "kindergarten_id", r.get("kindergarten_id"))) list.add(rule);
        return Replies.list(list);
    }
}
