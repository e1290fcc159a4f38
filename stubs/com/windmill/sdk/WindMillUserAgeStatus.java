// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: the age-restriction status the app sets.
package com.windmill.sdk;

public enum WindMillUserAgeStatus {
    WindAgeRestrictedStatusNO, WindAgeRestrictedStatusYES
}
