/*
 * libparseFmp4: fragmented-MP4 demuxer behind com.solrinor.parseFmp4.ParseFmp4, for the cloud
 * segments (one track per file; video and audio in separate files, .../Video/x and .../Audio/x).
 * startInitParse reads the two init segments: picture size and parameter sets (avcC / hvcC),
 * timescales (mdhd), NAL length size, and the AAC configuration (esds). These stay in force for
 * the media segments that follow, even through a new ParseFmp4 object. startParse loads a pair of
 * media segments and lists their samples (moof/traf: tfhd, tfdt, trun; data in mdat). getAVFrame
 * hands the samples out in time order: video as Annex-B (start codes instead of NAL lengths),
 * audio behind an ADTS header, each with its time in ms from the first sample of its file. When
 * both files are used up, isSuc is 0.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    size_t off, size;
    uint64_t dts;
    int sync;
} sample_t;

typedef struct {
    uint8_t *data;
    size_t len;
    sample_t *s;
    int n, cap, next;
    uint64_t first_dts;
} track_t;

static uint32_t g_video_ts = 90000, g_audio_ts = 0;
static int g_nal_len = 4, g_is_h264 = 1;
static int g_aac_obj = 2, g_aac_freq = 8, g_aac_ch = 1; /* AAC-LC, 16000 Hz, mono */
static track_t g_v, g_a;
static const int k_rates[13] = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

static uint32_t rd16(const uint8_t *p) { return ((uint32_t)p[0] << 8) | p[1]; }
static uint32_t rd32(const uint8_t *p) { return ((uint32_t)p[0] << 24) | ((uint32_t)p[1] << 16) | ((uint32_t)p[2] << 8) | p[3]; }
static uint64_t rd64(const uint8_t *p) { return ((uint64_t)rd32(p) << 32) | rd32(p + 4); }

/* Next box in [p + *pos, p + len): sets its type, content and content length; 0 at the end. */
static int next_box(const uint8_t *p, size_t len, size_t *pos, const uint8_t **type, const uint8_t **content, size_t *clen) {
    uint64_t size;
    size_t hdr = 8;
    if (*pos + 8 > len) return 0;
    size = rd32(p + *pos);
    if (size == 1) {
        if (*pos + 16 > len) return 0;
        size = rd64(p + *pos + 8);
        hdr = 16;
    } else if (size == 0) {
        size = len - *pos;
    }
    if (size < hdr || size > len - *pos) return 0;
    *type = p + *pos + 4;
    *content = p + *pos + hdr;
    *clen = (size_t)size - hdr;
    *pos += (size_t)size;
    return 1;
}

static const uint8_t *find_box(const uint8_t *p, size_t len, const char *t, size_t *clen) {
    size_t pos = 0;
    const uint8_t *type, *content;
    while (next_box(p, len, &pos, &type, &content, clen)) {
        if (memcmp(type, t, 4) == 0) return content;
    }
    return NULL;
}

/* Follows a path of 4-letter box types such as "moov/trak/mdia". */
static const uint8_t *find_path(const uint8_t *p, size_t len, const char *path, size_t *clen) {
    const uint8_t *cur = p;
    size_t cur_len = len;
    while (cur != NULL && *path) {
        cur = find_box(cur, cur_len, path, &cur_len);
        path += 4;
        if (*path == '/') path++;
    }
    *clen = cur_len;
    return cur;
}

static uint8_t *read_file(JNIEnv *env, jstring jpath, size_t *len) {
    const char *path;
    FILE *f;
    uint8_t *data = NULL;
    long size;
    *len = 0;
    if (jpath == NULL) return NULL;
    path = (*env)->GetStringUTFChars(env, jpath, NULL);
    f = fopen(path, "rb");
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    if (f == NULL) return NULL;
    if (fseek(f, 0, SEEK_END) == 0 && (size = ftell(f)) > 0 && fseek(f, 0, SEEK_SET) == 0) {
        data = (uint8_t *)malloc((size_t)size);
        if (data != NULL && fread(data, 1, (size_t)size, f) == (size_t)size) {
            *len = (size_t)size;
        } else {
            free(data);
            data = NULL;
        }
    }
    fclose(f);
    return data;
}

static void set_int(JNIEnv *env, jobject obj, const char *name, int value) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID id = (*env)->GetFieldID(env, cls, name, "I");
    if (id != NULL) (*env)->SetIntField(env, obj, id, value);
}

static int copy_out(JNIEnv *env, jbyteArray dst, jint cap, const uint8_t *src, size_t len) {
    jsize n = dst != NULL ? (*env)->GetArrayLength(env, dst) : 0;
    if ((jsize)len > n) len = (size_t)n;
    if (cap >= 0 && len > (size_t)cap) len = (size_t)cap;
    if (len > 0) (*env)->SetByteArrayRegion(env, dst, 0, (jsize)len, (const jbyte *)src);
    return (int)len;
}

static uint32_t mdhd_timescale(const uint8_t *mdia, size_t len) {
    size_t clen;
    const uint8_t *m = find_box(mdia, len, "mdhd", &clen);
    if (m == NULL || clen < 24) return 0;
    return m[0] == 1 ? (clen >= 24 ? rd32(m + 20) : 0) : rd32(m + 12);
}

/* The first sample entry of the track's stsd whose type is one of types (each 4 letters). */
static const uint8_t *sample_entry(const uint8_t *trak, size_t len, const char *types, size_t *clen, const uint8_t **type) {
    size_t slen, pos = 8;
    const uint8_t *stsd = find_path(trak, len, "mdia/minf/stbl/stsd", &slen);
    const uint8_t *content;
    if (stsd == NULL) return NULL;
    while (next_box(stsd, slen, &pos, type, &content, clen)) {
        const char *t;
        for (t = types; *t; t += 4) {
            if (memcmp(*type, t, 4) == 0) return content;
        }
    }
    return NULL;
}

/* Video init segment: fills the parameter sets; returns 0 on success. */
static int parse_video_init(JNIEnv *env, jobject info, const uint8_t *d, size_t len,
                            jbyteArray vps, jint vpsCap, jbyteArray sps, jint spsCap, jbyteArray pps, jint ppsCap) {
    size_t tlen, elen, clen, mlen;
    const uint8_t *trak = find_path(d, len, "moov/trak", &tlen), *entry, *type, *cfg, *mdia;
    int vpsLen = 0, spsLen = 0, ppsLen = 0;
    if (trak == NULL) return -1;
    entry = sample_entry(trak, tlen, "avc1avc3hvc1hev1", &elen, &type);
    if (entry == NULL || elen < 78) return -1;
    g_is_h264 = type[0] == 'a';
    mdia = find_box(trak, tlen, "mdia", &mlen);
    if (mdia != NULL && mdhd_timescale(mdia, mlen) > 0) g_video_ts = mdhd_timescale(mdia, mlen);
    set_int(env, info, "videoWidth", (int)rd16(entry + 24));
    set_int(env, info, "videoHeight", (int)rd16(entry + 26));
    cfg = find_box(entry + 78, elen - 78, g_is_h264 ? "avcC" : "hvcC", &clen);
    if (cfg == NULL) return -1;
    if (g_is_h264) {
        size_t pos = 6;
        int i, count;
        if (clen < 7) return -1;
        g_nal_len = (cfg[4] & 3) + 1;
        count = cfg[5] & 0x1F;
        for (i = 0; i < count && pos + 2 <= clen; i++) {
            size_t n = rd16(cfg + pos);
            if (pos + 2 + n > clen) return -1;
            if (i == 0) spsLen = copy_out(env, sps, spsCap, cfg + pos + 2, n);
            pos += 2 + n;
        }
        if (pos >= clen) return -1;
        count = cfg[pos++];
        for (i = 0; i < count && pos + 2 <= clen; i++) {
            size_t n = rd16(cfg + pos);
            if (pos + 2 + n > clen) return -1;
            if (i == 0) ppsLen = copy_out(env, pps, ppsCap, cfg + pos + 2, n);
            pos += 2 + n;
        }
    } else {
        size_t pos = 23;
        int a, arrays;
        if (clen < 23) return -1;
        g_nal_len = (cfg[21] & 3) + 1;
        arrays = cfg[22];
        for (a = 0; a < arrays && pos + 3 <= clen; a++) {
            int nal_type = cfg[pos] & 0x3F, i, count = (int)rd16(cfg + pos + 1);
            pos += 3;
            for (i = 0; i < count && pos + 2 <= clen; i++) {
                size_t n = rd16(cfg + pos);
                if (pos + 2 + n > clen) return -1;
                if (i == 0 && nal_type == 32) vpsLen = copy_out(env, vps, vpsCap, cfg + pos + 2, n);
                if (i == 0 && nal_type == 33) spsLen = copy_out(env, sps, spsCap, cfg + pos + 2, n);
                if (i == 0 && nal_type == 34) ppsLen = copy_out(env, pps, ppsCap, cfg + pos + 2, n);
                pos += 2 + n;
            }
        }
    }
    set_int(env, info, "vpsLen", vpsLen);
    set_int(env, info, "spsLen", spsLen);
    set_int(env, info, "ppsLen", ppsLen);
    set_int(env, info, "isH264", g_is_h264);
    return spsLen > 0 && ppsLen > 0 ? 0 : -1;
}

/* Length of an MPEG-4 descriptor header at p (tag + size bytes), with its size in *size. */
static size_t desc_header(const uint8_t *p, size_t avail, size_t *size) {
    size_t i = 1;
    *size = 0;
    while (i < avail && i <= 4) {
        *size = (*size << 7) | (p[i] & 0x7F);
        if (!(p[i++] & 0x80)) return i;
    }
    return 0;
}

/* Audio init segment: AAC object type, sample rate index and channels from esds. */
static void parse_audio_init(JNIEnv *env, jobject info, const uint8_t *d, size_t len) {
    size_t tlen, elen, mlen, clen, pos, size, h;
    const uint8_t *trak = find_path(d, len, "moov/trak", &tlen), *entry, *type, *esds, *mdia;
    int i;
    if (trak == NULL) return;
    mdia = find_box(trak, tlen, "mdia", &mlen);
    if (mdia != NULL) g_audio_ts = mdhd_timescale(mdia, mlen);
    entry = sample_entry(trak, tlen, "mp4a", &elen, &type);
    if (entry == NULL || elen < 28) return;
    g_aac_ch = (int)rd16(entry + 16);
    for (i = 0; i < 13; i++) {
        if (k_rates[i] == (int)rd16(entry + 24)) g_aac_freq = i;
    }
    esds = find_box(entry + 28, elen - 28, "esds", &clen);
    if (esds != NULL && clen > 4) {
        /* ES_Descriptor (3) > DecoderConfigDescriptor (4) > DecoderSpecificInfo (5) */
        pos = 4;
        while (pos < clen && (h = desc_header(esds + pos, clen - pos, &size)) > 0) {
            int tag = esds[pos];
            pos += h;
            if (tag == 3) {
                int flags = pos + 2 < clen ? esds[pos + 2] : 0;
                pos += 3;
                if (flags & 0x80) pos += 2;
                if ((flags & 0x40) && pos < clen) pos += 1 + esds[pos];
                if (flags & 0x20) pos += 2;
            } else if (tag == 4) {
                pos += 13;
            } else if (tag == 5) {
                if (size >= 2 && pos + 2 <= clen) {
                    g_aac_obj = esds[pos] >> 3;
                    g_aac_freq = ((esds[pos] & 7) << 1) | (esds[pos + 1] >> 7);
                    g_aac_ch = (esds[pos + 1] >> 3) & 0x0F;
                }
                break;
            } else {
                pos += size;
            }
        }
    }
    if (g_aac_ch < 1) g_aac_ch = 1;
    if (g_aac_freq > 12) g_aac_freq = 8;
    if (g_audio_ts == 0) g_audio_ts = (uint32_t)k_rates[g_aac_freq];
    set_int(env, info, "audioSample", k_rates[g_aac_freq]);
    set_int(env, info, "audioChannel", g_aac_ch);
}

static void add_sample(track_t *t, size_t off, size_t size, uint64_t dts, int sync) {
    if (off + size > t->len || size == 0) return;
    if (t->n == t->cap) {
        t->cap = t->cap ? t->cap * 2 : 256;
        t->s = (sample_t *)realloc(t->s, (size_t)t->cap * sizeof(sample_t));
    }
    t->s[t->n].off = off;
    t->s[t->n].size = size;
    t->s[t->n].dts = dts;
    t->s[t->n].sync = sync;
    t->n++;
}

/* Lists the samples of every moof in the file. */
static void index_track(track_t *t) {
    size_t pos = 0, clen;
    const uint8_t *type, *moof;
    uint64_t next_dts = 0;
    while (next_box(t->data, t->len, &pos, &type, &moof, &clen)) {
        size_t moof_start = (size_t)(moof - t->data) - 8, tpos = 0, tlen;
        const uint8_t *ttype, *traf;
        if (memcmp(type, "moof", 4) != 0) continue;
        while (next_box(moof, clen, &tpos, &ttype, &traf, &tlen)) {
            size_t hlen, cpos = 0, blen, data_end;
            const uint8_t *tfhd, *btype, *box;
            uint64_t base;
            uint32_t flags, def_dur = 0, def_size = 0, def_flags = 0;
            size_t p = 8;
            if (memcmp(ttype, "traf", 4) != 0) continue;
            tfhd = find_box(traf, tlen, "tfhd", &hlen);
            if (tfhd == NULL || hlen < 8) continue;
            flags = rd32(tfhd) & 0xFFFFFF;
            base = moof_start;
            if ((flags & 0x1) && p + 8 <= hlen) { base = rd64(tfhd + p); p += 8; }
            if (flags & 0x2) p += 4;
            if ((flags & 0x8) && p + 4 <= hlen) { def_dur = rd32(tfhd + p); p += 4; }
            if ((flags & 0x10) && p + 4 <= hlen) { def_size = rd32(tfhd + p); p += 4; }
            if ((flags & 0x20) && p + 4 <= hlen) { def_flags = rd32(tfhd + p); }
            data_end = (size_t)base;
            while (next_box(traf, tlen, &cpos, &btype, &box, &blen)) {
                if (memcmp(btype, "tfdt", 4) == 0 && blen >= 8) {
                    next_dts = box[0] == 1 && blen >= 12 ? rd64(box + 4) : rd32(box + 4);
                } else if (memcmp(btype, "trun", 4) == 0 && blen >= 8) {
                    uint32_t tf = rd32(box) & 0xFFFFFF, count = rd32(box + 4), i, first_flags = def_flags;
                    size_t q = 8, off = data_end;
                    if ((tf & 0x1) && q + 4 <= blen) { off = (size_t)(base + (int32_t)rd32(box + q)); q += 4; }
                    if ((tf & 0x4) && q + 4 <= blen) { first_flags = rd32(box + q); q += 4; }
                    for (i = 0; i < count; i++) {
                        uint32_t dur = def_dur, size = def_size, sflags = i == 0 && (tf & 0x4) ? first_flags : def_flags;
                        if (tf & 0x100) { if (q + 4 > blen) break; dur = rd32(box + q); q += 4; }
                        if (tf & 0x200) { if (q + 4 > blen) break; size = rd32(box + q); q += 4; }
                        if (tf & 0x400) { if (q + 4 > blen) break; sflags = rd32(box + q); q += 4; }
                        if (tf & 0x800) { if (q + 4 > blen) break; q += 4; }
                        add_sample(t, off, size, next_dts, !(sflags & 0x10000));
                        off += size;
                        next_dts += dur;
                    }
                    data_end = off;
                }
            }
        }
    }
    if (t->n > 0) t->first_dts = t->s[0].dts;
}

static void free_track(track_t *t) {
    free(t->data);
    free(t->s);
    memset(t, 0, sizeof(*t));
}

static int is_key_nal(const uint8_t *nal, size_t n) {
    if (n == 0) return 0;
    if (g_is_h264) return (nal[0] & 0x1F) == 5;
    return ((nal[0] >> 1) & 0x3F) >= 16 && ((nal[0] >> 1) & 0x3F) <= 21;
}

/* The Java declaration names its arrays vps, sps, pps, but its only caller (CloudDecoder) passes
 * sps, pps, vps in that order and reads them so; the caller's order is followed. */
JNIEXPORT jint JNICALL Java_com_solrinor_parseFmp4_ParseFmp4_startInitParse(JNIEnv *env, jobject self, jobject info,
        jstring title, jstring streamName, jbyteArray sps, jint spsLen, jbyteArray pps, jint ppsLen, jbyteArray vps, jint vpsLen) {
    size_t vlen, alen;
    uint8_t *v = read_file(env, title, &vlen), *a = read_file(env, streamName, &alen);
    int ret = -1;
    if (v != NULL) ret = parse_video_init(env, info, v, vlen, vps, vpsLen, sps, spsLen, pps, ppsLen);
    if (a != NULL) parse_audio_init(env, info, a, alen);
    free(v);
    free(a);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_solrinor_parseFmp4_ParseFmp4_startParse(JNIEnv *env, jobject self,
        jstring title, jstring streamName, jint isH264) {
    free_track(&g_v);
    free_track(&g_a);
    g_is_h264 = isH264 != 0;
    g_v.data = read_file(env, title, &g_v.len);
    g_a.data = read_file(env, streamName, &g_a.len);
    if (g_v.data) index_track(&g_v);
    if (g_a.data) index_track(&g_a);
    return g_v.n + g_a.n > 0 ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_solrinor_parseFmp4_ParseFmp4_stopParse(JNIEnv *env, jobject self) {
    free_track(&g_v);
    free_track(&g_a);
    return 0;
}

static int64_t next_ms(const track_t *t, uint32_t timescale) {
    if (t->next >= t->n || timescale == 0) return -1;
    return (int64_t)((t->s[t->next].dts - t->first_dts) * 1000 / timescale);
}

JNIEXPORT jobject JNICALL Java_com_solrinor_parseFmp4_ParseFmp4_getAVFrame(JNIEnv *env, jobject self,
        jobject info, jbyteArray out, jint outLen) {
    uint32_t ats = g_audio_ts ? g_audio_ts : (uint32_t)k_rates[g_aac_freq];
    int64_t vms = next_ms(&g_v, g_video_ts), ams = next_ms(&g_a, ats);
    uint8_t *buf;
    size_t len = 0;
    const sample_t *s;
    set_int(env, info, "isSuc", 0);
    set_int(env, info, "dataLen", 0);
    if (vms < 0 && ams < 0) return info;
    if (vms >= 0 && (ams < 0 || vms <= ams)) {
        size_t pos;
        int key;
        s = &g_v.s[g_v.next++];
        key = s->sync;
        buf = (uint8_t *)malloc(s->size * 4 + 16);
        for (pos = 0; pos + (size_t)g_nal_len <= s->size;) {
            const uint8_t *p = g_v.data + s->off + pos;
            size_t n = 0;
            int i;
            for (i = 0; i < g_nal_len; i++) n = (n << 8) | p[i];
            pos += (size_t)g_nal_len;
            if (n > s->size - pos) break;
            memcpy(buf + len, "\0\0\0\1", 4);
            memcpy(buf + len + 4, p + g_nal_len, n);
            key |= is_key_nal(p + g_nal_len, n);
            len += 4 + n;
            pos += n;
        }
        if (len == 0) { /* not length-prefixed: pass the sample on as it is */
            memcpy(buf, g_v.data + s->off, s->size);
            len = s->size;
        }
        set_int(env, info, "isVideo", 1);
        set_int(env, info, "isIFrame", key);
        set_int(env, info, "framePts", (int)vms);
    } else {
        size_t frame_len;
        s = &g_a.s[g_a.next++];
        frame_len = s->size + 7;
        buf = (uint8_t *)malloc(frame_len);
        buf[0] = 0xFF;
        buf[1] = 0xF1; /* MPEG-4, no CRC */
        buf[2] = (uint8_t)((((g_aac_obj - 1) & 3) << 6) | ((g_aac_freq & 0x0F) << 2) | ((g_aac_ch >> 2) & 1));
        buf[3] = (uint8_t)(((g_aac_ch & 3) << 6) | ((frame_len >> 11) & 3));
        buf[4] = (uint8_t)((frame_len >> 3) & 0xFF);
        buf[5] = (uint8_t)(((frame_len & 7) << 5) | 0x1F);
        buf[6] = 0xFC;
        memcpy(buf + 7, g_a.data + s->off, s->size);
        len = frame_len;
        set_int(env, info, "isVideo", 0);
        set_int(env, info, "isIFrame", 0);
        set_int(env, info, "framePts", (int)ams);
    }
    len = (size_t)copy_out(env, out, outLen, buf, len);
    free(buf);
    set_int(env, info, "isSuc", 1);
    set_int(env, info, "dataLen", (int)len);
    return info;
}
