/*
 * libptoa: the AAC encoder behind com.solrinor.capture.audio.ConversionLib (and its twin
 * com.solrinor.mediaAudio.aac.ConversionLib), on ffmpeg's libavcodec: AAC-LC at the object's
 * bitRate, 1024 samples a frame, each frame behind an ADTS header. Input is 16-bit little-endian
 * PCM in any amount; a frame is encoded once 1024 samples have come, and the encoder gives it
 * out one frame later. Each object has its own encoder, kept in a slot under a weak reference.
 */
#include <jni.h>
#include <pthread.h>
#include <string.h>
#include <libavcodec/avcodec.h>

#define SLOTS 16

typedef struct {
    jweak obj;
    AVCodecContext *c;
    AVFrame *f;
    AVPacket *p;
    int n; /* samples in f */
} enc_t;

static enc_t g_enc[SLOTS];
static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static const int k_rates[13] = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

static void enc_free(JNIEnv *env, enc_t *e) {
    if (e->obj != NULL) (*env)->DeleteWeakGlobalRef(env, e->obj);
    avcodec_free_context(&e->c);
    av_frame_free(&e->f);
    av_packet_free(&e->p);
    memset(e, 0, sizeof(enc_t));
}

/* The object's slot; with create, a new one (freeing slots of objects that are gone). */
static enc_t *find(JNIEnv *env, jobject self, int create) {
    int i;
    for (i = 0; i < SLOTS; i++) {
        if (g_enc[i].obj != NULL && (*env)->IsSameObject(env, g_enc[i].obj, self)) return &g_enc[i];
    }
    for (i = 0; create && i < SLOTS; i++) {
        if (g_enc[i].obj != NULL && (*env)->IsSameObject(env, g_enc[i].obj, NULL)) enc_free(env, &g_enc[i]);
        if (g_enc[i].obj == NULL) {
            g_enc[i].obj = (*env)->NewWeakGlobalRef(env, self);
            return &g_enc[i];
        }
    }
    return NULL;
}

static int open1(JNIEnv *env, jobject self, jint sampleRate, jint channels, jlongArray maxOutputBytes) {
    const AVCodec *codec = avcodec_find_encoder(AV_CODEC_ID_AAC);
    jclass cls = (*env)->GetObjectClass(env, self);
    jlong max;
    enc_t *e;
    if (channels <= 0) channels = 1;
    av_log_set_level(AV_LOG_FATAL);
    pthread_mutex_lock(&g_lock);
    e = find(env, self, 0);
    if (e != NULL) enc_free(env, e);
    e = find(env, self, 1);
    if (e == NULL) {
        pthread_mutex_unlock(&g_lock);
        return -1;
    }
    e->c = avcodec_alloc_context3(codec);
    e->c->sample_fmt = AV_SAMPLE_FMT_FLTP;
    e->c->sample_rate = sampleRate;
    av_channel_layout_default(&e->c->ch_layout, channels);
    e->c->bit_rate = (*env)->GetIntField(env, self, (*env)->GetFieldID(env, cls, "bitRate", "I"));
    e->f = av_frame_alloc();
    e->p = av_packet_alloc();
    e->f->format = AV_SAMPLE_FMT_FLTP;
    av_channel_layout_copy(&e->f->ch_layout, &e->c->ch_layout);
    if (avcodec_open2(e->c, codec, NULL) < 0 || (e->f->nb_samples = e->c->frame_size) <= 0
            || av_frame_get_buffer(e->f, 0) < 0) {
        enc_free(env, e);
        pthread_mutex_unlock(&g_lock);
        return -1;
    }
    pthread_mutex_unlock(&g_lock);
    /* the largest AAC frame is 6144 bits per channel */
    max = 7 + 768L * channels;
    if (maxOutputBytes != NULL && (*env)->GetArrayLength(env, maxOutputBytes) > 0) {
        (*env)->SetLongArrayRegion(env, maxOutputBytes, 0, 1, &max);
    }
    return 1024 * channels;
}

/* Hands out the packets the encoder has, each behind an ADTS header; returns the bytes written. */
static int drain(JNIEnv *env, enc_t *e, jbyteArray out, int n) {
    int freq = 15, i, len, ch = e->c->ch_layout.nb_channels;
    unsigned char h[7];
    for (i = 0; i < 13; i++) {
        if (k_rates[i] == e->c->sample_rate) freq = i;
    }
    while (avcodec_receive_packet(e->c, e->p) == 0) {
        len = 7 + e->p->size;
        if (n + len <= (*env)->GetArrayLength(env, out)) {
            h[0] = 0xff;
            h[1] = 0xf1; /* MPEG-4, no CRC */
            h[2] = (unsigned char)((1 << 6) | (freq << 2) | (ch >> 2)); /* AAC-LC */
            h[3] = (unsigned char)(((ch & 3) << 6) | (len >> 11));
            h[4] = (unsigned char)(len >> 3);
            h[5] = (unsigned char)(((len & 7) << 5) | 0x1f);
            h[6] = 0xfc;
            (*env)->SetByteArrayRegion(env, out, n, 7, (const jbyte *)h);
            (*env)->SetByteArrayRegion(env, out, n + 7, e->p->size, (const jbyte *)e->p->data);
            n += len;
        }
        av_packet_unref(e->p);
    }
    return n;
}

static int start(JNIEnv *env, jobject self, jbyteArray in, jint inputSize, jbyteArray out) {
    enc_t *e;
    jbyte *src;
    int n = 0, i, ch, nch;
    if (in == NULL || out == NULL) return -1;
    if (inputSize > (*env)->GetArrayLength(env, in)) inputSize = (*env)->GetArrayLength(env, in);
    pthread_mutex_lock(&g_lock);
    e = find(env, self, 0);
    if (e == NULL || e->c == NULL) {
        pthread_mutex_unlock(&g_lock);
        return -1;
    }
    nch = e->c->ch_layout.nb_channels;
    src = (*env)->GetByteArrayElements(env, in, NULL);
    for (i = 0; i + 2 * nch <= inputSize; i += 2 * nch) {
        if (e->n == 0 && av_frame_make_writable(e->f) < 0) break;
        for (ch = 0; ch < nch; ch++) {
            short s = (short)((src[i + 2 * ch] & 0xff) | (src[i + 2 * ch + 1] << 8));
            ((float *)e->f->extended_data[ch])[e->n] = s / 32768.0f;
        }
        if (++e->n == e->f->nb_samples) {
            e->n = 0;
            if (avcodec_send_frame(e->c, e->f) == 0) n = drain(env, e, out, n);
        }
    }
    (*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
    pthread_mutex_unlock(&g_lock);
    return n;
}

static int close1(JNIEnv *env, jobject self) {
    enc_t *e;
    pthread_mutex_lock(&g_lock);
    e = find(env, self, 0);
    if (e != NULL) enc_free(env, e);
    pthread_mutex_unlock(&g_lock);
    return 0;
}

/* Opens the encoder (closing one the object had): returns the samples per frame (1024 per
 * channel) and puts the largest frame size in bytes into maxOutputBytes[0]; -1 on failure.
 * AACEncoderstart encodes inputSize bytes of PCM and returns the bytes written to out. */
#define EXPORTS(P) \
    JNIEXPORT jint JNICALL P##AACEncoderOpen1(JNIEnv *env, jobject self, jint rate, jint ch, jlongArray max) { \
        return open1(env, self, rate, ch, max); } \
    JNIEXPORT jint JNICALL P##AACEncoderstart(JNIEnv *env, jobject self, jbyteArray in, jint size, jbyteArray out) { \
        return start(env, self, in, size, out); } \
    JNIEXPORT jint JNICALL P##AACEncoderClose1(JNIEnv *env, jobject self) { return close1(env, self); }

EXPORTS(Java_com_solrinor_capture_audio_ConversionLib_)
EXPORTS(Java_com_solrinor_mediaAudio_aac_ConversionLib_)
