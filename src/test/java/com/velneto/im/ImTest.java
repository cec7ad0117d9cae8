/*
 * Calls the chat presenters directly, as their callers would, with one shared listener that queues
 * every result in arrival order. next waits for and takes the oldest result, failing unless it has
 * the expected type, so each presenter call must be followed by exactly one next before the next
 * call. Checks read the replies and, through friends and direct lookups, the rows of
 * phone.server's store. Every test signs in first, and ctx is the front activity, passed as the
 * Context of each call.
 */
package com.velneto.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.velneto.Phone;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.message.AddLabelModel;
import com.velneto.model.message.FriendDetailModel;
import com.velneto.model.message.GroupDetailModel;
import com.velneto.model.message.LabelListModel;
import com.velneto.model.message.ReqListModel;
import com.velneto.model.message.SearchListModel;
import com.velneto.model.more.KidInfoModel;
import com.velneto.model.more.UserFriendModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.message.MessageAddPresenter;
import com.velneto.presenter.message.MessageDepartEditPresenter;
import com.velneto.presenter.message.MessageDepartPresenter;
import com.velneto.presenter.message.MessageDepartUserPresenter;
import com.velneto.presenter.message.MessageGroupAddPresenter;
import com.velneto.presenter.message.MessageGroupEditPresenter;
import com.velneto.presenter.message.MessageGroupInfoPresenter;
import com.velneto.presenter.message.MessageGroupPresenter;
import com.velneto.presenter.message.MessagePresenter;
import com.velneto.presenter.message.MessageUserInfoPresenter;
import com.velneto.presenter.more.UpdataKidPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat presenters' calls (no screen in the app) made as their callers
 * would, by the signed-in teacher 101 (chat user t101), against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ImTest {
    private Phone phone;
    private Context ctx;
    /**
     * Results in arrival order; a call that produced no result, or two, would make later next
     * calls read the wrong one.
     */
    private final List<Object> results = new ArrayList<>();
    /**
     * Both overloads queue the result the same way; the class argument is ignored.
     */
    private final ILoadPVListener listener = new ILoadPVListener() {
        @Override
        public <T> void onLoadComplete(T result) {
            results.add(result);
        }

        @Override
        public <T> void onLoadComplete(T result, Class clas) {
            results.add(result);
        }
    };

    @After
    public void tearDown() {
        if (phone != null) phone.stop();
    }

    private void signIn() throws Exception {
        phone = Phone.signedIn();
        ctx = phone.front();
    }

    /** The listener's next result, which must be of this type. */
    private <T> T next(Class<T> type) {
        // Fails with "no reply" if nothing arrives within 5 s.
        assertTrue("no reply", phone.waitFor(() -> !results.isEmpty(), 5000));
        Object r = results.remove(0);
        if (!type.isInstance(r)) {
            // For a refused call, the error message includes the HttpErrorModel's state and
            // message.
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + r
                    + (r instanceof HttpErrorModel ? " " + ((HttpErrorModel) r).getState() + " " + ((HttpErrorModel) r).getMsg() : ""));
        }
        return type.cast(r);
    }

    /**
     * Each member as "username nickname"; tests compare these lists in order.
     */
    private static List<String> names(UserFriendModel m) {
        List<String> out = new ArrayList<>();
        for (UserFriendModel.DataBean d : m.getData()) out.add(d.getEasemob_username() + " " + d.getNickname());
        return out;
    }

    /**
     * Friendship rows are one-way, keyed by owner, so tests check both directions.
     */
    private boolean friends(String a, String b) {
        for (JsonObject f : phone.server.store().where("friends", "owner", a)) {
            if (f.get("friend").getAsString().equals(b)) return true;
        }
        return false;
    }

    @Test
    public void listsFriendsAndTheRequestsSentToMe() throws Exception {
        signIn();
        MessagePresenter p = new MessagePresenter(listener);
        p.getFriend(ctx, "t101");
        // The expected order is the order the server returns.
        assertEquals(List.of("t102 李老师", "p301 小明妈妈", "p303 小红妈妈"), names(next(UserFriendModel.class)));
        p.getReqList(ctx, "t101");
        List<ReqListModel.DataBean> reqs = next(ReqListModel.class).getData();
        assertEquals(2, reqs.size());
        assertEquals("p305", reqs.get(0).getEasemob_username());
        assertEquals("乐乐妈妈", reqs.get(0).getNickname());
        assertEquals("我是乐乐妈妈", reqs.get(0).getRemark());
        // The first request, from p305, carries its remark and type 2.
        assertEquals(2, reqs.get(0).getType());
        assertEquals("t103", reqs.get(1).getEasemob_username());
    }

    @Test
    public void findsRequestsAndAcceptsFriends() throws Exception {
        signIn();
        MessageAddPresenter p = new MessageAddPresenter(listener);
        p.searchFriend(ctx, "t101", "豆豆");
        List<SearchListModel.DataBean> found = next(SearchListModel.class).getData();
        assertEquals(1, found.size());
        assertEquals("p306", found.get(0).getEasemob_username());
        assertEquals(0, found.get(0).getFlag());
        p.searchFriend(ctx, "t101", "13800000002");
        // Searching by phone number also finds a single user, with flag 1.
        assertEquals(1, next(SearchListModel.class).getData().get(0).getFlag());

        p.requestFriend(ctx, "t101", "p306", "我是大一班王老师");
        // The reply carries the new request's id, and a "friend_requests" row from t101 to p306
        // appears.
        assertNotNull(next(HttpSuccessModel.class).getId());
        JsonObject sent = phone.server.store().where("friend_requests", "to", "p306").get(0);
        assertEquals("t101", sent.get("from").getAsString());
        assertEquals("我是大一班王老师", sent.get("remark").getAsString());

        p.acceptFriend(ctx, "t101", "p305");
        next(HttpSuccessModel.class);
        // Accepting writes the friendship in both directions.
        assertTrue(friends("t101", "p305") && friends("p305", "t101"));
        p.getReqList(ctx, "t101");
        assertEquals("t103", next(ReqListModel.class).getData().get(0).getEasemob_username());
        // A different presenter's acceptFriend clears the last pending request.
        new MessageUserInfoPresenter(listener).acceptFriend(ctx, "t101", "t103");
        next(HttpSuccessModel.class);
        p.getReqList(ctx, "t101");
        // With no requests left, the list call returns an HttpErrorModel with state "404" rather
        // than an empty list.
        assertEquals("404", next(HttpErrorModel.class).getState());
    }

    @Test
    public void showsAndDeletesAFriend() throws Exception {
        signIn();
        MessageUserInfoPresenter p = new MessageUserInfoPresenter(listener);
        p.getFriendDetail(ctx, "t101", "p301");
        FriendDetailModel.DataEntity d = next(FriendDetailModel.class).getData();
        assertEquals("小明妈妈", d.getNickname());
        assertEquals("小明", d.getKid_name());
        assertEquals("妈妈", d.getRelation());
        assertEquals("阳光幼儿园", d.getKindergarten_name());
        assertEquals(2, d.getType());
        assertEquals(1, d.getFlag());
        // This presenter's getFriendDetail takes no user argument and returns the colleague's job.
        new MessageGroupPresenter(listener).getFriendDetail(ctx, "t102");
        assertEquals("配班老师", next(FriendDetailModel.class).getData().getJob());

        p.delFriend(ctx, "t101", "p301");
        next(HttpSuccessModel.class);
        assertTrue(!friends("t101", "p301") && !friends("p301", "t101"));
        // The label's whole JSON text is searched, so p301 must not appear anywhere in label 631.
        assertTrue(!phone.server.store().byId("labels", "631").toString().contains("p301"));
        p.getFriendDetail(ctx, "t101", "p301");
        // After deletion the detail still returns, with flag 0.
        assertEquals(0, next(FriendDetailModel.class).getData().getFlag());
    }

    @Test
    public void managesLabelsAndTheirFriends() throws Exception {
        signIn();
        MessageDepartPresenter labels = new MessageDepartPresenter(listener);
        labels.getLabelList(ctx);
        List<LabelListModel.DataBean> list = next(LabelListModel.class).getData();
        assertEquals(2, list.size());
        assertEquals("大一班家长", list.get(0).getLabel_name());
        assertEquals(2, list.get(0).getCount());

        // Members are passed as one comma-separated string, and the reply counts them.
        labels.addLabel(ctx, "家长委员会", "p301,p303");
        AddLabelModel.DataBean added = next(AddLabelModel.class).getData();
        assertEquals(2, added.getCount());
        String id = added.getId();
        new MessageDepartEditPresenter(listener).editLabelName(ctx, id, "家委会");
        next(HttpSuccessModel.class);

        MessageDepartUserPresenter members = new MessageDepartUserPresenter(listener);
        members.addLabelUser(ctx, id, "t102");
        next(HttpSuccessModel.class);
        members.delLabelUser(ctx, id, "p301");
        next(HttpSuccessModel.class);
        members.getLabelUser(ctx, id);
        // After adding t102 and removing p301, the label holds p303 and t102.
        assertEquals(List.of("p303 小红妈妈", "t102 李老师"), names(next(UserFriendModel.class)));

        labels.getLabelList(ctx);
        // The new label comes third, after the two existing ones, under its new name.
        assertEquals("家委会", next(LabelListModel.class).getData().get(2).getLabel_name());
        labels.delLabel(ctx, id);
        next(HttpSuccessModel.class);
        assertNull(phone.server.store().byId("labels", id));
    }

    @Test
    public void managesGroupChats() throws Exception {
        signIn();
        MessageGroupPresenter groups = new MessageGroupPresenter(listener);
        groups.getGroupList(ctx);
        List<GroupDetailModel.DataBean> joined = next(GroupDetailModel.class).getData();
        assertEquals(2, joined.size());
        assertEquals("大一班老师群", joined.get(0).getGroupname());
        groups.getChatgroupsUsers(ctx, "641");
        assertEquals(List.of("t101 王老师", "t102 李老师"), names(next(UserFriendModel.class)));

        MessageGroupAddPresenter add = new MessageGroupAddPresenter(listener);
        // Members are comma-separated, and the reply's id is the new group's id.
        add.addChatgroups(ctx, "春游小组", "周五春游", "t102,p301");
        String id = next(HttpSuccessModel.class).getId();
        add.addGroupUser(ctx, id, "p303");
        next(HttpSuccessModel.class);

        MessageGroupEditPresenter edit = new MessageGroupEditPresenter(listener);
        edit.editGroupNick(ctx, id, "王老师（领队）");
        next(HttpSuccessModel.class);
        edit.editGroupInfo(ctx, id, "春游家长组", "周五八点集合");
        next(HttpSuccessModel.class);
        edit.editGroupPic(ctx, id, "group/spring.png");
        next(HttpSuccessModel.class);

        MessageGroupInfoPresenter info = new MessageGroupInfoPresenter(listener);
        info.delGroupUser(ctx, id, "p301");
        next(HttpSuccessModel.class);
        info.getGroupDetail(ctx, id);
        GroupDetailModel.DataBean g = next(GroupDetailModel.class).getData().get(0);
        assertEquals("春游家长组", g.getGroupname());
        assertEquals("周五八点集合", g.getDescription());
        assertEquals("group/spring.png", g.getPic());
        assertEquals("t101", g.getOwner());
        // Creation gives t101, t102 and p301; adding p303 makes 4 and removing p301 leaves 3.
        assertEquals(3, g.getAffiliations_count());
        info.getGroupsUsers(ctx, id);
        // The owner is listed with the group nickname set by editGroupNick.
        assertEquals(List.of("t101 王老师（领队）", "t102 李老师", "p303 小红妈妈"), names(next(UserFriendModel.class)));

        info.delGroup(ctx, id);
        next(HttpSuccessModel.class);
        groups.getGroupList(ctx);
        // After deleting the new group, the list is back to its two groups.
        assertEquals(2, next(GroupDetailModel.class).getData().size());
    }

    @Test
    public void showsAndEditsMyKidAndListsMyFriends() throws Exception {
        signIn();
        // The token comes from the user info the app stored locally at sign-in.
        String token = LebaosApplication.mLebaoDataBase.loadUserInfo().getToken();
        UpdataKidPresenter p = new UpdataKidPresenter(listener);
        p.getKidInfo(ctx, token);
        KidInfoModel.DataEntity kid = next(KidInfoModel.class).getData();
        assertEquals("豆豆", kid.getName());
        assertEquals("中二班", kid.getClass_name());
        assertEquals("姑姑", kid.getRelation());
        assertEquals("2020-08-30", kid.getBirthday());

        // The empty strings leave those fields unchanged, as the unchanged name shows; the reply
        // carries the updated kid.
        p.updataKid(ctx, token, "", "", "", "2020-08-31", "姑妈");
        kid = next(KidInfoModel.class).getData();
        assertEquals("2020-08-31", kid.getBirthday());
        assertEquals("姑妈", kid.getRelation());
        assertEquals("豆豆", kid.getName());
        // The new birthday is written to kid "205"'s row.
        assertEquals("2020-08-31", phone.server.store().byId("kids", "205").get("birthday").getAsString());

        p.getUserFriend(ctx, token);
        assertEquals(3, next(UserFriendModel.class).getData().size());
    }

    @Test
    public void refusalsReachTheCallerWithTheServersMessage() throws Exception {
        signIn();
        MessageAddPresenter add = new MessageAddPresenter(listener);
        // Each refusal arrives as an HttpErrorModel carrying the server's message text.
        add.requestFriend(ctx, "t101", "t102", "");
        assertEquals("你们已经是好友了", next(HttpErrorModel.class).getMsg());
        add.acceptFriend(ctx, "t101", "p306");
        assertEquals("没有该好友请求", next(HttpErrorModel.class).getMsg());
        new MessageDepartPresenter(listener).addLabel(ctx, "邻居", "p306");
        assertEquals("不是好友", next(HttpErrorModel.class).getMsg());
        // Group 643 is one the teacher is not in; the next call tries to remove owner t101 from
        // group 641.
        new MessageGroupInfoPresenter(listener).delGroup(ctx, "643");
        assertEquals("你不在该群中", next(HttpErrorModel.class).getMsg());
        new MessageGroupInfoPresenter(listener).delGroupUser(ctx, "641", "t101");
        assertEquals("群主不能移出群", next(HttpErrorModel.class).getMsg());
        new UpdataKidPresenter(listener).updataKid(ctx, LebaosApplication.mLebaoDataBase.loadUserInfo().getToken(), "", "", "3", "", "");
        assertEquals("性别有误", next(HttpErrorModel.class).getMsg());
        // The refused update left kid "205"'s stored sex at "1".
        assertEquals("1", phone.server.store().byId("kids", "205").get("sex").getAsString());
    }
}
