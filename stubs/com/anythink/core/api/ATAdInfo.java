// Stand-in for the TopOn (AnyThink) ad SDK, which cannot be had: ATAdInfo, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.anythink.core.api;

public class ATAdInfo {
}
