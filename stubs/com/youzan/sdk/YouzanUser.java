// Stand-in for the shop SDK's user (com.youzan.sdk), which no registry serves: the member the app
// registers with the shop.
package com.youzan.sdk;

public class YouzanUser {
    String userId;
    String avatar;
    int gender;
    String nickName;
    String telephone;
    String userName;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
