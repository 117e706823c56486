/*
 * Collects feedback text and a contact string, refuses to submit while either is empty, and passes
 * both to CommonViewModel.postFeedback in a coroutine. The outcome comes back through the view
 * model's _feekBackLiveData, observed in initView. A false value shows one toast and keeps the
 * page open. Any other value shows another toast and closes the page the same way the title bar's
 * back button does.
 */
package com.common.game.ui.activity

import android.os.Bundle
import android.text.TextUtils
import com.base.base.SimpleActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.common.game.StringDecoder
import com.common.game.R
import com.common.game.databinding.ActivityCustomerServiceBinding
import com.base.widget.TitleBar
import com.common.game.vm.CommonViewModel
import kotlinx.coroutines.launch

/**
 * 反馈页
 */
class CustomerServiceActivity : SimpleActivity<ActivityCustomerServiceBinding>(R.layout.activity_customer_service),
    TitleBar.OnBackClickListener {
    private val commonViewModel by lazy { getActivityScopeViewModel(CommonViewModel::class.java) }
    override fun initView(savedInstanceState: Bundle?) {
        binding.tbTitle.setOnBackClickListener(this)
        binding.tvCommit.setOnClickListener { commitFeedback() }
        commonViewModel._feekBackLiveData.observe(this) {
            if (it == false) {
                toast(StringDecoder.decode("wvTxlMrIjMfQnN3KgfXolYvMiPf9hMb2"))
            } else {
                toast(StringDecoder.decode("wvTxlMrIj+vxkePwgfXolZTZicDSiuvLhu7tiuHEjdus"))
                onBackClick()
            }
        }
    }

    private fun commitFeedback() {
        val content = binding.etContent.text.toString()
        // Content is checked before contact, so with both fields empty only the content toast
        // appears.
        if (TextUtils.isEmpty(content)) {
            toast(StringDecoder.decode("zNTWlfXkjMLKke/2iMvMmr7/iOfehcv7"))
            return
        }
        val contact = binding.etContact.text.toString()
        if (TextUtils.isEmpty(contact)) {
            toast(StringDecoder.decode("zNTWldHHjOX4kuvHidPglaXvhsPLiv/ahMjm"))
            return
        }
        launch {
            commonViewModel.postFeedback(content, contact)
        }
    }

    override fun onBackClick() {
        KeyboardUtils.hideSoftInput(this)
        finish()
    }
}
