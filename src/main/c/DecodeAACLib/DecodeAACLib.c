/*
 * libDecodeAACLib: the AAC decoder behind com.solrinor.mediaAudio.aac.DecodeAACLib, on ffmpeg's
 * libavcodec. It takes AAC frames behind ADTS headers (as the camera sends them, libptoa writes
 * them and the fMP4 demuxer gives them) and gives 16-bit little-endian PCM, channels
 * interleaved. The decoder lives in the object's long[] state[0].
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <libavcodec/avcodec.h>

typedef struct {
    AVCodecContext *c;
    AVFrame *f;
    AVPacket *p;
} aac_t;

static jlongArray state_of(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    return (jlongArray)(*env)->GetObjectField(env, self, (*env)->GetFieldID(env, cls, "state", "[J"));
}

static aac_t *get(JNIEnv *env, jlongArray state) {
    jlong v = 0;
    (*env)->GetLongArrayRegion(env, state, 0, 1, &v);
    return (aac_t *)(intptr_t)v;
}

/* Frees what state holds and puts a into it. */
static void put(JNIEnv *env, jlongArray state, aac_t *a) {
    aac_t *old = get(env, state);
    jlong v = (jlong)(intptr_t)a;
    if (old != NULL) {
        avcodec_free_context(&old->c);
        av_frame_free(&old->f);
        av_packet_free(&old->p);
        av_free(old);
    }
    (*env)->SetLongArrayRegion(env, state, 0, 1, &v);
}

/* Opens the decoder (the stream's settings come with each frame's ADTS header); 0 or -1. */
JNIEXPORT jint JNICALL Java_com_solrinor_mediaAudio_aac_DecodeAACLib_faadInit(JNIEnv *env, jobject self,
        jbyteArray data, jint size) {
    const AVCodec *codec = avcodec_find_decoder(AV_CODEC_ID_AAC);
    aac_t *a = av_mallocz(sizeof(aac_t));
    av_log_set_level(AV_LOG_FATAL);
    a->c = avcodec_alloc_context3(codec);
    a->f = av_frame_alloc();
    a->p = av_packet_alloc();
    put(env, state_of(env, self), a);
    if (avcodec_open2(a->c, codec, NULL) < 0) {
        put(env, state_of(env, self), NULL);
        return -1;
    }
    return 0;
}

/* Decodes one frame; returns the PCM bytes written (at most pcm's length), 0 when none came out. */
JNIEXPORT jint JNICALL Java_com_solrinor_mediaAudio_aac_DecodeAACLib_faadDecode(JNIEnv *env, jobject self,
        jbyteArray data, jint size, jbyteArray pcm) {
    aac_t *a = get(env, state_of(env, self));
    int n = 0, i, ch, nch;
    jsize max;
    jbyte *out;
    if (a == NULL || size <= 0 || size > (*env)->GetArrayLength(env, data) || av_new_packet(a->p, size) < 0) return 0;
    (*env)->GetByteArrayRegion(env, data, 0, size, (jbyte *)a->p->data);
    avcodec_send_packet(a->c, a->p);
    av_packet_unref(a->p);
    if (avcodec_receive_frame(a->c, a->f) < 0) return 0;
    nch = a->f->ch_layout.nb_channels;
    max = (*env)->GetArrayLength(env, pcm);
    out = (*env)->GetByteArrayElements(env, pcm, NULL);
    for (i = 0; i < a->f->nb_samples; i++) {
        for (ch = 0; ch < nch && n + 2 <= max; ch++) {
            float x = ((const float *)a->f->extended_data[ch])[i];
            long s = lrintf(x * 32767.0f);
            s = s > 32767 ? 32767 : (s < -32768 ? -32768 : s);
            out[n++] = (jbyte)(s & 0xff);
            out[n++] = (jbyte)((s >> 8) & 0xff);
        }
    }
    (*env)->ReleaseByteArrayElements(env, pcm, out, 0);
    av_frame_unref(a->f);
    return n;
}

JNIEXPORT void JNICALL Java_com_solrinor_mediaAudio_aac_DecodeAACLib_faadClose(JNIEnv *env, jobject self) {
    put(env, state_of(env, self), NULL);
}

/* Frees the decoder; called once the object is gone. */
JNIEXPORT void JNICALL Java_com_solrinor_mediaAudio_aac_DecodeAACLib_release(JNIEnv *env, jclass cls, jlongArray state) {
    put(env, state, NULL);
}
