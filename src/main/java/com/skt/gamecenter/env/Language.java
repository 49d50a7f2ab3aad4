package com.skt.gamecenter.env;

public class Language {

    // ISO 국가 코드
    final static int LANGUAGE_KOR = 410;
    final static int LANGUAGE_USA = 840;
    final static int LANGUAGE_CHN = 156;
    final static int LANGUAGE_TWN = 158;
    final static int LANGUAGE_JPN = 392;
    final static int LANGUAGE_ESP = 724;
    final static int LANGUAGE_RUS = 643;
    final static int LANGUAGE_FRA = 250;
    final static int LANGUAGE_ITA = 380;
    final static int LANGUAGE_DEU = 276;
    final static int LANGUAGE_SGP = 702;
    final static int LANGUAGE_HKG = 344;

    public static int defaultLanguage = 0;
    public static int settingLanguage = 0;
    public static int deviceLangguage = 0;

    public void initLanguage() {
    
    }
    
    public void setDefaultLanguage() {
    
    }
    
    public int getDefaultLanguage() {

        return defaultLanguage;
    }
    
    public void setServerLanguage() {
    
    }
    
    public int getServerLanguage() {

        return 0;
    }
    
    public void setSettingLanguage() {
    
    }
    
    public int getSettingLanguage() {

        return 0;
    }

}
