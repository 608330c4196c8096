package welrovia.libs.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State shared between screens: one field per value.
 */
public class SaveSettings {
    /** Name, without ".png", of the picture a save task writes. */
    public static String fileName;
    /** Path of the last saved or picked picture. */
    public static String filePath;
    /** The bitmap the gallery picker hands back to its caller (request 108). */
    public static Bitmap backgroundBitmap;
    /** The app's folder under DCIM; the start sets it to app_name. */
    public static String folderName;
    public static String fontPath = "fonts/font_type_face1.ttf";
    /** Blender's working copy of its base picture, under external storage. */
    public static String tempImageName = "blender_temp.jpg";
    /** Height of the display in pixels; the start sets it. */
    public static int screenHeight;

    /** True when a network is connected; banners are only requested then. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
