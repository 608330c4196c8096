package welrovia.libs.save;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a picture is saved.
 */
public class SaveHelper extends ProgressDialog {

    public SaveHelper(Context context) {
        super(context);
        setCancelable(false);
    }
}
