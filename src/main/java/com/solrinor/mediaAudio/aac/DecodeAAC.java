/*
 * Wraps DecodeAACLib so that the first buffer passed in sets up the decoder and each later buffer
 * is decoded into PCM.
 */
package com.solrinor.mediaAudio.aac;

import android.util.Log;

public class DecodeAAC {
	private String TAG = "DecodeAAC";
	private boolean isFaadInit = false;
	DecodeAACLib decodeAACLib = new DecodeAACLib();
	public DecodeAAC(){
		
	}
	/**
     * 
     * @param inputData 输入数据
     * @param inputSize 输入长度
     * @param pcmData 解码后的PCM数据
     * @return 解码后的PCM数据长度
     */
    public int decode(byte[] inputData,int inputSize,byte[] pcmData){
    	// The first call only initialises the decoder from this buffer and returns -1, so that
    	// buffer yields no PCM; callers must treat -1 as no output.
    	if(!isFaadInit){
    		decodeAACLib.faadInit(inputData,inputSize);
    		 isFaadInit = true;
    		 Log.i(TAG, "faad initial succ!!!");
    		 return -1;
    	}
    	int rslt = 0 ;
    	rslt = decodeAACLib.faadDecode(inputData, inputSize, pcmData);
    	Log.i(TAG, "faad decode succ! Return the pcmData of length is :" + rslt );
    	return rslt;
    	 
    }
    public void close(){
    	if(decodeAACLib!=null)
    		decodeAACLib.faadClose();
    }
}
