/*
 * Holds a user's profile as strings: id, token, head image, brief text, age, real name, user name,
 * call name, phone, nickname and an extra id. Every field is private and used only through its
 * getter and setter. It is Serializable, and all fields are String, so a whole User can be
 * serialized.
 */
package teacher.xmblx.com.startedu.mode;

import java.io.Serializable;

public class User implements Serializable {
    private String user_id;
    private String token;
    private String head_img;
    private String brief_content;
    /**
     * Age is kept as text, so checks on its range need parsing first, which fails on null or
     * non-numeric values.
     */
    private String user_age;
    private String real_name;
    private String user_name;
    private String call_name;
    private String tel;

    /**
     * Works on rong_id, which is declared after these two methods, not with the fields above.
     */
    public String getRong_id() {
        return rong_id;
    }

    public void setRong_id(String rong_id) {
        this.rong_id = rong_id;
    }

    private String  rong_id;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getBrief_content() {
        return brief_content;
    }

    public String getUser_age() {
        return user_age;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getCall_name() {
        return call_name;
    }

    public String getTel() {
        return tel;
    }


    /**
     * Declared apart from the other fields but treated the same: private and null until
     * setNickname is called.
     */
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Replaces only the stored token string; nothing else in the object changes with it.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setBrief_content(String brief_content) {
        this.brief_content = brief_content;
    }

    public void setUser_age(String user_age) {
        this.user_age = user_age;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setCall_name(String call_name) {
        this.call_name = call_name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
