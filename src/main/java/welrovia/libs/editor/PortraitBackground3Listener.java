/*
 * Click handler that sets the portrait editor's crop preview background to the
 * image_big_portrait_3 drawable. It keeps no state, so repeated clicks reapply the same image.
 */
package welrovia.libs.editor;

import android.view.View;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

/**
 * Background Selection Click Handler
 */
class PortraitBackground3Listener implements View.OnClickListener {
    final Activities_EditorPortrait activity;

    PortraitBackground3Listener(final Activities_EditorPortrait activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.cropPreview.setBackgroundResource(R.drawable.image_big_portrait_3);
    }
}
