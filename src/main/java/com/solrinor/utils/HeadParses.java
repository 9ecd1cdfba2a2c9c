/*
 * Reads and writes little-endian binary packets. getHeadContent reads a 16-byte header from a
 * stream, takes the body length from bytes 4–7, reads that many bytes and parses them as JSON.
 * getDataBean slices an audio packet: the length sits at offset 1, the sequence number at 3 and
 * the timestamp at 7, and the payload starts at 11. The static helpers convert between ints and 2-
 * or 4-byte little-endian arrays.
 */
package com.solrinor.utils;

import android.util.Log;

import com.solrinor.mediaAudio.AudioDataBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import org.json.JSONObject;

public class HeadParses {

	private  String TAG = "HeadParses";

	public JSONObject getHeadContent(InputStream in) {
		byte[] head = new byte[16];
		JSONObject headData = null;
		try {
			readData(head, 16, in);

			byte flag = head[0]; // 标志
			// Little-endian, so bytes 04 01 00 00 give 260; a top bit set in byte 7 yields a
			// negative length, which is rejected below.
			int bodylen = this.bytesToInt(head, 4); // 长度
			System.out.println("包体长度=" + bodylen);
			if (bodylen < 0) {
				throw new IOException("Invalid body length: " + bodylen);
			}
			byte[] body = readBody(bodylen, in); // 读取包体
			String bodyStr = new String(body);
			System.out.println("包体=" + bodyStr);
			// Any read or JSON failure is caught below, and the method then returns null.
			headData = new JSONObject(new String(body).trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return headData;
	}

	public AudioDataBean getDataBean(byte[] data) {
		if (data == null) {
			return null;
		}
		try {
			AudioDataBean audioDataBean = null;

			int length = this.bytesToShort(data, 1); // 长度
			if (length >= 0) {
				audioDataBean = new AudioDataBean();

				byte[] body = new byte[length];
				// Copies length payload bytes from offset 11, right after the prefix that holds
				// byte 0, the 2-byte length and the two 4-byte fields.
				System.arraycopy(data, 11, body, 0, length);

				audioDataBean.setData(body);
				audioDataBean.setSequenceNumber(bytesToInt(data, 3));
				audioDataBean.setTimeStamp(bytesToInt(data, 7));
				return audioDataBean;
			} else {

				Log.e(TAG, "错误包的序列号=====" + bytesToInt(data, 3));
				Log.e(TAG, "错误包的时间戳=====" + bytesToInt(data, 7));
				throw new RuntimeException("错误包！！！！！！！");
			}
		} catch (Exception e) {
			// 解析失败时返回null
		}
		return null;

	}

	/**
	 * 2位byte型字节(低位在前)转化为int
	 * 
	 * @param bytes
	 * @param index
	 * @return
	 */

	public static int bytesToShort(byte[] bytes, int index) {
		int addr = 0;
		// Starts with the higher byte at index+1 and shifts it up, so bytes 34 12 give 0x1234; the
		// result lies in 0 to 65535.
		for (int i = 1; i >= 0; i--) {
			addr = addr << 8;
			// &0xff将byte值无差异转成int,避免java自动类型提升,因为二进制补码,如果最高位是1,转型成int类型就变成负数了
			addr = addr | (bytes[i + index] & 0xff);

		}
		return addr;
	}

	/**
	 * 4位byte型字节(低位在前)转化为int
	 * 
	 * @param bytes
	 * @param index
	 * @return
	 */

	public static int bytesToInt(byte[] bytes, int index) {
		int addr = 0;
		for (int i = 3; i >= 0; i--) {
			addr = addr << 8;
			// &0xff将byte值无差异转成int,避免java自动类型提升,因为二进制补码,如果最高位是1,转型成int类型就变成负数了
			addr = addr | (bytes[i + index] & 0xff);

		}
		return addr;
	}

	/**
	 * 长整型转为4位的长度
	 * 
	 * @param bytes
	 * @param num
	 * @param index
	 */
	public static void intTobytes(byte[] bytes, long num, int index) {
		bytes[index] = (byte) (num & 0xff);
		bytes[index + 1] = (byte) ((num >> 8) & 0xff);
		bytes[index + 2] = (byte) ((num >> 16) & 0xff);
		bytes[index + 3] = (byte) ((num >> 24) & 0xff);

	}

	/**
	 * 短整型转为2位字节
	 * 
	 * @param bytes
	 * @param num
	 * @param index
	 */
	public static void shortTobytes(byte[] bytes, int num, int index) {
		bytes[index] = (byte) (num & 0xff);
		bytes[index + 1] = (byte) ((num >> 8) & 0xff);

	}

	private byte[] readBody(int length, InputStream in) throws IOException {
		int chunk = Math.min(length, 8192);
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunk);
		byte[] buffer = new byte[chunk];
		int remaining = length;
		while (remaining > 0) {
			// Asks for at most the remaining count, so bytes past this body stay in the stream;
			// end of stream stops the loop and a shorter array is returned.
			int cnt = in.read(buffer, 0, Math.min(buffer.length, remaining));
			if (cnt < 0) {
				break;
			}
			out.write(buffer, 0, cnt);
			remaining -= cnt;
		}
		return out.toByteArray();
	}

	private int readData(byte[] buffer, int toRead, InputStream in) throws IOException {
		int nbread = 0;
		int cnt;
		while (nbread < toRead) {
			try {
				cnt = in.read(buffer, nbread, toRead - nbread);
				if (cnt < 0) {
					throw new IOException("End of stream");
				}
				nbread += cnt;
			} catch (SocketTimeoutException e) {
				break;
			}
		}
		return nbread;
	}

}
