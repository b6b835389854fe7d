/*
 * Empty marker interface that declares nothing for a model to implement.
 */
package com.velvitro.dianshiebookdamo.ui.base;

public interface BaseModel {
}
