// Stand-in for the AdMob SDK class AdError, written for this build.
package com.google.android.gms.ads;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the AdMob class, this stub has no getCode, getDomain or getCause; only getMessage returns
 * a field.
 */
public class AdError {

    private final int code;
    private final String message;
    private final String domain;
    private final AdError cause;

    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("Code", code);
            json.put("Message", message);
            json.put("Domain", domain);
            json.put("Cause", cause == null ? "null" : cause.toString());
            return json.toString(2);
        } catch (JSONException e) {
            return "Error forming toString output.";
        }
    }
}
