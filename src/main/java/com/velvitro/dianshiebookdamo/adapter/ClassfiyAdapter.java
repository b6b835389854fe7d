package com.velvitro.dianshiebookdamo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.bean.TypeListBean;

import java.util.List;

/**
 * 分类网格：每个类别一个名字
 */
public class ClassfiyAdapter extends BaseAdapter {
    private final List<TypeListBean.TypeList> mTypes;
    private final Context mContext;

    public ClassfiyAdapter(List<TypeListBean.TypeList> types, Context context) {
        mTypes = types;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return mTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_classfiy_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.type_name)).setText(mTypes.get(position).getTypeName());
        return convertView;
    }
}
