/*
 * Shows a list of SpinnerDecoratorItem entries as RecyclerView rows and reports taps to a
 * listener. setItems swaps in a new list, onCreateViewHolder inflates one row from the given
 * layout, and onBindViewHolder puts the item's key in the row text and attaches a click handler
 * carrying the item and its bind-time position.
 */
package io.telvilix.inputcomponents.spinnerdecorator.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import io.telvilix.inputcomponents.spinnerdecorator.model.SpinnerDecoratorItem

internal class SpinnerDecoratorRecyclerAdapter(
    @LayoutRes private val layoutResId: Int,
    private val listener: ISpinnerDecoratorRecyclerAdapterListener
) : RecyclerView.Adapter<SpinnerDecoratorRecyclerAdapter.ViewHolder>() {

    val items = ArrayList<SpinnerDecoratorItem>()

    private fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

    /**
     * Clearing first makes this a full replacement, and notifyDataSetChanged then rebinds every
     * row.
     */
    fun setItems(dataList: List<SpinnerDecoratorItem>) {
        items.clear()
        items.addAll(dataList)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position), position, listener)

    internal class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // A row layout without a TextView of id android.R.id.text1 makes this throw when the
        // holder is created.
        private val textView = itemView.findViewById<TextView>(android.R.id.text1)!!

        fun bind(item: SpinnerDecoratorItem, position: Int, listener: ISpinnerDecoratorRecyclerAdapterListener) {
            textView.text = item.key
            itemView.setOnClickListener { listener.onItemClick(item, position) }
        }
    }

    internal interface ISpinnerDecoratorRecyclerAdapterListener {
        fun onItemClick(item: SpinnerDecoratorItem, position: Int)
    }
}
