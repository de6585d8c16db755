package com.wa.sdk;

/**
 * The activity analytics of a channel's common module.
 */
public class WAActivityAnalytics {
}
