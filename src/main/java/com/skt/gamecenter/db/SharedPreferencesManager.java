package com.skt.gamecenter.db;

import android.content.Context;
import android.content.SharedPreferences;

///////////////////////////////////////////////////////////////////////////////////////////
/// - shared preference 모듈                                                              ///
/// - shared preference 에 대한 생성, 저장, 삭제를 수행한다.                                ///
///////////////////////////////////////////////////////////////////////////////////////////
public class SharedPreferencesManager {

    public static SharedPreferencesManager instance;
    static final String sharedPreferencesName = "sp_GameCenter";
    final String sharedPreferencesState_LoginToken = "sp_LoginToken";
    final String sharedPreferencesState_GameCenter_ID = "sp_GameCenter_ID";
    final String sharedPreferencesState_GameCenter_PW = "sp_GameCenter_PW";
    public final String SETUP_NATEON_TOKEN_SECRET = "sp_NateOn_token_secret";
    public final String SETUP_NATEON_TOKEN = "sp_NateOn_token";
    public final String SETUP_NATEON_FRIEND_LIST = "sp_NateOn_friend_list";
    public final String SETUP_TWITTER_TOKEN = "sp_Twitter_token";
    public final String SETUP_TWITTER_TOKEN_SECRET = "sp_Twitter_token_secret";
    public final String T_STORE_AUTH_KEY = "t_Store_Auth_Key";
    
    final String sharedPreferencesState_FirstGameSet = "sp_FirstGameSet";

   
    final String sharedPreferencesState_GameID = "sp_GameId";
    final String sharedPreferencesState_GameName = "sp_GameName";
    final String sharedPreferencesState_GameAid = "sp_GameAid";
    final String sharedPreferencesState_LeaderboardID = "sp_LeaderboardId";
    
    public final String SETUP_FACEBOOK_TOKEN = "access_token";
    public final String SETUP_FACEBOOK_EXPIRES = "expires_in";
    public final String SETUP_FACEBOOK_MY_NAME = "name";
    public final String SETUP_FACEBOOK_MY_UID = "uid";
    
    private SharedPreferences.Editor editor;
    private SharedPreferences sPrefs;

    public SharedPreferencesManager(SharedPreferences sPrefs) {
        this.sPrefs = sPrefs;
    }

    public static SharedPreferencesManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesManager(context.getSharedPreferences(sharedPreferencesName,
                    Context.MODE_PRIVATE));
        }
        return instance;
    }

    /*
     * Login Token
     * - get/put LoginToken
     */
    public String getLoginToken() {
        return sPrefs.getString(sharedPreferencesState_LoginToken, "");
    }

    public void putLoginToken(String value) {
        editor = sPrefs.edit();
        editor.putString(sharedPreferencesState_LoginToken, value);
        editor.commit();
    }
    
    /*
     * Login ID
     * - get/put LoginId
     */
    public String getLoginId() {
        return sPrefs.getString(sharedPreferencesState_GameCenter_ID, "");
    }

    public void putLoginId(String value) {
        editor = sPrefs.edit();
        editor.putString(sharedPreferencesState_GameCenter_ID, value);
        editor.commit();
    }
    
    /*
     * Login Password
     * - get/put LoginPassword
     */
    public String getLoginPassword() {
        return sPrefs.getString(sharedPreferencesState_GameCenter_PW, "");
    }

    public void putLoginPassword(String value) {
        editor = sPrefs.edit();
        editor.putString(sharedPreferencesState_GameCenter_PW, value);
        editor.commit();
    }
    
    /*
     * Nate On Token Secret
     * - get/put NateOnTokenSecret
     */
    public String getNateOnTokenSecret() {
        return sPrefs.getString(SETUP_NATEON_TOKEN_SECRET, "");
    }
    
    public void putNateOnTokenSecret(String secretToken) {
        editor = sPrefs.edit();
        editor.putString(SETUP_NATEON_TOKEN_SECRET, secretToken);
        editor.commit();
    }
    
    /*
     * Nate On Token
     * - get/put NateOnToken
     */
    public String getNateOnToken() {
        return sPrefs.getString(SETUP_NATEON_TOKEN, "");
    }
    
    public void putNateOnToken(String token) {
        editor = sPrefs.edit();
        editor.putString(SETUP_NATEON_TOKEN, token);
        editor.commit();
    }
    
    /*
     * Nate On Friend List
     * - get/put NateOnFriendList
     */
    public String getNateOnFriendList() {
        return sPrefs.getString(SETUP_NATEON_FRIEND_LIST, "");
    }
    
    public void putNateOnFriendList(String list) {
        editor = sPrefs.edit();
        editor.putString(SETUP_NATEON_FRIEND_LIST, list);
        editor.commit();
    }
    
    /*
     * Twit Token
     * - get/set TwitToken
     */
    public void setTwitToken(String value){
    	
    	editor =sPrefs.edit();
    	editor.putString(SETUP_TWITTER_TOKEN, value);
    	editor.commit();
    }
    
    public String getTwitToken(){
    	
    	return sPrefs.getString(SETUP_TWITTER_TOKEN, "");
    }
    
    /*
     * Twit Secret Token
     * - get/set TwitSecretToken
     */
    public void setTwitSecretToken(String value){
    	
    	editor=sPrefs.edit();
    	editor.putString(SETUP_TWITTER_TOKEN_SECRET, value);
    	editor.commit();
    }
    
    public String getTwitSecretToken(){
    	
    	return sPrefs.getString(SETUP_TWITTER_TOKEN_SECRET, "");
    }
    
    
    /*
     * Facebook Access Info
     * - set FacebookAccessInfo
     */
    public void setFacebookAccessInfo(String token, long expired) {
        editor = sPrefs.edit();
        editor.putString(SETUP_FACEBOOK_TOKEN, token);
        editor.putLong(SETUP_FACEBOOK_EXPIRES, expired);
        editor.commit();
    }
    
    /*
     * Facebook Token
     * - get FacebookToken
     */
    public String getFacebookToken() {
    	return sPrefs.getString(SETUP_FACEBOOK_TOKEN, "");
    }
    
    /*
     * Facebook Expired
     * - get FacebookExpired
     */
    public long getFacebookExpired() {
    	return sPrefs.getLong(SETUP_FACEBOOK_EXPIRES, 0);
    }
    
    /*
     * Facebook My Information
     * - set MyInfo
     */
    public void setFacebookMyInfo(String myName, String myUID) {
        editor = sPrefs.edit();
        editor.putString(SETUP_FACEBOOK_MY_NAME, myName);
        editor.putString(SETUP_FACEBOOK_MY_UID, myUID);
        editor.commit();
    }
    
    /*
     * Facebook My Name
     * - get FacebookMyName
     */
    public String getFacebookMyName() {
    	return sPrefs.getString(SETUP_FACEBOOK_MY_NAME, "");
    }
    
    /*
     * Facebook My UID
     * - get FacebookMyUID
     */
    public String getFacebookMyUID() {
    	return sPrefs.getString(SETUP_FACEBOOK_MY_UID, "");
    }
    
    
    
    
    /*
     * Game Id
     * - get/put GameId
     */
    public String getGameId() {
        return sPrefs.getString(sharedPreferencesState_GameID, "");
    }
    
    public void putGameId(String value) {
        editor = sPrefs.edit();
        editor.putString(sharedPreferencesState_GameID, value);
        editor.commit();
    }
    
    /*
     * Game Name
     * - get/put GameName
     */
    public String getGameName() {
        return sPrefs.getString(sharedPreferencesState_GameName, "");
    }
    
    public void putGameName(String value) {
        editor = sPrefs.edit();
        editor.putString(sharedPreferencesState_GameName, value);
        editor.commit();
    }
    
    /*
     * Game Aid
     * - get/put GameAid
     */
    public String getGameAid() {
        return sPrefs.getString(sharedPreferencesState_GameAid, "");
    }
    
    public void putGameAid(String value) {
        editor = sPrefs.edit();
        editor.putString(sharedPreferencesState_GameAid, value);
        editor.commit();
    }
    
    /*
     * Leaderboard Id
     * - get/put LeaderboardId
     */
    public String getLeaderboardId() {
        return sPrefs.getString(sharedPreferencesState_LeaderboardID, "");
    }
    
    public void putLeaderboardId(String value) {
        editor = sPrefs.edit();
        editor.putString(sharedPreferencesState_LeaderboardID, value);
        editor.commit();
    }
    
    public boolean getFirstGameSet() {
        return sPrefs.getBoolean(sharedPreferencesState_FirstGameSet, false);
    }

    public void putFirstGameSet(boolean value) {
        editor = sPrefs.edit();
        editor.putBoolean(sharedPreferencesState_FirstGameSet, value);
        editor.commit();
    }


    /*
     * Generic preference
     * - set/getPref 
     */
    public boolean setPref(String fieldName, String sData) {
        editor = sPrefs.edit();
        editor.putString(fieldName, sData);
        editor.commit();
        return true;
    }
    
    public String getPref(String fieldName, String sDefault) {
        String result = sPrefs.getString(fieldName, sDefault);
        return result;
    }
    

    /*
     * SharedPreferences Datas
     * - delete
     */
    public void delete() {

    	editor = sPrefs.edit();
        editor.remove(sharedPreferencesState_GameCenter_ID);
        editor.remove(sharedPreferencesState_GameCenter_PW);
        editor.remove(SETUP_NATEON_TOKEN);
        editor.remove(SETUP_NATEON_TOKEN_SECRET);
        editor.remove(SETUP_NATEON_FRIEND_LIST);
        editor.remove(T_STORE_AUTH_KEY);
        
        editor.remove(sharedPreferencesState_GameID);
        editor.remove(sharedPreferencesState_LeaderboardID);
        
        editor.commit();
    }
}
