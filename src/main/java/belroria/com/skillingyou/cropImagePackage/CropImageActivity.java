/*
 * Has no layout of its own. onCreate either takes the caller's image at once or opens a system
 * picker, and onActivityResult passes the picked image on. finishWith decodes the image, writes it
 * as a JPEG into a fixed cache file, sets the result for CropImage's caller and closes the screen.
 */
package belroria.com.skillingyou.cropImagePackage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * The crop screen started by CropImage: it lets the user pick an image (unless the caller named
 * one), writes it as a JPEG file in the cache and returns that file's Uri to the caller.
 */
public class CropImageActivity extends AppCompatActivity {
    private static final int PICK_IMAGE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        if (source != null) {
            finishWith(source);
        } else if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(Intent.createChooser(pick, "Select image"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any outcome other than a successful pick with a Uri, including backing out of the
        // picker, returns RESULT_CANCELED.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            finishWith(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void finishWith(Uri source) {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // The file name is fixed, so each crop overwrites the last one in the cache directory.
            File out = new File(getCacheDir(), "cropped.jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                // 90 is the JPEG quality on a scale of 0 to 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(out)));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        // finish runs on both paths, so the caller always gets a result.
        finish();
    }
}
