/*
 * Result of a graph edge query; it holds only the edge name it was built with.
 */
package com.wa.sdk.social.model;

/**
 * Objects of a Facebook graph edge.
 */
public class WAFBGraphObjectResult {

    private final String mEdge;

    public WAFBGraphObjectResult(String edge) {
        mEdge = edge;
    }

    public String getEdge() {
        return mEdge;
    }
}
