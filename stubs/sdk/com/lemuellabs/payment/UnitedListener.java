// Stand-in for the UnitedPay aggregator's listener: the game's side of a purchase request.
package com.lemuellabs.payment;

public interface UnitedListener {
    void pay(int code, int id, int channel, ResultCallback callback);

    void fastPayoutCompleted(int channel);

    void cancel(int channel);
}
