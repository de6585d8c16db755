package com.wa.sdk.common;

/**
 * The activity ad page of a channel's common module.
 */
public class WAActivityAdPage {
}
