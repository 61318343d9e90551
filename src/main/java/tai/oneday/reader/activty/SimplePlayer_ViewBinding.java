package tai.oneday.reader.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import jihe.oneday.reader.R;

public class SimplePlayer_ViewBinding implements Unbinder {

    public SimplePlayer_ViewBinding(SimplePlayer player, View view) {
        player.topBar = c.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        player.videoPlayer = c.c(view, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
        player.bannerView = c.c(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }
}
