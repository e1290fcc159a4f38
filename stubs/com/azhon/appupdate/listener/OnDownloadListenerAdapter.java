// Stand-in for AppUpdate 4.x (com.azhon.appupdate): told how the apk download goes; override what you need.
package com.azhon.appupdate.listener;

import java.io.File;

public abstract class OnDownloadListenerAdapter {
    /** max is the apk's size in bytes (-1 if the server does not say), progress the bytes so far. */
    public void downloading(int max, int progress) {
    }

    public void done(File apk) {
    }

    public void error(Throwable e) {
    }
}
