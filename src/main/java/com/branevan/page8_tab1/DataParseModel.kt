package com.branevan.page8_tab1

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataParseModel : ViewModel() {

    private val gson = Gson()

    private val dynastyTabList = arrayOf(
        "先秦", "两汉", "魏晋", "南北朝", "隋代", "唐代", "五代",
        "宋代", "金朝", "元代", "明代", "清代"
    )
    val dynastyPoetryList: MutableMap<String, List<DynastyBean.PoetryInfo>> = HashMap(dynastyTabList.size)
    val readDynastyFileResult by lazy { MutableLiveData<Boolean>() }
    var showDynastyPoetryPoint = 0

    fun getDynastyTabList(): Array<String> {
        return dynastyTabList
    }

    private fun readJsonFile(mContext: Context, fileName: String): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager = mContext.resources.assets
            val inputStream = assetManager.open(fileName)
            val inputStreamReader = InputStreamReader(inputStream)
            val bf = BufferedReader(inputStreamReader)
            var line: String?
            while (bf.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            bf.close()
            inputStreamReader.close()
            inputStream.close()
        } catch (e: IOException) {
            return ""
        }
        return stringBuilder.toString()
    }

    fun initJsonData(mContext: Context) {
        if (dynastyPoetryList.isEmpty()) {
            initDynastyPoetryData(mContext)
        }
    }

    private fun initDynastyPoetryData(mContext: Context) = viewModelScope.launch(Dispatchers.IO) {
        if (dynastyPoetryList.isNotEmpty()) {
            readDynastyFileResult.postValue(true)
            return@launch
        }
        val poetryString = readJsonFile(mContext, "dynasty.json")
        if (poetryString.isNullOrEmpty()) {
            readDynastyFileResult.postValue(false)
            return@launch
        }
        val dataBean = gson.fromJson(poetryString, DynastyBean::class.java)
        if (dataBean?.listData != null) {
            dataBean.listData!!.let {
                dynastyPoetryList["宋代"] = it.宋代!!
                dynastyPoetryList["五代"] = it.五代!!
                dynastyPoetryList["两汉"] = it.两汉!!
                dynastyPoetryList["元代"] = it.元代!!
                dynastyPoetryList["先秦"] = it.先秦!!
                dynastyPoetryList["南北朝"] = it.南北朝!!
                dynastyPoetryList["清代"] = it.清代!!
                dynastyPoetryList["金朝"] = it.金朝!!
                dynastyPoetryList["隋代"] = it.隋代!!
                dynastyPoetryList["魏晋"] = it.魏晋!!
                dynastyPoetryList["唐代"] = it.唐代!!
                dynastyPoetryList["明代"] = it.明代!!
            }
            readDynastyFileResult.postValue(true)
        } else {
            readDynastyFileResult.postValue(false)
        }
    }
}
