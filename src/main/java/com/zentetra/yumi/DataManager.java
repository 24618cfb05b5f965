/*
 * Process-wide singleton that keeps user settings, form drafts and three recent-item lists in
 * memory and writes most changes straight through to the private SharedPreferences file "SP". The
 * constructor reads each scalar value and the raw text of the three lists. loadAll must then be
 * called to parse that text into the likes, keywords and follows lists, which start empty. Each
 * list is kept newest first, without duplicates and capped at a limit (20 likes, 10 keywords, 20
 * follows). After every change a list is joined back into one stored string: space-separated for
 * likes and follows, comma-separated for keywords.
 */
package com.zentetra.yumi;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 集中数据管理
 */
public class DataManager {
  /**
   * The single shared instance, created on the first getInstance call.
   */
  private static DataManager instance;
  /**
   * Static so getScreenWidth and getScreenHeight can use it; those methods throw a
   * NullPointerException until getInstance has run at least once.
   */
  static Context context;
  
  private boolean pushEnabled = true;
  private boolean roamEnabled = true;
  private boolean helpRead = false;
  private boolean searchRecordEnabled = false;
  
  /**
   * Held in memory only and never written to preferences, so it is lost with the process;
   * rewardRecipient behaves the same way.
   */
  private BookInfo editingBook = null;
  
  /**
   * String settings default to these initializers whenever the matching preference key is absent.
   */
  private String userTag = "";
  private String userAddress = "";
  private String userPhone = "";
  private String tradeTitle = "";
  private String tradeDetails = "";
  private String tradePosition = "";
  private String tradeTag = "";
  private String rewardRecipient = "";
  private String verifiedPhone = "";
  private int verifiedCount = 0;
  private String range = "2";
  /**
   * Kept as text; getImageQualityValue parses it with Integer.parseInt, so a non-numeric value
   * given to setImageQuality makes that call throw.
   */
  private String imageQuality = "30";
  
  /**
   * Maximum number of likes kept; addLike cuts off the oldest entries beyond it.
   */
  private int likeLimit = 20;
  /**
   * Newest first; stays empty until loadAll parses likesText.
   */
  List<String> likes = new ArrayList<String>();
  /**
   * Space-joined form of likes as saved under LIKE_KEY; since parsing splits on spaces, an id
   * containing a space would come back as several ids.
   */
  private String likesText = "";
  
  private int keywordLimit = 10;
  List<String> keywords = new ArrayList<String>();
  /**
   * Comma-joined form of keywords under KEYWORD_KEY, so a keyword containing a comma reloads as
   * separate keywords.
   */
  private String keywordsText = "";
  
  private int followLimit = 20;
  List<String> follows = new ArrayList<String>();
  private String followsText = "";
  
  private SharedPreferences prefs;
  /**
   * A single editor is reused for every write, and each setter commits synchronously right after
   * its put.
   */
  private SharedPreferences.Editor editor;

  public static DataManager getInstance(Context context) {
    if (instance == null) {
      // The application context is stored instead of the caller's, so an Activity passed in is not
      // held by the singleton.
      instance = new DataManager(context.getApplicationContext());
    }
    return instance;
  }

  private DataManager(Context context) {
    DataManager.context = context;
    
    // If opening the preferences fails, the error is logged and every field keeps its default;
    // editor then stays null, and later writes throw inside their own try blocks, which only log.
    try {
      prefs = DataManager.context.getSharedPreferences("SP", Context.MODE_PRIVATE);
      editor = prefs.edit();
      
      userTag = prefs.getString("USER_TAG_KEY", userTag);
      verifiedPhone = prefs.getString("VERIFIED_PHONE_KEY", verifiedPhone);
      verifiedCount = prefs.getInt("VERIFIED_COUNT_KEY", verifiedCount);
      userAddress = prefs.getString("USER_ADDRESS_KEY", userAddress);
      userPhone = prefs.getString("USER_PHONE_KEY", userPhone);
      tradeTitle = prefs.getString("TRADE_TITLE_KEY", tradeTitle);
      tradeDetails = prefs.getString("TRADE_DETAILS_KEY", tradeDetails);
      tradePosition = prefs.getString("TRADE_POSITION_KEY", tradePosition);
      tradeTag = prefs.getString("TRADE_TAG_KEY", tradeTag);
      range = prefs.getString("RANGE_KEY", range);
      imageQuality = prefs.getString("IMAGE_QUALITY_KEY", imageQuality);
      // Booleans default to push on, roam on, help unread and search recording off.
      helpRead = prefs.getBoolean("HELP_READED_KEY", helpRead);
      pushEnabled = prefs.getBoolean("PUSH_ENABLED_KEY", pushEnabled);
      roamEnabled = prefs.getBoolean("ROAM_ENABLED_KEY", roamEnabled);
      searchRecordEnabled = prefs.getBoolean("SEARCH_RECORD_ENABLED_KEY", searchRecordEnabled);
      
      likesText = prefs.getString("LIKE_KEY", likesText);
      keywordsText = prefs.getString("KEYWORD_KEY", keywordsText);
      followsText = prefs.getString("FOLLOW_KEY", followsText);
      
    } catch (Exception e) {
      Log.e("PushConfig", "getSharedPreferences failed." + e);
    }
  }
  
  /**
   * Each parse re-adds items through the add methods, so loaded items get the same duplicate
   * check, cap and re-save as new ones; keywords load only while search recording is enabled.
   */
  public void loadAll() {
    parseLikes();
    parseKeywords();
    parseFollows();
  }
  
  /* Like列表*/
  
  public void likesToString() {
    // Rebuilt from scratch on each call; a null or empty list leaves the empty string.
    likesText = "";
    if (likes == null || likes.size() <= 0)
      return;
    for (String like : likes) {
      likesText +=  like + " ";
    }
    // trim drops the trailing separator, so [a, b] gives "a b " and then "a b".
    likesText = likesText.trim();
    Log.d("PushConfig", "convertLikesToString: <" + likesText + ">");
  }
  
  public void parseLikes() {
    // Splitting "" yields one empty element, which the blank check skips, so an empty store loads
    // as an empty list.
    String[] likeArray = likesText.split(" ");
    // Stored newest first and each add goes to the front, so the oldest is added first.
    for (int i = likeArray.length - 1; i >= 0; i--) {
      if (!likeArray[i].trim().equals("")) {
        Log.d("PushConfig", "convertLikesToList: <" + likeArray[i].trim() + ">");
        addLike(likeArray[i].trim());
      }
    }
  }

  public boolean addLike(String objectId) {
    boolean result = false;
    // A duplicate leaves the list and its order untouched and returns false; a new id is placed in
    // front by building a fresh list.
    if (likes != null && likes.size() > 0) {
      boolean add = true;
      for (String like : likes) {
        if (like.equals(objectId)) {
          add = false;
          break;
        }
      }
      if (add) {
        List<String> newLikes = new ArrayList<String>();
        newLikes.add(objectId);
        newLikes.addAll(likes);
        likes = newLikes;
        result = true;
      }
    } else {
      // Reached when the list is empty, so the id is the first entry.
      likes.add(objectId);
      result = true;
    }
    
    // Example: adding a new id to 20 likes makes 21, and the cut keeps the 20 newest, dropping the
    // last entry.
    if (likes.size() > likeLimit) {
      likes = likes.subList(0, likeLimit);
    }

    // Saved on every call, even when the id was a duplicate and nothing changed.
    try {
      likesToString();
      editor.putString("LIKE_KEY", likesText);
      editor.commit();
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit LIKE_KEY failed." + e);
    }
    return result;
  }
  
  public int likeCount() {
    return likes.size();
  }

  /**
   * Removes the first matching entry; an absent id changes nothing but the stored text is still
   * rewritten.
   */
  public void removeLike(String objectId) {
    likes.remove(objectId);
    
    try {
      likesToString();
      editor.putString("LIKE_KEY", likesText);
      editor.commit();
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit LIKE_KEY failed." + e);
    }
  }
  
  /**
   * Returns the field itself, so a caller's change to it alters this state without being written
   * to preferences.
   */
  public List<String> getLikes() {
    return likes;
  }
  
  public boolean hasLike(String like) {
    return likes.contains(like);
  }
  
  /* 关键词列表 */
  
  public void keywordsToString() {
    keywordsText = "";
    if (keywords == null || keywords.size() <= 0)
      return;
    for (String keyword : keywords) {
      keywordsText +=  keyword + ",";
    }
    keywordsText = keywordsText.trim();
    // trim does not remove commas, so the final character is cut off: [x, y] gives "x,y," and then
    // "x,y".
    keywordsText = keywordsText.substring(0, keywordsText.length()-1);
    Log.d("PushConfig", "convertKeywordsToString: <" + keywordsText + ">");
  }
  
  public void parseKeywords() {
    String[] keywordArray = keywordsText.split(",");
    // Stored newest first and each add goes to the front, so the oldest is added first.
    for (int i = keywordArray.length - 1; i >= 0; i--) {
      if (!keywordArray[i].trim().equals("")) {
        Log.d("PushConfig", "convertKeywordsToList: <" + keywordArray[i].trim() + ">");
        addKeyword(keywordArray[i].trim());
      }
    }
  }
  
  /**
   * Unlike likes, a repeated keyword is moved to the front instead of being ignored, and false is
   * returned for it; while search recording is off nothing is stored and the result is false.
   */
  public boolean addKeyword(String newKeyword) {
    boolean result = false;
    if (searchRecordEnabled) {
      if (keywords != null && keywords.size() > 0) {
        boolean add = true;
        for (String keyword : keywords) {
          if (keyword.equals(newKeyword)) {
            add = false;
            break;
          }
        }
        if (add) {
          result = true;
        } else {
          // Removing the keyword and then prepending it moves it to the front: [b, a] plus a gives
          // [a, b].
          keywords.remove(newKeyword);
          result = false;
        }
        List<String> newKeywords = new ArrayList<String>();
        newKeywords.add(newKeyword);
        newKeywords.addAll(keywords);
        keywords = newKeywords;
      } else {
        keywords.add(newKeyword);
        result = true;
      }
      
      // Example: an 11th distinct keyword pushes the oldest one off the end.
      if (keywords.size() > keywordLimit) {
        keywords = keywords.subList(0, keywordLimit);
      }
  
      try {
        keywordsToString();
        editor.putString("KEYWORD_KEY", keywordsText);
        editor.commit();
      } catch (Exception e) {
        Log.e("PushConfig", "editor.commit KEYWORD_KEY failed." + e);
      }
    }
    return result;
  }
  
  public List<String> getKeywords() {
    // A null list is answered with an immutable empty list.
    return keywords != null ? keywords : Collections.<String>emptyList();
  }
  
  /* 关注用户列表 */
  
  public void followsToString() {
    followsText = "";
    if (follows == null || follows.size() <= 0)
      return;
    for (String follow : follows) {
      followsText +=  follow + " ";
    }
    followsText = followsText.trim();
    Log.d("PushConfig", "convertFollowsToString: <" + followsText + ">");
  }
  
  public void parseFollows() {
    String[] followArray = followsText.split(" ");
    // Oldest first, as in parseLikes.
    for (int i = followArray.length - 1; i >= 0; i--) {
      if (!followArray[i].trim().equals("")) {
        Log.d("PushConfig", "convertFollowsToList: <" + followArray[i].trim() + ">");
        addFollow(followArray[i].trim());
      }
    }
  }
  
  /**
   * Same rules as addLike: duplicates are ignored and keep their position, new ids go in front,
   * and the list is cut to followLimit.
   */
  public boolean addFollow(String objectId) {
    boolean result = false;
    if (follows != null && follows.size() > 0) {
      boolean add = true;
      for (String follow : follows) {
        if (follow.equals(objectId)) {
          add = false;
          break;
        }
      }
      if (add) {
        List<String> newFollows = new ArrayList<String>();
        newFollows.add(objectId);
        newFollows.addAll(follows);
        follows = newFollows;
        result = true;
      }
    } else {
      follows.add(objectId);
      result = true;
    }
    
    // Example: with 20 follows, a new id makes 21, and the cut drops the oldest, which is the last
    // entry.
    if (follows.size() > followLimit) {
      follows = follows.subList(0, followLimit);
    }
    
    try {
      followsToString();
      editor.putString("FOLLOW_KEY", followsText);
      editor.commit();
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit FOLLOW_KEY failed." + e);
    }
    return result;
  }
  
  public int followCount() {
    return follows.size();
  }

  public void removeFollow(String objectId) {
    follows.remove(objectId);
    
    try {
      followsToString();
      editor.putString("FOLLOW_KEY", followsText);
      editor.commit();
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit FOLLOW_KEY failed." + e);
    }
  }
  
  public List<String> getFollows() {
    return follows;
  }
  
  public boolean hasFollow(String follow) {
    return follows.contains(follow);
  }

  /* 漫游开关*/
  
  public boolean isRoamEnabled() {
    return roamEnabled;
  }
  
  public void setRoamEnabled(boolean enabled) {
    roamEnabled = enabled;

    try {
      editor.putBoolean("ROAM_ENABLED_KEY", roamEnabled);
      editor.commit();
      Log.d("PushConfig", "editor.commit ROAM_ENABLED_KEY succeed: " + String.valueOf(roamEnabled));
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit ROAM_ENABLED_KEY failed." + e);
    }
  }
  
  /* 搜索记录开关*/
  
  public boolean isSearchRecordEnabled() {
    return searchRecordEnabled;
  }

  /**
   * Turning recording off clears the keyword history in memory and in storage; turning it on keeps
   * whatever history exists.
   */
  public void setSearchRecordEnabled(boolean enabled) {
    searchRecordEnabled = enabled;

    if (!searchRecordEnabled) {
      keywords = new ArrayList<String>();

      try {
        keywordsToString();
        editor.putString("KEYWORD_KEY", keywordsText);
        editor.commit();
      } catch (Exception e) {
        Log.e("PushConfig", "editor.commit KEYWORD_KEY failed." + e);
      }
    }

    try {
      editor.putBoolean("SEARCH_RECORD_ENABLED_KEY", searchRecordEnabled);
      editor.commit();
      Log.d("PushConfig", "editor.commit SEARCH_RECORD_ENABLED_KEY succeed: " + String.valueOf(searchRecordEnabled));
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit SEARCH_RECORD_ENABLED_KEY failed." + e);
    }
  }

  /* 推送开关*/

  public boolean isPushEnabled() {
    return pushEnabled;
  }
  
  /**
   * Stores the flag, then subscribes to or unsubscribes from the "public" push channel, with
   * CrimeListActivity passed as the target activity, and then saves the installation in the
   * background so the subscription change reaches the server.
   */
  public void setPushEnabled(boolean enabled) {
    pushEnabled = enabled;

    try {
      editor.putBoolean("PUSH_ENABLED_KEY", pushEnabled);
      editor.commit();
      Log.d("PushConfig", "editor.commit PUSH_ENABLED_KEY succeed: " + String.valueOf(pushEnabled));
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit PUSH_ENABLED_KEY failed." + e);
    }
    
    if (pushEnabled) {
      PushService.subscribe(context, "public", CrimeListActivity.class);
    } else {
      PushService.unsubscribe(context, "public");
    }
    
    AVInstallation.getCurrentInstallation().saveInBackground();
    AVInstallation.getCurrentInstallation().saveInBackground();
  }
  
  /* 教程*/
  
  public boolean isHelpRead() {
    return helpRead;
  }
  
  public void setHelpRead(boolean read) {
    helpRead = read;

    try {
      editor.putBoolean("HELP_READED_KEY", helpRead);
      editor.commit();
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit PUSH_ENABLED_KEY failed." + e);
    }
  }

  /* 用户标签*/

  public void setUserTag(String tag) {
    userTag = tag;
    // BookRepository is notified after the in-memory tag changes but before the tag is written to
    // preferences.
    BookRepository.getInstance(context).onUserTagChanged();

    try {
      editor.putString("USER_TAG_KEY", userTag);
      editor.commit();
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit USER_TAG_KEY failed." + e);
    }
  }

  public String getUserTag() {
    return userTag;
  }
  
  /* 用户电话号码*/

  public void setUserPhone(String phone) {
    userPhone = phone;

    try {
      editor.putString("USER_PHONE_KEY", userPhone);
      editor.commit();
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit USER_PHONE_KEY failed." + e);
    }
  }

  public String getUserPhone() {
    return userPhone;
  }
  
  /* 用户验证手机号码*/

  public void setVerifiedPhone(String phone) {
    verifiedPhone = phone;

    try {
      editor.putString("VERIFIED_PHONE_KEY", verifiedPhone);
      editor.commit();
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit VERIFIED_PHONE_KEY failed." + e);
    }
  }

  public String getVerifiedPhone() {
    return verifiedPhone;
  }
  
  /* 验证次数*/

  public void incrementVerifiedCount() {
    // Incremented in memory first, so the count rises for this session even if the commit fails.
    ++verifiedCount;

    try {
      editor.putInt("VERIFIED_COUNT_KEY", verifiedCount);
      editor.commit();
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit VERIFIED_COUNT_KEY failed." + e);
    }
  }

  public int getVerifiedCount() {
    return verifiedCount;
  }
  
  /* 用户地址*/

  public void setUserAddress(String address) {
    userAddress = address;

    try {
      editor.putString("USER_ADDRESS_KEY", userAddress);
      editor.commit();
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit USER_ADDRESS_KEY failed." + e);
    }
  }

  public String getUserAddress() {
    return userAddress;
  }
  
  /* 交易主题*/
  
  public void setTradeTitle(String title) {
    tradeTitle = title;

    try {
      editor.putString("TRADE_TITLE_KEY", tradeTitle);
      editor.commit();
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit TRADE_TITLE_KEY failed." + e);
    }
  }

  public String getTradeTitle() {
    return tradeTitle;
  }
  
  /* 交易内容*/
  
  public void setTradeDetails(String details) {
    tradeDetails = details;

    try {
      editor.putString("TRADE_DETAILS_KEY", tradeDetails);
      editor.commit();
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit TRADE_DETAILS_KEY failed." + e);
    }
  }

  public String getTradeDetails() {
    return tradeDetails;
  }
 
  /* 交易位置*/
  
  public void setTradePosition(String position) {
    tradePosition = position;

    try {
      editor.putString("TRADE_POSITION_KEY", tradePosition);
      editor.commit();
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit TRADE_POSITION_KEY failed." + e);
    }
  }

  public String getTradePosition() {
    return tradePosition;
  }
  
  /* 交易标签*/
  
  public void setTradeTag(String tag) {
    tradeTag = tag;

    try {
      editor.putString("TRADE_TAG_KEY", tradeTag);
      editor.commit();
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit TRADE_TAG_KEY failed." + e);
    }
  }

  public String getTradeTag() {
    return tradeTag;
  }
 
  /* 范围*/
  
  public void setRange(String range) {
    // Stored as given, with no parsing or range check.
    this.range = range;

    try {
      editor.putString("RANGE_KEY", this.range);
      editor.commit();
      Log.d("PushConfig", "editor.commit RANGE_KEY succeed: " + this.range);
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit RANGE_KEY failed." + e);
    }
  }

  public String getRange() {
    return range;
  }

  /* 图片质量*/
  
  public void setImageQuality(String quality) {
    imageQuality = quality;

    try {
      editor.putString("IMAGE_QUALITY_KEY", imageQuality);
      editor.commit();
      Log.d("PushConfig", "editor.commit IMAGE_QUALITY_KEY succeed: " + imageQuality);
    } catch (Exception e) {
      Log.e("PushConfig", "editor.commit IMAGE_QUALITY_KEY failed." + e);
    }
  }

  public int getImageQualityValue() {
    // Throws NumberFormatException if the stored text is not an integer; the default "30" gives
    // 30.
    return Integer.parseInt(imageQuality);
  }
  
  public String getImageQuality() {
    return imageQuality;
  }
  
  public void setRewardRecipient(String rewardRecipient) {
    this.rewardRecipient = rewardRecipient;
  }

  public String getRewardRecipient() {
    return rewardRecipient;
  }
  
  public void setEditingBook(BookInfo book) {
    editingBook = book;
  }

  public BookInfo getEditingBook() {
    return editingBook;
  }
  
  /**
   * Display.getSize needs API 13, which matches the annotation; only the width is returned.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
  public static int getScreenWidth() {
    WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    int width = size.x;
    int height = size.y;
    return width;
  }
  
  @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
  public static int getScreenHeight() {
    WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    int width = size.x;
    return size.y;
  }

  /**
   * Saves the current push installation in the background; InitCallback only logs the outcome.
   */
  public void registerInstallation() {
    AVInstallation.getCurrentInstallation().saveInBackground(
        new InitCallback(this));
  }

}
