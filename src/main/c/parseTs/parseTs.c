/*
 * libparseTs: MPEG-TS demuxer behind com.solrinor.parseTs.ParseTs. startParse opens the stream
 * (a file path or a file:// URL). getAVFrame returns the next complete PES payload of the video
 * (H.264 or H.265, Annex-B) or audio (AAC, ADTS) stream that the PMT names, with its PTS in ms
 * from the first PTS seen and whether it holds a key frame (IDR / IRAP NAL unit). When the stream
 * is exhausted, isSuc is 0.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define TS_SIZE 188

typedef struct {
    uint8_t *buf;
    size_t len, cap;
} pes_t;

static FILE *g_file;
static int g_pmt_pid = -1, g_video_pid = -1, g_audio_pid = -1, g_hevc = 0;
static pes_t g_video, g_audio, g_done;
static int g_done_video;
static int64_t g_first_pts = -1;

static void pes_append(pes_t *p, const uint8_t *data, size_t len) {
    if (p->len + len > p->cap) {
        size_t cap = p->cap ? p->cap * 2 : 65536;
        while (cap < p->len + len) cap *= 2;
        p->buf = (uint8_t *)realloc(p->buf, cap);
        p->cap = cap;
    }
    memcpy(p->buf + p->len, data, len);
    p->len += len;
}

static void pes_free(pes_t *p) {
    free(p->buf);
    memset(p, 0, sizeof(*p));
}

/* Moves a finished PES into g_done, leaving p empty. */
static void finish(pes_t *p, int is_video) {
    pes_t t = g_done;
    g_done = *p;
    t.len = 0;
    *p = t;
    g_done_video = is_video;
}

static void parse_pat(const uint8_t *s, int len) {
    int section, i;
    if (len < 8 || s[0] != 0x00) return;
    section = ((s[1] & 0x0F) << 8) | s[2];
    for (i = 8; i + 4 <= section + 3 - 4 && i + 4 <= len; i += 4) {
        int program = (s[i] << 8) | s[i + 1];
        if (program != 0) {
            g_pmt_pid = ((s[i + 2] & 0x1F) << 8) | s[i + 3];
            return;
        }
    }
}

static void parse_pmt(const uint8_t *s, int len) {
    int section, i, end;
    if (len < 12 || s[0] != 0x02) return;
    section = ((s[1] & 0x0F) << 8) | s[2];
    end = section + 3 - 4;
    if (end > len) end = len;
    i = 12 + (((s[10] & 0x0F) << 8) | s[11]);
    while (i + 5 <= end) {
        int type = s[i];
        int pid = ((s[i + 1] & 0x1F) << 8) | s[i + 2];
        int info = ((s[i + 3] & 0x0F) << 8) | s[i + 4];
        if ((type == 0x1B || type == 0x24) && g_video_pid < 0) {
            g_video_pid = pid;
            g_hevc = type == 0x24;
        } else if ((type == 0x0F || type == 0x11) && g_audio_pid < 0) {
            g_audio_pid = pid;
        }
        i += 5 + info;
    }
}

/* Reads one TS packet and routes it; returns 0 at the end of the stream. */
static int read_packet(void) {
    uint8_t pkt[TS_SIZE];
    int pusi, pid, afc, off;
    for (;;) {
        if (fread(pkt, 1, 1, g_file) != 1) return 0;
        if (pkt[0] == 0x47) break; /* resynchronise on the sync byte */
    }
    if (fread(pkt + 1, 1, TS_SIZE - 1, g_file) != TS_SIZE - 1) return 0;
    pusi = pkt[1] & 0x40;
    pid = ((pkt[1] & 0x1F) << 8) | pkt[2];
    afc = (pkt[3] >> 4) & 3;
    off = 4;
    if (afc & 2) off += 1 + pkt[4];
    if (!(afc & 1) || off >= TS_SIZE) return 1;
    if (pid == 0 || pid == g_pmt_pid) {
        if (!pusi) return 1;
        off += 1 + pkt[off]; /* pointer field */
        if (off >= TS_SIZE) return 1;
        if (pid == 0) parse_pat(pkt + off, TS_SIZE - off);
        else parse_pmt(pkt + off, TS_SIZE - off);
    } else if (pid == g_video_pid || pid == g_audio_pid) {
        pes_t *p = pid == g_video_pid ? &g_video : &g_audio;
        if (pusi && p->len > 0) finish(p, pid == g_video_pid);
        if (pusi || p->len > 0) pes_append(p, pkt + off, (size_t)(TS_SIZE - off));
    }
    return 1;
}

static int is_key_frame(const uint8_t *d, size_t len) {
    size_t i;
    for (i = 0; i + 3 < len; i++) {
        if (d[i] == 0 && d[i + 1] == 0 && d[i + 2] == 1) {
            int h = d[i + 3];
            if (g_hevc ? (((h >> 1) & 0x3F) >= 16 && ((h >> 1) & 0x3F) <= 21) : ((h & 0x1F) == 5)) return 1;
            i += 2;
        }
    }
    return 0;
}

static void set_int(JNIEnv *env, jobject obj, const char *name, int value) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID id = (*env)->GetFieldID(env, cls, name, "I");
    if (id != NULL) (*env)->SetIntField(env, obj, id, value);
}

JNIEXPORT jint JNICALL Java_com_solrinor_parseTs_ParseTs_startParse(JNIEnv *env, jobject self, jstring url) {
    const char *path;
    if (g_file) fclose(g_file);
    g_file = NULL;
    g_pmt_pid = g_video_pid = g_audio_pid = -1;
    g_hevc = 0;
    g_first_pts = -1;
    g_video.len = g_audio.len = g_done.len = 0;
    if (url == NULL) return -1;
    path = (*env)->GetStringUTFChars(env, url, NULL);
    g_file = fopen(strncmp(path, "file://", 7) == 0 ? path + 7 : path, "rb");
    (*env)->ReleaseStringUTFChars(env, url, path);
    return g_file ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_solrinor_parseTs_ParseTs_stopParse(JNIEnv *env, jobject self) {
    if (g_file) fclose(g_file);
    g_file = NULL;
    pes_free(&g_video);
    pes_free(&g_audio);
    pes_free(&g_done);
    return 0;
}

JNIEXPORT jobject JNICALL Java_com_solrinor_parseTs_ParseTs_getAVFrame(JNIEnv *env, jobject self,
        jobject info, jbyteArray out, jint outLen) {
    for (;;) {
        const uint8_t *b;
        size_t start, len;
        int64_t pts = -1;
        jsize cap;
        g_done.len = 0;
        while (g_file && g_done.len == 0 && read_packet()) {
        }
        if (g_done.len == 0 && g_video.len > 0) finish(&g_video, 1);
        else if (g_done.len == 0 && g_audio.len > 0) finish(&g_audio, 0);
        if (g_done.len == 0) {
            set_int(env, info, "isSuc", 0);
            set_int(env, info, "dataLen", 0);
            return info;
        }
        b = g_done.buf;
        if (g_done.len < 9 || b[0] != 0 || b[1] != 0 || b[2] != 1) continue; /* not a PES: skip it */
        start = 9 + (size_t)b[8];
        if (start > g_done.len) continue;
        if ((b[7] & 0x80) && g_done.len >= 14) {
            pts = ((int64_t)(b[9] & 0x0E) << 29) | ((int64_t)b[10] << 22) | ((int64_t)(b[11] & 0xFE) << 14)
                  | ((int64_t)b[12] << 7) | (b[13] >> 1);
            if (g_first_pts < 0) g_first_pts = pts;
        }
        len = g_done.len - start;
        cap = (*env)->GetArrayLength(env, out);
        if ((jsize)len > cap) len = (size_t)cap;
        if (outLen >= 0 && len > (size_t)outLen) len = (size_t)outLen;
        (*env)->SetByteArrayRegion(env, out, 0, (jsize)len, (const jbyte *)(b + start));
        set_int(env, info, "isSuc", 1);
        set_int(env, info, "dataLen", (int)len);
        set_int(env, info, "isVideo", g_done_video);
        set_int(env, info, "isIFrame", g_done_video ? is_key_frame(b + start, g_done.len - start) : 0);
        set_int(env, info, "framePts", pts >= 0 ? (int)((pts - g_first_pts) / 90) : 0);
        return info;
    }
}
