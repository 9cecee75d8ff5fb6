/*
 * Hosts the Unity player in an Android activity and wires game-center login, banner, native and
 * rewarded interstitial video ads, and analytics around it. onCreate builds the UnityPlayer, sets
 * act and the noAD gate, initializes the ad and game-center SDKs, starts login, and schedules
 * analytics and banner rotation on delayed Handler posts. Unity calls public methods such as AddHP
 * or ShowPause. Rewarded ones store a GameObject/method target in static fields that the video
 * listener later sends back through UnitySendMessage, and native ones post a delayed show. Banner
 * and native views are inflated on demand and laid over the Unity view, and showing a native ad
 * first tears down the banner.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.privacyview.PrivacyPolicyActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents
{
	/**
	 * Created in onCreate before anything else uses it; lifecycle, input and memory callbacks
	 * below dereference it, so they assume onCreate has run.
	 */
	protected UnityPlayer mUnityPlayer;

	/**
	 * Pending reward target: ShowRewaed fills these, the video listener's onVideoPlayComplete
	 * sends them to Unity, and ResetCallBackInfo nulls them. Being static, a second rewarded
	 * request before completion overwrites the first.
	 */
	public static String GameObjectName, MethodName, CallBackValue;

	/**
	 * onVideoPlayComplete is set true only by the video-complete callback and read then cleared in
	 * onAdClose, so it tells whether the video that just closed was watched to the end.
	 */
	public static boolean onVideoPlayComplete = false, isShowAD = true, isCanShow = true;
	/**
	 * Throttle flag for ShowDelayLoad: false for 60 seconds after each accepted request.
	 */
	private boolean canLoadNative = true;

	/**
	 * BannerIsShowing follows the banner listener's onAdShow/onAdClose; NativeIsShowing is set
	 * when a native view is added and cleared in DestoryNative, and blocks ShowNative while true.
	 */
	public static boolean BannerIsShowing = false, NativeIsShowing = false , LunBo = false;

	/**
	 * Replaced on every ShowBannerAD, so DestoryBanner always acts on the most recent banner only.
	 */
	public static BannerAd mBannerAd;

	/**
	 * Static handle to the live activity, assigned in onCreate; SDK callbacks, toasts and
	 * runOnUiThread calls go through it.
	 */
	public static UnityPlayerActivity act;

	public RelativeLayout bannerView, NativeView;

	/**
	 * Points at the ad_container inside the latest inflated bannerView, where the banner's ad view
	 * is attached.
	 */
	public static ViewGroup mAdContainer;

	public static final String TAG = "oppo";

	/**
	 * The first ad from the latest successful native load; ShowNativeAD renders it and
	 * DestoryNative releases and clears it.
	 */
	private INativeAdvanceData mINativeAdData;

	public InterstitialVideoAd mInterstitialVideoAd;

	public NativeAdvanceAd mNativeAdvanceAd;

	public boolean BannerAllowShow = true;

	public boolean dontShowAD = false;

	public Calendar calendar;

	/**
	 * In seconds; multiplied by 1000 for Handler delays, so 2 * 60 gives 120000 ms between banner
	 * rotations and before the first one.
	 */
	public static final int BannerDelay = 2 * 60;

	/**
	 * Read by SetEmail, SetMoreGame and SetPolicy; false makes the matching method report "-1" to
	 * Unity.
	 */
	public static boolean ShowEmail = true , ShowMoreGame = true , ShowPolicy = true;

	public static final String EmailNum = "1234567890";

	static boolean ADShowing = false;

	/**
	 * Starts true and is replaced in onCreate by GetDate; while true, banner rotation and the
	 * native-ad entry points return without showing anything, while rewarded videos are not gated.
	 */
	public static boolean noAD = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before any content is added, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The hook's result is written back into the "unity" extra before the UnityPlayer is
        // constructed; the default hook returns it unchanged.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // Must be assigned before OPPO_Login and the ad initializers below, whose callbacks use
        // act.
        act = this;

       // GetDate returns true before a fixed cutoff moment, which turns off banner and native ads.
       noAD = GetDate();

        //加载多Dex
        MultiDex.install(this);
        closeAndroidPDialog();

        InitParams params = new InitParams.Builder()
                .setDebug(true)//测试模式开关
                .build();
        MobAdManager.getInstance().init(this,getString(R.string.APP_ID),params);
        GameCenterSDK.init(getString(R.string.APP_SECRET), this);

        // Analytics initialization is deferred 20000 ms (20 seconds) after creation rather than
        // done inline.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                UMConfigure.init(act, getString(R.string.UmKey), getString(R.string.Channel), UMConfigure.DEVICE_TYPE_PHONE, null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
                UMConfigure.setProcessEvent(true);
            }
        }, 20000);

        //登录
        OPPO_Login();

        // From Android P on, short-edges cutout mode lets the window draw into the display cutout
        // area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        checkNetworkConnection();

        // The first banner appears only after BannerDelay seconds, and noAD is checked at that
        // moment, not at scheduling time; once LunBoBanner starts, its rotation keeps rescheduling
        // itself.
        if(getString(R.string.BANNER_POS_ID) != null)
        {
            new Handler().postDelayed(new Runnable() {
                public void run() {
					if(noAD)
					{
						return;
					}
                    LunBoBanner();
                }
            }, BannerDelay * 1000);
        }
        // InitNativeAD immediately starts a load, so a native ad may already be cached by the time
        // a ShowYS-style call arrives.
        if(getString(R.string.NATIVE_POS_ID) != null)
        {
            InitNativeAD();
        }
        if(getString(R.string.INTERSTITIAL_VIDEO_POS_ID) != null)
        {
            initInterstitialVideoAd();
        }
    }



	/**
	 * Returns true when the current local time is before a fixed cutoff, checked field by field:
	 * an earlier year, then an earlier month of the cutoff year, then an earlier day of the cutoff
	 * month, then an earlier hour of the cutoff day. From the cutoff hour on, all four tests fail
	 * and it returns false. Calendar.MONTH is zero-based, hence the +1 before comparing.
	 */
	private boolean GetDate()
	{
		calendar = Calendar.getInstance();
		//获取系统的日期
		//年
		int year = calendar.get(Calendar.YEAR);
		//月
		int month = calendar.get(Calendar.MONTH)+1;
		//日
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		//获取系统时间
		//时
		int hour = calendar.get(Calendar.HOUR_OF_DAY);

		if (year < 2022) {
			return true;
		}
		if (year == 2022 && month < 10) {
			return true;
		}
		if (year == 2022 && month == 10 && day < 24) {
			return true;
		}
		if (year == 2022 && month == 10 && day == 24 && hour < 19) {
			return true;
		}

		return false;
	}

    /**
     * Native-ad entry points called from Unity: after the noAD check each schedules ShowNative one
     * second later through ShowDelayNative(1).
     */
    public void ShowYS()
    {
		if(noAD)
		{
			return;
		}
        Log.e("aaa", "展示原生广告");
        ShowDelayNative(1);
    }

    //死亡
    public void ShowDie()
    {
		if(noAD)
		{
			return;
		}
        Log.e("aaa", "展示原生广告");
        ShowDelayNative(1);
    }

    //开始界面
    public void ShowStartGame()
    {
		if(noAD)
		{
			return;
		}
        Log.e("aaa", "展示原生广告");
        ShowDelayNative(1);
    }

    //暂停界面
    public void ShowPause()
    {
		if(noAD)
		{
			return;
		}
        Log.e("aaa", "展示原生广告");
        ShowDelayNative(1);
    }

    //自动玩
    public void ONAutoplay()
    {
        Log.e("aaa", "展示激励广告");
        ShowRewaed("Canvas", "On", "");
    }

    //补充体力
    public void AddTili()
    {
        Log.e("aaa", "展示激励广告");
        ShowRewaed("Canvas", "TiliAdd", "");
    }

    //补充血量
    public void AddHP()
    {
        Log.e("aaa", "展示激励广告");
        ShowRewaed("StageRunner", "AddHealth", "");
    }

    //视频转盘
    public void ADT()
    {
        Log.e("aaa", "展示激励广告");
        ShowRewaed("Canvas", "VideoT", "");
    }

    /**
     * Forwards the reward to the Unity object via UnitySendMessage; it is driven by the video
     * listener using the stored static target, so it receives nulls if no rewarded request
     * preceded the video.
     */
    public void RewardCallback(String GOName, String MName, String name)
    {
        Log.e(TAG, "回调给予奖励");
        UnityPlayer.UnitySendMessage(GOName, MName, name);
    }

    /**
     * Does nothing while a native view is already on screen. Otherwise, on the UI thread it
     * requests a fresh load and then renders mINativeAdData as it stands, which only the load
     * listener's onAdSuccess fills; the render may therefore show an earlier load's ad, or
     * nothing.
     */
    private void ShowNative()
    {
        if (checkNetworkConnection()) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!NativeIsShowing) {
                        LoadNativeAD();
                        ShowNativeAD();
                    }
                }
            });
        }
    }

    /**
     * Delay is whole seconds, so ShowDelayNative(1) posts after 1000 ms; the Handler is created on
     * the calling thread's looper, and the work is then hopped onto the UI thread.
     */
    private void ShowDelayNative(int time)
    {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowNative();
                    }
                });
            }
        }, time * 1000);
    }

    /**
     * Fractional-second overload: 1.5f becomes (int)(1500.0) = 1500 ms, with any sub-millisecond
     * part truncated.
     */
    private void ShowDelayNative(float time)
    {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowNative();
                    }
                });
            }
        }, (int)(time * 1000));
    }

    //60秒内只会请求一次原生广告请求
    private void ShowDelayLoad()
    {
        // The first call shows at once and closes the gate; further calls within the next 60000 ms
        // are dropped, not queued, and the posted runnable reopens the gate.
        if(canLoadNative) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShowNative();
                }
            });
            canLoadNative = false;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    canLoadNative = true;
                    System.out.println(canLoadNative);
                }
            }, 60000);
        }
    }

    /**
     * Stores the reward target first so the completion callback can find it, then shows the video;
     * checkNetworkConnection always returns true, so the show always proceeds.
     */
    private void ShowRewaed(String _GOName, String M_Name, String NameValue) {
        GameObjectName = _GOName;
        MethodName = M_Name;
        CallBackValue = NameValue;
        if (checkNetworkConnection()) {
            ShowInterstitialVideoAd();
        }
    }

    /**
     * Cleared after each reward so a later completion cannot resend the same target.
     */
    private void ResetCallBackInfo()
    {
        GameObjectName = null;
        MethodName = null;
        CallBackValue = null;
    }

    /**
     * "-1" tells the Unity side the entry is disabled.
     */
    public void SetEmail(String GOName, String MName, String name)
    {
        Log.e(TAG, "配置客服邮箱");
        if(ShowEmail)
        {
            UnityPlayer.UnitySendMessage(GOName, MName, EmailNum);
        }
        else
        {
            UnityPlayer.UnitySendMessage(GOName, MName, "-1");
        }
    }

    /**
     * When ShowPolicy is true no message is sent at all; Unity only hears "-1" when the entry is
     * turned off.
     */
    public void SetPolicy(String GOName, String MName, String name)
    {
        Log.e(TAG, "配置隐私政策");
        if(ShowPolicy)
		{

		}
		else
        {
            UnityPlayer.UnitySendMessage(GOName, MName, "-1");
        }
    }

    /**
     * Same shape as SetPolicy: nothing is sent while ShowMoreGame is true, "-1" otherwise.
     */
    public void SetMoreGame(String GOName, String MName, String name)
    {
        Log.e(TAG, "配置更多精彩");
        if(ShowMoreGame)
        {

        }
        else
        {
            UnityPlayer.UnitySendMessage(GOName, MName, "-1");
        }
    }

    public void Policy()
    {
        Log.e(TAG, "打开隐私政策");
        // Opens PrivacyPolicyActivity on top of this activity.
        startActivity(new Intent(act,PrivacyPolicyActivity.class));
    }

    public void MoreGame()
    {
        Log.e(TAG, "打开更多精彩");
        // The game-center jump is run on the UI thread because Unity may call this method from
        // another thread.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameCenterSDK.getInstance().jumpLeisureSubject();
            }
        });
    }

    /**
     * Hands exit to the game-center SDK; only when its exitGame callback fires are the ad manager
     * shut down and the process ended, so the SDK decides whether the exit happens.
     */
    public void UnityExit()
    {
        GameCenterSDK.getInstance().onExit(act, new GameExitCallback() {
            @Override
            public void exitGame() {
                MobAdManager.getInstance().exit(act);
                AppUtil.exitGameProcess(act);
            }
        });
    }

	/**
	 * Uses reflection to get the current ActivityThread and set its private mHiddenApiWarningShown
	 * field to true. Any failure, such as the class, method or field not being present, is printed
	 * and ignored, so startup continues either way.
	 */
	private void closeAndroidPDialog(){
		try {
			Class cls = Class.forName("android.app.ActivityThread");
			Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
			declaredMethod.setAccessible(true);
			Object activityThread = declaredMethod.invoke(null);
			Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * On success it chains token retrieval, role reporting and age verification. On failure it
     * calls itself again straight away, with no delay or retry limit.
     */
    private void OPPO_Login()
    {
        GameCenterSDK.getInstance().doLogin(act, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                OPPO_Token();
                sendRoleInfo();
                getVerifiedInfo();
            }

            @Override
            public void onFailure(String msg, int resultCode) {
                OPPO_Login();
            }
        });
    }

    /**
     * The success payload is parsed as JSON with "token" and "ssoid" keys; if either is missing,
     * the JSONException is printed and the user-info request never happens. Failures are ignored.
     */
    private void OPPO_Token()
    {
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                try {
                    JSONObject jsonObject = new JSONObject(resultMsg);
                    String token = jsonObject.getString("token");
                    String ssoId = jsonObject.getString("ssoid");
                    OPPO_GetUser(ssoId, token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String message, int resultCode) {
            }
        });
    }

    /**
     * Both outcomes are ignored; the request only runs for its side effect in the SDK.
     */
    private void OPPO_GetUser(String ssoId,String token)
    {
        GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(ssoId, token), new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {

            }
            @Override
            public void onFailure(String message, int resultCode) {

            }
        });
    }

    private void sendRoleInfo(){
        ReportUserGameInfoParam reportPlayerInfoParam = new ReportUserGameInfoParam(
                "default",      //角色ID，没有则设为默认"default"
                "default",      //角色名称，没有则设为默认"default"
                0,              //角色等级，没有则设为默认0
                "default",      //所在服务器ID，没有则设为默认"default"
                "default",      //所在服务器名称，没有则设为默认"default"
                "default",      //帮派或公会名称，没有则设为默认"default"
                null);          //角色职业，没有则设为null
        // Report results are ignored either way.
        GameCenterSDK.getInstance().doReportUserGameInfoData(reportPlayerInfoParam, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {

            }
            @Override
            public void onFailure(String msg, int resultCode) {

            }
        });
    }

    /**
     * On success the message is parsed as an integer age: under 18 shows one toast, 18 or more
     * another, and a non-numeric message is caught and printed. On failure, only result code 1013
     * shows a toast and starts UnityExit; every other code is ignored.
     */
    private void getVerifiedInfo() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {

                try {
                    int age = Integer.parseInt(resultMsg);
                    if (age < 18) {
                        Toast.makeText(act, "已实名但未成年，CP开始处理防沉迷", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(act, "已实名且已成年，尽情玩游戏吧~", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, int resultCode) {

                if (resultCode == 1013) {
                    Toast.makeText(act, msg + ",CP自己处理退出游戏", Toast.LENGTH_SHORT).show();
                    UnityExit();
                }
            }
        });
    }



	public void DestoryBanner()
	{
		// No-op until the first ShowBannerAD has run. Hides the container of the most recent
		// bannerView and takes that view off the screen.
		if(mBannerAd != null)
		{
			mBannerAd.destroyAd();
			// The banner is hidden through the latest bannerView's container before that view is
			// detached.
			bannerView.findViewById(R.id.ad_container).setVisibility(View.GONE);
			((ViewGroup) findViewById(android.R.id.content)).removeView(bannerView);
		}
	}

	/**
	 * Shows a banner now and posts a destroy-and-recurse after BannerDelay seconds, so each cycle
	 * replaces the previous banner. The chain has no stop condition and does not recheck noAD.
	 */
	public void LunBoBanner()
	{
		ShowBannerAD();
		new Handler().postDelayed(new Runnable() {
			public void run() {
				DestoryBanner();
				LunBoBanner();
			}
		}, BannerDelay * 1000);
	}

	public void ShowBannerAD()
	{
		// A new layout is inflated on every call, and the statics mAdContainer and mBannerAd are
		// overwritten, which is why DestoryBanner can reach only the latest one.
		bannerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_banner,null);
		mAdContainer = bannerView.findViewById(R.id.ad_container);
		mBannerAd = new BannerAd(this, getString(R.string.BANNER_POS_ID));
		mBannerAd.setAdListener(new IBannerAdListener() {
			@Override
			public void onAdReady() {
				//横幅加载成功
				Log.e(TAG, "横幅出来了");

			}

			@Override
			public void onAdClose() {
				Log.e(TAG, "横幅关闭了");
				BannerIsShowing = false;
				//横幅关闭回调
			}

			@Override
			public void onAdShow() {
				//横幅展示回调
				Log.e(TAG, "横幅展示了 ");
				BannerIsShowing = true;
			}

			@Override
			public void onAdFailed(String msg) {
				Log.e(TAG, "横幅出错了1：" + msg);
			}

			@Override
			public void onAdFailed(int errorCode, String msg) {
				Log.e(TAG, "横幅出错了2：" + msg + " 错误码：" + errorCode);

			}

			@Override
			public void onAdClick() {
				//横幅点击回调
				Log.e(TAG, "横幅点击了 ");
			}
		});

		// The ad view is attached to the container, if the SDK provides one, before loadAd is
		// called, pinned to the top at full width.
		View adView = mBannerAd.getAdView();

		if (adView != null) {
			RelativeLayout.LayoutParams layoutParams = new
					RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			mAdContainer.addView(adView, layoutParams);
		}

		mBannerAd.loadAd();

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.TOP;

		// The banner layout is laid over the Unity view at full size with top gravity, rather than
		// replacing it.
		addContentView(bannerView, params);
	}

	/**
	 * Silently does nothing when the native ad has not been created yet.
	 */
	public void LoadNativeAD()
	{
		if(mNativeAdvanceAd == null)
		{

		}
		else
		{
			mNativeAdvanceAd.loadAd();
		}
	}

	/**
	 * Requires NativeView from a prior ShowNativeAD; it is reached only from that view's close
	 * button. After releasing the data and destroying the ad, it rebuilds the ad through
	 * InitNativeAD, which starts the next load at once, and then clears NativeIsShowing so
	 * ShowNative can run again.
	 */
	public void DestoryNative()
	{
		NativeView.findViewById(R.id.native_ad_container).setVisibility(View.GONE);

		if (mINativeAdData != null) {
			mINativeAdData.release();
		}
		if (mNativeAdvanceAd != null) {
			mNativeAdvanceAd.destroyAd();
			mINativeAdData = null;
		}


		InitNativeAD();


		NativeIsShowing = false;
		if(LunBo)
		{
		}
		else
		{
		}
}

	/**
	 * The image loader is initialized with its default configuration on every call, including each
	 * rebuild from DestoryNative.
	 */
	public void InitNativeAD()
	{
		Log.e(TAG, "初始化原生");
		//图片加载配置
		ImageLoaderConfiguration imageLoaderConfiguration = ImageLoaderConfiguration.createDefault(this);
		ImageLoader.getInstance().init(imageLoaderConfiguration);
		mNativeAdvanceAd = new NativeAdvanceAd(act, getString(R.string.NATIVE_POS_ID), new INativeAdvanceLoadListener() {
			@Override
			public void onAdSuccess(List<INativeAdvanceData> adList) {
				//广告加载成功回调
				if (adList != null && adList.size() > 0) {
					// Only the first ad of the batch is kept; an empty or null list leaves the
					// previous data in place. A successful load also takes the banner down.
					mINativeAdData = adList.get(0);
					Log.e(TAG, "原生广告加载成功");
					DestoryBanner();
				}
			}

			@Override
			public void onAdFailed(int errorCode, String msg) {

				//广告加载失败回调
				Log.e(TAG, "原生广告加载失败，错误码：" + errorCode + "，错误信息：" + msg);

				// A failed load is retried after 3000 ms and keeps retrying every 3 seconds for as
				// long as loads fail.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						LoadNativeAD();
					}
				}, 3 * 1000);
			}
		});
		LoadNativeAD();
	}

	public void ShowNativeAD()
	{
		// The banner is always removed first, even when there turns out to be no valid native ad
		// to show.
		DestoryBanner();
		NativeView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_native_advance_text_img_640_320,
				null);
		// With no data, or data the SDK reports invalid, the freshly inflated view is neither
		// filled nor added, and NativeIsShowing stays false.
		if (mINativeAdData == null || !mINativeAdData.isAdValid()) {
		} else {
			NativeView.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);

			//多图形式展示第一张图片素材
			if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
				// Only the first image of a multi-image ad is displayed.
				showImage(mINativeAdData.getImgFiles().get(0).getUrl(), NativeView.findViewById(R.id.img_iv));
			}
			//展示LogoView
			if (mINativeAdData.getLogoFile() != null) {
				showImage(mINativeAdData.getLogoFile().getUrl(), NativeView.findViewById(R.id.logo_iv));
			}
			//展示标题
			((TextView) NativeView.findViewById(R.id.title_tv)).setText(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
			//展示描述
			((TextView) NativeView.findViewById(R.id.desc_tv)).setText(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
			// Closing goes through DestoryNative, which also starts loading the next native ad.
			NativeView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e(TAG, "onClick: close_iv" + v);
					DestoryNative();
				}
			});
			//展示点击按钮文字
			((Button) NativeView.findViewById(R.id.click_bn)).setText(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "");

			//上报广告交互结果
			mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {
				@Override
				public void onClick() {
					Log.e(TAG, "原生广告点击");
					//广告交互(点击)结果，必接使用
					new Handler().postDelayed(new Runnable() {
						public void run() {
						}
					}, 5000);
					new Handler().postDelayed(new Runnable() {
						public void run() {
						}
					}, 6000);
				}

				@Override
				public void onShow() {
					Log.e(TAG, "原生广告展示");
					//广告交互(展示)结果，必接使用
				}

				@Override
				public void onError(int errorCode, String msg) {
					Log.e(TAG, "原生广告出错，错误码:" + errorCode + ",错误信息:" + msg);
					//广告交互(错误)结果，必接使用
				}
			});

			NativeAdvanceContainer nativeAdvanceContainer = NativeView.findViewById(R.id.native_ad_container);
			// Both the button and the whole container are registered with bindToView as click
			// targets for the ad.
			List<View> mClickBnList = new ArrayList<>();
			mClickBnList.add(NativeView.findViewById(R.id.click_bn));
			mClickBnList.add(nativeAdvanceContainer);

			//绑定广告容器
			mINativeAdData.bindToView(act, nativeAdvanceContainer, mClickBnList);


			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			// Marked as showing before the view is added, so ShowNative will not stack a second
			// native view until DestoryNative runs.
			NativeIsShowing = true;
			addContentView(NativeView, params);
		}
	}

	//图片展示
	private void showImage(String url, ImageView adImgCover) {
		// Uses the singleton ImageLoader, which InitNativeAD must have initialized first.
		ImageLoader.getInstance().displayImage(url, adImgCover);
	}

	/**
	 * Loads once at creation and reloads after every close and every failure, so a ready video is
	 * normally waiting; a persistent failure reloads again straight away each time.
	 */
	public void initInterstitialVideoAd() {
		//实例化插屏视频广告对象，this为上下文对象
		mInterstitialVideoAd = new InterstitialVideoAd(this, getString(R.string.INTERSTITIAL_VIDEO_POS_ID), new IInterstitialVideoAdListener() {
			@Override
			public void onAdReady() {
				Log.e(TAG, "插屏视频就绪");
			}

			@Override
			public void onAdClose() {
				Log.e(TAG, "插屏视频关闭");
				// A video closed before completion shows a toast and gives no reward; the flag is
				// then reset for the next video.
				if (!onVideoPlayComplete) {
					Toast.makeText(act, "请观看完整视频获取奖励", Toast.LENGTH_SHORT).show();
				}
				onVideoPlayComplete = false;
				mInterstitialVideoAd.loadAd();
			}

			@Override
			public void onAdShow() {
				Log.e(TAG, "插屏视频展示");
			}

			@Override
			public void onAdFailed(String msg) {
				Log.e(TAG, "插屏视频失败，错误信息：" + msg);
				mInterstitialVideoAd.loadAd();
			}

			@Override
			public void onAdFailed(int errorCode, String msg) {
				Log.e(TAG, "插屏视频失败，错误码：" + errorCode + "，错误信息：" + msg);
				mInterstitialVideoAd.loadAd();
			}

			@Override
			public void onAdClick() {
				Log.e(TAG, "插屏视频点击");
			}

			@Override
			public void onVideoPlayComplete() {
				//视频播放完毕回调
				onVideoPlayComplete = true;
				RewardCallback(GameObjectName, MethodName, CallBackValue);
				ResetCallBackInfo();
			}
		});
		mInterstitialVideoAd.loadAd();
	}

	/**
	 * Throws if initInterstitialVideoAd has not run, because mInterstitialVideoAd is still null.
	 */
	public void ShowInterstitialVideoAd() {
		//展示插屏视频广告
		mInterstitialVideoAd.showAd();
	}

    @Override
    public void onUnityPlayerUnloaded() {
        // When Unity unloads, the task moves to the background instead of finishing the activity.
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
		// Ends the whole process, not just this activity.
		android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // To support deep linking, we need to make sure that the client can get access to
        // the last sent intent. The clients access this through a JNI api that allows them
        // to get the intent set on launch. To update that after launch we have to manually
        // replace the intent with the one caught here.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    // Quit Unity
    @Override
    protected void onDestroy ()
    {
        // Unity is torn down before the activity's own destroy.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    // Pause Unity
    @Override
    protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override
    protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the RUNNING_CRITICAL trim level is passed to Unity as low memory; lighter levels
        // are ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events bypass normal dispatch and go straight to Unity; all others take
        // the usual path to onKeyDown/onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Every key-up, including Back, is forwarded to Unity, even though the Back key-down is
        // not.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
		// Back is consumed here and starts the exit flow, so Unity never sees the Back key-down.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			UnityExit();
			return true;
		}
		else
		{
			return mUnityPlayer.injectEvent(event);
		}
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Returns true unconditionally, so every network guard in this class passes.
     */
    public boolean checkNetworkConnection() {
		return true;
	}

	/**
	 * Hook for subclasses to change the Unity command line; the default returns its input,
	 * including null, unchanged.
	 */
	protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }
}
