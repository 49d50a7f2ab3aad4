/*
 * Rewrites image URL strings of the form "<packetId>_<name>|<url>" into the bare URL after the
 * bar. When the URL holds the REPLACE_STR placeholder, the placeholder is swapped for a size code.
 * resetURLString parses the prefix, getImageCode picks the code from the screen density, packet id
 * and field name, and replaceString splices it in.
 */
package com.skt.gamecenter.io;

import android.util.DisplayMetrics;

import com.skt.gamecenter.util.Utility;

/**
 * 패키지 : com.skt.gamecenter.io
 * 설 명 : ImageGenerator class
 */
public class ImageGenerator {

    public final static String IMG_GEN_DP000173 = "DP000173";
    public final static String IMG_GEN_DP000174 = "DP000174";
    public final static String IMG_GEN_DP000175 = "DP000175";
    public final static String IMG_GEN_DP000176 = "DP000176";
    public final static String IMG_GEN_DP000177 = "DP000177";
    public final static String IMG_GEN_DP000178 = "DP000178";
    public final static String IMG_GEN_DP000179 = "DP000179";
    public final static String IMG_GEN_DP000180 = "DP000180";
    public final static String IMG_GEN_DP000181 = "DP000181";
    public final static String IMG_GEN_DP000200 = "DP000200";
    public final static String IMG_GEN_DP000201 = "DP000201";
    /**
     * Placeholder token that replaceString swaps for one of the DP codes above.
     */
    public final static String REPLACE_STR = "ORG212";

    public static String resetURLString(String url) {

        String ret = url;

        // A string without "|" is returned unchanged.
        if (url.indexOf("|") != -1) {

            if (url.indexOf(REPLACE_STR) == -1) {

                if (url.indexOf("|") != -1) {
                    ret = url.substring(url.indexOf("|") + 1);
                }
            } else {

                String attr = url.substring(0, url.indexOf("|"));

                // The prefix must contain "_"; without it, indexOf gives -1 and substring throws.
                String tmp = attr.substring(0, attr.indexOf("_"));

                int packetId = 0;

                try {
                    packetId = Integer.parseInt(tmp);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                String name = attr.substring(attr.indexOf("_") + 1);

                // For example, "39_nationImageUrl|img/ORG212/a.png" on a 320 dpi screen becomes
                // "img/ORG212/a.png" here and then "img/DP000200/a.png".
                ret = url.substring(url.indexOf("|") + 1);

                if (ret.indexOf(REPLACE_STR) != -1) {
                    String code = getImageCode(packetId, name);
                    ret = replaceString(ret, code);
                }
            }
        }

        return ret;
    }


    /**
     * Replaces only the first occurrence of REPLACE_STR. The caller must ensure base contains it,
     * otherwise indexOf returns -1 and substring throws.
     */
    public static String replaceString(String base, String code) {

        StringBuilder buf=new StringBuilder();

        String str1 = base.substring(0, base.indexOf(REPLACE_STR));
        String str2 = base.substring(base.indexOf(REPLACE_STR) + REPLACE_STR.length());

        buf.append(str1).append(code).append(str2);

        return buf.toString();
    }


    /**
     * Only exactly 320 dpi takes the first table; every other density uses the second. Name
     * comparisons ignore case and matter only for packets 32, 37 and 39.
     */
    public static String getImageCode(int packetId, String name) {

        String reCode = null;

        // Relies on Utility having display metrics available when this is called.
        DisplayMetrics dm = Utility.getDisplayMetrics();

        if (dm.densityDpi == 320) {
            switch (packetId) {
                case 32:
                case 37:
                    if (name.equalsIgnoreCase("rankImageUrl")) {
                        reCode = IMG_GEN_DP000181;
                    } else {
                        reCode = IMG_GEN_DP000178;
                    }
                    break;

                case 39:
                    if (name.equalsIgnoreCase("nationImageUrl")) {
                        reCode = IMG_GEN_DP000200;
                    } else {
                        reCode = IMG_GEN_DP000175;
                    }
                    break;

                // Packet 8 gets the same code that packet 39 gives to "nationImageUrl".
                case 8:
                    reCode = IMG_GEN_DP000200;
                    break;

                case 29:
                case 33:
                case 34:
                case 35:
                case 38:
                    reCode = IMG_GEN_DP000178;
                    break;

                default:
                    reCode = IMG_GEN_DP000175;
                    break;
            }
        } else {
            switch (packetId) {
                case 32:
                case 37:
                    if (name.equalsIgnoreCase("rankImageUrl")) {
                        reCode = IMG_GEN_DP000180;
                    } else {
                        reCode = IMG_GEN_DP000177;
                    }
                    break;

                case 39:
                    if (name.equalsIgnoreCase("nationImageUrl")) {
                        reCode = IMG_GEN_DP000201;
                    } else {
                        reCode = IMG_GEN_DP000174;
                    }
                    break;

                case 8:
                    reCode = IMG_GEN_DP000201;
                    break;

                case 29:
                case 33:
                case 34:
                case 35:
                case 38:
                    reCode = IMG_GEN_DP000177;
                    break;

                default:
                    reCode = IMG_GEN_DP000174;
                    break;
            }

        }


        return reCode;
    }

}
