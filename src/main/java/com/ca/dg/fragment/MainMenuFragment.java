/*
 * Settings menu fragment that binds its layout through data binding to the current member and
 * wires four rows and four toggles. The rows open a language dialog, account-binding dialogs or
 * GameRuleActivity. The toggles mirror the music, sound, video and live-sound flags in AppState.
 * onCheckedChanged both restyles a toggle and applies its setting, and restoreToggles replays it
 * once on first resume so styling and settings match AppState even when setChecked fired nothing.
 * refreshLanguage relabels everything and then casts the host to MainActivity, so that call needs
 * this fragment to be hosted there.
 */
package com.ca.dg.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.activity.GameRuleActivity;
import com.ca.dg.activity.MainActivity;
import com.game.dg.app.AppState;
import com.ca.dg.util.MusicController;
import com.ca.dg.databinding.FragmentMainMenuBinding;
import com.ca.dg.model.Member;
import com.ca.http.util.UserInfoStore;
import com.ca.dg.view.dialog.BindAccountDialog;
import com.ca.dg.view.dialog.BindAccountDialog2;
import com.ca.dg.view.dialog.LanguageDialog;
import com.ca.dg.view.dialog.SettingDialog;
import com.ca.dg.bridge.state.LiveVideoViewModel;

/**
 * 音乐   音效  视频开关
 * 语言选择
 * 玩法规则
 * 反馈 帮助
 * 绑定账号
 */
public class MainMenuFragment extends MainBaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    FragmentMainMenuBinding binding;
    TextView liveVoiceLabel;
    TextView backMusicLabel;
    TextView soundEffectLabel;
    TextView liveVideoLabel;
    TextView languageLabel;
    TextView netTestLabel;
    TextView gameRuleLabel;
    TextView feedbackLabel;
    TextView hintLabel;
    RelativeLayout languageLayout;
    RelativeLayout ruleLayout;
    RelativeLayout feedbackLayout;
    RelativeLayout netTestLayout;
    RelativeLayout bindAccountLayout;
    TextView nameText;
    TextView idText;
    ImageView avatarImage;
    ToggleButton musicToggle;
    ToggleButton videoToggle;
    ToggleButton soundToggle;
    ToggleButton liveVideoToggle;

    /**
     * Text colour for a toggle that is off.
     */
    int dimColor = Color.rgb(153, 153, 153);


    /**
     * A toggle that is on gets this text colour plus a white glow taken from lightColor.
     */
    int highlightColor = Color.rgb(255, 219, 173);
    int lightColor = Color.rgb(255, 255, 255);
    LiveVideoViewModel liveVideoViewModel;
    View bottomView;
    ImageView iconImage;


    /**
     * Makes restoreToggles act only on the first onResume of this fragment instance.
     */
    private boolean initialized = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_menu, container, false);

        binding = DataBindingUtil.bind(rootView);
        binding.setMember(AppState.getMemberInit().getMember());
        // Shared live-video state. onCheckedChanged posts the live-sound toggle's value to its
        // controlsVisible field.
        liveVideoViewModel = getViewModel(LiveVideoViewModel.class);
        bindViews();
        return rootView;
    }

    private void bindViews() {
        // Several fields take binding members with different names. onClick picks the action from
        // the clicked view's id, so behaviour follows each view's R.id and not the field it is
        // stored in.
        languageLayout = binding.headLayout;
        ruleLayout = binding.ruleLayout;
        feedbackLayout = binding.languageLayout;
        bindAccountLayout = binding.netTestLayout;
        netTestLayout = binding.feedbackLayout;
        backMusicLabel = binding.backMusicText;
        soundEffectLabel = binding.soundText;
        liveVideoLabel = binding.videoText;
        gameRuleLabel = binding.gameRuleText;
        feedbackLabel = binding.feedbackText;
        liveVoiceLabel = binding.liveSoundText;
        languageLabel = binding.changeLanguageText;
        netTestLabel = binding.netTestText;
        musicToggle = binding.musicButton;
        soundToggle = binding.soundButton;
        videoToggle = binding.videoButton;
        liveVideoToggle = binding.liveSoundButton;
        avatarImage = binding.portraitImage;
        nameText = binding.nameText;
        idText = binding.balanceText;
        bottomView = binding.rootLayout;

        languageLayout.setOnClickListener(this);
        ruleLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        bindAccountLayout.setOnClickListener(this);
        netTestLayout.setOnClickListener(this);
        // Six views get the click listener, and onClick acts only on the five ids it lists.
        binding.bindAccountLayout.setOnClickListener(this);

        musicToggle.setOnCheckedChangeListener(this);
        soundToggle.setOnCheckedChangeListener(this);
        videoToggle.setOnCheckedChangeListener(this);
        liveVideoToggle.setOnCheckedChangeListener(this);

        // Listeners are attached first, so setChecked fires onCheckedChanged only for a toggle
        // whose state changes. Toggles already in the right state keep their layout styling until
        // restoreToggles runs.
        musicToggle.setChecked(AppState.musicOn);
        soundToggle.setChecked(AppState.soundOn);
        videoToggle.setChecked(AppState.videoOn);
        liveVideoToggle.setChecked(AppState.liveSoundOn);


        updateAvatar();
    }

    private void updateAvatar() {
        if (avatarImage == null)
            return;
        // The member image is a portrait number from 1, as SetHeadView sends it. Otherwise
        // parseInt or the array access throws.
        int id = Integer.parseInt(AppState.getMemberInit().getMember().getImage());
        // Portrait numbers start at 1, so an image value of "3" shows portraitIds[2].
        avatarImage.setImageResource(AppState.portraitIds[id - 1]);
    }

    public void setNameText(String nickName) {
        nameText.setText(nickName);
    }

    /**
     * Also re-syncs all four toggles with AppState, which can fire onCheckedChanged for any toggle
     * whose state differs.
     */
    public void updateAccountInfo(String nickName, String userId) {
        this.nameText.setText(nickName);
        this.idText.setText(userId);
        musicToggle.setChecked(AppState.musicOn);
        soundToggle.setChecked(AppState.soundOn);
        videoToggle.setChecked(AppState.videoOn);
        liveVideoToggle.setChecked(AppState.liveSoundOn);
    }

    public void setIdText(String uid) {
        this.idText.setText(uid);
    }

    @Override
    public void onClick(View v) {
        // The rule, feedback and net-test rows all open GameRuleActivity, passing 0, 1 and 2 as
        // "linkState".
        switch (v.getId()) {
            case R.id.main_menu_rule: {
                openGameRule(0);
                break;
            }
            case R.id.main_menu_language: {
                // The sure listener applies the chosen language first and then calls
                // refreshLanguage, so the labels read strings from the updated AppState.resources.
                LanguageDialog dialog = new LanguageDialog(activity);
                dialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.confirmLanguage(v);
                        refreshLanguage();
                    }
                });
                dialog.show();
                break;
            }
            case R.id.main_menu_feedback: {
                openGameRule(1);
                break;
            }
            case R.id.main_menu_bind_account: {
                onBindAccountClick();
                break;
            }
            case R.id.main_menu_net_test: {
                openGameRule(2);
                break;
            }
        }
    }

    private void onBindAccountClick() {
        // A member whose currency name is "TEST" only sees the cant_use message. This path casts
        // the host to BaseActivity.
        if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
            ((BaseActivity) getActivity()).statusHelper.showMessage(AppState.resources.getString(R.string.cant_use));
        } else {
            String bindName = AppState.getMemberInit().getMember().getBindName();
            // With no bound name, the first dialog opens to bind one. Otherwise the second dialog
            // opens and shows the existing name.
            if (TextUtils.isEmpty(bindName)) {
                new BindAccountDialog(getContext()).show();
            } else {
                new BindAccountDialog2(getContext(), bindName).show();
            }
        }
    }

    private void openGameRule(int state) {
        Intent intent = new Intent(activity, GameRuleActivity.class);
        intent.putExtra("linkState", state);
        startActivity(intent);
    }

    public void showSelectDialog(int mode) {
        SettingDialog dialog = new SettingDialog(activity);
        // The mode is passed straight to the dialog's checkRankGroup before it is shown.
        dialog.checkRankGroup(mode);
        dialog.show();
    }

    public void refreshLanguage() {
        backMusicLabel.setText(AppState.resources.getString(R.string.back_music));
        soundEffectLabel.setText(AppState.resources.getString(R.string.special_effect_sound));
        liveVideoLabel.setText(AppState.resources.getString(R.string.live_video));
        languageLabel.setText(AppState.resources.getString(R.string.language));
        netTestLabel.setText(AppState.resources.getString(R.string.net_test));
        gameRuleLabel.setText(AppState.resources.getString(R.string.game_rule));
        feedbackLabel.setText(AppState.resources.getString(R.string.feedback));
        liveVoiceLabel.setText(AppState.resources.getString(R.string.live_voice));
        // ToggleButton shows textOn or textOff by state, so both strings are replaced for each
        // toggle.
        musicToggle.setTextOff(AppState.resources.getString(R.string.off));
        musicToggle.setTextOn(AppState.resources.getString(R.string.on));
        soundToggle.setTextOff(AppState.resources.getString(R.string.off));
        soundToggle.setTextOn(AppState.resources.getString(R.string.on));
        videoToggle.setTextOff(AppState.resources.getString(R.string.off));
        videoToggle.setTextOn(AppState.resources.getString(R.string.on));
        liveVideoToggle.setTextOff(AppState.resources.getString(R.string.off));
        liveVideoToggle.setTextOn(AppState.resources.getString(R.string.on));

        Member member = AppState.getMemberInit().getMember();
        member.setBindName(member.getBindName());

        musicToggle.setChecked(AppState.musicOn);
        soundToggle.setChecked(AppState.soundOn);
        videoToggle.setChecked(AppState.videoOn);
        liveVideoToggle.setChecked(AppState.liveSoundOn);
        ((MainActivity) activity).refreshTexts();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            buttonView.setTextColor(highlightColor);
            buttonView.setShadowLayer(10, 0, 0, lightColor);
            // setTextAlignment exists only from API level 17, so older devices skip it.
            if (Build.VERSION.SDK_INT > 16)
                buttonView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        } else {
            buttonView.setTextColor(dimColor);
            buttonView.setShadowLayer(0, 0, 0, 0);
            if (Build.VERSION.SDK_INT > 16)
                buttonView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        }
        // Each toggle applies its setting differently. Sound and video also store their flag in
        // UserInfoStore under "isSoundOn" and "isVideoOn". Music is handed wholly to
        // MusicController. Live sound goes through AppState and the view model. Setting sound both
        // updates the AppState field and tells MusicController.
        if (buttonView == musicToggle) {
            MusicController.setMusicOn(getContext(), isChecked);
        } else if (buttonView == soundToggle) {
            UserInfoStore.getInstance().put("isSoundOn", Boolean.valueOf(isChecked));
            AppState.soundOn = isChecked;
            MusicController.setSoundOn(isChecked);
        } else if (buttonView == videoToggle) {
            UserInfoStore.getInstance().put("isVideoOn", Boolean.valueOf(isChecked));
            AppState.setVideoOn(isChecked);
        } else if (buttonView == liveVideoToggle) {
            AppState.setLiveSoundOn(isChecked);
            // postValue is used for this LiveData, which is allowed from any thread, and the
            // observer receives the value on the main thread.
            liveVideoViewModel.controlsVisible.postValue(isChecked);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreToggles();
    }

    private void restoreToggles() {
        // Calls onCheckedChanged directly with the AppState values, so every toggle gets its
        // styling and side effects once, including those whose setChecked in bindViews changed
        // nothing.
        if (!initialized) {
            initialized = !initialized;
            onCheckedChanged(videoToggle, AppState.videoOn);
            onCheckedChanged(soundToggle, AppState.soundOn);
            onCheckedChanged(musicToggle, AppState.musicOn);
            onCheckedChanged(liveVideoToggle, AppState.liveSoundOn);
        }
    }
}
