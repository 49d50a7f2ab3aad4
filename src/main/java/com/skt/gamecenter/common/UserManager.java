package com.skt.gamecenter.common;

import com.skt.gamecenter.exception.ErrorCode;
import com.skt.gamecenter.exception.IllegalArgumentException;
import com.skt.gamecenter.net.ClientReceiver;
import com.skt.gamecenter.util.StringUtility;

/**
 * 사용자 인증에 필요한 API을 호출하기 위한 클래스 입니다.
 *
 */
public class UserManager {

	/**
	 * The dao is created and then set back to null in every call, so between calls this field is
	 * always null. The methods are synchronized, so two calls on one manager never overwrite each
	 * other's dao.
	 */
	private UserDao dao = null;

	/**
	 * 게임 센터에 입력된 userId로 password 조회를 요청한다.
	 *
	 * @param receiver 핸들러
	 * @param userId 아이디
	 * @throws IllegalArgumentException 파라미터 오류
	 */
	public synchronized void findPassword(ClientReceiver receiver, String userId) throws IllegalArgumentException {

		// Only the argument is checked here. null and empty both fail with code "2000" before any
		// request is built.
		if (StringUtility.isEmpty(userId)) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}

		try {
			dao = new UserDao();
			dao.findPassword(receiver, userId);
		} finally {
			dao = null;
		}
	}

	/**
	 * 게임센터 회원으로 가입한다. (nickname 만 등록)
	 * 
	 * @param receiver 핸들러
	 * @param nickname 닉네임
	 * @param nation 국가
	 * @param sex 성별
	 * @param birthday 생일
	 * @param invitationFlag 초대 메시지 수신 여부
     * @throws IllegalArgumentException 파라미터 오류
	 */
	public synchronized void createGameCenterAccount(ClientReceiver receiver, String nickname, String nation, String sex, String birthday, String invitationFlag)  throws IllegalArgumentException {

		if (StringUtility.isEmpty(nickname)) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}

		try {
			dao = new UserDao();
			// Join type "C": the account is tied to the stored user key. The T store fields are
			// passed as empty strings and the dao ignores them for this type.
			dao.createAccount(receiver, "C", nickname, "", "", "", nation, sex, birthday, invitationFlag);
		} finally {
			dao = null;
		}
	}
	
	/**
	 * nickname 으로 게임센터 계정을 생성한다.
	 * 
	 * @param receiver 핸들러
	 * @param nickname 닉네임
	 * @param nation 국가
	 * @param sex 성별
	 * @param birthday 생일
	 * @param invitationFlag 초대 메시지 수신 여부
     * @throws IllegalArgumentException 파라미터 오류
	 */	
	public synchronized void createTstoreNGameCenterAccount(ClientReceiver receiver, String nickname, String nation, String sex, String birthday, String invitationFlag) throws IllegalArgumentException {

		if (StringUtility.isEmpty(nickname)) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}

		try {
			dao = new UserDao();
			// Join type "M": it has the same signature as "C" and is told apart from it only by
			// this code. No T store fields or user key are sent.
			dao.createAccount(receiver, "M", nickname, "", "", "", nation, sex, birthday, invitationFlag);
		} finally {
			dao = null;
		}
	}

	/**
	 * T스토어 계정 정보와 nickname 으로 게임센터 계정을 생성한다.
	 * 
	 * @param receiver 핸들러
	 * @param nickname 닉네임
	 * @param tstoreId tstoreID
	 * @param tstorePwd tstorePwd
	 * @param tstoreEmail tstoreEmail
	 * @param nation 국가
	 * @param sex 성별
	 * @param birthday 생일
	 * @param invitationFlag 초대 메시지 수신 여부
     * @throws IllegalArgumentException 파라미터 오류
	 */

	public synchronized void createTstoreNGameCenterAccount(ClientReceiver receiver, String nickname, String tstoreId, String tstorePwd, String tstoreEmail, String nation, String sex, String birthday, String invitationFlag) throws IllegalArgumentException {

		// For join type "I", all four values must be non-empty, because the dao sends them as they
		// are.
		if (StringUtility.isEmpty(nickname) || StringUtility.isEmpty(tstoreId) || StringUtility.isEmpty(tstorePwd) || StringUtility.isEmpty(tstoreEmail)) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}

		try {
			dao = new UserDao();
			dao.createAccount(receiver, "I", nickname, tstoreId, tstorePwd, tstoreEmail, nation, sex, birthday, invitationFlag);
		} finally {
			dao = null;
		}
	}

	/**
	 * 사용자 정보를 조회한다.
	 * 
	 * @param receiver 핸들러
     * @throws IllegalArgumentException 파라미터 오류
	 */
	public synchronized void getUserInfo(ClientReceiver receiver) throws IllegalArgumentException {
		// No checks are made here. nation, sex and the other values reach the dao unchanged,
		// including null.
		try {
			dao = new UserDao();
			dao.getUserInfo(receiver);
		} finally {
			dao = null;
		}
	}

	/**
	 * 사용자 정보를 설정한다.
	 * 
	 * @param receiver 핸들러
	 * @param nation 국가
	 * @param sex 성별
	 * @param birthday 생일
	 * @param mdn 전화번호
	 * @param imageType 이미지 타입
	 * @param imageId 이미지 파일명. 비어 있으면 이미지 정보를 보내지 않음
	 * @param invitationFlag 초대 메시지 수신 여부
	 * @param comment 한마디
     * @throws IllegalArgumentException 파라미터 오류
	 */
	public synchronized void setUserInfo(ClientReceiver receiver, String nation, String sex, String birthday, String mdn, String imageType, String imageId, String invitationFlag, String comment) throws IllegalArgumentException {
		// Empty mdn, imageId or comment are not rejected here; the dao leaves them out of the
		// request.
		try {
			dao = new UserDao();
			dao.setUserInfo(receiver, nation, sex, birthday, mdn, imageType, imageId, invitationFlag, comment);
		} finally {
			dao = null;
		}
	}

	/**
	 * 회원탈퇴 로 계정을 제거한다.
	 *
	 * @param receiver 핸들러
	 * @param removeType Delete type.
	 * @throws IllegalArgumentException 파라미터 오류
	 */
	public synchronized void removeAccount(ClientReceiver receiver, String removeType) throws IllegalArgumentException {
		try {
			dao = new UserDao();
			dao.removeAccount(receiver, removeType);
		} finally {
			dao = null;
		}
	}

	/**
	 * 국가 리스트를 조회한다.
	 * 
	 * @param receiver 핸들러
     * @throws IllegalArgumentException 파라미터 오류
	 */
	public synchronized void getNationLsit(ClientReceiver receiver) throws IllegalArgumentException {
		try {
			dao = new UserDao();
			dao.getNationLsit(receiver);
		} finally {
			dao = null;
		}
	}

	/**
	 * 게임센터 계정을 migrate 한다.
	 *
	 * @param receiver 핸들러
	 * @param gamecenterId 게임센터 ID
	 * @param gamecenterPwd 게임센터 PWD
	 * @throws IllegalArgumentException 파라미터 오류
	 */
	public synchronized void migrateUser(ClientReceiver receiver, String gamecenterId, String gamecenterPwd) throws IllegalArgumentException {

		// Both credentials must be non-empty; the dao forwards them as "accountId" and "password".
		if (StringUtility.isEmpty(gamecenterId) || StringUtility.isEmpty(gamecenterPwd)) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}

		try {
			dao = new UserDao();
			dao.migrateUser(receiver, gamecenterId, gamecenterPwd);
		} finally {
			dao = null;
		}
	}

	/**
	 * 사용자 닉네임을 추가한다.
	 *
	 * @param receiver 핸들러
	 * @param nickName 닉네임
	 * @param nation 국가
	 * @param sex 성별
	 * @param birthday 생일
	 * @param invitationFlg 초대 메시지 수신 여부
	 * @param GCID GCID
	 * @throws IllegalArgumentException 파라미터 오류
	 */
	public synchronized void addNickName(ClientReceiver receiver, String nickName, String nation, String sex, String birthday, String invitationFlg, String GCID) throws IllegalArgumentException {

		// Only nickName is checked. GCID and the other values may be null or empty.
		if (StringUtility.isEmpty(nickName)) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}

		try {
			dao = new UserDao();
			dao.addNickName(receiver, nickName, nation, sex, birthday, invitationFlg, GCID);
		} finally {
			dao = null;
		}
	}

	/**
	 * 닉네임 리스트를 가져온다.
	 * 
	 * @param receiver 핸들러
	 */
	public synchronized void getNickNameList(ClientReceiver receiver) {
		try {
			dao = new UserDao();
			dao.getNickNameList(receiver);
		} finally {
			dao = null;
		}
	}

	/**
	 * T스토어 ID 조회를 요청한다.
	 * 
	 * @param receiver 핸들러
	 * @param tstoreEmail T스토어 등록 이메일
     * @throws IllegalArgumentException 파라미터 오류
	 */
	public synchronized void findTstoreId(ClientReceiver receiver, String tstoreEmail) throws IllegalArgumentException {

		if (StringUtility.isEmpty(tstoreEmail)) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}

		try {
			dao = new UserDao();
			// Find type "I" looks up the id by email. The id slot is sent as an empty string, not
			// left out.
			dao.tstoreFindMbrIdOrPwd(receiver, "I", "", tstoreEmail);
		} finally {
			dao = null;
		}
	}

	/**
	 * T스토어 PWD 조회를 요청한다.
	 * 
	 * @param receiver 핸들러
	 * @param tstoreId T스토어 등록 아이디
     * @throws IllegalArgumentException 파라미터 오류
	 */
	public synchronized void findTstorePwd(ClientReceiver receiver, String tstoreId) throws IllegalArgumentException {

		if (StringUtility.isEmpty(tstoreId)) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}

		try {
			dao = new UserDao();
			// Find type "P" looks up the password by id. The email slot is sent as an empty
			// string.
			dao.tstoreFindMbrIdOrPwd(receiver, "P", tstoreId, "");
		} finally {
			dao = null;
		}
	}

	/**
	 * 게임 센터에 가입된 accountId 의 list 를 조회한다.
	 * 
	 * @param receiver 핸들러
	 */
	public synchronized void getAccountIdList(ClientReceiver receiver) {
		try {
			dao = new UserDao();
			dao.getAccountIdList(receiver);
		} finally {
			dao = null;
		}
	}
}
