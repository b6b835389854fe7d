/*
 * Hosts the four main tabs and starts the app's background work. initView starts the download
 * service, sends the init request, and wires the tab RadioGroup to showTab before checking the
 * shelf tab, which triggers the first showTab call. showTab adds each fragment once and afterwards
 * only hides and shows it, so the tab fragments keep their state. The shelf is told to reload
 * whenever it is shown again or the activity restarts.
 */
package com.velvitro.dianshiebookdamo.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.bean.UserBean;
import com.velvitro.dianshiebookdamo.manager.SharedPreferencesUtil;
import com.velvitro.dianshiebookdamo.presenter.InitPresenter;
import com.velvitro.dianshiebookdamo.presenter.contract.InitContract;
import com.velvitro.dianshiebookdamo.presenter.model.InitModel;
import com.velvitro.dianshiebookdamo.service.DownloadBookService;
import com.velvitro.dianshiebookdamo.ui.base.BaseActivity;
import com.velvitro.dianshiebookdamo.ui.fragment.BookCityFragment;
import com.velvitro.dianshiebookdamo.ui.fragment.BookShelfFragment;
import com.velvitro.dianshiebookdamo.ui.fragment.CenterFragment;
import com.velvitro.dianshiebookdamo.ui.fragment.ClassfiyFragment;
import com.velvitro.dianshiebookdamo.utils.MachineInfoUtil;

/**
 * 主页：书架、书城、分类、设置四个标签
 */
public class MainActivity extends BaseActivity<InitPresenter, InitModel> implements InitContract.View {
    private static final String USER_ID = "userId";

    /**
     * The order must match the RadioGroup's children, because showTab maps a checked button to its
     * child index.
     */
    private final Fragment[] mFragments = {new BookShelfFragment(), new BookCityFragment(), new ClassfiyFragment(), new CenterFragment()};
    private Fragment mShown;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Starting the service creates its worker, so jobs posted to DownloadBookService before
        // this point begin downloading now.
        startService(new Intent(this, DownloadBookService.class));
        // init 只带设备信息，不带版本和 eBookCode
        mPresenter.initRequest(MachineInfoUtil.getMachineInfo(this));
        RadioGroup tabs = findViewById(R.id.tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Example: checking the third button gives index 2, which is the ClassfiyFragment.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // Runs after the listener is set, so it shows the shelf; checking earlier would change the
        // button without adding any fragment.
        tabs.check(R.id.tab_shelf);
    }

    private void showTab(int index) {
        Fragment fragment = mFragments[index];
        // RadioGroup may report the same tab twice
        if (fragment == mShown) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mShown != null) {
            transaction.hide(mShown);
        }
        // Only a fragment that is already added can be shown; on the first visit the fragment is
        // added to the container instead.
        if (fragment.isAdded()) {
            transaction.show(fragment);
            // A shelf that was already added is reloaded each time its tab returns.
            if (fragment instanceof BookShelfFragment) {
                ((BookShelfFragment) fragment).notifyBook();
            }
        } else {
            transaction.add(R.id.container, fragment);
        }
        // Commits at once, so isAdded is already true at the next tab change; state loss is
        // accepted rather than throwing after onSaveInstanceState.
        transaction.commitNowAllowingStateLoss();
        // Updated only after the commit, so the next call hides the fragment that is now on
        // screen.
        mShown = fragment;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从别的页面回来时书架重新读取
        if (mShown instanceof BookShelfFragment) {
            ((BookShelfFragment) mShown).notifyBook();
        }
    }

    @Override
    public void returnInitSuccess(UserBean userBean) {
        SharedPreferencesUtil.getInstance().putString(USER_ID, userBean.getUserId());
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
