/*
 * Shows the list of fines taken from the host MainActivity, with a search box that filters the
 * list and an info item that opens a disclaimer. onCreate turns on the options menu, and
 * onViewCreated builds the adapter. The menu's search listener passes each query change to that
 * adapter's filter through a safe call, so a query that arrives before the view exists does
 * nothing.
 */
package com.bravirel.rta.fines.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravirel.rta.fines.BaseFragment
import com.bravirel.rta.fines.R
import com.bravirel.rta.fines.activity.MainActivity
import com.bravirel.rta.fines.adapter.FineAdapter

class FinesFragment : BaseFragment() {

    private var fineAdapter: FineAdapter? = null

    private fun makeToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    private fun showDisclaimer() {
        // create() returns the dialog itself, not a builder, and nothing is shown when no context
        // is attached.
        val builder = context?.let { AlertDialog.Builder(it).create() }
        builder?.apply {
            setTitle(getString(R.string.title_disclaimer))
            setMessage(getString(R.string.msg_disclaimer))
            // The OK button adds no action of its own beyond the default dismiss.
            setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.lbl_ok)) { _, _ -> }
            show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_fines_listing, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.menu_main, menu)

        val myActionMenuItem = menu?.findItem(R.id.action_search)
        val searchView = myActionMenuItem?.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(newText: String?): Boolean {
                return false
            }

            // This fires on every keystroke. A null or empty query brings back every entry,
            // because FineFilter treats both as matching all. Returning false leaves the default
            // handling in place.
            override fun onQueryTextChange(newText: String?): Boolean {
                Log.d("TAG", "onQueryTextChange called")
                fineAdapter?.filter?.filter(newText)
                return false
            }

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must be MainActivity. Its list goes to the adapter, which keeps a
        // reference to it as the unfiltered set.
        val fineList = (activity as MainActivity).getItems()
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        fineAdapter = FineAdapter(fineList) { fine ->
            val message = getString(R.string.msg_item_clicked, fine.description, fine.fine)
            makeToast(message)
        }
        recyclerView.adapter = fineAdapter
        val tvNotFound = view.findViewById<TextView>(R.id.tvNotFound)
        // This is set only here, from the full list's size, and later filtering does not change
        // it.
        tvNotFound.visibility = if (fineList.size > 0) View.GONE else View.VISIBLE

        setupAdView(view)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_info -> {
                showDisclaimer()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and neither the search item nor
        // the info item appears.
        setHasOptionsMenu(true)
    }

    /**
     * Returns null until onViewCreated has run.
     */
    fun getFineAdapter(): FineAdapter? = fineAdapter
}
