/*
 * Integer codes posted through EventBus so that senders and receivers agree on which event
 * happened. No constant uses 2; values must stay distinct so that one code is never read as
 * another.
 */
package com.camera.constants;

/**
 * 需要Eventbus传递的指令码
 */
public class EventCode {
    public static final int SACN_ALBUM_IMAGE_VIDEO = 0;
    public static final int GATEWAY_BINDED_SUCCESS = 1;
    public static final int SACN_TAB = 3;
    public static final int SHOW_SERVICE_MESSAGE = 4;
    public static final int HIDE_SERVICE_MESSAGE = 5;
    public static final int AP_LIST_SUCCESS = 6;//AP ，获取列表成功
    public static final int AP_BIND_SUCCESS = 7;//AP ，绑定成功
    public static final int AP_LIST_FAIL = 8;//AP ，获取列表失败
    public static final int AP_BIND_FAIl = 9;//AP ，绑定失败
    public static final int FLAG_SOFTAP_LOG_SUCCESS = 10;//softap日志上传成功
    public static final int NEW_ALARM = 11;//数据库alarm表插入数据有更新
    public static final int CLEAR_LOCK = 12;//清除锁信息
    public static final int VIDEO_CALL = 13;//呼叫状态改变
}
