package io.telvilix.inputcomponents

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.telvilix.inputcomponents.spinnerdecorator.adapter.SpinnerDecoratorRecyclerAdapter
import io.telvilix.inputcomponents.spinnerdecorator.model.SpinnerDecoratorItem
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Wraps a WrappedEditText child. A click opens a dropdown list, and each pick goes to the
 * listener, the edit text and both subjects.
 */
class SpinnerDecoratorLayout : FrameLayoutEventConsumer {

    private var iconClosed: Int = 0
    private var iconOpened: Int = 0
    private var iconVisibleIfNoElements: Boolean = false
    private var adapter: SpinnerDecoratorRecyclerAdapter
    private var selectionPublishSubject: PublishSubject<SpinnerDecoratorItem>
    private var selectionBehaviorSubject: BehaviorSubject<SpinnerDecoratorItem>

    private var listener: ISpinnerDecoratorListener? = null
    private var editText: WrappedEditText? = null
    private var popupWindow: PopupWindow? = null

    /**
     * Follows popupWindow, which is cleared on every dismiss.
     */
    private val currentIconResId: Int
        get() = if (isPopupShowing()) iconOpened else iconClosed


    fun setIconOpened(@DrawableRes iconResId: Int) {
        this.iconOpened = iconResId
    }

    fun setIconClosed(@DrawableRes iconResId: Int) {
        this.iconClosed = iconResId
    }

    /**
     * indicate if the icon must be shown or not when the adapter has zero or one elements.
     */
    fun setIconVisibleIfNoElements(iconVisibleIfNoElements: Boolean) {
        this.iconVisibleIfNoElements = iconVisibleIfNoElements
    }


    /**
     * Object of listener that will be called when user selects an item in the spinner.
     * If you don't want to use this listener, you can use an [Observable] with
     * [SpinnerDecoratorLayout.selectionObservable]
     */
    fun setSpinnerDecoratorListener(listener: ISpinnerDecoratorListener?) {
        this.listener = listener
    }

    /**
     * Will return the current spinner item that the user selected.
     *
     * @return Spinner item or null when none is selected.
     */
    val itemSelected: SpinnerDecoratorItem?
        get() {
            // Stays null until the first pick, because the subject starts empty.
            return this.selectionBehaviorSubject.value
        }

    /**
     * Will notify you about the current spinner item that the user selects. You can use both,
     * [.setSpinnerDecoratorListener] and this observable.
     *
     * @return [Observable]
     */
    val itemSelectedObservable: Observable<SpinnerDecoratorItem>
        get() = this.selectionBehaviorSubject.hide()

    /**
     * Will notify you about the current spinner item that the user selects. You can use both,
     * [.setSpinnerDecoratorListener] and this getSelectionObservable.
     *
     * @return [Observable]
     */
    val selectionObservable: Observable<SpinnerDecoratorItem>
        get() = this.selectionPublishSubject.hide()


    constructor(context: Context) : super(context) {
        adapter = createAdapter(R.layout.item_spinner_default)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        adapter = createAdapter(R.layout.item_spinner_default)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        adapter = createAdapter(R.layout.item_spinner_default)
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This runs on every layout pass, so the click listener and enabled state are applied
        // again each time. If there are several WrappedEditText children, the last one becomes
        // editText. Every other child logs once per pass.
        var i = 0
        val imax = childCount
        while (i < imax) {
            val v = getChildAt(i)
            if (v is WrappedEditText) {
                editText = v
                updateEnabledState(editText, isEnabled)
                setupClickListener(v)
            } else {
                Log.d("SpinnerDecoratorLayout", "Internal WrappedEditText not found")
            }
            i++
        }
    }

    /**
     * Will allow to disable the spinner.
     *
     * @param enabled If the spinner is enabled or not.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateEnabledState(editText, enabled)
    }

    /**
     * Change the layout of the spinner decorator item.
     *
     * @param itemId Layout resource.
     */
    fun setSpinnerItemLayout(@LayoutRes itemId: Int) {
        // Copies the items so changing the layout keeps the content. A popup that is already open
        // keeps the old adapter until it is shown again.
        val newAdapter = createAdapter(itemId)
        newAdapter.setItems(adapter.items)
        adapter = newAdapter
    }

    /**
     * Showing status of the popup.
     *
     * @return `true` if it's shown, `false` otherwise.
     */
    fun isPopupShowing() : Boolean {
        return this.popupWindow != null
    }

    private fun showPopup(view: View) {
        updateRightIcon(iconOpened)

        // A new list and popup are built on each opening and dropped on dismiss.
        val recyclerView = RecyclerView(view.context)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter

        val popup = PopupWindow(view.context)
        popup.setBackgroundDrawable(null)
        popup.isFocusable = true
        // Matches the anchor's width so the list lines up under it.
        popup.width = view.width
        popup.height = WindowManager.LayoutParams.WRAP_CONTENT
        popup.contentView = recyclerView
        popup.showAsDropDown(view)

        // Runs however the popup closes, so the icon and reference reset even when no item was
        // picked.
        popup.setOnDismissListener {
            updateRightIcon(iconClosed)
            popupWindow = null
        }
        this.popupWindow = popup
    }

    private fun createAdapter(@LayoutRes itemId: Int): SpinnerDecoratorRecyclerAdapter {
        return SpinnerDecoratorRecyclerAdapter(itemId,object : SpinnerDecoratorRecyclerAdapter.ISpinnerDecoratorRecyclerAdapterListener {
            // The listener runs before the edit text is updated, so it still sees the old text.
            // The popup closes only after both subjects have emitted.
            override fun onItemClick(item: SpinnerDecoratorItem, position: Int) {
                this@SpinnerDecoratorLayout.listener?.onItemSelected(item, position)
                this@SpinnerDecoratorLayout.editText?.setText(item.getValue())
                this@SpinnerDecoratorLayout.selectionPublishSubject.onNext(item)
                this@SpinnerDecoratorLayout.selectionBehaviorSubject.onNext(item)
                this@SpinnerDecoratorLayout.hidePopup()
            }
        })
    }

    private fun setupClickListener(anchor: View) {
        updateRightIcon(iconClosed)
        // Clicks on the child reach this layout because the parent intercepts all touches. Clicks
        // while disabled are ignored.
        setOnClickListener { if (isEnabled) showPopup(anchor) }
    }

    private fun updateEnabledState(editText: WrappedEditText?, enable: Boolean) {
        if (enable) {
            editText?.enable()
        } else {
            editText?.disable()
        }
    }

    private fun hidePopup() {
        synchronized(this@SpinnerDecoratorLayout) {
            // Dismissing also triggers the dismiss listener, so the icon resets too.
            popupWindow?.dismiss()
            popupWindow = null
        }
    }

    private fun updateRightIcon(iconResId: Int) {
        // When the flag is not set and there are zero or one items, 0 is passed instead of the
        // requested icon.
        if(!iconVisibleIfNoElements && adapter.items.size <= 1) {
            editText?.setRightIcon(0)
        } else {
            editText?.setRightIcon(iconResId)
        }
    }

    interface ISpinnerDecoratorListener {
        fun onItemSelected(item: SpinnerDecoratorItem, position: Int)
    }

    init {
        // Both subjects are created before any constructor body calls createAdapter. The publish
        // subject emits only later picks, while the behavior subject also replays the latest pick
        // to new subscribers.
        selectionPublishSubject = PublishSubject.create()
        selectionBehaviorSubject = BehaviorSubject.create()
    }
}
