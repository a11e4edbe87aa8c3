/*
 * Hosts the ticket-history screen for a guest: it inflates the login layout, embeds
 * Hotel_ImportBooking in its frame, and wires three controls. Register opens Hotel_RegisterView.
 * Login and history both open MainActivityManuHome, each after setting different static flags on
 * Hotel_Global and Hotel_FileConfix_GetHotelsAvailable first.
 */
package com.cyvezo.SyveLor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ticket_historyMain_fragment extends Fragment {
    private Hotel_Global globalvariable;
    Button regBtn, loginBtn;
    LinearLayout stateHistory,historybtn;
    FrameLayout frame;
    Button back;

    /**
     * A public no-argument constructor is required so the framework can re-create the fragment.
     */
    public ticket_historyMain_fragment() {
    }

    /**
     * Attaches an empty arguments bundle; no values are passed in.
     */
    public static ticket_historyMain_fragment newInstance() {
        ticket_historyMain_fragment fragment = new ticket_historyMain_fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.ticket_history_login, container, false);
        initInstances(view);
        return view;
    }
    private void initInstances(View v) {
        regBtn = (Button) v.findViewById(R.id.register);
        loginBtn = (Button) v.findViewById(R.id.logIn);
        historybtn = (LinearLayout) v.findViewById(R.id.historybtn);
        frame = (FrameLayout) v.findViewById(R.id.frame);
        globalvariable = Hotel_Global.getInstance();
        // Find a booking by its number and pin code.
        getChildFragmentManager().beginTransaction().replace(R.id.frame, Hotel_ImportBooking.newInstance()).commit();

        regBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), Hotel_RegisterView.class);
                startActivity(intent);
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before startActivity, so they already hold when
                // MainActivityManuHome is created.
                Hotel_Global.StatusChangePage = true;
                // The login is LoginViewActivity, the profile tab of the home for a guest.
                Hotel_FileConfix_GetHotelsAvailable.switchToProfile = true;
                Intent intent = new Intent(getContext(), MainActivityManuHome.class);
                startActivity(intent);
            }
        });

        historybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only switchToListBoking is set here; unlike the login button, StatusChangePage
                // is left unchanged.
                Hotel_FileConfix_GetHotelsAvailable.switchToListBoking = true;
                Intent intent = new Intent(getContext(),MainActivityManuHome.class);
                startActivity(intent);

            }
        });


    }


    /**
     * These lifecycle overrides only call super.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
