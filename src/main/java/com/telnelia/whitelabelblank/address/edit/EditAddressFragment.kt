/*
 * Lets the user create, edit, delete or clear one favourite address. Address items arrive from
 * AddressStore. Each one is copied into editedAddress, and the first one received is also kept as
 * originalAddress. The form is then filled from the working copy. Every text change re-checks the
 * save button, which is enabled only when the form is filled and differs from the baseline.
 * Saving, updating or deleting goes through FavoriteAddressesSource; on success the favourites are
 * reloaded and the back stack is cleared. Tapping the address field first writes the form into
 * editedAddress, then hands the address to the map picker, whose result comes back through
 * AddressStore.
 */
package com.telnelia.whitelabelblank.address.edit

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.address.choose.AddressStore
import com.telnelia.whitelabelblank.base.BaseFragment
import com.telnelia.whitelabelblank.bonus.base.BaseErrorDialog
import com.telnelia.whitelabelblank.dialogs.ConfirmDialog
import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesSource
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener
import com.telnelia.whitelabelblank.network.responses.AddressItem
import com.telnelia.whitelabelblank.network.responses.AddressItem.AddressType
import com.telnelia.whitelabelblank.view.actionbar.ActionBarBackTitle
import com.telnelia.whitelabelblank.view.button.ProgressButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import timber.log.Timber
import ua.com.evos.taxi312.R

class EditAddressFragment : BaseFragment() {

    @Inject
    lateinit var addressUseCase: FavoriteAddressesSource

    /**
     * Working copy that form values are written into; null until the first item arrives, so
     * form-to-model steps do nothing before then.
     */
    private var editedAddress: AddressItem? = null

    /**
     * Set only once, from the first item, and used by isAddressUnchanged as the baseline.
     */
    private var originalAddress: AddressItem? = null

    private var navigationListener: MainNavigationListener? = null

    /**
     * The listener is taken only if the host activity implements MainNavigationListener; injection
     * runs before super.onAttach so addressUseCase is ready when the view is built.
     */
    override fun onAttach(context: Context) {
        if (activity is MainNavigationListener)
            navigationListener = activity as MainNavigationListener

        (context.applicationContext as MainApplication).profileComponent.inject(this)
        super.onAttach(context)
    }

    /**
     * Flushes the form into editedAddress first so name, entrance and comment survive the round
     * trip through the map picker.
     */
    fun selectAddress(address: AddressItem) {
        applyFormToAddress()
        AddressStore.mapAddressSource.onNext(address)
        navigationListener!!.openAddressChoiceFromFavorite()
    }

    override fun initViews(view: View) {
        super.initViews(view)
        setupToolbar()
        setupListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, isSaved: Bundle?): View {
        return inflater.inflate(R.layout.fragment_edit_address, group, false)
    }

    override fun bindDisposables(cd: CompositeDisposable) {
        cd.add(AddressStore.getAddressItem()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setAddressItem(it)
                // Resetting the store to EMPTY keeps the same item from being applied again on a
                // later subscription.
                AddressStore.addressItemSource.onNext(AddressStore.EMPTY)
            }, ErrorLogger))
    }

    private fun setAddressItem(item: AddressItem?) {
        item ?: return
        editedAddress = item.copy()
        editedAddress!!.type = editedAddress!!.addressType?.value
        // The first received address stays the baseline for change detection
        originalAddress = originalAddress ?: editedAddress!!.copy()
        // A later item, such as one returned from the picker, takes the first item's type, so a
        // HOME entry stays HOME; if the first item had no type, FAVORITE is used.
        editedAddress!!.addressType = originalAddress?.addressType ?: AddressType.FAVORITE
        copyAddressFrom(editedAddress!!)
        updateToolbarButtons()
        fillForm()
    }

    private fun setupToolbar() {
        toolbar.setTitle(getString(R.string.fragment_edit_favorite_addressTitle))
        toolbar.setOnBackButtonClickListener {
            clearBackStack()
        }
        toolbar.setOnMenuButtonClickListener {
            showDeleteConfirmation()
        }
        updateToolbarButtons()
    }

    private val toolbar: ActionBarBackTitle
        get() = requireView().findViewById<ActionBarBackTitle>(R.id.editAddressToolbar)!!

    /**
     * The menu button is made visible only for stored addresses (uid set) and is never hidden
     * here; HOME and WORK get the clear icon, all others the delete icon.
     */
    private fun updateToolbarButtons() {
        if (editedAddress != null && editedAddress!!.uid != null)
            toolbar.setMenuButtonVisibility(View.VISIBLE)

        when (editedAddress?.addressType) {
            AddressType.HOME, AddressType.WORK -> {
                toolbar.setMenuButtonIcon(ContextCompat.getDrawable(requireContext(), R.drawable.clean_button))
            }
            else -> {
                toolbar.setMenuButtonIcon(ContextCompat.getDrawable(requireContext(), R.drawable.delete_button_default))
            }
        }
    }

    /**
     * HOME and WORK use "clear" wording instead of "delete"; the message is a format string that
     * receives the alias.
     */
    private fun showDeleteConfirmation() {
        var title = getString(R.string.removal)
        var message = getString(R.string.are_you_sure_delete_address)
        var confirmText = getString(R.string.delete)
        if (editedAddress?.addressType == AddressType.HOME || editedAddress?.addressType == AddressType.WORK) {
            title = getString(R.string.cleaning)
            message = getString(R.string.are_you_sure_clear_address)
            confirmText = getString(R.string.clear)
        }

        val confirmDialog = ConfirmDialog.create(
            title,
            String.format(message, editedAddress?.alias),
            confirmText
        )

        confirmDialog.setOkListener {
            deleteAddress()
        }

        confirmDialog.show(fragmentManager!!, null)
    }

    /**
     * Compares raw field text with the baseline, parsing entrance with toIntOrNull, so an empty
     * entrance field matches a null entrance and "05" matches 5; the street is compared from
     * editedAddress because it changes only through the picker.
     */
    private val isAddressUnchanged: Boolean
        get() = addressName.text.toString() == originalAddress?.alias &&
                addressComment.text.toString() == originalAddress?.comment &&
                addressEntrance.text.toString().toIntOrNull() == originalAddress?.entrance &&
                editedAddress!!.address?.name == originalAddress?.address?.name &&
                editedAddress!!.address?.number == originalAddress?.address?.number

    /**
     * Forces a reload of the favourites, then clears the back stack whether the reload succeeds or
     * fails.
     */
    private fun refreshAndClose() {
        addDisposable(
            addressUseCase.getFavoriteAddresses(true, true).subscribe({ clearBackStack() }, { clearBackStack() })
        )
    }

    private fun copyAddressFrom(item: AddressItem) {
        editedAddress?.apply {
            address = item.address
        }
    }

    private fun fillForm() {
        // Runs first so the fixed HOME/WORK alias is already in editedAddress when the name field
        // is filled.
        applyAddressType()
        editedAddress?.let {
            addressName.setText(it.alias)
            addressEntrance.setText(it.entrance?.toString())
            addressComment.setText(it.comment)

            // Builds "name, number" when a number exists, e.g. "Main St, 12"; otherwise just the
            // name.
            val addressText = it.address?.name.let { name ->
                if (it.address?.number != null) {
                    "${it.address?.name}, ${it.address?.number}"
                } else {
                    name
                }
            }
            addressEditText.setText(addressText)
        }

        updateSaveButton()
    }

    /**
     * Used for items without uid; the progress bar stays visible until the boolean result arrives,
     * then true closes the screen and false shows the error dialog.
     */
    private fun saveAddress() {
        showProgress()
        addDisposable(
            addressUseCase.saveFavoriteAddress(editedAddress!!).subscribe({
                hideProgress()
                if (it)
                    refreshAndClose()
                else
                    showErrorDialog()

            })
        )
    }

    private fun deleteAddress() {
        showProgress()
        // The menu button that leads here is made visible only when uid is set.
        val uid = editedAddress!!.uid!!
        addDisposable(
            addressUseCase.deleteFavoriteAddress(uid).subscribe({
                hideProgress()
                if (it) {
                    refreshAndClose()
                } else {
                    showErrorDialog()
                }
            })
        )
    }

    /**
     * Same flow as saveAddress, but for items that already have a uid.
     */
    private fun updateAddress() {
        showProgress()
        addDisposable(
            addressUseCase.updateFavoriteAddress(editedAddress!!).subscribe({
                hideProgress()
                if (it)
                    refreshAndClose()
                else
                    showErrorDialog()
            })
        )
    }

    private fun applyFormToAddress() {
        editedAddress?.apply {
            // HOME and WORK keep their fixed alias rather than the name field's text; an empty or
            // non-numeric entrance becomes null.
            if (addressType != AddressType.HOME && addressType != AddressType.WORK)
                alias = addressName.text.toString()
            entrance = addressEntrance.text.toString().toIntOrNull()
            comment = addressComment.text.toString()
        }
    }

    /**
     * These getters look the view up on every access through requireView, so they may only be used
     * while the view exists.
     */
    private val addressName
        get() = requireView().findViewById<EditText>(R.id.editName)!!

    private val addressEntrance
        get() = requireView().findViewById<EditText>(R.id.editEntrance)!!

    private val addressComment
        get() = requireView().findViewById<EditText>(R.id.editComment)!!

    private val addressEditText
        get() = requireView().findViewById<EditText>(R.id.editAddress)!!

    private val btnSave
        get() = requireView().findViewById<ProgressButton>(R.id.btnSave)!!

    private fun applyAddressType() {
        editedAddress?.addressType?.let {
            when (it) {
                AddressType.HOME -> {
                    // TYPE_NULL stops the keyboard from editing the fixed HOME name.
                    addressName.inputType = InputType.TYPE_NULL
                    editedAddress!!.alias = getString(R.string.home)
                }
                AddressType.WORK -> {
                    addressName.inputType = InputType.TYPE_NULL
                    editedAddress!!.alias = getString(R.string.work)
                }
                else -> {

                }
            }
        }
        // Syncing the baseline alias keeps the forced HOME/WORK alias from counting as a change.
        originalAddress?.alias = editedAddress?.alias
    }

    private fun setupListeners() {
        addressEditText.setOnClickListener {
            selectAddress(editedAddress!!)
        }
        // Each field gets its own watcher, so any edit re-evaluates the save button.
        addressName.addTextChangedListener(AddressTextWatcher())
        addressEditText.addTextChangedListener(AddressTextWatcher())
        addressEntrance.addTextChangedListener(AddressTextWatcher())
        addressComment.addTextChangedListener(AddressTextWatcher())
    }

    private fun updateSaveButton() {
        // The button is enabled only when address and name are non-blank and something differs
        // from the baseline.
        if (addressEditText.text.isNotBlank() && addressName.text.isNotBlank() && !isAddressUnchanged) {
            btnSave.alpha = 1f
            btnSave.setOnClickListener {
                applyFormToAddress()
                // A missing uid means the address is new and must be created; otherwise the
                // existing record is updated.
                if (editedAddress?.uid == null)
                    saveAddress()
                else
                    updateAddress()
            }
        } else {
            // Dimmed at half opacity with no listener, so taps do nothing until the form becomes
            // valid.
            btnSave.alpha = 0.5f
            btnSave.setOnClickListener(null)
        }
    }

    private val progressBar
        get() = requireView().findViewById<ProgressBar>(R.id.progressBar)!!

    private fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    private fun showErrorDialog() {
        val dialogFragment = ErrorDialog()
        // The dialog is shown only if a fragment manager is available.
        fragmentManager?.let {
            dialogFragment.show(
                it,
                null
            )
        }
    }

    inner class AddressTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        /**
         * Only the post-change callback matters; the other two do nothing.
         */
        override fun afterTextChanged(s: Editable?) {
            updateSaveButton()
        }
    }

    /**
     * Generic error dialog shown when a save, update or delete returns false.
     */
    class ErrorDialog : BaseErrorDialog() {

        override fun getTitle(): String = requireContext().getString(R.string.error)

        override fun getMessage(): String = requireContext().getString(R.string.error_try_again)
    }

    /**
     * Used for the AddressStore stream; errors are only logged at debug level, and the screen
     * keeps its current state.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            Timber.d(e.message)
        }
    }
}
