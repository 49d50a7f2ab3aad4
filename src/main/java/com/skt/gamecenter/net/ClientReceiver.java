package com.skt.gamecenter.net;

import com.skt.gamecenter.dataset.ResponseValueData;

/**
 * 패키지 : com.skt.gamecenter.net
 * 설 명 : ClientReceiver interface
 * 해당 interface를 이용하여 데이터를 수신받는다
 */
public interface ClientReceiver {
    /**
     * Called with the packet id of the request being answered, along with its result, error code
     * and parsed data.
     */
    void onResponseData(int packetId, String result, String errorCode, ResponseValueData data);
}
