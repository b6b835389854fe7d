/*
 * Shows the list of book categories in a grid. initView makes the search icon open the search
 * screen, makes a tapped category open its book list, and asks the presenter for the categories.
 * The answer comes back through returnTypeListData, which stores the list and builds a new
 * adapter. A category's id and name go to SearchForClassfiyActivity, which uses the id for its
 * request and the name as its heading.
 */
package com.velvitro.dianshiebookdamo.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;

import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.adapter.ClassfiyAdapter;
import com.velvitro.dianshiebookdamo.bean.TypeListBean;
import com.velvitro.dianshiebookdamo.presenter.TypeListPresenter;
import com.velvitro.dianshiebookdamo.presenter.contract.TypeListContract;
import com.velvitro.dianshiebookdamo.presenter.model.TypeListModel;
import com.velvitro.dianshiebookdamo.ui.activity.SearchActivity;
import com.velvitro.dianshiebookdamo.ui.activity.SearchForClassfiyActivity;
import com.velvitro.dianshiebookdamo.ui.base.BaseFragment;
import com.velvitro.dianshiebookdamo.utils.MachineInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassfiyFragment extends BaseFragment<TypeListPresenter, TypeListModel> implements TypeListContract.View {

    @Bind(R.id.typeGrid)
    GridView mTypeGrid;
    @Bind(R.id.select)
    ImageView searchImage;

    private List<TypeListBean.TypeList> mTypeListBean;
    private ClassfiyAdapter classfiyAdapter;

    public ClassfiyFragment() {
        super();
        // An empty list keeps mTypeListBean non-null before the answer arrives.
        mTypeListBean = new ArrayList<>();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.app_bar_classify;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.startAction(getContext());
            }
        });
        mTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mTypeListBean, which returnTypeListData takes from the same
                // answer that fills the adapter.
                SearchForClassfiyActivity.startAction(getContext(), mTypeListBean.get(position).getTypeId(),
                        mTypeListBean.get(position).getTypeName());
            }
        });

        mPresenter.getTypeListRequest(MachineInfoUtil.getVersionCode(getContext()), getString(R.string.app_ebook_code));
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

    @Override
    public void returnTypeListData(TypeListBean typeListBean) {
        // Each answer replaces both the stored list and the adapter. The list must be stored as
        // well, or clicks would still read the old empty list.
        mTypeListBean = typeListBean.getTypeList();
        classfiyAdapter = new ClassfiyAdapter(typeListBean.getTypeList(),getContext());
        mTypeGrid.setAdapter(classfiyAdapter);
    }
}
