/*
 * Provides an address input that inflates an autocomplete text field and fills its dropdown with
 * default suggestions plus text-search results from an injected suggestion source. It reports
 * selections and loading progress to optional listeners. Typed text reaches onSearchTextChanged
 * through one cached TextWatcher, which updates searchText and lastQuery and then either clears
 * the search results or starts a new search. Results are merged with the filtered defaults in
 * updateSuggestions and handed to the inner adapter. Code that writes text itself sets
 * ignoreTextChange first, so the watcher skips exactly one callback.
 */
package com.telnelia.whitelabelblank.view.address

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.model.order.f.Address
import com.telnelia.whitelabelblank.network.responses.AddressItem
import com.telnelia.whitelabelblank.ui.order.address.AddressFormatter
import com.telnelia.whitelabelblank.usecase.address.AddressSuggestionSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_address_input.view.*
import ua.com.evos.taxi312.R
import java.util.Locale

class AutocompleteAddressText(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

  @Inject
  lateinit var autocompleteUseCase: AddressSuggestionSource
  /**
   * Collects every subscription started by the three load methods and is cleared in
   * onDetachedFromWindow, which disposes them.
   */
  private val disposables = CompositeDisposable()
  /**
   * These three views are reassigned by the adapter's getView for each row it binds, and
   * updateIcon relies on icon having just been set in that same call.
   */
  private lateinit var itemText: TextView
  private lateinit var addressText: TextView
  private lateinit var icon: ImageView

  /**
   * One-shot flag: the next afterTextChanged resets it to false and skips the search for that
   * change.
   */
  private var ignoreTextChange = false
  /**
   * Last chosen or externally set item; setSearchText decides from its name whether to keep it,
   * and updateSuggestions checks whether its address is null.
   */
  private var selectedItem: AddressItem? = null
  private val adapterHolder = AddressAdapter(mutableListOf())
  private var dataChangeListener: OnDataChangeListener? = null
  private var dataLoadingListener: OnDataLoadingListener? = null
  private var textWatcherHolder: TextWatcher? = null
  /**
   * searchText is what gets searched and may be replaced by the selected item's name; lastQuery
   * keeps the raw typed text and filters the default items.
   */
  private var searchText = ""
  private var lastQuery = ""
  /**
   * Default items are shown before searchResults in every merged list; searchResults is replaced
   * by each search or suggestion expansion.
   */
  private val defaultItems = mutableListOf<AddressItemWrapper>()
  private val searchResults = mutableListOf<AddressItemWrapper>()

  //region listeners

  interface OnDataLoadingListener {
    fun onLoadingStarted()
    fun onLoadingFinished()
    fun onLoadingCanceled()
  }

  interface OnDataChangeListener {
    fun onAddressSelected(addressItem: AddressItem)
    fun onAddressCleared()
  }

  /**
   * Each notify helper does nothing when no listener of its kind is registered.
   */
  private fun notifyLoadingCanceled() {
    val listener = dataLoadingListener ?: return
    listener.onLoadingCanceled()
  }

  private fun notifyLoadingStarted() {
    val listener = dataLoadingListener ?: return
    listener.onLoadingStarted()
  }

  private fun notifyLoadingFinished() {
    val listener = dataLoadingListener ?: return
    listener.onLoadingFinished()
  }

  private fun notifyAddressSelected(addressItem: AddressItem) {
    val listener = dataChangeListener ?: return
    listener.onAddressSelected(addressItem)
  }

  private fun notifyAddressCleared() {
    val listener = dataChangeListener ?: return
    listener.onAddressCleared()
  }

  // endregion

  init {

    // Injection must happen before any method that uses autocompleteUseCase, and the cast requires
    // the application object to be a MainApplication.
    val application = context.applicationContext as MainApplication
    application.viewComponent.inject(this)

    // Inflation has to come before setupInput and setupClearButton, because tvInput and ibClear
    // come from this layout.
    View.inflate(context, R.layout.view_address_input, this)
    setupInput()
    setupClearButton()
  }

  //region UI Setup

  private fun setupClearButton() {
    ibClear.setOnClickListener { _ ->
      clearAndFocus()
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun setupInput() {
    tvInput.setAdapter(adapterHolder)
    // Any touch opens the dropdown if it is closed; returning false lets the field still handle
    // the touch itself.
    tvInput.setOnTouchListener { _, _ ->
      if (!tvInput.isPopupShowing) {
        tvInput.showDropDown()
      }
      false
    }
  }

  //endregion

  //region Gesture actions

  private fun showKeyboard() {
    val service = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    service?.showSoftInput(tvInput, 0)
    tvInput.requestFocus()
  }

  fun hideKeyboard() {
    val service = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    service?.hideSoftInputFromWindow(tvInput.windowToken, 0)
  }

  /**
   * Unlike clearAndFocus, this drops focus and hides the keyboard. Both notify onAddressCleared
   * before the search state is emptied.
   */
  private fun resetAll() {
    clearSelectedItem()
    notifyAddressCleared()
    clearSearchState()
    clearInputFocus()
    resetInputText()
    hideKeyboard()
  }

  private fun clearAndFocus() {
    clearSelectedItem()
    notifyAddressCleared()
    clearSearchState()
    resetInputText()
    showKeyboard()
  }

  private fun clearInputFocus() {
    tvInput.clearFocus()
  }

  /**
   * ignoreTextChange is not set here, so unless it is already set, the watcher runs
   * onSearchTextChanged with an empty string; both of that method's branches end in
   * updateSuggestions.
   */
  private fun resetInputText() {
    setText("")
    if (tvInput.isFocused) {
      tvInput.showDropDown()
    }
  }

  private fun clearSelectedItem() {
    selectedItem = null
  }

  //endregion

  //region Autocomplete interaction

  private fun setText(text: String) {
    with(tvInput) {
      isFocusable = false
      isFocusableInTouchMode = false
      setText(text)
      setSelection(tvInput.text.length)
      isFocusable = true
      isFocusableInTouchMode = true
    }
  }

  /**
   * Used for name-only addresses: server suggestions for the address replace searchResults, and
   * the field regains focus with its dropdown open so a full address can be picked. The address
   * must be non-null. Only the error and completion handlers report loading finished.
   */
  private fun selectSuggestion(item: AddressItemWrapper) {
    notifyLoadingStarted()
    disposables.add(
      autocompleteUseCase.getServerSuggestions(item.item.address!!)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { response ->
            searchResults.clear()
            searchResults.addAll(response)
            updateSuggestions()
            tvInput.requestFocus()
            tvInput.showDropDown()
          },
          { error -> error.printStackTrace(); notifyLoadingFinished() },
          { notifyLoadingFinished() }
        )
    )
  }

  private fun loadDefaultItems() {
    notifyLoadingStarted()
    disposables.add(
      autocompleteUseCase.getCombinedSuggestions()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { response ->
            defaultItems.clear()
            defaultItems.addAll(response)
            updateSuggestions()
          },
          { error -> error.printStackTrace(); notifyLoadingFinished() },
          { notifyLoadingFinished() }
        )
    )
  }

  /**
   * Sends both the possibly replaced searchText and the raw lastQuery to the source.
   */
  private fun loadSearchResults() {
    notifyLoadingStarted()
    disposables.add(
      autocompleteUseCase.getSuggestionsByText(searchText, lastQuery)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { response -> applySearchResults(response) },
          { error -> error.printStackTrace(); notifyLoadingFinished() },
          { notifyLoadingFinished() }
        )
    )
  }

  private fun applySearchResults(items: List<AddressItemWrapper>) {
    searchResults.clear()
    searchResults.addAll(items)
    updateSuggestions()
  }

  /**
   * Defaults filtered by lastQuery come first, then search results. Suppose getMinFilterLength
   * returned 3 and nothing matches with no selected address: for "abc" the dropdown closes and
   * loading is reported canceled, while for "ab" it only closes.
   */
  private fun updateSuggestions() {
    val filteredDefaults = autocompleteUseCase.filterPoints(defaultItems, lastQuery)
    val all: List<AddressItemWrapper> = mutableListOf<AddressItemWrapper>().apply {
      addAll(filteredDefaults)
      addAll(searchResults)
    }

    if (all.isEmpty() && searchText.length >= autocompleteUseCase.getMinFilterLength() && selectedItem?.address == null) {
      dismissSuggestions()
      notifyLoadingCanceled()
      return
    }

    if (all.isNotEmpty()) {
      setSuggestions(all)
    } else {
      dismissSuggestions()
    }
  }

  /**
   * lastQuery takes the item's string form. A name-only address starts a server lookup instead of
   * notifying; otherwise the listener gets the item and the keyboard hides.
   */
  fun onSuggestionSelected(suggestion: AddressItemWrapper) {
    lastQuery = suggestion.item.toString()
    updateSelectedItem(suggestion.item)
    if (Address.hasOnlyName(suggestion.item.address)) {
      selectSuggestion(suggestion)
    } else {
      notifyAddressSelected(suggestion.item)
      hideKeyboard()
    }
  }

  private fun updateSelectedItem(addressItem: AddressItem?) {
    selectedItem = addressItem
  }

  /**
   * Every text change first reports loading finished. The case-insensitive match uses the default
   * locale. For example, with a selected item named "Central Station": "central" is contained in
   * the name and "central station 5" contains it, so searchText becomes "Central Station" and the
   * selection stays. "Park" matches neither, so the selection is dropped and searchText becomes
   * "Park".
   */
  private fun setSearchText(text: String) {
    notifyLoadingFinished()
    selectedItem?.let { addressItem ->
      if (addressItem.alias == null && addressItem.address?.name == null) {
        searchText = text
        lastQuery = text
        return
      }
      // An aliased item without a name leaves the search state untouched
      val name = addressItem.address?.name ?: return
      val locale = Locale.getDefault()

      when {
        name.lowercase(locale).contains(text.lowercase(locale)) -> searchText = name
        text.lowercase(locale).contains(name.lowercase(locale)) -> searchText = name
        else -> {
          selectedItem = null
          searchText = text
        }
      }
      lastQuery = text
    } ?: run {
      searchText = text
      lastQuery = text
    }
  }

  //endregion

  private fun setSuggestions(items: List<AddressItemWrapper>) {
    // The dropdown is opened only while the field has focus; the items are stored either way.
    adapterHolder.setItems(items)
    if (tvInput.isFocused) {
      tvInput.showDropDown()
    }
  }

  private fun dismissSuggestions() {
    adapterHolder.clearItems()
    tvInput.dismissDropDown()
  }

  //region Lifecycle

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Defaults reload on each attach. getTextWatcher returns the same instance every time, so the
    // removal on detach matches this registration.
    loadDefaultItems()
    tvInput.addTextChangedListener(getTextWatcher())
  }

  override fun onDetachedFromWindow() {
    disposables.clear()
    tvInput.removeTextChangedListener(getTextWatcher())
    super.onDetachedFromWindow()
  }

  //endregion

  //region Utility

  private fun getTextWatcher(): TextWatcher {
    val holder = textWatcherHolder
    return if (holder == null) {
      val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable) {
          if (ignoreTextChange) {
            ignoreTextChange = false
            return
          }
          onSearchTextChanged(s.toString())
        }
      }
      textWatcherHolder = textWatcher
      textWatcher
    } else {
      holder
    }
  }

  //endregion

  //region Public API

  fun reset() {
    resetAll()
  }

  fun setCityName(name: String?) {
    adapterHolder.setCity(name)
  }

  fun setOnDataChangeListener(listener: OnDataChangeListener?) {
    dataChangeListener = listener
  }

  fun setOnDataLoadingListener(listener: OnDataLoadingListener?) {
    dataLoadingListener = listener
  }

  fun setPosition(addressItem: AddressItem?) {
    applyPosition(addressItem)
  }

  /**
   * The selection is set first so setSearchText can compare against it. setRoutePoint then writes
   * the text with ignoreTextChange set, so the watcher does not start a second search for the same
   * text.
   */
  private fun applyPosition(addressItem: AddressItem?) {
    updateSelectedItem(addressItem)
    val name = addressItem?.address?.toString() ?: ""

    onSearchTextChanged(name)
    setRoutePoint(addressItem?.address)

    hideKeyboard()
    clearInputFocus()
  }

  /**
   * Resets both query strings and the search results, and then refreshes the dropdown, which can
   * now only show filtered defaults.
   */
  private fun clearSearchState() {
    searchText = ""
    lastQuery = ""
    searchResults.clear()
    updateSuggestions()
  }

  private fun setRoutePoint(address: Address?) {
    ignoreTextChange = true
    if (address != null) {
      setText(address.toString())
    } else {
      setText("")
    }
  }

  //endregion

  //region Text events

  fun onSearchTextChanged(text: String) {
    if (text.isNotEmpty()) {
      dismissSuggestions()
    }

    setSearchText(text)

    if (text.trim().length < autocompleteUseCase.getMinFilterLength()) {
      searchResults.clear()
      updateSuggestions()
      return
    }

    if (searchText.isNotEmpty()) {
      loadSearchResults()
    } else {
      updateSuggestions()
    }
  }

  //endregion

  //region Adapter

  private inner class AddressAdapter(
    private val items: MutableList<AddressItemWrapper>
  ) : BaseAdapter(), Filterable {

    /**
     * Set from setCityName and shown uppercased as the subtitle when an address has no
     * parenthesized name.
     */
    private var city: String? = null

    fun clearItems() {
      items.clear()
      notifyDataSetChanged()
    }

    /**
     * The list argument must be non-null; it replaces the current items in full.
     */
    fun setItems(suggestions: List<AddressItemWrapper>?) {
      items.clear()
      items.addAll(suggestions!!)
      notifyDataSetChanged()
    }

    fun setCity(name: String?) {
      city = name
    }

    override fun getItem(position: Int): AddressItemWrapper {
      return items[position]
    }

    override fun getItemId(position: Int): Long = 0

    override fun getCount(): Int {
      return items.size
    }

    /**
     * Reuses convertView when given. Both listeners are set again on every bind so they capture
     * the current row's item.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
      var view = convertView
      val item = getItem(position)

      if (view == null) {
        view = View.inflate(context, R.layout.item_fragment_choose_address_item, null)
      }
      // ACTION_DOWN hides the keyboard and is not consumed. ACTION_UP performs the click and is
      // consumed. All other actions are consumed.
      view?.setOnTouchListener { touchedView, event ->
        when (event.action) {
          MotionEvent.ACTION_DOWN -> {
            hideKeyboard()
            false
          }
          MotionEvent.ACTION_UP -> {
            touchedView.performClick()
            true
          }
          else -> true
        }
      }
      // The selection is handled first; the flag is set afterwards so the text written next does
      // not start a new search.
      view?.setOnClickListener {
        onSuggestionSelected(item)
        ignoreTextChange = true
        setText(item.item.address.toString())
        tvInput.dismissDropDown()
      }

      itemText = view!!.findViewById(R.id.tvAutocompleteItemText)!!
      addressText = view.findViewById(R.id.tvAutocompleteItemAddText)!!
      icon = view.findViewById(R.id.ivIcon)!!

      val data = item.item.address!!
      var title = AddressFormatter.cleanAddressText(data)
      var subtitle = AddressFormatter.parenthesizedName(data)

      // With an alias, the alias becomes the title and the address moves to the subtitle. For
      // example, alias "Home" on "Main St 1" with no parenthesized name gives title "Home" and
      // subtitle "Main St 1".
      if (item.item.alias != null) {
        subtitle = subtitle ?: title
        title = item.item.alias!!
      }

      itemText.text = title
      if (subtitle != null) {
        addressText.text = subtitle
      } else {
        addressText.text = city!!.uppercase(Locale.getDefault())
      }

      // TruncateAt.START keeps the end of the text visible for addresses that have a number.
      itemText.ellipsize = if (Address.hasNumber(item.item.address)) {
        TextUtils.TruncateAt.START
      } else {
        TextUtils.TruncateAt.END
      }

      // OTHER items keep an invisible icon, which still takes up its space in the row.
      icon.visibility = if (item.item.addressType != AddressItem.AddressType.OTHER) {
        View.VISIBLE
      } else {
        View.INVISIBLE
      }

      updateIcon(item)
      return view!!
    }

    /**
     * Any type without a case here gets its drawable cleared, so a recycled row does not keep an
     * old icon.
     */
    private fun updateIcon(item: AddressItemWrapper) {
      when (item.item.addressType) {
        AddressItem.AddressType.HOME -> {
          icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.home_button_disabled))
          return
        }
        AddressItem.AddressType.WORK -> {
          icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.work_button_disabled))
          return
        }
        AddressItem.AddressType.FAVORITE -> {
          icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.star_icon))
          return
        }
        AddressItem.AddressType.RECENT -> {
          icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.history_icon))
          return
        }
        else -> Unit
      }
      icon.setImageDrawable(null)
    }

    /**
     * No narrowing happens here: any non-null constraint returns the current items unchanged, and
     * publishing only refreshes. The dropdown therefore shows exactly what setItems stored.
     */
    override fun getFilter(): Filter {
      return object : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
          val results = FilterResults()
          charSequence?.let {
            results.values = items
            results.count = items.size
          }
          return results
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
          if (charSequence == null) return
          this@AddressAdapter.notifyDataSetChanged()
        }
      }
    }
  }

  //endregion
}
