package com.velneto.common;

/**
 * Names of the app's preference files and keys, and of its cache entries.
 */
public class StaticDataUtils {
    /** SharedPreferences file. */
    public static final String SPNAME = "lebaos_teacher";
    /** Generated device id: a key in SPNAME and also a preferences file name. */
    public static final String IMEI = "imei";
    public static final String ISLOGIN = "isLogin";
    public static final String ISFIRSTINTO = "isFirstInto";
    public static final String ISREMEBERPWD = "isRemeberPwd";

    /** Cache keys. */
    public static final String USER_ACCOUNT = "userAccount";
    public static final String CLASSLIST_URL = "classList";
    public static final String MODEL_URL = "modelList";
    public static final String HOMEITEM_URL = "homeItemList";
    public static final String LAUNCHCONF = "launchConf";
    public static final String MAIL_URL = "mailList";
    public static final String FEEDBACK_URL = "feedbackList";
    public static final String FEEDBACKREPLY_URL = "feedbackReply";
    public static final String WORKLIST_URL = "workList";
    public static final String JPUSHDATAINFO = "jpushDataInfo";
    public static final String KIDPLAYTEXT = "kidPlayText";
}
