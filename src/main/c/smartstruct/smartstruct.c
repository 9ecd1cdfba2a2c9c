/*
 * libsmartstruct: the SmartLink sender behind com.solrinor.smartLink.MySmartLinkUDPSend.
 *
 * A camera in pairing mode cannot join the network yet; it only sniffs the air and sees the
 * LENGTHS of the phone's UDP datagrams. So the data is coded in datagram lengths (contents are
 * zero). One round, repeated every 100 ms until stopSend, 5 ms between datagrams:
 *   700, 701, 702, 703      guide: a round starts
 *   0x300 + version         protocol version
 *   0x200 + n               number of bytes that follow (payload + 1 check byte, n <= 255)
 *   for each byte i:  0x100 + i, then 0x400 + value
 * The last byte is the check: the XOR of the payload bytes. The payload is the UTF-8 text the
 * app passes (ssid \1 password \1 code "1").
 * Destination: system properties cam.lan.host (default 255.255.255.255) and cam.smartlink.port
 * (default 8300); a run points cam.lan.host at this machine.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <netdb.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>
#include <time.h>

#define MAX_BYTES 255

static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_t g_thread;
static int g_running = 0;
static volatile int g_stop = 0;

struct job {
    struct sockaddr_in to;
    int version;
    int count;
    unsigned char bytes[MAX_BYTES];
};

static void sleep_ms(int ms) {
    struct timespec ts = {ms / 1000, (ms % 1000) * 1000000L};
    nanosleep(&ts, NULL);
}

static void send_len(int fd, const struct sockaddr_in *to, int len) {
    static const unsigned char zeros[0x500];
    sendto(fd, zeros, (size_t)len, 0, (const struct sockaddr *)to, sizeof(*to));
    sleep_ms(5);
}

static void *send_loop(void *arg) {
    struct job *job = (struct job *)arg;
    int fd = socket(AF_INET, SOCK_DGRAM, 0);
    int on = 1;
    if (fd >= 0) {
        setsockopt(fd, SOL_SOCKET, SO_BROADCAST, &on, sizeof(on));
        while (!g_stop) {
            int i;
            for (i = 0; i < 4; i++) send_len(fd, &job->to, 700 + i);
            send_len(fd, &job->to, 0x300 + (job->version & 0xFF));
            send_len(fd, &job->to, 0x200 + job->count);
            for (i = 0; i < job->count && !g_stop; i++) {
                send_len(fd, &job->to, 0x100 + i);
                send_len(fd, &job->to, 0x400 + job->bytes[i]);
            }
            sleep_ms(100);
        }
        close(fd);
    }
    free(job);
    return NULL;
}

/* System.getProperty(key), or def when unset; the result must be freed. */
static char *property(JNIEnv *env, const char *key, const char *def) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring)(*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, key));
    char *out;
    if (value == NULL) return strdup(def);
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    out = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return out;
}

static void stop_thread(void) {
    if (g_running) {
        g_stop = 1;
        pthread_join(g_thread, NULL);
        g_running = 0;
    }
}

JNIEXPORT jint JNICALL Java_com_solrinor_smartLink_MySmartLinkUDPSend_startSend(JNIEnv *env, jobject self, jstring data, jint version) {
    struct job *job;
    struct addrinfo hints, *res = NULL;
    char *host, *port;
    const char *text;
    int len, i, ok;
    unsigned char check = 0;
    if (data == NULL) return -1;
    job = (struct job *)calloc(1, sizeof(struct job));
    text = (*env)->GetStringUTFChars(env, data, NULL);
    len = (int)strlen(text);
    if (len > MAX_BYTES - 1) len = MAX_BYTES - 1;
    memcpy(job->bytes, text, (size_t)len);
    (*env)->ReleaseStringUTFChars(env, data, text);
    for (i = 0; i < len; i++) check ^= job->bytes[i];
    job->bytes[len] = check;
    job->count = len + 1;
    job->version = version;

    host = property(env, "cam.lan.host", "255.255.255.255");
    port = property(env, "cam.smartlink.port", "8300");
    memset(&hints, 0, sizeof(hints));
    hints.ai_family = AF_INET;
    hints.ai_socktype = SOCK_DGRAM;
    ok = getaddrinfo(host, port, &hints, &res) == 0 && res != NULL;
    if (ok) memcpy(&job->to, res->ai_addr, sizeof(job->to));
    if (res) freeaddrinfo(res);
    free(host);
    free(port);
    if (!ok) {
        free(job);
        return -1;
    }

    pthread_mutex_lock(&g_lock);
    stop_thread();
    g_stop = 0;
    ok = pthread_create(&g_thread, NULL, send_loop, job) == 0;
    g_running = ok;
    pthread_mutex_unlock(&g_lock);
    if (!ok) {
        free(job);
        return -1;
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_solrinor_smartLink_MySmartLinkUDPSend_stopSend(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&g_lock);
    stop_thread();
    pthread_mutex_unlock(&g_lock);
    return 0;
}
