/*
 * libVideoLib: the H.264/H.265 codec behind com.solrinor.mediaVideo.VideoLib, on ffmpeg's
 * libavcodec and libswscale. Decoding takes Annex-B data as the camera link gives it (parameter
 * sets alone, or a picture) and gives the picture at the size given to InitDecoder: I420 planes
 * (DecoderNalYUV) or little-endian RGB565 (DecoderNal). Encoding takes NV21 frames of the size
 * given to InitEncoder and gives one Annex-B access unit per frame (H.264, libavcodec's encoder:
 * x264, no B-frames, a key frame with SPS and PPS once a second). The contexts live in the
 * object's long[] state: [0] the decoder, [1] the encoder.
 */
#include <jni.h>
#include <stdint.h>
#include <libavcodec/avcodec.h>
#include <libavutil/opt.h>
#include <libswscale/swscale.h>

typedef struct {
    AVCodecContext *c;
    AVFrame *f;
    AVPacket *p;
    struct SwsContext *sws;
    int w, h;
    int64_t n;
} codec_t;

static void codec_free(codec_t *k) {
    if (k == NULL) return;
    avcodec_free_context(&k->c);
    av_frame_free(&k->f);
    av_packet_free(&k->p);
    sws_freeContext(k->sws);
    av_free(k);
}

/* Opens a decoder (fps 0) or an encoder (fps > 0) of the given size; NULL on failure. */
static codec_t *codec_open(const AVCodec *codec, int w, int h, int fps) {
    codec_t *k = av_mallocz(sizeof(codec_t));
    av_log_set_level(AV_LOG_FATAL);
    if (k == NULL || codec == NULL) {
        av_free(k);
        return NULL;
    }
    k->w = w;
    k->h = h;
    k->c = avcodec_alloc_context3(codec);
    k->f = av_frame_alloc();
    k->p = av_packet_alloc();
    if (fps > 0) {
        k->c->width = w;
        k->c->height = h;
        k->c->pix_fmt = AV_PIX_FMT_YUV420P;
        k->c->time_base = (AVRational){1, fps};
        k->c->framerate = (AVRational){fps, 1};
        k->c->gop_size = fps;
        k->c->max_b_frames = 0;
        av_opt_set(k->c->priv_data, "preset", "ultrafast", 0);
        av_opt_set(k->c->priv_data, "tune", "zerolatency", 0);
        k->f->format = AV_PIX_FMT_YUV420P;
        k->f->width = w;
        k->f->height = h;
    } else {
        k->c->flags |= AV_CODEC_FLAG_LOW_DELAY;
    }
    if (avcodec_open2(k->c, codec, NULL) < 0 || (fps > 0 && av_frame_get_buffer(k->f, 0) < 0)) {
        codec_free(k);
        return NULL;
    }
    return k;
}

static codec_t *get(JNIEnv *env, jlongArray state, int i) {
    jlong v = 0;
    (*env)->GetLongArrayRegion(env, state, i, 1, &v);
    return (codec_t *)(intptr_t)v;
}

/* Frees what state[i] holds and puts k there. */
static void put(JNIEnv *env, jlongArray state, int i, codec_t *k) {
    jlong v = (jlong)(intptr_t)k;
    codec_free(get(env, state, i));
    (*env)->SetLongArrayRegion(env, state, i, 1, &v);
}

static jlongArray state_of(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    return (jlongArray)(*env)->GetObjectField(env, self, (*env)->GetFieldID(env, cls, "state", "[J"));
}

/* Feeds length bytes to the decoder; the decoder when a picture came out of them, else NULL. */
static codec_t *decode(JNIEnv *env, jobject self, jbyteArray nal, jint length) {
    codec_t *d = get(env, state_of(env, self), 0);
    if (d == NULL || nal == NULL || length <= 0 || length > (*env)->GetArrayLength(env, nal)
            || av_new_packet(d->p, length) < 0) {
        return NULL;
    }
    (*env)->GetByteArrayRegion(env, nal, 0, length, (jbyte *)d->p->data);
    avcodec_send_packet(d->c, d->p);
    av_packet_unref(d->p);
    if (avcodec_receive_frame(d->c, d->f) < 0) return NULL;
    if (d->w <= 0 || d->h <= 0) {
        d->w = d->f->width;
        d->h = d->f->height;
    }
    return d;
}

/* Scales and converts the decoded picture into dst at the decoder's size. */
static void convert(codec_t *d, enum AVPixelFormat fmt, uint8_t *const dst[], const int stride[]) {
    AVFrame *f = d->f;
    d->sws = sws_getCachedContext(d->sws, f->width, f->height, f->format, d->w, d->h, fmt,
                                  SWS_BILINEAR, NULL, NULL, NULL);
    if (d->sws != NULL) sws_scale(d->sws, (const uint8_t *const *)f->data, f->linesize, 0, f->height, dst, stride);
    av_frame_unref(f);
}

/* codecType 1 is H.264, any other H.265 (ControlUDPSocket passes 0 for it). */
JNIEXPORT void JNICALL Java_com_solrinor_mediaVideo_VideoLib_InitDecoder(JNIEnv *env, jobject self,
        jint width, jint height, jint codecType) {
    put(env, state_of(env, self), 0,
        codec_open(avcodec_find_decoder(codecType == 1 ? AV_CODEC_ID_H264 : AV_CODEC_ID_HEVC), width, height, 0));
}

JNIEXPORT void JNICALL Java_com_solrinor_mediaVideo_VideoLib_UninitDecoder(JNIEnv *env, jobject self) {
    put(env, state_of(env, self), 0, NULL);
}

/* Y, U and V planes (4:2:0, rows without padding); returns the Y size, 0 when no picture came out. */
JNIEXPORT jint JNICALL Java_com_solrinor_mediaVideo_VideoLib_DecoderNalYUV(JNIEnv *env, jobject self,
        jbyteArray nal, jint length, jbyteArray y, jbyteArray u, jbyteArray v) {
    codec_t *d = decode(env, self, nal, length);
    int cw, ch;
    uint8_t *dst[3];
    int stride[3];
    if (d == NULL) return 0;
    cw = (d->w + 1) / 2;
    ch = (d->h + 1) / 2;
    if ((*env)->GetArrayLength(env, y) < d->w * d->h || (*env)->GetArrayLength(env, u) < cw * ch
            || (*env)->GetArrayLength(env, v) < cw * ch) {
        av_frame_unref(d->f);
        return 0;
    }
    dst[0] = (*env)->GetPrimitiveArrayCritical(env, y, NULL);
    dst[1] = (*env)->GetPrimitiveArrayCritical(env, u, NULL);
    dst[2] = (*env)->GetPrimitiveArrayCritical(env, v, NULL);
    stride[0] = d->w;
    stride[1] = stride[2] = cw;
    convert(d, AV_PIX_FMT_YUV420P, dst, stride);
    (*env)->ReleasePrimitiveArrayCritical(env, v, dst[2], 0);
    (*env)->ReleasePrimitiveArrayCritical(env, u, dst[1], 0);
    (*env)->ReleasePrimitiveArrayCritical(env, y, dst[0], 0);
    return d->w * d->h;
}

/* RGB565 pixels, 2 bytes each, little-endian; returns their byte count, 0 when no picture came out. */
JNIEXPORT jint JNICALL Java_com_solrinor_mediaVideo_VideoLib_DecoderNal(JNIEnv *env, jobject self,
        jbyteArray nal, jint length, jbyteArray pixels) {
    codec_t *d = decode(env, self, nal, length);
    uint8_t *dst[1];
    int stride[1];
    if (d == NULL) return 0;
    if ((*env)->GetArrayLength(env, pixels) < d->w * d->h * 2) {
        av_frame_unref(d->f);
        return 0;
    }
    dst[0] = (*env)->GetPrimitiveArrayCritical(env, pixels, NULL);
    stride[0] = d->w * 2;
    convert(d, AV_PIX_FMT_RGB565LE, dst, stride);
    (*env)->ReleasePrimitiveArrayCritical(env, pixels, dst[0], 0);
    return d->w * d->h * 2;
}

JNIEXPORT void JNICALL Java_com_solrinor_mediaVideo_VideoLib_InitEncoder(JNIEnv *env, jobject self,
        jint width, jint height, jint fps) {
    put(env, state_of(env, self), 1,
        codec_open(avcodec_find_encoder(AV_CODEC_ID_H264), width, height, fps > 0 ? fps : 1));
}

/* Encodes one NV21 frame; returns the bytes written to out, 0 when nothing came out or it does
 * not fit in outLength. */
JNIEXPORT jint JNICALL Java_com_solrinor_mediaVideo_VideoLib_EncoderNal(JNIEnv *env, jobject self,
        jbyteArray frame, jint length, jbyteArray out, jint outLength) {
    codec_t *e = get(env, state_of(env, self), 1);
    const uint8_t *src[2];
    int stride[2], n = 0;
    jbyte *in;
    if (e == NULL || length < e->w * e->h * 3 / 2 || length > (*env)->GetArrayLength(env, frame)
            || av_frame_make_writable(e->f) < 0) {
        return 0;
    }
    e->sws = sws_getCachedContext(e->sws, e->w, e->h, AV_PIX_FMT_NV21, e->w, e->h, AV_PIX_FMT_YUV420P,
                                  SWS_BILINEAR, NULL, NULL, NULL);
    if (e->sws == NULL) return 0;
    in = (*env)->GetPrimitiveArrayCritical(env, frame, NULL);
    src[0] = (const uint8_t *)in;
    src[1] = (const uint8_t *)in + e->w * e->h;
    stride[0] = stride[1] = e->w;
    sws_scale(e->sws, src, stride, 0, e->h, e->f->data, e->f->linesize);
    (*env)->ReleasePrimitiveArrayCritical(env, frame, in, JNI_ABORT);
    e->f->pts = e->n++;
    if (outLength > (*env)->GetArrayLength(env, out)) outLength = (*env)->GetArrayLength(env, out);
    if (avcodec_send_frame(e->c, e->f) < 0) return 0;
    while (avcodec_receive_packet(e->c, e->p) == 0) {
        if (n >= 0 && n + e->p->size <= outLength) {
            (*env)->SetByteArrayRegion(env, out, n, e->p->size, (const jbyte *)e->p->data);
            n += e->p->size;
        } else {
            n = -1;
        }
        av_packet_unref(e->p);
    }
    return n > 0 ? n : 0;
}

/* Frees both contexts; called once the object is gone. */
JNIEXPORT void JNICALL Java_com_solrinor_mediaVideo_VideoLib_release(JNIEnv *env, jclass cls, jlongArray state) {
    put(env, state, 0, NULL);
    put(env, state, 1, NULL);
}
