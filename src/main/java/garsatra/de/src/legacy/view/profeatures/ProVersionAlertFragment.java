/*
 * Dialog fragment showing a two-page pager of pro-feature descriptions and a container that opens
 * LoopingProUpgradeActivity when tapped. The starting description id, which decides the page
 * order, is written straight into a field by the factory methods rather than into arguments.
 * setRetainInstance keeps the instance, and so the id, across configuration changes; a fragment
 * rebuilt from scratch through the empty constructor starts with 0, the to-do list id.
 */
package garsatra.de.src.legacy.view.profeatures;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import garsatra.de.src.R;

public class ProVersionAlertFragment extends DialogFragment {

    private int myStartingDescriptionId;

    public ProVersionAlertFragment() {
        // Required empty public constructor
        setRetainInstance(true);
    }

    /**
     * Without an id, the to-do list description becomes the first page.
     */
    public static ProVersionAlertFragment newInstance(){
        ProVersionAlertFragment fragment = new ProVersionAlertFragment();
        fragment.myStartingDescriptionId = ProVersionDescPagerAdapter.TO_DO_LIST_DESC_ID;
        return fragment;
    }

    public static ProVersionAlertFragment newInstance(int startingDescriptionId){
        ProVersionAlertFragment fragment = new ProVersionAlertFragment();
        fragment.myStartingDescriptionId = startingDescriptionId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.content_pro_version_alert, container, false);

        // The pages are fragments nested inside this one, so the child fragment manager must own
        // them.
        ProVersionDescPagerAdapter pagerAdapter = new ProVersionDescPagerAdapter(getChildFragmentManager(), myStartingDescriptionId);
        ((ViewPager)view.findViewById(R.id.frag_pro_alert_vp)).setAdapter(pagerAdapter);

        //Click on this text goes to the LoopingProUpgradeActivity which will give all details
        ((LinearLayout) view.findViewById(R.id.pro_version_learn_more_cont)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity serves as the Intent context, which needs the fragment to be
                // attached; that holds while its view is on screen and clickable.
                Intent proVersionIntent = new Intent(getActivity(), LoopingProUpgradeActivity.class);
                startActivity(proVersionIntent);
            }
        });
        Button buyMonthlyButton = (Button) view.findViewById(R.id.pro_version_buy_monthly_btn);
        Button buyYearlyButton = (Button) view.findViewById(R.id.pro_version_buy_yearly_btn);
        return view;
    }
}
