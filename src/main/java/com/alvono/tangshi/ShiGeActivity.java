/*
 * Hosts a Cocos2d-x game screen and ties it to ad, analytics and power services. onCreate stores
 * the activity in a static field, takes a partial wake lock and starts the analytics and ad
 * helpers, while onPause and onResume release and retake that lock. The static methods reach the
 * activity through _activity, so they rely on onCreate having run first. icount is shared by the
 * lifecycle methods and the handler, and keeps the first pause or resume after a reset from
 * calling the native sound hook.
 */
package com.alvono.tangshi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.webkit.WebView;

import com.pp.sdk.WindPPUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.comm.DaTingUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class ShiGeActivity extends Cocos2dxActivity{
    public static Activity _activity;
    public static WebView _webView;
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

    @Override
    public void onBackPressed(){
       backButtonClicked();
  }

    public static void backButtonClicked(){
        // The dialog call and the wake lock release are posted to the UI thread because this
        // static method may be called from any thread.
        _activity.runOnUiThread( new Runnable(){
            public void run(){

               	WindPPUtil.dialog(_activity,R.drawable.icon);
              	// wl stays null until onCreate runs, hence the null check.
              	if (wl != null&&wl.isHeld())
               	wl.release();
            }

        });

    }



    /**
     * Partial wake lock created in onCreate and shared with the static back-button handler.
     */
    private static PowerManager.WakeLock wl = null;
    @Override
	protected void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);  






		// Must be set before the static helpers below read _activity.
		_activity = this;
		_webView = new WebView(_activity);
        
    	PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "tangshi");
        wl.acquire();

		MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(_activity,
				"YOUR_UMENG_APP_KEY", WindPPUtil.getUMengName(this));
		MobclickAgent.startWithConfigure(config);
		MobclickAgent.onResume(_activity);

		// 设置是否打印日志，true会打印，false不会打印
		WindPPUtil.LogOnOff(true);
		WindPPUtil.BannerFull(false);
		WindPPUtil.Init(this, AD_APP_ID, BANNER_ID, INTERSTITIAL_ID, SPLASH_ID, 20190316);
    }



	private static final String BANNER_ID = "YOUR_BANNER_POS_ID";
	private static final String AD_APP_ID = "YOUR_AD_APP_ID";
	private static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";
	private static final String SPLASH_ID = "YOUR_SPLASH_POS_ID";

	/**
	 * Returns 0 only when WindPPUtil.canShow() is true and the channel string is not "mi". For
	 * example, canShow() true on channel "mi" still gives 30201025.
	 */
	public static int getOpenday(){
		int openday=0;
		if(WindPPUtil.canShow()){
			openday=0;
		}else{
			openday=30201025;
		}
		if("mi".equals(WindPPUtil.canal_str)) {
			openday=30201025;
		}
		return openday;
	}
	
@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
 super.onRequestPermissionsResult(requestCode, permissions, grantResults);
 WindPPUtil.onRequestPermissionsResult(requestCode, permissions, grantResults,this);
}

/**
 * The sound hook runs only when this count was above zero before the increment. Message 1000
 * resets it to 0.
 */
private static int icount = 0;

    public static native void ControlSound(int idx);

	@Override
	protected void onPause() {
		super.onPause();
		if (wl.isHeld()) wl.release();
		// Passes 0 on pause, and onResume passes 1.
		if(icount++ > 0) ControlSound(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!wl.isHeld()) wl.acquire();
		WindPPUtil.SplashInitBanner(_activity);
		if(icount++ > 0) ControlSound(1);
	}

    /**
     * Code 1000 resets icount, then processes ads and calls HidBanner(false). Codes 1001 and 1002
     * call HidBanner with true and false. Other codes are ignored.
     */
    private static Handler aHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    icount = 0;
                    WindPPUtil.ProcessAd(_activity);
                    WindPPUtil.HidBanner(false);
                    break;
                case 1001:
		  WindPPUtil.HidBanner(true);
                    break;
                case 1002:
		  WindPPUtil.HidBanner(false);
                    break;
                default:
                    break;
            }
        }
    };

    // Codes from 2000 go to DaTingUtil; codes below 1000 are mapped to 1000 and handled on the UI handler
    public static void info(int msgt){
		if (msgt >= 2000) {
			DaTingUtil.info(_activity,msgt);
			return;
		}
    	    // Codes from 1000 to 1999 keep their value, so 1500 reaches the handler but matches no
    	    // case and is dropped.
    	    Message m = aHandler.obtainMessage();
    	    if (msgt < 1000) {
    	    	m.what = 1000;
    		} else {
    			m.what = msgt;
    		}
    	    m.sendToTarget();
    }
           
}
