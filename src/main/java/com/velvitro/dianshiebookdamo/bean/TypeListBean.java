/*
 * Category list from the type request; ClassfiyAdapter shows each TypeList entry by name, and
 * typeId is kept alongside.
 */
package com.velvitro.dianshiebookdamo.bean;

import java.util.List;

/**
 * 书籍类别列表
 */
public class TypeListBean {
    private List<TypeList> typeList;

    public List<TypeList> getTypeList() {
        return typeList;
    }

    public static class TypeList {
        private String typeId;
        private String typeName;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
