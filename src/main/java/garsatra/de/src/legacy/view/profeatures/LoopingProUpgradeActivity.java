/*
 * Subscription screen: it inflates the upgrade layout, builds an indeterminate progress dialog,
 * looks up the status text and the monthly and yearly description views and containers, calls
 * getInAppSubscriptions, and then sets the status text to the subscription prompt. The lifecycle
 * overrides only delegate to the superclass.
 */
package garsatra.de.src.legacy.view.profeatures;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import garsatra.de.src.R;
import garsatra.de.src.legacy.view.BaseActivity;

public class LoopingProUpgradeActivity extends BaseActivity {

    private ProgressDialog myProgressDialog;
    private TextView myProStatusTv;
    private LinearLayout myMonthlySubCont;
    private TextView myMonthlyTrialDescTv;
    private TextView myMonthlySubDescTv;
    private LinearLayout myYearlySubCont;
    private TextView myYearlyTrialDescTv;
    private TextView myYearlySubDescTv;

    /**
     * Android creates activities through a public no-argument constructor, so this one must
     * remain.
     */
    public LoopingProUpgradeActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_looping_pro_upgrade);
        // The dialog uses the app's ProgressDialogTheme style and is only configured here, not
        // shown.
        myProgressDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
        myProgressDialog.setMessage("Retrieving In App Purchases");
        myProgressDialog.setIndeterminate(true);
        // A tap outside the dialog does not close it.
        myProgressDialog.setCanceledOnTouchOutside(false);
        myProStatusTv = (TextView) findViewById(R.id.pro_status_tv);
        myMonthlyTrialDescTv = (TextView)findViewById(R.id.pro_monthly_trial_desc_tv);
        myMonthlySubDescTv = (TextView)findViewById(R.id.pro_monthly_price_desc_tv);
        myYearlyTrialDescTv = (TextView)findViewById(R.id.pro_yearly_trial_desc_tv);
        myYearlySubDescTv = (TextView)findViewById(R.id.pro_yearly_price_desc_tv);
        myMonthlySubCont = (LinearLayout)findViewById(R.id.pro_purchase_sub_monthly_cont);
        myYearlySubCont = (LinearLayout)findViewById(R.id.pro_purchase_sub_yearly_cont);
        getInAppSubscriptions();
        // findViewById returns null when the layout lacks the id, so the prompt is set only when
        // the view exists.
        if(myProStatusTv != null){
            myProStatusTv.setText(R.string.text_choose_your_subscription);
        }
    }

    private void getInAppSubscriptions(){
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
