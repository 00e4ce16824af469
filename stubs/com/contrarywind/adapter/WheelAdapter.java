// Stand-in for com.contrarywind:wheelview (Android-PickerView's wheel, not served here).
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
