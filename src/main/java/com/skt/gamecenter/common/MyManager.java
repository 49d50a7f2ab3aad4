package com.skt.gamecenter.common;

import com.skt.gamecenter.exception.ErrorCode;
import com.skt.gamecenter.exception.IllegalArgumentException;
import com.skt.gamecenter.net.ClientReceiver;
import com.skt.gamecenter.util.StringUtility;

/**
 * Rejects empty count, page or order with code "2000" before calling MyDao.
 */
public class MyManager {

private MyDao dao;
	
	public MyManager(){
		dao = null;
	}
	
	/**
	 * 설명 : 게임센터 커뮤니티앱에서 정의해놓은 공용미션 리스트를 읽어온다.
	 * @param count : 한번에 가져와야 하는 정보의 개수
	 * @param page : 현재 가져와야 하는 페이지 번호
	 * @param order: 정렬조건
	 */
	public synchronized void getCommonImageList(ClientReceiver clientReceiver, String count, String page, String order) throws IllegalArgumentException{
		if(StringUtility.isEmpty(count)||StringUtility.isEmpty(page)||StringUtility.isEmpty(order)) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		} else {
			try {
				dao = new MyDao();
				dao.getCommonImageList(clientReceiver, count, page, order);
			} finally {
				dao = null;
			}
		}
	}
	
	/*
	 * 설명 : 게임센터 커뮤니티앱에서 회원이 수행한 미션 리스트 읽어온다.
	 * @param count : 한번에 가져와야 하는 정보의 개수
	 * @param page : 현재 가져와야 하는 페이지 번호
	 * @param order: 정렬조건
	 */
	public synchronized void getRewardImageList(ClientReceiver clientReceiver, String count, String page, String order) throws IllegalArgumentException{
		if(StringUtility.isEmpty(count)||StringUtility.isEmpty(page)||StringUtility.isEmpty(order)) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		} else {
			try {
				dao = new MyDao();
				dao.getRewardImageList(clientReceiver, count, page, order);
			} finally {
				dao = null;
			}
		}
	}
	
}
