/*
 * Displays a remote PDF whose address comes from the launching intent, and lets the user save a
 * copy to the public Downloads folder. onCreate reads the "pdf_url" and "pdf_topics" extras,
 * builds a timestamped file name and shows a progress bar. It then creates a RemotePDFViewPager,
 * which fetches the file and reports back through the DownloadFile.Listener callbacks on this
 * activity. onSuccess attaches a pager adapter and adds the pager to the layout, while onFailure
 * hides the progress bar and shows a toast. onDestroy closes the adapter if one was created.
 */
package belroria.com.skillingyou.govprep;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import belroria.com.skillingyou.R;

public class PdfReader extends AppCompatActivity implements View.OnClickListener , DownloadFile.Listener{
    /**
     * The default address is replaced in onCreate by the "pdf_url" intent extra.
     */
    String pdfurl="https://learnapp.example/app/notes/Day1.pdf";
    private PDFPagerAdapter pdfPagerAdapter;
    private RemotePDFViewPager remotePDFViewPager;
    private ProgressBar progressBar;
    private LinearLayout pdfLayout;
    private String url;
    ImageView btn_back, download_fab;
    TextView header_txt , topics_name ;
    /**
     * This name is overwritten in onCreate with a timestamp name. It is used both as the saved
     * download's file name and for the share lookup.
     */
    String file = "pdf1.pdf";
    Uri uri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_reader);
        setContentView(R.layout.activity_new_ui_notes);
        btn_back = findViewById(R.id.btn_back );
        topics_name = findViewById(R.id.topics_name);
        btn_back.setOnClickListener(this);
        download_fab = findViewById(R.id.download_fab);
        download_fab.setOnClickListener(this);
        // The pattern yields 14 digits down to the second, so two downloads started within the
        // same second get the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentDateandTime = sdf.format(new Date());
        file = currentDateandTime + ".pdf";
        pdfurl=getIntent().getStringExtra("pdf_url");
        topics_name.setText(getIntent().getStringExtra("pdf_topics"));
        Log.d("pdfurl","" + pdfurl);
        // The parsed Uri is kept in a field so the download request can reuse it later.
        uri = Uri.parse(pdfurl);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        pdfLayout = (LinearLayout) findViewById(R.id.pdf_layout);
        url = pdfurl;
        // The constructor starts fetching the file at once. Passing this activity as the listener
        // routes onSuccess, onFailure and onProgressUpdate here.
        remotePDFViewPager = new RemotePDFViewPager(this, url, this);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter opens the cached copy by the last path segment of the URL, so an address
        // ending in "/notes/a.pdf" is opened as "a.pdf".
        pdfPagerAdapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(pdfPagerAdapter);
        updateLayout();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The pager is added to the layout only after the download succeeds, so the layout stays empty
     * while the progress bar shows.
     */
    private void updateLayout() {
        pdfLayout.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("pdfurl", "PDF download failed", e);
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "Unable to load PDF", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    /**
     * Closing the adapter releases the open PDF. The null check covers a failed download and
     * leaving before the download finished.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(pdfPagerAdapter != null){
            pdfPagerAdapter.close();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                finish();
            }
            break;
            case R.id.download_fab: {
                // DownloadManager fetches the file again, separately from the viewer's copy, over
                // mobile data or Wi-Fi. It keeps a notification after completion and writes the
                // timestamped name into public Downloads.
                DownloadManager downloadmanager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                request.setTitle("Pdf Downloading...");
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + file);
                request.setMimeType("*/*");
                downloadmanager.enqueue(request);
            }
            break;
            case R.id.share_txt : {
                // This builds a file URI for the same timestamped name in Downloads, which is
                // where the download request writes.
                Uri uri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), file));
                Intent share = new Intent();
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
                share.setAction(Intent.ACTION_SEND);
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                share.putExtra(Intent.EXTRA_SUBJECT, "LearnApp");
                share.setType("application/pdf");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share link!"));
            }
            break;
        }
    }
}
