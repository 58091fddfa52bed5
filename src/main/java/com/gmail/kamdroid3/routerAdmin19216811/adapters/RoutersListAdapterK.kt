/*
 * Shows RouterObj rows in a RecyclerView and narrows them by a search text through Android's
 * Filter. performFiltering builds the list of matches off the main thread. publishResults then
 * swaps filteredRouters and redraws the list. getItemCount and onBindViewHolder read only
 * filteredRouters, so rows follow the last published result.
 */
package com.gmail.kamdroid3.routerAdmin19216811.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.gmail.kamdroid3.routerAdmin19216811.adapters.viewHolders.RoutersListVH
import com.gmail.kamdroid3.routerAdmin19216811.databinding.OneRowRoutersListBinding
import com.gmail.kamdroid3.routerAdmin19216811.models.RouterObj

class RoutersListAdapterK(
    private val context: Context,
    private val routers: MutableList<RouterObj>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Starts as the same list object as routers, so every router shows until a filter result is
     * published.
     */
    private var filteredRouters: MutableList<RouterObj> = routers

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterPattern: String = constraint.toString()
            // An empty pattern returns routers itself, which restores the full list on publish.
            val filtered = if (filterPattern.isEmpty()) {
                routers
            } else {
                // Matches ignore case on brand or model as substrings, and a null field never
                // matches. For example, pattern "ab" keeps a router whose model is "xAB1".
                routers.filter {
                    it.brand?.contains(filterPattern, true) ?: false
                            || it.model?.contains(filterPattern, true) ?: false
                }.toMutableList()
            }
            return FilterResults().apply {
                values = filtered
            }
        }

        // the list is swapped on the main thread, which reads it
        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            (results?.values as? MutableList<RouterObj>)?.let { filteredRouters = it }
            // The whole list is redrawn because the filtered result can differ at any position.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return filteredRouters.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val router = filteredRouters[position]
        (holder as RoutersListVH).bind(router)
    }

    /**
     * viewType is ignored and every row gets a RoutersListVH, which the cast in onBindViewHolder
     * relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OneRowRoutersListBinding.inflate(LayoutInflater.from(context), parent, false)
        return RoutersListVH(context, binding)
    }

}
