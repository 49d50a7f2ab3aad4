package com.skt.gamecenter.db;

public class DBManager {

}
