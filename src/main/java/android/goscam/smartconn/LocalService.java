/*
 * Discovers devices on the local network by broadcasting search requests over UDP and reporting
 * each reply's serial to a callback, marked as matched when it equals the awaited one. restart()
 * starts two threads: this Runnable, which opens a non-blocking datagram channel on the receive
 * port, sends one search and polls a selector, and a Sender, which repeats a search every second.
 * The two share mRunning, mTimeStartup and the channel, and the Sender can only send once the
 * receiver has opened that channel. When the Sender stops, it reports any timeout and releases the
 * service.
 */
package android.goscam.smartconn;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Set;

/**
 * Local Service to listen the message sent from devices.
 */
public class LocalService implements Runnable {

	private Thread mRecvThread;
	private Thread mSenderThread;
	private boolean mRunning;
	private DatagramChannel mDatagramChannel;
	private Selector mSelector;
	private long mTimeStartup;

	/**
	 * Both ports can be overridden by system properties: requests go to SND_PORT and replies are
	 * read on RECV_PORT.
	 */
	private final static int RECV_PORT = Integer.getInteger("cam.goscam.recvPort", 8629);
	private final static int SND_PORT = Integer.getInteger("cam.goscam.sendPort", 8628);
	/**
	 * Datagrams that fill fewer bytes than this are skipped by the receive loop.
	 */
	private final static int PACKET_SIZE = 1088;
	private final static String BROADCAST_ADDR = System.getProperty("cam.lan.host", "255.255.255.255");

	private final static int GOSSET = 119;// GOSSET命令号

	private final static int GOSGET = 102;// GOSGET命令号
	private final static int RESPONDGOSGET = 103;// 收到GOSGET后的响应命令号

	private SmartConnection.SmartConnectionCallback mSmartConnectionCallback;
	private int mTimeoutSec;
	private String mListeningID;
	private WifiManager.MulticastLock multicastLock;

	/**
	 * The timeout clock starts here and restart() resets it; the multicast lock is only created
	 * here and is acquired in run().
	 */
	public LocalService(Context context, String sn, int timeoutSec, SmartConnection.SmartConnectionCallback callback) {
		mListeningID = sn;
		mSmartConnectionCallback = callback;
		mTimeoutSec = timeoutSec;
		mTimeStartup = System.currentTimeMillis();
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		multicastLock = wifi.createMulticastLock("goscam-wifi-tools");

	}

	// 是否已经超时
	public boolean isTimeout() {
		// Integer division truncates to whole seconds, so with mTimeoutSec 30, 29,999 ms gives 29
		// and no timeout, while 30,000 ms times out; a zero or negative timeout counts as expired
		// at once.
		final long timeUsed = (System.currentTimeMillis() - mTimeStartup) / 1000;
		return (mTimeoutSec <= timeUsed);
	}

	/**
	 * The callback is told only when it is still set, since release() clears it; the result is
	 * isTimeout() evaluated again.
	 */
	private boolean checkTimeout() {
		if (mSmartConnectionCallback != null) {
			if (isTimeout()) {
				mSmartConnectionCallback.onSmartConnnectionTimeout(mListeningID);
			}
		}

		return isTimeout();
	}

	public void restart() {
		mTimeStartup = System.currentTimeMillis();
		// The old sender's final check compares itself with mSenderThread, so replacing the field
		// first keeps the interrupted old sender from releasing the new run.
		final Thread oldSender = mSenderThread;
		final Thread oldRecv = mRecvThread;
		mRecvThread = new Thread(this);
		mSenderThread = new Thread(new Sender(this));
		mRunning = false;
		if (oldSender != null)
			oldSender.interrupt();
		if (oldRecv != null)
			oldRecv.interrupt();

		mRunning = true;

		mRecvThread.start();
		mSenderThread.start();
	}

	public boolean isInit() {
		return mRunning;
	}

	/**
	 * Clearing the callback stops any further matched or timeout notifications.
	 */
	public void release() {
		mRunning = false;
		mSmartConnectionCallback = null;
		if (mRecvThread != null)
			mRecvThread.interrupt();
		if (mSenderThread != null)
			mSenderThread.interrupt();
	}

	// 查找摄像机
	private boolean search(boolean async) {
		DeviceLocalInfo info = new DeviceLocalInfo();
		info.setCmd(GOSGET);
		info.setPacketFlag("GosGet");
		return sendPackage(info, async);
	}

	// implements of receiving
	private void onRecievePackate(ByteBuffer data, SocketAddress address) {
		try {
			// Parse errors are caught here so a malformed datagram does not end the receive loop.
			DeviceLocalInfo info = new DeviceLocalInfo(data);
			if (info.getCmd() == RESPONDGOSGET) {
				final String sn = info.getCamSerial();
				if (mSmartConnectionCallback != null) {
					// An empty or null awaited ID never matches; the elapsed time is in
					// milliseconds since startup or restart.
					boolean matched = !TextUtils.isEmpty(mListeningID) ? mListeningID.equals(sn) : false;
					mSmartConnectionCallback.onSmartConnnectionMatched(sn, matched, System.currentTimeMillis()
							- mTimeStartup);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		mRunning = true;
		ByteBuffer data = ByteBuffer.allocate(PACKET_SIZE);
		DatagramChannel channel = null;
		Selector selector = null;
		// Acquired before the try so the finally block's release always pairs with it.
		multicastLock.acquire();
		try {
			mDatagramChannel = channel = DatagramChannel.open();
			// Address reuse must be set before bind to take effect.
			mDatagramChannel.socket().setReuseAddress(true);
			mDatagramChannel.socket().bind(new InetSocketAddress(RECV_PORT));
			mDatagramChannel.configureBlocking(false);
			mDatagramChannel.socket().setBroadcast(true);

			mSelector = selector = Selector.open();
			mDatagramChannel.register(mSelector, SelectionKey.OP_READ);

			// sending start
			search(true);
			while (true) {
				if (!mRunning) {
					break;
				}
				// 判断如果当前线程被中断，则退出监听，用来加速退出监听
				if (Thread.interrupted()) {
					break;
				}

				// The 200 ms timeout lets the loop recheck mRunning and interrupts at least that
				// often.
				int n = mSelector.select(200);// 选择消息
				if (n > 0) {
					Set<SelectionKey> selectedKeys = mSelector.selectedKeys();
					for (SelectionKey selectionKey : selectedKeys) {
						mSelector.selectedKeys().remove(selectionKey);

						if (selectionKey.isReadable()) {
							DatagramChannel datagramChannel = (DatagramChannel) selectionKey.channel();
							data.clear();
							// The multicast lock is held for the whole receive loop.
							final SocketAddress address = datagramChannel.receive(data);
							// Flip sets the limit to the bytes received; when receive returns
							// null, the limit is 0 and the size check skips it.
							data.flip();

							if (data.limit() != PACKET_SIZE)
								continue;
							onRecievePackate(data, address);

							try {
								selectionKey.interestOps(SelectionKey.OP_READ);
							} catch (CancelledKeyException e) {
								// The exception is thrown if the key is
								// canceled. Might happen, e.g., the network
								// interface goes down.
								e.printStackTrace();
							}
						}
					}
				}
			}
		} catch (IOException e) {
			// After an I/O failure, sendPackage refuses to send because mRunning is false.
			mRunning = false;
			e.printStackTrace();
		} finally {
			multicastLock.release();
			try {
				if (selector != null)
					selector.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (channel != null)
					channel.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void sendPackageImpl(ByteBuffer data) {
		try {
			// Send errors are printed, not propagated, so the Sender keeps looping.
			mDatagramChannel.send(data, new InetSocketAddress(BROADCAST_ADDR, SND_PORT));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private boolean sendPackage(DeviceLocalInfo info, boolean async) {
		// Before run() opens the channel, or after release(), nothing is sent and false is
		// returned.
		if (!mRunning || mDatagramChannel == null)
			return false;

		if (async) {
			// The buffer is built on the caller's thread before the send is handed to a new one.
			final ByteBuffer data = info.toByteBuffer();
			new Thread(new Runnable() {

				@Override
				public void run() {
					sendPackageImpl(data);
				}
			}).start();
		} else {
			sendPackageImpl(info.toByteBuffer());
		}
		return true;
	}

	private static class Sender implements Runnable {
		/**
		 * The weak reference keeps the Sender from holding the service reachable; once it is
		 * collected, the loop ends.
		 */
		private WeakReference<LocalService> mWeakLS;

		public Sender(LocalService ls) {
			mWeakLS = new WeakReference<LocalService>(ls);
		}

		@Override
		public void run() {
			LocalService ls;
			while (true) {
				ls = mWeakLS.get();
				// The loop ends on stop, timeout or interrupt, and the exit of the current sender
				// releases the whole service, stopping the receiver too.
				if (ls == null || !ls.mRunning || ls.isTimeout())
					break;
				if (Thread.interrupted())
					break;
				try {
					// A synchronous send followed by a one-second sleep gives about one request
					// per second.
					ls.search(false);
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// An interrupt during sleep clears the interrupt flag, so the explicit break
					// is what ends the loop.
					e.printStackTrace();
					break;
				}
			}

			// checkTimeout runs before release because release clears the callback it notifies.
			if (ls != null && Thread.currentThread() == ls.mSenderThread) {
				ls.checkTimeout();
				ls.release();
			}
		}
	}

}
