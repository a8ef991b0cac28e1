package com.zenroro.menu.api;

import com.zenroro.menu.application.MyApplication;
import com.zenroro.menu.model.MYUser;
import com.zenroro.menu.model.MYUserDao;
import com.zenroro.menu.model.UserInfo;

import java.util.List;

/**
 * The signed-in user, kept as the one row of the MYUSER table so it survives restarts.
 */
public class CurrentUserApi {

    private static MYUserDao dao() {
        return MyApplication.getInstance().getDaoSession().getMYUserDao();
    }

    public static boolean isLogin() {
        return getUser() != null;
    }

    /**
     * Null when nobody is signed in.
     */
    public static MYUser getUser() {
        List<MYUser> users = dao().loadAll();
        return users.isEmpty() ? null : users.get(0);
    }

    /**
     * Replaces any earlier user with this one.
     */
    public static void save(UserInfo info) {
        MYUser user = new MYUser();
        user.user_id = info.user_id;
        user.auth_session = info.auth_session;
        dao().deleteAll();
        dao().insert(user);
    }

    public static void clear() {
        dao().deleteAll();
    }
}
