/*
 * Holds the token string decoded from the token reply; an absent "token" key leaves it null.
 */
package com.cyvezo.SyveLor;

/**
 * Reply of the token request, read with Gson: {"token": "..."}. The token is sent as the
 * authorization of the deal, flight, ticket and tour requests.
 */
public class TokenFlight {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
