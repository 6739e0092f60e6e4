/*
 * Builds an Epoxy list for a category filter panel: a sort section, a department tree and one
 * expandable block per refinement, each followed by a divider. The setters store fresh data and
 * request a rebuild; buildModels then reads that stored state. Expansion flags, price text and the
 * one-shot field-clearing flag live in this controller and survive rebuilds. Click handlers either
 * flip that state and rebuild, or hand off to the callback.
 */
package com.zaldedex.mydeal.features.category.listing.controller

import com.zaldedex.module.common.KeyboardUtils
import models.DepartmentItemModel_
import models.DividerItemModel_
import models.ExpandableOptionModel_
import models.PriceRangeFieldModel_
import models.RangeItemModel_
import models.RatingItemModel_
import models.SortItemModel_
import models.SortOptionItemModel_
import models.SpacingItemModel_
import com.airbnb.epoxy.EpoxyController
import com.zaldedex.module.domain.features.category.models.CategoryRefinement
import com.zaldedex.module.domain.features.category.models.Option
import com.zaldedex.module.domain.features.category.models.Refinement
import com.zaldedex.module.domain.features.category.models.RefinementType
import com.zaldedex.module.domain.features.category.models.SortOption

class SortOptionsController(
    private val callback: Callback
) : EpoxyController() {

    /**
     * Each refinement paired with whether its block is expanded, kept in the order given by
     * RefinementComparator.
     */
    private var refinements: List<Pair<Boolean, Refinement>> = listOf()
    private var departments: List<CategoryRefinement> = listOf()
    private var sortOptions: List<SortOption> = listOf()
    /**
     * Starts expanded, so the sort choices show until the header is tapped.
     */
    private var isSortOptionsExpanded: Boolean = true
    private var isDepartmentExpanded: Boolean = false
    /**
     * Last text typed into the price fields; an empty string means that bound is unset.
     */
    private var fromPrice: String = ""
    private var toPrice: String = ""
    /**
     * Tells the next built price field to clear its inputs; it is reset to false once that field
     * has been added.
     */
    private var shouldClearFields: Boolean = false

    // Declares no handlers; the actions that would notify it throw instead.
    interface Callback

    fun setRefinements(refinements: List<Refinement>) {
        // Sorts the new refinements by sortOrder, then carries over the expanded flag of any
        // earlier refinement with the same title, matching the first one found. New titles start
        // collapsed, so a rebuild with fresh data does not collapse blocks the user opened.
        this.refinements = refinements.sortedWith(RefinementComparator())
            .map { refinement ->
                val refinementPair = this.refinements
                    .firstOrNull { it.second.title == refinement.title }
                (refinementPair?.first ?: false) to refinement
            }
        requestModelBuild()
    }

    fun setSortOptions(sortOptions: List<SortOption>) {
        this.sortOptions = sortOptions
        requestModelBuild()
    }

    fun setDepartments(categoryRefinements: List<CategoryRefinement>) {
        this.departments = categoryRefinements
        requestModelBuild()
    }

    fun clearPriceRangeField() {
        this.shouldClearFields = true
        requestModelBuild()
    }

    fun hasPriceRange(): Boolean {
        // True if either bound has text, for example from "10" and to "", and false only when both
        // are empty.
        return fromPrice.isNotEmpty() || toPrice.isNotEmpty()
    }

    /**
     * Models are added in this order: top spacing, the sort section, the department section, then
     * each refinement with its options and a divider.
     */
    override fun buildModels() {

        SpacingItemModel_()
            .id("SPACING_ITEM")
            .addTo(this)

        // The sort header and its divider are skipped entirely when there are no sort options. The
        // label is the first selected option's label, or empty if none is selected.
        if (sortOptions.isNotEmpty()) {
            SortItemModel_()
                .id("SORT_ITEM")
                .label(
                    sortOptions.firstOrNull { it.selected }?.label ?: ""
                )
                .expanded(isSortOptionsExpanded)
                .onClick { _, _, _, _ ->
                    isSortOptionsExpanded = !isSortOptionsExpanded
                    requestModelBuild()
                }
                .addTo(this)

            if (isSortOptionsExpanded) {
                // Option ids use their list position, so they stay stable as long as the order of
                // sortOptions does not change.
                sortOptions.forEachIndexed { index, option ->
                    SortOptionItemModel_()
                        .id("SORT_OPTION_ITEM_$index")
                        .title(option.label)
                        .checked(option.selected)
                        .onClick { _, _, _, _ ->
                            option.value
                            throw NullPointerException()
                        }
                        .addTo(this)
                }
            }

            DividerItemModel_().id("SORT_DIVIDER_ITEM").addTo(this)
        }

        if (departments.isNotEmpty()) {

            // The department header is checked when any department at any depth is selected.
            ExpandableOptionModel_()
                .id("OPTION_DEPARTMENT")
                .expanded(isDepartmentExpanded)
                .title("Department")
                .checked(hasCheckedDepartment(departments))
                .onCheckClick { _, _, _, _ ->
                    throw NullPointerException()
                }
                .onClick { _, _, _, _ ->
                    isDepartmentExpanded = !isDepartmentExpanded
                    requestModelBuild()
                }
                .addTo(this)

            if (isDepartmentExpanded) {
                buildDepartments(departments)
            }

            DividerItemModel_().id("DEPARTMENT_DIVIDER_ITEM").addTo(this)
        }

        // Indices come from the sorted refinements list, so the OPTION_ and DIVIDER_ ids follow
        // sortOrder.
        refinements.forEachIndexed { index, refinementPair ->
            val isPriceRange =
                refinementPair.second.type == RefinementType.PRICE &&
                    (fromPrice.isNotEmpty() || toPrice.isNotEmpty())

            // A price refinement also shows as checked when a typed bound exists, even if none of
            // its options are selected.
            ExpandableOptionModel_()
                .id("OPTION_$index")
                .expanded(refinementPair.first)
                .title(refinementPair.second.title)
                .checked(refinementPair.second.options.any { it.selected } || (isPriceRange))
                .onClick { _, _, _, _ ->
                    val newPair: Pair<Boolean, Refinement> = refinementPair.copy(
                        first = !refinementPair.first
                    )

                    // Swaps the entry at this index for a copy with its expanded flag toggled. A
                    // new list is assigned, so the stored list is never changed in place.
                    this.refinements.toMutableList().run {
                        this.remove(refinements[index])
                        this.add(index, newPair)
                        this@SortOptionsController.refinements = toList()
                    }
                    requestModelBuild()
                }
                .onCheckClick { _, _, clickedView, _ ->
                    if (isPriceRange) {
                        // Unchecking an active price range empties both bounds and sets the clear
                        // flag, so the next price field built comes up blank.
                        fromPrice = ""
                        toPrice = ""
                        shouldClearFields = true
                    }
                    KeyboardUtils.hide(clickedView)
                    refinementPair.second.id
                    throw NullPointerException()
                }
                .addTo(this)

            if (refinementPair.first) {
                // Options are shown in sortKey order, not in the order they were received.
                val sortedOptions = refinementPair.second.options
                        .sortedWith(OptionComparator())
                if (refinementPair.second.type == RefinementType.PRICE) {
                    PriceRangeFieldModel_()
                        .id("PRICE_RANG_FIELD_ITEM")
                        .clearFields(shouldClearFields)
                        .onFromPriceChanged {
                            fromPrice = it
                            throw NullPointerException()
                        }
                        .onToPriceChanged {
                            toPrice = it
                            throw NullPointerException()
                        }
                        .addTo(this)
                    // Resetting here makes a clear request apply to a single build only. If no
                    // price block is expanded, the flag stays set until one is.
                    shouldClearFields = false
                }

                sortedOptions.forEachIndexed { optionIndex, option ->
                    if (refinementPair.second.type == RefinementType.CUSTOMER_RATING &&
                        option.value.toFloatOrNull() != null
                    ) {
                        // A customer-rating option is drawn as stars only if its value parses as a
                        // float, for example "4.5"; any other value falls back to a plain range
                        // row.
                        RatingItemModel_()
                            .id("RATING_ITEM_${optionIndex}" + refinementPair.second.title)
                            .ratingValue(option.value.toFloat())
                            .title("(${option.count})")
                            .selected(option.selected)
                            .onCheckedChange { _, _ ->
                                refinementPair.second.id
                                option.value
                                throw NullPointerException()
                            }
                            .addTo(this)
                    } else {
                        RangeItemModel_()
                            .id("RANGE_ITEM_${optionIndex}" + refinementPair.second.title)
                            .title("${option.value} (${option.count})")
                            .selected(option.selected)
                            .onCheckedChange { _, _ ->
                                refinementPair.second.id
                                option.value
                                throw NullPointerException()
                            }
                            .addTo(this)
                    }

                    // Adds extra spacing below the last option. With three options it follows the
                    // option at index 2, since the sorted list has the same size as options.
                    if (optionIndex == refinementPair.second.options.size - 1) {
                        SpacingItemModel_()
                            .id("SPACING_ITEM_${option.value}_$optionIndex")
                            .heightDp(8f)
                            .addTo(this)
                    }
                }
            }

            DividerItemModel_()
                .id("DIVIDER_$index")
                .addTo(this)
        }
    }

    /**
     * Adds rows depth first: each department is followed by its children, recursively.
     */
    private fun buildDepartments(departments: List<CategoryRefinement>) {
        departments.forEachIndexed { index, categoryRefinement ->
            DepartmentItemModel_()
                .id("DEPARTMENT_ITEM_${categoryRefinement.level}_$index" + "_" + categoryRefinement.key() + "_" + categoryRefinement.id)
                .subtitle(categoryRefinement.label)
                .title(categoryRefinement.name)
                .paddingDp((categoryRefinement.level + 1) * 16)
                .checked(categoryRefinement.selected)
                .onClick { _, _, _, _ ->
                    if (!categoryRefinement.selected) {
                        categoryRefinement.key()
                    }
                    throw NullPointerException()
                }
                .addTo(this)
            categoryRefinement.children?.let { children -> buildDepartments(children) }
        }
    }

    private fun hasCheckedDepartment(departments: List<CategoryRefinement>): Boolean {
        // Searches the whole tree. Null children count as no match, and an empty list returns
        // false.
        return departments.any {
            it.selected ||
                (it.children?.let { children -> hasCheckedDepartment(children) } == true)
        }
    }

    class RefinementComparator : Comparator<Refinement> {
        override fun compare(o1: Refinement, o2: Refinement): Int {
            // Sorts ascending by sortOrder; compareValues places nulls before any value.
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }

    class OptionComparator : Comparator<Option> {
        override fun compare(o1: Option, o2: Option): Int {
            // Sorts ascending by sortKey in the same way, so options with equal keys keep their
            // original relative order.
            return compareValues(o1.sortKey, o2.sortKey)
        }
    }
}
