/*
 * Holds AAC encoder settings as public fields with defaults and declares native methods to open an
 * encoder for a sample rate and channel count, feed it input bytes into an output buffer, and
 * close it. The native library is loaded once, when the class is first initialized.
 */
package com.solrinor.mediaAudio.aac;

public class ConversionLib {
	private String TAG = "ConversionLib";
	
	private final int MPEG2 = 1;
	private final int MPEG4 = 0;
	
	private final int MAIN = 1;
	private final int LOW = 2;
	private final int SSR = 3;
	private final int LTP = 4;
	
	private final int RAW = 0;
	private final int ADTS = 1;
	
	private final int FAAC_INPUT_NULL = 0;
	private final int FAAC_INPUT_16BIT = 1;
	private final int FAAC_INPUT_24BIT = 2;
	private final int FAAC_INPUT_32BIT = 3;
	private final int FAAC_INPUT_FLOAT = 4;
	
	static {
        // Running in the static initializer binds the native methods before any instance exists;
        // if the library cannot be found, class initialization fails.
        System.loadLibrary("ptoa");
    }

	public int inputSamples = 0;
	public int maxOutputBytes = 0;
	public int bitRate = 32000;
	public int quantqual = 100;
	public int bandWidth = 7200;
	/**
	 * These defaults use the private constants above: the LOW object type, ADTS output, MPEG4 and
	 * 16-bit input.
	 */
	public int aacObjectType = LOW;
	public int outputFormat = ADTS;
	public int mpegVersion = MPEG4;
	public int inputFormat = FAAC_INPUT_16BIT;

	public native int AACEncoderOpen1(int sampleRate, int channelCount, long[] handle);

	public native int AACEncoderstart(byte[] inputBuffer, int inputSize,byte[] outputBuffer);

	public native int AACEncoderClose1();
	

}
