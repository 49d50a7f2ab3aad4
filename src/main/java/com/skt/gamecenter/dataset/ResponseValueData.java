/*
 * Adds named getters to the status wrapper for the fields of a parsed response. Each getter reads
 * one key from the wrapped DataSet and returns null, or 0 for the int counts, when the DataSet or
 * the key is absent. Most values are returned as the raw strings, including counts such as
 * blockCount. List sections are reached through a flag key: getDataListSize counts the child
 * records under that key, and getListData wraps one of them in a ResponseValueDataList.
 */
package com.skt.gamecenter.dataset;

public class ResponseValueData extends ResponseStatusData {
	/**
	 * These are the keys to pass as sFlag to getDataListSize and getListData; JSONParser here
	 * stores its records under "friend".
	 */
	public static final String DATA_LIST_FLAG_NATION = "nation";
	public static final String DATA_LIST_FLAG_USER = "user";
	public static final String DATA_LIST_FLAG_GAME = "game";
	public static final String DATA_LIST_FLAG_BANNER = "banner";
	public static final String DATA_LIST_FLAG_ACCOUNT = "account";
	public static final String DATA_LIST_FLAG_LEADERBOARD = "leaderboard";
	public static final String DATA_LIST_FLAG_ACHIEVEMENT = "achievement";
	public static final String DATA_LIST_FLAG_BLOCK = "block";
	public static final String DATA_LIST_FLAG_INVITATION = "invitation";
	public static final String DATA_LIST_FLAG_IMAGE = "image";
	public static final String DATA_LIST_FLAG_FRIEND = "friend";

	public ResponseValueData(DataSet dataSet) {
		super(dataSet);
	}
	
	/**
	 * True only when "autoLogin" is exactly "Y"; a missing key gives false, and the result is null
	 * only when there is no DataSet.
	 */
	public Boolean getIsAutoLogin() {
		return (mDataSet != null)? Boolean.valueOf(mDataSet.getBoolean("autoLogin", false)) : null;
	}

	public String getNickname() {
		return (mDataSet != null)? mDataSet.getString("nickname") : null;
	}
	
	public String getNation() {
		return (mDataSet != null)? mDataSet.getString("nation") : null;
	}
	
	public String getSex() {
		return (mDataSet != null)? mDataSet.getString("sex") : null;
	}
	
	public String getBirthday() {
		return (mDataSet != null)? mDataSet.getString("birthday") : null;
	}
	
	public String getImageType() {
		return (mDataSet != null)? mDataSet.getString("imageType") : null;
	}
	
	public String getImageUrl() {
		return (mDataSet != null)? mDataSet.getString("imageUrl") : null;
	}
	
	public String getImageGame() {
		return (mDataSet != null)? mDataSet.getString("imageGame") : null;
	}
	
	public String getImageDesc() {
		return (mDataSet != null)? mDataSet.getString("imageDesc") : null;
	}
	
	public String getImageDate() {
		return (mDataSet != null)? mDataSet.getString("imageDate") : null;
	}
	
	public String getInvitationFlag() {
		return (mDataSet != null)? mDataSet.getString("invitationFlag") : null;
	}
	
	public String getMdn() {
		return (mDataSet != null)? mDataSet.getString("mdn") : null;
	}
	
	public String getJoinDate() {
		return (mDataSet != null)? mDataSet.getString("joinDate") : null;
	}
	
	public String getComment() {
		return (mDataSet != null)? mDataSet.getString("comment") : null;
	}
	
	public String getClause() {
		return (mDataSet != null)? mDataSet.getString("clause") : null;
	}
	
	public String getPolicy() {
		return (mDataSet != null)? mDataSet.getString("policy") : null;
	}
	
	public String getTstorePolicy() {
		return (mDataSet != null)? mDataSet.getString("tstorepolicy") : null;
	}
	
	public String getTstoreClause() {
		return (mDataSet != null)? mDataSet.getString("tstoreclause") : null;
	}
	
	public String getNotice() {
		return (mDataSet != null)? mDataSet.getString("notice") : null;
	}
	
	public String getSaveUrl() {
		return (mDataSet != null)? mDataSet.getString("saveUrl") : null;
	}
	
	public String getSaveDate() {
		return (mDataSet != null)? mDataSet.getString("saveDate") : null;
	}
	
	public int getTotalCount() {
		// A missing or non-numeric "totalCount" gives 0, the same as an absent DataSet.
		return (mDataSet != null)? mDataSet.getInt("totalCount" ,0) : 0;
	}

	public int getCount() {
		return (mDataSet != null)? mDataSet.getInt("count" ,0) : 0;
	}
	
	public String getVersionName() {
		return (mDataSet != null)? mDataSet.getString("versionName") : null;
	}
	
	public String getUpgradeFlag() {
		return (mDataSet != null)? mDataSet.getString("upgradeFlag") : null;
	}
	
	public String getVersionCode() {
		return (mDataSet != null)? mDataSet.getString("versionCode") : null;
	}
	
	public String getDownloadUrl() {
		return (mDataSet != null)? mDataSet.getString("downloadUrl") : null;
	}
	
	public String getSendInvitationCount() {
		// The count stays text here; the caller must parse it.
		return (mDataSet != null)? mDataSet.getString("sendInvitationCount") : null;
	}
	
	public String getReceiveInvitationCount() {
		return (mDataSet != null)? mDataSet.getString("receiveInvitationCount") : null;
	}
	
	public String getBlockCount() {
		return (mDataSet != null)? mDataSet.getString("blockCount") : null;
	}
	
	public String getNextPageYN() {
		// Returned as raw text, with no "Y" conversion like getIsAutoLogin.
		return (mDataSet != null)? mDataSet.getString("nextPageYN") : null;
	}
	
	public String getMyRankYN() {
		return (mDataSet != null)? mDataSet.getString("myRankYN") : null;
	}
	
	public int getDataListSize(String sFlag) {
		// Gives 0 for an unknown flag and for a flag whose item has no children.
		return (mDataSet != null && mDataSet.get(sFlag) != null)? mDataSet.get(sFlag).getChildCount() : 0;
	}
	
	public ResponseValueDataList getListData(int index, String sFlag) {
		// index must be below the child count; at or above it the result is null. Each call wraps
		// the child in a new ResponseValueDataList.
		return (mDataSet != null && mDataSet.get(sFlag) != null && index < mDataSet.get(sFlag).getChildCount()) ? new ResponseValueDataList(mDataSet.get(sFlag).getChild(index)) : null;
	}
	
	public String getUACD() {
		return (mDataSet != null)? mDataSet.getString("UACD") : null;
	}
	
	public String getBannerInterval() {
		// The banner interval is stored under the key "interval".
		return (mDataSet != null)? mDataSet.getString("interval") : null;
	}
	
	/**
	 * @return gameCenter ID
	 */
	public String getAccountId() {
		return (mDataSet != null)? mDataSet.getString("accountId") : null;
	}
	
	public String getAccountPwd() {
		return (mDataSet != null)? mDataSet.getString("accountPwd") : null;		
	}
	
	public String getMbrNo() {
		return (mDataSet != null)? mDataSet.getString("mbrNo") : null;
	}
	
	/**
	 * banner Size
	 */
	public String getBannerSizePort() {
		// The suffix P is read for portrait and L for landscape, matching the Port and Land method
		// names.
		return (mDataSet != null)? mDataSet.getString("gcBannDefineSizeP") : null;		
	}
	
	public String getBannerSizeLand() {
		return (mDataSet != null)? mDataSet.getString("gcBannDefineSizeL") : null;		
	}
}
