package com.prisario.toa.google;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE="com.prisario.toa.google.permission.C2D_MESSAGE";
    }
}
