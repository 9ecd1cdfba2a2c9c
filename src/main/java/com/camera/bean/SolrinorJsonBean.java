/*
 * Collects the many parts a server reply can carry into one serializable object: status and error
 * text, device, user, alarm, album, version, advert, cloud and other sub-beans. Each field is
 * independent and starts as null, so a reader must null-check whichever parts a given reply is
 * expected to fill. Getters and setters pass references straight through with no copying or
 * validation. Because the class implements Serializable, every field type must itself be
 * serializable or writing an instance fails.
 */
package com.camera.bean;

import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.PushNoticBean;
import com.solrinor.bean.ServerInfoBean;
import com.solrinor.bean.TerminalInfoBean;
import com.solrinor.bean.UserJsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 最底层返回bean
 */
public class SolrinorJsonBean implements Serializable {
    private UserJsonBean userBean;
    /**
     * Only a nested bean, separate from the plain status and errorMsg strings below.
     */
    private ReturnInfoBean info;
    /**
     * Kept as a String, so callers compare status values as text.
     */
    private String status;
    /**
     * Three independent String fields share this one declaration; none depends on another.
     */
    private String errorMsg, sk,biz;
    /**
     * Device entries use DeviceInfoBean from the com.solrinor.bean package, unlike the other lists
     * here, which use beans from this package.
     */
    private List<DeviceInfoBean> result;

    private List<NoticeBean> notice;
    private VerifyJsonBean verify;
    private PlayBackBean playBack;//回放日期
    private VersionBean version;
    private List<AlarmBean> alarmList;//报警列表bean
    /**
     * A String rather than a boolean, so the on/off state is read by comparing text.
     */
    private String alarmStatus;//报警消息是否开启
    private ThirdPartyAccountBean thirdPartyAccount;//第三方bean
    private List<TerminalInfoBean> terminal;
    /**
     * Another text flag with no parsing here; showMore and showGateway follow the same pattern.
     */
    private String showIndex;
    private PushNoticBean pushBean;//推送通知
    private List<AlbumListBean> albumList;//相册列表
    private String showMore;
    private List<BindUserInfoBean> userList;//关联用户列表
    private ServerInfoBean serverBean;//服务信息
    private String showGateway;//防区菜单是否显示
    private List<AdmobBean> admobList;//广告位
    private CloudBean cloudBean;//云服务

    public List<AdmobBean> getAdmobList() {
        // Returns the stored list itself, so a caller that edits it changes this bean's contents;
        // the other list getters behave the same way.
        return admobList;
    }

    public void setAdmobList(List<AdmobBean> admobList) {
        // Stores the given reference as is, so null is accepted and later edits to the caller's
        // list show through.
        this.admobList = admobList;
    }

    public CloudBean getCloudBean() {
        return cloudBean;
    }

    public void setCloudBean(CloudBean cloudBean) {
        this.cloudBean = cloudBean;
    }

    public String getShowMore() {
        return showMore;
    }

    public void setShowMore(String showMore) {
        this.showMore = showMore;
    }

    public List<AlbumListBean> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<AlbumListBean> albumList) {
        this.albumList = albumList;
    }

    public String getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(String showIndex) {
        this.showIndex = showIndex;
    }

    public PushNoticBean getPushBean() {
        return pushBean;
    }

    public void setPushBean(PushNoticBean pushBean) {
        this.pushBean = pushBean;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public List<TerminalInfoBean> getTerminal() {
        return terminal;
    }

    public void setTerminal(List<TerminalInfoBean> terminal) {
        this.terminal = terminal;
    }

    public ThirdPartyAccountBean getThirdPartyAccount() {
        return thirdPartyAccount;
    }

    public void setThirdPartyAccount(ThirdPartyAccountBean thirdPartyAccount) {
        this.thirdPartyAccount = thirdPartyAccount;
    }

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public List<AlarmBean> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<AlarmBean> alarmList) {
        this.alarmList = alarmList;
    }

    public VerifyJsonBean getVerify() {
        return verify;
    }

    public void setVerify(VerifyJsonBean verify) {
        this.verify = verify;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeBean> notice) {
        this.notice = notice;
    }

    public UserJsonBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserJsonBean userBean) {
        this.userBean = userBean;
    }

    public PlayBackBean getPlayBack() {
        return playBack;
    }

    public void setPlayBack(PlayBackBean playBack) {
        this.playBack = playBack;
    }

    public VersionBean getVersion() {
        return version;
    }

    public void setVersion(VersionBean version) {
        this.version = version;
    }

    public List<BindUserInfoBean> getUserList() {
        return userList;
    }

    public void setUserList(List<BindUserInfoBean> userList) {
        this.userList = userList;
    }

    public ReturnInfoBean getInfo() {
        // The info accessors are split by the serverBean accessors; the order of methods has no
        // effect.
        return info;
    }

    public ServerInfoBean getServerBean() {
        return serverBean;
    }

    public void setServerBean(ServerInfoBean serverBean) {
        this.serverBean = serverBean;
    }

    public void setInfo(ReturnInfoBean info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<DeviceInfoBean> getResult() {
        return result;
    }

    public void setResult(List<DeviceInfoBean> result) {
        this.result = result;
    }

    public String getShowGateway() {
        return showGateway;
    }

    public void setShowGateway(String showGateway) {
        this.showGateway = showGateway;
    }
}
