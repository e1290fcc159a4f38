// Stand-in for the Tuia FoxADX ad SDK (com.mediamain.android), which cannot be had: a message an ad sends its listener
// (the placeholder sends none).
package com.mediamain.android.view.bean;

public class MessageData {
}
