package com.skt.gamecenter.io;

import com.skt.gamecenter.ConfigData;

/**
 * 패키지 : com.skt.gamecenter.io
 * 설 명 : SaveData class
 */
public class SaveData {
    /**
     * Fixed at 262144 bytes (256 × 1024). It is public and not final, so any code can change it at
     * run time.
     */
    public static int MAX_SIZE = ConfigData.SAVEDATA_MAX_SIZE;
}
