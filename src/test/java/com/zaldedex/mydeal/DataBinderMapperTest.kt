/*
 * Two Robolectric tests inflate layouts through DataBindingUtil. One inflates a layout whose id
 * comes from LayoutIds and checks the binding's class. The other inflates the seller rating layout
 * and checks that each bar property's view id equals its R.id.
 */
package com.zaldedex.mydeal

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import app.databinding.ItemSellerRatingBinding
import bindings.DialogLoadingBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resources.LayoutIds

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {

    /** DataBindingUtil reaches a dependency module's layout through the app's merged mapper. */
    @Test
    fun inflatesBaseplateLayoutThroughMergedMapper() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        // A null root with attach false returns a binding that is not added to any parent.
        val binding = DataBindingUtil.inflate<DialogLoadingBindingImpl>(inflater, LayoutIds.dialog_loading, null, false)
        assertTrue(binding is DialogLoadingBindingImpl)
    }

    /** The seller rating layout's bars are the views of their own ids. */
    @Test
    fun sellerRatingBarsBindTheirOwnViews() {
        // The AppTheme wrapper lets theme attributes in this layout resolve; the first test uses
        // the bare application context.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val binding = DataBindingUtil.inflate<ItemSellerRatingBinding>(inflater, R.layout.item_seller_rating, null, false)
        // Both lists follow the same bar order, so two bars with swapped ids fail the equality.
        assertEquals(listOf(R.id.progressBarOne, R.id.progressBarTwo, R.id.progressBarThree, R.id.progressBarFour, R.id.progressBarFive),
            with(binding) { listOf(progressBarOne, progressBarTwo, progressBarThree, progressBarFour, progressBarFive).map { it.id } })
    }
}
