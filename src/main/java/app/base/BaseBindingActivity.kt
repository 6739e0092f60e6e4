/*
 * Base activity that inflates a data-binding layout, ties the binding to the activity lifecycle
 * and offers a Material alert dialog helper. onCreate sets the content view from getLayoutId and
 * then calls setupViews, so subclasses supply those two hooks. Overriding shouldHandleHomeAsUp to
 * return true turns the toolbar home item into a back press.
 */
package app.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.rx.schedulers2.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class BaseBindingActivity<B : ViewDataBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    lateinit var scheduler: SchedulerProvider
    protected val disposables: CompositeDisposable = CompositeDisposable()
    protected open fun setupViews() {}
    abstract fun getLayoutId(): Int
    protected open fun shouldHandleHomeAsUp() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<B>(this, getLayoutId())
        // This lets LiveData bound in the layout be observed with this activity's lifecycle.
        binding.lifecycleOwner = this
        // Runs after binding is assigned, so overrides can use it.
        setupViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item, or every item when the flag is false, falls through to the default
        // handling.
        return if (shouldHandleHomeAsUp() && item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun showDialog(
        isCancellable: Boolean = true,
        title: String = "",
        message: String,
        primaryBtnText: String = "",
        secondaryBtnText: String = "",
        primaryAction: ((DialogInterface) -> Unit)? = null,
        secondaryAction: ((DialogInterface) -> Unit)? = null,
        cancelAction: ((dialog: DialogInterface) -> Unit)? = null
    ) {

        MaterialAlertDialogBuilder(this).run {
            setMessage(message)
            setCancelable(isCancellable)
            // A null cancelAction sets no cancel listener.
            setOnCancelListener(cancelAction?.let { action -> DialogInterface.OnCancelListener { action(it) } })
            // Blank texts skip their element. With only the defaults, the dialog shows just the
            // message and has no buttons.
            if (title.isNotBlank())
                setTitle(title)
            if (primaryBtnText.isNotBlank())
                setPositiveButton(primaryBtnText) { dialog, _ ->
                    primaryAction?.invoke(dialog)
                }
            if (secondaryBtnText.isNotBlank())
                setNegativeButton(secondaryBtnText) { dialog, _ ->
                    secondaryAction?.invoke(dialog)
                }
            show()
        }
    }
}
