// Stand-in for the UnitedPay aggregator's result callback: told once whether a purchase succeeded.
package com.lemuellabs.payment;

public interface ResultCallback {
    void complete(boolean success);
}
