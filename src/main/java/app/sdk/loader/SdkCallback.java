/*
 * Supplies SdkLoader.load with the key-to-class-name map to resolve and the SDK name and versions
 * it records.
 */
package app.sdk.loader;

import java.util.Map;

// 宿主提供给 SdkLoader 的远程库信息
public interface SdkCallback {
    String getLibVersion();

    Map<Class, String> getRemoteClasses();

    String getAdapterVersion();

    String getCoreVersion();

    String getSdkName();
}
