// Stand-in for Play Billing's ProductDetails, read from the stand-in's catalogue.json.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    final String productId;
    final String productType;
    private final List<SubscriptionOfferDetails> offers = new ArrayList<>();

    /**
     * Reads productId, productType and offers from one catalogue.json entry; a missing key throws
     * JSONException.
     */
    ProductDetails(JSONObject json) throws JSONException {
        productId = json.getString("productId");
        productType = json.getString("productType");
        JSONArray array = json.getJSONArray("offers");
        for (int i = 0; i < array.length(); i++) {
            offers.add(new SubscriptionOfferDetails(array.getJSONObject(i)));
        }
    }

    /**
     * Returns the catalogue's offer list, empty if it has none, even for in-app products, where
     * Play Billing returns null.
     */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases = new PricingPhases();

        SubscriptionOfferDetails(JSONObject json) throws JSONException {
            offerToken = json.getString("offerToken");
            JSONArray array = json.getJSONArray("pricingPhases");
            for (int i = 0; i < array.length(); i++) {
                pricingPhases.list.add(new PricingPhase(array.getJSONObject(i)));
            }
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    /** An offer's phases in the order they are billed, e.g. a free trial, then the plan's price. */
    public static final class PricingPhases {
        final List<PricingPhase> list = new ArrayList<>();

        public List<PricingPhase> getPricingPhaseList() {
            return list;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String billingPeriod;

        PricingPhase(JSONObject json) throws JSONException {
            formattedPrice = json.getString("formattedPrice");
            priceAmountMicros = json.getLong("priceAmountMicros");
            billingPeriod = json.getString("billingPeriod");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        /** An ISO 8601 period, e.g. P3D, P1M or P1Y. */
        public String getBillingPeriod() {
            return billingPeriod;
        }
    }
}
