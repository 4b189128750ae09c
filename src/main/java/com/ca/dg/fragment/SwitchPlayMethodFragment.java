/*
 * Shows a picker for the play method held in BacViewModel. The highlighted image follows the view
 * model's playMethod when the views are built and each time the fragment is shown again. Tapping
 * an image only changes the local choice. Confirm writes it to UserInfoStore and the view model.
 * Confirm, cancel and a tap on the root all post false to loadingEvent.
 */
package com.ca.dg.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ca.dg.R;
import com.ca.dg.activity.GameBaseActivity;
import com.ca.dg.bridge.state.BacViewModel;
import com.ca.dg.enmus.PlayMethod;
import com.ca.http.util.UserInfoStore;

public class SwitchPlayMethodFragment extends MainBaseFragment implements View.OnClickListener {

    private GameBaseActivity activity8;
    private ImageView classicImage, pairImage, dragonImage;
    /**
     * The image now marked selected. It is null until updateSelection first matches a method.
     */
    private ImageView  selectedImage = null;
    private BacViewModel viewModel;
    /**
     * The choice being edited, written back only on confirm.
     */
    PlayMethod playMethod;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_switch_map, container, false);
        bindViews();
        return rootView;
    }

    private void bindViews() {
        activity8 = (GameBaseActivity) getActivity();
        classicImage = rootView.findViewById(R.id.img_method_classic);
        pairImage = rootView.findViewById(R.id.img_method_pair);
        dragonImage = rootView.findViewById(R.id.img_method_dragon);
        viewModel=getViewModel(BacViewModel.class);
        rootView.findViewById(R.id.root).setOnClickListener(this);
        // Runs after viewModel is set, since it reads playMethod from it.
        updateSelection();
        classicImage.setOnClickListener(this);
        pairImage.setOnClickListener(this);
        dragonImage.setOnClickListener(this);
        rootView.findViewById(R.id.cancel_btn).setOnClickListener(this);
        rootView.findViewById(R.id.confirm_btn).setOnClickListener(this);
    }

    private void updateSelection(){
        playMethod = viewModel.playMethod.getValue();
        ImageView image = null;
        // Maps the method to its image. A method other than these three leaves image null.
        if (playMethod ==  PlayMethod.Classic) {
            image =classicImage;
        } else if (playMethod ==  PlayMethod.Pair) {
            image = pairImage;
        } else if (playMethod ==  PlayMethod.Dragon) {
            image = dragonImage;
        }
        // Nothing changes when the matching image is already highlighted.
        if(selectedImage == image){
            return;
        }
        if(selectedImage != null){
            selectedImage.setSelected(false);
        }
        selectedImage = image;
        selectedImage.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Image taps move the highlight and record the method without saving it.
        switch (v.getId()) {
            case R.id.img_method_classic:
                playMethod = PlayMethod.Classic;
                selectedImage.setSelected(false);
                selectedImage = classicImage;
                selectedImage.setSelected(true);
                break;
            case R.id.img_method_pair:
                playMethod = PlayMethod.Pair;
                selectedImage.setSelected(false);
                selectedImage = pairImage;
                selectedImage.setSelected(true);
                break;
            case R.id.img_method_dragon:
                playMethod = PlayMethod.Dragon;
                selectedImage.setSelected(false);
                selectedImage = dragonImage;
                selectedImage.setSelected(true);
                break;
            case R.id.confirm_btn:
                // There is no break here. After saving, control falls through, so confirm also
                // closes the picker like cancel and a root tap do.
                this.savePlayMethod();
            case R.id.cancel_btn:
            case R.id.root:
                viewModel.loadingEvent.postValue(false);
                break;

        }
    }

    public void onSelectionChanged(int selectionCode) {

    }

    private void savePlayMethod(){
        // The method's code is stored under the playmethod key, then the method itself is posted
        // so observers of playMethod pick it up.
        UserInfoStore.init(getContext()).put("playmethod", playMethod.code());
        viewModel.playMethod.postValue(playMethod);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the highlight is re-read from the view model, so an unconfirmed tap
        // from before is discarded.
        if(!hidden){
            updateSelection();
        }
    }
}
