/*
 * Shows a mixed list of fines and native ads in a RecyclerView and narrows that list by search
 * text. The secondary constructor keeps the caller's list as the full set and copies its items
 * into the shown list. Item count, view type and binding all read the shown list, and each entry
 * must be a Fine or a UnifiedNativeAd. FineFilter matches against the full set off the main
 * thread, then puts a fresh shown list in place when it publishes its results.
 */
package com.bravirel.rta.fines.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.bravirel.rta.fines.R
import com.bravirel.rta.fines.adapter.holder.FineViewHolder
import com.bravirel.rta.fines.adapter.holder.NativeAdViewHolder
import com.bravirel.rta.fines.model.Fine

class FineAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Only the secondary constructor sets this, and every Fine row receives it when bound.
     */
    private lateinit var listener: (Fine) -> Unit
    private var filter: FineFilter? = null
    private var filteredFines: ArrayList<Any> = arrayListOf()
    private var fines: ArrayList<Any> = arrayListOf()
    private var viewTypeFine = 0
    private val viewTypeAd = 1

    /**
     * fines is the caller's own list, while filteredFines gets a separate copy of its entries, so
     * filtering never changes the caller's list.
     */
    constructor(fineList: ArrayList<Any>, listener: (Fine) -> Unit) : this() {
        this.fines = fineList
        filteredFines.addAll(fineList)
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return filteredFines.size
    }

    /**
     * A Fine maps to 0, and any other entry, such as a UnifiedNativeAd, maps to 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (filteredFines[position] is Fine) {
            viewTypeFine
        } else {
            viewTypeAd
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeFine -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_fine, parent, false)
                FineViewHolder(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.ad_unified, parent, false)
                NativeAdViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FineViewHolder -> {
                holder.bind(filteredFines[position] as Fine, listener)
            }
            is NativeAdViewHolder -> {
                holder.bindAd(filteredFines[position] as UnifiedNativeAd)
            }
        }
    }

    fun getFilteredFines(): ArrayList<Any> {
        return filteredFines
    }

    fun getFines(): ArrayList<Any> {
        return fines
    }

    override fun getFilter(): Filter {
        // The filter is created on first use and reused after that.
        filter = filter ?: FineFilter()
        return filter as FineFilter
    }

    inner class FineFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            constraint?.let {
                // Runs on the filter's own thread, so the matches go to a new list and the shown
                // list changes only in publishResults, on the main thread.
                val matches = arrayListOf<Any>()
                fines.forEach {
                    // The match is case-insensitive against each entry's toString(), and ads are
                    // checked too. An empty query matches every entry, so clearing the search box
                    // brings back the full list.
                    if (it.toString().contains(constraint, true)) {
                        matches.add(it)
                    }
                }
                filterResults.values = matches
                filterResults.count = matches.size

            } ?: run {
                filterResults.values = fines
                filterResults.count = fines.size
            }
            return filterResults
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The results are copied here, so the shown list never shares storage with fines, even
            // when the null-query branch returned fines itself.
            filteredFines = ArrayList(results?.values as ArrayList<Any>)
            notifyDataSetChanged()
        }
    }
}
