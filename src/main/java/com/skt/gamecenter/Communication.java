/*
 * Declares an empty public class that has no fields or methods of its own.
 */
package com.skt.gamecenter;

public class Communication {
}
