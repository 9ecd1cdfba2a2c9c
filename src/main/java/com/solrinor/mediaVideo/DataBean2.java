/*
 * Parses one received packet into its header fields and payload. Multi-byte fields are read
 * little-endian by the helpers below. The layout of the package fields depends on a version check
 * made once when the class loads. Any malformed input gives null instead of an exception.
 */
package com.solrinor.mediaVideo;

import android.util.Log;

import com.solrinor.bean.UserInfoBean;
import com.solrinor.utils.HeadParses;
import com.solrinor.utils.VersionComparison;

public class DataBean2 {
	private static String TAG = "DataBean2";
	private int dataIndex;// 整个数据传输过程中的索引值
	private byte flag;
	private int subIndex;
	private int frameIndex;
	private int packageSize;// 本包所属帧的总包数

	private long timeStamp;
	private byte[] data = null;
	private boolean bIFrame;
	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public static DataBean2 parseFromByte(byte[] data) {
		
		if (data == null)
			return null;
		try {
			// Payload length is at bytes 1-2; bytes 0xDC 0x05 give 1500, the largest accepted
			// value.
			short length = bytesToShort(data, 1);

			if (length < 0 || length > 1500) {
				Log.e(TAG, "错误包的Len=====");
				throw new RuntimeException("错误包！！！！！！！");
			}
			byte flag = data[3];

			int frameIndex = bytesToInt(data, 5);
			int dataIndex = bytesToInt(data, 9);
			long timeStamp = bytesToInt(data, 13);
			int packageId = 0;
			int totalPackage = 0;

			// In the new layout the packet id is byte 4 and the package count is held in the flag
			// byte; otherwise both are 16-bit fields at offsets 17 and 19.
			if (isNewVersion) {
				packageId = data[4];
			} else {
				totalPackage = HeadParses.bytesToShort(data, 17);
				packageId = HeadParses.bytesToShort(data, 19);
			}
		
			
			DataBean2 dataBean = new DataBean2();
			dataBean.setFlag(flag, totalPackage);
			dataBean.setDataIndex(dataIndex);
			dataBean.setFrameIndex(frameIndex);
			dataBean.setSubIndex(packageId);
			dataBean.setTimeStamp(timeStamp);
			// 负载数据从第25字节开始
			byte[] pcmData = new byte[length];
			// If the buffer is shorter than 25 + length, arraycopy throws and the catch below
			// returns null.
			System.arraycopy(data, 25, pcmData, 0, pcmData.length);
			dataBean.setData(pcmData);
			return dataBean;
		} catch (Exception e) {
			// This also catches the RuntimeException thrown for a bad length, so callers only ever
			// see null.
			Log.e(TAG, "parseFromByte err-->" + e.toString());
		}
		return null;
	}

	public static short bytesToShort(byte[] byB, int startPos) {
		// Low byte first: bytes 0x34 0x12 give 0x1234.
		return (short) (((byB[startPos] & 0xff) | (((byB[startPos + 1] & 0xff) << 8))));
	}

	public static int bytesToInt(byte[] byB, int startPos) {
		// Low byte first, masked so that negative bytes do not sign-extend: 0x78 0x56 0x34 0x12
		// give 0x12345678.
		return ((int) ((byB[startPos + 3] & 0xff) << 24))
				| ((int) ((byB[startPos + 2] & 0xff) << 16))
				| ((int) ((byB[startPos + 1] & 0xff) << 8))
				| ((int) ((byB[startPos] & 0xff)));
	}

	public int getDataIndex() {
		return dataIndex;
	}

	public void setDataIndex(int dataIndex) {
		this.dataIndex = dataIndex;
	}

	public int getFrameIndex() {
		return frameIndex;
	}

	public void setFrameIndex(int frameIndex) {
		this.frameIndex = frameIndex;
	}

	public int getSubIndex() {
		return subIndex;
	}

	public void setSubIndex(int subIndex) {
		this.subIndex = subIndex;

	}

	/**
	 * Bit 0 clear marks an I-frame; otherwise bIFrame keeps its default false. In the new layout
	 * the package count is the flag's upper six bits: flag 0x14 gives an I-frame and 0x14 >> 2 =
	 * 5.
	 */
	public void setFlag(byte flag,int size) {
		UserInfoBean.getInstance().getVersion();
		
		if (isNewVersion) {

			if (0 == (flag & 01)) {
				this.setbIFrame(true);
			}
			this.setPackageSize((int)((flag & 0xff) >> 2));

		} else {
			if (0 == (flag & 01)) {
				this.setbIFrame(true);
			}
			this.setPackageSize(size);
		}

	}

	public int getPackageSize() {
		return packageSize;
	}

	public void setPackageSize(int packageSize) {
		this.packageSize = packageSize;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public boolean isbIFrame() {
		return bIFrame;
	}

	public void setbIFrame(boolean bIFrame) {
		this.bIFrame = bIFrame;
	}
	/**
	 * These static fields are set when the class is initialized, so isNewVersion reflects the
	 * version at that moment and ignores later changes.
	 */
	static String version = UserInfoBean.getInstance().getVersion();//版本号
	static boolean isNewVersion = VersionComparison.checkVersion("1.1",version);
}
