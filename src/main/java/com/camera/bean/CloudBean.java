/*
 * Holds a trial duration as text and a Stripe public key. Unlike the other beans here it is not
 * Serializable, so it cannot be stored in a Bundle as a Serializable.
 */
package com.camera.bean;

public class CloudBean {

    private String trialDuration;
    private String stripePublicKey;

    public String getTrialDuration() {
        return trialDuration;
    }

    public void setTrialDuration(String trialDuration) {
        this.trialDuration = trialDuration;
    }

    public String getStripePublicKey() {
        return stripePublicKey;
    }

    public void setStripePublicKey(String stripePublicKey) {
        this.stripePublicKey = stripePublicKey;
    }
}
