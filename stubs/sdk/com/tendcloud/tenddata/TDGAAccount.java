// Stand-in for the TalkingData game analytics account: stores the account's type and server, logs each call.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    public enum AccountType { ANONYMOUS }

    private final String id;
    private AccountType type;
    private String server;

    private TDGAAccount(String id) {
        this.id = id;
    }

    public static TDGAAccount setAccount(String id) {
        Log.d("TalkingData", "account " + id);
        return new TDGAAccount(id);
    }

    public void setAccountType(AccountType type) {
        this.type = type;
        Log.d("TalkingData", "account " + id + " type " + type);
    }

    public void setGameServer(String server) {
        this.server = server;
        Log.d("TalkingData", "account " + id + " server " + server);
    }
}
