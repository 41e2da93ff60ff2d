/*
 * Builds a fresh list of menu units in a fixed order on each call. Plain rows have no children,
 * and groups hold one child per listed title. Every unit uses the placeholder drawable and starts
 * folded, because the two-argument Unit constructor folds by default.
 */
package com.bralatec.flo_app.home.view.foldableList;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rows of the old profile screen's side menu. DirsAdapter routes taps by these titles; the
 * rows whose branch there is empty are the groups that fold out their children.
 */
public class FoladblelistData {
    public static final String ACCOUNT = "账号";
    public static final String EDIT_PROFILE = "编辑资料";
    public static final String HOBBIES_AND_INTERESTS = "喜好和兴趣";
    public static final String SECURITY_CENTER = "安全中心";
    public static final String CHANGE_PASSWORD = "修改密码";
    public static final String MOBILE_PHONE = "手机号";
    public static final String PASSWORD_BACK = "找回密码";
    public static final String SETTING_UP = "会话设置";
    public static final String NO_DISTURBING = "免打扰";
    public static final String TRANSLATE = "翻译";
    public static final String PRIVACY_SETTINGS = "隐私设置";
    public static final String BLACKLIST = "黑名单";
    public static final String ADDRESS_BOOK = "通讯录";
    public static final String GENERAL_SETTINGS = "通用设置";
    public static final String PUSH_SERVER = "推送服务";
    public static final String USER_AGREEMENT = "用户协议";
    public static final String BUG_FEEDBACK = "问题反馈";
    public static final String ABOUT = "关于";
    public static final String LOG_OUT = "退出账号";

    /** The menu for the signed-in user; the user's data does not change the rows. */
    public static List<FoldableRecyclerViewAdapter.Unit<Directory, File>> getData(UserInfoBean bean) {
        // Each call makes new units, so callers may fold or edit them without affecting later
        // menus.
        List<FoldableRecyclerViewAdapter.Unit<Directory, File>> units = new ArrayList<>();
        units.add(row(ACCOUNT));
        units.add(row(EDIT_PROFILE));
        units.add(row(HOBBIES_AND_INTERESTS));
        // Unit order is row order. SECURITY_CENTER unfolds to three children, so while it is open
        // LOG_OUT moves from position 10 to 13.
        units.add(group(SECURITY_CENTER, CHANGE_PASSWORD, MOBILE_PHONE, PASSWORD_BACK));
        units.add(group(SETTING_UP, NO_DISTURBING, TRANSLATE));
        units.add(group(PRIVACY_SETTINGS, BLACKLIST, ADDRESS_BOOK));
        units.add(group(GENERAL_SETTINGS, PUSH_SERVER));
        units.add(row(USER_AGREEMENT));
        units.add(row(BUG_FEEDBACK));
        units.add(row(ABOUT));
        units.add(row(LOG_OUT));
        return units;
    }

    private static FoldableRecyclerViewAdapter.Unit<Directory, File> row(String name) {
        // A plain row has an empty child list, so tapping it never folds, and passes false as
        // Directory's last argument.
        return new FoldableRecyclerViewAdapter.Unit<>(
                new Directory(R.drawable.flo_app_placeholder, name, 0, false), new ArrayList<>());
    }

    /**
     * A group gets one child File per title, in the given order, and passes true as Directory's
     * last argument. With no titles the group has nothing to fold out.
     */
    private static FoldableRecyclerViewAdapter.Unit<Directory, File> group(String name, String... children) {
        List<File> files = new ArrayList<>();
        for (String child : Arrays.asList(children)) {
            files.add(new File(R.drawable.flo_app_placeholder, child, 0));
        }
        return new FoldableRecyclerViewAdapter.Unit<>(
                new Directory(R.drawable.flo_app_placeholder, name, 0, true), files);
    }
}
