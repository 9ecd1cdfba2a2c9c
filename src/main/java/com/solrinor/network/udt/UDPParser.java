/*
 * Builds and reads packets made of a 16-byte header and an encrypted JSON body. Byte 0 holds the
 * command, the body length is written by shortToBytes from offset 1, bytes 12 to 15 hold a
 * 4-character per-packet key, and the body starts at 16. The cipher key is the user's stored key
 * followed by that per-packet key. Both methods return null if any exception occurs.
 */
package com.solrinor.network.udt;

import com.solrinor.bean.UserInfoBean;
import com.camera.log.Log;
import com.solrinor.utils.Dec_Enc;
import com.solrinor.utils.Headers;
import com.solrinor.utils.RandomNum;

import java.util.Map;

import org.json.JSONObject;

public class UDPParser {
	private static String TAG = "UDPParser";
	private static Dec_Enc des_dnc = new Dec_Enc();

	public static JSONObject parser(byte[] buffer, int offsize) {
		JSONObject jsonObject = null;
		try {
			byte[] skey = new byte[4];
			// The buffer must be at least 16 bytes long, or the copy throws and parser returns
			// null.
			System.arraycopy(buffer, 12, skey, 0, 4);
			String key0 = UserInfoBean.getInstance().getKey();
			String key1 = new String(skey);
			Log.i(TAG, "key1==" + key1 + ",hex key1==" + Headers.printBuffer(skey, 0, 4));
			// The body runs from offsize to the end of the buffer; the header's length field is
			// not read.
			String body = des_dnc.Decode(new String(buffer, offsize, buffer.length - offsize), key0 + key1);
			Log.i(TAG, "body="+body);
			jsonObject = new JSONObject(body);
			Log.i(TAG, "parser jsonObject="+jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	public static byte[] packag(Map<String, String> map, int cmd) {
		byte[] data = null;
		try {
			String key0 = UserInfoBean.getInstance().getKey();
			String key1 = RandomNum.genRandomNum(4);
			Log.i(TAG, "key1=" + key1);
			String sJson = des_dnc.Encode(new JSONObject(map).toString(), key0 + key1).trim();
			// The length counts bytes of the trimmed encoded text; for example, a 40-byte body
			// gives a 56-byte packet.
			int jsonLen = sJson.getBytes().length;
			data = new byte[16 + jsonLen];
			// CMD
			data[0] = (byte) (cmd & 0xFF);
			// DATA_LEN
			Headers.shortToBytes(data, jsonLen, 1);
			// KEY
			System.arraycopy(key1.getBytes(), 0, data, 12, key1.getBytes().length);
			// DATA
			System.arraycopy(sJson.getBytes(), 0, data, 16, jsonLen);
			Log.i(TAG,"packag json="+sJson+",jsonLen="+jsonLen+",head Hex==="+ Headers.printBuffer(data, 0, 16));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
}
