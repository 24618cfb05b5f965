/*
 * Maps the cloud class "Trade" onto typed getters over its stored fields. Saving first stamps a
 * "location" geo point from LocationHelper, then saves in the background, and TradeSaveLogCallback
 * only logs the result. Tags are kept as one space-separated string, which the tag methods split
 * or search.
 */
package com.zentetra.yumi;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVObject;

@AVClassName("Trade")
public class BookInfo  extends AVObject {
	
	/**
	 * Always refers to this object, so save() stores the record itself.
	 */
	private AVObject pendingObject = this;
	private LocationHelper locationHelper;

	@Override
	public void save() {
		// saved at the user's current location
		locationHelper = LocationHelper.getInstance(DataManager.context);
		saveLocation();
		pendingObject.saveInBackground(new TradeSaveLogCallback(this));
	}
	private void saveLocation(){
		// Replaces any earlier location with the current one on each save.
		put("location",new AVGeoPoint(locationHelper.getLatitude(),locationHelper.getLongitude()));
	}
	
	/**
	 * Returns null when no "image" file is attached; otherwise the thumbnail URL is sized to the
	 * screen and encoded as JPEG at the given quality.
	 */
	public String getImageUrl(int quality){
		AVFile file=getAVFile("image");
		if (file==null){
			return null;
		}
		return file.getThumbnailUrl(true, DataManager.getScreenWidth(), DataManager.getScreenHeight(),quality, "jpg");
		
	}
	public String getType(){
		return getString("type");
		
	}
	
	public String getTitle(){
		return getString("title");
	}
	
public String getDetails(){
	return getString("details");
	}
public String getContact(){
	return getString("contact");
}
public String getPosition(){
	return getString("position");
}

public boolean isActive(){
	return getString("status").equals("on");
	}

public boolean isOnline(){
	return getString("online").equals("online");
	}

public boolean isAd(){
	// Only ads carry a "type"; other books have none.
	return "ad".equals(getType());
}
public boolean isChatRoom(){
	// Matches the chat-room tag anywhere in the tag string, including inside a longer tag.
	return getTags().indexOf("社区聊天室")!=-1;
}
/**
 * For example, "a b c d e" gives 5 tags and displaysize 2, so the result is "a b"; with 3 or fewer
 * tags all are kept, and blank entries from repeated spaces are dropped.
 */
public String getDisplayTags(){
	String tmp=getTags();
	String[] tags=tmp.split(" ");
	// with more than three tags, the last three are left out
	int displaysize=tags.length;
	if (displaysize>3){
		displaysize-=3;
	}
	tmp="";
	for (int i=0;i<displaysize;i++){
		if (tags[i].trim().equals("")){
				continue;
		}
		tmp=tmp+tags[i].trim()+" ";
	}
	return tmp.trim();
}
public String getTags(){
	// A missing tag field becomes "", so callers can split or search it without a null check.
	String tmp=getString("tag");
	if (tmp==null){
		tmp="";
	}
	return tmp;
}
public AVGeoPoint getLocation(){
	return (AVGeoPoint) get("location");
	}
public Double getLatitude(){
	return ((AVGeoPoint) get("location")).getLatitude();
	}
public Double getLongitude(){
	return  ((AVGeoPoint) get("location")).getLongitude();
	}

   	


}
