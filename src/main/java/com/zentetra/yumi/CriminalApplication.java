/*
 * Runs once at process start, before any screen, to set up crash reporting, analytics, push, chat,
 * the image loader and the app's singletons. Settings are loaded first because the push
 * subscription and installation registration depend on them, then coins are refreshed and the book
 * repository is created. A saved location is copied into LocationHelper; only when none exists
 * does live locating start.
 */
package com.zentetra.yumi;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.PushService;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import im.fir.sdk.FIR;

import io.rong.imkit.RongIM;

/**
 * 配置一些全局信息:配置Imageloader，配置推送，获取用户地址，获取Crime存储库等等
 */
public class CriminalApplication extends Application{
	//locationHelper管理着定位的地址信息
	private LocationHelper locationHelper;
	private BookRepository crimeStore;
	private DataManager settingsStore;
	private CoinManager coinManager;
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate(){
		FIR.init(this);
		Log.d("CriminalApplication", "OnCreate");
		super.onCreate();
		initImageLoader(this);
		AVOSCloud.initialize(this,
		         "YOUR_AVOS_APP_ID", "YOUR_AVOS_APP_KEY");
		//开启崩溃报告
		AVAnalytics.enableCrashReport(this, true);
		// Registered before any data is fetched so the SDK can build BookInfo and AppUser objects
		// instead of plain AVObjects.
		AVObject.registerSubclass(BookInfo.class);
		AVObject.registerSubclass(AppUser.class);
		PushService.setDefaultPushCallback(this, CrimeListActivity.class);
		RongIM.init(this);
		
		settingsStore = DataManager.getInstance(this);
		// Must run before isPushEnabled below, which reads the loaded settings.
		settingsStore.loadAll();
		// The channel is subscribed or unsubscribed on every launch, so a changed push setting
		// takes effect at the next start.
		if(settingsStore.isPushEnabled()){
			PushService.subscribe(this, "public", CrimeListActivity.class);
		}
		else{
			PushService.unsubscribe(this, "public");
		}
		settingsStore.registerInstallation();
		coinManager = CoinManager.getInstance(this);
		coinManager.refresh();
		
		crimeStore = BookRepository.getInstance(this);
		
		locationHelper = LocationHelper.getInstance(this);
		LocationRecord location = locationHelper.getLastSavedLocation();
		// Locating starts only without a saved record; otherwise the stored coordinates and title
		// are reused at once.
		if(location == null){
			locationHelper.startLocating();
		}
		else{
			locationHelper.setLatitude(location.getLatitude());
			locationHelper.setLongitude(location.getLongitude());
			locationHelper.setAddress(location.getTitle());
		}
	}
	 /**
	  * Static so any Context can set up the shared ImageLoader; init is meant to run once per
	  * process.
	  */
	 public static void initImageLoader(Context context) {
		 DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		         .cacheInMemory(true)
		         .cacheOnDisk(true)
		         .build();
	     ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
	          .threadPriority(Thread.NORM_PRIORITY - 2)//以上方法对当前线程优先级进行设置
	          .denyCacheImageMultipleSizesInMemory()
	          .defaultDisplayImageOptions(defaultOptions)
	          .diskCacheFileNameGenerator(new Md5FileNameGenerator())
	          .diskCacheSize(100*1024*1024)//100Mb
	          .tasksProcessingOrder(QueueProcessingType.LIFO)
	          .writeDebugLogs()
	          .build();
	     //Initialize ImageLoader with configuration.
	     ImageLoader.getInstance().init(config);
	}
}
