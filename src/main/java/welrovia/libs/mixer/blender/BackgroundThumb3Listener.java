/*
 * Hands drawable image_big_mixer_3 to the activity's loadDefaultImage on each click; the ten
 * listeners numbered 1 to 10 differ only in the drawable number they pass.
 */
package welrovia.libs.mixer.blender;

import android.view.View;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

/**
 * Makes background 3 the base picture.
 */
class BackgroundThumb3Listener implements View.OnClickListener {
    final Activities_Blender activity;

    BackgroundThumb3Listener(Activities_Blender activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadDefaultImage(R.drawable.image_big_mixer_3);
    }
}
