/*
 * Opens two screens straight from intents: the PDF reader, given a notes URL and a topic, must
 * download the file and host it in a ViewPager, and the practice screen must take its initial
 * route from the extra it is given. Page drawing is unavailable on a JVM host, so the download is
 * verified through the bytes written to the cache directory.
 */
package belroria.com.skillingyou.learning;

import static belroria.com.skillingyou.learning.Learner.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belroria.com.skillingyou.MyFlutterActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.govprep.PdfReader;

/** Read a lesson's notes PDF; the AI practice screen opens on the user's number. */
@RunWith(RobolectricTestRunner.class)
public class PdfAndAiPracticeTest {

    @Before
    public void setUp() {
        Learner.signIn();
    }

    /**
     * Builds the reader's intent with the two extras it reads, the file URL and the topic title,
     * so tests differ only in the URL.
     */
    private static PdfReader read(String url) {
        return open(PdfReader.class, new Intent(RuntimeEnvironment.getApplication(), PdfReader.class)
                .putExtra("pdf_url", url).putExtra("pdf_topics", "Cells and formulas"));
    }

    @Test
    public void lessonNotesPdfIsDownloadedAndShownPageByPage() throws Exception {
        PdfReader reader = read("https://learning-app.example/app/notes/sheets-1.pdf");
        LinearLayout pdfLayout = reader.findViewById(R.id.pdf_layout);
        // The pager is added to the layout only after loading, so waiting for a first child is
        // waiting for the download.
        Learner.await("the PDF pager", () -> pdfLayout.getChildCount() > 0);
        assertTrue(pdfLayout.getChildAt(0) instanceof ViewPager);
        assertEquals(View.GONE, reader.findViewById(R.id.progressBar).getVisibility());
        // the pages are drawn by the platform's PDF engine, which a JVM host lacks: check the file itself
        byte[] pdf = java.nio.file.Files.readAllBytes(new java.io.File(reader.getCacheDir(), "sheets-1.pdf").toPath());
        // The first four bytes of a PDF are its ASCII signature, so an error page saved under the
        // same name would fail here.
        assertEquals("%PDF", new String(pdf, 0, 4, java.nio.charset.StandardCharsets.US_ASCII));
    }

    @Test
    public void aiPracticeOpensWithTheUsersNumberAsItsRoute() {
        MyFlutterActivity ai = open(MyFlutterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyFlutterActivity.class).putExtra("initialRoute", Learner.MOBILE));
        // The route passed in must come back unchanged from getInitialRoute, and the screen must
        // not have closed itself on start.
        assertEquals(Learner.MOBILE, ai.getInitialRoute());
        assertTrue(!ai.isFinishing());
    }
}
