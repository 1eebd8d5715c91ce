/*
 * Shows one button labelled with the currently selected event group, drawn in that group's colour.
 * The selection lives in the shared EventGroupsController singleton, not in this fragment. Tapping
 * the button opens SelectGroupActivity, and onResume re-reads the controller, so a choice made
 * there appears when the user comes back. newInstance seeds the controller with the given group or
 * the personal group. The no-argument form marks a create action, after which premium users get
 * the default group from DefaultsRepository; the host must implement OnEventGroupSelectListener or
 * attach throws.
 */
package garsatra.de.src.legacy.view.groups;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import co.garsatra.station.repository.defaults.DefaultsRepository;

import dagger.android.support.DaggerFragment;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.GroupUtil;
import garsatra.de.src.legacy.view.events.OnListItemSelectedListener;
import garsatra.de.src.purchase.PurchaseController;
import garsatra.de.src.select_group.EventGroupsController;
import garsatra.de.src.select_group.GroupKt;
import garsatra.de.src.select_group.SelectGroupActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EventGroupsFragment extends DaggerFragment implements OnListItemSelectedListener {

    private OnEventGroupSelectListener myOnEventGroupSelectListener;

    private boolean myIsCreateAction;
    private Button myGroupSelectorButton;

    @Inject
    DefaultsRepository defaultsRepository;


    private boolean myIsEnabled = true;

    public EventGroupsFragment() {
        // Retain the fragment so that it isn't destroyed on config change (e.g. device rotation)
        setRetainInstance(true);
    }

    public static EventGroupsFragment newInstance() {

        EventGroupsFragment fragment = newInstance(null);
        // newInstance(null) first seeds the personal group, and this flag then lets onViewCreated
        // swap in the default group for premium users.
        fragment.myIsCreateAction = true;

        return fragment;
    }

    public static EventGroupsFragment newInstance(LoopingGroup selectedGroup) {


        EventGroupsFragment fragment = new EventGroupsFragment();
        // Seeding happens when newInstance is called, not at attach, so the shared selection
        // changes straight away.
        EventGroupsController.INSTANCE.setSelectedGroup(selectedGroup != null ? GroupKt.asGroup(selectedGroup) : GroupKt.getPersonal());

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_event_group, container, false);

        final List<LoopingGroup> activeGroups = new ArrayList<>();
        activeGroups.add(GroupUtil.getNoGroup());

        activeGroups.addAll(DatabaseUtil.getAllGroups(0));

        myGroupSelectorButton = (Button) view.findViewById(R.id.frag_event_sel_grp_btn);
        // The flag is kept so that setEnabled calls made before the view exists still take effect
        // here.
        myGroupSelectorButton.setEnabled(myIsEnabled);
        myGroupSelectorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {

                Intent intent = new Intent(getContext(), SelectGroupActivity.class);
                startActivity(intent);
            }
        });

        setGroupSelectorButtonText();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView has already labelled the button from the earlier selection, so the default
        // group shows only after onResume calls setGroupSelectorButtonText again. The flag is
        // never cleared, so this runs every time the view is created.
        if (myIsCreateAction && PurchaseController.INSTANCE.isPremium()) {
            EventGroupsController.INSTANCE.setSelectedGroup(
                    GroupKt.asGroup(DatabaseUtil.getGroup(defaultsRepository.getGroupId()))
            );
        }
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        if (context instanceof OnEventGroupSelectListener) {

            myOnEventGroupSelectListener = (OnEventGroupSelectListener) context;
        }
        else {

            throw new RuntimeException(context.toString() + " must implement " + OnEventGroupSelectListener.class.getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setGroupSelectorButtonText();
    }

    @Override
    public void onDetach() {

        super.onDetach();

        // Cleared so that the retained fragment does not keep a reference to the detached
        // activity.
        myOnEventGroupSelectListener = null;
    }

    @Override
    public void onListItemSelect(Object selectedItem) {
    }

    public void setEnabled(boolean enabled) {

        myIsEnabled = enabled;

        // The button is null until onCreateView runs, and onCreateView then applies myIsEnabled.
        if (myGroupSelectorButton != null) {

            myGroupSelectorButton.setEnabled(enabled);
        }
    }

    public void refreshGroupSelection(LoopingGroup selectedGroup) {

        // Unlike newInstance, there is no fallback to the personal group when selectedGroup is
        // null.
        EventGroupsController.INSTANCE.setSelectedGroup(GroupKt.asGroup(selectedGroup));

        setGroupSelectorButtonText();
    }

    private void setGroupSelectorButtonText() {
        // This needs the button from onCreateView, and the selected group's colour must be
        // parseable by Color.parseColor.
        myGroupSelectorButton.setText(EventGroupsController.INSTANCE.getSelectedGroup().getName());
        myGroupSelectorButton.setTextColor(Color.parseColor(EventGroupsController.INSTANCE.getSelectedGroup().getColor()));
    }

    public interface OnEventGroupSelectListener {

        void onEventGroupSelect(LoopingGroup selectedGroup);
    }
}
