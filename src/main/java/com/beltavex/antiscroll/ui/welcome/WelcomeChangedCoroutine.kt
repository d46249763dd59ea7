package com.beltavex.antiscroll.ui.welcome

class WelcomeChangedCoroutine(private val activity: WelcomeActivity) {
    /**
     * Throws NullPointerException when activity.job is null; returns only after the job completes.
     */
    suspend operator fun invoke() {
        // Cancel the running job and wait until it has finished
        val job = activity.job!!
        job.cancel()
        job.join()
    }
}
