/*
 * Declares package-wide constants: a boolean pair and a version number, menu and game-state
 * identifiers, carrier codes, key codes and key event kinds. It has no methods, and a class that
 * implements it can use these names unqualified.
 */
package com.prisario.toa.google;

interface Def{

	
public final static boolean FALSE = false;
public final static boolean TRUE = true;
public final static short VERNUM = 12;

public final static int MAINMENU = 1;
public final static int NPCMENU = 13;

public final static int KT = 1;
public final static int LG = 2;
public final static int GOO = 3;

public final static int SKT = 0;
/**
 * CARRIER picks one of the carrier codes above, so with GOO it is 3; SKT is 0 and sits outside the
 * KT, LG and GOO series.
 */
public final static int CARRIER = GOO;

public final static int GAMEMAIN = 10;
public final static int STATUS = 11;
public final static int STORE = 12;
public final static int GAMEOVER = 14;
public final static int GAMEDEBUG = 15;
public final static int TRADEMENU = 16;
public final static int POSTMENU = 17;
public final static int GAMEDUNGEON = 19;
/**
 * DUNGEONEND is 18 and GAMEDUNGEON is 19, so these values do not follow declaration order; compare
 * by name, not by position.
 */
public final static int DUNGEONEND = 18;

public final static int EVENT_MAIN = 20;
public final static int EVENT_SUB = 21;
public final static int EVENT_NPC = 22;

/**
 * Key codes run without gaps from 0 to 20, digits first so MC_KEY_n equals n for n from 0 to 9,
 * then the symbol, arrow, select, soft, clear and send keys.
 */
public final static int MC_KEY_0 = 0;
public final static int MC_KEY_1 = 1;
public final static int MC_KEY_2 = 2;
public final static int MC_KEY_3 = 3;
public final static int MC_KEY_4 = 4;
public final static int MC_KEY_5 = 5;
public final static int MC_KEY_6 = 6;
public final static int MC_KEY_7 = 7;
public final static int MC_KEY_8 = 8;
public final static int MC_KEY_9 = 9;
public final static int MC_KEY_ASTERISK = 10;
public final static int MC_KEY_POUND = 11;
public final static int MC_KEY_UP = 12;
public final static int MC_KEY_DOWN = 13;
public final static int MC_KEY_LEFT = 14;
public final static int MC_KEY_RIGHT = 15;
public final static int MC_KEY_SELECT = 16;
public final static int MC_KEY_SOFT1 = 17;
public final static int MC_KEY_SOFT2 = 18;
public final static int MC_KEY_CLEAR = 19;
public final static int MC_KEY_SEND = 20;

/**
 * Key event kinds: press is 0, release is 1 and repeat is 2.
 */
public final static int MV_KEY_PRESS_EVENT = 0;
public final static int MV_KEY_RELEASE_EVENT = 1;
public final static int MV_KEY_REPEAT_EVENT = 2;






}
