package com.skt.gamecenter.env;

public class Resolution {

    // Resolution
    final static int RESOLUTION_WVGA = 0;  //0x00 
    final static int RESOLUTION_QHD = 1; //0x01 
    final static int RESOLUTION_HD = 2; //0x02 

    public static int resolutionDevice = 0;
    public static int resolutionWidth = 0;
    public static int resolutionHeight = 0;
    
    
    public static void setResolution() {
    
    }

    public static int getResolution() {

        return resolutionDevice;
    }
    
    public static void setHeight(){
    
    }
    
    public static int getHeight() {
        return resolutionHeight;
    }
    
    public static void setWidth() {
    
    }
    
    public static int getWidth() {
        return resolutionWidth;
    }
    

}
