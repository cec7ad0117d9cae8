package com.velneto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velneto.server.StandInServer.Reply;
import com.velneto.server.StandInServer.Request;

import java.time.DayOfWeek;
import java.time.LocalDate;

/**
 * The nutrition menu of a class for a date: the day's meals as text (food type "0", one data row),
 * else the pictures of the week holding the date (type "1", a row per picture), else 40013.
 */
final class FoodRoutes {
    private static final String[] MEALS = {"zao", "zao_plus", "wu", "wu_plus", "wan"};

    private FoodRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/AppTeacher2/Food/week", FoodRoutes::week);
    }

    static LocalDate monday(String date) {
        return LocalDate.parse(date).with(DayOfWeek.MONDAY);
    }

    static JsonObject week(Request r) {
        JsonObject teacher = r.teacher();
        JsonObject cls = r.store.byId("classes", r.get("class_id"));
        if (cls == null || !cls.get("kindergarten_id").getAsString().equals(teacher.get("kindergarten_id").getAsString())) {
            throw new Reply(40014, "班级不存在");
        }
        String date = r.get("date");
        JsonObject food = new JsonObject();
        JsonArray data = new JsonArray();
        for (JsonObject d : r.store.where("food_days", "class_id", r.get("class_id"))) {
            if (!d.get("date").getAsString().equals(date)) continue;
            JsonObject day = new JsonObject();
            for (String meal : MEALS) {
                day.addProperty(meal, d.has(meal) ? d.get(meal).getAsString() : "");
                day.addProperty(meal + "_img", d.has(meal + "_img") ? d.get(meal + "_img").getAsString() : "");
            }
            data.add(day);
            food.addProperty("type", "0");
            food.addProperty("remark", "");
            return reply(food, data);
        }
        for (JsonObject w : r.store.where("food_weeks", "class_id", r.get("class_id"))) {
            if (!monday(w.get("date").getAsString()).equals(monday(date))) continue;
            for (JsonElement p : w.getAsJsonArray("pictures")) {
                JsonObject row = new JsonObject();
                row.add("res", p);
                data.add(row);
            }
            food.addProperty("type", "1");
            food.add("remark", w.get("remark"));
            return reply(food, data);
        }
        throw new Reply(40013, "暂无任何记录");
    }

    static JsonObject reply(JsonObject food, JsonArray data) {
        JsonObject o = Replies.ok(data);
        o.add("food", food);
        return o;
    }
}
