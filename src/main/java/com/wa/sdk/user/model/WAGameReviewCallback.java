/*
 * Outcome of WAIUser.openGameReview; both success and error carry a code and a message.
 */
package com.wa.sdk.user.model;

/**
 * Result of the in-game review.
 */
public interface WAGameReviewCallback {

    void onSuccess(int code, String message);

    void onError(int code, String message);
}
