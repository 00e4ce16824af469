/*
 * Supplies data-binding lookups for a module with almost empty tables: no layout ids, one BR id,
 * and binder requests that return null. getLayoutId and convertBrIdToString read the nested lookup
 * tables. Both getDataBinder overloads consult layoutIds only to demand a tag on the root view. A
 * DataBinderMapperImpl is returned as the only dependency.
 */
package app.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

    /**
     * Starts empty, and get returns 0 for an absent key, so the tag check in getDataBinder runs
     * only for ids that something has put here with a positive value.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if(layoutIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returns null for every layout id, including when the tag check passes.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns before views[0] is read, which avoids a
        // NullPointerException or an index error.
        if(views == null || views.length == 0) {
            return null;
        }
        if(layoutIds.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIdLookup.idsByName.get(tag);
        // Unknown or null tags both map to 0, the same value an absent entry gives.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        return BrIdLookup.namesById.get(id);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    public static class BrIdLookup {
        public final static SparseArray<String> namesById = new SparseArray<String>(1);
        static {
            // Id 0 is the only entry, so any other id yields null.
            namesById.put(0, "_all");
        }
    }

    public static class LayoutIdLookup {
        public final static HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
    }

}
