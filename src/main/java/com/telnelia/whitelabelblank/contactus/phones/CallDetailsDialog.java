/*
 * Bottom sheet that lists phone numbers; tapping one closes the sheet and dials that number
 * through the injected PhoneDialer. The list comes from setPhones on a fresh instance, or from the
 * saved state when the system recreates the dialog. It feeds a PhonesAdapter that reports taps
 * back through onPhoneSelected. The back button only dismisses.
 */
package com.telnelia.whitelabelblank.contactus.phones;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.decoration.DividerDecoration;
import com.telnelia.whitelabelblank.settings.json.PhonesItem;
import com.telnelia.whitelabelblank.domain.call.PhoneDialer;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import ua.com.evos.taxi312.R;

public class CallDetailsDialog extends BottomSheetDialogFragment implements PhonesAdapter.OnPhoneClickListener {
    PhoneDialer phoneDialer;
    private List<PhonesItem> phones;

    /**
     * Must be called before the view is created on a fresh instance, because onCreateView hands
     * this list to the adapter.
     */
    public void setPhones(List<PhonesItem> phones) {
        this.phones = phones;
    }

    /**
     * After the superclass attach, the all-orders component fills phoneDialer, which
     * onPhoneSelected needs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((MainApplication) context.getApplicationContext()).getAllOrdersComponent().inject(this);
    }

    @Override
    public void onPhoneSelected(String phone) {
        // The sheet is closed first, and then the number is passed to the dialer.
        dismiss();
        phoneDialer.dial(phone);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is copied into an ArrayList because putSerializable needs a Serializable value
        // and the List interface is not one; the items must be Serializable as well.
        outState.putSerializable("phones", new ArrayList<>(phones));
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt by the system (a turn, a restored process), the dialog has its phones from the saved state
        if (savedInstanceState != null) {
            phones = (List<PhonesItem>) savedInstanceState.getSerializable("phones");
        }
        View view = inflater.inflate(R.layout.dialog_order_details_call, container, false);

        ImageButton ibBack = view.findViewById(R.id.ib_back);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        DividerDecoration divider = new DividerDecoration(getContext(), 20.0F, 20.0F, false);

        RecyclerView rvPhones = view.findViewById(R.id.rv_order_detail_call_phones);
        rvPhones.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passing this as the listener routes each row tap to onPhoneSelected.
        rvPhones.setAdapter(new PhonesAdapter(phones, this));
        rvPhones.addItemDecoration(divider);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
