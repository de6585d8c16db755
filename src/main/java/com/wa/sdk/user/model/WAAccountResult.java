/*
 * Result of querying bound accounts: a list of WABindResult entries, stored as given rather than
 * copied.
 */
package com.wa.sdk.user.model;

import java.util.List;

/**
 * The accounts bound to the current user.
 */
public class WAAccountResult {

    private final List<WABindResult> mAccounts;

    public WAAccountResult(List<WABindResult> accounts) {
        mAccounts = accounts;
    }

    public List<WABindResult> getAccounts() {
        return mAccounts;
    }
}
