package com.branevan.page8_tab1

class DynastyBean {

    var listData: DataBean? = null

    class DataBean {
        var 宋代: List<PoetryInfo>? = null
        var 五代: List<PoetryInfo>? = null
        var 两汉: List<PoetryInfo>? = null
        var 元代: List<PoetryInfo>? = null
        var 先秦: List<PoetryInfo>? = null
        var 南北朝: List<PoetryInfo>? = null
        var 清代: List<PoetryInfo>? = null
        var 金朝: List<PoetryInfo>? = null
        var 隋代: List<PoetryInfo>? = null
        var 魏晋: List<PoetryInfo>? = null
        var 唐代: List<PoetryInfo>? = null
        var 明代: List<PoetryInfo>? = null
    }

    class PoetryInfo {
        val chaodai: String = ""
        val name_str: String = ""
        val author: String = ""
        val cont: String = ""
    }
}
