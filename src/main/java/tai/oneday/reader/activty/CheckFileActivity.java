/*
 * Lists the .txt files found under external storage and lets the user pick one to hand back to the
 * calling activity. initViews starts a background thread that walks the storage tree into
 * documents, then passes that list to the adapter on the UI thread and closes the loading dialog.
 * Tapping a row only records its position and shows an ad. When onAdFinished runs, the activity
 * sends back the picked title and path as its result and closes.
 */
package tai.oneday.reader.activty;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jihe.oneday.reader.R;

import tai.oneday.reader.ad.AdActivity;
import tai.oneday.reader.adapter.DocumentAdapter;
import tai.oneday.reader.entity.DocumentModel;

public class CheckFileActivity extends AdActivity {

  private File rootDir;
  private DocumentAdapter fileAdapter;

  private List<DocumentModel> documents;

  /**
   * Type code stored in every DocumentModel the scan builds; it stays 3 for the whole scan.
   */
  private int documentType = 3;

  @BindView(R.id.topbar) QMUITopBarLayout topBar;
  @BindView(R.id.list) RecyclerView list;
  @BindView(R.id.checkall) TextView checkAll;
  @BindView(R.id.bannerView) ViewGroup bannerView;
  @BindView(R.id.bannerView2) ViewGroup bannerView2;

  // Recursively collects all files below the given directory that end with the suffix.
  private void scanFiles(File file, String suffix, int type) {
    // listFiles gives null for directories that can't be read, so those branches are skipped
    // instead of throwing.
    File[] files = file.listFiles();
    if (files != null) {
      for (File cFile : files) {
        if (cFile.isDirectory()) {
          scanFiles(cFile, suffix, type);
        } else if (cFile.getName().endsWith("." + suffix)) {
          // Example: notes.txt is added with its name, full path and type, while notes.TXT is not,
          // because endsWith compares case-sensitively.
          documents.add(new DocumentModel(cFile.getName(), cFile.getPath(), type));
        }
      }
    }
  }

  private void onBackClick(View view) {
    finish();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_checkfile_ui;
  }

  @Override protected void initViews() {
    topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
    topBar.setTitle("书籍");
    checkAll.setText("书籍");
    maybeShowBannerAd(bannerView, bannerView2);

    // The worker thread fills this list, and the adapter only receives it after the scan has
    // completed.
    documents = new ArrayList<>();
    fileAdapter = new DocumentAdapter();

    list.setLayoutManager(new LinearLayoutManager(currentActivity));
    list.setAdapter(fileAdapter);
    fileAdapter.setEmptyView(R.layout.empty);

    // The row is held until the ad ends, because the result is sent from onAdFinished and not from
    // here.
    fileAdapter.setOnItemClickListener((adapter, view, position) -> {
      selectedIndex = position;
      showAd();

    });

    rootDir = Environment.getExternalStorageDirectory();

    showLoadingDialog("");
    new Thread(new Runnable() {
      public void run() {
        scanFiles(rootDir, "txt", documentType);
        runOnUiThread(new Runnable() {
          public void run() {
            // Adapter updates run on the UI thread. An empty scan leaves the empty layout set
            // above showing.
            fileAdapter.setList(documents);
            dismissLoadingDialog();
          }
        });
      }
    }).start();
  }

  /**
   * -1 means no row is pending. onAdFinished resets it after each ad, so a later ad with no tap
   * returns nothing.
   */
  private int selectedIndex = -1;

  // Returns the file picked before the ad was shown to the caller.
  @Override protected void onAdFinished() {
    super.onAdFinished();
    // Posted to the top bar, so setting the result and finishing run on the UI thread after the ad
    // callback has returned.
    topBar.post(new Runnable() {
      @Override public void run() {
        if (selectedIndex != -1) {
          DocumentModel item = fileAdapter.getItem(selectedIndex);
          Intent data = new Intent();
          data.putExtra("title", item.getTitle());
          data.putExtra("path", item.getPath());
          setResult(RESULT_OK, data);
          finish();
        }
        selectedIndex = -1;
      }
    });
  }
}
