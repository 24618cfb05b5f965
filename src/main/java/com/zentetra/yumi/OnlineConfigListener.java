/*
 * Copies the fetched online parameters "currentVer", "policy", "keywordsMonitor" and "cost" into
 * the shared CoinManager, reading them through AVAnalytics rather than from the received JSON.
 */
package com.zentetra.yumi;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVOnlineConfigureListener;

import org.json.JSONObject;

class OnlineConfigListener implements AVOnlineConfigureListener{
    final CoinManager config;
    OnlineConfigListener(CoinManager c){
        config=c;
    }

    @Override
    public void onDataReceived(JSONObject data) {//当有新的值返回时调用此方法，data是返回当参数+值的json数据
        config.remoteVersion=AVAnalytics.getConfigParams(config.context, "currentVer");
        config.policy=AVAnalytics.getConfigParams(config.context, "policy");
        config.keywordsMonitor=AVAnalytics.getConfigParams(config.context, "keywordsMonitor");
        config.cost=Integer.parseInt(AVAnalytics.getConfigParams(config.context, "cost"));
        // Set last, after every field has been written.
        config.configLoaded=true;
    }
    
}
