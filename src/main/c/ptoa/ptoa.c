/*
 * libptoa: STAND-IN for the AAC encoder behind com.solrinor.capture.audio.ConversionLib. No
 * served package encodes AAC and an encoder would outgrow its callers, so each "frame" is the
 * 16-bit PCM input turned into G.711 A-law, one byte per sample (half the size, so 2048 bytes of
 * PCM fit the caller's 1024-byte buffer). The stand-in decoder (DecodeAACLib) reads it back.
 */
#include <jni.h>

static int g_channels = 1;

static unsigned char linear_to_alaw(int sample) {
    int mask, seg, aval, limit;
    if (sample >= 0) {
        mask = 0xD5;
    } else {
        mask = 0x55;
        sample = -sample - 1;
    }
    if (sample > 32767) sample = 32767;
    for (seg = 0, limit = 0xFF; seg < 8 && sample > limit; seg++) limit = (limit << 1) | 1;
    if (seg >= 8) {
        aval = 0x7F;
    } else {
        aval = seg << 4;
        aval |= seg < 2 ? (sample >> 4) & 0x0F : (sample >> (seg + 3)) & 0x0F;
    }
    return (unsigned char)(aval ^ mask);
}

/* Returns the samples per frame (1024 per channel) and puts the largest frame size in bytes into
 * maxOutputBytes[0]. */
JNIEXPORT jint JNICALL Java_com_solrinor_capture_audio_ConversionLib_AACEncoderOpen1(JNIEnv *env, jobject self,
        jint sampleRate, jint channels, jlongArray maxOutputBytes) {
    jlong max;
    g_channels = channels > 0 ? channels : 1;
    max = 1024L * g_channels;
    if (maxOutputBytes != NULL && (*env)->GetArrayLength(env, maxOutputBytes) > 0) {
        (*env)->SetLongArrayRegion(env, maxOutputBytes, 0, 1, &max);
    }
    return 1024 * g_channels;
}

/* Encodes inputSize bytes of little-endian 16-bit PCM; returns the bytes written to out. */
JNIEXPORT jint JNICALL Java_com_solrinor_capture_audio_ConversionLib_AACEncoderstart(JNIEnv *env, jobject self,
        jbyteArray in, jint inputSize, jbyteArray out) {
    jsize inLen, outLen;
    jbyte *src, *dst;
    int samples, i;
    if (in == NULL || out == NULL) return -1;
    inLen = (*env)->GetArrayLength(env, in);
    outLen = (*env)->GetArrayLength(env, out);
    if (inputSize > inLen) inputSize = inLen;
    samples = inputSize / 2;
    if (samples > outLen) samples = outLen;
    src = (*env)->GetByteArrayElements(env, in, NULL);
    dst = (*env)->GetByteArrayElements(env, out, NULL);
    for (i = 0; i < samples; i++) {
        int s = (short)((src[2 * i] & 0xFF) | (src[2 * i + 1] << 8));
        dst[i] = (jbyte)linear_to_alaw(s);
    }
    (*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    return samples;
}

JNIEXPORT jint JNICALL Java_com_solrinor_capture_audio_ConversionLib_AACEncoderClose1(JNIEnv *env, jobject self) {
    g_channels = 1;
    return 0;
}
