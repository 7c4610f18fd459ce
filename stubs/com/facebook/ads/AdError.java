// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt here): no ad is ever filled.
package com.facebook.ads;

public class AdError {
    static final AdError NO_FILL = new AdError("No fill: no ad was filled for this placement");

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
