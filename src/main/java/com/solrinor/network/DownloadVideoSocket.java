/*
 * Opens a media connection for one device slot, given by `index`, and reports the outcome to the
 * caller's `handler`. `openAudio` must be called first, because it creates `communicat`; a
 * background thread then picks a link method from `getDowhat()`. Each method writes the target IP,
 * port and TCP/UDP flag into the shared static `ConfigInfo` fields before calling
 * `communicat.init`, which reads them. If direct, mapped or hole-punching links fail, control
 * passes through `mHandler` to a relay fallback. Results are forwarded to `handler` with `index`
 * as `arg1`, and `closeSocket` stops the punch timer and the connection.
 */
package com.solrinor.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solrinor.bean.ServerInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.camera.sdk.R;
import com.solrinor.mediaAudio.AudioQueue;
import com.solrinor.mediaVideo.DataQueue;
import com.solrinor.utils.ConfigInfo;

import java.util.Timer;
import java.util.TimerTask;

public class DownloadVideoSocket {
	private final String TAG = "DownloadVideoSocket";
	private Handler handler;
	UserInfoBean userInfoBean = UserInfoBean.getInstance();
	DownloadCommunicat communicat = null;
	DataQueue vedioQueue = new DataQueue();
	AudioQueue audioQueue = new AudioQueue();
	private int index;
	private Context context;

	public DownloadVideoSocket(Handler handler, int index, Context context) {
		super();
		this.handler = handler;
		this.index = index;
		this.context = context;
	}

	public void openAudio(final ServerInfoBean serverBean, final boolean isTCP) {
		Log.w(TAG, "调用了ControlUDPSocket的openAudio方法========================================");
		communicat = new DownloadCommunicat(context, vedioQueue, audioQueue);
		new Thread() {
			public void run() {
				int s = serverBean.getDowhat();
				// Records the chosen mode in shared config; the relay fallback in mHandler later
				// overwrites it with 5.
				ConfigInfo.Media_Link_Type = s;
				switch (s) {
				case 2:// 直连或域名
					inner(serverBean, isTCP);
					break;
				case 3:// 映射
					mapping(serverBean, isTCP);
					break;
				case 4:// 打洞
					nat_Penetrate(serverBean);
					break;
				case 5:// 中转
					transfer(serverBean, isTCP);
					break;
				}

				Log.i(TAG, "连接的IP=" + ConfigInfo.Aim_ip_d + ",连接的端口号=" + ConfigInfo.Aim_port_d + ",UDP还是TCP="
						+ (ConfigInfo.USE_TCP_UDP_d ? "TCP" : "UDP"));
			}
		}.start();
	}

	// 处理
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The relay fallback forces TCP, so the port choice on the following lines always
			// takes the relay's TCP port.
			if (msg.what == R.id.link_timeout_start_zz) { // 直连或者打洞等连接方式超时，改进使用中转
				Log.i(TAG, "直连或者打洞连接超时,连接中转服务器！！！");
				ConfigInfo.USE_TCP_UDP_d = true;

				ConfigInfo.Aim_ip_d = UserInfoBean.getInstance().getZZ_server_ip();
				ConfigInfo.Aim_port_d = ConfigInfo.USE_TCP_UDP_d ? UserInfoBean.getInstance().getZZ_server_tcp_port()
						: UserInfoBean.getInstance().getZZ_server_udp_port();

				ConfigInfo.Media_Link_Type = 5;// 方式为中转方式

				String tcpString = UserInfoBean.getInstance().getZZ_server_tcp_port() + "";
				Log.e(TAG, tcpString + ConfigInfo.USE_TCP_UDP_d + "连接超时,连接中转服务器!!!ip = " + ConfigInfo.Aim_ip_d + ",端口=="
						+ ConfigInfo.Aim_port_d);
				new Thread() {
					public void run() {
						// The connection attempt runs on a new thread rather than on the thread
						// this handler dispatches on.
						if (!communicat.init(mHandler, index, 5000)) {
							handler.obtainMessage(R.id.link_timeout, index, 0).sendToTarget();
							Log.e(TAG, "中转链接超时");
						}
					}
				}.start();

			} else if (msg.what == R.id.net_penetrate_start) { // 网络穿透
				Log.i(TAG, "网络穿透开始,启动server等待连接!!!");
				try {
					communicat.udt_Socket.listenConn();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (msg.what == R.id.net_penetrate_success) {
				Log.i(TAG, "网络穿透成功!!!");
				// Stops the 5000 ms punch timer so it cannot start a relay fallback after a
				// successful punch.
				net_penerate_timer.purge();
				net_penerate_timer.cancel();
			} else if (msg.what == R.id.link_timeout) {
				Log.i(TAG, "连接超时！");
				handler.obtainMessage(R.id.link_timeout, index, 0).sendToTarget();
			} else if (msg.what == 0x41) {
				Message message = handler.obtainMessage();
				message.what = 0x41;
				message.arg1 = msg.arg1;
				message.arg2 = msg.arg2;
				handler.sendMessage(message);
			}else if (msg.what == 0x42) {
				Message message = handler.obtainMessage();
				message.what = 0x42;
				message.arg2 = msg.arg2;
				message.obj = msg.obj;
				handler.sendMessage(message);
			}
		};
	};
	Timer net_penerate_timer;

	// 直连或域名
	private void inner(ServerInfoBean serverBean, boolean isTCP) {
		ConfigInfo.Aim_ip_d = serverBean.getDevInner();
		Log.i(TAG, "ConfigInfo.Aim_ip==" + ConfigInfo.Aim_ip_d);
		ConfigInfo.USE_TCP_UDP_d = isTCP;
		if (ConfigInfo.USE_TCP_UDP_d) {
			ConfigInfo.Aim_port_d = serverBean.getDevPortTcp();
		} else {
			ConfigInfo.Aim_port_d = serverBean.getDevPortUdp();
		}
		// Direct links get a shorter 2500 ms timeout. On failure, a getDevConholeser value of "1"
		// tries hole punching; any other value goes to the relay.
		if (!communicat.init(mHandler, index, 2500)) {
			if ("1".equals(serverBean.getDevConholeser())) { // 打洞
				nat_Penetrate(serverBean);
			} else { // 访问中转
				mHandler.sendEmptyMessage(R.id.link_timeout_start_zz);
			}
		}
	}

	// 映射
	private void mapping(ServerInfoBean serverBean, boolean isTCP) {
		ConfigInfo.Aim_ip_d = serverBean.getDevOuter();
		ConfigInfo.USE_TCP_UDP_d = isTCP;
		if (ConfigInfo.USE_TCP_UDP_d) {
			ConfigInfo.Aim_port_d = serverBean.getDevPortTcp();
		} else {
			ConfigInfo.Aim_port_d = serverBean.getDevPortUdp();
		}
		// 连接超时应该连接中转
		if (!communicat.init(mHandler, index, 5000)) {
			// If the mapped address is the relay server itself, a relay retry would hit the same
			// target, so a timeout is reported at once.
			if (ConfigInfo.Aim_ip_d.equals(UserInfoBean.getInstance().getZZ_server_ip())) {
				handler.obtainMessage(R.id.link_timeout, index, 0).sendToTarget();
				return;
			}
			mHandler.sendEmptyMessage(R.id.link_timeout_start_zz);
		}
	}

	// 打洞
	private void nat_Penetrate(ServerInfoBean serverBean) {
		// Hole punching always uses UDP, whatever protocol the caller asked for.
		ConfigInfo.USE_TCP_UDP_d = false;
		// The result of init is ignored here. Success arrives as net_penetrate_success, and
		// otherwise the timer below falls back to the relay after 5000 ms.
		communicat.init(mHandler, index, 5000);
		communicat.startNetPenetrate(userInfoBean.getUMac(), serverBean.getPenetrateIP(),
				serverBean.getPenetratePort());
		net_penerate_timer = new Timer();
		net_penerate_timer.schedule(new TimerTask() {
			public void run() {
				Log.i(TAG, "打洞超时！！！！！！！，准备连接中转服务器！");
				mHandler.sendEmptyMessage(R.id.link_timeout_start_zz);
				this.cancel();
				net_penerate_timer.cancel();
			}
		}, 5000);
	}

	// 中转
	public void transfer(ServerInfoBean serverBean, boolean isTCP) {
		ConfigInfo.Aim_ip_d = serverBean.getTranIP();
		ConfigInfo.USE_TCP_UDP_d = isTCP;
		if (ConfigInfo.USE_TCP_UDP_d) {
			ConfigInfo.Aim_port_d = serverBean.getTranPortTcp();
		} else {
			ConfigInfo.Aim_port_d = serverBean.getTranPortUdp();
		}

		// The relay is the last resort, so a failure goes straight to the caller as link_timeout.
		if (!communicat.init(mHandler, index, 5000)) {
			handler.obtainMessage(R.id.link_timeout, index, 0).sendToTarget();
		}
	}

	/**
	 * 关闭socket
	 */
	public void closeSocket() {
		// The timer exists only after nat_Penetrate has run, and communicat only after openAudio,
		// so both need null checks.
		if (null != net_penerate_timer) {
			net_penerate_timer.cancel();
		}
		if (null != communicat) {
			communicat.close();
		}
	}

}
