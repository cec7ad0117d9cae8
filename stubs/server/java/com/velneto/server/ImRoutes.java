package com.velneto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.velneto.server.StandInServer.Reply;
import com.velneto.server.StandInServer.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat service's friends, friend requests, labels and group chats, between the chat accounts
 * (easemob usernames) of the teachers and of the parents listed in im_accounts; and the user's kid
 * profile and friends.
 */
final class ImRoutes {
    private ImRoutes() {
    }

    static void register(StandInServer s) {
        s.store().load("/seed-im.json");
        String f = "/index.php/EaseMob/Friend/", g = "/EaseMob/Chatgroups/";
        s.route(f + "list", r -> Replies.list(accounts(r.store, friendsOf(r.store, owner(r)), null)));
        s.route(f + "reqlist", ImRoutes::reqList);
        s.route(f + "search", ImRoutes::search);
        s.route(f + "request", ImRoutes::request);
        s.route(f + "accept", ImRoutes::accept);
        s.route(f + "detail", ImRoutes::detail);
        s.route(f + "delete", ImRoutes::delete);
        s.route(f + "getLabelList", ImRoutes::labelList);
        s.route(f + "addLabel", ImRoutes::addLabel);
        s.route(f + "delLabel", ImRoutes::delLabel);
        s.route(f + "editLabelName", ImRoutes::editLabelName);
        s.route(f + "getFriendListByLabel", r -> Replies.list(accounts(r.store, names(label(r).getAsJsonArray("friends")), null)));
        s.route(f + "addFriend2Label", ImRoutes::addToLabel);
        s.route(f + "delFriend2Label", ImRoutes::removeFromLabel);
        s.route(g + "getJoinedChatgroups", ImRoutes::joinedGroups);
        s.route(g + "getChatgroupsUsers", ImRoutes::groupUsers);
        s.route(g + "addChatgroups", ImRoutes::addGroup);
        s.route(g + "addUsersToChatgroups", ImRoutes::addGroupUsers);
        s.route(g + "getChatgroups", r -> Replies.ok(one(groupView(group(r)))));
        s.route(g + "delChatgroups", ImRoutes::delGroup);
        s.route(g + "delUsersFromChatgroups", ImRoutes::delGroupUser);
        s.route(g + "editNickname", ImRoutes::editNickname);
        s.route(g + "editChatgroups", ImRoutes::editGroup);
        s.route(g + "editChatgroupsPic", ImRoutes::editGroupPic);
        s.route("/AppTeacher/User/kidinfo", r -> Replies.ok(kidInfo(r.store, profile(r))));
        s.route("/AppTeacher/User/updateKid", ImRoutes::updateKid);
        s.route("/MobileTv4/user/friends", r -> Replies.list(accounts(r.store, friendsOf(r.store, me(r)), null)));
    }

    // ------------------------------------------------------------ accounts and friends

    /** The signed-in teacher's chat username. */
    static String me(Request r) {
        return r.teacher().get("easemob_username").getAsString();
    }

    /** The owner sent must be the signed-in user. */
    static String owner(Request r) {
        String me = me(r);
        if (!me.equals(r.get("owner"))) throw new Reply(40301, "无权操作");
        return me;
    }

    /** A chat account as lists show it: id, account, nickname, easemob_username, headerpic; null when unknown. */
    static JsonObject account(Store store, String username) {
        List<JsonObject> t = store.where("teachers", "easemob_username", username);
        JsonObject a = new JsonObject();
        if (!t.isEmpty()) {
            a.add("id", t.get(0).get("id"));
            a.add("account", t.get(0).get("account"));
            a.add("nickname", t.get(0).get("nickname"));
            a.add("headerpic", t.get(0).get("headerpic"));
            a.addProperty("type", 1);
        } else {
            List<JsonObject> im = store.where("im_accounts", "easemob_username", username);
            if (im.isEmpty()) return null;
            JsonObject p = store.byId("parents", im.get(0).get("parent_id").getAsString());
            a.add("id", p.get("id"));
            a.add("account", p.get("tel"));
            a.add("nickname", p.get("name"));
            a.add("headerpic", p.get("headerpic"));
            a.addProperty("type", 2);
        }
        a.addProperty("easemob_username", username);
        return a;
    }

    static JsonObject existing(Store store, String username) {
        JsonObject a = account(store, username);
        if (a == null) throw new Reply(40401, "用户不存在");
        return a;
    }

    /** The accounts of these usernames; a group's nicknames (username -> nickname) replace theirs when set. */
    static JsonArray accounts(Store store, List<String> usernames, JsonArray members) {
        JsonArray out = new JsonArray();
        for (String u : usernames) {
            JsonObject a = existing(store, u);
            if (members != null) {
                String nick = member(members, u).get("nickname").getAsString();
                if (!nick.isEmpty()) a.addProperty("nickname", nick);
            }
            out.add(a);
        }
        return out;
    }

    static List<String> friendsOf(Store store, String owner) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : store.where("friends", "owner", owner)) out.add(f.get("friend").getAsString());
        return out;
    }

    static List<String> names(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.isJsonObject() ? e.getAsJsonObject().get("username").getAsString() : e.getAsString());
        return out;
    }

    /** The comma-separated usernames of the request's parameter, each an existing account. */
    static List<String> list(Request r, String key, Store store) {
        List<String> out = new ArrayList<>();
        for (String u : r.get(key).split(",")) {
            if (u.trim().isEmpty()) continue;
            existing(store, u.trim());
            if (!out.contains(u.trim())) out.add(u.trim());
        }
        if (out.isEmpty()) throw new Reply(40001, "请选择用户");
        return out;
    }

    static JsonObject friendRow(Store store, String owner, String friend) {
        for (JsonObject f : store.where("friends", "owner", owner)) {
            if (f.get("friend").getAsString().equals(friend)) return f;
        }
        return null;
    }

    static JsonObject request(Store store, String from, String to) {
        for (JsonObject q : store.where("friend_requests", "from", from)) {
            if (q.get("to").getAsString().equals(to)) return q;
        }
        return null;
    }

    /** The friend requests sent to the owner, newest first. */
    static JsonObject reqList(Request r) {
        String me = owner(r);
        List<JsonObject> requests = r.store.where("friend_requests", "to", me);
        requests.sort((a, b) -> b.get("add_time").getAsString().compareTo(a.get("add_time").getAsString()));
        JsonArray out = new JsonArray();
        for (JsonObject q : requests) {
            JsonObject a = existing(r.store, q.get("from").getAsString());
            a.add("req_id", q.get("id"));
            a.add("remark", q.get("remark"));
            a.add("add_time", q.get("add_time"));
            out.add(a);
        }
        return Replies.list(out);
    }

    /** Accounts whose phone number is p or whose name holds it, flag 1 for friends. */
    static JsonObject search(Request r) {
        String me = owner(r);
        String p = r.get("p").trim();
        if (p.isEmpty()) throw new Reply(40001, "请输入手机号或昵称");
        List<String> all = new ArrayList<>();
        for (JsonElement t : r.store.table("teachers")) all.add(t.getAsJsonObject().get("easemob_username").getAsString());
        for (JsonElement a : r.store.table("im_accounts")) all.add(a.getAsJsonObject().get("easemob_username").getAsString());
        JsonArray out = new JsonArray();
        for (String u : all) {
            JsonObject a = account(r.store, u);
            if (u.equals(me) || !(a.get("account").getAsString().equals(p) || a.get("nickname").getAsString().contains(p))) continue;
            a.addProperty("flag", friendRow(r.store, me, u) != null ? 1 : 0);
            out.add(a);
        }
        return Replies.list(out);
    }

    static JsonObject request(Request r) {
        String me = owner(r);
        String friend = r.get("friend");
        existing(r.store, friend);
        if (friend.equals(me)) throw new Reply(40002, "不能添加自己为好友");
        if (friendRow(r.store, me, friend) != null) throw new Reply(40003, "你们已经是好友了");
        JsonObject q = request(r.store, me, friend);
        if (q == null) {
            q = new JsonObject();
            q.addProperty("from", me);
            q.addProperty("to", friend);
            q.addProperty("remark", r.get("remark"));
            r.store.insert("friend_requests", q);
        } else {
            q.addProperty("remark", r.get("remark"));
        }
        JsonObject reply = Replies.ok("好友请求已发送", "");
        reply.add("id", q.get("id"));
        return reply;
    }

    /** The friend's request to the owner becomes a friendship both ways. */
    static JsonObject accept(Request r) {
        String me = owner(r);
        String friend = r.get("friend");
        JsonObject q = request(r.store, friend, me);
        if (q == null) throw new Reply(40402, "没有该好友请求");
        r.store.table("friend_requests").remove(q);
        JsonObject back = request(r.store, me, friend);
        if (back != null) r.store.table("friend_requests").remove(back);
        for (String[] pair : new String[][]{{me, friend}, {friend, me}}) {
            JsonObject f = new JsonObject();
            f.addProperty("owner", pair[0]);
            f.addProperty("friend", pair[1]);
            r.store.table("friends").add(f);
        }
        return Replies.ok("已添加好友", "");
    }

    /** A chat account's details, flag 1 when it is the owner's friend, type 1 teacher or 2 parent. */
    static JsonObject detail(Request r) {
        String me = owner(r);
        String friend = r.get("friend");
        JsonObject a = existing(r.store, friend);
        a.addProperty("flag", friendRow(r.store, me, friend) != null ? 1 : 0);
        if (a.get("type").getAsInt() == 1) {
            JsonObject t = r.store.where("teachers", "easemob_username", friend).get(0);
            a.add("realname", t.get("realname"));
            a.add("job", t.get("job"));
            a.add("contact_address", t.get("contact_address"));
            a.add("kindergarten_id", t.get("kindergarten_id"));
            a.add("kindergarten_name", HomeRoutes.kindergarten(r.store, t.get("kindergarten_id").getAsString()).get("name"));
        } else {
            JsonObject p = r.store.byId("parents", a.get("id").getAsString());
            JsonObject kid = r.store.byId("kids", p.get("kid_id").getAsString());
            JsonObject cls = r.store.byId("classes", kid.get("class_id").getAsString());
            a.add("realname", p.get("name"));
            a.add("relation", p.get("relationship"));
            a.add("kid_id", kid.get("id"));
            a.add("kid_name", kid.get("name"));
            a.add("kindergarten_id", cls.get("kindergarten_id"));
            a.add("kindergarten_name", HomeRoutes.kindergarten(r.store, cls.get("kindergarten_id").getAsString()).get("name"));
        }
        return Replies.ok(a);
    }

    /** Ends the friendship both ways and takes each out of the other's labels. */
    static JsonObject delete(Request r) {
        String me = owner(r);
        String friend = r.get("friend");
        JsonObject f = friendRow(r.store, me, friend);
        if (f == null) throw new Reply(40404, "不是好友");
        r.store.table("friends").remove(f);
        JsonObject back = friendRow(r.store, friend, me);
        if (back != null) r.store.table("friends").remove(back);
        for (String[] pair : new String[][]{{me, friend}, {friend, me}}) {
            for (JsonObject l : r.store.where("labels", "owner", pair[0])) l.getAsJsonArray("friends").remove(new JsonPrimitive(pair[1]));
        }
        return Replies.ok("已删除好友", "");
    }

    // ------------------------------------------------------------ labels

    /** The signed-in user's label of the request's label_id. */
    static JsonObject label(Request r) {
        JsonObject l = r.store.byId("labels", r.get("label_id"));
        if (l == null || !l.get("owner").getAsString().equals(me(r))) throw new Reply(40406, "标签不存在");
        return l;
    }

    static JsonObject labelView(JsonObject l) {
        JsonObject v = new JsonObject();
        v.add("id", l.get("id"));
        v.add("label_name", l.get("label_name"));
        v.addProperty("count", l.getAsJsonArray("friends").size());
        return v;
    }

    static JsonObject labelList(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject l : r.store.where("labels", "owner", owner(r))) out.add(labelView(l));
        return Replies.list(out);
    }

    static String labelName(Request r, String me) {
        String name = r.get("label_name").trim();
        if (name.isEmpty()) throw new Reply(40001, "请输入标签名");
        for (JsonObject l : r.store.where("labels", "owner", me)) {
            if (l.get("label_name").getAsString().equals(name) && !l.get("id").getAsString().equals(r.get("label_id"))) {
                throw new Reply(40005, "标签已存在");
            }
        }
        return name;
    }

    /** Only friends can be put in a label; those already in it are skipped. */
    static void addFriends(Request r, String me, JsonArray into) {
        for (String u : list(r, "friends", r.store)) {
            if (friendRow(r.store, me, u) == null) throw new Reply(40404, "不是好友");
            if (!into.contains(new JsonPrimitive(u))) into.add(u);
        }
    }

    static JsonObject addLabel(Request r) {
        String me = owner(r);
        JsonObject l = new JsonObject();
        l.addProperty("owner", me);
        l.addProperty("label_name", labelName(r, me));
        l.add("friends", new JsonArray());
        if (!r.get("friends").isEmpty()) addFriends(r, me, l.getAsJsonArray("friends"));
        r.store.insert("labels", l);
        return Replies.ok("添加成功", labelView(l));
    }

    static JsonObject editLabelName(Request r) {
        JsonObject l = label(r);
        l.addProperty("label_name", labelName(r, me(r)));
        return Replies.ok("修改成功", "");
    }

    static JsonObject addToLabel(Request r) {
        JsonObject l = label(r);
        addFriends(r, owner(r), l.getAsJsonArray("friends"));
        return Replies.ok("添加成功", "");
    }

    static JsonObject removeFromLabel(Request r) {
        JsonObject l = label(r);
        owner(r);
        if (!l.getAsJsonArray("friends").remove(new JsonPrimitive(r.get("friend")))) throw new Reply(40407, "不在该标签中");
        return Replies.ok("移除成功", "");
    }

    static JsonObject delLabel(Request r) {
        r.store.table("labels").remove(label(r));
        return Replies.ok("删除成功", "");
    }

    // ------------------------------------------------------------ group chats

    /** The group of the request's group_id, which the signed-in user belongs to. */
    static JsonObject group(Request r) {
        JsonObject g = r.store.byId("chatgroups", r.get("group_id"));
        if (g == null) throw new Reply(40405, "群不存在");
        if (member(g.getAsJsonArray("members"), me(r)) == null) throw new Reply(40302, "你不在该群中");
        return g;
    }

    static JsonObject ownedGroup(Request r) {
        JsonObject g = group(r);
        if (!g.get("owner").getAsString().equals(me(r))) throw new Reply(40303, "只有群主可以操作");
        return g;
    }

    static JsonObject member(JsonArray members, String username) {
        for (JsonElement m : members) {
            if (m.getAsJsonObject().get("username").getAsString().equals(username)) return m.getAsJsonObject();
        }
        return null;
    }

    static JsonObject groupView(JsonObject g) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "groupname", "description", "owner", "pic", "maxusers", "add_time"}) {
            if (g.has(k)) v.add(k, g.get(k));
        }
        v.addProperty("affiliations_count", g.getAsJsonArray("members").size());
        return v;
    }

    static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    static JsonObject joinedGroups(Request r) {
        String me = me(r);
        if (!me.equals(r.get("username"))) throw new Reply(40301, "无权操作");
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.table("chatgroups")) {
            if (member(e.getAsJsonObject().getAsJsonArray("members"), me) != null) out.add(groupView(e.getAsJsonObject()));
        }
        return Replies.list(out);
    }

    static JsonObject groupUsers(Request r) {
        JsonArray members = group(r).getAsJsonArray("members");
        return Replies.list(accounts(r.store, names(members), members));
    }

    static void addMembers(JsonObject g, List<String> usernames) {
        JsonArray members = g.getAsJsonArray("members");
        for (String u : usernames) {
            if (member(members, u) != null) continue;
            if (members.size() >= g.get("maxusers").getAsInt()) throw new Reply(40006, "群成员已满");
            JsonObject m = new JsonObject();
            m.addProperty("username", u);
            m.addProperty("nickname", "");
            members.add(m);
        }
    }

    /** A new group owned by the signed-in user, with the members given. */
    static JsonObject addGroup(Request r) {
        String me = owner(r);
        String name = r.get("groupname").trim();
        if (name.isEmpty()) throw new Reply(40001, "请输入群名称");
        List<String> members = list(r, "members", r.store);
        JsonObject g = new JsonObject();
        g.addProperty("groupname", name);
        g.addProperty("description", r.get("desc"));
        g.addProperty("owner", me);
        g.addProperty("pic", "");
        g.addProperty("maxusers", 300);
        g.add("members", new JsonArray());
        members.add(0, me);
        addMembers(g, members);
        r.store.insert("chatgroups", g);
        JsonObject reply = Replies.ok("创建成功", "");
        reply.add("id", g.get("id"));
        return reply;
    }

    static JsonObject addGroupUsers(Request r) {
        addMembers(group(r), list(r, "usernames", r.store));
        return Replies.ok("添加成功", "");
    }

    static JsonObject delGroup(Request r) {
        r.store.table("chatgroups").remove(ownedGroup(r));
        return Replies.ok("群已解散", "");
    }

    /** The owner removes a member, or a member leaves; the owner can't be removed. */
    static JsonObject delGroupUser(Request r) {
        JsonObject g = group(r);
        String me = me(r), username = r.get("username");
        boolean owner = g.get("owner").getAsString().equals(me);
        if (!owner && !username.equals(me)) throw new Reply(40303, "只有群主可以操作");
        JsonObject m = member(g.getAsJsonArray("members"), username);
        if (m == null) throw new Reply(40408, "不在该群中");
        if (username.equals(g.get("owner").getAsString())) throw new Reply(40007, "群主不能移出群");
        g.getAsJsonArray("members").remove(m);
        return Replies.ok("移除成功", "");
    }

    static JsonObject editNickname(Request r) {
        JsonObject g = group(r);
        if (!r.get("username").equals(me(r))) throw new Reply(40301, "无权操作");
        member(g.getAsJsonArray("members"), me(r)).addProperty("nickname", r.get("nickname").trim());
        return Replies.ok("修改成功", "");
    }

    static JsonObject editGroup(Request r) {
        JsonObject g = ownedGroup(r);
        String name = r.get("groupname").trim();
        if (name.isEmpty()) throw new Reply(40001, "请输入群名称");
        int max;
        try {
            max = Integer.parseInt(r.get("maxusers"));
        } catch (NumberFormatException e) {
            throw new Reply(40001, "参数错误");
        }
        if (max < g.getAsJsonArray("members").size()) throw new Reply(40006, "群成员已满");
        g.addProperty("groupname", name);
        g.addProperty("description", r.get("description"));
        g.addProperty("maxusers", max);
        return Replies.ok("修改成功", "");
    }

    static JsonObject editGroupPic(Request r) {
        JsonObject g = group(r);
        if (r.get("pic").isEmpty()) throw new Reply(40001, "请选择图片");
        g.addProperty("pic", r.get("pic"));
        return Replies.ok("修改成功", "");
    }

    // ------------------------------------------------------------ the user's kid

    static JsonObject profile(Request r) {
        List<JsonObject> p = r.store.where("kid_profiles", "account_id", r.teacher().get("id").getAsString());
        if (p.isEmpty()) throw new Reply(40409, "还没有绑定宝宝");
        return p.get(0);
    }

    /** The kid's own data, its class and kindergarten, and the profile the user keeps. */
    static JsonObject kidInfo(Store store, JsonObject profile) {
        JsonObject kid = store.byId("kids", profile.get("kid_id").getAsString());
        JsonObject cls = store.byId("classes", kid.get("class_id").getAsString());
        JsonObject data = new JsonObject();
        for (String k : new String[]{"id", "name", "sex", "birthday", "headerpic", "class_id"}) data.add(k, kid.get(k));
        data.add("class_name", cls.get("name"));
        data.add("kindergarten_id", cls.get("kindergarten_id"));
        data.add("kindergarten", HomeRoutes.kindergarten(store, cls.get("kindergarten_id").getAsString()).get("name"));
        for (String k : profile.keySet()) {
            if (!k.equals("account_id") && !k.equals("kid_id")) data.add(k, profile.get(k));
        }
        return data;
    }

    /** Sets what is sent: the kid's picture, name, sex (1 or 2), birthday (yyyy-MM-dd), and the user's relation. */
    static JsonObject updateKid(Request r) {
        JsonObject profile = profile(r);
        JsonObject kid = r.store.byId("kids", profile.get("kid_id").getAsString());
        if (r.params.containsKey("sex") && !r.get("sex").matches("[12]")) throw new Reply(40001, "性别有误");
        if (r.params.containsKey("birthday") && !r.get("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) throw new Reply(40001, "生日格式有误");
        for (String k : new String[]{"headerpic", "name", "sex", "birthday"}) {
            if (r.params.containsKey(k)) kid.addProperty(k, r.get(k));
        }
        if (r.params.containsKey("relation")) profile.addProperty("relation", r.get("relation"));
        return Replies.ok("修改成功", kidInfo(r.store, profile));
    }
}
