// Stand-in for the Tuia FoxADX ad SDK, which cannot be had: MessageData, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.mediamain.android.view.bean;

public class MessageData {
}
