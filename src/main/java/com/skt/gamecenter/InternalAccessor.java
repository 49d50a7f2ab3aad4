package com.skt.gamecenter;

/**
 * 내부 Singleton 객체로 관리되고 있는 
 * {@link GameCenterInternal}에 대한 접근자이다.<br>
 * @see GameCenterInternal
 */
public class InternalAccessor {

	/**
	 * Returns null until GameCenterInternal.initialize has run; callers dereferencing the result
	 * need that done first.
	 */
	public static final GameCenterInternal R() {
		
		return GameCenterInternal.getInstance();
		
	}
}
