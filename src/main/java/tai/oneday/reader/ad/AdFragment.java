/*
 * Gives fragments the same ad flow as AdActivity, sharing its static pendingAdClass, so an
 * AdCloseEvent resumes whichever activity or fragment class asked last. showAd() calls
 * requireActivity(), so it must run while the fragment is attached. EventBus registration lasts
 * from onCreate to onDestroy.
 */
package tai.oneday.reader.ad;

import android.os.Bundle;

import tai.oneday.reader.base.BaseFragment;

public abstract class AdFragment extends BaseFragment {


    private boolean adDialogOpen=false;

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void adClose(AdCloseEvent event){
        // Matching is by class name, so a fragment and an activity never consume each other's
        // pending request.
        if (getClass().getName().equals(AdActivity.pendingAdClass)) {
            AdActivity.pendingAdClass = null;
            onAdFinished();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event){
        if (adDialogOpen){
            adDialogOpen=false;
        }
    }
    protected void onAdFinished() {
    }

    protected void showAd(){
        if (AdConfig.adsBlocked) {
            onAdFinished();
            return;
        }
        AdActivity.pendingAdClass = getClass().getName();
        if (AdConfig.adStyle==2){
            AdManager adManager=AdManager.getInstance();
            adManager.setActivity(requireActivity());
            adManager.showAdPrompt();
        }else {
            onAdFinished();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
