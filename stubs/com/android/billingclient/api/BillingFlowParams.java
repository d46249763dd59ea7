// Stand-in for Play Billing's BillingFlowParams.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    List<ProductDetailsParams> productDetailsParams;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParams) {
            params.productDetailsParams = productDetailsParams;
            return this;
        }

        /**
         * No check of the list here; Play Billing's build rejects a missing or empty one.
         */
        public BillingFlowParams build() {
            return params;
        }
    }

    /** A product to buy, with the offer it is bought under. */
    public static final class ProductDetailsParams {
        ProductDetails productDetails;
        String offerToken;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final ProductDetailsParams params = new ProductDetailsParams();

            public Builder setProductDetails(ProductDetails productDetails) {
                params.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                params.offerToken = offerToken;
                return this;
            }

            /**
             * Unchecked here; Play Billing requires product details.
             */
            public ProductDetailsParams build() {
                return params;
            }
        }
    }
}
