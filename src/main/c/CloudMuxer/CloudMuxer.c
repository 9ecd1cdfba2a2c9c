/*
 * libCloudMuxer: the fragmented-mp4 muxer of the cloud video stand-in (not the app's: its Java side
 * is com.x10_linked.cam.standin.CloudMuxer), on ffmpeg's libavformat. One track a call, muxed in
 * memory with movflags frag_custom+empty_moov+default_base_moof: H.264 frames (Annex-B, with the
 * parameter sets as config, times in ms) or AAC-LC frames (ADTS headers are taken off, times in
 * samples). The result is the init segment (ftyp, moov) and one fragment (moof, mdat) for each run
 * of frames that starts at an index named in cuts.
 */
#include <jni.h>
#include <string.h>
#include <libavformat/avformat.h>

typedef struct {
    uint8_t *b;
    int n, cap;
} buf_t;

#if LIBAVFORMAT_VERSION_MAJOR >= 61
static int put(void *o, const uint8_t *d, int n) {
#else
static int put(void *o, uint8_t *d, int n) {
#endif
    buf_t *b = o;
    if (b->n + n > b->cap) {
        uint8_t *nb = av_realloc(b->b, (b->n + n) * 2);
        if (nb == NULL) return AVERROR(ENOMEM);
        b->b = nb;
        b->cap = (b->n + n) * 2;
    }
    memcpy(b->b + b->n, d, n);
    b->n += n;
    return n;
}

static const int k_rates[13] = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

/* Sets the track's codec and its config (avcC from the Annex-B parameter sets, or the AAC AudioSpecificConfig). */
static int set_codec(JNIEnv *env, AVStream *st, jboolean video, jbyteArray config, int w, int h, int rate, int ch) {
    AVCodecParameters *par = st->codecpar;
    uint8_t asc[2];
    int n = 2, freq = 8, i;
    if (video) {
        n = (*env)->GetArrayLength(env, config);
        st->time_base = (AVRational){1, 1000};
        par->codec_type = AVMEDIA_TYPE_VIDEO;
        par->codec_id = AV_CODEC_ID_H264;
        par->width = w;
        par->height = h;
    } else {
        for (i = 0; i < 13; i++) {
            if (k_rates[i] == rate) freq = i;
        }
        asc[0] = (uint8_t)((2 << 3) | (freq >> 1));
        asc[1] = (uint8_t)(((freq & 1) << 7) | (ch << 3));
        st->time_base = (AVRational){1, rate};
        par->codec_type = AVMEDIA_TYPE_AUDIO;
        par->codec_id = AV_CODEC_ID_AAC;
        par->sample_rate = rate;
        par->frame_size = 1024;
        av_channel_layout_default(&par->ch_layout, ch);
    }
    par->extradata = av_mallocz(n + AV_INPUT_BUFFER_PADDING_SIZE);
    if (par->extradata == NULL) return -1;
    if (video) {
        (*env)->GetByteArrayRegion(env, config, 0, n, (jbyte *)par->extradata);
    } else {
        memcpy(par->extradata, asc, 2);
    }
    par->extradata_size = n;
    return 0;
}

/* Writes frame i: its bytes (an ADTS header taken off), its time, its length until the next frame's time. */
static int put_frame(JNIEnv *env, AVFormatContext *fc, AVPacket *p, jobjectArray frames, jlong *t, jboolean *key, int i, int count) {
    jbyteArray f = (jbyteArray)(*env)->GetObjectArrayElement(env, frames, i);
    int len = (*env)->GetArrayLength(env, f), skip = 0, ret;
    jbyte h[2] = {0, 0};
    (*env)->GetByteArrayRegion(env, f, 0, len > 1 ? 2 : len, h);
    if (fc->streams[0]->codecpar->codec_type == AVMEDIA_TYPE_AUDIO && len > 9 && (h[0] & 0xff) == 0xff && (h[1] & 0xf6) == 0xf0) {
        skip = (h[1] & 1) ? 7 : 9;
    }
    if (av_new_packet(p, len - skip) < 0) return -1;
    (*env)->GetByteArrayRegion(env, f, skip, len - skip, (jbyte *)p->data);
    (*env)->DeleteLocalRef(env, f);
    p->stream_index = 0;
    p->pts = p->dts = t[i];
    p->duration = i + 1 < count ? t[i + 1] - t[i] : (i > 0 ? t[i] - t[i - 1] : 1);
    if (key[i]) p->flags |= AV_PKT_FLAG_KEY;
    ret = av_write_frame(fc, p);
    av_packet_unref(p);
    return ret;
}

JNIEXPORT jobjectArray JNICALL Java_com_x10_1linked_cam_standin_CloudMuxer_mux(JNIEnv *env, jclass cls,
        jboolean video, jbyteArray config, jint width, jint height, jint rate, jint channels,
        jobjectArray frames, jlongArray times, jbooleanArray keys, jintArray cuts) {
    int count = (*env)->GetArrayLength(env, frames), ncut = (*env)->GetArrayLength(env, cuts), i, c = 1, ok;
    int *ends = av_mallocz((ncut + 1) * sizeof(int));
    jlong *t = (*env)->GetLongArrayElements(env, times, NULL);
    jboolean *key = (*env)->GetBooleanArrayElements(env, keys, NULL);
    jint *cut = (*env)->GetIntArrayElements(env, cuts, NULL);
    buf_t out = {NULL, 0, 0};
    AVFormatContext *fc = NULL;
    AVDictionary *opts = NULL;
    AVPacket *p = av_packet_alloc();
    jobjectArray result = NULL;
    av_log_set_level(AV_LOG_FATAL);
    ok = avformat_alloc_output_context2(&fc, NULL, "mp4", NULL) >= 0 && avformat_new_stream(fc, NULL) != NULL
         && set_codec(env, fc->streams[0], video, config, width, height, rate, channels) == 0;
    if (ok) {
        fc->pb = avio_alloc_context(av_malloc(4096), 4096, 1, &out, NULL, put, NULL);
        av_dict_set(&opts, "movflags", "frag_custom+empty_moov+default_base_moof", 0);
        ok = fc->pb != NULL && avformat_write_header(fc, &opts) >= 0;
        av_dict_free(&opts);
    }
    if (ok) {
        avio_flush(fc->pb);
        ends[0] = out.n;
    }
    for (i = 0; ok && i < count; i++) {
        ok = put_frame(env, fc, p, frames, t, key, i, count) >= 0;
        if (ok && (i + 1 == count || (c < ncut && cut[c] == i + 1))) {
            av_write_frame(fc, NULL);
            avio_flush(fc->pb);
            ends[c++] = out.n;
        }
    }
    if (ok) {
        jclass bytes = (*env)->FindClass(env, "[B");
        result = (*env)->NewObjectArray(env, c, bytes, NULL);
        for (i = 0; i < c; i++) {
            int from = i == 0 ? 0 : ends[i - 1];
            jbyteArray a = (*env)->NewByteArray(env, ends[i] - from);
            (*env)->SetByteArrayRegion(env, a, 0, ends[i] - from, (const jbyte *)out.b + from);
            (*env)->SetObjectArrayElement(env, result, i, a);
            (*env)->DeleteLocalRef(env, a);
        }
        av_write_trailer(fc);
    }
    if (fc != NULL && fc->pb != NULL) {
        av_freep(&fc->pb->buffer);
        avio_context_free(&fc->pb);
    }
    avformat_free_context(fc);
    av_packet_free(&p);
    av_free(out.b);
    av_free(ends);
    (*env)->ReleaseLongArrayElements(env, times, t, JNI_ABORT);
    (*env)->ReleaseBooleanArrayElements(env, keys, key, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, cuts, cut, JNI_ABORT);
    return result;
}
