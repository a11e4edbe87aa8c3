/*
 * String constants for broadcast actions and extras; CMApplication uses RECEIVED_NEW_MESSAGE as
 * the action and RECEIVED_MESSAGE as the body extra.
 */
package com.cyvezo.SyveLor;

public class CMPrefKeys {
    public static final String RECEIVED_TOKEN = "RECEIVED_TOKEN";


    public static final String RECEIVED_PLAYERID = "RECEIVED_PLAYERID";
    public static final String REGISTRATION_COMPLETE = "REGISTRATION_COMPLETE";


    public static final String RECEIVED_NEW_MESSAGE = "RECEIVED_NEW_MESSAGE";
    public static final String RECEIVED_MESSAGE = "RECEIVED_MESSAGE";
}
