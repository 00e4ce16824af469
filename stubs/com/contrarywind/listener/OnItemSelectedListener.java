// Stand-in for com.contrarywind:wheelview (Android-PickerView's wheel, not served here).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
