// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the init config; init (refused without an app sid) starts following
// the activity in front, where ads whose show takes none are shown.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstub.TopActivity;

public class BDAdConfig {
    private final String appsid;
    private final Context context;

    BDAdConfig(String appsid, Context context) {
        this.appsid = appsid;
        this.context = context;
    }

    public void init() {
        if (appsid == null || appsid.isEmpty()) {
            throw new IllegalArgumentException("Baidu appsid is empty");
        }
        TopActivity.track(context);
    }

    public static class Builder {
        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid, context);
        }
    }
}
