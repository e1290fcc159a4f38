// Stand-in for the iFLYTEK ad SDK (com.shu.priory), which cannot be had: a load error, its code and description.
package com.shu.priory.config;

public class AdError {
    private final int code;
    private final String description;

    public AdError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getErrorCode() { return code; }

    public String getErrorDescription() { return description; }

    public String getMessage() { return description; }

}
