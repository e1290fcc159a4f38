// Stand-in for the telrono ad library's init config (com.telrono.advlib.core.QMConfig) and its Builder.
package com.telrono.advlib.core;

import android.content.Context;

public final class QMConfig {
    private final Context context;

    private QMConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {
        private QMCustomControl customControl;

        public Builder customControl(QMCustomControl control) {
            customControl = control;
            return this;
        }

        public QMConfig build(Context context) {
            return new QMConfig(context);
        }
    }
}
