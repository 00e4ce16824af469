/*
 * Replaces the year wheel inside a pickerview TimePickerView with fixed year labels from 1900 to
 * 2099, reaching its private wheelTime and wv_year fields by reflection. postFixYearAdapter queues
 * that replacement on a Handler bound to the calling thread's Looper, so that thread must have
 * one.
 */
package app.core

import android.os.Handler
import android.util.Log

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView

/**
 * 农历年份选择器辅助类
 */
object LunarPickerHelper {
    
    /**
     * 通过反射修改年份选择器适配器
     * 
     * @param timePickerView 时间选择器视图
     */
    @JvmStatic
    fun fixYearAdapter(timePickerView: TimePickerView) {
        try {
            // 获取私有字段wheelTime
            val wheelTimeField = timePickerView.javaClass.getDeclaredField("wheelTime")
            // The field is private, and if it is missing getDeclaredField throws, which the catch
            // below logs instead of crashing.
            wheelTimeField.isAccessible = true
            val wheelTime = wheelTimeField.get(timePickerView)
            
            // 获取年份WheelView
            val yearWheelViewField = wheelTime.javaClass.getDeclaredField("wv_year")
            yearWheelViewField.isAccessible = true
            val yearWheelView = yearWheelViewField.get(wheelTime) as WheelView
            
            // 创建年份数据列表（1900-2099）
            val lunarYears = mutableListOf<String>()
            // The inclusive range gives 200 labels, so index 0 is "1900年" and index 199 is
            // "2099年".
            for (i in 1900..2099) {
                lunarYears.add("${i}年")
            }
            
            // 创建自定义的WheelAdapter
            val adapter = ArrayWheelAdapter<String>(lunarYears)
            
            // 设置适配器并保持当前选中项
            yearWheelView.adapter = adapter
            // Reassigns the index held before the swap, so position 120 now shows "2020年" from the
            // new list.
            yearWheelView.currentItem = yearWheelView.currentItem
            
            Log.d("LunarPickerHelper", "年份适配器修改成功")
        } catch (e: Exception) {
            Log.e("LunarPickerHelper", "年份适配器修改失败: ${e.message}")
            e.printStackTrace()
        }
    }
    
    /**
     * 通过Handler延迟执行年份适配器修改
     */
    fun postFixYearAdapter(timePickerView: TimePickerView) {
        Handler().post {
            fixYearAdapter(timePickerView)
        }
    }
}
