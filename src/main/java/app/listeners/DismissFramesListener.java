/*
 * Closes the dialog whose button was clicked, whichever button it was; it holds no state.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissFramesListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
