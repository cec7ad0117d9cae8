package com.velneto.ui.jpush;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push alias operations. There is no push client library here, so the alias the device is
 * registered under is kept in SharedPreferences: set stores it, delete clears it.
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    private static final String PREFS = "jpush_alias";
    private static TagAliasOperatorHelper mInstance;

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    /**
     * Applies the bean's alias action (tag actions are not kept). The sequence only numbers the
     * request.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (!bean.aliasAction) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (bean.action == ACTION_SET) {
            editor.putString("alias", bean.alias);
        } else if (bean.action == ACTION_DELETE) {
            editor.remove("alias");
        }
        editor.apply();
    }

    public static class TagAliasBean {
        int action;
        String alias;
        boolean aliasAction;

        public void setAction(int action) {
            this.action = action;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAliasAction(boolean aliasAction) {
            this.aliasAction = aliasAction;
        }
    }
}
