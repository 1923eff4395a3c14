/*
 * Serializable base of the answers that carry an outcome, and subclasses such as the invitee list
 * add their own fields beside these four. Each field is a plain string that is null when its key
 * is absent. The setters let a caller build an outcome without a server answer.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The outcome fields every answer object carries: state ("SUCCESS" or "FAILURE", in any case),
 * message, error code and title.
 */
public class GenericResponse implements Serializable {

    @Expose
    @SerializedName("state")
    private String mState;

    @Expose
    @SerializedName("message")
    private String mMessage;

    @Expose
    @SerializedName("errorCode")
    private String mErrorCode;

    @Expose
    @SerializedName("title")
    private String mTitle;

    /**
     * The comparison starts from the literal, so a null or missing state returns false instead of
     * throwing. "SUCCESS" and "Success" both pass, and any other value, "FAILURE" included, counts
     * as failure.
     */
    public boolean isSuccess() {
        return "success".equalsIgnoreCase(mState);
    }

    public String getState() {
        return mState;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setState(String state) {
        mState = state;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setErrorCode(String errorCode) {
        mErrorCode = errorCode;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
