// Stand-in for Play Billing's Purchase: one purchase held by the stand-in's BillingClient.
package com.android.billingclient.api;

import java.util.UUID;

public final class Purchase {
    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    final String productType;
    private final int purchaseState;
    /**
     * A random UUID here, not a token issued by Play.
     */
    private final String purchaseToken = UUID.randomUUID().toString();
    boolean acknowledged;

    Purchase(String productType, int purchaseState) {
        this.productType = productType;
        this.purchaseState = purchaseState;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
