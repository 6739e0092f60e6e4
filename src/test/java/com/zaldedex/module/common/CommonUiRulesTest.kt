/*
 * Exercises shared Android view helpers under Robolectric with the application context: click
 * listeners, visibility, InfiniteAdapter's position wrapping and its empty case, and
 * CustomEditText's input handling. Each test builds its view directly and asserts on its state
 * straight after synchronous calls, so no looper idling is needed.
 */
package com.zaldedex.module.common

import android.text.InputType
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resources.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.zaldedex.module.common.widget.CustomEditText
import com.zaldedex.mydeal.utils.InfiniteAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonUiRulesTest {

    /**
     * Because this is a getter, each use reads the application of the current test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun debouncedClickRunsOncePerBurstAndPlainClickEveryTime() {
        val view = View(context)
        var debounced = 0
        // The two clicks follow each other with no time between them, so they fall in one burst
        // and the debounced handler runs once.
        view.onDebouncedClick { debounced++ }
        view.performClick()
        view.performClick()
        assertEquals(1, debounced)

        var plain = 0
        view.onClick { plain++ }
        view.performClick()
        view.performClick()
        assertEquals(2, plain)
    }

    @Test
    fun setVisibleHidesWithGone() {
        val view = View(context)
        view.setVisible(false)
        assertEquals(View.GONE, view.visibility)
        view.show()
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun infiniteAdapterRepeatsTheWrappedItems() {
        val wrapped = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Five items whose view type is the position times ten, so a type read through the
            // adapter shows which wrapped item it picked.
            override fun getItemCount() = 5
            override fun getItemViewType(position: Int) = position * 10
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(FrameLayout(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        val adapter = InfiniteAdapter(wrapped)
        assertEquals(Int.MAX_VALUE, adapter.itemCount)
        // Position 12 maps to wrapped item 12 mod 5 = 2, giving type 20. Position 5 wraps back to
        // item 0, giving type 0.
        assertEquals(20, adapter.getItemViewType(12))
        assertEquals(0, adapter.getItemViewType(5))
    }

    @Test
    fun infiniteAdapterOverAnEmptyListLaysOutNothing() {
        val empty = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 0
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(FrameLayout(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = InfiniteAdapter(empty)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 200)
        // An exact 400 by 200 measure and layout leaves room for children, so a child count of 0
        // shows the adapter offers none.
        assertEquals(0, list.childCount)
    }

    @Test
    fun revealingThePasswordKeepsATextField() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.icon, "@drawable/account_chevron_icon").build()
        val field = CustomEditText(context, attrs)
        field.findViewById<View>(R.id.imageToggle).performClick()
        // Masking with TYPE_MASK_CLASS compares only the class bits and ignores variation flags
        // such as the password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT, field.inputType and InputType.TYPE_MASK_CLASS)
    }

    @Test
    fun lettersOnlyFieldKeepsAnEnyeCommittedAsSpannedText() {
        val field = CustomEditText(context, Robolectric.buildAttributeSet().build())
        field.setLettersOnly()
        // The character arrives as a SpannableString, so the letters-only filter sees spanned
        // input, and the field's text must still hold the character.
        field.editText.append(SpannableString("ñ"))
        assertEquals("ñ", field.text)
    }
}
