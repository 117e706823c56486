/*
 * Loads the idiom list from the app's idiom.json asset on a background thread and keeps it in a
 * companion field, so every DataParseModel instance shares one parsed copy. Callers run
 * initIdiomData with a Context and watch readFileResult: true once the list is available, false
 * when the asset cannot be opened. Later calls reuse a loaded list instead of reading the file
 * again.
 */
package com.branevan.page8_tab4

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataParseModel : ViewModel() {
    private val gson = Gson()

    /**
     * 成语集合
     */
    val idiomList: List<IdiomBean>
        get() = Companion.idiomList

    /**
     * 数据读取完成
     */
    val readFileResult by lazy { MutableLiveData<Boolean>() }

    /**
     * Opens the named asset as a character reader; an IOException, such as a missing asset, yields
     * null instead of propagating.
     */
    private fun readJsonFile(mContext: Context, jsonName: String): InputStreamReader? {
        return try {
            val assetManager = mContext.resources.assets
            val inputStream = assetManager.open(jsonName)
            InputStreamReader(inputStream)
        } catch (ignore: IOException) {
            null
        }
    }

    fun initIdiomData(mContext: Context) = viewModelScope.launch(Dispatchers.IO) {
        // Only a non-empty shared list counts as loaded, so an asset that parses to an empty list
        // is read again on every call.
        if (idiomList.isNotEmpty()) {
            readFileResult.postValue(true)
            return@launch
        }
        //读取成语
        val idiomJsonReader: InputStreamReader? = readJsonFile(mContext, jsonName = "idiom.json")
        if (idiomJsonReader == null) {
            readFileResult.postValue(false)
            return@launch
        }
        // use closes the reader and the asset stream under it even if parsing throws; the
        // TypeToken carries the element type so Gson builds IdiomBean objects.
        val idiomList = idiomJsonReader.use {
            gson.fromJson<List<IdiomBean>>(it, object : TypeToken<List<IdiomBean>>() {}.type)
        }
        // Replaces the shared list with the whole file at once, so a reader never sees it half
        // filled and two loads racing before either finishes leave it once, not twice.
        Companion.idiomList = idiomList
        readFileResult.postValue(true)
    }
    companion object {

        //成语集合
        @Volatile
        private var idiomList: List<IdiomBean> = emptyList()
    }
}
