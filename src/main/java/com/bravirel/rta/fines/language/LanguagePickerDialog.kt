/*
 * Presents a list of languages and saves the user's choice in the app's shared preferences.
 * onCreate loads the stored values that match the displayed labels, and onAttach resolves the
 * listener. onCreateDialog builds the list, and each tap saves the matching value and calls
 * onLanguageSelected. Cancelling writes English only when no language has been saved yet, and then
 * notifies the listener.
 */
package com.bravirel.rta.fines.language

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.bravirel.rta.fines.AppController
import com.bravirel.rta.fines.R
import com.bravirel.rta.fines.network.LanguagePrefs

/**
 * Suppressed because the extra constructor is used. When the framework recreates the dialog it
 * calls the no-arg constructor, so fragment is null and the target fragment, if one was set, or
 * else the activity becomes the listener.
 */
@SuppressLint("ValidFragment")
class LanguagePickerDialog : DialogFragment {

    private var listener: LanguageSelectionListener? = null

    /**
     * Matches the displayed labels by index. It is filled in onCreate, which runs before
     * onCreateDialog, so taps can read it.
     */
    lateinit var languagesValues: Array<String>

    private var viewCache: HashMap<Int, View>? = null
    private var fragment: Fragment? = null

    constructor() {}

    @SuppressLint("ValidFragment")
    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The hosting fragment, when given, takes precedence over the activity as listener
            listener = (fragment ?: targetFragment ?: context) as LanguageSelectionListener
        } catch (e: ClassCastException) {
            // Rethrowing with a message makes a host without the interface fail as soon as the
            // dialog attaches, not later on a tap.
            throw ClassCastException("You must implement LanguageSelectionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resources.getStringArray(R.array.language_array)
        languagesValues =
            resources.getStringArray(R.array.language_array_values)
    }

    interface LanguageSelectionListener {
        fun onLanguageSelected()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun getListener(): LanguageSelectionListener? {
        return listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val languageDialogBuilder = activity?.let {
            AlertDialog.Builder(it, R.style.AppCompatAlertDialogStyle)
        }
        languageDialogBuilder?.setCancelable(false)
        languageDialogBuilder?.setTitle(R.string.lbl_select_language)
        languageDialogBuilder?.setItems(R.array.language_array) { _, which ->
            val resource = languagesValues[which]
            LanguagePrefs.LanguageReader.saveLanguage(
                context, AppController.prefsName,
                AppController.languageKey, resource
            )
            val mListener = getListener()
            if (mListener != null) {
                mListener.onLanguageSelected()
            } else {
                Log.e("TAG", "mListener is null, see attachment")
            }
        }
        return languageDialogBuilder!!.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // isEmpty is true for null as well as for an empty string, so the fallback applies whether
        // the key is missing or holds nothing.
        if (TextUtils.isEmpty(
                LanguagePrefs.LanguageReader.getString(
                    context, AppController.prefsName,
                    AppController.languageKey
                )
            )
        ) {
            // Fall back to English when no language has been chosen yet
            LanguagePrefs.LanguageReader.saveLanguage(
                context, AppController.prefsName,
                AppController.languageKey, "en"
            )
            // The listener is only told in the fallback case, so a cancel after a saved choice
            // leaves the preference and listener untouched.
            listener?.onLanguageSelected()
        }
    }
}
