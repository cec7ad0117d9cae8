/*
 * Collects string key names in one place so every caller uses the same spelling for each cache
 * entry.
 */
package com.velneto.common;

public class CacheHelper {
    public static final String CACHEINFO = "cacheInfo";
    public static final String HOMEITEM_URL = "homeItemList";
    public static final String GETIMEI = "getimei";
    public static final String HOMEREMINDNUM = "homeremindnum";

    public static final String COMMUNITYSCHOOL = "communityschool";
    public static final String COMMUNITYCLASS = "communityclass";

    public static final String CLASSLIST = "classlist";
    /**
     * Differs from CLASSLIST only in letter case and wording, so the two keys stay distinct.
     */
    public static final String CLASSROOMLIST = "classRoomList";



}
