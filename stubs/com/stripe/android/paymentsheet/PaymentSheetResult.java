// Plain stand-in for Stripe's PaymentSheetResult (com.stripe.android.paymentsheet): the payment service can't be had here.
package com.stripe.android.paymentsheet;

/** How a presented payment ended. The stand-in PaymentSheet answers Completed only through a payer a test set. */
public abstract class PaymentSheetResult {

    private PaymentSheetResult() {
    }

    public static final class Completed extends PaymentSheetResult {
    }

    public static final class Canceled extends PaymentSheetResult {
    }

    public static final class Failed extends PaymentSheetResult {
        private final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }
}
