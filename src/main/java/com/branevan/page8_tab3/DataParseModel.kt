/*
 * Loads quiz questions from the questions.json asset into a list on an IO coroutine and reports
 * the outcome through LiveData. initJsonData first restores the saved position and starts the load
 * only while the list is empty. Observers must wait for a true result before they index the list.
 * The fragment shares the list and the position, and it advances and saves the position itself.
 */
package com.branevan.page8_tab3

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.io.InputStreamReader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DataParseModel:ViewModel() {
    /**
     * Index into questionsList, restored from SPUtils; after the last question it is 0 again.
     */
    var questionPoint = 0

    private val gson = Gson()

    /**
     * postValue is needed because the load sets this from an IO thread. False means the parsed
     * data was null.
     */
    val readQuestionsFileResult: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Loaded entries are only appended here, so the empty check in initJsonData is what stops a
     * second load from duplicating them.
     */
    var questionsList = mutableListOf<QuestionsBean>()

    private fun initQuestionsData(context: Context): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val json = readJsonFile(context, "questions.json")
            val listType = object:TypeToken<List<QuestionsBean>>(){}.type
            // Gson returns null for empty input, which takes the false branch; a null reader throws.
            val data:List<QuestionsBean>? = gson.fromJson(json,listType)
            if (data == null) {
                readQuestionsFileResult.postValue(false)
            }else {
                // Runs on the IO thread, so readers should index the list only after
                // readQuestionsFileResult reports true.
                questionsList.addAll(data)
                readQuestionsFileResult.postValue(true)
            }
        }
    }

    /**
     * The caller gets an open reader that Gson consumes. A missing or unreadable asset leads to
     * the IOException branch and returns null.
     */
    private fun readJsonFile(mContext: Context, jsonName: String?): InputStreamReader? {
        var isr: InputStreamReader? = null
        try {
            val assetManager = mContext.resources.assets
            val `is` = assetManager.open(jsonName!!)
            isr = InputStreamReader(`is`)
        } catch (e:IOException) {
            // an unreadable asset yields null
        }
        return isr
    }

    fun initJsonData(mContext: Context) {
        // The position is restored on every call, even when the list is already loaded, so it
        // tracks the last value saved under this key.
        questionPoint = SPUtils.getInstance().getInt(KEY_QUESTION_POINT_NUM, 0)
        if (questionsList.isEmpty()) {
            initQuestionsData(mContext)
        }

    }

    companion object {
        const val KEY_QUESTION_POINT_NUM = "key_questionPoint_num"
    }

}
