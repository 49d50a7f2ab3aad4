package com.prisario.toa.google;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 게임 화면. 사운드(ToaSound)와 게임 서버 통신(NetClient)을 가진다.
 */
public class TestView extends View {

	public Context mContext;
	public ToaSound m_sound;
	public NetClient m_net;

	/** NetClient 가 받은 패킷 */
	public byte[] recvData;
	/** 통신 단계: 7 수신 성공, 8 수신 실패 */
	public int NetProcStep;
	public int NetConnectKind;
	public int nUserConfirm;

	public TestView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		m_sound = new ToaSound(this);
		m_net = new NetClient(this);
	}

	/**
	 * 받은 패킷을 검사한다: 앞 2바이트의 길이만큼 받았고 그 뒤가 PACKET_CHECK_CODE 이면 0, 아니면 -1.
	 */
	public int netRecvPck(int nKind) {
		// Fewer than 4 bytes cannot hold the length and the check code, so the packet is refused
		// before any index is read.
		if (recvData == null || recvData.length < 4) {
			return -1;
		}
		// Big-endian length: bytes {0, 6} give 6 and {1, 2} give 258; & binds tighter than |, so
		// no extra brackets are needed.
		int len = (recvData[0] & 0xff) << 8 | recvData[1] & 0xff;
		short code = (short) ((recvData[2] & 0xff) << 8 | recvData[3] & 0xff);
		// Trailing bytes past len are allowed; only a packet shorter than its own length fails.
		return (len <= recvData.length && code == NetClient.PACKET_CHECK_CODE) ? 0 : -1;
	}
}
