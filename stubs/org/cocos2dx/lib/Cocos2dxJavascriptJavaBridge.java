// Stand-in for the cocos2d-x engine's JavaScript bridge: the script is written to the Android log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	public static int evalString(String script) {
		return Log.d("Cocos2dxJavascriptJavaBridge", script);
	}
}
