/*
 * Shows each book category as a name-only cell, while GridAdapter inflates and reuses
 * adapter_classfiy_item.
 */
package com.velvitro.dianshiebookdamo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.bean.TypeListBean;

import java.util.List;

/**
 * 分类网格：每个类别一个名字
 */
public class ClassfiyAdapter extends GridAdapter<TypeListBean.TypeList> {
    public ClassfiyAdapter(List<TypeListBean.TypeList> types, Context context) {
        super(types, context, R.layout.adapter_classfiy_item);
    }

    /**
     * The type id is not used here; only the name is written into the cell.
     */
    @Override
    protected void bind(View view, TypeListBean.TypeList type) {
        ((TextView) view.findViewById(R.id.type_name)).setText(type.getTypeName());
    }
}
