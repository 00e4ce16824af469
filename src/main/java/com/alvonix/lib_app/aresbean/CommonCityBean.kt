/*
 * Pairs a city name with its region code; both default to empty strings.
 */
package com.alvonix.lib_app.aresbean

import com.example.lib_common.net.NetData

data class CommonCityBean(
        var cityName: String = "",
        var regionCode: String = ""
) : NetData() {
    /**
     * Returns only the name, so string rendering shows the city without its region code.
     */
    override fun toString(): String {
        return cityName
    }
}
