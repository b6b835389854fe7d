/*
 * Reads, by reflection, the type arguments of a screen's direct superclass and creates the one
 * asked for through its no-argument constructor.
 */
package com.velvitro.dianshiebookdamo.ui.base;

import java.lang.reflect.ParameterizedType;

/**
 * Creates the presenter or model named by a screen's own type arguments.
 */
class TUtil {
    /**
     * @return a new instance of type argument i, or null for a raw subclass
     */
    static <T> T getT(Object o, int i) {
        // Only the direct superclass is read, so a subclass of MainActivity would see a plain
        // class here and get null.
        if (!(o.getClass().getGenericSuperclass() instanceof ParameterizedType)) {
            return null;
        }
        try {
            // Example: for MainActivity, i = 0 gives InitPresenter and i = 1 gives InitModel.
            Class<T> c = (Class<T>) ((ParameterizedType) o.getClass().getGenericSuperclass()).getActualTypeArguments()[i];
            return c.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
