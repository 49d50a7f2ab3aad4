package com.skt.gamecenter.net;

/**
 * 패키지 : com.skt.gamecenter.net
 * 설 명 : DownloadReceiver interface
 * 해당 interface를 이용하여 다운로드 받는다
 */
public interface DownloadReceiver {
    /**
     * Passes back the downloaded bytes together with the local path and source URL they belong to.
     */
    void onDownloadFinish(byte[] data, String fullPath, String fileURL);
}
