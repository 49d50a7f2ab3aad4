/*
 * Holds the game center library's error codes and their English messages as public static final
 * string pairs, each condition having a _CODE constant and a matching _MESG constant. The class
 * has no state and no methods, so callers read the constants directly. Codes are Strings rather
 * than numbers, so they must be compared with equals, and the exact text matters, leading zeros
 * included. Device-side codes are single characters, and the server, network and parsing codes use
 * three or four digits.
 */
package com.skt.gamecenter.exception;

/**
 * The class declares no constructor, so the implicit public one lets it be instantiated, but an
 * instance carries nothing; every member is static.
 */
public class ErrorCode {
	
	
	/* Error정의사항
	 * 
	 * 단말자체 Error
	 * 
	 */
	
	// GameCenter 라이브러리 Load되지 않음
	public static final String ERR_LIB_NOT_LOADED_CODE = "1";
	/**
	 * A code and its message are paired only by their shared name prefix, so changing one constant
	 * leaves its partner as it was.
	 */
	public static final String ERR_LIB_NOT_LOADED_MESG = "GameCenter Library Is Not Loaded.";

	// GameCenter 라이브러리 Init API 호출되지 않음
	public static final String ERR_LIB_NOT_INIT_CODE = "2";
	/**
	 * Code "2" differs from "1": here the library is present but its init call has not been made.
	 */
	public static final String ERR_LIB_NOT_INIT_MESG = "GameCenter Is Not Initialzed.";

	// GameCenter 라이브러리 Load Failed
	public static final String ERR_LIB_LOAD_FAILED_CODE = "3";
	/**
	 * "3" reports that an attempted load failed, as against "1", where the library simply is not
	 * loaded.
	 */
	public static final String ERR_LIB_LOAD_FAILED_MESG = "Library Load Failed.";
	
	// Object is null
	public static final String ERR_INVALID_OBJECT_CODE = "4";
	public static final String ERR_INVALID_OBJECT_MESG = "Object Is Null.";
	
	// 전화번호부 없음
	public static final String ERR_PHONEBOOK_NO_DATA_CODE = "5";
	/**
	 * The device-side codes run "1" through "6" with no gap, each one character long, so none of
	 * them can equal a multi-digit server code.
	 */
	public static final String ERR_PHONEBOOK_NO_DATA_MESG = "Phonebook Is No Data.";
	
	// SAVEDATA 용량 초과
	public static final String ERR_SAVEDATA_EXCEED_CAPACITY_CODE = "6";
	public static final String ERR_SAVEDATA_EXCEED_CAPACITY_MESG = "SaveData exceeded capacity.";
	
	
	
	
	
	/* Error정의사항
	 * 
	 * 서버 정의 Error
	 * 
	 */
	
	public static final String SUCCESS_CODE = "0000";
	/**
	 * Success is the four-character text "0000", so under equals only that exact string matches;
	 * "0" or "00" does not.
	 */
	public static final String SUCCESS_MESG = "SUCCESS";
	
	//PARAMETER의 Error
	public static final String ERR_SERVER_PARAMETER_ERR_CODE = "2000";
	public static final String ERR_SERVER_PARAMETER_ERR_MESG = "Parameter Invalid.";

	//REQUEST 요청 처리 시간 Timeout
	public static final String ERR_SERVER_RESPONSE_DELAY_CODE = "2001";
	public static final String ERR_SERVER_RESPONSE_DELAY_MESG = "Response Delay.";
	
	/**
	 * System failure sits in the 2000 block with parameter error 2000, response delay 2001 and
	 * internal system error 2003.
	 */
	public static final String ERR_SERVER_SYSTEM_ERR_CODE = "2002";
	public static final String ERR_SERVER_SYSTEM_ERR_MESG = "System Failure.";
	
	//Id를 조회하여 유저가 존재하지 않음
	public static final String ERR_SERVER_USER_NOTEXIST_CODE = "1000";
	/**
	 * The 1000 block holds account and invitation results and runs from 1000 through 1006 in
	 * declaration order.
	 */
	public static final String ERR_SERVER_USER_NOTEXIST_MESG = "User Not Exist.";
	
	// ID 중복
	public static final String ERR_SERVER_DUPLICATE_DATA_CODE = "1001";
	public static final String ERR_SERVER_DUPLICATE_DATA_MESG = "Email ID Duplicate.";
	
	// Password Invalid
	public static final String ERR_SERVER_PASSWORD_DISAGREEMENT_CODE = "1002";
	public static final String ERR_SERVER_PASSWORD_DISAGREEMENT_MESG = "Password Invalid.";
	
	// NickName ID 중복
	public static final String ERR_SERVER_NICKNAME_DUPLICATE_CODE = "1003";
	public static final String ERR_SERVER_NICKNAME_DUPLICATE_MESG = "NickName ID Duplicate.";
	
	// Server에서 지원하지 못함
	public static final String ERR_SERVER_WORDS_NOT_SUPPORT_CODE = "1004";
	public static final String ERR_SERVER_WORDS_NOT_SUPPORT_MESG = "NickName ID Duplicate.";
	
	// Server에서 유효한 토큰이 아닐경우.
	public static final String ERR_SERVER_TOKEN_VERIFY_FAIL_CODE = "1005";
	public static final String ERR_SERVER_TOKEN_VERIFY_FAIL_MESG = "NickName ID Duplicate.";
	
	// 초대받은 유저가 이미 초대중인 경우
	public static final String ERR_SERVER_ALREADY_INVITE_CODE = "1006";
	/**
	 * Invitation conflict takes 1006, the highest value in the 1000 block.
	 */
	public static final String ERR_SERVER_ALREADY_INVITE_MESG = "Already Invite.";	
	
	//Internal System Error.
	public static final String ERR_SERVER_INTERNAL_SYSTEM_ERR_CODE = "2003";
	public static final String ERR_SERVER_INTERNAL_SYSTEM_ERR_MESG = "Internal System Error.";
	
	//CYWORLD 연결에 실패하였습니다.
	public static final String ERR_SERVER_CYWORLD_CONNECT_FAIL_CODE = "3002";
	public static final String ERR_SERVER_CYWORLD_CONNECT_FAIL_MESG = "CYWorld Coonnect Fail.";

	//NATEON 연결에 실패하였습니다.
	public static final String ERR_SERVER_NATEON_CONNECT_FAIL_CODE = "3001";
	/**
	 * The outside-service connection codes start at 3000 and reach 3004, but they are declared out
	 * of numeric order, with 3002 placed before 3001 and 3000.
	 */
	public static final String ERR_SERVER_NATEON_CONNECT_FAIL_MESG = "NateOn Coonnect Fail.";
	
	//Internal System Error. IDP 서버와 연결에 문제 발생.
	public static final String ERR_SERVER_IDP_CONNECT_FAIL_CODE = "3000";
	public static final String ERR_SERVER_IDP_CONNECT_FAIL_MESG = "Internal System Error.(IDP_CONNECT_FAIL)";

	//SMS 전송 실패하였습니다.
	public static final String ERR_SERVER_SMS_SEND_FAIL_CODE = "3003";
	public static final String ERR_SERVER_SMS_SEND_FAIL_MESG = "SMS Send Failed.";
		
	//PHONEBOOK 연결에 실패하였습니다.
	public static final String ERR_SERVER_PHONEBOOK_CONNECT_FAIL_CODE = "3003";
	public static final String ERR_SERVER_PHONEBOOK_CONNECT_FAIL_MESG = "PHONEBOOK Coonnect Fail.";

	//이메일 전송 실패하였습니다.
	public static final String ERR_SERVER_EMAIL_SEND_FAIL_CODE = "3004";
	public static final String ERR_SERVER_EMAIL_SEND_FAIL_MESG = "Email Send Failed.";

	//Duplicated Login
	public static final String ERR_SERVER_DUPLICATED_LOGIN_CODE = "505";
	/**
	 * This value is three digits, like the HTTP status group below, although it is declared among
	 * the server codes.
	 */
	public static final String ERR_SERVER_DUPLICATED_LOGIN_MESG = "duplicated login";

	//Server IO Error
	public static final String ERR_NETWORK_IO_CODE = "4001";
	public static final String ERR_NETWORK_IO_MESG = "Network IO Error.";
	
	//Server Timeout Error
	public static final String ERR_TIMEOUT_CODE = "4002";
	public static final String ERR_TIMEOUT_MESG = "Connection Timeout";
	
	/**
	 * General network error takes 4003, after IO error 4001 and timeout 4002.
	 */
	public static final String ERR_NETWORK_CODE = "4003";
	public static final String ERR_NETWORK_MESG = "Network Error.";

	/**
	 * 4000 is the lowest value in the 4000 block, which also holds the network, logout, Tstore
	 * authentication and nickname-translation codes.
	 */
	public static final String ERR_INVALID_SVR_URL_PARAM_CODE = "4000";
	public static final String ERR_INVALID_SVR_URL_PARAM_MESG = "Invalid Server Url Parameter.";

	/**
	 * Logout failure takes 4005; no constant here uses 4004 or 4006.
	 */
	public static final String ERR_LOGOUT_FAIL_CODE = "4005";
	public static final String ERR_LOGOUT_FAIL_MESG = "Logout Failed.";

	/**
	 * 4010 is the highest value in the 4000 block; the Tstore authentication codes 4007 to 4009
	 * fall between it and logout.
	 */
	public static final String ERR_TRANS_NICK_NAME_FAIL_CODE = "4010";
	public static final String ERR_TRANS_NICK_NAME_FAIL_MESG = "Translate NickName Failed.";	
	
	//HTTP를 통한 Server의 ErrorCode
	public static final String ERR_HTTP_NOT_FOUND_CODE = "404";
	/**
	 * The HTTP group stores each status number as three-digit text with an upper-case message, so
	 * "404" cannot collide with any four-digit server code.
	 */
	public static final String ERR_HTTP_NOT_FOUND_MESG = "NOT FOUND";
	
	public static final String ERR_HTTP_ID_DUPLICATED_ERROR_CODE = "505";
	public static final String ERR_HTTP_ID_DUPLICATED_ERROR_MESG = "ID DUPLICATED";
	
	public static final String ERR_HTTP_UNAUTHORIZED_CODE = "401";
	public static final String ERR_HTTP_UNAUTHORIZED_MESG = "UNAUTHORIZED";
	
	/**
	 * "500" is the HTTP internal server error status and is a separate value from the four-digit
	 * internal system error 2003.
	 */
	public static final String ERR_HTTP_INTERNAL_SERVER_ERROR_CODE = "500";
	public static final String ERR_HTTP_INTERNAL_SERVER_ERROR_MESG = "INTERNAL SERVER ERROR";
	
	// Tstore 접속 실패
	public static final String ERR_SERVER_TSTORE_CONNECTION_FAIL_CODE = "3100";
	/**
	 * The 3100 block holds Tstore account results; no constant here uses 3106.
	 */
	public static final String ERR_SERVER_TSTORE_CONNECTION_FAIL_MESG = "T store connection faild.";
	
	// Tstore 회원가입 아이디 중복
	public static final String ERR_SERVER_TSTORE_JOIN_FAIL_ID_DUPLICATE_CODE = "3101";
	public static final String ERR_SERVER_TSTORE_JOIN_FAIL_ID_DUPLICATE_MESG = "Account creation failed(dulicated ID)";

	// Tstore 회원가입 이메일 중복
	public static final String ERR_SERVER_TSTORE_JOIN_FAIL_EMAIL_DUPLICATE_CODE = "3102";
	public static final String ERR_SERVER_TSTORE_JOIN_FAIL_EMAIL_DUPLICATE_MESG = "Account creation failed(dulicated email)";

	// Tstore 회원가입 닉네임 중복
	public static final String ERR_SERVER_TSTORE_JOIN_FAIL_NICKNAME_DUPLICATE_CODE = "1003";
	public static final String ERR_SERVER_TSTORE_JOIN_FAIL_NICKNAME_DUPLICATE_MESG = "Account creation failed(dulicated nick name)";

	// Tstore 이메일 없음
	public static final String ERR_SERVER_TSTORE_EMAIL_NOTEXIST_CODE = "3103";
	public static final String ERR_SERVER_TSTORE_EMAIL_NOTEXIST_MESG = "Email is not exist";
		
	// Tstore 유저 없음
	public static final String ERR_SERVER_TSTORE_USER_NOTEXIST_CODE = "3105";
	/**
	 * Declaration order differs from numeric order here, since 3105 is declared before 3104.
	 */
	public static final String ERR_SERVER_TSTORE_USER_NOTEXIST_MESG = "user is not exist";
		
	// Tstore 비밀번호 틀림
	public static final String ERR_SERVER_TSTORE_PASSWORD_DISAGREEMENT_CODE = "3104";
	public static final String ERR_SERVER_TSTORE_PASSWORD_DISAGREEMENT_MESG = "PW disagreement";
	
	// Tstore 비밀번호 길이 틀림
	public static final String ERR_SERVER_TSTORE_PASSWORD_INVALID_LENGTH_CODE = "3107";
	/**
	 * The password rule results run from 3107 to 3111, one value per rule, in numeric order.
	 */
	public static final String ERR_SERVER_TSTORE_PASSWORD_INVALID_LENGTH_MESG = "PW invalid length";
	
	// Tstore 비밀번호 ID와 비슷함	
	public static final String ERR_SERVER_TSTORE_PASSWORD_SIMILAR_ID_CODE = "3108";
	public static final String ERR_SERVER_TSTORE_PASSWORD_SAME_ID_MESG = "PW similar id";
	
	// Tstore 숫자만 사용가
	public static final String ERR_SERVER_TSTORE_PASSWORD_ONLY_NUMBER_CODE = "3109";
	public static final String ERR_SERVER_TSTORE_PASSWORD_ONLY_NUMBER_MESG = "PW only number";
	
	// Tstore Charater만 사용가
	public static final String ERR_SERVER_TSTORE_PASSWORD_ONLY_CHARACTER_CODE = "3110";
	public static final String ERR_SERVER_TSTORE_PASSWORD_ONLY_CHARACTER_MESG = "PW only character";
		
	// Tstore 특수문자만 사용가
	public static final String ERR_SERVER_TSTORE_PASSWORD_ONLY_SPECIAL_CHAR_CODE = "3111";
	public static final String ERR_SERVER_TSTORE_PASSWORD_ONLY_SPECIAL_CHAR_MESG = "PW only spesial character";
	
	// 토스토어 인증 실패
	public static final String ERR_TSTORE_AUTH_FAIL_CODE = "3100";
	public static final String ERR_TSTORE_AUTH_FAIL_MESG = "Auth Failed.";

	// 토스토어 인증 실패 Join 필요
	public static final String ERR_TSTORE_AUTH_FAIL_NEED_JOIN_CODE = "4007";
	/**
	 * These Tstore authentication outcomes use 4000-block values and are declared in the order
	 * 4007, 4009, 4008.
	 */
	public static final String ERR_TSTORE_AUTH_FAIL_NEED_JOIN_MESG = "Need join.";
	
	// 토스토어 인증 실패 다른 ID추가 Join 필요
	public static final String ERR_TSTORE_AUTH_FAIL_NEED_JOIN_OTHER_ID_CODE = "4009";
	public static final String ERR_TSTORE_AUTH_FAIL_NEED_JOIN_OTHER_ID_MESG = "Need join other id user.";

	// 토스토어 인증 실패 ID 인증 필요
	public static final String ERR_TSTORE_AUTH_FAIL_NEED_ID_AUTH_CODE = "4008";
	public static final String ERR_TSTORE_AUTH_FAIL_NEED_ID_AUTH_MESG = "Need ID Auth.";
	
	// Server notification
	public static final String ERR_SERVER_NOTIFICATION_CODE = "8000";
	/**
	 * 8000 and 9000 lie outside every numbered block above, each standing on its own.
	 */
	public static final String ERR_SERVER_NOTIFICATION_MESG = "server notification";
	
	// Traffic Load
	public static final String ERR_SERVER_TRAFFIC_LOAD_CODE = "9000";
	public static final String ERR_SERVER_TRAFFIC_LOAD_MESG = "Traffic Load";
	
	// unknown error
	public static final String ERR_UNKNOWN_CODE = "9999";
	/**
	 * 9999 is the highest code in the class and covers an error that no other constant fits.
	 */
	public static final String ERR_UNKNOWN_MESG = "UNKNOWN ERROR";

	/* Error정의사항
	 * 
	 * 5000 ~ 5999 : XML Parsing Error
	 * 5000 ~ 5999 : Request 전에 생성된 method와 response로부터 parsing된 method가 dismatch되거나, response XML이 정의된 XML structure와 dismatch된 경우 발생
	 * 
	 */
	public static final String ERR_PARSING_METHOD_DISMATCH_CODE = "5000";
	/**
	 * The parsing block starts here at 5000, for a response whose method name differs from the one
	 * in the request.
	 */
	public static final String ERR_PARSING_METHOD_DISMATCH_MESG = "Received method name is dismatching error with request method name.";
	
	public static final String ERR_PARSING_NODE_NOT_EXIST_CODE = "5001";
	/**
	 * 5001 concerns required result-status content, while 5002 concerns a node set that does not
	 * match the defined structure as a whole.
	 */
	public static final String ERR_PARSING_NODE_NOT_EXIST_MESG = "Essential node or Data for ResultStatus is not exist.";
	
	public static final String ERR_PARSING_UNESSENTIAL_NODE_CODE = "5002";
	public static final String ERR_PARSING_UNESSENTIAL_NODE_MESG = "Undefined node is exist Or defined node is not exist.";	
	
	/**
	 * 5003 covers a general parsing failure.
	 */
	public static final String ERR_PARSING_INTERNAL_CODE = "5003";
	public static final String ERR_PARSING_INTERNAL_MESG = "XML Parsing Failed.";
	
	/**
	 * 5004 is the last assigned parsing code, so 5005 through 5999 have no constant in this class.
	 */
	public static final String ERR_PARSING_INTERNAL_IO_CODE = "5004";
	public static final String ERR_PARSING_INTERNAL_IO_MESG = "XML Bad File Number.";
	
}
