/*
 * Receives the OAID result. A null supplier or an empty OAID falls back to
 * AdConstants.initFallbackDeviceId; otherwise the OAID is stored through AdApi as the device id
 * with type "oaid".
 */
package com.od.tools;

import android.app.Application;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.od.api.AdApi;
import com.od.config.AdConstants;

/**
 * 取到OAID时保存为设备id，取不到时使用备用id
 */
public class DeviceIdsListener implements IIdentifierListener {
    public final Application application;

    public DeviceIdsListener(Application application) {
        this.application = application;
    }

    @Override
    public void onSupport(IdSupplier supplier) {
        String oaid = supplier == null ? null : supplier.getOAID();
        if (TextUtils.isEmpty(oaid)) {
            AdConstants.initFallbackDeviceId(application);
            return;
        }
        AdApi.setDeviceId(application, oaid);
        AdApi.setDeviceIdType(application, "oaid");
    }
}
