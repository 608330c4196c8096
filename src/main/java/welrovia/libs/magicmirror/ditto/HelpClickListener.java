/*
 * Shows the ditto help text in a popup anchored under the help button; a new text view and popup
 * are built on each click, so nothing is kept between clicks.
 */
package welrovia.libs.magicmirror.ditto;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

/**
 * Shows how the screen works in a popup under the help button; a touch outside closes it.
 */
class HelpClickListener implements View.OnClickListener {
    final Activities_Ditto activity;
    final ImageButton helpButton;

    HelpClickListener(Activities_Ditto activity, ImageButton helpButton) {
        this.activity = activity;
        this.helpButton = helpButton;
    }

    @Override
    public void onClick(View v) {
        TextView text = new TextView(activity);
        text.setText(R.string.ditto_help_text);
        // The padding values are pixels, 16 on every side.
        text.setPadding(16, 16, 16, 16);
        // Wrap-content sizing fits the popup to the text, and the final true makes it focusable,
        // so it takes focus while shown.
        PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The leading FF byte makes the fill fully opaque.
        popup.setBackgroundDrawable(new ColorDrawable(0xFFFFF59D));
        // The popup's top-left corner goes at the button's bottom-left corner.
        popup.showAsDropDown(helpButton);
    }
}
