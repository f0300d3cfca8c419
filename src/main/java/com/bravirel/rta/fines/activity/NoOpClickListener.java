/*
 * Shared dialog button handler that does nothing, leaving the dialog to close itself when the
 * button is pressed.
 */
package com.bravirel.rta.fines.activity;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
