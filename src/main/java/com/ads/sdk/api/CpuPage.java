package com.ads.sdk.api;

/**
 * A loaded content-union page, passed through to the app.
 */
public class CpuPage {
}
