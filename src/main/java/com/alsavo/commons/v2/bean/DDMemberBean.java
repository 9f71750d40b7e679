/*
 * Holds a member's profile as strings fixed by the constructor, with an enum that maps each gender
 * to its stored code.
 */
package com.alsavo.commons.v2.bean;

public class DDMemberBean {

    public enum GENDER {
        /**
         * The codes are text, "1" and "2"; the gender field may hold any string, so matching it to
         * the enum is left to callers.
         */
        MALE("1"), FEMALE("2");

        private final String gender;

        GENDER(String gender) {
            this.gender = gender;
        }

        /** The value stored in a member's gender. */
        public String getGender() {
            return gender;
        }
    }

    private final String id;
    private final String avatar;
    private final String gender;
    private final String showName;
    private final String mobile;
    private final String username;

    /**
     * Any argument may be null; the tests build a member whose fields are all null.
     */
    public DDMemberBean(String id, String avatar, String gender, String showName, String mobile, String username) {
        this.id = id;
        this.avatar = avatar;
        this.gender = gender;
        this.showName = showName;
        this.mobile = mobile;
        this.username = username;
    }

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getShowName() {
        return showName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }
}
