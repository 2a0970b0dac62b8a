package app.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base of the account service answers: {"status": code, "message": text, "data": ...}; code 0 is success.
 */
public class AccountResult implements Serializable {

    @SerializedName("status")
    private int mCode;

    @SerializedName("message")
    private String mMessage;

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        this.mCode = code;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }
}
