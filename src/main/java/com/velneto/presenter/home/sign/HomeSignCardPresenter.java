/*
 * Binds attendance cards: it loads student, parent and card lists, and adds or removes cards for
 * teacher accounts or for parent and kid ids. Each request method records a request type and then
 * sends its parameters through Api with one handler built in the constructor. onSuccess reads that
 * type to pick the model class, so a reply is parsed by whichever call ran last. Callers pass the
 * token into every method. A type argument equal to "teacher" selects the TAttendance endpoints
 * and teacher account keys, and any other value selects the Attendance endpoints.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.sign.HomeCardListModel;
import com.velneto.model.home.sign.HomeParentListModel;
import com.velneto.model.home.sign.HomeSignCardModel;
import com.velneto.model.home.sign.HomeSignTCardBandingModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeSignCardPresenter {

    /**
     * There are six codes, one per reply shape. ADDCARD and DELCARD both parse HttpSuccessModel,
     * while the two card lists use different models.
     */
    final int STUDENTSLIST = 1;
    final int CARDLIST = 2;
    final int GETPARENTLIST = 3;
    final int ADDCARD = 4;
    final int DELCARD = 5;
    final int TCARDLIST = 6;
    int requestType = STUDENTSLIST;
    /**
     * The handler is created in the constructor, and every request method passes this same
     * instance to Api.
     */
    Api.CustomHttpHandler customHttpHandler;
    ILoadPVListener mListener;

    /**
     * Delegates to onCancel on the handler built in the constructor, which serves every request
     * type.
     */
    public void closeHttp(){
        customHttpHandler.onCancel();
    }

    /**
     * mListener is assigned before the handler is built. The handler reads the field at reply
     * time, so assigning a new mListener later sends later replies there.
     */
    public HomeSignCardPresenter(ILoadPVListener listener){
        mListener = listener;
        customHttpHandler = new Api.CustomHttpHandler() {

            @Override
            public void onFailure(HttpErrorModel error) {
                mListener.onLoadComplete(error);
            }

            @Override
            public void onSuccess(Object object) {
                // Every case follows one pattern. An HttpErrorModel is forwarded as is, a String
                // is parsed into that case's model, and any exception, such as a failed cast of a
                // non-String body, becomes HttpErrorModel.createError(). The listener therefore
                // gets one onLoadComplete per reply.
                switch (requestType) {
                    case STUDENTSLIST:
                        try {
                            if (object instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) object);
                            } else {
                                HomeSignCardModel data = ParseJsonUtils.getBean(
                                        (String) object, HomeSignCardModel.class);
                                mListener.onLoadComplete(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case CARDLIST:
                        try {
                            if (object instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) object);
                            } else {
                                HomeCardListModel data = ParseJsonUtils.getBean(
                                        (String) object, HomeCardListModel.class);
                                mListener.onLoadComplete(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case GETPARENTLIST:
                        try {
                            if (object instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) object);
                            } else {
                                HomeParentListModel data = ParseJsonUtils.getBean(
                                        (String) object, HomeParentListModel.class);
                                mListener.onLoadComplete(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case ADDCARD:
                        try {
                            if (object instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) object);
                            } else {
                                HttpSuccessModel data = ParseJsonUtils.getBean(
                                        (String) object, HttpSuccessModel.class);
                                mListener.onLoadComplete(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case DELCARD:
                        try {
                            if (object instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) object);
                            } else {
                                HttpSuccessModel data = ParseJsonUtils.getBean(
                                        (String) object, HttpSuccessModel.class);
                                mListener.onLoadComplete(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    // Teacher card lists come back as HomeSignTCardBandingModel, not
                    // HomeCardListModel. getCardList chooses TCARDLIST only for type "teacher".
                    case TCARDLIST:
                        try {
                            if (object instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel) object);
                            } else {
                                HomeSignTCardBandingModel data = ParseJsonUtils.getBean(
                                        (String) object, HomeSignTCardBandingModel.class);
                                mListener.onLoadComplete(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * class_id is sent under the key name, and both token and teacher_id come from the caller.
     */
    public void getStudentList(Context context, String token,String teacher_id,String class_id){
        requestType = STUDENTSLIST;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("teacher_id", teacher_id);
        params.put("name", class_id);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/studentsList", params, customHttpHandler);
    }

    /**
     * Parents are looked up by kid_id, and the reply is parsed as HomeParentListModel.
     */
    public void getParentList(Context context, String token,String kid_id){
        requestType = GETPARENTLIST;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("kid_id", kid_id);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/parentsList", params, customHttpHandler);
    }

    /**
     * requestType is ADDCARD in both branches. For type "teacher", account_id is sent as
     * teacher_acc_id to the TAttendance endpoint; otherwise it is sent as parent_id to the
     * Attendance endpoint. A null type throws at equals before any request is sent.
     */
    public void bandingCard(Context context, String token,String account_id,String card_no,String type){
        requestType = ADDCARD;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("card_no", card_no);
        // The comparison is case-sensitive, so "Teacher" takes the parent branch.
        if(type.equals("teacher")){
            params.put("teacher_acc_id",account_id);
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/TAttendance/addCard", params, customHttpHandler);
        }else{
            params.put("parent_id", account_id);
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/addCard", params, customHttpHandler);
        }

    }

    /**
     * Unlike the other methods, requestType is set inside each branch, because the two endpoints
     * return different models. Example: type "parent" sets CARDLIST and sends accountId as kid_id,
     * while type "teacher" sets TCARDLIST and sends it as teacher_acc_id.
     */
    public void getCardList(Context context, String token,String accountId,String type){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        if(type.equals("teacher")){
            requestType = TCARDLIST;
            params.put("teacher_acc_id",accountId);
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/TAttendance/cardList", params, customHttpHandler);
        }else{
            requestType = CARDLIST;
            params.put("kid_id", accountId);
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/cardList", params, customHttpHandler);
        }
    }

    /**
     * Only the endpoint depends on type. The parameters, card_id and token, are the same for
     * teacher and non-teacher cards, and both replies parse as HttpSuccessModel.
     */
    public void delCard(Context context, String token,String card_id,String type){
        requestType = DELCARD;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("card_id", card_id);
        if(type.equals("teacher")){
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/TAttendance/delCard", params, customHttpHandler);
        }else{
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/delCard", params, customHttpHandler);
        }
    }
}
