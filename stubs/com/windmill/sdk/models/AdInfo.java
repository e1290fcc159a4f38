// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: the info about a shown ad that the
// callbacks carry.
package com.windmill.sdk.models;

public class AdInfo {
}
