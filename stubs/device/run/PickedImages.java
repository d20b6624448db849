// Part of the device stand-in (the host's side, not the app's): the phone's media store as it hands
// on a picked image. Robolectric's own MediaStore.Images.Media.getBitmap answers a blank 100x100
// bitmap whatever was picked; this one reads the picked file's own pixels, as a phone does.
// Registered in robolectric.properties.
package device.run;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaStore.Images.Media.class)
public class PickedImages {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri picked) throws IOException {
        try (InputStream in = resolver.openInputStream(picked)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
