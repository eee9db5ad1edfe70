package org.cocos2dx.javascript.pay;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GxPay {
	// Hands the pay result ("1" paid, "0" not) to the game's script, on the engine's GL thread.
	public static void DoPayBackJs(final String result) {
		((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("GxPay.payBack(\"" + result + "\")");
			}
		});
	}
}
