/*
 * Common base for the app's fragments. It keeps the host activity and a LoadingDialog bound to it,
 * and declares onSyncComplete so subclasses can refresh after a sync. onAttach sets both; onStart
 * sets them again only if mActivity is still null. showProgress acts only while the activity is
 * not finishing and the fragment is added, and it prints and swallows any exception.
 * startSyncService starts a sync only while the activity exists and is not finishing.
 */
package brabenor.myly.admin.fragments;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import brabenor.myly.admin.dialog.LoadingDialog;
import brabenor.myly.admin.service.SyncIntentService;

public abstract class BaseFragment extends Fragment {

    /**
     * Used by subclasses as their Context. It is null until onAttach or onStart has run.
     */
    protected Activity mActivity;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        loadingDialog = new LoadingDialog(mActivity);

    }

    @Override
    public void onStart() {
        super.onStart();
        if (mActivity == null) {
            mActivity = getActivity();
            loadingDialog = new LoadingDialog(mActivity);
        }
    }

    /**
     * Called after syncing is complete.
     */

    public abstract void onSyncComplete();

    /**
     * Shows or hides the progress loading dialog
     *
     * @param show TRUE it shows progress dialog otherwise hides it
     */
    protected void showProgress(boolean show) {
        try {
            // Showing or dismissing a dialog on a finishing activity or a detached fragment is
            // skipped. Dismiss happens only if the dialog is showing.
            if (!mActivity.isFinishing() && isAdded()) {
                if (show) {
                    loadingDialog.show();
                } else {
                    if (loadingDialog.isShowing()) loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Silently does nothing when there is no activity or it is finishing.
     */
    void startSyncService(String apiName) {
        if (mActivity != null && !mActivity.isFinishing())
            SyncIntentService.startActionSync(mActivity, apiName);
    }

}
