// Plain stand-in for Stripe's PaymentConfiguration (com.stripe.android): the payment service can't be had here.
package com.stripe.android;

import android.content.Context;

/** Holds the publishable key the server handed out. */
public final class PaymentConfiguration {

    private static volatile PaymentConfiguration instance;
    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static void init(Context context, String publishableKey) {
        instance = new PaymentConfiguration(publishableKey);
    }

    /** Null until init has been called. */
    public static PaymentConfiguration getInstance(Context context) {
        return instance;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
