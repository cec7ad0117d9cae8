package com.velneto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velneto.server.StandInServer.Reply;
import com.velneto.server.StandInServer.Request;

/** A class's details: its kids and teachers, renaming it and its picture, and the system class pictures. */
final class ClassRoutes {
    private ClassRoutes() {
    }

    static void register(StandInServer s) {
        s.store().load("/seed-class.json");
        s.route("/MobileTv4/Classes/kids", ClassRoutes::kids);
        s.route("/MobileTv4/Classes/teachers", ClassRoutes::teachers);
        s.route("/MobileTv4/Classes/editInfo", ClassRoutes::editInfo);
        s.route("/MobileTv4/Classes/classpic", ClassRoutes::classpic);
    }

    /** A class of the teacher's kindergarten. */
    static JsonObject cls(Store store, String classId, JsonObject teacher) {
        JsonObject c = store.byId("classes", classId);
        if (c == null || !c.get("kindergarten_id").getAsString().equals(teacher.get("kindergarten_id").getAsString())) {
            throw new Reply(40016, "班级不存在");
        }
        return c;
    }

    static int sex(JsonObject o) {
        return o.get("sex").getAsString().isEmpty() ? 0 : o.get("sex").getAsInt();
    }

    /** The class's name and its kids; an empty class answers an empty list (the screen shows 0人). */
    static JsonObject kids(Request r) {
        JsonObject c = cls(r.store, r.get("class_id"), r.teacher());
        JsonArray kids = new JsonArray();
        for (JsonObject k : r.store.where("kids", "class_id", c.get("id").getAsString())) {
            JsonObject o = new JsonObject();
            o.add("id", k.get("id"));
            o.add("name", k.get("name"));
            o.add("headerpic", k.get("headerpic"));
            o.addProperty("sex", sex(k));
            o.add("birthday", k.get("birthday"));
            kids.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("name", c.get("name"));
        data.add("kids", kids);
        return Replies.ok(data);
    }

    /** The class's name and its teachers, by real name. */
    static JsonObject teachers(Request r) {
        JsonObject c = cls(r.store, r.get("class_id"), r.teacher());
        JsonArray teachers = new JsonArray();
        for (JsonElement id : c.getAsJsonArray("teacher_ids")) {
            JsonObject t = r.store.byId("teachers", id.getAsString());
            JsonObject o = new JsonObject();
            o.add("name", t.get("realname"));
            o.add("headerpic", t.get("headerpic"));
            o.addProperty("sex", sex(t));
            o.add("tel", t.get("tel"));
            o.add("contact_address", t.get("contact_address"));
            teachers.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("name", c.get("name"));
        data.add("teachers", teachers);
        return Replies.ok(data);
    }

    /**
     * A new name and, when sent, a new picture for a class the teacher teaches (or any, for the
     * director). A picture URL of this server is kept as its file key.
     */
    static JsonObject editInfo(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject c = cls(r.store, r.get("class_id"), teacher);
        if (!HomeRoutes.teaches(c, teacher.get("id").getAsString()) && !"1".equals(teacher.get("director").getAsString())) {
            throw new Reply(40017, "您不是该班级的老师");
        }
        String name = r.get("class_name").trim();
        if (name.isEmpty()) throw new Reply(40018, "班级名称不能为空");
        c.addProperty("name", name);
        String pic = r.get("headerpic");
        if (!pic.isEmpty()) {
            int files = pic.indexOf("/files/");
            c.addProperty("headerpic", pic.startsWith("http") && files >= 0 ? pic.substring(files + "/files/".length()) : pic);
        }
        JsonObject data = new JsonObject();
        data.add("id", c.get("id"));
        data.add("name", c.get("name"));
        data.add("headerpic", c.get("headerpic"));
        return Replies.ok("修改成功", data);
    }

    /** The system class pictures, as full URLs (the screen sends a chosen one back as it is). */
    static JsonObject classpic(Request r) {
        r.teacher();
        JsonArray pics = new JsonArray();
        for (JsonElement p : r.store.table("class_pictures")) pics.add("$server/files/" + p.getAsJsonObject().get("pic").getAsString());
        return Replies.list(pics);
    }
}
