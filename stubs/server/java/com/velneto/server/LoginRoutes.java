package com.velneto.server;

import com.google.gson.JsonObject;
import com.velneto.server.StandInServer.Reply;
import com.velneto.server.StandInServer.Request;

import java.util.List;
import java.util.Random;

/** Signing in: log in, SMS codes (printed on the server's log), binding a new device, resetting the password. */
final class LoginRoutes {
    private static final Random random = new Random();

    private LoginRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/AppTeacher/Login", LoginRoutes::login);
        s.route("/AppTeacher/Login/sendSms", LoginRoutes::sendSms);
        s.route("/AppTeacher/Login/bindDevice", LoginRoutes::bindDevice);
        s.route("/AppTeacher/Login/updatePwd", LoginRoutes::updatePwd);
    }

    static JsonObject teacher(Store store, String mobile) {
        List<JsonObject> found = store.where("teachers", "account", mobile);
        if (found.isEmpty()) throw new Reply(40010, "账号不存在");
        return found.get(0);
    }

    /** A teacher's own data as the app keeps it: everything but the password hash and the bound device. */
    static JsonObject profile(Store store, JsonObject teacher) {
        JsonObject data = teacher.deepCopy();
        data.remove("password");
        data.remove("device");
        data.add("kindergarten_name", store.byId("kindergartens", teacher.get("kindergarten_id").getAsString()).get("name"));
        return data;
    }

    /** The password is checked first; a device other than the bound one answers 40031. */
    static JsonObject login(Request r) {
        JsonObject t = teacher(r.store, r.get("mobile"));
        if (!t.get("password").getAsString().equals(r.get("password"))) throw new Reply(40011, "密码错误");
        String device = t.get("device").getAsString();
        if (device.isEmpty()) {
            t.addProperty("device", r.get("deviceId"));
        } else if (!device.equals(r.get("deviceId"))) {
            throw new Reply(40031, "您在新设备上登录，请验证手机号");
        }
        JsonObject reply = Replies.ok("登录成功", profile(r.store, t));
        reply.addProperty("token", r.store.signIn(t));
        return reply;
    }

    static JsonObject sendSms(Request r) {
        teacher(r.store, r.get("mobile"));
        String code = String.valueOf(100000 + random.nextInt(900000));
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", r.get("mobile"));
        sms.addProperty("code", code);
        r.store.table("sms").add(sms);
        System.out.println("[server] SMS to " + r.get("mobile") + ": 验证码 " + code);
        return Replies.ok("发送成功", "");
    }

    /** The last code sent to the number must match; it is used up. */
    static void checkCode(Request r) {
        List<JsonObject> sent = r.store.where("sms", "mobile", r.get("mobile"));
        if (sent.isEmpty() || !sent.get(sent.size() - 1).get("code").getAsString().equals(r.get("code"))) {
            throw new Reply(40020, "验证码错误");
        }
        for (JsonObject s : sent) r.store.table("sms").remove(s);
    }

    static JsonObject bindDevice(Request r) {
        JsonObject t = teacher(r.store, r.get("mobile"));
        checkCode(r);
        t.addProperty("device", r.get("deviceId"));
        return Replies.ok("绑定成功", "");
    }

    static JsonObject updatePwd(Request r) {
        JsonObject t = teacher(r.store, r.get("mobile"));
        checkCode(r);
        t.addProperty("password", r.get("password"));
        return Replies.ok("修改成功", "");
    }
}
