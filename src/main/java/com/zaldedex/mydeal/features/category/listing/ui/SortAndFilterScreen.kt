/*
 * Draws a full-screen sort and filter panel from a mixed list of section items: a sort choice, a
 * category tree, and refinement sections made of checkboxes, price fields or star ratings, with a
 * result button at the bottom. SortAndFilterScreen sends each item to a section composable. Every
 * section uses SortHeader for its title, Clear link and expand arrow, and keeps its own saveable
 * expanded flag. Checkbox state for all refinement options is shared through one HashMap keyed by
 * buildOptionKey and rebuilt from isFiltered whenever the item list changes. User choices travel
 * upward only through callbacks, and the price texts are held by the screen and sent only on the
 * keyboard search action.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.module.domain.features.category.models.CategoryRefinement
import com.zaldedex.module.domain.features.category.models.Option
import com.zaldedex.module.domain.features.category.models.Refinement
import com.zaldedex.module.domain.features.category.models.RefinementType
import com.zaldedex.module.domain.features.category.models.SortOption
import java.math.BigDecimal
import app.category.sections.CategoryRefinementSectionItem
import app.category.sections.RefinementSectionItem
import app.category.sections.SectionItem
import app.category.sections.SortBySectionItem
import theme.AppStyle
import theme.FieldBackgroundColor
import theme.FieldBorderColor
import theme.HighlightColor
import theme.NeutralColor
import theme.SecondaryTextColor
import theme.StarColor
import theme.UnselectedRadioColor

/**
 * Header row shared by every section. A tap anywhere on the row, or on the arrow button, calls
 * onToggle with the negated isExpanded. The callers here ignore that argument and flip their own
 * saved flag instead. The Clear link has its own clickable, so its tap goes to onClear rather than
 * toggling the section. Optional parts are the subtitle (non-null only) and Clear (showClear
 * only).
 */
@Composable
private fun SortHeader(
    title: String,
    subtitle: String? = null,
    isExpanded: Boolean,
    showClear: Boolean = false,
    onClear: () -> Unit,
    onToggle: (Boolean) -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable { onToggle(!isExpanded) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            style = AppStyle.typography.headerText,
            text = title,
        )

        // Shown for any non-null subtitle. SortBySection passes an empty string when nothing is
        // selected, which still composes an empty padded Text.
        subtitle?.let {
            Text(
                text = subtitle,
                color = HighlightColor,
                style = AppStyle.typography.subtitleText,
                modifier = Modifier.padding(4.dp),
            )
        }

        // Takes all free width, which pushes the Clear link and the arrow to the right edge.
        Spacer(Modifier.weight(1f))

        if (showClear) {
            Text(
                modifier =
                    Modifier
                        .padding(8.dp)
                        .clickable { onClear() },
                color = HighlightColor,
                style = AppStyle.typography.actionText,
                text = stringResource(R.string.app_sort_and_filter_clear),
            )
        }

        // Same toggle as the row click, so the arrow and the rest of the row behave alike.
        IconButton(
            onClick = {
                onToggle(!isExpanded)
            },
        ) {
            // The arrow points up while expanded, and the content description names the action
            // that a tap will take.
            Icon(
                imageVector = if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription =
                    if (isExpanded) {
                        stringResource(R.string.app_collapse_section)
                    } else {
                        stringResource(R.string.app_expand_section)
                    },
                tint = NeutralColor,
            )
        }
    }
}

/**
 * Shows the sort choices as radio rows under a header whose subtitle is the chosen title. The
 * chosen key and title live in saveable state seeded from the option marked selected, and only on
 * first composition. A later sortOptions list does not reseed them, so after a tap the local key
 * alone decides which radio is marked. Each tap updates the local key and title before reporting
 * the key to onOptionSelected.
 */
@Composable
fun SortBySection(
    sortOptions: List<SortOption>,
    onOptionSelected: (String) -> Unit,
) {
    // This is the first option with selected set, or null when there is none. With null, the
    // subtitle and key start as empty strings and no radio is marked until the user taps one.
    val selectedOption = sortOptions.find { option -> option.selected }
    val isExpanded = rememberSaveable { mutableStateOf(false) }
    val titleSortBy = rememberSaveable { mutableStateOf(selectedOption?.displayTitle ?: "") }
    val selectedOptionKey = rememberSaveable { mutableStateOf(selectedOption?.key ?: "") }

    // No Clear is offered for sorting: showClear keeps its false default and onClear is a no-op.
    SortHeader(
        title = stringResource(R.string.sort_by),
        subtitle = titleSortBy.value,
        isExpanded = isExpanded.value,
        onClear = {},
        onToggle = { isExpanded.value = !isExpanded.value },
    )

    // Option rows are composed only while expanded. Collapsing keeps the choice because it is held
    // in saveable state, not in the rows.
    if (isExpanded.value) {
        sortOptions.forEach { option ->
            SortRadioSelectionItem(
                sortOption = option,
                isSelected = option.key == selectedOptionKey.value,
                onOptionSelected = { optionKey, displayTitle ->
                    selectedOptionKey.value = optionKey
                    titleSortBy.value = displayTitle
                    onOptionSelected(optionKey)
                },
            )
        }
    }
}

/**
 * One radio row. The RadioButton gets a null onClick, so the row's click is the only input. The
 * row reports both the option key and its display title, which lets SortBySection update its
 * subtitle without searching the list again.
 */
@Composable
fun SortRadioSelectionItem(
    sortOption: SortOption,
    isSelected: Boolean,
    onOptionSelected: (String, String) -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { onOptionSelected(sortOption.key, sortOption.displayTitle) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = isSelected,
            onClick = null,
            modifier =
                Modifier
                    .padding(top = 2.dp, end = 4.dp, bottom = 2.dp)
                    .size(24.dp),
            colors =
                RadioButtonDefaults.colors(
                    unselectedColor = UnselectedRadioColor,
                ),
        )

        Text(
            style = AppStyle.typography.bodyText,
            text = sortOption.displayTitle,
        )
    }
}

/**
 * Draws the category tree depth first: each item's line comes first, then its children directly
 * below it, through recursion. Start padding is (level + 1) * 16 dp, so level 0 sits at 16 dp and
 * level 2 at 48 dp. Selected items switch to the highlight colour and header style. The label
 * fills the department counter format with the item's name and liveDeals count and is cut to one
 * line with an ellipsis. A tap reports the item's id.
 */
@Composable
fun BuildDepartments(
    categoryRefinements: List<CategoryRefinement>,
    onCategoryRefinementSelected: (Int) -> Unit,
): Unit =
    categoryRefinements.forEach { item ->
        Text(
            modifier =
                Modifier
                    .padding(
                        start = ((item.level + 1) * 16).dp,
                        bottom = 8.dp,
                    ).clickable {
                        onCategoryRefinementSelected(item.id)
                    },

            color = if (item.isSelected) HighlightColor else SecondaryTextColor,
            style =
                if (!item.isSelected) {
                    AppStyle.typography.bodyText
                } else {
                    AppStyle.typography.headerText
                },
            text =
                stringResource(
                    R.string.sort_and_filter_department_counter,
                    item.name,
                    item.liveDeals,
                ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // A null child list ends this branch, and an empty list draws nothing, so leaves stop the
        // recursion either way.
        item.childCategories?.let { childCategories ->
            BuildDepartments(
                categoryRefinements = childCategories,
                onCategoryRefinementSelected = onCategoryRefinementSelected,
            )
        }
    }

/**
 * True when an item at any depth is selected; any stops at the first hit. Comparing the let result
 * with true makes a null child list count as no selection, and an empty list gives false.
 */
private fun hasSelectedCategoryRefinement(categoryRefinements: List<CategoryRefinement>): Boolean = categoryRefinements.any { it.isSelected || it.childCategories?.let { hasSelectedCategoryRefinement(it) } == true }

/**
 * Collapsible department section. Clear appears when any category in the tree is selected. It
 * reports id 0 through the same callback that row taps use. The tree is drawn only while the
 * section is expanded.
 */
@Composable
private fun CategoryRefinementSection(
    categoryRefinements: List<CategoryRefinement>,
    onCategoryRefinementSelected: (Int) -> Unit,
) {
    // Each section keeps its own expanded flag in saveable state, so it starts collapsed and keeps
    // its open or closed state across recreation.
    var isExpanded by rememberSaveable {
        mutableStateOf(false)
    }

    // This is worked out again on each composition from the list passed in, so it follows the
    // latest isSelected flags.
    val showClearForCategoryRefinement = hasSelectedCategoryRefinement(categoryRefinements)

    SortHeader(
        title = stringResource(R.string.sort_and_filter_department),
        isExpanded = isExpanded,
        showClear = showClearForCategoryRefinement,
        onClear = {
            onCategoryRefinementSelected(0)
        },
        onToggle = { isExpanded = !isExpanded },
    )

    if (isExpanded) {
        BuildDepartments(
            categoryRefinements = categoryRefinements,
            onCategoryRefinementSelected = onCategoryRefinementSelected,
        )
    }
}

/**
 * A checkbox row whose look comes only from the isChecked value the caller passes. A tap sends the
 * negated value first to onChecked, which the sections use to write the shared map. It then sends
 * it to onSelected with the option key, which the sections forward upward. The label reuses the
 * department counter format, with the option key in the name slot and the option's count.
 */
@Composable
private fun CheckboxItem(
    option: Option,
    isChecked: Boolean,
    onChecked: (Boolean) -> Unit,
    onSelected: (Boolean, String) -> Unit,
) {
    // Chooses the active or inactive checkbox drawable from isChecked alone.
    val res =
        if (isChecked) {
            R.drawable.app_ic_checkbox_active
        } else {
            R.drawable.app_ic_checkbox_inactive
        }
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .clickable {
                    onChecked(!isChecked)
                    onSelected(!isChecked, option.key)
                },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(res),
            contentDescription = null,
            modifier =
                Modifier
                    .size(24.dp)
                    .padding(end = 4.dp),
        )

        Text(
            modifier = Modifier,
            style = AppStyle.typography.bodyText,
            overflow = TextOverflow.Ellipsis,
            text =
                stringResource(
                    R.string.sort_and_filter_department_counter,
                    option.key,
                    option.count,
                ),
        )
    }
}

/**
 * Cleans price field input before it is stored. It first drops commas, hyphens and spaces, so
 * "1,250" becomes "1250" and "-5" becomes "5". If more than one '.' remains, everything from the
 * last '.' on is cut: "12.5." gives "12.5". With a single '.', when more than two characters
 * follow it, one trailing character is removed. For "12.345", length 6 minus index 2 is 4, which
 * is more than 3, so it becomes "12.34". Typed one key at a time, this keeps at most two decimals.
 */
private fun normalizePriceText(value: String): String {
    var value: String =
        value.filter { value ->
            value != ',' && value != '-' && value != ' '
        }
    // commaIndex is the position of the first '.'. At -1 there is no point, and the filtered text
    // is returned unchanged.
    val commaIndex = value.indexOf('.')
    if (commaIndex >= 0) {
        val lastComaIndex = value.lastIndexOf('.')
        if (commaIndex != lastComaIndex) {
            // This return skips the decimal trim below, so "1.2.3" comes back as "1.2" without any
            // further checks.
            return value.substringBeforeLast(".")
        }
        // length minus the point's index counts the point plus the digits after it, so 3 means
        // exactly two decimals.
        if ((value.length - commaIndex) > 3) {
            value = value.substring(0, value.length - 1)
        }
    }
    return value
}

/**
 * Every checkbox entry in checkedListState is keyed this way, e.g. refinement "brand" and option
 * "acme" give "brand-acme". The section Clear handlers find their entries by building these keys
 * again from the refinement's own options.
 */
private fun buildOptionKey(
    refinementKey: String,
    optionKey: String,
): String = "$refinementKey-$optionKey"

/**
 * Price section: the min and max fields come first, then the option checkboxes ordered by
 * displayOrder. The field texts are owned by the caller and passed in, and edits go back through
 * onFromValueChanged and onToValueChanged. Clear shows when any option is filtered or a price
 * range is applied. Checkbox taps write the shared map and report the checked value, the
 * refinement key and the option key.
 */
@Composable
fun PriceRefinementSection(
    refinement: Refinement,
    priceFromValue: String,
    priceToValue: String,
    hasPriceRange: Boolean,
    checkedListState: HashMap<String, Boolean>,
    onFromValueChanged: (String) -> Unit,
    onToValueChanged: (String) -> Unit,
    onPriceRangeUpdated: () -> Unit,
    onRefinementSelected: (Boolean, String, String) -> Unit,
    onClearRefinement: (String, Boolean) -> Unit,
) {
    // hasPriceRange reflects the applied priceFrom and priceTo, not the typed text. Text that has
    // not been sent therefore does not show Clear.
    val showClearForRefinement = refinement.options.any { option -> option.isFiltered } || hasPriceRange

    var isExpanded by rememberSaveable {
        mutableStateOf(false)
    }

    // Taken here so that Clear can take focus away from a price field.
    val focusManager = LocalFocusManager.current

    SortHeader(
        title = refinement.title,
        isExpanded = isExpanded,
        showClear = showClearForRefinement,
        onClear = {
            checkedListState.entries
                .filter {
                    // Entries are matched by buildOptionKey for this refinement's options, and every entry of this
                    // refinement is set to false. Focus is then cleared so a price field stops
                    // editing. Passing true marks this as the price section; the other sections
                    // pass false.
                    refinement.options.any { option -> buildOptionKey(refinement.key, option.key) == it.key }
                }.forEach {
                    // Only entries already in the map are reset. Keys never put there stay absent
                    // and still read as false.
                    checkedListState[it.key] = false
                }
            focusManager.clearFocus()
            onClearRefinement(refinement.key, true)
        },
        onToggle = {
            isExpanded = !isExpanded
        },
    )

    if (isExpanded) {
        // The fields appear only while expanded. Their text survives collapsing because the screen
        // holds it, not this section.
        PriceRangeItem(
            fromValue = priceFromValue,
            toValue = priceToValue,
            onFromValueChanged = onFromValueChanged,
            onToValueChanged = onToValueChanged,
            onPriceRangeUpdated = onPriceRangeUpdated,
        )

        // sortedBy returns a new list ordered by displayOrder and leaves refinement.options as
        // given. Options with equal displayOrder keep their input order.
        refinement.options.sortedBy { it.displayOrder }
            .forEach { option ->
                val optionKey = buildOptionKey(refinement.key, option.key)
                // key ties each row's composition to its option. A reordered or changed option
                // list then does not hand one row's remembered slots to another.
                key(optionKey) {
                    // The map is read on every composition of this row, and a missing key counts
                    // as unchecked.
                    val firstCheckState = checkedListState[optionKey] ?: false
                    CheckboxItem(
                        option = option,
                        isChecked = firstCheckState,
                        onChecked = { newState ->
                            checkedListState[optionKey] = newState
                        },
                        onSelected = { onOff, newOptionKey ->
                            onRefinementSelected(onOff, refinement.key, newOptionKey)
                        },
                    )
                }
            }
    }
}

/**
 * Two side-by-side number fields of equal width for the minimum and maximum. Each edit passes
 * through normalizePriceText before it reaches the caller, so the field shows the cleaned text
 * once the new value comes back. Editing alone applies nothing. Only the keyboard search action
 * does, after it takes focus off the field.
 */
@Composable
fun PriceRangeItem(
    fromValue: String,
    toValue: String,
    onFromValueChanged: (String) -> Unit,
    onToValueChanged: (String) -> Unit,
    onPriceRangeUpdated: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Uses a number keyboard with a search action, and singleLine keeps the text to one line.
        OutlinedTextField(
            value = fromValue,
            onValueChange = { value ->
                onFromValueChanged(normalizePriceText(value))
            },
            modifier = Modifier.weight(1f),
            textStyle = AppStyle.typography.actionText,
            placeholder = { Text(text = "Min") },
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Search,
                ),
            keyboardActions =
                KeyboardActions(
                    onSearch = {
                        focusManager.clearFocus()
                        onPriceRangeUpdated()
                    },
                ),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors =
                OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = FieldBackgroundColor,
                    unfocusedContainerColor = FieldBackgroundColor,
                    focusedBorderColor = NeutralColor,
                    unfocusedBorderColor = FieldBorderColor,
                ),
        )

        // Set up the same way as the min field. Its search action sends both values too, since the
        // caller reads both texts when applying.
        OutlinedTextField(
            value = toValue,
            onValueChange = { value ->
                onToValueChanged(normalizePriceText(value))
            },
            modifier = Modifier.weight(1f),
            textStyle = AppStyle.typography.actionText,
            placeholder = { Text(text = "Max") },
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Search,
                ),
            keyboardActions =
                KeyboardActions(
                    onSearch = {
                        focusManager.clearFocus()
                        onPriceRangeUpdated()
                    },
                ),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors =
                OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = FieldBackgroundColor,
                    unfocusedContainerColor = FieldBackgroundColor,
                    focusedBorderColor = NeutralColor,
                    unfocusedBorderColor = FieldBorderColor,
                ),
        )
    }
}

/**
 * Row for a numeric rating option: a checkbox image, stars for the rating, and a count label. A
 * key of "4" gives rating 4.0, four tinted stars and the and-higher counter. A key of "5" uses the
 * plain rating counter instead. Its checked state is held locally rather than read from the shared
 * map.
 */
@Composable
private fun RatingItem(
    option: Option,
    onRatingSelected: (Boolean, String) -> Unit,
) {
    // Seeded from option.isFiltered and seeded again whenever it changes. This state is kept here,
    // not in checkedListState, so a Clear shows once the option is no longer filtered. On click the
    // value is flipped first, then the new value is reported.
    val isChecked = remember(option.isFiltered) { mutableStateOf(option.isFiltered) }

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp)
                .clickable {
                    isChecked.value = !isChecked.value
                    onRatingSelected(isChecked.value, option.key)
                },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // toFloat throws on a key that is not a number. CustomRatingRefinementSection only sends
        // keys that parse with toFloatOrNull to this row.
        val rating = option.key.toFloat()
        val res =
            if (isChecked.value) {
                R.drawable.app_ic_checkbox_active
            } else {
                R.drawable.app_ic_checkbox_inactive
            }
        Image(
            painter = painterResource(res),
            contentDescription = null,
            modifier =
                Modifier
                    .size(24.dp)
                    .padding(end = 4.dp),
        )

        StarRatingBar(
            maxStars = 5,
            rating = rating,
        )

        // Ratings below 5 use the and-higher counter string and 5 uses the rating counter string,
        // both filled with the option's count.
        Text(
            modifier = Modifier,
            style = AppStyle.typography.bodyText,
            text =
                if (rating < 5) {
                    stringResource(R.string.sort_and_filter_and_higher_counter, option.count)
                } else {
                    stringResource(R.string.sort_and_filter_rating_counter, option.count)
                },
        )
    }
}

/**
 * Customer rating section. Each option whose key parses as a number becomes a RatingItem with
 * stars. Any other key falls back to a plain checkbox row tied to the shared map, the same as in
 * RefinementSection. Options are ordered by displayOrder. Clear shows when any option is filtered,
 * resets this refinement's map entries and reports the key with false.
 */
@Composable
fun CustomRatingRefinementSection(
    refinement: Refinement,
    checkedListState: HashMap<String, Boolean>,
    onRefinementSelected: (Boolean, String, String) -> Unit,
    onClearRefinement: (String, Boolean) -> Unit,
) {
    val showClearForRefinement = refinement.options.any { option -> option.isFiltered }
    var isExpanded by rememberSaveable {
        mutableStateOf(false)
    }

    SortHeader(
        title = refinement.title,
        isExpanded = isExpanded,
        showClear = showClearForRefinement,
        onClear = {
            checkedListState.entries
                .filter {
                    refinement.options.any { option -> buildOptionKey(refinement.key, option.key) == it.key }
                }.forEach {
                    checkedListState[it.key] = false
                }
            onClearRefinement(refinement.key, false)
        },
        onToggle = {
            isExpanded = !isExpanded
        },
    )

    if (isExpanded) {
        refinement.options.sortedBy { it.displayOrder }.forEach { option ->
            // Check if option.key is custom rating
            val rating = option.key.toFloatOrNull()
            // Numeric rows bypass key() and the shared map. Their checked state is remembered
            // inside RatingItem from option.isFiltered, so resetting the map on Clear leaves them
            // unchanged until a new isFiltered value arrives.
            if (rating != null) {
                RatingItem(
                    option = option,
                    onRatingSelected = { onOff, optionKey ->
                        onRefinementSelected(onOff, refinement.key, optionKey)
                    },
                )
            } else {
                val optionKey = buildOptionKey(refinement.key, option.key)
                key(optionKey) {
                    val firstCheckState = checkedListState[optionKey] ?: false

                    CheckboxItem(
                        option = option,
                        isChecked = firstCheckState,
                        onChecked = { newState ->
                            checkedListState[optionKey] = newState
                        },
                        onSelected = { onOff, newOptionKey ->
                            onRefinementSelected(onOff, refinement.key, newOptionKey)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Checkbox section for any refinement that is neither PRICE nor CUSTOMER_RATING. Rows are ordered
 * by displayOrder, keyed by buildOptionKey, and read their checked state from the shared map.
 * Clear resets every map entry for this refinement and reports the key with false, the value the
 * non-price sections use.
 */
@Composable
private fun RefinementSection(
    refinement: Refinement,
    checkedListState: HashMap<String, Boolean>,
    onRefinementSelected: (Boolean, String, String) -> Unit,
    onClearRefinement: (String, Boolean) -> Unit,
) {
    val showClearForRefinement = refinement.options.any { option -> option.isFiltered }

    var isExpanded by rememberSaveable {
        mutableStateOf(false)
    }

    SortHeader(
        title = refinement.title,
        isExpanded = isExpanded,
        showClear = showClearForRefinement,
        onClear = {
            checkedListState.entries
                .filter {
                    refinement.options.any { option -> buildOptionKey(refinement.key, option.key) == it.key }
                }.forEach {
                    checkedListState[it.key] = false
                }
            onClearRefinement(refinement.key, false)
        },
        onToggle = {
            isExpanded = !isExpanded
        },
    )

    if (isExpanded) {
        refinement.options.sortedBy { it.displayOrder }.forEach { option ->
            val optionKey = buildOptionKey(refinement.key, option.key)
            key(optionKey) {
                val firstCheckState = checkedListState[optionKey] ?: false

                CheckboxItem(
                    option = option,
                    isChecked = firstCheckState,
                    onChecked = { newState ->
                        checkedListState[optionKey] = newState
                    },
                    onSelected = { onOff, newOptionKey ->
                        onRefinementSelected(onOff, refinement.key, newOptionKey)
                    },
                )
            }
        }
    }
}

/**
 * Draws maxStars star icons, each 20 by 20 dp. Star i is tinted StarColor when i <= rating and
 * NeutralColor otherwise. A rating of 3.5 tints stars 1 to 3, because 4 <= 3.5 is false, so a
 * fraction adds no partly tinted star.
 */
@Composable
private fun StarRatingBar(
    maxStars: Int = 5,
    rating: Float,
) {
    Row(
        modifier = Modifier.selectableGroup(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (i in 1..maxStars) {
            Icon(
                imageVector = if (i <= rating) Icons.Filled.Star else Icons.Default.Star,
                contentDescription = stringResource(R.string.sort_and_filter_ratings),
                modifier = Modifier.width(20.dp).height(20.dp),
                tint =
                    if (i <= rating) {
                        StarColor
                    } else {
                        NeutralColor
                    },
            )
            // The gap goes only between stars, never after the last one. Its width is 0.5 dp
            // multiplied by the screen density.
            if (i < maxStars) {
                Spacer(
                    Modifier.width(0.5f.dp * LocalDensity.current.density),
                )
            }
        }
    }
}

/* check if there is any entry in categoryRefinement already have selected */
private fun hasSelectedCategory(categoryRefinementList: List<CategoryRefinement>): Boolean {
    // Depth first: each item is checked before its children, and the first selected item found
    // returns true at once. An empty list returns false.
    categoryRefinementList.forEach { item ->
        if (item.isSelected) {
            return true
        }
        // A null child list counts as no selection.
        if (item.childCategories?.let { hasSelectedCategory(it) } == true) {
            return true
        }
    }
    return false
}

/**
 * Full-width bottom button. While loading, it shows a spinner with a label and ignores taps.
 * Otherwise, a positive count picks a plural resource: the search one when isSearch is true,
 * sort_and_filter_show_failed_items when it is false. The count is passed both as quantity and as
 * format argument, so a count of 12 selects the plural form for 12 and prints 12. A zero or
 * negative count shows the no-items string.
 */
@Composable
internal fun ShowItemsButton(
    isLoading: Boolean,
    searchResultCount: Int,
    isSearch: Boolean,
    onClicked: () -> Unit,
) {
    Button(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
        onClick = {
            if (!isLoading) {
                // The Button itself stays enabled while loading, so this check is what makes a tap
                // do nothing.
                onClicked()
            }
        },
    ) {
        if (isLoading) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Small spinner: aspectRatio(1f) makes its height match the 20 dp width.
                CircularProgressIndicator(
                    modifier =
                        Modifier
                            .width(20.dp)
                            .aspectRatio(1f),
                    strokeWidth = 2.dp,
                    trackColor = Color.White,
                )
                Text(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    text = "Filtering", // Fixme: multi-language
                    color = Color.White,
                    style = AppStyle.typography.buttonText,
                )
            }
        } else {
            Text(
                text =
                    searchResultCount.let {
                        if (it > 0) {
                            pluralStringResource(
                                if (isSearch) {
                                    R.plurals.sort_and_filter_show_search_items
                                } else {
                                    R.plurals.sort_and_filter_show_failed_items
                                },
                                searchResultCount,
                                searchResultCount,
                            )
                        } else {
                            stringResource(R.string.app_sort_and_filter_show_no_items)
                        }
                    },
                color = Color.White,
                style = AppStyle.typography.buttonText,
            )
        }
    }
}

/**
 * @param priceFrom is nullable; null means no price filter.
 * @param priceTo same as @param priceFrom
 */
@SuppressLint("MutableCollectionMutableState")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortAndFilterScreen(
    sortFilterList: List<SectionItem>,
    resultCount: Int,
    isLoading: Boolean,
    isOverlayVisible: Boolean = false,
    priceFrom: BigDecimal? = null,
    priceTo: BigDecimal? = null,
    onSortOptionSelected: (String) -> Unit,
    onCategoryRefinementSelected: (Int) -> Unit,
    onRefinementOptionSelected: (Boolean, String, String) -> Unit,
    onClearRefinement: (String, Boolean) -> Unit,
    onPriceRangeUpdated: (String, String) -> Unit,
    onClosed: () -> Unit,
    onClearAll: () -> Unit,
    priceLimit: BigDecimal = BigDecimal("999999999"),
) {
    // An empty list returns before anything is composed, so in that case there is no top bar, no
    // close icon and no button.
    if (sortFilterList.isEmpty()) return

    // Both fields start empty and survive recreation; they are not filled from priceFrom or
    // priceTo. Clear All and the price section's Clear empty them.
    val priceFromValue = rememberSaveable { mutableStateOf("") }
    val priceToValue = rememberSaveable { mutableStateOf("") }

    // Only the applied priceFrom and priceTo decide this. A zero amount is still non-null and
    // counts as a range.
    val hasPriceRange = priceFrom != null || priceTo != null

    // Refinement and category sections are pulled out of the mixed list for the Clear All check
    // and for seeding the map. Sort sections take no part in either.
    val refinementSections = sortFilterList.filterIsInstance<RefinementSectionItem>()
    val categorySections = sortFilterList.filterIsInstance<CategoryRefinementSectionItem>()

    val hasRefinementSelection =
        refinementSections.any { section ->
            section.refinement.options.any { option ->
                option.isFiltered
            }
        }
    // With a price range applied, this is set to true without scanning categories. It is read only
    // in showClearForAll, where hasPriceRange already makes the result true.
    val hasCategorySelection =
        if (!hasPriceRange) {
            categorySections.any { section ->
                hasSelectedCategory(section.categoryRefinements)
            }
        } else {
            true
        }

    // Clear All shows when any refinement option is filtered, any category at any depth is
    // selected, or a price range is applied.
    val showClearForAll = hasRefinementSelection || hasCategorySelection || hasPriceRange

    // Built again whenever sortFilterList changes, so it follows the latest isFiltered values.
    // Keys missing from it read as false through the ?: false fallbacks. Only the HashMap
    // is kept, not its state holder, so writing an entry does not by itself trigger recomposition.
    // A checkbox shows a write when its section next recomposes.
    val checkedListState =
        remember(sortFilterList) {
            // Seeds one entry per option of every refinement section, price and rating included,
            // using its isFiltered value. Category and sort sections add no entries.
            mutableStateOf(hashMapOf<String, Boolean>()).value.apply {
                refinementSections.forEach { refinementSection ->
                    refinementSection.refinement.options.forEach { option ->
                        put(
                            buildOptionKey(
                                refinementSection.refinement.key,
                                option.key,
                            ),
                            option.isFiltered,
                        )
                    }
                }
            }
        }

    AppTheme {
        Scaffold(
            modifier =
                Modifier
                    .fillMaxWidth(),
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            stringResource(R.string.app_filters).uppercase(),
                            color = NeutralColor,
                            style = AppStyle.typography.headerText,
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = onClosed) {
                            // The close icon calls onClosed, the same callback that the bottom
                            // button uses.
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = stringResource(R.string.app_show_products),
                                tint = NeutralColor,
                            )
                        }
                    },
                    actions = {
                        // only show Clear All when filters are selected
                        if (showClearForAll) {
                            Text(
                                color = HighlightColor,
                                style = AppStyle.typography.actionText,
                                modifier =
                                    Modifier
                                        .padding(8.dp)
                                        .clickable {
                                            // Clear All empties the local price texts before
                                            // calling onClearAll. The checkbox map is not touched
                                            // here and is rebuilt when the caller sends a new
                                            // list.
                                            priceFromValue.value = ""
                                            priceToValue.value = ""
                                            onClearAll()
                                        },
                                text = stringResource(R.string.sort_and_filter_clear_all),
                            )
                        }
                    },
                )
            },
            content = { innerPadding ->
                Column(
                    modifier =
                        Modifier
                            .padding(innerPadding)
                            .fillMaxWidth(),
                ) {
                    // weight(1f) gives the list the height left over after the button, so the
                    // button stays at the bottom while the list scrolls.
                    LazyColumn(
                        modifier =
                            Modifier
                                .weight(1f),
                        content = {
                            items(items = sortFilterList) { sectionItem ->
                                when (sectionItem) {
                                    is SortBySectionItem -> {
                                        SortBySection(
                                            sortOptions = sectionItem.sortOptions,
                                            onOptionSelected = onSortOptionSelected,
                                        )
                                    }
                                    is CategoryRefinementSectionItem -> {
                                        CategoryRefinementSection(
                                            categoryRefinements =
                                                sectionItem
                                                    .categoryRefinements,
                                            onCategoryRefinementSelected = onCategoryRefinementSelected,
                                        )
                                    }
                                    is RefinementSectionItem -> {
                                        val refinement = sectionItem.refinement
                                        // Routes by refinement type: PRICE gets fields plus
                                        // checkboxes, CUSTOMER_RATING gets star rows, and every
                                        // other type gets plain checkboxes.
                                        if (refinement.type == RefinementType.PRICE) {
                                            // Applying the range sends the two current texts,
                                            // already cleaned by normalizePriceText, as strings.
                                            // The price Clear callback is wrapped so both texts
                                            // are emptied before the caller is told.
                                            PriceRefinementSection(
                                                refinement = refinement,
                                                priceFromValue = priceFromValue.value,
                                                priceToValue = priceToValue.value,
                                                hasPriceRange = hasPriceRange,
                                                checkedListState = checkedListState,
                                                onFromValueChanged = { value ->
                                                    priceFromValue.value = value
                                                },
                                                onToValueChanged = { value ->
                                                    priceToValue.value = value
                                                },
                                                onPriceRangeUpdated = {
                                                    onPriceRangeUpdated(
                                                        priceFromValue.value,
                                                        priceToValue.value,
                                                    )
                                                },
                                                onRefinementSelected = onRefinementOptionSelected,
                                                onClearRefinement = { refinementKey, isPrice ->
                                                    priceFromValue.value = ""
                                                    priceToValue.value = ""
                                                    onClearRefinement(refinementKey, isPrice)
                                                },
                                            )
                                        } else if (refinement.type == RefinementType.CUSTOMER_RATING) {
                                            CustomRatingRefinementSection(
                                                refinement = refinement,
                                                checkedListState = checkedListState,
                                                onRefinementSelected = onRefinementOptionSelected,
                                                onClearRefinement = onClearRefinement,
                                            )
                                        } else {
                                            RefinementSection(
                                                refinement = refinement,
                                                checkedListState = checkedListState,
                                                onRefinementSelected = onRefinementOptionSelected,
                                                onClearRefinement = onClearRefinement,
                                            )
                                        }
                                    }
                                }
                            }
                        },
                    )

                    // isSearch is fixed to false here, so a positive count always uses the
                    // show_failed_items plural. A tap closes through onClosed.
                    ShowItemsButton(
                        searchResultCount = resultCount,
                        isLoading = isLoading,
                        isSearch = false,
                        onClicked = onClosed,
                    )
                }
            },
        )

        // Composed only while isOverlayVisible is true: a transparent Box that fills the space and
        // carries a clickable with enabled set to false.
        if (isOverlayVisible) {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(Color.Transparent)
                        .clickable(enabled = false) {},
            )
        }
    }
}
