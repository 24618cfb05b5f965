/*
 * Holds app-wide settings fetched from the online config service, with built-in defaults until the
 * first fetch completes. One instance exists per process, built from the application context.
 * fetchOnlineConfig registers an OnlineConfigListener, which writes the package-private fields and
 * then sets configLoaded.
 */
package com.zentetra.yumi;

import android.content.Context;

import com.avos.avoscloud.AVAnalytics;

public class CoinManager {
	private static CoinManager instance;
	Context context;
	boolean configLoaded=false;
		
	/**
	 * Version of the local application, compared with the remote version.
	 */
    private String version="1.0";
    /**
     * Empty until a fetch completes, so isVersionCurrent returns false before then.
     */
    String remoteVersion="";        //远程最新版本
    String policy="login";
    String keywordsMonitor="on";    //关键字监测，指搜索统计的输入关键字
    int cost=1;

    
    private CoinManager(Context context){
        this.context=context;
    }
    public static CoinManager getInstance(Context context){
        if (instance==null){
            // Keeping the application context means the singleton holds no activity.
            instance=new CoinManager(context.getApplicationContext());
        }
        return instance;        
    }
    public void refresh(){
        fetchOnlineConfig();
    }
    public void fetchOnlineConfig(){
        // The listener is set before the update call so the received data reaches this instance.
        AVAnalytics.setOnlineConfigureListener(new OnlineConfigListener(this));//注册回调函数
        AVAnalytics.updateOnlineConfig(context);//更新在线参数
    }
    
    
    public boolean isVersionCurrent(){
        return (version.equals(remoteVersion));
    }
    public boolean isKeywordsMonitorOn(){
        return (keywordsMonitor.equals("on"));
    }
    public String getPolicy(){
        return policy;
    }
    public int getCost(){
        return cost;
    }
    public boolean isConfigLoaded(){
        return configLoaded;
    }
    
    
}
