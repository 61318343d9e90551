/*
 * Application subclass that keeps its one instance in a static field and runs the app's startup
 * setup in a fixed order: permissions, LitePal, QMUI, HTTP, the database opener, then the
 * statistics pre-initialization.
 */
package tai.oneday.reader;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import com.hjq.permissions.XXPermissions;

import jihe.oneday.reader.R;

import org.litepal.LitePal;

import tai.oneday.reader.ad.AdConfig;
import tai.oneday.reader.helper.DatabaseOpener;
import tai.oneday.reader.helper.HttpInitializer;

public class App extends Application {
    /**
     * Set in onCreate, so it is null for anything that reads it earlier.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, which runs before onCreate, so classes from secondary
        // dex files are already loadable when onCreate starts.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XXPermissions.setScopedStorage(true);
        // MainActivity.initViews queries LitePal, so initialization has to happen here first.
        LitePal.initialize(this);//初始化
        QMUISwipeBackActivityManager.init(this); // 初始化 QMUI
        HttpInitializer.initHttp(this);
        // Runs after LitePal.initialize above.
        new DatabaseOpener().openDatabase();
        //预初始化友盟统计
        UMConfigure.preInit(this, AdConfig.appKey, this.getString(R.string.channel));
    }
}
