// Stand-in for the ad SDK com.pp.sdk: no ads; calls are logged while LogOnOff(true).
package com.pp.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads the UMENG_CHANNEL application meta-data into canal_str and keeps Init's day for canShow,
 * which compares today's date, read as a yyyyMMdd number, against it; startDay stays 0 until Init
 * runs.
 */
public class WindPPUtil {
	public static String canal_str;
	private static boolean logOn;
	private static int startDay;

	private static void log(String call) {
		if (logOn) Log.d("WindPPUtil", call);
	}

	public static void LogOnOff(boolean on) {
		logOn = on;
	}

	public static String getUMengName(Context context) {
		try {
			canal_str = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			canal_str = null;
		}
		return canal_str;
	}

	public static void Init(Activity activity, String appId, String banner, String interstitial, String splash, int day) {
		log("Init " + appId + " " + day);
		startDay = day;
	}

	public static boolean canShow() {
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date())) >= startDay;
	}

	public static void dialog(final Activity activity, int icon) {
		new AlertDialog.Builder(activity).setIcon(icon).setMessage("退出游戏?")
				.setPositiveButton("退出", (d, which) -> activity.finish())
				.setNegativeButton("取消", null).show();
	}

	public static void BannerFull(boolean full) {
		log("BannerFull " + full);
	}

	public static void SplashInitBanner(Activity activity) {
		log("SplashInitBanner");
	}

	public static void ProcessAd(Activity activity) {
		log("ProcessAd");
	}

	public static void HidBanner(boolean hide) {
		log("HidBanner " + hide);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
		log("onRequestPermissionsResult " + requestCode);
	}
}
