/*
 * Album art callback that saves the loaded bitmap as a JPEG at the path given at construction. It
 * then publishes a FileProvider content URI for that file in ShareHelper.attachmentUri. The icon
 * bitmap and the art URL are only null-checked.
 */
package app.playlist;

import android.graphics.Bitmap;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;
import ralrorix.taala.android.singleton.App;

public final class ShareArtworkCallback extends AlbumArtCache2.AlbumArtCallback {
    public final String artPath;

    public ShareArtworkCallback(String str) {
        this.artPath = str;
    }

    @Override
    public void onResult(String str, Bitmap bitmap, Bitmap bitmap2) {
        Intrinsics.checkNotNullParameter(str, "artUrl");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(bitmap2, "icon");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting. The whole image is encoded in memory before the
        // file is opened.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        File file = new File(this.artPath);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the try whether or not the write succeeded. The authority is the package
        // name plus ".provider", and FileProvider requires a provider declared with that
        // authority.
        ShareHelper.attachmentUri = FileProvider.getUriForFile(App.instance, App.instance.getPackageName() + ".provider", file);
    }
}
