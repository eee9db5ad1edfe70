/* Stand-in for the game's native library: ControlSound logs its value. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_alvono_tangshi_ShiGeActivity_ControlSound(JNIEnv *env, jclass cls, jint idx) {
	char msg[32];
	snprintf(msg, sizeof msg, "ControlSound %d", idx);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2djs"), (*env)->NewStringUTF(env, msg));
}
