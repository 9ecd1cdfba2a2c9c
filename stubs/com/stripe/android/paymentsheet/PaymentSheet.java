// Plain stand-in for Stripe's PaymentSheet (com.stripe.android.paymentsheet): no payment can be taken here, so it answers unpaid
// unless a test has set a payer.
package com.stripe.android.paymentsheet;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.stripe.android.PaymentConfiguration;

/**
 * Presenting a payment answers on the main thread: Failed when the publishable key or the
 * client secret is missing, otherwise Canceled, as there is no payment service to pay through.
 * Only with a payer set (by a test) does it pay: Completed when the payer's payment service
 * confirmed the intent, else Failed.
 */
public final class PaymentSheet {

    /** Pays an intent as a customer's card would; only tests set one, nothing in the app or start does. */
    public interface Payer {
        /** True when the payment service confirmed the intent of this client secret as paid. */
        boolean pay(String publishableKey, String clientSecret) throws Exception;
    }

    /** Null: every payment stays unpaid. */
    public static volatile Payer payer;

    public interface PaymentSheetResultCallback {
        void onPaymentSheetResult(PaymentSheetResult paymentSheetResult);
    }

    /** The merchant name the sheet would show. */
    public static final class Configuration {
        private final String merchantDisplayName;

        public Configuration(String merchantDisplayName) {
            this.merchantDisplayName = merchantDisplayName;
        }
    }

    private final ComponentActivity activity;
    private final PaymentSheetResultCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    public PaymentSheet(ComponentActivity activity, PaymentSheetResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void presentWithPaymentIntent(String paymentIntentClientSecret, Configuration configuration) {
        PaymentSheetResult result;
        PaymentConfiguration payment = PaymentConfiguration.getInstance(activity);
        if (payment == null || payment.getPublishableKey() == null || payment.getPublishableKey().isEmpty()) {
            result = new PaymentSheetResult.Failed(new IllegalStateException("PaymentConfiguration was not initialized"));
        } else if (paymentIntentClientSecret == null || paymentIntentClientSecret.isEmpty()) {
            result = new PaymentSheetResult.Failed(new IllegalArgumentException("No payment intent client secret"));
        } else if (payer == null) {
            result = new PaymentSheetResult.Canceled();
        } else {
            Payer p = payer;
            new Thread(() -> {
                PaymentSheetResult paid;
                try {
                    paid = p.pay(payment.getPublishableKey(), paymentIntentClientSecret) ? new PaymentSheetResult.Completed()
                            : new PaymentSheetResult.Failed(new IllegalStateException("Payment declined"));
                } catch (Exception e) {
                    paid = new PaymentSheetResult.Failed(e);
                }
                PaymentSheetResult answer = paid;
                main.post(() -> callback.onPaymentSheetResult(answer));
            }).start();
            return;
        }
        main.post(() -> callback.onPaymentSheetResult(result));
    }
}
