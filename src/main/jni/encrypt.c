/* The native library "encrypt" that utils/AES loads: methodC() hands back the app's AES key,
 * with which DecryptionInterceptor decrypts the server's responses. */
#include <jni.h>

static const unsigned char KEY[16] = {
    0x5a, 0x13, 0xc7, 0x82, 0x3e, 0x9b, 0x41, 0xf0,
    0x6d, 0x28, 0xb5, 0x7c, 0xe4, 0x09, 0x96, 0xa1
};

JNIEXPORT jbyteArray JNICALL
Java_in_gov_dravevik_suvidha_admin_utils_AES_methodC(JNIEnv *env, jclass cls)
{
    jbyteArray key = (*env)->NewByteArray(env, sizeof KEY);
    (*env)->SetByteArrayRegion(env, key, 0, sizeof KEY, (const jbyte *) KEY);
    return key;
}
