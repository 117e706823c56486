/*
 * Holds the puzzle data for one screen. It parses the bundled afterAbreak.json asset into
 * afterABreakList on an IO coroutine and posts the outcome to readAfterABreakFileResult, so
 * callers should call initJsonData first and observe that result before reading the list. The
 * current question index is kept in afterABreakPoint and mirrored to SPUtils so it survives
 * restarts. It also supplies random filler characters for the answer hint.
 */
package com.branevan.page8_tab2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStreamReader
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataParseModel : ViewModel() {
    var afterABreakPoint = 0

    // 答案提示用的常用字
    private val commonStr =
        "阿啊哎哀唉埃挨癌矮艾爱碍安氨俺岸按案暗昂凹熬傲奥澳八巴叭吧拔把坝爸罢霸白百柏摆败拜班般颁斑搬板版办半伴扮瓣邦帮膀傍棒包胞宝饱保堡报抱豹暴爆卑杯悲碑北贝备背倍被辈奔本崩逼鼻比彼笔币必毕闭辟碧蔽壁避臂边编蝙鞭扁便变遍辨辩标表别宾滨冰兵丙柄饼并病拨波玻剥播脖伯驳泊勃博搏膊薄卜补捕不布步部擦猜才材财裁采彩踩菜蔡参餐残蚕惨灿仓苍舱藏操曹槽草册侧测策层叉插查茶察差拆柴缠产阐颤昌长肠尝偿常厂场畅倡唱抄超巢朝潮吵炒车扯彻撤尘臣沉陈闯衬称趁撑成呈承诚城乘惩程橙吃池驰迟持匙尺齿斥赤翅充冲虫崇抽仇绸愁筹酬丑瞅臭出初除厨础储楚处触川穿传船喘串窗床晨创吹垂锤春纯唇醇词瓷慈辞磁雌此次刺从匆葱聪丛凑粗促催脆翠村存寸措错搭达答打大呆代带待袋逮戴丹单担胆旦但诞弹淡蛋氮当假嫁稼尖坚间肩艰兼监减剪检简碱见件建剑健舰渐践鉴键箭江姜将浆僵疆讲奖蒋匠降交郊娇浇骄胶焦礁角脚搅叫"
    private val gson = Gson()
    private val ran = Random()
    var answerHintList = mutableListOf<String>()
    val readAfterABreakFileResult by lazy { MutableLiveData<Boolean>() }
    var afterABreakList = mutableListOf<BaseBean>() // 总的去顶好的纯正的基准数据
    fun initJsonData(mContext: Context) {
        // Restores the saved index, or 0 on first launch.
        afterABreakPoint = SPUtils.getInstance().getInt(KEY_AFTER_A_BREAK_POINT_NUM, 0)
        // Loads only while the list is empty, so repeat calls reuse the parsed data.
        if (afterABreakList.isEmpty()) initAfterABreakData(mContext)
    }

    /**
     * 更新本类里边存的出题index 和记录出题index 的记录体
     */
    fun setDataListPoint(point: Int) {
        afterABreakPoint = point
        SPUtils.getInstance().put(KEY_AFTER_A_BREAK_POINT_NUM, afterABreakPoint)
    }

    /**
     * 这里需要返回一个用于拼接答案的随机拼接字符
     */
    fun getFillerChars(length: Int): MutableList<String> {
        // Reuses the same list object, so each call overwrites what an earlier call returned.
        answerHintList.clear()
        // The inclusive range yields 21 - length characters. For example, length 5 gives 16
        // fillers. A length above 20 gives an empty list.
        for (index in 0..20 - length) {
            answerHintList.add(commonStr[nextInt(commonStr.length)].toString())
        }
        return answerHintList
    }

    private fun nextInt(bound: Int): Int {
        return ran.nextInt(bound)
    }

    private fun initAfterABreakData(context: Context) = viewModelScope.launch(Dispatchers.IO) {
        // The TypeToken keeps the generic element type for Gson, and use closes the reader after
        // parsing.
        val data: MutableList<AfterABreakBean>? = readJsonFile(context, "afterAbreak.json").use { gson.fromJson<MutableList<AfterABreakBean>>(it, object : TypeToken<MutableList<AfterABreakBean>>() {}.type) } as MutableList<AfterABreakBean>
        if (data == null) {
            // postValue is used because this runs off the main thread.
            readAfterABreakFileResult.postValue(false)
        } else {
            afterABreakList.addAll(data)
            readAfterABreakFileResult.postValue(true)
        }
    }

    companion object {
        const val KEY_AFTER_A_BREAK_POINT_NUM = "key_after_a_break_point_num"
    }

    private fun readJsonFile(mContext: Context, jsonName: String): InputStreamReader? {
        return try {
            // An IOException, such as a missing asset, yields null instead of propagating.
            InputStreamReader(mContext.resources.assets.open(jsonName))
        } catch (e: IOException) {
            null
        }
    }
}
