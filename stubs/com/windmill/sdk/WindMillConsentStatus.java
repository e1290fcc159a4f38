// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: the GDPR consent status the app sets.
package com.windmill.sdk;

public enum WindMillConsentStatus {
    ACCEPT, DENIED
}
