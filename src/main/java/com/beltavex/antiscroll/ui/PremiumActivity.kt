/*
 * Shows the subscription offers and runs their purchase: onCreate builds the screen and a
 * BillingClient that reports purchases to this activity, then starts its connection.
 * onProductDetailsResponse fills the two price texts from the product's first and second offers
 * and installs the plan click listeners. The subscribe button launches the billing flow for
 * selectedPlan, and onPurchasesUpdated acknowledges each new purchase through
 * PremiumPurchaseListener.
 */
package com.beltavex.antiscroll.ui

import android.os.Bundle
import analytics.BillingSetupListener
import analytics.FreeTrialPlanClickListener
import analytics.MiscNavigationClickListener
import analytics.PlanOrRatingClickListener
import analytics.PremiumPurchaseListener
import analytics.PrivacyOrOverlayClickListener
import analytics.RatingOrPlanClickListener
import analytics.SecondFreeTrialPlanClickListener
import app.layout.PremiumBinding
import app.util.Event
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import compat.BaseActivity

/** The premium subscription: two plans of one product, bought through Play Billing. */
class PremiumActivity : BaseActivity(), ProductDetailsResponseListener, PurchasesUpdatedListener {
    lateinit var binding: PremiumBinding
    /**
     * Null until onCreate builds the client; every use goes through ?. so a call before then does
     * nothing.
     */
    @JvmField var billingClient: BillingClient? = null
    /**
     * The offer's billing params that the subscribe button launches; while null, a tap launches
     * nothing.
     */
    @JvmField var selectedPlan: Event<BillingFlowParams.ProductDetailsParams>? = null

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setListener(this) routes each purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        billingClient?.startConnection(BillingSetupListener(this))

        binding.subscribeButton.setOnClickListener {
            // The first plan is checked from the start; it is selected once the plans are shown.
            if (selectedPlan == null) binding.firstPlan.performClick()
            // Still null after the click means no plan is selectable yet, so the tap ends without
            // a billing flow.
            val plan = selectedPlan ?: return@setOnClickListener
            val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(plan.value)).build()
            billingClient?.launchBillingFlow(this, params)
        }
        binding.manageSubscription.setOnClickListener(MiscNavigationClickListener(this, 0))
        binding.privacyPolicy.setOnClickListener(PrivacyOrOverlayClickListener(this, 0))
    }

    /** Shows the product's two offers and makes them selectable. */
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        // Only the first product is used; an empty list leaves the prices blank and the plan rows
        // without the listeners set below.
        val productDetails = productDetailsList.firstOrNull() ?: return
        val offers = productDetails.subscriptionOfferDetails
        // Needs at least two offers; their order decides which one is the first plan and which the
        // second.
        binding.firstPlanPrice.text = priceText(offers[0])
        binding.secondPlanPrice.text = priceText(offers[1])
        // Any zero-priced phase in the second offer counts as a free trial, e.g. a free first week
        // before the paid period.
        val showFreeTrial = offers[1].pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L }

        binding.firstPlan.setOnClickListener(PlanOrRatingClickListener(this, productDetails, 0))
        binding.firstPlanRadio.setOnClickListener(RatingOrPlanClickListener(this, productDetails, 0))
        binding.secondPlan.setOnClickListener(FreeTrialPlanClickListener(showFreeTrial, this, productDetails))
        binding.secondPlanRadio.setOnClickListener(SecondFreeTrialPlanClickListener(showFreeTrial, this, productDetails))
    }

    /** The price the offer renews at, e.g. "$2.99 / month". */
    private fun priceText(offer: ProductDetails.SubscriptionOfferDetails): String {
        // The last phase is the one that repeats, so trial or intro prices are skipped; a P1Y
        // period gives " / year" and any other period " / month".
        val phase = offer.pricingPhases.pricingPhaseList.last()
        return phase.formattedPrice + if (phase.billingPeriod == "P1Y") " / year" else " / month"
    }

    /** Acknowledges each new purchase; the acknowledgement stores premium. */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Cancelled or failed results, and a null list, end here with nothing acknowledged.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        for (purchase in purchases) {
            // Pending purchases and ones already acknowledged are passed over.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient?.acknowledgePurchase(params, PremiumPurchaseListener(purchase, this))
            }
        }
    }
}
