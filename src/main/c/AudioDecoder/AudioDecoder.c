/*
 * libAudioDecoder: the tag-90 speech codec behind com.solrinor.mediaAudio.AudioDecoder, on
 * libspeex: Speex narrowband (8000 Hz) at 8 kbit/s (quality 4), so a frame of 160 samples is 20
 * bytes. The encoder and decoder states live in the object's long[] state[0].
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <speex/speex.h>

#define FRAME 160

typedef struct {
    void *enc, *dec;
    SpeexBits eb, db;
} speex_t;

static speex_t *get(JNIEnv *env, jobject self) {
    jlong v = 0;
    jclass cls = (*env)->GetObjectClass(env, self);
    jlongArray state = (jlongArray)(*env)->GetObjectField(env, self, (*env)->GetFieldID(env, cls, "state", "[J"));
    (*env)->GetLongArrayRegion(env, state, 0, 1, &v);
    if (v == 0) {
        int quality = 4;
        speex_t *s = calloc(1, sizeof(speex_t));
        s->enc = speex_encoder_init(&speex_nb_mode);
        s->dec = speex_decoder_init(&speex_nb_mode);
        speex_encoder_ctl(s->enc, SPEEX_SET_QUALITY, &quality);
        speex_bits_init(&s->eb);
        speex_bits_init(&s->db);
        v = (jlong)(intptr_t)s;
        (*env)->SetLongArrayRegion(env, state, 0, 1, &v);
    }
    return (speex_t *)(intptr_t)v;
}

/* One frame (20 bytes) in, 160 samples out. */
JNIEXPORT jshortArray JNICALL Java_com_solrinor_mediaAudio_AudioDecoder_decoder(JNIEnv *env, jobject self, jbyteArray encoded) {
    speex_t *s = get(env, self);
    spx_int16_t pcm[FRAME];
    jsize n = (*env)->GetArrayLength(env, encoded);
    jbyte *in = (*env)->GetByteArrayElements(env, encoded, NULL);
    jshortArray out;
    speex_bits_read_from(&s->db, (char *)in, n);
    (*env)->ReleaseByteArrayElements(env, encoded, in, JNI_ABORT);
    if (speex_decode_int(s->dec, &s->db, pcm) != 0) memset(pcm, 0, sizeof(pcm));
    out = (*env)->NewShortArray(env, FRAME);
    (*env)->SetShortArrayRegion(env, out, 0, FRAME, pcm);
    return out;
}

/* 160 samples in (fewer are padded with silence, more are cut), one 20-byte frame out. */
JNIEXPORT jbyteArray JNICALL Java_com_solrinor_mediaAudio_AudioDecoder_encoder(JNIEnv *env, jobject self, jshortArray samples) {
    speex_t *s = get(env, self);
    spx_int16_t pcm[FRAME];
    char bytes[200];
    jsize n = (*env)->GetArrayLength(env, samples);
    jbyteArray out;
    int len;
    memset(pcm, 0, sizeof(pcm));
    (*env)->GetShortArrayRegion(env, samples, 0, n < FRAME ? n : FRAME, pcm);
    speex_bits_reset(&s->eb);
    speex_encode_int(s->enc, pcm, &s->eb);
    len = speex_bits_write(&s->eb, bytes, sizeof(bytes));
    out = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, out, 0, len, (jbyte *)bytes);
    return out;
}

/* Frees the states; called once the object is gone. */
JNIEXPORT void JNICALL Java_com_solrinor_mediaAudio_AudioDecoder_release(JNIEnv *env, jclass cls, jlongArray state) {
    jlong v = 0;
    speex_t *s;
    (*env)->GetLongArrayRegion(env, state, 0, 1, &v);
    s = (speex_t *)(intptr_t)v;
    if (s == NULL) return;
    speex_encoder_destroy(s->enc);
    speex_decoder_destroy(s->dec);
    speex_bits_destroy(&s->eb);
    speex_bits_destroy(&s->db);
    free(s);
}
