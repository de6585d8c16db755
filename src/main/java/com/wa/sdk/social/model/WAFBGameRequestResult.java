/*
 * Result holder for Facebook game request queries, keeping the list it is given by reference
 * rather than copying it.
 */
package com.wa.sdk.social.model;

import java.util.List;

/**
 * Facebook game requests.
 */
public class WAFBGameRequestResult {

    private final List<String> mRequests;

    public WAFBGameRequestResult(List<String> requests) {
        mRequests = requests;
    }

    public List<String> getRequests() {
        return mRequests;
    }
}
