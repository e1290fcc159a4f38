// Stand-in for the telrono ad library's remote class com.telrono.advlib.__remote__.ui.banner._imp_adbanner, which SdkLoader resolves by name.
package com.telrono.advlib.__remote__.ui.banner;

public class _imp_adbanner {
}
