// Plain stand-in for Stripe's PaymentSheet (com.stripe.android.paymentsheet): no payment can be taken here, so it always answers unpaid.
package com.stripe.android.paymentsheet;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.stripe.android.PaymentConfiguration;

/**
 * Presenting a payment answers on the main thread: Failed when the publishable key or the
 * client secret is missing, otherwise Canceled, as there is no payment service to pay through.
 * It never answers Completed.
 */
public final class PaymentSheet {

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
        } else {
            result = new PaymentSheetResult.Canceled();
        }
        main.post(() -> callback.onPaymentSheetResult(result));
    }
}
