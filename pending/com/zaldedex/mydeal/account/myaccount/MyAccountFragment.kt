/*
 * Shows and edits profile fields (email with the disabled background, first and last name, title,
 * date of birth) and offers account deletion. Field listeners validate input as it changes and
 * call updateSaveButtonState to gate the save button, while the save and delete actions pass
 * values to the view model. observeState subscribes to the view model's state stream on the UI
 * scheduler, renders each state, and only then asks the view model to load account details and
 * options. The birth date is kept twice: as yyyy-MM-dd in dateOfBirth for the view model, and as
 * dd/MM/yyyy in the field.
 */
package com.zaldedex.mydeal.account.myaccount

import databinding.FragmentMyAccountBinding
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.zaldedex.module.common.setOnClick
import com.zaldedex.module.common.widget.EditTextListener
import com.zaldedex.module.common.widget.SelectionInputListener
import com.zaldedex.mydeal.account.R
import com.zaldedex.mydeal.account.myaccount.MyAccountState.AccountDeleted
import com.zaldedex.mydeal.account.myaccount.MyAccountState.DeleteAccountFailed
import com.zaldedex.mydeal.account.myaccount.MyAccountState.ErrorMessage
import com.zaldedex.mydeal.account.myaccount.MyAccountState.GenericError
import com.zaldedex.mydeal.account.myaccount.MyAccountState.HideLoading
import com.zaldedex.mydeal.account.myaccount.MyAccountState.Loaded
import com.zaldedex.mydeal.account.myaccount.MyAccountState.NavigateBack
import com.zaldedex.mydeal.account.myaccount.MyAccountState.ProfileUpdated
import com.zaldedex.mydeal.account.myaccount.MyAccountState.ShowLoading
import com.zaldedex.mydeal.account.myaccount.dialog.TitleOptionDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import dates.DateFormatter
import insets.EdgeToEdgeHelper
import io.reactivex.rxkotlin.subscribeBy
import java.util.Calendar
import timber.log.Timber
import navigation.FragmentNavigation

@SuppressLint("ClickableViewAccessibility")
class MyAccountFragment : ViewModelFragment<FragmentMyAccountBinding, MyAccountViewModel>() {

    /**
     * Sent unchanged to updateAccount; it stays empty until a date is picked or a Loaded state
     * carries a non-empty one.
     */
    var dateOfBirth: String = ""
    /**
     * Rebuilt on every click of the date field, so each new dialog opens on today's date.
     */
    var datePickerDialog: DatePickerDialog? = null

    /**
     * Takes a 1-based month and returns whole years completed. Example: the year difference is 18,
     * but the birthday's month is later than the current month, so the result is 17. The parameter
     * name is reused to hold the age, not a year.
     */
    private fun getAgeFromDate(_yearToValidate: Int, monthOfYear: Int, dayOfMonth: Int): Int {
        var yearToValidate = _yearToValidate
        val dob = Calendar.getInstance()
        val today = Calendar.getInstance()

        // Calendar months are zero-based, so the 1-based month is shifted down. Hour and minute
        // are zeroed, and only month and day are compared below.
        dob.set(yearToValidate, monthOfYear - 1, dayOfMonth, 0, 0)

        val age: Int = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)

        // The birthday is not yet reached this year when its month is later, or when the month is
        // equal and its day is later.
        if (dob
            .get(Calendar.MONTH) > today.get(Calendar.MONTH) ||
            (
                dob.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                    dob.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH)
                )
        ) {
            yearToValidate = age - 1
            return yearToValidate
        }
        yearToValidate = age
        return yearToValidate
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_account
    }

    interface LoadingListener {
        fun onLoadingChanged(isLoading: Boolean)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Backgrounds are applied only while a context exists. The four editable fields share one
        // drawable, and email gets the disabled variant.
        context?.let {
            val fieldBackground = ContextCompat.f(it, R.drawable.input_background)
            fieldBackground?.let { background ->
                binding.firstName.setInputBackground(background)
                binding.lastName.setInputBackground(background)
                binding.title.setInputBackground(background)
                binding.dateOfBirth.setInputBackground(background)
            }

            val fieldBackgroundDisabled = ContextCompat.f(it, R.drawable.input_background_disabled)
            fieldBackgroundDisabled?.let { background ->
                binding.email.setInputBackground(background)
            }
        }

        binding.imageBackIcon.setOnClick {
            FragmentNavigation.findNavController(this@MyAccountFragment).navigateUp()
        }

        // "No Selection" is offered as an option but clears the field instead of being shown. A
        // null result leaves the field unchanged.
        binding.title.listener = object : SelectionInputListener {
            override fun onClicked() {
                val options = ArrayList<String>()
                options.add("No Selection")
                options.add("Mr")
                options.add("Ms")
                options.add("Mrs")

                // The current title text is passed with the options; the second callback does
                // nothing.
                TitleOptionDialog.newInstance(options, binding.title.text,
                    {
                        if (it != null) {
                            if (it != "No Selection") {
                                binding.title.setTextWithHintTop(it)
                            } else {
                                binding.title.text = ""
                            }
                        }
                    },
                    {

                    }, true).show(parentFragmentManager, "OPTION_DIALOG")
            }
        }

        binding.dateOfBirth.listener = object : SelectionInputListener {
            override fun onClicked() {
                val calendar = Calendar.getInstance()
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val month = calendar.get(Calendar.MONTH)
                val year = calendar.get(Calendar.YEAR)

                context?.let {
                    datePickerDialog = DatePickerDialog(it, DatePickerDialog.OnDateSetListener { _, _year, _monthOfYear, _dayOfMonth ->
                        val monthOfYear = _monthOfYear + 1
                        val formattedMonthOfYear = if (monthOfYear < 10) "0$monthOfYear" else monthOfYear.toString()
                        val formattedDayOfMonth = if (_dayOfMonth < 10) "0$_dayOfMonth" else _dayOfMonth.toString()
                        dateOfBirth = "$_year-$formattedMonthOfYear-$formattedDayOfMonth"
                        binding.dateOfBirth.setTextWithHintTop("$formattedDayOfMonth/$formattedMonthOfYear/$_year")

                        // The age is checked against 18 after the date is set. Whichever mark or
                        // error results feeds straight into updateSaveButtonState.
                        if (getAgeFromDate(_year, monthOfYear, _dayOfMonth) >= 18) {
                            binding.dateOfBirth.markValid()
                        } else {
                            binding.dateOfBirth.showAgeError("You must be at least 18 years of age to use ShopNest")
                        }

                        updateSaveButtonState()
                    }, year, month, day)

                    // The limit is set one second before now, so today and earlier stay selectable
                    // and future dates do not.
                    datePickerDialog?.datePicker?.maxDate = System.currentTimeMillis() - 1000
                }

                // Shows whichever dialog is held in the field, which was just rebuilt when a
                // context was present.
                datePickerDialog!!.show()
            }
        }

        // The save state is recomputed on every change. Empty text shows the required-field error,
        // and any other text clears it.
        binding.firstName.listener = object : EditTextListener {
            override fun onTextChanged(text: String) {
                super.onTextChanged(text)
                updateSaveButtonState()

                if (text.isEmpty()) {
                    binding.firstName.showErrorInField("*First Name is required, please enter 1-50 characters.")
                } else {
                    binding.firstName.clearError()
                }
            }
        }
        binding.firstName.setLettersOnly()

        binding.lastName.listener = object : EditTextListener {
            override fun onTextChanged(text: String) {
                super.onTextChanged(text)
                updateSaveButtonState()

                if (text.isEmpty()) {
                    binding.lastName.showErrorInField("*Last Name is required, please enter 1-50 characters.")
                } else {
                    binding.lastName.clearError()
                }
            }
        }
        binding.lastName.setLettersOnly()

        // An empty title is sent as "No Selection", so the view model never receives an empty
        // title. dateOfBirth is sent even when empty.
        binding.btnSave.setOnClick {
            val firstName = binding.firstName.text
            val lastName = binding.lastName.text
            val title = if (binding.title.text.isEmpty()) {
                "No Selection"
            } else {
                binding.title.text
            }

            // Name errors are cleared before the request, so a stale error does not stay on screen
            // while the update runs.
            binding.firstName.clearError()
            binding.lastName.clearError()

            viewModel.updateAccount(firstName, lastName, title, dateOfBirth)
        }

        // Deletion waits for confirmation: only the handler attached with the "Delete" label calls
        // deleteAccount, and both handlers dismiss the dialog.
        binding.deleteAccount.setOnClick {
            context?.let {
                val dialog = AlertDialog.Builder(it)
                dialog.s("Are you sure you want to delete your account?")
                dialog.h("Your personal data will be removed.")
                    .d(true)
                    .o("Delete") { iDialog, _ ->
                        viewModel.deleteAccount()
                        iDialog.dismiss()
                    }
                    .k("Cancel") { iDialog, _ ->
                        iDialog.dismiss()
                    }
                dialog.a().show()
            }
        }

        // Save starts disabled until a Loaded state or field edits enable it.
        binding.btnSave.isEnabled = false

        observeState()
    }

    override fun setupViews() {
        super.setupViews()

        // Insets are applied to the header and the save button, the views at the top and bottom
        // edges.
        EdgeToEdgeHelper.applyTo(binding.header)
        EdgeToEdgeHelper.applyTo(binding.btnSave)
    }

    /**
     * Save is enabled only when both names are non-empty and the date field reports no error. An
     * empty date with no error still passes.
     */
    private fun updateSaveButtonState() {
        val saveButton: MaterialButton = binding.btnSave
        saveButton.isEnabled =
            binding.firstName.text.isNotEmpty() &&
                binding.lastName.text.isNotEmpty() &&
                !binding.dateOfBirth.hasError()
    }

    /**
     * Errors are only logged, and an RxJava onError ends the subscription, so later states are no
     * longer rendered. The subscription is added to disposables.
     */
    private fun observeState() {
        viewModel.state
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { ex -> Timber.d(ex) },
                onNext = {
                    when (it) {
                        is Loaded -> {
                            binding.email.setTextWithHintTop(it.email())
                            binding.firstName.setTextWithHintTop(it.firstName())
                            binding.lastName.setTextWithHintTop(it.lastName())
                            // Both "No Selection" and "Not Selected" from the server are shown as
                            // an empty title.
                            if (it.title() != "No Selection" && it.title() != "Not Selected") {
                                binding.title.setTextWithHintTop(it.title())
                            } else {
                                binding.title.text = ""
                            }
                            // A previously held date is kept when the loaded one is empty. A
                            // non-empty value is stored raw and displayed through DateFormatter.
                            if (it.dateOfBirth().isNotEmpty()) {
                                dateOfBirth = it.dateOfBirth()
                                binding.dateOfBirth.setTextWithHintTop(
                                    DateFormatter.toDisplayDate(
                                        it.dateOfBirth()
                                    )
                                )
                            }
                            // Unlike updateSaveButtonState, this ignores the date field's error
                            // state and checks the names only.
                            binding.btnSave.isEnabled =
                                binding.firstName.text.isNotEmpty() && binding.lastName.text.isNotEmpty()
                        }
                        is ShowLoading -> loadingListener?.onLoadingChanged(true)
                        is HideLoading -> loadingListener?.onLoadingChanged(false)
                        is ErrorMessage -> {
                            // The snackbar is shown only while the fragment still has a view;
                            // otherwise the message is dropped.
                            view?.also { view ->
                                Snackbar.make(view, it.message(), 0).also { snackbar ->
                                    snackbar.P()
                                }
                            }
                        }
                        is ProfileUpdated -> {
                            view?.also { view ->
                                Snackbar.make(view, "Successfully updated account details.", Snackbar.LENGTH_LONG).also { snackbar ->
                                    snackbar.d0(ContextCompat.d(view.context, R.color.success))
                                    snackbar.P()
                                }
                            }
                        }
                        is AccountDeleted -> {
                            // The shared loading flag is set before leaving and is not reset in
                            // this fragment, so isLoading stays true until some caller sets it
                            // again.
                            setLoading(true)
                            FragmentNavigation.findNavController(this@MyAccountFragment).navigateUp()
                        }
                        is DeleteAccountFailed -> {
                            view?.also { view ->
                                Snackbar.make(view, "An error occurred while deleting customer account.", Snackbar.LENGTH_LONG).also { snackbar ->
                                    snackbar.P()
                                }
                            }
                        }
                        is NavigateBack -> {
                            // Same exit path as AccountDeleted: the loading flag is raised, then
                            // the fragment navigates up.
                            setLoading(true)
                            FragmentNavigation.findNavController(this@MyAccountFragment).navigateUp()
                        }
                        is GenericError -> {
                            // The listener is told loading stopped, but the companion's loading
                            // flag is left untouched.
                            loadingListener?.onLoadingChanged(false)
                            view?.also { view ->
                                Snackbar.make(view, "Error Encountered. Please try again.", Snackbar.LENGTH_LONG).also { snackbar ->
                                    snackbar.P()
                                }
                            }
                        }
                    }
                }
            ).also { disposables.b(it) }

        // Both loads are started after subscribing, so states emitted in response reach an active
        // subscriber.
        viewModel.loadAccountDetails()

        viewModel.loadOptions()
    }

    /**
     * This state is static and shared by every instance, and it outlives any single fragment.
     * Loading notifications from observeState are dropped while no listener is set.
     */
    companion object {
        private var loading: Boolean = false
        private var loadingListener: LoadingListener? = null

        fun isLoading(): Boolean {
            return loading
        }

        /**
         * This is the only writer of the flag that isLoading returns. It is separate from the
         * listener notifications, which never change it.
         */
        fun setLoading(isLoading: Boolean) {
            loading = isLoading
        }

        fun setLoadingListener(
            loadingListener: LoadingListener?
        ) {
            this.loadingListener = loadingListener
        }
    }
}
