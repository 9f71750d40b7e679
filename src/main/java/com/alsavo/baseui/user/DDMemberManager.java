package com.alsavo.baseui.user;

import com.alsavo.commons.v2.bean.DDMemberBean;

/**
 * The logged-in member. The app's sign-in screen sets it when a member logs in, and sets null when
 * the member logs out.
 */
public class DDMemberManager {
    private static DDMemberBean member;

    public static void setMember(DDMemberBean login) {
        member = login;
    }

    public static DDMemberBean getMember() {
        return member;
    }

    public static boolean isLogin() {
        return member != null;
    }

    public static String getMemberId() {
        return member == null ? null : member.getId();
    }
}
