/*
 * Declares a native encoder interface whose three methods (open, encode a buffer of PCM input,
 * close) are implemented in the "ptoa" library. Public fields hold encoder settings, with defaults
 * of 32000 bit rate, quality 100, 7200 band width, the LOW object type, ADTS output, MPEG-4 and
 * 16-bit input.
 */
package com.solrinor.capture.audio;

public class ConversionLib {

    public native int AACEncoderOpen1(int sampleRate, int samplePerBit,
                                      long[] maxOutputBytes);

    public native int AACEncoderstart(byte[] inPCM, int inputSize, byte[] outPCM);

    public native int AACEncoderClose1();


    private String TAG = "ConversionLib";

    static {
        // Runs once, when the class is first initialized, so the library is loaded before any
        // native method can be called. If the library cannot be found, class initialization fails
        // with UnsatisfiedLinkError.
        System.loadLibrary("ptoa");
    }

    public int inputSamples = 0 ;

    private final int MPEG2  =   1;
    private final int MPEG4  =   0;

    private final int MAIN   =   1;
    private final int LOW    =   2;
    private final int SSR    =   3;
    private final int LTP    =   4;

    private final int RAW    =   0;
    private final int ADTS   =   1;

    //input array samples
    private final int FAAC_INPUT_NULL    = 0;
    private final int FAAC_INPUT_16BIT   =   1;
    private final int FAAC_INPUT_24BIT   =   2;
    private final int FAAC_INPUT_32BIT   =   3;
    private final int FAAC_INPUT_FLOAT   =   4;


    public int maxOutputBytes = 0;

    //encode parameter
    public int bitRate          =   32000;
    public int quantqual        =   100;
    public int bandWidth        =   7200;
    public int aacObjectType    =   LOW;
    public int outputFormat     =   ADTS;
    public int mpegVersion      =   MPEG4;
    public int inputFormat      =   FAAC_INPUT_16BIT;


    public ConversionLib() {
    }
}
