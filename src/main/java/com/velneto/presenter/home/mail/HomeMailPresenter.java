/*
 * Wraps the teacher mailbox endpoints: listing mail, deleting mail, posting mail, replying and
 * deleting a comment. Each request method sets requestType first and then sends its parameters
 * through Api with one shared handler. When a reply arrives, onSuccess reads the current
 * requestType to decide which model to build for the ILoadPVListener. Because that field is
 * shared, a reply is handled according to the most recent call, so a new request should not start
 * before the previous one has answered. closeHttp passes a cancel to the handler.
 */
package com.velneto.presenter.home.mail;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.mail.HomeMailAddModel;
import com.velneto.model.home.mail.HomeMailListModel;
import com.velneto.model.home.other.HomeMailSendModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeMailPresenter {
    
    ILoadPVListener mListener;
    final int GETMAILLIST = 1;
    final int ADDMAILBOX = 2;
    final int DELMAILBOX = 3;
    final int ADDREPLY = 4;
    /**
     * Defaults to GETMAILLIST until a request method sets it, and onSuccess reads it at reply
     * time.
     */
    int requestType = GETMAILLIST;
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object object) {
            // Every request method assigns one of the four constants, so every reply meets exactly
            // one branch.
            switch (requestType) {
                case GETMAILLIST: {
                    try {
                        // Errors can arrive through onSuccess as HttpErrorModel, so each branch
                        // checks for one before treating the object as a JSON String.
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HomeMailListModel ret = ParseJsonUtils.getBean((String) object, HomeMailListModel.class);
                            mListener.onLoadComplete(ret);
                        }
                    } catch (Exception e) {
                        // Catches both malformed JSON and a non-String reply, whose cast throws
                        // ClassCastException, and gives the listener a generic error model
                        // instead.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                }
                case ADDMAILBOX: {
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HomeMailSendModel ret = ParseJsonUtils.getBean((String) object, HomeMailSendModel.class);
                            mListener.onLoadComplete(ret);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                }
                case DELMAILBOX: {
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            // The reply body is not read here, and any non-error reply is reported
                            // as a new HttpSuccessModel.
                            HttpSuccessModel ret = new HttpSuccessModel();
                            mListener.onLoadComplete(ret);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                }
                case ADDREPLY: {
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            // The reply body is not parsed, so the HomeMailAddModel passed on is
                            // never filled from the server's answer.
                            HomeMailAddModel ret = new HomeMailAddModel();
                            mListener.onLoadComplete(ret);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                }
            }
        }
        
        @Override
        public void onFailure(HttpErrorModel error) {
            // Transport failures go straight to the listener, whatever requestType is.
            mListener.onLoadComplete(error);
        }
    };
    
    public HomeMailPresenter(ILoadPVListener listener) {
        mListener = listener;
    }
    
    public void closeHttp() {
        // onCancel comes from Api.CustomHttpHandler, and this presenter keeps no state of its own
        // to reset on cancel.
        customHttpHandler.onCancel();
    }
    
    /**
     * page and refreshTime are sent exactly as given. HashMap accepts null values, so a null
     * argument is put into the map as null.
     */
    public void getMailList(Context context, String token, String page, String teacherId, String refreshTime) {
        requestType = GETMAILLIST;
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("page", page);
        param.put("teacher_id", teacherId);
        param.put("refreshtime", refreshTime);
        // The handler is shared, so this reply is parsed as HomeMailListModel only if no other
        // request method has changed requestType in the meantime.
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/mailbox", param, customHttpHandler);
    }
    
    public void delMail(Context context, String token, String mailboxId, String teacherId) {
        requestType = DELMAILBOX;
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("mailbox_id", mailboxId);
        param.put("teacher_id", teacherId);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/mailbox/delete", param, customHttpHandler);
    }
    
    public void addMailBox(Context context, String token, String content, boolean anonymous, String teacherId) {
        requestType = ADDMAILBOX;
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("content", content);
        // The boolean is sent as text, with true becoming "1" and false becoming "0".
        param.put("anonymous", anonymous ? "1" : "0");
        param.put("teacher_id", teacherId);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/mailbox/addmail", param, customHttpHandler);
    }
    
    public void addReply(Context context, String token, String accountId, String mailboxId, String content, String teacherId) {
        requestType = ADDREPLY;
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("account_id", accountId);
        param.put("mailbox_id", mailboxId);
        param.put("content", content);
        param.put("teacher_id", teacherId);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/mailbox/addreply", param, customHttpHandler);
    }
    
    public void delComment(Context context, String token, String id, String teacherId) {
        // This uses the ADDREPLY branch, so a non-error reply is reported to the listener as a new
        // HomeMailAddModel.
        requestType = ADDREPLY;
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("id", id);
        param.put("teacher_id", teacherId);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/mailbox/delComm", param, customHttpHandler);
    }
    
}
