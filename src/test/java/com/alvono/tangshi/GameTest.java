/*
 * Robolectric tests that launch the app through its manifest launcher entry and check what it does
 * by reading Android log entries and Robolectric shadows. The ad, hall and script-bridge classes
 * write each call to the log under their own tag. The helper log(tag) runs the main looper, then
 * reads one tag and clears every tag. Each test can therefore compare the exact sequence of
 * entries produced since its previous log call.
 */
package com.alvono.tangshi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alvono.tangshi.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final Context app = RuntimeEnvironment.getApplication();

	// Starts the manifest's launcher entry, as Android does.
	private ActivityController<? extends Activity> start() throws Exception {
		// If the manifest has no launcher entry, this gives null and the next line throws a
		// NullPointerException.
		Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() drives the activity through create, start, resume and visible, so each test
		// begins with a fully resumed activity.
		return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
	}

	// Runs the UI looper, then returns and clears one tag's log.
	private static String log(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		String s = "";
		// Each message is followed by ';', so entries "A" and "B" give "A;B;", and a tag with no
		// entries gives "".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) s += item.msg + ";";
		// This clears all tags, not just the one read, which is why log("") is used to throw away
		// pending output.
		ShadowLog.clear();
		return s;
	}

	@Test
	public void launch() throws Exception {
		var c = start();
		var a = c.get();
		// Taken after setup, this is the wake lock acquired during launch, so the checks below
		// follow that same lock through pause and resume.
		var w = ShadowPowerManager.getLatestWakeLock();
		assertTrue(shadowOf(a).getContentView() instanceof Cocos2dxGLSurfaceView);
		assertEquals("YOUR_UMENG_APP_KEY", com.umeng.analytics.AnalyticsConfig.getAppkey(a));
		// endsWith lets earlier entries vary; the stub's Init logs its day argument last, so
		// 20190316 must be the day passed just before SplashInitBanner.
		assertTrue(log("WindPPUtil").endsWith("20190316;SplashInitBanner;"));
		c.pause();
		assertFalse(w.isHeld());
		c.resume();
		assertTrue(w.isHeld());
	}

	@Test
	public void backButton() throws Exception {
		Activity a = start().get();
		// Negative goes first, so the isFinishing check at the start of the second pass proves
		// that cancelling kept the activity running.
		for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
			assertFalse(a.isFinishing());
			a.onBackPressed();
			// The wake lock is already released on the back press alone, before either button is
			// clicked.
			assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(R.drawable.icon, shadowOf(d).getIconId());
			d.getButton(button).performClick();
			// Idling runs the click handler and discards its output before the next pass.
			log("");
		}
		assertTrue(a.isFinishing());
	}

	@Test
	public void sound() throws Exception {
		// Codes sent before launch change what later pause and resume report: after info(0) both
		// report, and after info(1000) only resume does.
		ShiGeActivity.info(0);
		log("");
		var c = start();
		c.pause().resume();
		assertEquals("ControlSound 0;ControlSound 1;", log("cocos2djs"));
		ShiGeActivity.info(1000);
		log("");
		c.pause().resume();
		assertEquals("ControlSound 1;", log("cocos2djs"));
	}

	@Test
	public void info() throws Exception {
		start();
		log("");
		for (int code : new int[] {7, 1001, 1002, 1500, 2001}) ShiGeActivity.info(code);
		// This is read without idling, so info must log synchronously; being entry 0, none of the
		// four earlier codes reached this tag.
		assertEquals("info 2001", ShadowLog.getLogsForTag("DaTingUtil").get(0).msg);
		assertEquals("ProcessAd;HidBanner false;HidBanner true;HidBanner false;", log("WindPPUtil"));
	}

	@Test
	public void getOpenday() throws Exception {
		start();
		assertEquals(0, ShiGeActivity.getOpenday());
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", new String("mi")); // as a manifest gives it
		// A second launch is needed so the app reads the changed channel.
		start();
		assertEquals(30201025, ShiGeActivity.getOpenday());
	}

	@Test
	public void permissionResults() throws Exception {
		start().get().onRequestPermissionsResult(7, new String[] {"p"}, new int[] {0});
		assertTrue(log("WindPPUtil").endsWith("onRequestPermissionsResult 7;"));
	}

	// WeChat's answer to the app, as its OpenSDK checks it.
	private static Intent fromWeChat(BaseResp resp) {
		Bundle b = new Bundle();
		resp.toBundle(b);
		// The checksum is computed from the same content, version and package values set just
		// before it, so changing one of those values means changing the matching argument here
		// too.
		return new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
				.putExtra("_mmessage_content", "pay").putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "mm")
				.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("pay", 1, "mm"));
	}

	@Test
	public void weChatPayResult() throws Exception {
		start();
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(new PayResp())).setup().get().isFinishing());
		var c = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(new SendAuth.Resp())).setup();
		assertFalse(c.get().isFinishing());
		PayResp cancel = new PayResp();
		// -2 is BaseResp.ErrCode.ERR_USER_CANCEL.
		cancel.errCode = -2;
		// newIntent hands the response to the already-running activity instead of creating a new
		// one.
		c.newIntent(fromWeChat(cancel));
		assertTrue(c.get().isFinishing());
		// The default PayResp (errCode 0) gives "1" and the cancel gives "0"; the SendAuth
		// response added nothing.
		assertEquals("GxPay.payBack(\"1\");GxPay.payBack(\"0\");", log("Cocos2dxJavascriptJavaBridge"));
	}
}
