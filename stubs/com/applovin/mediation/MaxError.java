// Stand-in for AppLovin MAX's load error (an ad service).
package com.applovin.mediation;

/**
 * Carries only a message; MAX's error also has a numeric code.
 */
public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
