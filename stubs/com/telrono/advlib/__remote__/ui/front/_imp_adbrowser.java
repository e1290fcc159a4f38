// Stand-in for the telrono ad library's remote class com.telrono.advlib.__remote__.ui.front._imp_adbrowser, which SdkLoader resolves by name.
package com.telrono.advlib.__remote__.ui.front;

public class _imp_adbrowser {
}
