/* Stand-in for the game's native library libcocos2dcpp (C++ engine and game logic, not part of this project):
 * the two calls MainActivity makes into the game, each printing what the game was told through Java's System.err. */
#include <jni.h>
#include <stdio.h>

static void tell(JNIEnv *env, const char *text)
{
	jclass systemClass = (*env)->FindClass(env, "java/lang/System");
	jfieldID errField = (*env)->GetStaticFieldID(env, systemClass, "err", "Ljava/io/PrintStream;");
	jobject err = (*env)->GetStaticObjectField(env, systemClass, errField);
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, err), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, err, println, (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_belbedex_mcdd_MainActivity_buyCoinSuccess(JNIEnv *env, jclass clazz, jint coinCount)
{
	char text[32];
	snprintf(text, sizeof text, "buyCoinSuccess %d", (int) coinCount);
	tell(env, text);
}

JNIEXPORT void JNICALL Java_com_belbedex_mcdd_MainActivity_buyCoinFaild(JNIEnv *env, jclass clazz)
{
	tell(env, "buyCoinFaild");
}
