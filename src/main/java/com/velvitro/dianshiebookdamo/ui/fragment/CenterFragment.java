/*
 * Holds two on/off settings as toggle buttons and keeps them in line with stored values. The light
 * flag lives in a PreferencesWrapper under "light", and the night flag lives in
 * SharedPreferencesUtil under "isNight"; both default to false. A click flips the stored value,
 * and freshButton copies both values back onto the buttons, both in initView and in onResume.
 */
package com.velvitro.dianshiebookdamo.ui.fragment;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.manager.SharedPreferencesUtil;
import com.velvitro.dianshiebookdamo.ui.base.BaseFragment;
import com.velvitro.dianshiebookdamo.utils.PreferencesWrapper;

public class CenterFragment extends BaseFragment {
    @Bind(R.id.btn_light)
    ToggleButton light;
    @Bind(R.id.btn_push_light)
    ToggleButton pushLight;

    private PreferencesWrapper mPre;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_personal_settings;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // mPre must exist before freshButton runs, both here and in onResume.
        mPre = new PreferencesWrapper(getContext());
        freshButton();
        light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch writes the opposite of the stored value and then commits it; the
                // button's own checked state is never read.
                if (mPre.getBooleanValue("light", false)) {
                    mPre.setBooleanValue("light", false);
                    mPre.commit();
                } else {
                    mPre.setBooleanValue("light", true);
                    mPre.commit();
                }
            }
        });
        pushLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isNight = SharedPreferencesUtil.getInstance().getBoolean("isNight", false);
                if (isNight)
                    SharedPreferencesUtil.getInstance().putBoolean("isNight", false);
                else
                    SharedPreferencesUtil.getInstance().putBoolean("isNight", true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on resume shows values that were changed while the fragment was hidden.
        freshButton();
    }

    private void freshButton() {
        if (mPre.getBooleanValue("light", false)) {
            light.setChecked(true);
        } else {
            light.setChecked(false);
        }
        boolean isNight = SharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        if (isNight)
            pushLight.setChecked(true);
        else pushLight.setChecked(false);
    }
}
