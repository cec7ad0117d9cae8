package com.velneto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velneto.server.StandInServer.Reply;
import com.velneto.server.StandInServer.Request;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * The live class cameras: those of the teacher's classes, each open to watching in its hours
 * (start inclusive, end exclusive, "24:00:00" for the day's end; none: never), whether the device
 * is online (asked with the kindergarten's camera-cloud access token), the play check when watching
 * starts (a watch record), the checks while watching (flow reports kept) and error reports kept.
 */
final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/AppTeacher/Live", LiveRoutes::list);
        s.route("/AppTeacher/live/online", LiveRoutes::online);
        s.route("/AppTeacher/Live/lookState", LiveRoutes::lookState);
        s.route("/AppTeacher/Live/checkState", LiveRoutes::checkState);
        s.route("/AppTeacher/live/errorcode", LiveRoutes::errorCode);
    }

    static JsonObject conf(Store store, JsonObject teacher) {
        List<JsonObject> c = store.where("live_conf", "kindergarten_id", teacher.get("kindergarten_id").getAsString());
        if (c.isEmpty()) throw new Reply(404001, "暂无可观看的视频");
        return c.get(0);
    }

    /** The camera, if it belongs to one of the teacher's classes. */
    static JsonObject camera(Request r, JsonObject teacher, String id) {
        JsonObject cam = r.store.byId("cameras", id);
        if (cam == null || !HomeRoutes.teaches(r.store.byId("classes", cam.get("class_id").getAsString()), teacher.get("id").getAsString())) {
            throw new Reply(40013, "摄像头不存在");
        }
        return cam;
    }

    /** Whether the camera may be watched now: enabled and now within one of its hours. */
    static boolean open(JsonObject cam) {
        if (cam.get("state").getAsInt() != 1) return false;
        String now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        for (JsonElement h : cam.getAsJsonArray("hours")) {
            JsonObject t = h.getAsJsonObject();
            if (now.compareTo(t.get("start_time").getAsString()) >= 0 && now.compareTo(t.get("end_time").getAsString()) < 0) return true;
        }
        return false;
    }

    static JsonObject list(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject conf = conf(r.store, teacher);
        JsonArray data = new JsonArray();
        for (JsonObject cls : r.store.where("classes", "kindergarten_id", teacher.get("kindergarten_id").getAsString())) {
            if (!HomeRoutes.teaches(cls, teacher.get("id").getAsString())) continue;
            for (JsonObject cam : r.store.where("cameras", "class_id", cls.get("id").getAsString())) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "name", "des", "live_id", "state", "msg", "ys_camera_id", "ys_serial_number"}) o.add(k, cam.get(k));
                o.add("class_name", cls.get("name"));
                o.add("time", cam.get("hours"));
                o.add("token", conf.get("token"));
                o.addProperty("ys_status", 0);
                data.add(o);
            }
        }
        if (data.size() == 0) throw new Reply(404001, "暂无可观看的视频");
        JsonObject reply = Replies.ok(data);
        reply.add("live_msg", conf.get("live_msg"));
        return reply;
    }

    /** The device's status: 1 online, 0 offline; a wrong access token or serial is refused. */
    static JsonObject online(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject cam = camera(r, teacher, r.get("carmerId"));
        if (!conf(r.store, teacher).get("token").getAsString().equals(r.get("accessToken"))
                || !cam.get("ys_serial_number").getAsString().equals(r.get("deviceSerial"))) {
            throw new Reply(10002, "accessToken异常或设备序列号不符");
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", "1".equals(cam.get("online").getAsString()) ? 1 : 0);
        return Replies.ok(data);
    }

    /** Whether watching may start now; when it may, a watch record and the play settings. */
    static JsonObject lookState(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject cam = camera(r, teacher, r.get("camera_id"));
        JsonObject data = new JsonObject();
        data.add("id", cam.get("id"));
        if (!open(cam)) {
            data.addProperty("isCanWatch", "0");
            return Replies.ok("不在开放时间", data);
        }
        JsonObject watch = new JsonObject();
        watch.add("camera_id", cam.get("id"));
        watch.add("account_id", teacher.get("id"));
        r.store.insert("live_watches", watch);
        data.addProperty("isCanWatch", "1");
        data.add("token", conf(r.store, teacher).get("token"));
        for (String k : new String[]{"ys_serial_number", "ys_camera_no", "flow_pattern", "is_sound", "timelong", "ntimelong", "check_time"}) data.add(k, cam.get(k));
        data.add("watch_id", watch.get("id"));
        return Replies.ok(data);
    }

    /** A flow report while watching, kept with its watch; answers whether watching may go on. */
    static JsonObject checkState(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject cam = camera(r, teacher, r.get("camera_id"));
        JsonObject watch = r.store.byId("live_watches", r.get("watch_id"));
        if (watch == null || !watch.get("camera_id").getAsString().equals(cam.get("id").getAsString())) throw new Reply(40016, "观看记录不存在");
        JsonObject check = new JsonObject();
        for (String k : new String[]{"watch_id", "camera_id", "flow", "ys_flows", "flow_pattern", "network_type", "remark"}) check.addProperty(k, r.get(k));
        r.store.insert("live_checks", check);
        JsonObject data = new JsonObject();
        boolean open = open(cam);
        data.addProperty("isCanWatch", open ? 1 : 0);
        data.addProperty("msg", open ? "" : "不在开放时间");
        return Replies.ok(data);
    }

    static JsonObject errorCode(Request r) {
        JsonObject teacher = r.teacher();
        camera(r, teacher, r.get("camera_id"));
        JsonObject report = new JsonObject();
        for (String k : new String[]{"account_id", "camera_id", "camera_name", "ys_camera_id", "ys_serial_number", "error_code", "error_des",
                "catge", "phone_model", "system_version", "app_version", "network_type"}) report.addProperty(k, r.get(k));
        r.store.insert("live_errors", report);
        return Replies.ok("提交成功", "");
    }
}
