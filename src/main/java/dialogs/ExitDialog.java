package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.zenlenia.namedpmaker.mlaps.R;

/**
 * Asks before leaving: Exit closes the dialog and finishes the screen, Stay only closes it.
 */
public final class ExitDialog extends Dialog {
    public final Activity activity;

    public ExitDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        findViewById(R.id.btnExit).setOnClickListener(view -> {
            dismiss();
            activity.finish();
        });
        findViewById(R.id.btnStay).setOnClickListener(view -> dismiss());
    }
}
