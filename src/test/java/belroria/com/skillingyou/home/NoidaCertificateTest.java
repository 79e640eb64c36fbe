/*
 * Exercises the Noida Authority certificate screen and the home drawer's entry for it under
 * Robolectric. The certificate shows in a dialog over its activity, so the tests read views from
 * ShadowDialog.getLatestDialog(). The photo test plays the crop screen's part by writing a small
 * JPEG and returning its Uri as the activity result, then checks the learner's users row in Store.
 * The PDF test switches the all-files-access app op through allFilesAccess between two taps of the
 * same download button.
 */
package belroria.com.skillingyou.home;

import static belroria.com.skillingyou.home.Member.await;
import static belroria.com.skillingyou.home.Member.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.ShadowPdfDocument;
import belroria.com.skillingyou.chart.ListViewMultiChartActivity;
import belroria.com.skillingyou.cropImagePackage.CropImage;
import belroria.com.skillingyou.cropImagePackage.CropImageActivity;
import belroria.com.skillingyou.noidaauthority.NoidaCertificate;
import standin.server.Store;

/** The Noida Authority certificate takes a new photo (cropped) and uploads it; home's Noida entry. */
@RunWith(RobolectricTestRunner.class)
public class NoidaCertificateTest {

    @Test
    public void aNewPhotoIsCroppedAndUploaded() throws Exception {
        Member.learner();
        // A stored profile URL gives the certificate an existing photo; the upload is expected to
        // replace it with one named after the mobile number.
        Member.prefs().edit().putString("profile", "https://learning-portal.example/app/profile/old.jpg").commit();
        NoidaCertificate cert = open(NoidaCertificate.class, new Intent(RuntimeEnvironment.getApplication(), NoidaCertificate.class)
                .putExtra("name", "Ravi Kumar").putExtra("gender", "Male"));
        // The certificate's dialog is the latest one right after the activity opens.
        Dialog certificate = ShadowDialog.getLatestDialog();
        certificate.findViewById(R.id.user_pic_certificate).performClick();
        // The crop Intent is kept because receiveResult pairs the result with this exact request.
        Intent crop = Member.awaitStart(CropImageActivity.class);

        // The crop screen hands back a cropped photo (the gallery pick is the device's part).
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 20 by 20 bitmap compressed at quality 90 makes a real JPEG file, so the upload has
            // bytes to send.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with the file Uri under CROP_IMAGE_EXTRA_RESULT is the reply the certificate
        // takes as its new photo.
        shadowOf(cert).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(photo)));
        // The returned photo brings up a preview dialog, now the latest, and its save button
        // starts the upload.
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.txt_view_save).performClick();
        // The upload finishes in the background, so the test waits for image_data on the user's
        // row before it checks the image URL.
        await("the uploaded photo", () -> Store.find("users", "mobile", Member.LEARNER).get("image_data") != null);
        assertEquals("https://learning-portal.example/app/profile/" + Member.LEARNER + ".jpg",
                Store.find("users", "mobile", Member.LEARNER).get("image"));
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void theCertificateIsSavedAsAPdfOnceAllFilesAccessIsAllowed() {
        Member.learner();
        // This gives Robolectric an external storage directory for the PDF to land in.
        ShadowEnvironment.addExternalDir("emulated/0");  // the device's shared storage, all-files access not yet allowed
        // MODE_DEFAULT leaves the op unset, so the app finds all-files access not allowed.
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        Member.prefs().edit().putString("profile", "https://learning-portal.example/app/profile/old.jpg").commit();
        NoidaCertificate cert = open(NoidaCertificate.class, new Intent(RuntimeEnvironment.getApplication(), NoidaCertificate.class)
                .putExtra("name", "Ravi Kumar").putExtra("gender", "Male"));
        // The view is kept so the same button can be tapped again once access is allowed.
        View download = ShadowDialog.getLatestDialog().findViewById(R.id.download_image);
        download.performClick();
        // Without access, the first tap only sends the user to the system page that grants it; no
        // file is written yet.
        Intent settings = Member.next();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        File pdf = new File(Environment.getExternalStorageDirectory(), "noida_cleaner_hero_certificate.pdf");
        assertFalse(pdf.exists());

        // The user allows all-files access in the device's settings and comes back to tap download again.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Coming back from settings delivers the result for that same Intent.
        shadowOf(cert).receiveResult(settings, Activity.RESULT_OK, null);
        download.performClick();
        // A non-zero length shows that the PDF was written under the ShadowPdfDocument shadow.
        assertTrue(pdf.length() > 0);
        // The started Intent wraps the viewer's Intent under EXTRA_INTENT.
        Intent viewer = Member.next().getParcelableExtra(Intent.EXTRA_INTENT);
        // the viewer gets the file through the app's FileProvider, with leave to read it
        assertEquals("content://belroria.com.skillingyou.fileprovider/external_files/noida_cleaner_hero_certificate.pdf",
                viewer.getData().toString());
        // Only the read-grant bit is checked, not the whole set of flags.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void theDrawersNoidaEntryOpensThePageWithTheServersVideo() {
        Member.learner();
        MainActivity home = open(MainActivity.class);
        MenuItem entry = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_noida);
        // The entry is hidden at first, so the test waits until home shows it before selecting it.
        await("the Noida Authority entry", entry::isVisible);
        // Calls the activity's listener directly, as the drawer would on a tap.
        home.onNavigationItemSelected(entry);
        // The page gets the video id from the server under video_url.
        assertEquals("noidaclean1", Member.awaitStart(ListViewMultiChartActivity.class).getStringExtra("video_url"));
    }

    /** The device setting "Allow access to manage all files" for the app. */
    private static void allFilesAccess(int mode) {
        // Sets the MANAGE_EXTERNAL_STORAGE app op for this app's uid and package, where the
        // all-files-access check reads it.
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }
}
