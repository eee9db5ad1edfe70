// Stand-in for the hall service com.umeng.comm.DaTingUtil: each code is only logged.
package com.umeng.comm;

import android.app.Activity;
import android.util.Log;

public class DaTingUtil {
	public static void info(Activity activity, int code) {
		Log.d("DaTingUtil", "info " + code);
	}
}
