package com.zaldedex.mydeal

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import bindings.DialogLoadingBindingImpl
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
        val binding = DataBindingUtil.inflate<DialogLoadingBindingImpl>(inflater, LayoutIds.dialog_loading, null, false)
        assertTrue(binding is DialogLoadingBindingImpl)
    }
}
