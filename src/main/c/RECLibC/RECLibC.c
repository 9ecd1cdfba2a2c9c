/*
 * libRECLibC: the mp4 muxer behind com.solrinor.capture.video.RECLibC, on ffmpeg's libavformat.
 * A recording is an mp4 file with an H.264 (avc1/avcC) or H.265 track made from the Annex-B
 * parameter sets that SaveMp4File passes as config, and, when a sample rate is given, an AAC-LC
 * track (ADTS headers are taken off the frames). Video gets its time from the clock (ms since the
 * recording's first frame), audio from its sample count (1024 a frame) starting at its first
 * frame's clock time; the last video frame lasts one frame at the given rate. Recordings are kept
 * per key (0-15).
 */
#include <jni.h>
#include <stdint.h>
#include <string.h>
#include <time.h>
#include <libavformat/avformat.h>

#define SLOTS 16

typedef struct {
    AVFormatContext *fc;
    AVStream *v, *a;
    AVPacket *p;
    int64_t t0, vlast, anext;
    int vdur; /* ms a frame, from the frame rate: the last frame's duration */
} rec_t;

static rec_t *g_rec[SLOTS];
static const int k_rates[13] = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

/* ms since the recording's first frame */
static int64_t elapsed(rec_t *r) {
    struct timespec ts;
    int64_t now;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    now = (int64_t)ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
    if (r->t0 < 0) r->t0 = now;
    return now - r->t0;
}

static rec_t *slot(jint key) {
    return key >= 0 && key < SLOTS ? g_rec[key] : NULL;
}

static int set_extradata(AVCodecParameters *par, const uint8_t *data, int size) {
    par->extradata = av_mallocz(size + AV_INPUT_BUFFER_PADDING_SIZE);
    if (par->extradata == NULL) return -1;
    memcpy(par->extradata, data, size);
    par->extradata_size = size;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_solrinor_capture_video_RECLibC_mp4closeN(JNIEnv *env, jobject self, jint key) {
    rec_t *r = slot(key);
    int ret;
    if (r == NULL) return -1;
    g_rec[key] = NULL;
    ret = av_write_trailer(r->fc);
    avio_closep(&r->fc->pb);
    avformat_free_context(r->fc);
    av_packet_free(&r->p);
    av_free(r);
    return ret < 0 ? -1 : 0;
}

/* Frees a recording whose header was not written. */
static jboolean fail(rec_t *r) {
    if (r->fc != NULL) avio_closep(&r->fc->pb);
    avformat_free_context(r->fc);
    av_packet_free(&r->p);
    av_free(r);
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_solrinor_capture_video_RECLibC_mp4InitN(JNIEnv *env, jobject self,
        jstring path, jint mediaType, jint fps, jint width, jint height, jint audioChannels, jint audioSampleRate,
        jbyteArray config, jint configSize, jint key) {
    rec_t *r;
    const char *file;
    uint8_t asc[2];
    jbyte *cfg;
    int freq = -1, i, ok;
    if (key < 0 || key >= SLOTS || path == NULL || config == NULL || configSize <= 0
            || configSize > (*env)->GetArrayLength(env, config)) {
        return JNI_FALSE;
    }
    Java_com_solrinor_capture_video_RECLibC_mp4closeN(env, self, key);
    av_log_set_level(AV_LOG_FATAL);
    r = av_mallocz(sizeof(rec_t));
    r->t0 = -1;
    r->vlast = -1;
    r->anext = -1;
    r->vdur = 1000 / (fps > 0 && fps < 1000 ? fps : 25);
    r->p = av_packet_alloc();
    file = (*env)->GetStringUTFChars(env, path, NULL);
    ok = avformat_alloc_output_context2(&r->fc, NULL, "mp4", file) >= 0
         && (r->v = avformat_new_stream(r->fc, NULL)) != NULL;
    if (ok) {
        r->v->time_base = (AVRational){1, 1000};
        r->v->codecpar->codec_type = AVMEDIA_TYPE_VIDEO;
        r->v->codecpar->codec_id = mediaType == 0 ? AV_CODEC_ID_H264 : AV_CODEC_ID_HEVC;
        r->v->codecpar->width = width;
        r->v->codecpar->height = height;
        cfg = (*env)->GetByteArrayElements(env, config, NULL);
        ok = set_extradata(r->v->codecpar, (const uint8_t *)cfg, configSize) == 0;
        (*env)->ReleaseByteArrayElements(env, config, cfg, JNI_ABORT);
    }
    for (i = 0; i < 13; i++) {
        if (k_rates[i] == audioSampleRate) freq = i;
    }
    if (ok && freq >= 0) {
        if (audioChannels <= 0) audioChannels = 1;
        /* AudioSpecificConfig: AAC-LC (2), frequency index, channels */
        asc[0] = (uint8_t)((2 << 3) | (freq >> 1));
        asc[1] = (uint8_t)(((freq & 1) << 7) | (audioChannels << 3));
        ok = (r->a = avformat_new_stream(r->fc, NULL)) != NULL;
        if (ok) {
            r->a->time_base = (AVRational){1, audioSampleRate};
            r->a->codecpar->codec_type = AVMEDIA_TYPE_AUDIO;
            r->a->codecpar->codec_id = AV_CODEC_ID_AAC;
            r->a->codecpar->sample_rate = audioSampleRate;
            r->a->codecpar->frame_size = 1024;
            av_channel_layout_default(&r->a->codecpar->ch_layout, audioChannels);
            ok = set_extradata(r->a->codecpar, asc, 2) == 0;
        }
    }
    ok = ok && avio_open(&r->fc->pb, file, AVIO_FLAG_WRITE) >= 0 && avformat_write_header(r->fc, NULL) >= 0;
    (*env)->ReleaseStringUTFChars(env, path, file);
    if (!ok) return fail(r);
    g_rec[key] = r;
    return JNI_TRUE;
}

/* Writes length bytes of data as one sample of stream st at time t, dur long (both in tb); length, or -1. */
static jint put_sample(JNIEnv *env, rec_t *r, AVStream *st, jbyteArray data, int off, int length, int64_t t, int dur,
                       AVRational tb, int key) {
    if (av_new_packet(r->p, length) < 0) return -1;
    (*env)->GetByteArrayRegion(env, data, off, length, (jbyte *)r->p->data);
    r->p->stream_index = st->index;
    r->p->pts = r->p->dts = av_rescale_q(t, tb, st->time_base);
    r->p->duration = av_rescale_q(dur, tb, st->time_base);
    if (key) r->p->flags |= AV_PKT_FLAG_KEY;
    if (av_write_frame(r->fc, r->p) < 0) length = -1;
    av_packet_unref(r->p);
    return length;
}

/* One Annex-B frame (isKeyFrame 1 for an I-frame); returns length, or -1. */
JNIEXPORT jint JNICALL Java_com_solrinor_capture_video_RECLibC_mp4packVideoN(JNIEnv *env, jobject self,
        jbyteArray frame, jint length, jint isKeyFrame, jint key) {
    rec_t *r = slot(key);
    int64_t t;
    if (r == NULL || frame == NULL || length <= 0 || length > (*env)->GetArrayLength(env, frame)) return -1;
    t = elapsed(r);
    if (t <= r->vlast) t = r->vlast + 1;
    r->vlast = t;
    return put_sample(env, r, r->v, frame, 0, length, t, r->vdur, (AVRational){1, 1000}, isKeyFrame == 1);
}

/* One AAC frame, with or without its ADTS header; returns length, or -1. */
JNIEXPORT jint JNICALL Java_com_solrinor_capture_video_RECLibC_mp4packAudioN(JNIEnv *env, jobject self,
        jbyteArray audio, jint length, jint key) {
    rec_t *r = slot(key);
    jbyte h[2];
    int skip = 0, rate;
    if (r == NULL || r->a == NULL || audio == NULL || length <= 0 || length > (*env)->GetArrayLength(env, audio)) return -1;
    rate = r->a->codecpar->sample_rate;
    (*env)->GetByteArrayRegion(env, audio, 0, length > 1 ? 2 : 1, h);
    if (length > 9 && (h[0] & 0xff) == 0xff && (h[1] & 0xf6) == 0xf0) skip = (h[1] & 1) ? 7 : 9;
    if (r->anext < 0) r->anext = elapsed(r) * rate / 1000;
    r->anext += 1024;
    return put_sample(env, r, r->a, audio, skip, length - skip, r->anext - 1024, 1024, (AVRational){1, rate}, 1) < 0 ? -1 : length;
}
