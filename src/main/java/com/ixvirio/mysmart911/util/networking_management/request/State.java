/*
 * Pairs a state code with its display name. Both are set once in the constructor, which takes the
 * code first, and neither has a setter.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

public class State {
    private String mState;
    private String mStateCode;

    public State(String stateCode, String state) {
        mStateCode = stateCode;
        mState = state;
    }

    public String getState() {
        return mState;
    }

    public String getStateCode() {
        return mStateCode;
    }
}
