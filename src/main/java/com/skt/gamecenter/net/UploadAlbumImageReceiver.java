package com.skt.gamecenter.net;

/**
 * 패키지 : com.skt.gamecenter.net
 * 설 명 : UploadAlbumImageReceiver interface
 * 해당 interface를 이용하여 앨범이미지 업로드 결과를 받는다
 */
public interface UploadAlbumImageReceiver {
    /**
     * Result of an uploadAlbumImage request, with the address of the uploaded image.
     */
    void onAlbumImageUploadFinish(String errCode, String errMessage, String imageUrl);
}
