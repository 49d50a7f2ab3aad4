package com.skt.gamecenter.dataset;

/**
 * Response Value를 리스트로 갖는 값들에 대한 DataSet 클래스
 */
public class ResponseValueDataList {
	/**
	 * Every getter reads one key from this DataSet and returns null when it is null, so a missing
	 * wrapper and a missing key look the same to callers.
	 */
	protected DataSet mDataSet = null;
	
	public ResponseValueDataList(DataSet dataSet) {
		mDataSet = dataSet;
	}
	
	/**
	 * Update URL을 리턴한다. 
	 * @return Update URL
	 */
	public String getUrl() {
		return (mDataSet != null ? mDataSet.getString("url") : null);
	}
	
	/**
	 * 게임 값을 리턴한다.
	 * 
	 * @return Game
	 */
	public String getGame() {
		return (mDataSet != null ? mDataSet.getString("game") : null);
	}
	
	/**
	 * 설명 텍스트를 리턴한다.
	 * 
	 * @return Description
	 */
	public String getDesc() {
		return (mDataSet != null ? mDataSet.getString("desc") : null);
	}
	
	/**
	 * 아이템 코드를 리턴한다.
	 * 
	 * @return Item Code
	 */
	public String getImageCode() {
		// Reads the same "code" key as getNationCode; which meaning applies depends on the
		// response this wrapper came from.
		return (mDataSet != null ? mDataSet.getString("code") : null);
	}
	
	/**
	 * 아이템 이름을 리턴한다.
	 * 
	 * @return Item Name
	 */
	public String getImageName() {
		// Reads the same "name" key as getName.
		return (mDataSet != null ? mDataSet.getString("name") : null);
	}
	
	/**
	 * 게임 이름을 리턴한다.
	 * 
	 * @return Image Game
	 */
	public String getImageGame() {
		return (mDataSet != null ? mDataSet.getString("imageGame") : null);
	}
	
	/**
	 * 설명 텍스트를 리턴한다.
	 * 
	 * @return Description
	 */
	public String getImageDesc() {
		return (mDataSet != null ? mDataSet.getString("imageDesc") : null);
	}
	
	/**
	 * 날짜 텍스트를 리턴한다.
	 * 
	 * @return Date
	 */
	public String getImageDate() {
		return (mDataSet != null ? mDataSet.getString("imageDate") : null);
	}
	
	/**
	 * IMG 아이디를 리턴한다.
	 * 
	 * @return ID
	 */
	public String getId() {
		// Reads the same "id" key as getAccountId.
		return (mDataSet != null ? mDataSet.getString("id") : null);
	}
	
	/**
	 * 닉네임을 리턴한다.
	 * 
	 * @return NickName
	 */
	public String getNickName() {
		return (mDataSet != null ? mDataSet.getString("nickname") : null);
	}
	
	/**
	 * 설명 텍스트를 리턴한다.
	 * 
	 * @return Comment
	 */
	public String getComment() {
		return (mDataSet != null ? mDataSet.getString("comment") : null);
	}
	
	/**
	 * 아이템 타입을 리턴한다.
	 * 
	 * @return Item Type
	 */
	public String getImageType() {
		return (mDataSet != null ? mDataSet.getString("imageType") : null);
	}
	
	/**
	 * 이미지 URL을 리턴한다.
	 * 
	 * @return URL
	 */
	public String getImageUrl() {
		return (mDataSet != null ? mDataSet.getString("imageUrl") : null);
	}
	
	/**
	 * 플랫폼 타입을 리턴한다.
	 * 
	 * @return Platform
	 */
	public String getPlatform() {
		return (mDataSet != null ? mDataSet.getString("platform") : null);
	}
	
	/**
	 * 등록날짜를 리턴한다.
	 * 
	 * @return 등록날짜
	 */
	public String getRegiDate() {
		return (mDataSet != null ? mDataSet.getString("regiDate") : null);
	}
	
	/**
	 * 최종날짜를 리턴한다.
	 * 
	 * @return 최종날짜
	 */
	public String getLastDate() {
		return (mDataSet != null ? mDataSet.getString("lastDate") : null);
	}
	
	/**
	 * 연결상태를 리턴한다.
	 * 
	 * @return 연결상태
	 */
	public String getPresence() {
		return (mDataSet != null ? mDataSet.getString("presence") : null);
	}
	
	/**
	 * 플레이중인 게임을 리턴한다.
	 * 
	 * @return 플레이중인 게임
	 */
	public String getPlayGame() {
		return (mDataSet != null ? mDataSet.getString("playGame") : null);
	}
	
	/**
	 * 친구의 ID를 리턴한다.
	 * 
	 * @return 친구ID
	 */
	public String getFriendId() {
		return (mDataSet != null ? mDataSet.getString("friendId") : null);
	}
	
	/**
	 * 날짜를 리턴한다.
	 * 
	 * @return date
	 */
	public String getDate() {
		return (mDataSet != null ? mDataSet.getString("date") : null);
	}
	
	/**
	 * 업적/리더보드 이름을 리턴한다.
	 * 
	 * @return ItemName
	 */
	public String getName() {
		return (mDataSet != null ? mDataSet.getString("name") : null);
	}
	
	/**
	 * 업적 전체 갯수를 리턴한다.
	 * 
	 * @return Achievement Total
	 */
	public String getAchievementTotal() {
		return (mDataSet != null ? mDataSet.getString("achievementTotal") : null);
	}
	
	/**
	 * 업적 획득수를 리턴한다.
	 * 
	 * @return Achievement Get
	 */
	public String getAchievementGet() {
		return (mDataSet != null ? mDataSet.getString("achievementGet") : null);
	}
	
	/**
	 * 리더보드 아이디를 리턴한다.
	 * 
	 * @return Leaderboard Id
	 */
	public String getLeaderboardId() {
		return (mDataSet != null ? mDataSet.getString("leaderboardId") : null);
	}
	
	/**
	 * 순위를 리턴한다.
	 * 
	 * @return Rank
	 */
	public String getRank() {
		return (mDataSet != null ? mDataSet.getString("rank") : null);
	}
	
	/**
	 * 리더보드 이미지 URL을 리턴한다.
	 * 
	 * @return ICON URL
	 */
	public String getRankImageUrl() {
		return (mDataSet != null ? mDataSet.getString("rankImageUrl") : null);
	}
	
	/**
	 * 해당 리더보드에 대해서 친구의 수를 리턴한다.
	 * 
	 * @return 친구수
	 */
	public String getFriendCount() {
		return (mDataSet != null ? mDataSet.getString("friendCount") : null);
	}
	
	/**
	 * 앱 아이디를 리턴한다.
	 * 
	 * @return AppId
	 */
	public String getAid() {
		return (mDataSet != null ? mDataSet.getString("aid") : null);
	}
	
	/**
	 * 리더보드 스코어를 리턴한다.
	 * 
	 * @return Score
	 */
	public String getPoint() {
		return (mDataSet != null ? mDataSet.getString("point") : null);
	}
	
	/**
	 * 게임 이름을 리턴한다.
	 * 
	 * @return Game Name
	 */
	public String getGameName() {
		return (mDataSet != null ? mDataSet.getString("gameName") : null);
	}
	
	/**
	 * 스코어 날짜를 리턴한다.
	 * 
	 * @return Rank Date
	 */
	public String getRankDate() {
		return (mDataSet != null ? mDataSet.getString("rankDate") : null);
	}
	
	/**
	 * 업적/리더보드 기본 이미지 여부를 리턴한다. "Y" or "N"
	 * 
	 * @return Default
	 */
	public String getDefault() {
		return (mDataSet != null ? mDataSet.getString("default") : null);
	}
	
	/**
	 * 국가 코드를 리턴한다.
	 * 
	 * @return CountryCode
	 */
	public String getNationCode() {
		// Shares the "code" key with getImageCode, so both return the same value for one item.
		return (mDataSet != null ? mDataSet.getString("code") : null);
	}
	
	/**
	 * 국가 이미지 URL을 리턴한다.
	 * 
	 * @return NationImage URL
	 */
	public String getNationImageUrl() {
		return (mDataSet != null ? mDataSet.getString("nationImageUrl") : null);
	}
	
	/**
	 * 친구 초대 여부를 리턴한다.
	 * 
	 * @return Invitation Flag
	 */
	public String getInvitationFlag() {
		return (mDataSet != null ? mDataSet.getString("invitationFlag") : null);
	}
	
	/**
	 * 전화번호 리턴한다.
	 * 
	 * @return mdn
	 */
	public String getMdn() {
		return (mDataSet != null ? mDataSet.getString("mdn") : null);
	}
	/**
	 * 가입 여부를 리턴한다.
	 * 
	 * @return isJoin
	 */
	public String getIsJoin() {
		return (mDataSet != null ? mDataSet.getString("isJoin") : null);
	}

	/**
	 * 이메일을 리턴한다.
	 * 
	 * @return Email
	 */
	public String getEmail() {
		return (mDataSet != null ? mDataSet.getString("email") : null);
	}
	
	/**
	 * 리더보드 마감시간 을 리턴한다.
	 * 
	 * @return Event Date
	 */
	public String getEventDate() {
		return (mDataSet != null ? mDataSet.getString("eventDate") : null);
	}

	/**
	 * 친구 여부를 리턴한다.
	 * 
	 * @return friend flag
	 */
	public boolean getFriendFlag(){
		// Only the exact string "Y" counts as true; a null set, a missing key, "y" or "N" all give
		// false.
		boolean rc = false;
		
		if(mDataSet != null) {
			String flag = mDataSet.getString("friendFlag");
			if("Y".equals(flag)) {
				rc = true;
			}
		}
		
		return rc;
	}
	
	/**
	 * 게임센터 상단배너 이미지를 리턴한다.
	 * 
	 * @return BannerImgURL
	 */
	public String getBannerImgUrl() {
		// Portrait banner; the landscape variant reads a separate key, so callers choose by
		// orientation.
		return (mDataSet != null ? mDataSet.getString("imgUrlPortrait") : null);
	}

	/**
	 * 게임센터 상단배너 Landscape 시 이미지를 리턴한다.
	 * 
	 * @return BannerImgURL
	 */
	public String getBannerImgUrlLand() {
		return (mDataSet != null ? mDataSet.getString("imgUrlLandscape") : null);
	}
	
	/**
	 * 게임센터 상단배너 이미지 클릭시 링크 URL을 리턴한다.
	 * 
	 * @return BannerLinkURL
	 */
	public String getBannerLinkUrl() {
		return (mDataSet != null ? mDataSet.getString("imgLink") : null);
	}
	
	/**
	 * 게임 패키지명을 리턴한다.
	 * 
	 * @return packageName
	 */
	public String getPackageName() {
		return (mDataSet != null ? mDataSet.getString("packageName") : null);
	}
	
	/**
     * 계정 아이디를 리턴한다.
     * 
     * @return AccountId
     */
	public String getAccountId() {
        // Same "id" key as getId, kept under a second name for account responses.
        return (mDataSet != null ? mDataSet.getString("id") : null);
    }
}
