// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink), which cannot be had: the info about an ad that the callbacks
// carry.
package com.anythink.core.api;

public class ATAdInfo {
}
