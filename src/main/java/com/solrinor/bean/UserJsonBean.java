/*
 * Serializable data holder for a user account as exchanged in JSON: uid and token, a code, mail
 * and phone number, a list of SecurityQuestion entries, the mode, a Weixin link value and several
 * show* display flags. Every member is a plain getter or setter with no checks or conversion, so
 * whatever the producer writes, including null, comes back unchanged.
 */
package com.solrinor.bean;

import java.io.Serializable;
import java.util.List;

public class UserJsonBean implements Serializable {
    private String uid;
    private String token;
    private String code;
    private String mail;
    private String phoneNumber;
    /**
     * setQuestion stores the caller's list object itself, so later changes to that list show
     * through getQuestion, and null is kept as null. For Java serialization of a non-null list,
     * its elements must be serializable too.
     */
    private List<SecurityQuestion> question;//security questions
    private String mode;//1 home, 2 out, 3 off
    private String relWeixin;
    /**
     * The show* flags and relWeixin are kept as raw strings. Nothing here parses or checks their
     * values, so the meaning of each string is left to the code that reads it.
     */
    private String showSecureEmail;
    private String showDisableUser;
    private String showShareExp;
    private String showGetTfCard;
    private String showSongList;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public List<SecurityQuestion> getQuestion() {
        return question;
    }

    public void setQuestion(List<SecurityQuestion> question) {
        this.question = question;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getRelWeixin() {
        return relWeixin;
    }

    public void setRelWeixin(String relWeixin) {
        this.relWeixin = relWeixin;
    }

    public String getShowSecureEmail() {
        return showSecureEmail;
    }

    public void setShowSecureEmail(String showSecureEmail) {
        this.showSecureEmail = showSecureEmail;
    }

    public String getShowDisableUser() {
        return showDisableUser;
    }

    public void setShowDisableUser(String showDisableUser) {
        this.showDisableUser = showDisableUser;
    }

    public String getShowShareExp() {
        return showShareExp;
    }

    public void setShowShareExp(String showShareExp) {
        this.showShareExp = showShareExp;
    }

    public String getShowGetTfCard() {
        return showGetTfCard;
    }

    public void setShowGetTfCard(String showGetTfCard) {
        this.showGetTfCard = showGetTfCard;
    }

    public String getShowSongList() {
        return showSongList;
    }

    public void setShowSongList(String showSongList) {
        this.showSongList = showSongList;
    }
}
