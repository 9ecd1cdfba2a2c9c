/*
 * Holds the server request paths used by the app as string constants in the nested Paths class.
 * Each path is ConfigInfo.YW_prefix followed by an endpoint name, mostly ending in ".do".
 */
package com.solrinor.constants;

import com.solrinor.utils.ConfigInfo;

/**
 * 常量类
 * 
 */
public class HttpConstants {
	private final static String TAG = "HttpConstants";


	/**
	 * Each value is computed when Paths is initialized, so later reads see the YW_prefix value
	 * that held at that point.
	 */
	public final static class Paths {

		/**
		 * For a prefix p, this is p + "security.do"; every entry below follows the same pattern.
		 */
		public static final String security = ConfigInfo.YW_prefix + "security.do"; //用户获取服务器用来加密的RSA密钥
		public static final String login = ConfigInfo.YW_prefix + "login.do";   //登陆
		public static final String devList = ConfigInfo.YW_prefix + "devList.do";   //获取设备列表
		public static final String playBack = ConfigInfo.YW_prefix + "playBack.do";   //回看视频接口
		public static final String deleteDev = ConfigInfo.YW_prefix + "deleteDev.do";   //删除设备接口
		public static final String getCode = ConfigInfo.YW_prefix + "getCode.do";   //获取二维码的生成内容
		public static final String addUser = ConfigInfo.YW_prefix + "addUser.do";   //被分享人通过账号和分享链接，激活绑定关系
		public static final String checkBind = ConfigInfo.YW_prefix + "checkBind.do";   //查询绑定结果
		public static final String setLed = ConfigInfo.YW_prefix + "setLed.do";   //设置指示灯
		public static final String setVoice = ConfigInfo.YW_prefix + "setVoice.do";   //设置静音
		public static final String setCloud = ConfigInfo.YW_prefix + "setCloud.do";   //设置云存储
		public static final String setAlarm = ConfigInfo.YW_prefix + "setAlarm.do";   //设置报警
		public static final String setAlarmTime = ConfigInfo.YW_prefix + "setAlarmTime.do";   //设置报警时间段
		public static final String changeUserName = ConfigInfo.YW_prefix + "changeUserName.do";   //设置绑定名称
		public static final String changePassword = ConfigInfo.YW_prefix + "changePassword.do";   //密码修改接口
		public static final String devName = ConfigInfo.YW_prefix + "devName.do";   //设备名称修改接口
		public static final String devRemark = ConfigInfo.YW_prefix + "devRemark.do";   //设备备注修改接口
		public static final String initPassword = ConfigInfo.YW_prefix + "initPassword.do";   //设置设备初始密码接口
		public static final String saveAdvise = ConfigInfo.YW_prefix + "saveAdvise.do";   //意见反馈接口
		public static final String reset = ConfigInfo.YW_prefix + "reset.do";   //重设设备配置
		public static final String current = ConfigInfo.YW_prefix + "current.do";   //获取当前角色的权限类型信息（主人、分享人、管理员）
		public static final String checkCode = ConfigInfo.YW_prefix + "checkCode.do";   //获取注册邮箱验证码
		public static final String regist = ConfigInfo.YW_prefix + "regist.do";   //手机用户注册（邮箱注册）
		public static final String checkAdmin = ConfigInfo.YW_prefix + "checkAdmin.do";   //管理员校验接口
		/**
		 * Unlike the other entries, this one has no ".do" suffix.
		 */
		public static final String getLast = ConfigInfo.YW_prefix + "getLast";   //获取账号密码上次记录
		public static final String bindUserList = ConfigInfo.YW_prefix + "bindUserList.do";   //获取绑定用户列表接口
		public static final String deleteBindUser = ConfigInfo.YW_prefix + "deleteBindUser.do";   //删除绑定用户接口
		/**
		 * The field name differs from the endpoint it builds, which is "public.do".
		 */
		public static final String publicCamer = ConfigInfo.YW_prefix + "public.do";   //获取可用IPC列表
		public static final String checkName = ConfigInfo.YW_prefix + "checkName.do";   //验证用户名是否存在接口
		public static final String setQuestion = ConfigInfo.YW_prefix + "setQuestion.do";   //设置密保问题接口
		public static final String checkQuestion = ConfigInfo.YW_prefix + "checkQuestion.do";   //校验密保问题接口
		public static final String updateQuestion = ConfigInfo.YW_prefix + "updateQuestion.do";   //重新设置密保问题接口
		public static final String verifyBind = ConfigInfo.YW_prefix + "verifyBind.do";   //手机客户端提交绑定接口
		public static final String checkBindVoice = ConfigInfo.YW_prefix + "checkBindVoice.do";   //声波配对查询绑定结果
		public static final String checkBindSmartLink = ConfigInfo.YW_prefix + "checkBindSmartLink.do";   //Smartlink配对查询绑定结果
		public static final String getNotice = ConfigInfo.YW_prefix + "getNotice.do";   //获取系统公告接口
		public static final String setLock = ConfigInfo.YW_prefix + "setLock.do";   //门锁设置
		public static final String setLockPsd = ConfigInfo.YW_prefix + "setLockPsd.do";   //修改门锁密码接口
		public static final String clearLock = ConfigInfo.YW_prefix + "clearLock.do";   //清除门锁
		public static final String commitApn = ConfigInfo.YW_prefix + "commitApn.do";   //UDP 4G配置接口
		public static final String partnerCommitApn = ConfigInfo.YW_prefix + "partnerCommitApn.do";   //第三方 4G配置接口
		public static final String getAlarm = ConfigInfo.YW_prefix + "getAlarm.do";   //获取报警消息
		public static final String deleteAlarm = ConfigInfo.YW_prefix + "deleteAlarm.do";   //删除报警消息
		public static final String setOffLine = ConfigInfo.YW_prefix + "setOffLine.do";   //设置离线设备提醒
		public static final String wxRelUser = ConfigInfo.YW_prefix + "wxRelUser.do";   //微信扫一扫添加微信联系人接口
		public static final String thirdPartyAccount = ConfigInfo.YW_prefix + "thirdPartyAccount.do";   //第三方账号登录接口
		public static final String setAlarmSound = ConfigInfo.YW_prefix + "setAlarmSound.do";   //设置报警铃声
		public static final String markAllMessage = ConfigInfo.YW_prefix + "markAllMessage.do";   //全部已读接口
		public static final String setLocalStore = ConfigInfo.YW_prefix + "setLocalStore.do";   //设置本地存储
		public static final String setLocalStoreQuality = ConfigInfo.YW_prefix + "setLocalStoreQuality.do";   //设置本地存储录像质量
		public static final String downAlarmVideo = ConfigInfo.YW_prefix + "downAlarmVideo.do"; //查询下载报警视频路径
		public static final String checkGatewayBind = ConfigInfo.YW_prefix + "checkGatewayBind.do";   //查询绑定网关结果
		public static final String addTerminal = ConfigInfo.YW_prefix + "addTerminal.do";   //添加终端设备
		public static final String deleteTerminal = ConfigInfo.YW_prefix + "deleteTerminal.do";   //删除终端设备
		public static final String getTerminalList = ConfigInfo.YW_prefix + "getTerminalList.do";   //获取终端设备列表
		public static final String setTerminalName = ConfigInfo.YW_prefix + "setTerminalName.do";   //修改终端设备名称
		public static final String controlTerminal = ConfigInfo.YW_prefix + "controlTerminal.do";   //控制终端设备
		public static final String checkGateway = ConfigInfo.YW_prefix + "checkGateway.do";   //检查终端用户所在网关基本信息
		public static final String getGatewayList = ConfigInfo.YW_prefix + "getGatewayList.do";   //获取网关列表
		public static final String changeGatewayName = ConfigInfo.YW_prefix + "changeGatewayName.do";   //修改网关名称
		public static final String deleteGateway = ConfigInfo.YW_prefix + "deleteGateway.do";   //删除网关
		public static final String setGatewayAlarm = ConfigInfo.YW_prefix + "setGatewayAlarm.do";   //设置网关消息接收状态
		public static final String setGatewayAlarmTime = ConfigInfo.YW_prefix + "setGatewayAlarmTime.do";   //设置网关消息接收时间段
		public static final String addTerminalRel = ConfigInfo.YW_prefix + "addTerminalRel.do";   //传感器与摄像机联动
		public static final String delTerminalRel = ConfigInfo.YW_prefix + "delTerminalRel.do";   //传感器解绑摄像机
		public static final String bindTerminal = ConfigInfo.YW_prefix + "bindTerminal.do";   //绑定终端设备
		public static final String updateAlarmStatus = ConfigInfo.YW_prefix + "updateAlarmStatus.do";   //服务器收到app对报警消息读取的通知，消息表这条消息为已读
		public static final String setAlarmGrade = ConfigInfo.YW_prefix + "setAlarmGrade.do";   //设置推送等级
		public static final String setFlip = ConfigInfo.YW_prefix + "setFlip.do";   //翻转0 不翻转1翻转
		public static final String setStoreDynamic = ConfigInfo.YW_prefix + "setStoreDynamic.do";   //设置本地录像是否启动根据画面是否有变动录像
		public static final String updateDev = ConfigInfo.YW_prefix + "updateDev.do";   //批量更改设备名称
		public static final String setDevMode = ConfigInfo.YW_prefix + "setDevMode.do";   //切换设备联网模式
		public static final String setMode = ConfigInfo.YW_prefix + "setMode.do";   //设置模式 0关闭，1开启
		/**
		 * The entries from here to setBcd carry no comments; their names match their endpoint
		 * names with ".do" appended.
		 */
		public static final String sendEmailCode = ConfigInfo.YW_prefix + "sendEmailCode.do";
		public static final String setMail = ConfigInfo.YW_prefix + "setMail.do";
		public static final String setTime = ConfigInfo.YW_prefix + "setTime.do";
		public static final String checkBindEthernet = ConfigInfo.YW_prefix + "checkBindEthernet.do";
		public static final String setSDCardFormat = ConfigInfo.YW_prefix + "setSDCardFormat.do";
		public static final String setRtspInfo = ConfigInfo.YW_prefix + "setRtspInfo.do";
		public static final String setSeason = ConfigInfo.YW_prefix + "setSeason.do";
		public static final String sendPhoneCode = ConfigInfo.YW_prefix + "sendPhoneCode.do";
		public static final String checkSDCardFormat = ConfigInfo.YW_prefix + "checkSDCardFormat.do";
		public static final String setLamp = ConfigInfo.YW_prefix + "setLamp.do";
		public static final String setLampAlarm = ConfigInfo.YW_prefix + "setLampAlarm.do";
		public static final String setLampTime = ConfigInfo.YW_prefix + "setLampTime.do";
		public static final String getInternationalCode = ConfigInfo.YW_prefix + "getInternationalCode.do";
		public static final String disableUser = ConfigInfo.YW_prefix + "disableUser.do";
		public static final String setDevUpload = ConfigInfo.YW_prefix + "setDevUpload.do";
		public static final String getSongList = ConfigInfo.YW_prefix + "getSongList.do";
		public static final String playSong = ConfigInfo.YW_prefix + "playSong.do";
		public static final String setAlarmArea = ConfigInfo.YW_prefix + "setAlarmArea.do";
		public static final String getSimInfo = ConfigInfo.YW_prefix + "getSimInfo.do";
		public static final String getSimCombo = ConfigInfo.YW_prefix + "getSimCombo.do";
		public static final String simComboPay = ConfigInfo.YW_prefix + "simComboPay.do";
		public static final String setOsd = ConfigInfo.YW_prefix + "setOsd.do";
		public static final String setSleepMode = ConfigInfo.YW_prefix + "setSleepMode.do";
		public static final String checkBindQr = ConfigInfo.YW_prefix + "checkBindQr.do";
		public static final String setTrack = ConfigInfo.YW_prefix + "setTrack.do";
		public static final String setAsd = ConfigInfo.YW_prefix + "setAsd.do";
		public static final String setBcd = ConfigInfo.YW_prefix + "setBcd.do";
		public static final String setSpeakerVolume = ConfigInfo.YW_prefix + "setSpeakerVolume.do";   //喇叭音量
		public static final String setMicVolume = ConfigInfo.YW_prefix + "setMicVolume.do";   //麦克风音量
		public static final String setDayNight = ConfigInfo.YW_prefix + "setDayNight.do";   //白天/夜晚模式
		public static final String setRemind = ConfigInfo.YW_prefix + "setRemind.do";   //开关机提醒
		/**
		 * Another run of uncommented entries, again named after their endpoints.
		 */
		public static final String checkAmazonOrder = ConfigInfo.YW_prefix + "checkAmazonOrder.do";
		public static final String checkDeviceBind = ConfigInfo.YW_prefix + "checkDeviceBind.do";
		public static final String getPreviousBinded = ConfigInfo.YW_prefix + "getPreviousBinded.do";
		public static final String checkBindAp = ConfigInfo.YW_prefix + "checkBindAp.do";
		public static final String checkBindSim = ConfigInfo.YW_prefix + "checkBindSim.do";
		public static final String getCloudTimes = ConfigInfo.YW_prefix + "getCloudTimes.do";
		public static final String cloudComboList = ConfigInfo.YW_prefix + "cloudComboList.do";   //获取云存储月卡套餐接口
		public static final String cloudOrderList = ConfigInfo.YW_prefix + "cloudOrderList.do";   //获取云存储月卡套餐订单接口
		public static final String cloudCreateOrder = ConfigInfo.YW_prefix + "cloudCreateOrder.do";   //云存储付款购买接口
		public static final String createPaymentIntent = ConfigInfo.YW_prefix + "createPaymentIntent.do";   //创建支付
		public static final String cloudInfo = ConfigInfo.YW_prefix + "cloudInfo.do";   //云存储服务信息
		public static final String setDevSequence = ConfigInfo.YW_prefix + "setDevSequence.do";   //设置设备排序
		public static final String checkDevUpdate = ConfigInfo.YW_prefix + "checkDevUpdate.do";   //检查设备升级
		public static final String getDevVersion = ConfigInfo.YW_prefix + "getDevVersion.do";   //获取设备升级版本信息接口
		public static final String setTemperatureUnit = ConfigInfo.YW_prefix + "setTemperatureUnit.do";   //电池摄像机温度单位接口
		public static final String setTemperatureAlarm = ConfigInfo.YW_prefix + "setTemperatureAlarm.do";   //电池摄像机温度报警接口
		public static final String setHumidityAlarm = ConfigInfo.YW_prefix + "setHumidityAlarm.do";   //电池摄像机湿度报警接口
		public static final String setHumanoidAlarm = ConfigInfo.YW_prefix + "setHumanoidAlarm.do";   //电池摄像机人形报警接口
		public static final String setOfflineReminder = ConfigInfo.YW_prefix + "setOfflineReminder.do";   //电池摄像机离线提醒接口
		public static final String setLcd = ConfigInfo.YW_prefix + "setLcd.do";   //电池摄像机屏幕设置接口
		public static final String setLcdTime = ConfigInfo.YW_prefix + "setLcdTime.do";   //电池摄像机画面亮屏时长设置接口
		public static final String setLcdBrightness = ConfigInfo.YW_prefix + "setLcdBrightness.do";   //电池摄像机画面亮度设置接口
		public static final String getDevModelName = ConfigInfo.YW_prefix + "getDevModelName.do";   //获取设备型号名称接口
		public static final String checkBindBle = ConfigInfo.YW_prefix + "checkBindBle.do";   //设备蓝牙配网提交查询接口
	}
}
