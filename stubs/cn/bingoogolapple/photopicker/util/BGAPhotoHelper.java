/*
 * Stand-in for the photo picker library cn.bingoogolapple:bga-photopicker (BGAPhotoHelper),
 * which is not served here. Only the members the app calls: the system gallery intent and the
 * path of a picked content URI.
 */
package cn.bingoogolapple.photopicker.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class BGAPhotoHelper {
    private final File cameraFileDir;

    public BGAPhotoHelper(File cameraFileDir) {
        this.cameraFileDir = cameraFileDir;
    }

    /** The system gallery's pick-an-image intent. */
    public Intent getChooseSystemGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /** The path part of the URI (the library resolves content URIs through the media store). */
    public static String getFilePathFromUri(Uri uri) {
        return uri == null ? null : uri.getPath();
    }
}
