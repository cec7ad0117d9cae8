/*
 * Submits feedback, pages through the user's own feedback, loads the replies to one feedback
 * entry, and posts a reply, handing each parsed result or error to an ILoadPVListener. Each method
 * sets requestType and fills a map with ids taken from the user loaded in the constructor, plus
 * the token. It then sends the map through Api with the shared handler. The handler's onSuccess
 * switches on requestType to parse the reply as HttpSuccessModel, FeedbackListModel or
 * FeedbackReplyModel. Replies are matched to requests only through requestType, so calls should
 * not overlap.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.more.FeedbackReplyModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenter {
    ILoadPVListener mListener;

    /**
     * ADDFEEDBACK and ADDFEEDBACKREPLY both parse into HttpSuccessModel; only the two list
     * requests have their own models.
     */
    final int ADDFEEDBACK = 1;
    final int GETFEEDBACKLIST = 2;
    final int GETFEEDBACKREPLY = 3;
    final int ADDFEEDBACKREPLY = 4;

    int requestType = ADDFEEDBACK;

    /**
     * Supplies the account id, kindergarten id and token for every request. If getData() returns
     * null, each request method throws before anything is sent.
     */
    private UserInfoModel user;
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {


        @Override
        public void onFailure(HttpErrorModel mHttpErrorModel) {
            // Transport failures reach the listener directly for all four request kinds.
            mListener.onLoadComplete(mHttpErrorModel);
        }

        @Override
        public void onSuccess(Object rawBean) {

            switch (requestType) {

                case ADDFEEDBACK:
                    try {
                        if (rawBean instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) rawBean);
                        } else {
                            HttpSuccessModel bean = ParseJsonUtils.getBean((String) rawBean, HttpSuccessModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        // As in every case here, a parse or cast exception becomes
                        // HttpErrorModel.createError(), so the caller always gets a result object.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case GETFEEDBACKLIST:
                    try {
                        if (rawBean instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) rawBean);
                        } else {
                            FeedbackListModel bean = ParseJsonUtils.getBean((String) rawBean, FeedbackListModel.class);

                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case GETFEEDBACKREPLY:
                    try {
                        if (rawBean instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) rawBean);
                        } else {


                            FeedbackReplyModel bean = ParseJsonUtils.getBean((String) rawBean, FeedbackReplyModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }

                    break;
                case ADDFEEDBACKREPLY:
                    try {
                        if (rawBean instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) rawBean);
                        } else {

                            String test = (String) rawBean;
                            HttpSuccessModel bean = ParseJsonUtils.getBean((String) rawBean, HttpSuccessModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }

                    break;
            }

        }
    };


    public FeedbackPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        // The user is read once at construction and never refreshed.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();

    }

    public void addFeedback(Context context, String content, String contact_way, String images, String media_type) {
        requestType = ADDFEEDBACK;
        Map<String, String> maps = new HashMap<>();

        // app_type is always the literal "android"; the caller cannot change it.
        maps.put("app_type", "android");
        maps.put("content", content);
        // kindergarten_id and account_id come from the stored user, not from the caller.
        maps.put("kindergarten_id", user.getData().getKindergarten_id());
        maps.put("account_id", user.getData().getId());
        maps.put("tel", contact_way);
        // reslist is added only for non-empty images, but res_type is always sent, even when no
        // images are attached.
        if (!TextUtils.isEmpty(images)) {
            maps.put("reslist", images);
        }
        maps.put("res_type", media_type);

        maps.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/MobileTv4/Feedback", maps, customHttpHandler);

    }

    public void getFeedbackList(Context context, String page) {
        requestType = GETFEEDBACKLIST;
        Map<String, String> maps = new HashMap<>();

        maps.put("account_id", user.getData().getId());
        // Page size is fixed at 10 and sent as the string "10". page is passed through exactly as
        // given, so the caller owns the page numbering.
        maps.put("page_size", String.valueOf(10));
        maps.put("page", page);

        maps.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/MobileTv4/Feedback/myFeedback", maps, customHttpHandler);

    }

    public void getFeedbackReply(Context context, String id) {
        requestType = GETFEEDBACKREPLY;
        Map<String, String> maps = new HashMap<>();

        maps.put("account_id", user.getData().getId());
        // feedback_id selects which entry's replies are listed; account_id ties the request to the
        // stored user.
        maps.put("feedback_id", id);

        maps.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/MobileTv4/Feedback/replyList", maps, customHttpHandler);

    }

    public void addFeedbackReply(Context context, String id, String content) {
        requestType = ADDFEEDBACKREPLY;
        Map<String, String> maps = new HashMap<>();

        maps.put("account_id", user.getData().getId());
        // Uses the same feedback_id key as getFeedbackReply, so a reply is attached to the entry
        // whose list was loaded with that id.
        maps.put("feedback_id", id);
        maps.put("content", content);

        maps.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/MobileTv4/Feedback/reply", maps, customHttpHandler);

    }


}
